/*
 * Wires the views of DialogGetActivationCode into its fields and clears them again. The
 * constructor looks up three text inputs and two buttons by layout id under a root view and
 * assigns them to the dialog's package-visible fields; unbind sets those fields back to null.
 * Construct once after the dialog's layout is set, then unbind at most once.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

/**
 * @see DialogGetActivationCode
 */
public class DialogGetActivationCode_ViewBinding implements Unbinder {
    private DialogGetActivationCode target;

    public DialogGetActivationCode_ViewBinding(DialogGetActivationCode target) {
        // Searches the dialog window's decor view, so the content view must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public DialogGetActivationCode_ViewBinding(DialogGetActivationCode target, View source) {
        this.target = target;

        target.et_device_serial = Utils.findRequiredViewAsType(source, R.id.et_dia_active_device_serial, "field 'et_device_serial'", EditText.class);
        target.et_head_phone_number = Utils.findRequiredViewAsType(source, R.id.et_dia_active_head_phone_number, "field 'et_head_phone_number'", EditText.class);
        target.et_sim_ = Utils.findRequiredViewAsType(source, R.id.et_dia_active_sim_number, "field 'et_sim_'", EditText.class);
        target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_active, "field 'btn_Ok'", Button.class);
        target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_active, "field 'btn_cancel'", Button.class);
    }

    @Override
    public void unbind() {
        DialogGetActivationCode target = this.target;
        // The first unbind nulls target, so any later call throws instead of quietly doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_device_serial = null;
        target.et_head_phone_number = null;
        target.et_sim_ = null;
        target.btn_Ok = null;
        target.btn_cancel = null;
    }
}
