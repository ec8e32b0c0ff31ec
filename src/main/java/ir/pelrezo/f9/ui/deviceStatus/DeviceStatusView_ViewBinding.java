package ir.pelrezo.f9.ui.deviceStatus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

/**
 * Binds the views of DeviceStatusView by id and clears them in unbind.
 */
public class DeviceStatusView_ViewBinding implements Unbinder {
  private DeviceStatusView target;

  public DeviceStatusView_ViewBinding(DeviceStatusView target) {
    // This one-argument form uses the view itself as the lookup root.
    this(target, target);
  }

  public DeviceStatusView_ViewBinding(DeviceStatusView target, View source) {
    this.target = target;

    // Field names differ from the ids: tv_labelN_5 binds tv_device_status_valueN_5. Every lookup
    // is required, so a missing id or a wrong type throws while binding.
    target.tv_label1_5 = Utils.findRequiredViewAsType(source, R.id.tv_device_status_value1_5, "field 'tv_label1_5'", TextView.class);
    target.tv_label2_5 = Utils.findRequiredViewAsType(source, R.id.tv_device_status_value2_5, "field 'tv_label2_5'", TextView.class);
    target.tv_label3_5 = Utils.findRequiredViewAsType(source, R.id.tv_device_status_value3_5, "field 'tv_label3_5'", TextView.class);
    target.tv_label4_5 = Utils.findRequiredViewAsType(source, R.id.tv_device_status_value4_5, "field 'tv_label4_5'", TextView.class);
    target.tv_label5_5 = Utils.findRequiredViewAsType(source, R.id.tv_device_status_value5_5, "field 'tv_label5_5'", TextView.class);
    target.tv_label6_5 = Utils.findRequiredViewAsType(source, R.id.tv_device_status_value6_5, "field 'tv_label6_5'", TextView.class);
    target.tv_label6_5_speaker = Utils.findRequiredViewAsType(source, R.id.tv_device_status_value6_5_speaker, "field 'tv_label6_5_speaker'", TextView.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back_status_device, "field 'img_back'", ImageView.class);
    target.img_message = Utils.findRequiredViewAsType(source, R.id.img_device_status_message, "field 'img_message'", ImageView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_device_status_message, "field 'tv_message'", TextView.class);
    // tv_version_device is bound to the id ending in version_device2.
    target.tv_version_device = Utils.findRequiredViewAsType(source, R.id.tv_device_status_version_device2, "field 'tv_version_device'", TextView.class);
    target.img_main_on_top = Utils.findRequiredViewAsType(source, R.id.img_main_on_top, "field 'img_main_on_top'", ImageView.class);
    // The root must be a PercentRelativeLayout, or the lookup throws.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", PercentRelativeLayout.class);
  }

  @Override
  public void unbind() {
    DeviceStatusView target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_label1_5 = null;
    target.tv_label2_5 = null;
    target.tv_label3_5 = null;
    target.tv_label4_5 = null;
    target.tv_label5_5 = null;
    target.tv_label6_5 = null;
    target.tv_label6_5_speaker = null;
    target.img_back = null;
    target.img_message = null;
    target.tv_message = null;
    target.tv_version_device = null;
    target.img_main_on_top = null;
    target.relativeLayout = null;
  }
}
