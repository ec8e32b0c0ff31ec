/*
 * Asks a security device by SMS to delete one wireless zone and afterwards removes that zone's
 * stored name. onCreate adds the stored zone number to 40 to form the code. The OK button sends
 * the code with the device password and starts a progress counter with timeOut set. The reply
 * receiver, active only between onStart and onStop, matches the device's text against the expected
 * confirmation before it broadcasts the change, deletes the name and reports the outcome. timeOut
 * is shared by the click handler, the counter listener and the receiver.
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

import javax.annotation.Nonnull;

public class DialogClearZoneWireLessName extends Dialog {
    @BindView(R.id.btn_ok_dia_clear_zone_wire_less)
    Button btn_Ok;
    @BindView(R.id.btn_cancel_dia_clear_zone_wire_less)
    Button btn_cancel;
    private final Activity activity;
    private SharedPreferencesManager sdpm;
    private final String TAG = this.getClass().getName();
    /**
     * True only while a sent request waits for an answer. sendSMS sets it; a matching reply, a
     * "Wrong code." reply or the counter finishing clears it.
     */
    private boolean timeOut = false;
    private MessageAlertCounter messageAlertCounter;
    /**
     * Code base. Zone number 5 gives 40 + 5 = 45, so zone n is sent as *70*(40 + n)#.
     */
    private int numberZoneWireLessSendSms = 40;
    /**
     * Random value from 0 to 99999, drawn on each OK tap and passed to every result dialog for
     * that request.
     */
    private int codeRequest;

    public DialogClearZoneWireLessName(@Nonnull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_clear_zone_wire_less_name);
        ButterKnife.bind(this);
        sdpm = SharedPreferencesManager.getInstance(activity);
        messageAlertCounter = new MessageAlertCounter(activity);
        // The zone number is read only once, here, so later preference changes do not change the
        // code this dialog sends.
        numberZoneWireLessSendSms += sdpm.getInt(Key.ZONE_WIRE_LESS_NUMBER, 0);
        // This name must match the action of the first IntentFilter in onStart and the extra read
        // in the reply receiver.
        sdpm.put(Key.KEY_RECIVER, "SMS_RECIVER_CLEAR_ZONE_WIRE_LESS_NAME");

        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeRequest = new Random().nextInt(100000);
                // When the stored zone number is 0 or missing, the tap does nothing: no SMS is
                // sent and no counter starts.
                if (sdpm.getInt(Key.ZONE_WIRE_LESS_NUMBER, 0) > 0) {
                    sendSMS(numberZoneWireLessSendSms);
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
                getZoneWireLessNameBroadcastReceiver
                , new IntentFilter("SMS_RECIVER_CLEAR_ZONE_WIRE_LESS_NAME"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(
                getmSmsSentZoneWireLessNameBroadcastReceiver,
                new IntentFilter("SMS_SENT_CLEAR_ZONE_WIRE_LESS_NAME"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getZoneWireLessNameBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmSmsSentZoneWireLessNameBroadcastReceiver);
    }

    private final BroadcastReceiver getZoneWireLessNameBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            String messageResive = b.getString("SMS_RECIVER_CLEAR_ZONE_WIRE_LESS_NAME");
            // The expected confirmation must match the reply exactly. For code 45 it is "Your SMS
            // Number 45 deleted."
            String message = "Your SMS Number " + numberZoneWireLessSendSms + " deleted.";
            // Replies count only while a request is pending. Otherwise any reply just closes the
            // counter and this dialog.
            if (timeOut) {
                if (messageResive.equals(message)) {
                    timeOut = false;
                    // On success the steps run in order: announce the clear, delete the stored
                    // name (which shows its own result dialog), close the counter and this dialog,
                    // then show the device's reply.
                    sendBroadCastSumbitClearZoneWireLessName();
                    deletetNameZone();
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
     * Runs for every broadcast on the send-status action and reads nothing from the intent. It
     * closes the counter and shows the not-sent message.
     */
    private final BroadcastReceiver getmSmsSentZoneWireLessNameBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            messageAlertCounter.Dismiss();
            ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_not_send_sms), 1, codeRequest);
        }
    };

    /**
     * Removes the stored name of the zone whose number and device id are in preferences. When no
     * name is stored, it still reports the name as removed, because nothing is left to delete.
     */
    private void deletetNameZone() {
        SharedPreferencesManager sdpm = SharedPreferencesManager.getInstance(this.activity);
        Random r = new Random();
        r.nextInt(10000);
        int id_device = sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE, 0);
        int number = sdpm.getInt(SharedPreferencesManager.Key.ZONE_WIRE_LESS_NUMBER, 0);
        if (DataBase.zoneWireLessDao.fetchZoneWireLess(id_device, number) != null) {
            if (DataBase.zoneWireLessDao.deleteZoneWireLessName(id_device, number)) {
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.wireless_zone_name_removed), 2, codeRequest);
            } else {
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.wireless_zone_name_could_not_be_deleted), 1, codeRequest);
            }
        } else {
            ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.wireless_zone_name_removed), 2, codeRequest);
        }
    }

    private void sendSMS(final int numberzone) {
        // timeOut is set before the message goes out, so a reply that arrives at once is already
        // accepted.
        timeOut = true;
        messageAlertCounter.Progress(activity);
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {

            @Override
            public void onfinish() {
                // When the counter runs out, later replies no longer count as answers, and an
                // error dialog asks the user to try again.
                timeOut = false;
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.an_error_occurred_please_try_again)
                        , 1, codeRequest);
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
        smsManager.setKEY_BROADCAST("SMS_SENT_CLEAR_ZONE_WIRE_LESS_NAME");
        smsManager.sendSMS(number(), message(numberzone));
    }

    private String number() {
        // Also writes the current number into the shared Constant field, so other code that reads
        // it sees this target.
        Constant.DEVICE_NUMBER_SEND_SMS = new Util().getCurrentPhoneNumber(activity);
        return Constant.DEVICE_NUMBER_SEND_SMS;
    }

    private String message(int numberzone) {
        // With stored password P and code 45 this builds *P*70*45#.
        return "*" + sdpm.getString(Key.ACTIVE_PASSWORD_DEVICE)
                + "*70*" + numberzone + "#";
    }

    private void sendBroadCastSumbitClearZoneWireLessName() {

        // Sends a local broadcast with no extras, for any receiver that listens for this action,
        // after the device confirms the clear.
        Intent localIntent = new Intent("RECIVER_SUBMIT_CLEAR_ZONE_WIRE_LESS_NAME");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(localIntent);
    }
}
