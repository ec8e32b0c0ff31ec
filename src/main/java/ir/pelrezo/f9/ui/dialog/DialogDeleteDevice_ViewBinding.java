/*
 * Binds DialogDeleteDevice's text view and two buttons from the dialog's decor view and releases
 * them on unbind. The binding holds the dialog only until unbind, which clears every bound field
 * so the views are no longer held through it.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogDeleteDevice_ViewBinding implements Unbinder {
  private DialogDeleteDevice target;

  public DialogDeleteDevice_ViewBinding(DialogDeleteDevice target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogDeleteDevice_ViewBinding(DialogDeleteDevice target, View source) {
    this.target = target;

    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_delete_device, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_delete_device, "field 'btn_cancel'", Button.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_delete_device, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogDeleteDevice target = this.target;
    // Only the first unbind succeeds; later calls throw because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_Ok = null;
    target.btn_cancel = null;
    target.textView = null;
  }
}
