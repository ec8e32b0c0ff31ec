/*
 * ButterKnife-style binder that fills the four annotated view fields of DialogChangeRemoteName
 * from its layout and clears them again on unbind.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogChangeRemoteName_ViewBinding implements Unbinder {
  private DialogChangeRemoteName target;

  public DialogChangeRemoteName_ViewBinding(DialogChangeRemoteName target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set. onCreate binds after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DialogChangeRemoteName_ViewBinding(DialogChangeRemoteName target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view id is absent or has the wrong type. The quoted
    // field name appears in that error.
    target.et_name_remote = Utils.findRequiredViewAsType(source, R.id.et_dia_remote_enter_name, "field 'et_name_remote'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_remote, "field 'textView'", TextView.class);
    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_remote_enter_name, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_remote_enter_name, "field 'btn_cancel'", Button.class);
  }

  @Override
  public void unbind() {
    DialogChangeRemoteName target = this.target;
    // A second unbind call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name_remote = null;
    target.textView = null;
    target.btn_Ok = null;
    target.btn_cancel = null;
  }
}
