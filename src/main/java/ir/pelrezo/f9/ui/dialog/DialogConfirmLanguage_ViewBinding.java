/*
 * Binds DialogConfirmLanguage's OK and cancel buttons from the close-app ids in its layout, and
 * clears them in unbind.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogConfirmLanguage_ViewBinding implements Unbinder {
  private DialogConfirmLanguage target;

  public DialogConfirmLanguage_ViewBinding(DialogConfirmLanguage target) {
    // Searches the dialog window's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DialogConfirmLanguage_ViewBinding(DialogConfirmLanguage target, View source) {
    this.target = target;

    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_close_app, "field 'btn_ok'", Button.class);
    target.btn_cancle = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_close_app, "field 'btn_cancle'", Button.class);
  }

  @Override
  public void unbind() {
    DialogConfirmLanguage target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_ok = null;
    target.btn_cancle = null;
  }
}
