/*
 * Fills the dialog's three view fields by looking up their ids in a root view, and clears them
 * again on unbind. The one-argument constructor uses the dialog window's decor view as that root.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogAddDeviceManually_ViewBinding implements Unbinder {
    private DialogAddDeviceManually target;

    @UiThread
    public DialogAddDeviceManually_ViewBinding(DialogAddDeviceManually target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogAddDeviceManually_ViewBinding(DialogAddDeviceManually target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the root or the view has another type, and
        // the quoted text names the field in that error.
        target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_clear_memory_phone, "field 'btn_ok'", Button.class);
        target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_clear_memory_phone, "field 'btn_cancel'", Button.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des_device_manul, "field 'tv_des'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogAddDeviceManually target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a second unbind call throws instead of
        // repeating.
        this.target = null;

        target.btn_ok = null;
        target.btn_cancel = null;
        target.tv_des = null;
    }
}
