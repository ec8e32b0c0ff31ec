/*
 * ButterKnife view binding that finds the seven widgets of DialogChangePasswordApp by id, assigns
 * them to its package-visible fields, and sets them back to null on unbind, so the dialog's fields
 * are filled right after ButterKnife.bind in onCreate.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogChangePasswordApp_ViewBinding implements Unbinder {
  private DialogChangePasswordApp target;

  public DialogChangePasswordApp_ViewBinding(DialogChangePasswordApp target) {
    // Searches from the dialog window's decor view, so it can only find the views after
    // setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  public DialogChangePasswordApp_ViewBinding(DialogChangePasswordApp target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that error.
    target.et_previous_password_entry = Utils.findRequiredViewAsType(source, R.id.et_dia_app_previous_password_entry, "field 'et_previous_password_entry'", EditText.class);
    target.et_new_password_entry = Utils.findRequiredViewAsType(source, R.id.et_dia_app_new_password_entry, "field 'et_new_password_entry'", EditText.class);
    target.et_repeat_password_entry = Utils.findRequiredViewAsType(source, R.id.et_dia_app_repeat_password_entry, "field 'et_repeat_password_entry'", EditText.class);
    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_app, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_app, "field 'btn_cancel'", Button.class);
    target.check_login_auto = Utils.findRequiredViewAsType(source, R.id.check_login_auto_login_change_password_app, "field 'check_login_auto'", CheckBox.class);
    // The label is bound along with the checkbox because onCreate hides or shows both together.
    target.txt_auto_login = Utils.findRequiredViewAsType(source, R.id.txt_auto_login, "field 'txt_auto_login'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogChangePasswordApp target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so the binding no longer holds the dialog once unbind returns.
    this.target = null;

    target.et_previous_password_entry = null;
    target.et_new_password_entry = null;
    target.et_repeat_password_entry = null;
    target.btn_Ok = null;
    target.btn_cancel = null;
    target.check_login_auto = null;
    target.txt_auto_login = null;
  }
}
