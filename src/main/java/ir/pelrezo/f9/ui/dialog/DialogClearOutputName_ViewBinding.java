/*
 * Binds the OK and cancel buttons of a DialogClearOutputName from their layout ids and nulls them
 * on unbind; binding throws if either id is missing or is not a Button.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogClearOutputName_ViewBinding implements Unbinder {
  private DialogClearOutputName target;

  @UiThread
  public DialogClearOutputName_ViewBinding(DialogClearOutputName target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogClearOutputName_ViewBinding(DialogClearOutputName target, View source) {
    this.target = target;

    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_clear_output, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_clear_output, "field 'btn_cancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogClearOutputName target = this.target;
    // Target is cleared before the fields, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_Ok = null;
    target.btn_cancel = null;
  }
}
