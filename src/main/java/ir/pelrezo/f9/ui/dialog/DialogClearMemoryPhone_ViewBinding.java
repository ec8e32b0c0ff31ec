/*
 * Binds the OK and cancel buttons of a DialogClearMemoryPhone from their layout ids and nulls them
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

public class DialogClearMemoryPhone_ViewBinding implements Unbinder {
  private DialogClearMemoryPhone target;

  @UiThread
  public DialogClearMemoryPhone_ViewBinding(DialogClearMemoryPhone target) {
    // Searches the window's decor view, which holds the content set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogClearMemoryPhone_ViewBinding(DialogClearMemoryPhone target, View source) {
    this.target = target;

    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_clear_memory_phone, "field 'btn_ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_clear_memory_phone, "field 'btn_cancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogClearMemoryPhone target = this.target;
    // Unbinding twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_ok = null;
    target.btn_cancel = null;
  }
}
