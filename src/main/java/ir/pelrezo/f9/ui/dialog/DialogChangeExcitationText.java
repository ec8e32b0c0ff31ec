/*
 * Sends a user-entered text to a device by SMS, in a command built from the stored device password
 * and the position given at construction, and then waits for the reply. onStart registers
 * local-broadcast receivers for the reply action and the send-failure action, and onStop removes
 * them. Pressing OK draws a request code, checks that the field is non-empty and calls sendSMS,
 * which sets timeOut, starts a progress counter and sends. The reply receiver acts only while
 * timeOut is true, so the reply and the counter's finish race, and whichever comes first clears
 * the flag and shows its alert.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.sms.SendSMS;
import ir.pelrezo.f9.utility.MessageAlertCounter;

import java.util.Random;

import javax.annotation.Nonnull;

public class DialogChangeExcitationText extends Dialog {

    @BindView(R.id.et_excitation)
    EditText et_serial_number;

    @BindView(R.id.btn_ok_excitation)
    Button btn_Ok;
    @BindView(R.id.btn_cancel_excitation)
    Button btn_cancel;


    private SharedPreferencesManager sdpm;
    private int codeRequest;
    /**
     * True while a request is pending. sendSMS sets it, and the first of a reply or the counter
     * finishing clears it.
     */
    boolean timeOut;
    private MessageAlertCounter messageAlertCounter;
    private Activity activity;
    /**
     * 0 selects the first command code in message(), and any other value selects the second.
     */
    private final int position;

    public DialogChangeExcitationText(@Nonnull Context context, Activity activity, int position) {
        super(context);
        this.timeOut=false;
        this.activity = activity;
        this.position = position;
    }
    private final BroadcastReceiver getExcitationTextBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent intent) {

            String responseText = intent.getExtras().getString("G6_SMS_RECIVER_TRIG_TEXT");
            try {

                // Replies that arrive with no request pending, for example after the counter has
                // finished, are ignored.
                if(timeOut) {
                    timeOut = false;
                    messageAlertCounter.Dismiss();
                    // An exact match of this text counts as a failure and keeps the dialog open
                    // for a retry. Any other text is shown as the result and closes the dialog.
                    if (responseText.compareTo("Requet Failed .") == 0) {
                        ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, codeRequest);
                    } else {
                        dismiss();
                        ir.pelrezo.f9.utility.Dialog.show(activity, responseText, 2, codeRequest);

                    }
                }


            } catch (Exception e) {
                // Any exception during handling ends in the generic try-again alert, including a
                // null reply text reaching compareTo.
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, codeRequest);
                e.printStackTrace();
            }
        }
    };

    /**
     * Shows an error when the SMS could not be sent.
     */
    private final BroadcastReceiver getmSmsSentExcitationTextBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent arg1) {


            // Runs whenever the send-failure action is broadcast while the dialog is started. It
            // neither checks nor clears timeOut.
            messageAlertCounter.Dismiss();
            ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_not_send_sms), 1, codeRequest);


        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_change_excitation_text);
        ButterKnife.bind(this);
        sdpm = SharedPreferencesManager.getInstance(activity);
        messageAlertCounter = new MessageAlertCounter(activity);
        // Stores the reply action name, which is the same action the reply receiver registers for
        // in onStart.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "G6_SMS_RECIVER_TRIG_TEXT");

        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new code in 0..999999 is drawn on every press, before the field is checked,
                // and is passed to each alert for this attempt.
                codeRequest = new Random().nextInt(1000000);
                if (hasText(et_serial_number.getText().toString())) {
                    if (validation(et_serial_number.getText().toString())) {
                        sendSMS(et_serial_number.getText().toString());
                    } else {
                        ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.enter_the_stimulus_text), 3, codeRequest);

                    }
                } else {
                    ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.enter_the_stimulus_text), 3, codeRequest);

                }

            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }



    @Override
    protected void onStart() {
        super.onStart();
        // The receivers live from onStart to onStop, so broadcasts sent while the dialog is
        // stopped are not seen.
        LocalBroadcastManager.getInstance(activity).registerReceiver(getExcitationTextBroadcastReceiver, new IntentFilter("G6_SMS_RECIVER_TRIG_TEXT"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(getmSmsSentExcitationTextBroadcastReceiver, new IntentFilter("G6_SMS_SENT_TRIG_TEXT"));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getExcitationTextBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmSmsSentExcitationTextBroadcastReceiver);
        super.onStop();
    }

    private boolean hasText(String length) {
        // True for any non-empty string, including one made only of spaces.
        return length.length() > 0 && !length.isEmpty() && length != null;
    }

    private Boolean validation(String length) {
        return true;
    }

    private void sendSMS(String text) {

        timeOut = true;
        messageAlertCounter.Progress(activity);
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void ontick() {

            }

            @Override
            public void onfinish() {
                // Clearing the flag here makes a reply that arrives late get ignored by the reply
                // receiver.
                timeOut = false;
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, codeRequest);
            }

            @Override
            public void onbackPress() {

            }
        });
        // The first argument is the action that the send-failure receiver registered in onStart.
        new SendSMS(activity)
                .send("G6_SMS_SENT_TRIG_TEXT", message(text));
    }
    private String message(String text) {
        // The format is *password*code*text#. For example, password 1234, text hello and position
        // 1 give *1234*92*hello#.
        if (position == 0) {
            return "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE) + "*" + "91" + "*" + text + "#";
        } else {
            return "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE) + "*" + "92" + "*" + text + "#";
        }
    }
}
