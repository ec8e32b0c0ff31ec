/*
 * Shows a title-less confirmation dialog with yes and no buttons and passes each tap to an
 * optional listener. The host creates it, sets the listener, then shows it. onCreate inflates the
 * layout and binds both buttons before it attaches the handlers. Yes only notifies the listener
 * and leaves the dialog open, so the listener decides whether to dismiss. No notifies the listener
 * and then always dismisses.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;

import javax.annotation.Nonnull;

public class DialogPolicy extends Dialog {

    /**
     * Null until setOnDialogPolicyListener is called; until then the null checks make taps do
     * nothing instead of throwing.
     */
    private OnDialogPolicyListener onDialogPolicyListener;
    @BindView(R.id.btn_yes_policy)
    Button btn_yes;
    @BindView(R.id.btn_no_policy)
    Button btn_no;

    public DialogPolicy(@Nonnull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_policy);
        // Must follow setContentView, because the button fields are looked up in the inflated
        // layout and stay null until this call.
        ButterKnife.bind(this);
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogPolicyListener != null) {
                    onDialogPolicyListener.onYes();
                }
            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onDialogPolicyListener != null) {
                    onDialogPolicyListener.onNo();
                }
                // Runs after onNo, so the listener still sees the dialog showing; dismissal
                // happens even when no listener is set.
                dismiss();
            }
        });
    }

    public interface OnDialogPolicyListener {
        public void onYes();

        public void onNo();
    }

    /**
     * Works before or after show, because the click handlers read the field at tap time.
     */
    public void setOnDialogPolicyListener(OnDialogPolicyListener onDialogPolicyListener) {
        this.onDialogPolicyListener = onDialogPolicyListener;
    }
}
