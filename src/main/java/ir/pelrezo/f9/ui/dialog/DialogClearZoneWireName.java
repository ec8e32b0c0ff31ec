/*
 * Confirmation dialog that, on OK, sends an SMS command to the number returned by Util to clear
 * one wired zone's name. It then waits for the SMS reply before deleting that name locally.
 * sendSMS sets timeOut and starts a MessageAlertCounter countdown. The reply receiver acts only
 * while timeOut holds, and the countdown's finish clears it. Both receivers are registered in
 * onStart and unregistered in onStop, so replies are seen only while the dialog is started. On the
 * expected reply the dialog broadcasts a submit action, deletes the stored name through
 * DataBase.zoneWireDao and closes.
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
import ir.pelrezo.f9.sms.SmsManager;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.MessageAlertCounter;
import ir.pelrezo.f9.utility.Util;

import java.util.Random;

import javax.annotation.Nonnull;

public class DialogClearZoneWireName extends Dialog {

    private final String TAG = getClass().getName();
    /**
     * True from sendSMS until the reply receiver accepts the expected reply or "Wrong code.", or
     * until the countdown finishes; replies arriving while it is false just close the dialog.
     */
    private boolean timeOut = false;

    private MessageAlertCounter messageAlertCounter;
    /**
     * Fresh random value from 0 to 99999 on each OK press, handed to every result dialog shown for
     * that attempt.
     */
    private int codeRequest;
    private final Activity activity;
    /**
     * Starts at 30 and has the stored ZONE_WIRE_NUMBER added once in onCreate, so zone 3 gives 33;
     * the same value goes into the SMS and into the expected reply text.
     */
    private int numberZoneWireSendSms = 30;

    @BindView(R.id.btn_ok_dia_clear_zone_wire)
    Button btn_Ok;
    @BindView(R.id.btn_cancel_dia_clear_zone_wire)
    Button btn_cancel;

    private SharedPreferencesManager sdpm;


    public DialogClearZoneWireName(@Nonnull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_clear_zone_wire_name);
        ButterKnife.bind(this);

        sdpm = SharedPreferencesManager.getInstance(activity);

        messageAlertCounter = new MessageAlertCounter(activity);
        // Summed only here, so a ZONE_WIRE_NUMBER changed after the dialog is created is seen by
        // the OK check but not by this value.
        numberZoneWireSendSms = numberZoneWireSendSms + sdpm.getInt(SharedPreferencesManager.Key.ZONE_WIRE_NUMBER,0);

        // This string is also the action filtered in onStart and the extra key read in
        // getZoneWireNameBroadcastReceiver, so all three must stay identical.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_CLEAR_ZONE_WIRE_NAME");

        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Random r = new Random();
                codeRequest = r.nextInt(100000);

                int numberZoneWire = sdpm.getInt(SharedPreferencesManager.Key.ZONE_WIRE_NUMBER,0);

                // A stored zone of 0, the default when the key is missing, makes the tap do
                // nothing and leaves the dialog open.
                if (numberZoneWire > 0){
                    sendSMS(numberZoneWireSendSms);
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
        // Paired with the unregister calls in onStop; a reply broadcast while the dialog is
        // stopped is not delivered here.
        LocalBroadcastManager.getInstance(activity).registerReceiver(
                getZoneWireNameBroadcastReceiver,
                new IntentFilter("SMS_RECIVER_CLEAR_ZONE_WIRE_NAME"));

        LocalBroadcastManager.getInstance(activity).registerReceiver(
                getmSmsSentZoneWireNameBroadcastReceiver,
                new IntentFilter("SMS_SENT_CLEAR_ZONE_WIRE_NAME"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getZoneWireNameBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmSmsSentZoneWireNameBroadcastReceiver);
    }

    /**
     * Acts on a reply only while timeOut is true, meaning a send is pending and the countdown has
     * not finished. The flag is cleared by the reply it handles, so that reply is not handled twice.
     */
    private final BroadcastReceiver getZoneWireNameBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The reply text travels in an extra whose key equals the action name.
            String dataInbox = intent.getExtras().getString("SMS_RECIVER_CLEAR_ZONE_WIRE_NAME");

            // With numberZoneWireSendSms at 33 the accepted reply is exactly "Your SMS Number 33
            // deleted."; any other text except "Wrong code." is ignored while a send is pending.
            String message = "Your SMS Number " + numberZoneWireSendSms + " deleted.";
            if (timeOut) {
                if (dataInbox.equals(message)) {
                    timeOut = false;
                    // The submit broadcast goes out before the local delete and before the dialog
                    // closes.
                    sendBroadCastSumbitClearZoneWireName();
                    deletetNameZone();
                    messageAlertCounter.Dismiss();
                    dismiss();
                    ir.pelrezo.f9.utility.Dialog.show(activity, dataInbox, 2, codeRequest);
                }else if (dataInbox.equals("Wrong code.")){
                    timeOut = false;
                    messageAlertCounter.Dismiss();
                    dismiss();
                    ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.operation_was_not_successful_try_again), 1, codeRequest);
                }
            } else {
                // With no send pending (never sent, or countdown already finished), any reply
                // closes the counter and the dialog.
                messageAlertCounter.Dismiss();
                dismiss();
            }
        }
    };

    /**
     * Fires on the action set on SmsManager in sendSMS; it stops the counter and shows the
     * not-sent message but leaves timeOut and this dialog as they are.
     */
    private final BroadcastReceiver getmSmsSentZoneWireNameBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
                messageAlertCounter.Dismiss();
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_not_send_sms), 1, codeRequest);

        }
    };

    /**
     * Deletes the name stored for the current ID_DEVICE and ZONE_WIRE_NUMBER pair, and shows the
     * success message also when no row exists, since then there is nothing left to clear.
     */
    private void deletetNameZone(){

        SharedPreferencesManager sdpm = SharedPreferencesManager.getInstance(activity);


        Random rand = new Random();
        int num = rand.nextInt(10000);
        int id_divice = sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE, 0);

        int zone_Wire = sdpm.getInt(SharedPreferencesManager.Key.ZONE_WIRE_NUMBER, 0);

        if (DataBase.zoneWireDao.fetchZoneWire(id_divice, zone_Wire) != null) {
            boolean updatet = DataBase.zoneWireDao.deleteZoneWireName(id_divice, zone_Wire);
            if (updatet) {
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.zone_name_was_deleted_by_wire),2,codeRequest);
            } else {
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.zone_name_could_not_be_deleted_try_again),1,codeRequest);
            }
        }else {
            ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.zone_name_was_deleted_by_wire),2,codeRequest);
        }
    }

    private void sendSMS(int wireNumber) {
        // Set before the countdown and the send, so a reply arriving at once is already accepted.
        timeOut = true;
        messageAlertCounter.Progress(activity);
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void ontick() {
            }

            @Override
            public void onfinish() {
                // After this a late reply no longer deletes anything; it only closes the dialog
                // through the receiver's else branch.
                timeOut = false;
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.an_error_occurred_please_try_again), 1, codeRequest);
            }

            @Override
            public void onbackPress() {
            }
        });
        SmsManager smsManager = new SmsManager(activity);
        // Must match the filter registered for getmSmsSentZoneWireNameBroadcastReceiver in onCreate.
        smsManager.setKEY_BROADCAST("SMS_SENT_CLEAR_ZONE_WIRE_NAME");
        smsManager.sendSMS(number(), message(wireNumber));
    }
    /**
     * Looks up the target number through Util and, as a side effect, stores it in the static
     * Constant.DEVICE_NUMBER_SEND_SMS before returning it.
     */
    private String number() {
        Util util = new Util();
        Constant.DEVICE_NUMBER_SEND_SMS = util.getCurrentPhoneNumber( activity );
        return Constant.DEVICE_NUMBER_SEND_SMS;
    }
    private String message(int wireNumber) {
        String passwordDivice = sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE);
        // With password 1234 and wire number 33 this builds "*1234*70*33#".
        return "*" + passwordDivice + "*" + "70*" + wireNumber + "#";
    }

    /**
     * Tells components registered on LocalBroadcastManager for this action that the clear
     * succeeded; the intent carries no extras.
     */
    private void sendBroadCastSumbitClearZoneWireName() {
        Intent intent = new Intent("RECIVER_SUBMIT_CLEAR_ZONE_WIRE_NAME");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }
}
