/*
 * Binds the one button of DialogHackMessage by its layout id and releases it again on unbind.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

/**
 * @see DialogHackMessage
 */
public class DialogHackMessage_ViewBinding implements Unbinder {
    private DialogHackMessage target;

    public DialogHackMessage_ViewBinding(DialogHackMessage target) {
        // Uses the window's decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public DialogHackMessage_ViewBinding(DialogHackMessage target, View source) {
        this.target = target;

        target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_dismiss_app, "field 'btn_cancel'", Button.class);
    }

    @Override
    public void unbind() {
        DialogHackMessage target = this.target;
        // A repeated unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_cancel = null;
    }
}
