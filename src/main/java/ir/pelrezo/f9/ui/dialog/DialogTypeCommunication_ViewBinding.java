/*
 * Binds DialogTypeCommunication's two type checkboxes and its OK and cancel buttons by resource
 * id, and nulls all four fields on unbind. The one-argument constructor searches the dialog
 * window's decor view, so the content view must be set first.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogTypeCommunication_ViewBinding implements Unbinder {
  private DialogTypeCommunication target;

  public DialogTypeCommunication_ViewBinding(DialogTypeCommunication target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogTypeCommunication_ViewBinding(DialogTypeCommunication target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The field name in the
    // message points to the mismatched view.
    target.checkBox_sms = Utils.findRequiredViewAsType(source, R.id.check_dia_type_communication_sms, "field 'checkBox_sms'", CheckBox.class);
    target.checkBox_net = Utils.findRequiredViewAsType(source, R.id.check_dia_type_communication_net, "field 'checkBox_net'", CheckBox.class);
    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_type_communication, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_type_communication, "field 'btn_cancel'", Button.class);
  }

  @Override
  public void unbind() {
    DialogTypeCommunication target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what lets the null check above detect a repeated
    // unbind and throw IllegalStateException.
    this.target = null;

    target.checkBox_sms = null;
    target.checkBox_net = null;
    target.btn_Ok = null;
    target.btn_cancel = null;
  }
}
