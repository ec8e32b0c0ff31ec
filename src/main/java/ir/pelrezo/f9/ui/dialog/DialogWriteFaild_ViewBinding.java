/*
 * Binds DialogWriteFaild's OK and cancel buttons by resource id, throwing if either is missing or
 * has the wrong type, and nulls both on unbind. unbind drops the target first, so a second call
 * throws IllegalStateException.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogWriteFaild_ViewBinding implements Unbinder {
  private DialogWriteFaild target;

  public DialogWriteFaild_ViewBinding(DialogWriteFaild target) {
    // Searches the dialog window's decor view, so it works only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public DialogWriteFaild_ViewBinding(DialogWriteFaild target, View source) {
    this.target = target;

    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_clear_remote, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_clear_remote, "field 'btn_cancel'", Button.class);
  }

  @Override
  public void unbind() {
    DialogWriteFaild target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_Ok = null;
    target.btn_cancel = null;
  }
}
