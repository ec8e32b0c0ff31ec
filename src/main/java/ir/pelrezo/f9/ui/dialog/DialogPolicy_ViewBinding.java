/*
 * Fills DialogPolicy's two button fields from a view tree by resource id, throwing if either view
 * is missing or is not a Button. unbind nulls both fields and works only once.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogPolicy_ViewBinding implements Unbinder {
  private DialogPolicy target;

  public DialogPolicy_ViewBinding(DialogPolicy target) {
    // Searches the dialog window's whole decor view, so it finds the buttons only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public DialogPolicy_ViewBinding(DialogPolicy target, View source) {
    this.target = target;

    target.btn_yes = Utils.findRequiredViewAsType(source, R.id.btn_yes_policy, "field 'btn_yes'", Button.class);
    target.btn_no = Utils.findRequiredViewAsType(source, R.id.btn_no_policy, "field 'btn_no'", Button.class);
  }

  @Override
  public void unbind() {
    DialogPolicy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields lets the check above reject a second unbind
    // with IllegalStateException.
    this.target = null;

    target.btn_yes = null;
    target.btn_no = null;
  }
}
