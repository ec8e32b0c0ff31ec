/*
 * ButterKnife view binding that finds the four widgets of DialogChangeOutputName by id, assigns
 * them to its package-visible fields, and sets them back to null on unbind.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogChangeOutputName_ViewBinding implements Unbinder {
  private DialogChangeOutputName target;

  public DialogChangeOutputName_ViewBinding(DialogChangeOutputName target) {
    // Searches from the dialog window's decor view, so the views are only found after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public DialogChangeOutputName_ViewBinding(DialogChangeOutputName target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.et_name_output = Utils.findRequiredViewAsType(source, R.id.et_dia_rename_output_enter_name, "field 'et_name_output'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_output, "field 'textView'", TextView.class);
    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_rename_output, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_rename_output, "field 'btn_cancel'", Button.class);
  }

  @Override
  public void unbind() {
    DialogChangeOutputName target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so the binding no longer holds the
    // dialog.
    this.target = null;

    target.et_name_output = null;
    target.textView = null;
    target.btn_Ok = null;
    target.btn_cancel = null;
  }
}
