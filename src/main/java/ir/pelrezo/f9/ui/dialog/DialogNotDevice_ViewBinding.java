/*
 * Binds DialogNotDevice's OK and cancel buttons from a root view and clears both on unbind.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

/**
 * @see DialogNotDevice
 */
public class DialogNotDevice_ViewBinding implements Unbinder {
    private DialogNotDevice target;

    public DialogNotDevice_ViewBinding(DialogNotDevice target) {
        // The decor view is the search root, so the dialog's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public DialogNotDevice_ViewBinding(DialogNotDevice target, View source) {
        this.target = target;

        target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_not_device, "field 'btn_ok'", Button.class);
        target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_not_device, "field 'btn_cancel'", Button.class);
    }

    @Override
    public void unbind() {
        DialogNotDevice target = this.target;
        // Throws on a second unbind, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_ok = null;
        target.btn_cancel = null;
    }
}
