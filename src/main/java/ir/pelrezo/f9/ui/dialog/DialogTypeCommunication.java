/*
 * Lets the user choose between SMS and network through two checkboxes that act like a radio pair.
 * onCreate checks SMS and unchecks network before it attaches any listener. After that, each
 * listener clears the other box whenever its own box becomes checked. Cancel dismisses the dialog.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;

import javax.annotation.Nonnull;

public class DialogTypeCommunication extends Dialog {


    @BindView(R.id.check_dia_type_communication_sms)
    CheckBox checkBox_sms;
    @BindView(R.id.check_dia_type_communication_net)
    CheckBox checkBox_net;
    @BindView(R.id.btn_ok_dia_type_communication)
    Button btn_Ok;
    @BindView(R.id.btn_cancel_dia_type_communication)
    Button btn_cancel;

    public DialogTypeCommunication(@Nonnull Context context, Activity activity) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_type_communication);
        ButterKnife.bind(this);
        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Set before the listeners exist, so these calls trigger no handler and the dialog always
        // opens with SMS selected.
        checkBox_sms.setChecked(true);
        checkBox_net.setChecked(false);

        // Example: with SMS checked, checking network unchecks SMS. That fires the SMS listener
        // with false, which does nothing, so the chain stops there. Unchecking a box never checks
        // the other one, so both can end up unchecked.
        checkBox_net.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    checkBox_sms.setChecked(false);
                }
            }
        });
        // Mirrors the network listener. The isChecked guard keeps the two listeners from
        // triggering each other without end.
        checkBox_sms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    checkBox_net.setChecked(false);
                }
            }
        });

    }
}
