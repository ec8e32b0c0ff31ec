/*
 * Copies the two buttons of the clear-wireless-zone dialog layout into the dialog's fields, and
 * clears them again on unbind.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogClearZoneWireLessName_ViewBinding implements Unbinder {
  private DialogClearZoneWireLessName target;

  /**
   * With no view given, the buttons are looked up in the dialog window's decor view, so the
   * content view must already be set.
   */
  public DialogClearZoneWireLessName_ViewBinding(DialogClearZoneWireLessName target) {
    this(target, target.getWindow().getDecorView());
  }

  public DialogClearZoneWireLessName_ViewBinding(DialogClearZoneWireLessName target, View source) {
    this.target = target;

    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_clear_zone_wire_less, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_clear_zone_wire_less, "field 'btn_cancel'", Button.class);
  }

  @Override
  public void unbind() {
    DialogClearZoneWireLessName target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_Ok = null;
    target.btn_cancel = null;
  }
}
