/*
 * Shows a confirm dialog that sends the device an SMS command built from the stored output number,
 * then waits for the reply. On the exact expected reply it broadcasts a submit intent and deletes
 * that output's name from the local database. Tapping OK chooses the number, starts a progress
 * countdown and sends; timeOut marks that a reply is awaited until the reply or the countdown's
 * finish clears it. Receivers registered between onStart and onStop handle the reply and the
 * sent-status broadcast.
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

public class DialogClearOutputName extends Dialog {

    private final String TAG = this.getClass().getName();

    private final Activity activity;
    private SharedPreferencesManager sdpm;
    private MessageAlertCounter messageAlertCounter;
    private int codeRequest;
    private boolean timeOut = false;
    /**
     * Starts at 20, and onCreate adds the stored OUTPUT_NUMBER, so a stored 3 gives 23. A tap when
     * the stored number is 0 or less replaces it with 28. The same value is sent in the command
     * and is expected back in the reply text.
     */
    private int numberOutputSendSms = 20;

    @BindView(R.id.btn_ok_dia_clear_output)
    Button btn_Ok;

    @BindView(R.id.btn_cancel_dia_clear_output)
    Button btn_cancel;


    public DialogClearOutputName(@Nonnull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_clear_output_name);
        ButterKnife.bind(this);

        sdpm = SharedPreferencesManager.getInstance(activity);

        messageAlertCounter = new MessageAlertCounter(activity);


        // Added once here. The OK handler reads the preference again, so a later change alters
        // which branch runs but not this sum.
        numberOutputSendSms += sdpm.getInt(SharedPreferencesManager.Key.OUTPUT_NUMBER, 0);

        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_CLEAR_OUTPUT_NAME");


        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gives a value from 0 to 99999 for each tap, passed with the alerts this request
                // shows.
                codeRequest = new Random().nextInt(100000);
                // With a stored 0 the sum would be 20, but this branch sends 28 instead.
                if (sdpm.getInt(SharedPreferencesManager.Key.OUTPUT_NUMBER, 0) > 0) {
                    sendSMS(numberOutputSendSms);
                } else {
                    numberOutputSendSms = 28;
                    sendSMS(numberOutputSendSms);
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
        // Active only while the dialog is started; onStop removes both receivers.
        LocalBroadcastManager.getInstance(activity)
                .registerReceiver(getOutputNameBroadcastReceiver
                        , new IntentFilter("SMS_RECIVER_CLEAR_OUTPUT_NAME"));

        LocalBroadcastManager.getInstance(activity)
                .registerReceiver(getmSmsSentOutputNameBroadcastReceiver
                        , new IntentFilter("SMS_SENT_CLEAR_OUTPUT_NAME"));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getOutputNameBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmSmsSentOutputNameBroadcastReceiver);
        super.onStop();
    }

    /**
     * Runs only after a matching reply. It looks up the output for the stored device id and output
     * number and deletes its name. When no such row exists, the same success alert is shown and no
     * delete is tried.
     */
    private void deleteNameOutput() {
        final SharedPreferencesManager sdpm = SharedPreferencesManager.getInstance(activity);
        Random rand = new Random();

        rand.nextInt(10000);
        int idDevice = sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE, 0);
        int outputNumber = sdpm.getInt(SharedPreferencesManager.Key.OUTPUT_NUMBER, 0);

        if (DataBase.outputDao.fetchOutput(idDevice, outputNumber) != null) {
          boolean resultDelete = DataBase.outputDao.deleteOutputName(idDevice, outputNumber);
          if (resultDelete) {
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.output_name_deleted)
                        , 2, codeRequest);
            } else {
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.output_name_could_not_be_deleted)
                        , 1, codeRequest);
            }
        } else {
            ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.output_name_deleted)
                    , 2, codeRequest);
        }

    }


    /*
        send sms to Receiver
     */
    private void sendSMS(int numberOutput) {
        // Set before sending so the reply receiver checks the answer. Once onfinish clears it, a
        // late reply only closes the counter and the dialog.
        timeOut = true;
        messageAlertCounter.Progress(activity);
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void onfinish() {
                timeOut = false;
                ir.pelrezo.f9.utility.Dialog.show(activity
                        , activity.getResources().getString(R.string.an_error_occurred_please_try_again), 1, codeRequest);
            }

            @Override
            public void onbackPress() {

            }

            @Override
            public void ontick() {

            }
        });
        SmsManager sm = new SmsManager(activity);
        sm.setKEY_BROADCAST("SMS_SENT_CLEAR_OUTPUT_NAME");
        // The sent-status broadcast uses the action set on the line above, which the receiver
        // registered in onStart listens for.
        sm.sendSMS(number(), message(numberOutput));
    }


    private String number() {
        // The number from Util is also stored in the static Constant field, not just returned.
        Constant.DEVICE_NUMBER_SEND_SMS = new Util().getCurrentPhoneNumber(activity);
        return Constant.DEVICE_NUMBER_SEND_SMS;
    }

    private String message(int numberOutput) {
        // Builds "*" + password + "*70*" + number + "#"; for example, password 1234 and number 23
        // give *1234*70*23#.
        return "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE) + "*70*" + numberOutput + "#";
    }


    /*
   this is broadcast receiver for the clear output name response ...
    */
    private final BroadcastReceiver getOutputNameBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, final Intent intent) {
            Bundle bundle = intent.getExtras();

            String messageRes = bundle.getString("SMS_RECIVER_CLEAR_OUTPUT_NAME");
            // The expected reply is rebuilt from the number that was sent and must match exactly,
            // including case and the final dot; for example, 23 gives "Your SMS Number 23
            // deleted.".
            String message = "Your SMS Number " + numberOutputSendSms + " deleted.";
            Log.e(TAG, "message Res: " + messageRes + "   make message : " + message);
            if (timeOut) {
                // Any other reply text leaves the flag set and the progress counter and the
                // dialog open.
                if (messageRes.equals(message)) {
                    timeOut = false;
                    // The submit broadcast goes out and the database row is handled before the
                    // counter and dialog close; after that, the device's own text is shown.
                    sendBroadCastSumbitClearOutputName();
                    deleteNameOutput();
                    messageAlertCounter.Dismiss();
                    dismiss();
                    ir.pelrezo.f9.utility.Dialog.show(activity,
                            messageRes, 2, codeRequest);
                } else if (messageRes.equals("Wrong code.")) {
                    timeOut = false;
                    messageAlertCounter.Dismiss();
                    dismiss();
                    ir.pelrezo.f9.utility.Dialog.show(activity
                            , activity.getResources().getString(R.string.operation_was_not_successful_try_again)
                            , 1, codeRequest);
                }

            } else {
                // With no request awaited, any reply just closes the progress counter and the
                // dialog.
                messageAlertCounter.Dismiss();
                dismiss();
            }
        }
    };


    private final BroadcastReceiver getmSmsSentOutputNameBroadcastReceiver = new BroadcastReceiver() {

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


    /**
     * Sends an action-only intent with no extras to local listeners; the receiver calls this
     * before the database delete.
     */
    private void sendBroadCastSumbitClearOutputName() {
        Intent updateWireName_intent = new Intent("RECIVER_SUBMIT_CLEAR_OUTPUT_NAME");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(updateWireName_intent);
    }

}
