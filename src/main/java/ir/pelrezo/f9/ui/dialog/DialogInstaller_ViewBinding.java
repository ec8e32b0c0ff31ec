/*
 * Binds DialogInstaller's password input, its two texts and its three buttons from a root view,
 * and nulls them on unbind. Every lookup is required, so the layout must contain all six ids,
 * including btn_understand, or construction throws.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

/**
 * @see DialogInstaller
 */
public class DialogInstaller_ViewBinding implements Unbinder {
    private DialogInstaller target;

    public DialogInstaller_ViewBinding(DialogInstaller target) {
        // Searches the decor view, so this must run after setContentView in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public DialogInstaller_ViewBinding(DialogInstaller target, View source) {
        this.target = target;

        target.et_dia_password = Utils.findRequiredViewAsType(source, R.id.et_dia_password, "field 'et_dia_password'", EditText.class);
        target.txtPlz = Utils.findRequiredViewAsType(source, R.id.txtPlz, "field 'txtPlz'", TextView.class);
        target.txtWrongPass = Utils.findRequiredViewAsType(source, R.id.txtWrongPass, "field 'txtWrongPass'", TextView.class);
        target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_phone_number, "field 'btn_Ok'", Button.class);
        target.btn_understand = Utils.findRequiredViewAsType(source, R.id.btn_understand, "field 'btn_understand'", Button.class);
        target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_phone_number, "field 'btn_cancel'", Button.class);
    }

    @Override
    public void unbind() {
        DialogInstaller target = this.target;
        // A second unbind fails because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_dia_password = null;
        target.txtPlz = null;
        target.txtWrongPass = null;
        target.btn_Ok = null;
        target.btn_understand = null;
        target.btn_cancel = null;
    }
}
