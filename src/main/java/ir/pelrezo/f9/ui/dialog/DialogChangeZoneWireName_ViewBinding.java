/*
 * Binds four views of a DialogChangeZoneWireName (a name EditText, a TextView, and OK and cancel
 * buttons) from their layout ids into the dialog's fields, and nulls them again on unbind. The
 * lookup throws during binding if any of the four ids is missing or is not the expected widget
 * type, so the layout must keep all four.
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

public class DialogChangeZoneWireName_ViewBinding implements Unbinder {
  private DialogChangeZoneWireName target;

  @UiThread
  public DialogChangeZoneWireName_ViewBinding(DialogChangeZoneWireName target) {
    // When no root is given, the lookups search the dialog window's decor view, so the dialog's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogChangeZoneWireName_ViewBinding(DialogChangeZoneWireName target, View source) {
    this.target = target;

    target.et_name_zone = Utils.findRequiredViewAsType(source, R.id.et_dia_zone_change_name_zone, "field 'et_name_zone'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_zone, "field 'textView'", TextView.class);
    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_zone, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_zone, "field 'btn_cancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogChangeZoneWireName target = this.target;
    // Target is cleared before the fields, so calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name_zone = null;
    target.textView = null;
    target.btn_Ok = null;
    target.btn_cancel = null;
  }
}
