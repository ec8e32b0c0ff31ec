/*
 * Binds the serial-number EditText and the OK and cancel buttons of a DialogChargeSerialNumber to
 * its fields, and nulls them on unbind. Binding throws if any of the three ids is missing from the
 * searched view or is not the expected widget type.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogChargeSerialNumber_ViewBinding implements Unbinder {
  private DialogChargeSerialNumber target;

  @UiThread
  public DialogChargeSerialNumber_ViewBinding(DialogChargeSerialNumber target) {
    // Searches the dialog window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogChargeSerialNumber_ViewBinding(DialogChargeSerialNumber target, View source) {
    this.target = target;

    target.et_serial_number = Utils.findRequiredViewAsType(source, R.id.et_charge_serial_number, "field 'et_serial_number'", EditText.class);
    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_charge_serial_number, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_charge_serial_number, "field 'btn_cancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogChargeSerialNumber target = this.target;
    // A repeat unbind throws here, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_serial_number = null;
    target.btn_Ok = null;
    target.btn_cancel = null;
  }
}
