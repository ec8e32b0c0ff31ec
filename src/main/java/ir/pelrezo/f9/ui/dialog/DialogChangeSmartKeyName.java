/*
 * Asks for a new smart-key name, sends it to the device by SMS and saves it only after the device
 * confirms. OK builds a message from the stored password, a slot number derived in onCreate and a
 * hex form of the name, sets timeOut and starts a countdown. Replies arrive as local broadcasts
 * while the dialog is started. An exact confirmation stores the name in the database, announces it
 * with another broadcast and closes the dialog, and a wrong-code reply shows an error. The click
 * path, the countdown listener and the reply receiver all share timeOut, which says whether a
 * reply is still awaited.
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
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.smart.Smart;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.sms.SmsManager;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.MessageAlertCounter;
import ir.pelrezo.f9.utility.Util;

import java.util.Formatter;
import java.util.Random;

public class DialogChangeSmartKeyName extends Dialog {
    @BindView(R.id.et_smartkey_dia_change_name)
    EditText et_name_smartkey;
    @BindView(R.id.tv_smart_key)
    TextView textView;
    @BindView(R.id.btn_ok_dia_smartkey)
    Button btn_Ok;
    @BindView(R.id.btn_cancel_dia_smartkey)
    Button btn_cancel;
    private final String TAG = getClass().getName();
    private SharedPreferencesManager sdpm;
    private Activity activity;
    private int codeRequest;
    private MessageAlertCounter messageAlertCounter;
    /**
     * True from sending until a reply or the end of the countdown; the reply receiver accepts an
     * answer only while it is set.
     */
    boolean timeOut = false;
    /**
     * Working buffers for escapeUnicodeText, reset at the start of each call.
     */
    private String hexDigits = "";
    private String hexText = "";
    /**
     * Name taken when OK is pressed; only the submit broadcast reads it.
     */
    private String smartName = "";
    /**
     * Base of the slot number in the message; onCreate adds the stored key number to it.
     */
    private int smartKeyNumberSendSms = 60;

    public DialogChangeSmartKeyName(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    private BroadcastReceiver getSmartKeyNameBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The reply text travels in an extra whose key equals the action name.
            String body = intent.getExtras().getString("SMS_RECIVER_SMART_KEY_NAME");
            // For slot 62 this is exactly "Your SMS Number 62 changed."; any other wording does
            // not count as a confirmation.
            String confirm = "Your SMS Number " + smartKeyNumberSendSms + " changed.";
            // timeOut is cleared before the reply is examined, so any later reply falls into the
            // closing branch.
            if (timeOut) {
                timeOut = false;
                if (body.equals(confirm)) {
                    String confirmCodeRecived = activity.getResources().getString(R.string.rename_smart_key_successful);
                    // Stores the name first, then announces it, then closes the countdown and this
                    // dialog before showing the success message.
                    insertSmartKeyName();
                    sendBroadCastSumbitChangeSmartName();
                    messageAlertCounter.Dismiss();
                    dismiss();
                    ir.pelrezo.f9.utility.Dialog.show(activity, confirmCodeRecived, 2, codeRequest);

                } else if (body.equals("Wrong code.")) {
                    // Reached only on the exact reply "Wrong code."; any other reply while pending
                    // matches neither branch and leaves the dialog and countdown open.
                    messageAlertCounter.Dismiss();
                    dismiss();
                    ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_wrong_code), 1, codeRequest);
                }

            } else {
                // A reply that arrives after the countdown ended, or with no request pending, just
                // closes the countdown and the dialog.
                timeOut = false;
                messageAlertCounter.Dismiss();
                dismiss();
            }
        }
    };

    private BroadcastReceiver getmSmsSentSmartKeyNameBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Listens for the action that sendSMS passes to setKEY_BROADCAST; timeOut stays set,
            // so a later reply is still accepted.
            messageAlertCounter.Dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_change_smart_key_name);
        ButterKnife.bind(this);
        sdpm = SharedPreferencesManager.getInstance(activity);
        messageAlertCounter = new MessageAlertCounter(activity);
        // Stores the action name that the reply receiver listens for; it also serves as the extra
        // key read in onReceive.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_SMART_KEY_NAME");
        // A stored key number k gives 60 + k here.
        smartKeyNumberSendSms += sdpm.getInt(SharedPreferencesManager.Key.SMART_KEY_NUMBER);
        // A stored number of 1 gives 61, which becomes slot 85 and shows the rename-all label.
        if (smartKeyNumberSendSms == 61) {
            smartKeyNumberSendSms = 85;
            textView.setText(R.string.rename_all_smart_key);
        } else {
            // For any other number the slot is 59 + k and the label shows k - 1; a stored 3 gives
            // slot 62 and label 2.
            smartKeyNumberSendSms = smartKeyNumberSendSms - 1;
            textView.setText(activity.getResources().getString(R.string.rename) + (sdpm.getInt(SharedPreferencesManager.Key.SMART_KEY_NUMBER) - 1) + " خروجی هوشمند ");
        }
        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (validation(et_name_smartkey.getText().toString())) {
                    // codeRequest is a random value passed to the result dialogs shown later.
                    codeRequest = new Random().nextInt(100000);
                    smartName = et_name_smartkey.getText().toString();
                    codeRequest = new Random().nextInt(100000);
                    sendSMS(et_name_smartkey.getText().toString());
                } else {
                    codeRequest = new Random().nextInt(100000);
                    // An empty name sends nothing and shows an alert instead.
                    ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.least_one_charact_in_name_smart_key), 1, codeRequest);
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
        // Replies and sent notices reach the dialog only between onStart and onStop.
        LocalBroadcastManager.getInstance(activity).registerReceiver(getSmartKeyNameBroadcastReceiver, new IntentFilter("SMS_RECIVER_SMART_KEY_NAME"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(getmSmsSentSmartKeyNameBroadcastReceiver, new IntentFilter("SMS_SENT_SMART_KEY_NAME"));
    }

    @Override
    protected void onStop() {
        // Unregistering here stops a stopped dialog from reacting to replies.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getSmartKeyNameBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmSmsSentSmartKeyNameBroadcastReceiver);
        super.onStop();
    }

    private Boolean validation(String name) {
        // Accepts any non-empty text; there is no upper length limit here.
        if (name.length() > 0) return true;
        else return false;

    }

    /**
     * Runs only on a confirmed reply and reads the name from the text field at that moment.
     */
    private void insertSmartKeyName() {

        SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance(activity);
        // Random id used only when a new row has to be created.
        int idSmart = new Random().nextInt(10000);
        int id_device = sharedPreferencesManager.getInt(SharedPreferencesManager.Key.ID_DEVICE, 0);
        int smartKeyId = sharedPreferencesManager.getInt(SharedPreferencesManager.Key.SMART_KEY_NUMBER, 0);
        String active_number_device = sharedPreferencesManager.getString(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE, "");
        // Looks up the active device's row by the stored key number, not by the slot number sent in the SMS.
        Smart smart = DataBase.smartDao.fetchSmart(id_device, smartKeyId);
        // If no row exists, a new one is added; otherwise the existing ids are kept and only the
        // name and phone number are replaced.
        if (smart == null) {
            Smart smart1 = new Smart(id_device, idSmart, smartKeyId, et_name_smartkey.getText().toString(), active_number_device);
            DataBase.smartDao.addSmart(smart1);
        } else {
            Smart smart1 = new Smart(smart.idDevice, smart.idSmart, smart.smartNumber, et_name_smartkey.getText().toString(), active_number_device);
            DataBase.smartDao.updateSmart(smart1);
        }
    }

    private void sendSMS(String name) {
        // Set before sending, so a reply that arrives quickly is still accepted.
        timeOut = true;
        messageAlertCounter.Progress(activity);
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void onfinish() {
                // Once the countdown ends, later replies go to the receiver's closing branch.
                timeOut = false;

            }

            @Override
            public void ontick() {
            }

            @Override
            public void onbackPress() {
            }
        });
        SmsManager smsManager = new SmsManager(activity);
        // This action name matches the filter for the sent-notice receiver registered in onStart.
        smsManager.setKEY_BROADCAST("SMS_SENT_SMART_KEY_NAME");
        smsManager.sendSMS(number(), message(name));
    }

    private String number() {
        // Also stores the number in the shared Constant field as a side effect.
        Constant.DEVICE_NUMBER_SEND_SMS = new Util().getCurrentPhoneNumber(activity);
        return Constant.DEVICE_NUMBER_SEND_SMS;
    }

    private String message(String name) {
        // For slot 62 and the name AB this gives *<password>*71*62*041042#.
        return "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*71*" + smartKeyNumberSendSms + "*" + escapeUnicodeText(name) + "#";
    }


    // Writes every character as its 4-digit hex code, drops the first digit of each and joins them in upper case
    private String escapeUnicodeText(String input) {
        // Clears the fields so text from an earlier call does not carry over.
        hexDigits = "";
        hexText = "";

        StringBuilder builder = new StringBuilder(input.length());
        Formatter formatter = new Formatter(builder);
        for (char c : input.toCharArray()) {
            if (c < 0)
                builder.append(c);
            else
                formatter.format("\\u%04x", (int) c);
        }
        String escape = builder.toString();

        // Splitting on u works because hex digits never contain it; for AB the pieces are a lone
        // backslash, 0041 followed by a backslash, and 0042.
        String[] parts = escape.split("u");
        for (String s : parts) {
            // Pieces of three characters or fewer, such as the lone leading backslash, are
            // skipped.
            if (s != null && s.length() > 3) {
                hexDigits = s.replace("\\", "");
                // Drops the first of the four digits, so each character adds exactly three digits:
                // AB becomes 041042.
                hexDigits = hexDigits.substring(1, hexDigits.length());
                hexText += hexDigits;
            }
        }
        return hexText.toUpperCase();
    }

    private void sendBroadCastSumbitChangeSmartName() {
        Intent intent = new Intent("RECIVER_SUBMIT_CHANGE_SMART_KEY_NAME");
        // Uses the name captured at the OK click, not the current field text.
        intent.putExtra("SmartKeyName", smartName);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }
}
