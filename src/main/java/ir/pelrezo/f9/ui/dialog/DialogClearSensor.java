/*
 * A confirmation dialog that sends the device an SMS made only of its password, "*password*", and
 * shows a progress counter until a reply or sent broadcast arrives. onCreate binds the views,
 * records the reply action under KEY_RECIVER and wires OK to sendSMS. The receivers registered in
 * onStart and removed in onStop only close the counter. No result dialog is shown and no stored
 * data changes. timeOut links sendSMS, the reply receiver and the counter's onfinish.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.sms.SmsManager;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.MessageAlertCounter;
import ir.pelrezo.f9.utility.Util;

import javax.annotation.Nonnull;

public class DialogClearSensor extends Dialog {

    @BindView(R.id.btn_ok_dia_clear_sensor)
    Button btn_Ok;

    @BindView(R.id.btn_cancel_dia_clear_sensor)
    Button btn_cancel;

    @BindView(R.id.tv_clear_sensor)
    TextView textView;

    private Activity activity;

    /**
     * Package-private, unlike the flags in the sibling dialogs. It is true from sendSMS until the
     * first reply or the countdown's end.
     */
    boolean timeOut = false;

    private MessageAlertCounter messageAlertCounter;

    private SharedPreferencesManager sdpm;


    // Activity must be passed in
    public DialogClearSensor(@Nonnull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_clear_sensor);

        ButterKnife.bind(this);

        sdpm = SharedPreferencesManager.getInstance(activity);

        messageAlertCounter = new MessageAlertCounter(activity);

        // Stores the action name that the reply receiver listens for.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_CLEAR_SENSOR");

        // Unlike the other clear dialogs, there is no request code and no guard on a stored
        // number: every press sends.
        btn_Ok.setOnClickListener(view -> sendSMS());

        btn_cancel.setOnClickListener(view -> DialogClearSensor.this.dismiss());
    }

    @Override
    protected void onStart() {
        super.onStart();

        LocalBroadcastManager.getInstance(activity).registerReceiver(getSensorBroadcastReceiver,
                new IntentFilter("SMS_RECIVER_CLEAR_SENSOR"));

        LocalBroadcastManager.getInstance(activity).registerReceiver(getmSmsSentSensorBroadcastReceiver,
                new IntentFilter("SMS_SENT_CLEAR_SENSOR"));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getSensorBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmSmsSentSensorBroadcastReceiver);
        super.onStop();
    }

    private final BroadcastReceiver getSensorBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the first reply after a send closes the counter. Later replies are ignored, and
            // this dialog stays open either way.
            if (timeOut) {
                timeOut = false;
                messageAlertCounter.Dismiss();
            }
        }
    };
    private final BroadcastReceiver getmSmsSentSensorBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes the counter whenever the sent action arrives, whatever the flag's state.
            messageAlertCounter.Dismiss();
        }
    };

    ////////////////////////////////////////////////////////// SMS

    private void sendSMS() {
        timeOut = true;
        messageAlertCounter.Progress(activity);
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void onbackPress() {

            }

            @Override
            public void ontick() {

            }

            @Override
            public void onfinish() {
                // The countdown's end only clears the flag; no message is shown.
                timeOut = false;
            }
        });
        SmsManager sm = new SmsManager(activity);
        // This action must match the sent filter registered in onStart.
        sm.setKEY_BROADCAST("SMS_SENT_CLEAR_SENSOR");
        sm.sendSMS(number(), message());
    }

    private String number() {
        Util u = new Util();
        // Also stores the number in the global Constant.DEVICE_NUMBER_SEND_SMS.
        Constant.DEVICE_NUMBER_SEND_SMS = u.getCurrentPhoneNumber(activity);
        return Constant.DEVICE_NUMBER_SEND_SMS;
    }

    private String message() {
        // An unset password falls back to "", giving "**". With password abc the command is
        // "*abc*".
        return "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*";
    }
}
