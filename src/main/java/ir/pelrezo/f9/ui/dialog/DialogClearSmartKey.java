/*
 * Asks a security device by SMS to delete one smart key, or all of them when the stored key number
 * is 1, and afterwards removes that key's stored name. onCreate reads the key number from
 * preferences and works out the code to send. The OK button sends it with the device password and
 * starts a progress counter. The reply receiver, registered only between onStart and onStop,
 * compares the device's text with the expected confirmation before it broadcasts the change,
 * deletes the name and reports the result. timeOut is the state shared by the click handler, the
 * counter listener and the receiver.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager.Key;
import ir.pelrezo.f9.sms.SmsManager;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.MessageAlertCounter;
import ir.pelrezo.f9.utility.Util;

import java.util.Random;

public class DialogClearSmartKey extends Dialog {
    @BindView(R.id.btn_ok_dia_clear_smart_key)
    Button btn_Ok;
    @BindView(R.id.btn_cancel_dia_clear_smart_key)
    Button btn_cancel;
    @BindView(R.id.tv_clear_smart_key)
    TextView textView;
    private Activity activity;
    private SharedPreferencesManager sdpm;
    private int idDevice;
    /**
     * True only while a sent request waits for an answer. sendSMS sets it; a matching reply, a
     * "Wrong code." reply or the counter finishing clears it.
     */
    boolean timeOut = false;
    private MessageAlertCounter messageAlertCounter;
    private String TAG = this.getClass().getName();
    /**
     * Base for the code sent after *70*. onCreate adds the stored key number to it once and then
     * adjusts the sum.
     */
    private int numberSmartSendSms = 60;
    /**
     * Random value from 0 to 99999, drawn on each OK tap and passed to every result dialog for
     * that request.
     */
    private int codeRequest;


    public DialogClearSmartKey(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_clear_smart_key);
        ButterKnife.bind(this);
        sdpm = SharedPreferencesManager.getInstance(activity);
        messageAlertCounter = new MessageAlertCounter(activity);
        idDevice = sdpm.getInt(Key.ID_DEVICE, 0);
        // The key number is read only once, here, so later changes to the preference do not change
        // the code this dialog sends.
        numberSmartSendSms += sdpm.getInt(Key.SMART_KEY_NUMBER, 0);
        // Stores the action name that the reply receiver registered in onStart listens for, and
        // that the receiver reads back as the extra key.
        sdpm.put(Key.KEY_RECIVER, "SMS_RECIVER_CLEAR_SMART_KEY");
        // key number 1 sends code 85, which removes all smart keys
        if (numberSmartSendSms == 61) {
            numberSmartSendSms = 85;
            textView.setText(R.string.remove_all_smart_key_sure);
        } else {
            // For key number 3 this gives 60 + 3 = 63 and then 62, so key n maps to 59 + n for
            // every n other than 1. Key number 0 gives 59, but the OK button then sends nothing.
            numberSmartSendSms--;
        }
        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeRequest = new Random().nextInt(100000);
                // Reads the key number again. When it is 0 or missing, the tap does nothing: no
                // SMS is sent and no counter starts.
                if (sdpm.getInt(Key.SMART_KEY_NUMBER, 0) > 0) {
                    sendSMS(numberSmartSendSms);
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both receivers are removed in onStop, so replies that arrive while the dialog is stopped
        // are never seen.
        LocalBroadcastManager.getInstance(activity).registerReceiver(
                getSmartKeyBroadcastReceiver
                , new IntentFilter("SMS_RECIVER_CLEAR_SMART_KEY"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(
                getmSmsSentSmartKeyBroadcastReceiver,
                new IntentFilter("SMS_SENT_CLEAR_SMART_KEY"));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getSmartKeyBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmSmsSentSmartKeyBroadcastReceiver);
        super.onStop();
    }

    private BroadcastReceiver getSmartKeyBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            String messageResive = b.getString("SMS_RECIVER_CLEAR_SMART_KEY");
            // The expected confirmation must match the reply exactly. For code 62 it is "Your SMS
            // Number 62 deleted."
            String message = "Your SMS Number " + numberSmartSendSms + " deleted.";
            Log.e(TAG, "message Res: " + messageResive + "   make message : " + message);
            // Replies count only while a request is pending. Otherwise any reply just closes the
            // counter and this dialog.
            if (timeOut) {
                if (messageResive.equals(message)) {
                    timeOut = false;
                    // On success the steps run in order: announce the clear, delete the stored
                    // name (which shows its own result dialog), close the counter and this dialog,
                    // then show the device's reply.
                    sendBroadCastSumbitClearSmartName();
                    deleteSmartName();
                    messageAlertCounter.Dismiss();
                    dismiss();
                    ir.pelrezo.f9.utility.Dialog.show(activity, messageResive, 2, codeRequest);
                } else if (messageResive.equals("Wrong code.")) {
                    timeOut = false;
                    messageAlertCounter.Dismiss();
                    dismiss();
                    ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.operation_was_not_successful_try_again), 1, codeRequest);
                }
            } else {
                messageAlertCounter.Dismiss();
                dismiss();
            }
        }
    };

    /**
     * Handles the send-status action set in sendSMS. It only closes the progress counter and
     * leaves timeOut as it is, so a later reply is still accepted.
     */
    private BroadcastReceiver getmSmsSentSmartKeyBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            messageAlertCounter.Dismiss();
        }
    };

    private void sendSMS(final int smartKeyCode) {
        // timeOut is set before the message goes out, so a reply that arrives at once is already
        // accepted.
        timeOut = true;
        messageAlertCounter.Progress(activity);
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {

            @Override
            public void onfinish() {
                // Once the counter runs out, later replies no longer count as answers; they only
                // close the dialog.
                timeOut = false;
            }

            @Override
            public void onbackPress() {

            }

            @Override
            public void ontick() {
            }
        });

        SmsManager smsManager = new SmsManager(activity);
        // The send status comes back under this action, which onStart registered.
        smsManager.setKEY_BROADCAST("SMS_SENT_CLEAR_SMART_KEY");
        smsManager.sendSMS(number(), message(smartKeyCode));
    }

    private String number() {
        // Also writes the current number into the shared Constant field, so other code that reads
        // it sees this target.
        Constant.DEVICE_NUMBER_SEND_SMS = new Util().getCurrentPhoneNumber(activity);
        return Constant.DEVICE_NUMBER_SEND_SMS;
    }

    private String message(int smartKeyCode) {
        // With stored password P and code 62 this builds *P*70*62#.
        return "*" + sdpm.getString(Key.ACTIVE_PASSWORD_DEVICE)
                + "*70*" + smartKeyCode + "#";
    }

    /**
     * Removes the stored name of the key whose number is in preferences. When no name is stored,
     * it still reports the name as removed, because nothing is left to delete.
     */
    private void deleteSmartName() {
        SharedPreferencesManager sdpm = SharedPreferencesManager.getInstance(this.activity);
        Random r = new Random();
        r.nextInt(10000);
        int id_device = sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE, 0);
        int number = sdpm.getInt(SharedPreferencesManager.Key.SMART_KEY_NUMBER, 0);
        // The lookup and the delete use the device id read in onCreate.
        if (DataBase.smartDao.fetchSmart(idDevice, number) != null) {
            if (DataBase.smartDao.deleteSmartName(idDevice, number)) {
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.smart_key_name_removed), 2, codeRequest);
            } else {
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.smart_key_name_could_not_removed), 1, codeRequest);
            }
        } else {
            ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.smart_key_name_removed), 2, codeRequest);
        }
    }

    private void sendBroadCastSumbitClearSmartName() {
        // Sends a local broadcast with no extras, for any receiver that listens for this action,
        // after the device confirms the clear.
        Intent localIntent = new Intent("RECIVER_SUBMIT_CLEAR_SMART_KEY_NAME");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(localIntent);
    }
}
