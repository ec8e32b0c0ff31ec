/*
 * Fills the dialog's text field and two buttons by id from a root view, and nulls them on unbind.
 * When it is built from the dialog alone, the search root is the window's decor view.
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

public class DialogChangeExcitationText_ViewBinding implements Unbinder {
    private DialogChangeExcitationText target;

    @UiThread
    public DialogChangeExcitationText_ViewBinding(DialogChangeExcitationText target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DialogChangeExcitationText_ViewBinding(DialogChangeExcitationText target, View source) {
        this.target = target;

        // Bound to R.id.et_excitation. This is the input whose text the dialog's OK handler checks
        // and sends.
        target.et_serial_number = Utils.findRequiredViewAsType(source, R.id.et_excitation, "field 'et_serial_number'", EditText.class);
        target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_excitation, "field 'btn_Ok'", Button.class);
        // A missing or wrongly typed view throws, and the quoted text names the field in that
        // error.
        target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_excitation, "field 'btn_cancel'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DialogChangeExcitationText target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is nulled before the fields are, so calling unbind twice throws.
        this.target = null;

        target.et_serial_number = null;
        target.btn_Ok = null;
        target.btn_cancel = null;
    }
}
