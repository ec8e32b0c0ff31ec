/*
 * Shows a modal dialog with no title that neither outside touches nor the back key can close. Its
 * single button dismisses the dialog, finishes the owning activity and ends the process.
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

public class DialogHackMessage extends Dialog {

    @BindView(R.id.btn_dismiss_app)
    Button btn_cancel;
    private Activity activity;

    public DialogHackMessage(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // Together with the empty onBackPressed, this leaves the button as the only way out of the
        // dialog.
        setCancelable(false);
        setContentView(R.layout.dialog_hack);
        ButterKnife.bind(this);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses and finishes the activity first, then requests process termination.
                dismiss();
                activity.finish();
                System.gc();
                System.exit(0);
                Runtime.getRuntime().exit(1);
            }
        });
    }

    /**
     * Left empty, so the back key does nothing while this dialog is shown.
     */
    @Override
    public void onBackPressed() {
    }
}
