package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

/**
 * Binds the dialog's views into its fields. A missing or mistyped view makes binding throw.
 */
public class DialogClearSmartKey_ViewBinding implements Unbinder {
  private DialogClearSmartKey target;

  public DialogClearSmartKey_ViewBinding(DialogClearSmartKey target) {
    // Looks up views in the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public DialogClearSmartKey_ViewBinding(DialogClearSmartKey target, View source) {
    this.target = target;

    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_clear_smart_key, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_clear_smart_key, "field 'btn_cancel'", Button.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_clear_smart_key, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogClearSmartKey target = this.target;
    // A second unbind throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_Ok = null;
    target.btn_cancel = null;
    target.textView = null;
  }
}
