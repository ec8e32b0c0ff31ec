/*
 * ButterKnife binding that looks up the dialog's OK and cancel buttons by id in its view tree and
 * assigns them to the dialog's fields. unbind nulls both fields, and a second call throws.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogClearRemote_ViewBinding implements Unbinder {
  private DialogClearRemote target;

  public DialogClearRemote_ViewBinding(DialogClearRemote target) {
    // The window's decor view is searched, so the content view must already be set.
    // ButterKnife.bind is called after setContentView for this reason.
    this(target, target.getWindow().getDecorView());
  }

  public DialogClearRemote_ViewBinding(DialogClearRemote target, View source) {
    this.target = target;

    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_clear_remote, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_clear_remote, "field 'btn_cancel'", Button.class);
  }

  @Override
  public void unbind() {
    DialogClearRemote target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the "already cleared" check.
    this.target = null;

    target.btn_Ok = null;
    target.btn_cancel = null;
  }
}
