/*
 * Connects the four view fields of the zone-rename dialog to views in its layout and clears them
 * on unbind; ButterKnife.bind(this) in the dialog's onCreate uses the single-argument constructor.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogChangeZoneWireLessName_ViewBinding implements Unbinder {
  private DialogChangeZoneWireLessName target;

  public DialogChangeZoneWireLessName_ViewBinding(DialogChangeZoneWireLessName target) {
    // Searches from the window's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DialogChangeZoneWireLessName_ViewBinding(DialogChangeZoneWireLessName target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.et_name_zone = Utils.findRequiredViewAsType(source, R.id.et_dia_zone_change_name_zone, "field 'et_name_zone'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_zone, "field 'textView'", TextView.class);
    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_zone, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_zone, "field 'btn_cancel'", Button.class);
  }

  @Override
  public void unbind() {
    DialogChangeZoneWireLessName target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name_zone = null;
    target.textView = null;
    target.btn_Ok = null;
    target.btn_cancel = null;
  }
}
