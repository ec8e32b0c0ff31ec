/*
 * A confirmation dialog that asks the device, by SMS, to delete one remote slot, and then removes
 * that remote's stored name once the device confirms. onCreate reads the slot number from
 * preferences, and the OK button passes it to sendSMS. sendSMS sets timeOut, starts the progress
 * counter and sends "*password*70*NN#" to the device number. onStart registers two local receivers
 * and onStop unregisters them. The reply receiver compares the incoming text with the confirmation
 * built from the same slot number. timeOut is shared by sendSMS, the reply receiver and the
 * counter's onfinish callback.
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
import android.view.Window;
import android.widget.Button;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.sms.SmsManager;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.MessageAlertCounter;
import ir.pelrezo.f9.utility.Util;

import java.util.Random;

import javax.annotation.Nonnull;

public class DialogClearRemote extends Dialog {

    private final String TAG = getClass().getName();

    @BindView(R.id.btn_ok_dia_clear_remote)
    Button btn_Ok;

    @BindView(R.id.btn_cancel_dia_clear_remote)
    Button btn_cancel;

    private final Activity activity;

    private boolean timeOut = false;
    /**
     * Starts at 0 and gets REMOTE_NUMBER added once in onCreate, so it holds the stored slot
     * number. The outgoing command and the expected reply both use it.
     */
    private int numberRemoteSendSms = 0;

    private MessageAlertCounter messageAlertCounter;

    /**
     * Chosen anew on each OK press and passed to every Dialog.show call this dialog makes.
     */
    private int codeRequest;

    private SharedPreferencesManager sdpm;


    // Activity must be passed in
    public DialogClearRemote(@Nonnull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_clear_remote);
        ButterKnife.bind(this);

        sdpm = SharedPreferencesManager.getInstance(activity);
        messageAlertCounter = new MessageAlertCounter(activity);

        // Example: a stored REMOTE_NUMBER of 3 gives 3. An unset key gives 0.
        numberRemoteSendSms = numberRemoteSendSms + sdpm.getInt(SharedPreferencesManager.Key.REMOTE_NUMBER, 0);

        // Records the action name that the reply receiver is registered under in onStart.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_CLEAR_REMOTE_NAME");

        btn_Ok.setOnClickListener(view -> {
            Random rand = new Random();
            // nextInt(100000) yields a value from 0 to 99999.
            codeRequest = rand.nextInt(100000);

            // This reads the preference again rather than the field. When no slot is stored (0),
            // OK does nothing: no SMS is sent and the dialog stays open.
            if (sdpm.getInt(SharedPreferencesManager.Key.REMOTE_NUMBER, 0) > 0)
                sendSMS(numberRemoteSendSms);
        });

        btn_cancel.setOnClickListener(view -> DialogClearRemote.this.dismiss());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means both receivers listen only while the
        // dialog is started.
        LocalBroadcastManager.getInstance(activity).registerReceiver(getRemoteBroadcastReceiver,
                new IntentFilter("SMS_RECIVER_CLEAR_REMOTE_NAME"));

        LocalBroadcastManager.getInstance(activity).registerReceiver(getmSmsSentRemoteBroadcastReceiver,
                new IntentFilter("SMS_SENT_CLEAR_REMOTE_NAME"));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getRemoteBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmSmsSentRemoteBroadcastReceiver);
        super.onStop();
    }

    private final BroadcastReceiver getRemoteBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The reply text sits in an extra whose key is the same string as the action.
            String message = intent.getExtras().getString("SMS_RECIVER_CLEAR_REMOTE_NAME");
            String st = "";
            // The padding must match message(): slot 3 expects "Your SMS Number 03 deleted." and
            // slot 12 expects "Your SMS Number 12 deleted.".
            if (numberRemoteSendSms < 10) {
                st = "Your SMS Number 0" + numberRemoteSendSms + " deleted.";
            } else {
                st = "Your SMS Number " + numberRemoteSendSms + " deleted.";
            }
            Log.e(TAG, "message Res: " + message + "   make message : " + st);
            // timeOut is true only between sendSMS and either the deleted or the wrong-code reply,
            // or the end of the countdown. Any other reply leaves it set.
            if (timeOut) {
                // Only an exact match counts as success. Any other text apart from "Wrong code."
                // changes nothing and leaves the counter running.
                if (message.equals(st)) {
                    timeOut = false;
                    // The submit broadcast goes out before the database change. deleteNameRemote
                    // shows its own result dialog, and then the device's raw reply is shown as a
                    // second dialog.
                    sendBroadCastSumbitClearRemoteName();
                    deleteNameRemote();
                    messageAlertCounter.Dismiss();
                    DialogClearRemote.this.dismiss();
                    ir.pelrezo.f9.utility.Dialog.show(activity, message, 2, codeRequest);
                } else if (message.equals("Wrong code.")) {
                    timeOut = false;
                    messageAlertCounter.Dismiss();
                    DialogClearRemote.this.dismiss();
                    ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.operation_was_not_successful_try_again), 1, codeRequest);
                }

            } else {
                // A reply that arrives while no request is pending only closes the counter and
                // this dialog. No stored name is touched.
                messageAlertCounter.Dismiss();
                DialogClearRemote.this.dismiss();
            }
        }
    };
    private final BroadcastReceiver getmSmsSentRemoteBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            messageAlertCounter.Dismiss();
            // Closes the progress counter but not this dialog, so the user can press OK again.
            ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_not_send_sms), 1, codeRequest);
        }
    };

    /**
     * Looks up the row by ID_DEVICE and REMOTE_NUMBER. A missing row is reported the same way as a
     * successful delete, with type 2. Only a failed delete reports type 1.
     */
    private void deleteNameRemote() {
        SharedPreferencesManager sdpm = SharedPreferencesManager.getInstance(activity);

        Random rand = new Random();
        rand.nextInt(10000);
        int idDevice = sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE, 0);
        int numberZone = sdpm.getInt(SharedPreferencesManager.Key.REMOTE_NUMBER, 0);

        if (DataBase.remoteDao.fetchRemote(idDevice, numberZone) != null) {
            boolean delete = DataBase.remoteDao.deleteRemoteName(idDevice, numberZone);
            if (delete) {
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.remote_name_removed), 2, codeRequest);
            } else {
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.remote_name_deleted), 1, codeRequest);
            }
        } else {
            ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.remote_name_removed), 2, codeRequest);
        }

    }

    ////////////////////////////////////////////////////////// SMS

    private void sendSMS(int number) {
        // timeOut is set before the SMS goes out, so a reply that arrives quickly is still
        // accepted.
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
                // When the countdown ends without a matching reply, clearing the flag sends later
                // replies to the reply receiver's else branch.
                timeOut = false;
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.an_error_occurred_please_try_again), 1, codeRequest);
            }
        });
        SmsManager sm = new SmsManager(activity);
        // This action must match the filter registered in onStart for the sent receiver to fire.
        sm.setKEY_BROADCAST("SMS_SENT_CLEAR_REMOTE_NAME");
        sm.sendSMS(number(), message(number));
    }

    private String number() {
        Util u = new Util();
        // As a side effect, the number is also stored in the global
        // Constant.DEVICE_NUMBER_SEND_SMS before being returned.
        Constant.DEVICE_NUMBER_SEND_SMS = u.getCurrentPhoneNumber(activity);
        return Constant.DEVICE_NUMBER_SEND_SMS;
    }

    private String message(int number) {
        // With password abc, slot 3 gives "*abc*70*03#" and slot 12 gives "*abc*70*12#".
        if (number < 10)
            return "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE) + "*70*0" + number + "#";
        else
            return "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE) + "*70*" + number + "#";
    }

    private void sendBroadCastSumbitClearRemoteName() {
        // Tells other local listeners that a remote name was cleared. It is sent only on a
        // confirmed reply.
        Intent intent = new Intent("RECIVER_SUBMIT_CLEAR_REMOTE_NAME");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }
}
