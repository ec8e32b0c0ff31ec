/*
 * Binds the two buttons of DialogClearZoneWireName by id into its fields, and clears those fields
 * again in unbind.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogClearZoneWireName_ViewBinding implements Unbinder {
  private DialogClearZoneWireName target;

  public DialogClearZoneWireName_ViewBinding(DialogClearZoneWireName target) {
    // Searches the dialog window's decor view, so the content view must already be set, as
    // onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  public DialogClearZoneWireName_ViewBinding(DialogClearZoneWireName target, View source) {
    this.target = target;

    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_clear_zone_wire, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_clear_zone_wire, "field 'btn_cancel'", Button.class);
  }

  @Override
  public void unbind() {
    DialogClearZoneWireName target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_Ok = null;
    target.btn_cancel = null;
  }
}
