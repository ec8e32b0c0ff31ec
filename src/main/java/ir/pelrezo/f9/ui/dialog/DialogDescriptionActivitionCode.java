/*
 * Shows an untitled two-button dialog that leads into the activation-code request. Ok opens a
 * DialogGetActivationCode on the same activity with a transparent window background and then
 * closes this dialog; cancel only closes it.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;

public class DialogDescriptionActivitionCode extends Dialog {
    @BindView(R.id.btn_ok_description_activation_code)
    Button btn_ok;
    @BindView(R.id.btn_cancel_description_activation_code)
    Button btn_cancel;
    private Activity activity;

    /**
     * The given activity serves both as this dialog's context and as the activity handed to the
     * next dialog.
     */
    public DialogDescriptionActivitionCode(Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touches outside do not close the dialog, so it ends only through a button or the back
        // key.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_description_activation_code);
        ButterKnife.bind(this);


        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogGetActivationCode dialogDoYouWantExitFullscreen = new DialogGetActivationCode(activity,activity);
                // getWindow() is already available before show(), so the background is in place
                // before the new dialog appears.
                dialogDoYouWantExitFullscreen.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialogDoYouWantExitFullscreen.show();
                dismiss();

            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });



    }
}
