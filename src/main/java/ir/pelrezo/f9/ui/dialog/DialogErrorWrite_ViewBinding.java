/*
 * Fills DialogErrorWrite's four check boxes and two buttons from the dialog window's views and
 * empties those fields on unbind. All six lookups are required, so the layout must contain each id
 * with a widget of the matching class, or construction throws.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogErrorWrite_ViewBinding implements Unbinder {
  private DialogErrorWrite target;

  public DialogErrorWrite_ViewBinding(DialogErrorWrite target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogErrorWrite_ViewBinding(DialogErrorWrite target, View source) {
    this.target = target;

    // Fields are assigned in order, so a failing lookup leaves the earlier fields set and the
    // later ones unset.
    target.check_farsi = Utils.findRequiredViewAsType(source, R.id.check_dia_farsi, "field 'check_farsi'", CheckBox.class);
    target.check_english = Utils.findRequiredViewAsType(source, R.id.check_dia_english, "field 'check_english'", CheckBox.class);
    target.check_arbic = Utils.findRequiredViewAsType(source, R.id.check_dia_arbic, "field 'check_arbic'", CheckBox.class);
    target.check_chini = Utils.findRequiredViewAsType(source, R.id.check_dia_chini, "field 'check_chini'", CheckBox.class);
    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_lang, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_lang, "field 'btn_cancel'", Button.class);
  }

  @Override
  public void unbind() {
    DialogErrorWrite target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, a second unbind throws instead of nulling the fields again.
    this.target = null;

    target.check_farsi = null;
    target.check_english = null;
    target.check_arbic = null;
    target.check_chini = null;
    target.btn_Ok = null;
    target.btn_cancel = null;
  }
}
