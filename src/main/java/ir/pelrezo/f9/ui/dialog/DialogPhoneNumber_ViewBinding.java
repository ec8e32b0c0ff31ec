/*
 * Binds DialogPhoneNumber's number input and its OK and cancel buttons from a root view, and sets
 * those fields back to null on unbind. All three ids are required, so a layout missing any of them
 * makes construction throw.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

/**
 * @see DialogPhoneNumber
 */
public class DialogPhoneNumber_ViewBinding implements Unbinder {
    private DialogPhoneNumber target;

    public DialogPhoneNumber_ViewBinding(DialogPhoneNumber target) {
        // Uses the window's decor view, so call this only after the dialog's content view has been
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public DialogPhoneNumber_ViewBinding(DialogPhoneNumber target, View source) {
        // The reference is kept only so that unbind can find the fields to clear.
        this.target = target;

        target.et_number_phone = Utils.findRequiredViewAsType(source, R.id.et_dia_number_phone, "field 'et_number_phone'", EditText.class);
        target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_phone_number, "field 'btn_Ok'", Button.class);
        target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_phone_number, "field 'btn_cancel'", Button.class);
    }

    @Override
    public void unbind() {
        DialogPhoneNumber target = this.target;
        // A second unbind throws because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_number_phone = null;
        target.btn_Ok = null;
        target.btn_cancel = null;
    }
}
