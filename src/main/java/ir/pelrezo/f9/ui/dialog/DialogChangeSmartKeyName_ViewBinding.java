/*
 * Connects a DialogChangeSmartKeyName to its layout: the constructor finds four views by id and
 * puts them into the dialog's fields, and unbind sets those fields back to null. All four views
 * are required, so binding must follow setContentView.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogChangeSmartKeyName_ViewBinding implements Unbinder {
  private DialogChangeSmartKeyName target;

  @UiThread
  public DialogChangeSmartKeyName_ViewBinding(DialogChangeSmartKeyName target) {
    // Uses the window's decor view as the search root, so the window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogChangeSmartKeyName_ViewBinding(DialogChangeSmartKeyName target, View source) {
    this.target = target;

    // Throws if the id is missing from the layout or the view is not an EditText.
    target.et_name_smartkey = Utils.findRequiredViewAsType(source, R.id.et_smartkey_dia_change_name, "field 'et_name_smartkey'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_smart_key, "field 'textView'", TextView.class);
    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_smartkey, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_smartkey, "field 'btn_cancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogChangeSmartKeyName target = this.target;
    // The target is nulled on the first call, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name_smartkey = null;
    target.textView = null;
    target.btn_Ok = null;
    target.btn_cancel = null;
  }
}
