/*
 * Binds the views of the add-device layout to AddNewDeviceView's fields through ButterKnife. The
 * constructor looks up each view by its resource id inside a source view and assigns it to a
 * field. unbind() then clears every field, and it can run only once per binding.
 */
package ir.pelrezo.f9.ui.addNewDevice;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class AddNewDeviceView_ViewBinding implements Unbinder {
  private AddNewDeviceView target;

  /**
   * The single-argument form uses the target as the source, so views are searched within the
   * view's own hierarchy.
   */
  public AddNewDeviceView_ViewBinding(AddNewDeviceView target) {
    this(target, target);
  }

  public AddNewDeviceView_ViewBinding(AddNewDeviceView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class; the quoted string
    // names the field in that message. Some fields take ids with other names, such as img_back
    // from img_add_device_back and btn_ok_first_page from btn_ok_add_new_device, and the linear_
    // fields hold RelativeLayout views.
    target.et_device_name = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'et_device_name'", EditText.class);
    target.sp_user_type = Utils.findRequiredViewAsType(source, R.id.sp_user_type, "field 'sp_user_type'", Spinner.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_add_device_back, "field 'img_back'", ImageView.class);
    target.et_sim_number = Utils.findRequiredViewAsType(source, R.id.et_sim_number, "field 'et_sim_number'", EditText.class);
    target.et_device_password = Utils.findRequiredViewAsType(source, R.id.et_device_password, "field 'et_device_password'", EditText.class);
    target.sp_sim_type = Utils.findRequiredViewAsType(source, R.id.sp_sim_type, "field 'sp_sim_type'", Spinner.class);
    target.sp_operator_type = Utils.findRequiredViewAsType(source, R.id.sp_operator_type, "field 'sp_operator_type'", Spinner.class);
    target.et_template_charge_request = Utils.findRequiredViewAsType(source, R.id.et_template_charge_request, "field 'et_template_charge_request'", EditText.class);
    target.btn_ok_first_page = Utils.findRequiredViewAsType(source, R.id.btn_ok_add_new_device, "field 'btn_ok_first_page'", Button.class);
    target.sp_device_type = Utils.findRequiredViewAsType(source, R.id.sp_device_type, "field 'sp_device_type'", Spinner.class);
    target.linear_type_sim = Utils.findRequiredViewAsType(source, R.id.linear_type_sim, "field 'linear_type_sim'", RelativeLayout.class);
    target.linear_operator = Utils.findRequiredViewAsType(source, R.id.linear_operator, "field 'linear_operator'", RelativeLayout.class);
    target.linear_template_charge = Utils.findRequiredViewAsType(source, R.id.linear_template_charge, "field 'linear_template_charge'", RelativeLayout.class);
    // tv_app_version is bound to the view with id tv_add_new_device_page_app_version.
    target.tv_app_version = Utils.findRequiredViewAsType(source, R.id.tv_add_new_device_page_app_version, "field 'tv_app_version'", TextView.class);
    target.img_main_on_top = Utils.findRequiredViewAsType(source, R.id.img_main_on_top, "field 'img_main_on_top'", ImageView.class);
  }

  @Override
  public void unbind() {
    AddNewDeviceView target = this.target;
    // Calling unbind twice throws, because target is cleared before the fields are, so the second
    // call finds null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the view's references to its child views while the AddNewDeviceView
    // object itself may stay alive.
    target.et_device_name = null;
    target.sp_user_type = null;
    target.img_back = null;
    target.et_sim_number = null;
    target.et_device_password = null;
    target.sp_sim_type = null;
    target.sp_operator_type = null;
    target.et_template_charge_request = null;
    target.btn_ok_first_page = null;
    target.sp_device_type = null;
    target.linear_type_sim = null;
    target.linear_operator = null;
    target.linear_template_charge = null;
    target.tv_app_version = null;
    target.img_main_on_top = null;
  }
}
