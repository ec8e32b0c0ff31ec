/*
 * Connects a DialogChangeSectionsName to its layout: the constructor finds four views by id and
 * stores them in the dialog's fields, and unbind later sets those fields to null. All four lookups
 * are required, so binding must happen after the dialog's content view is set.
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

public class DialogChangeSectionsName_ViewBinding implements Unbinder {
  private DialogChangeSectionsName target;

  @UiThread
  public DialogChangeSectionsName_ViewBinding(DialogChangeSectionsName target) {
    // Searches from the window's decor view, so the dialog's window must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogChangeSectionsName_ViewBinding(DialogChangeSectionsName target, View source) {
    this.target = target;

    // Throws if the id is absent from the layout or the view found is not an EditText.
    target.et_name_section = Utils.findRequiredViewAsType(source, R.id.et_dia_rename_sections_enter_name, "field 'et_name_section'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_section, "field 'textView'", TextView.class);
    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_rename_sections, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_rename_sections, "field 'btn_cancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogChangeSectionsName target = this.target;
    // Because the target is nulled on the first call, a second unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name_section = null;
    target.textView = null;
    target.btn_Ok = null;
    target.btn_cancel = null;
  }
}
