/*
 * Asks whether to add a device. Cancel only closes the dialog, while OK closes it and starts
 * AddNewDeviceActivity from the activity it was given.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.ui.addNewDevice.AddNewDeviceActivity;

public class DialogNotDevice extends Dialog {

    @BindView(R.id.btn_ok_dia_not_device)
    Button btn_ok;
    @BindView(R.id.btn_cancel_dia_not_device)
    Button btn_cancel;

    private Activity activity;

    public DialogNotDevice(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches are ignored, but the dialog stays cancelable with the back key.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_not_device);
        ButterKnife.bind(this);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed first; the stored activity, not the dialog, launches the
                // new screen.
                dismiss();
                Intent intent = new Intent(activity, AddNewDeviceActivity.class);
                activity.startActivity(intent);
            }
        });
    }
}
