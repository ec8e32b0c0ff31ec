/*
 * Shows a title-less dialog with OK and cancel buttons for a failed write. OK calls
 * nextStep(false) on a new UsbDrivePickerActivity and does not dismiss; cancel dismisses. The
 * buttons are bound in onCreate, so they stay null until the dialog is first shown.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.micro.UsbDrivePickerActivity;

import javax.annotation.Nonnull;

public class DialogWriteFaild extends Dialog {

    public DialogWriteFaild(@Nonnull Context context, Activity activity) {
        super(context);
    }

    @BindView(R.id.btn_ok_dia_clear_remote)
    Button btn_Ok;
    @BindView(R.id.btn_cancel_dia_clear_remote)
    Button btn_cancel;
    private final String TAG = getClass().getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only outside taps are blocked here; unlike the privacy dialog, the back key still
        // cancels.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_faild_write);
        ButterKnife.bind(this);
        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new UsbDrivePickerActivity(). nextStep(false);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
