/*
 * Shows a two-button dialog that passes an OK or cancel tap to a listener set by the caller and
 * then closes; the dialog does no other work itself.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;

public class DialogClearMemoryPhone extends Dialog {

    @BindView(R.id.btn_ok_dia_clear_memory_phone)
    Button btn_ok;

    @BindView(R.id.btn_cancel_dia_clear_memory_phone)
    Button btn_cancel;

    private DialogClearMemoryPhoneListener dialogClearMemoryPhoneListener;


    public DialogClearMemoryPhone(final Activity activity) {
        super(activity);
    }


    /**
     * Must be called before either button is tapped, because both handlers call the listener with
     * no null check.
     */
    public void setDialogClearMemoryPhoneListener(DialogClearMemoryPhoneListener dialogClearMemoryPhoneListener) {
        this.dialogClearMemoryPhoneListener = dialogClearMemoryPhoneListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only the two buttons close the dialog; touches outside its window do not.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_clear_memory_phone);
        ButterKnife.bind(this);


        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The listener runs before dismiss, so it still sees the dialog showing.
                dialogClearMemoryPhoneListener.ok();
                dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                dialogClearMemoryPhoneListener.cancel();
                dismiss();
            }
        });


    }


    public interface DialogClearMemoryPhoneListener {
        void ok();

        void cancel();
    }


}
