/*
 * Shows a dialog that takes a serial number, sends it to the active device in an SMS command and
 * waits for the device's reply. Tapping OK builds the command from the stored device password,
 * starts a progress countdown and sends it; timeOut marks that a reply is awaited. Two local
 * receivers handle the reply text and the sent-status broadcast, and they are live only between
 * onStart and onStop. When the countdown finishes it clears timeOut, so a reply that comes later
 * is dropped.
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

public class DialogChargeSerialNumber extends Dialog {

    private Activity activity;
    private SharedPreferencesManager sdpm;
    /**
     * Redrawn on every OK tap and passed with each alert that this tap or its reply shows.
     */
    private int codeRequest;


    @BindView(R.id.et_charge_serial_number)
    EditText et_serial_number;

    @BindView(R.id.btn_ok_charge_serial_number)
    Button btn_Ok;

    @BindView(R.id.btn_cancel_charge_serial_number)
    Button btn_cancel;

    private MessageAlertCounter messageAlertCounter;
    /**
     * Set when the command is sent, and cleared by the countdown's finish or by the handling of a
     * reply; the reply receiver acts only while it is true.
     */
    private boolean timeOut = false;


    /**
     * The context goes to the Dialog superclass, and activity is kept for preferences, resources,
     * alerts and broadcast registration.
     */
    public DialogChargeSerialNumber(@Nonnull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_charge_serial_number);
        // Binding must come after setContentView, because the lookups search the content that was
        // just set.
        ButterKnife.bind(this);

        sdpm = SharedPreferencesManager.getInstance(activity);

        messageAlertCounter = new MessageAlertCounter(activity);

        // Stores the action name the incoming reply is expected on; it must match the filter
        // registered in onStart.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_CHARGE_SERIAL");


        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives a value from 0 to 999999.
                codeRequest = new Random().nextInt(1000000);
                // Text was entered, so this branch is the one that goes on to send.
                if (hasText(et_serial_number.getText().toString())) {
                    if (validation(et_serial_number.getText().toString())) {
                        sendSMS(et_serial_number.getText().toString());
                    } else {
                        ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources()
                                .getString(R.string.serial_number_not_entered_correctly), 1, codeRequest);
                    }
                } else {
                    ir.pelrezo.f9.utility.Dialog.show(activity
                            , activity.getResources()
                                    .getString(R.string.enter_the_charge_code), 1, codeRequest);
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
        // Registered here and removed in onStop, so broadcasts that arrive while the dialog is not
        // started never reach it.
        LocalBroadcastManager.getInstance(activity)
                .registerReceiver(getChargeSerialBroadcastReceiver
                        , new IntentFilter("SMS_RECIVER_CHARGE_SERIAL"));

        LocalBroadcastManager.getInstance(activity)
                .registerReceiver(getmSmsSentChargeSerialBroadcastReceiver
                        , new IntentFilter("SMS_SENT_ChARGE_SERIAL"));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(activity)
                .unregisterReceiver(getChargeSerialBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity)
                .unregisterReceiver(getmSmsSentChargeSerialBroadcastReceiver);
        super.onStop();
    }

    /*
     returns true when the text is not empty
     */
    private boolean hasText(String data) {
        // Nothing is trimmed, so a string of one space counts as text.
        return (data.length() > 0 && !data.isEmpty() && data != null);
    }


    /*
     validation for serial number
     */
    private Boolean validation(String serial_number) {
        return true;
    }

    /*
        send sms to Receiver
     */
    private void sendSMS(String serial_number) {
        // Set before sending, so that a reply arriving during the countdown is processed.
        timeOut = true;
        messageAlertCounter.Progress(activity);
        // The listener is installed through a static method on the class, not on this instance.
        // Only onfinish does anything here: it stops waiting and shows the retry alert.
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void onfinish() {
                timeOut = false;
                ir.pelrezo.f9.utility.Dialog.show(activity
                        , activity.getResources()
                                .getString(R.string.alert_dialog_message_error_try), 1, codeRequest);
            }

            @Override
            public void onbackPress() {

            }

            @Override
            public void ontick() {

            }
        });

        SendSMS sendSMS = new SendSMS(activity);
        // The action name passed here is the one the second receiver in onStart listens on.
        sendSMS.send("SMS_SENT_ChARGE_SERIAL", message(serial_number));
    }

    /**
     * Builds "*" + password + "*98" + serial + "98#"; for example, password 1234 and serial 5555
     * give *1234*98555598#. The branches differ only in the lookup: type G6 uses the one-argument
     * getString, and any other type passes "" as the default.
     */
    private String message(String serial_number) {
        String message;
        if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE)
                .compareTo("G6") == 0) {
            message = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE) + "*98" + serial_number + "98#";
        } else {
            message = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*98" + serial_number + "98#";
        }
        return message;
    }

    /*
   this is broadcast receiver for the charge serial response ...
    */
    private final BroadcastReceiver getChargeSerialBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, final Intent intent) {
            Bundle bundle = intent.getExtras();
            // The reply text is read from an extra keyed by the same string as the action, and
            // this read happens before the try.
            String message = bundle.getString("SMS_RECIVER_CHARGE_SERIAL");
            try {
                // A reply that comes when nothing is awaited, or after the countdown finished, is
                // ignored.
                if (timeOut) {
                    timeOut = false;
                    messageAlertCounter.Dismiss();
                    // Only this exact text counts as a failure, and the dialog stays open so the
                    // user can try again; any other text closes the dialog and is shown as it
                    // came.
                    if (message.compareTo("Requet Failed .") == 0) {
                        ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources()
                                        .getString(R.string.alert_dialog_message_error_try), 1
                                , codeRequest);
                    } else {
                        dismiss();
                        ir.pelrezo.f9.utility.Dialog.show(activity,
                                message, 2, codeRequest);
                    }

                }
            } catch (Exception e) {
                // A null reply text makes compareTo throw after the flag and counter were already
                // cleared, so the user gets the retry alert.
                ir.pelrezo.f9.utility.Dialog.show(activity
                        , activity.getResources()
                                .getString(R.string.alert_dialog_message_error_try), 1, codeRequest);
                e.printStackTrace();
            }
        }
    };


    private final BroadcastReceiver getmSmsSentChargeSerialBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, final Intent intent) {
            // Runs for every broadcast on the sent action without reading the intent, and leaves
            // timeOut as it was.
            messageAlertCounter.Dismiss();
            ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources()
                            .getString(R.string.alert_dialog_message_not_send_sms), 1
                    , codeRequest);
        }
    };

}
