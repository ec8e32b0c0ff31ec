/*
 * Binds the OK and cancel buttons of DialogCloseApp by id into its fields, and sets them back to
 * null in unbind.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogCloseApp_ViewBinding implements Unbinder {
  private DialogCloseApp target;

  public DialogCloseApp_ViewBinding(DialogCloseApp target) {
    // Uses the dialog window's decor view, which holds the content set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public DialogCloseApp_ViewBinding(DialogCloseApp target, View source) {
    this.target = target;

    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_close_app, "field 'btn_ok'", Button.class);
    target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_close_app, "field 'btn_cancle'", Button.class);
  }

  @Override
  public void unbind() {
    DialogCloseApp target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_ok = null;
    target.btn_cancle = null;
  }
}
