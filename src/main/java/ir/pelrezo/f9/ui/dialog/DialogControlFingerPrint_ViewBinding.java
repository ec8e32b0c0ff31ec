/*
 * Binds a DialogControlFingerPrint's text field, check box and two buttons from the dialog's own
 * window and clears them again on unbind. The one-argument constructor searches the window's decor
 * view, so the dialog's layout must already be set.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogControlFingerPrint_ViewBinding implements Unbinder {
  private DialogControlFingerPrint target;

  public DialogControlFingerPrint_ViewBinding(DialogControlFingerPrint target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogControlFingerPrint_ViewBinding(DialogControlFingerPrint target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class; the quoted name
    // only labels that error.
    target.et_smart_key = Utils.findRequiredViewAsType(source, R.id.et_dia_fingerprint_password_entery, "field 'et_smart_key'", EditText.class);
    target.check_fingerprint = Utils.findRequiredViewAsType(source, R.id.check_dia_fingerprint, "field 'check_fingerprint'", CheckBox.class);
    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_fingerprnit, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_fingerprint, "field 'btn_cancel'", Button.class);
  }

  @Override
  public void unbind() {
    DialogControlFingerPrint target = this.target;
    // Only the first unbind succeeds; it nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_smart_key = null;
    target.check_fingerprint = null;
    target.btn_Ok = null;
    target.btn_cancel = null;
  }
}
