/*
 * Shows a title-less dialog that asks the user to confirm, with a message chosen by the select
 * flag given at construction, and reports the choice through an optional listener. The caller
 * builds it, may set the listener and shows it. onCreate inflates the layout, binds the views with
 * ButterKnife and wires both buttons, and each button notifies the listener if one is set and then
 * dismisses.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;

public class DialogAddDeviceManually extends Dialog {

    @BindView(R.id.tv_des_device_manul)
    TextView tv_des;

    @BindView(R.id.btn_ok_dia_clear_memory_phone)
    Button btn_ok;

    @BindView(R.id.btn_cancel_dia_clear_memory_phone)
    Button btn_cancel;
    /**
     * Read once in onCreate: false shows the add-device text and true shows the select-device
     * text.
     */
    boolean select;

    public interface DialogAddDeviceManuallyListener {
        void ok();
        void cancel();
    }

    /**
     * Optional. When it is null, both buttons still dismiss the dialog without calling back.
     */
    DialogAddDeviceManuallyListener dialogAddDeviceManuallyListener;

    public void setDialogAddDeviceManuallyListener(DialogAddDeviceManuallyListener dialogAddDeviceManuallyListener) {
        this.dialogAddDeviceManuallyListener = dialogAddDeviceManuallyListener;
    }

    public DialogAddDeviceManually(Activity activity,boolean select) {
        super(activity);
        this.select=select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only outside touches are blocked. The back key still cancels the dialog, and then
        // neither listener method is called.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_add_device_manually);
        ButterKnife.bind(this);
        if(!select)
            tv_des.setText(R.string.no_response_wanna_add_device);
        else
            tv_des.setText(R.string.no_response_wanna_select_device);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogAddDeviceManuallyListener != null)
                    dialogAddDeviceManuallyListener.ok();
                // The listener runs before dismiss, so its callback sees the dialog still showing.
                dismiss();
            }
        });


        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (dialogAddDeviceManuallyListener != null)
                    dialogAddDeviceManuallyListener.cancel();
                dismiss();
            }
        });
    }


}
