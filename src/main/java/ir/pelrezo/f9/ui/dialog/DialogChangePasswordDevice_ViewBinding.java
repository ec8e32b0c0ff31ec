/*
 * Binds the dialog's two password fields and two buttons by resource id, taking them from the
 * window's decor view when no source view is given, and clears all of them on unbind.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogChangePasswordDevice_ViewBinding implements Unbinder {
  private DialogChangePasswordDevice target;

  public DialogChangePasswordDevice_ViewBinding(DialogChangePasswordDevice target) {
    // Needs the window's content already set, which holds because onCreate binds after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DialogChangePasswordDevice_ViewBinding(DialogChangePasswordDevice target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or of another type, naming the field in the
    // message.
    target.et_new_password_entry = Utils.findRequiredViewAsType(source, R.id.et_change_password_device_new_password_entry, "field 'et_new_password_entry'", EditText.class);
    target.et_repeat_password_entry = Utils.findRequiredViewAsType(source, R.id.et_change_password_device_repeat_password_entry, "field 'et_repeat_password_entry'", EditText.class);
    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_change_password_device, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_change_password_device, "field 'btn_cancel'", Button.class);
  }

  @Override
  public void unbind() {
    DialogChangePasswordDevice target = this.target;
    // Because target is nulled just below, a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_new_password_entry = null;
    target.et_repeat_password_entry = null;
    target.btn_Ok = null;
    target.btn_cancel = null;
  }
}
