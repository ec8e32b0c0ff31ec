/*
 * A confirmation dialog that asks the device, by SMS, to delete a section's name, and then removes
 * the stored section name once the device confirms. onCreate turns the stored section number into
 * a command code, and the OK button passes it to sendSMS. sendSMS sets timeOut, starts the
 * progress counter and sends "*password*70*code#". onStart registers the reply and sent receivers,
 * and onStop unregisters them. The reply receiver expects the text "Your SMS Number code deleted."
 * built from the same code. timeOut is shared by sendSMS, the reply receiver and the counter's
 * onfinish.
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

public class DialogClearSectionsName extends Dialog {

    private final String TAG = getClass().getName();

    @BindView(R.id.btn_ok_dia_clear_sections)
    Button btn_Ok;

    @BindView(R.id.btn_cancel_dia_clear_sections)
    Button btn_cancel;

    private final Activity activity;

    private boolean timeOut = false;

    private MessageAlertCounter messageAlertCounter;
    /**
     * Base offset of 50. onCreate replaces it with the code actually sent.
     */
    private int numberSectionSendSms = 50;


    /**
     * Chosen anew on each OK press and passed to every Dialog.show call here.
     */
    private int codeRequest;

    private SharedPreferencesManager sdpm;


    // Activity must be passed in
    public DialogClearSectionsName(@Nonnull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_clear_sections_name);

        ButterKnife.bind(this);

        sdpm = SharedPreferencesManager.getInstance(activity);
        messageAlertCounter = new MessageAlertCounter(activity);

        // Records the action name that the reply receiver is registered under in onStart.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_CLEAR_SECTIONS_NAME");

        // A stored section number of 0 maps to 55. Any other number n maps to 50 + n, so section 2
        // gives 52.
        if (sdpm.getInt(SharedPreferencesManager.Key.SECTIONS_NUMBER) == 0) {
            numberSectionSendSms = 55;
        } else
            numberSectionSendSms = numberSectionSendSms + sdpm.getInt(SharedPreferencesManager.Key.SECTIONS_NUMBER);

        btn_Ok.setOnClickListener(view -> {
            Random rand = new Random();
            codeRequest = rand.nextInt(100000);

            // Uses the field computed in onCreate, unlike the remote dialog, which rereads the
            // preference.
            if (numberSectionSendSms > 0)
                sendSMS(numberSectionSendSms);
        });

        btn_cancel.setOnClickListener(view -> DialogClearSectionsName.this.dismiss());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Both receivers are active only between onStart and onStop.
        LocalBroadcastManager.getInstance(activity).registerReceiver(getSectionBroadcastReceiver,
                new IntentFilter("SMS_RECIVER_CLEAR_SECTIONS_NAME"));

        LocalBroadcastManager.getInstance(activity).registerReceiver(getmSmsSentSectionBroadcastReceiver,
                new IntentFilter("SMS_SENT_CLEAR_SECTIONS_NAME"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getSectionBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmSmsSentSectionBroadcastReceiver);
    }

    private final BroadcastReceiver getSectionBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getExtras().getString("SMS_RECIVER_CLEAR_SECTIONS_NAME");
            // There is no zero padding here, which matches message(). Code 52 expects "Your SMS
            // Number 52 deleted.".
            String st = "Your SMS Number " + numberSectionSendSms + " deleted.";

            if (timeOut) {
                if (message.equals(st)) {
                    timeOut = false;
                    // The submit broadcast goes out first. deletetSectionsName then shows its own
                    // result dialog, and the device's reply text follows as a second dialog.
                    sendBroadCastSumbitClearSectionsName();
                    deletetSectionsName();
                    messageAlertCounter.Dismiss();
                    DialogClearSectionsName.this.dismiss();
                    ir.pelrezo.f9.utility.Dialog.show(activity, message, 2, codeRequest);
                } else if (message.equals("Wrong code.")) {
                    timeOut = false;
                    messageAlertCounter.Dismiss();
                    DialogClearSectionsName.this.dismiss();
                    ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.operation_was_not_successful_try_again), 1, codeRequest);
                }

            } else {
                // A reply with no pending request closes the counter and this dialog without
                // changing stored data.
                messageAlertCounter.Dismiss();
                DialogClearSectionsName.this.dismiss();
            }
        }
    };
    private final BroadcastReceiver getmSmsSentSectionBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            messageAlertCounter.Dismiss();
            // Closes the counter but keeps this dialog open.
            ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_not_send_sms), 1, codeRequest);
        }
    };

    /**
     * Uses the raw SECTIONS_NUMBER, not the offset code that was sent, as the database key. A
     * missing row is reported like a successful delete.
     */
    private void deletetSectionsName() {
        SharedPreferencesManager sdpm = SharedPreferencesManager.getInstance(activity);

        int idDevice = sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE, 0);
        int numberSections = sdpm.getInt(SharedPreferencesManager.Key.SECTIONS_NUMBER, 0);

        if (DataBase.sectionsDao.fetchSections(idDevice, numberSections) != null) {
            boolean delete = DataBase.sectionsDao.deleteSectionsName(idDevice, numberSections);
            if (delete) {
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.section_name_deleted), 2, codeRequest);
            } else {
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.section_name_could_be_deleted_try_again), 1, codeRequest);
            }
        } else {
            ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.section_name_deleted), 2, codeRequest);
        }
    }

    ////////////////////////////////////////////////////////// SMS

    private void sendSMS(int number) {
        // The flag is raised before sending so that an early reply is accepted.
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
                // The countdown ended unanswered. Clearing the flag means later replies only close
                // the dialogs.
                timeOut = false;
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.an_error_occurred_please_try_again), 1, codeRequest);
            }
        });
        SmsManager sm = new SmsManager(activity);
        // This action must match the sent filter registered in onStart.
        sm.setKEY_BROADCAST("SMS_SENT_CLEAR_SECTIONS_NAME");
        sm.sendSMS(number(), message(number));
    }

    private String number() {
        Util u = new Util();
        // Also stores the number in the global Constant.DEVICE_NUMBER_SEND_SMS.
        Constant.DEVICE_NUMBER_SEND_SMS = u.getCurrentPhoneNumber(activity);
        return Constant.DEVICE_NUMBER_SEND_SMS;
    }

    private String message(int number) {
        // With password abc and code 52, the command is "*abc*70*52#".
        return "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE) + "*70*" + number + "#";
    }

    private void sendBroadCastSumbitClearSectionsName() {
        // Tells other local listeners that a section name was cleared after a confirmed reply.
        Intent intent = new Intent("RECIVER_SUBMIT_CLEAR_SECTIONS_NAME");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

}
