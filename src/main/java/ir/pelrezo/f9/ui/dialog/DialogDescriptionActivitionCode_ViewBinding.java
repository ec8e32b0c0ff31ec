/*
 * Looks up DialogDescriptionActivitionCode's ok and cancel buttons in the dialog window and nulls
 * them again when unbound.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogDescriptionActivitionCode_ViewBinding implements Unbinder {
  private DialogDescriptionActivitionCode target;

  public DialogDescriptionActivitionCode_ViewBinding(DialogDescriptionActivitionCode target) {
    // Uses the window's decor view as the search root, so the dialog's layout must already be set,
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  public DialogDescriptionActivitionCode_ViewBinding(DialogDescriptionActivitionCode target,
      View source) {
    this.target = target;

    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_description_activation_code, "field 'btn_ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_description_activation_code, "field 'btn_cancel'", Button.class);
  }

  @Override
  public void unbind() {
    DialogDescriptionActivitionCode target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail the check above.
    this.target = null;

    target.btn_ok = null;
    target.btn_cancel = null;
  }
}
