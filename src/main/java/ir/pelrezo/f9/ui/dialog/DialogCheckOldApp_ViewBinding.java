/*
 * Binds the single confirm button of a DialogCheckOldApp from its layout id and clears it on
 * unbind; binding throws if the id is missing or the view is not a Button.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogCheckOldApp_ViewBinding implements Unbinder {
  private DialogCheckOldApp target;

  @UiThread
  public DialogCheckOldApp_ViewBinding(DialogCheckOldApp target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogCheckOldApp_ViewBinding(DialogCheckOldApp target, View source) {
    this.target = target;

    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogCheckOldApp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.btn_confirm = null;
  }
}
