/*
 * Lets the user rename one remote by sending an SMS command to the device and waiting for the
 * device's SMS reply. The OK click checks the name, picks a new request code and calls sendSMS.
 * sendSMS starts the progress counter, sets the timeOut flag and sends the text built by message
 * and escapeUnicodeText. Replies arrive as local broadcasts, registered in onStart and removed in
 * onStop. Only a reply that matches the expected confirmation saves the name to the database and
 * announces it in a further broadcast. The timeOut flag is shared state between the counter's
 * finish callback and the reply receiver.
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
import ir.pelrezo.f9.db.table.remote.Remote;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.sms.SmsManager;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.MessageAlertCounter;
import ir.pelrezo.f9.utility.Util;

import java.util.Formatter;
import java.util.Random;

import javax.annotation.Nonnull;

public class DialogChangeRemoteName extends Dialog {
    @BindView(R.id.et_dia_remote_enter_name)
    EditText et_name_remote;
    @BindView(R.id.tv_remote)
    TextView textView;
    @BindView(R.id.btn_ok_dia_remote_enter_name)
    Button btn_Ok;
    @BindView(R.id.btn_cancel_dia_remote_enter_name)
    Button btn_cancel;
    private SharedPreferencesManager sdpm;
    private MessageAlertCounter messageAlertCounter;
    /**
     * codeRequest is drawn again on each OK click and passed to every alert shown for that
     * attempt.
     */
    private int usertype, id_device, codeRequest;
    private final String TAG = getClass().getName();
    /**
     * Set to true when a command is sent. The counter's onfinish callback or the first reply sets
     * it back to false, so at most one outcome is handled per send.
     */
    private boolean timeOut = false;
    /**
     * Holds the remote slot number used both in the outgoing command and in the expected
     * confirmation text. It starts at 0 and is increased by the stored REMOTE_NUMBER in onCreate.
     */
    private int numberRemoteSendSms = 0;
    /**
     * hexDigits and hexText are working buffers for escapeUnicodeText, and that method resets both
     * at the start of every call.
     */
    private String hexDigits = "";
    private String hexText = "";
    /**
     * Captured when OK is clicked. insertRemoteName and the submit broadcast use this value, so
     * later edits to the text field do not change what gets saved.
     */
    private String remoteName = "";
    private Activity activity;

    public DialogChangeRemoteName(@Nonnull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_remote_change_name);
        ButterKnife.bind(this);
        sdpm = SharedPreferencesManager.getInstance(activity);
        messageAlertCounter = new MessageAlertCounter(activity);
        usertype = sdpm.getInt(SharedPreferencesManager.Key.ACTIVE_USER_TYPE, 0);
        id_device = sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE, 0);

        // Records in preferences the same action string that getRemoteNameBroadcastReceiver is
        // registered on in onStart.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_CHANGE_REMOTE_NAME");
        numberRemoteSendSms += sdpm.getInt(SharedPreferencesManager.Key.REMOTE_NUMBER);
        // The title is the rename label followed by the stored remote number. For example, remote
        // 3 shows the label followed by "3".
        textView.setText(activity.getResources().getString(R.string.rename_remote)+sdpm.getInt(SharedPreferencesManager.Key.REMOTE_NUMBER, 0));
        btn_Ok.setOnClickListener(v -> {
            if (validation(et_name_remote.getText().toString())) {
                remoteName = et_name_remote.getText().toString();
                // A fresh random code in 0..99999 is drawn before sending, so all later alerts for
                // this attempt share it.
                codeRequest = new Random().nextInt(100000);
                sendSMS(et_name_remote.getText().toString());
            } else {
                codeRequest = new Random().nextInt(100000);
                // Reached when validation rejects the text, which means it is empty or longer than
                // 10 characters.
                ir.pelrezo.f9.utility.Dialog.show(activity,activity.getResources().getString(R.string.remote_name_must_be_at_least_1_letter_long), 1, codeRequest);
            }
        });
        btn_cancel.setOnClickListener(v -> DialogChangeRemoteName.this.dismiss());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Receivers listen only between onStart and onStop. A reply or send-failure broadcast that
        // arrives after the dialog stops is not seen here.
        LocalBroadcastManager.getInstance(activity).registerReceiver(getRemoteNameBroadcastReceiver, new IntentFilter("SMS_RECIVER_CHANGE_REMOTE_NAME"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(getmSmsSentRemoteNameBroadcastReceiver, new IntentFilter("SMS_SENT_CHANGE_REMOTE_NAME"));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getRemoteNameBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmSmsSentRemoteNameBroadcastReceiver);
        super.onStop();
    }

    private Boolean validation(String name) {
        // Accepts 1 to 10 UTF-16 units. "" fails, "Garage" passes, and an 11-character name fails.
        return !(name.length() < 1 || name.length() > 10);
    }

    private void insertRemoteName() {
        SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance(activity);
        Random random = new Random();
        // The random id in 0..9999 is used only when a new row is created. An existing row keeps
        // its id.
        int idRemote = random.nextInt(10000);
        int id_device = sharedPreferencesManager.getInt(SharedPreferencesManager.Key.ID_DEVICE, 0);
        int remoteNumber = sharedPreferencesManager.getInt(SharedPreferencesManager.Key.REMOTE_NUMBER, 0);
        String last_active_numberPhone = sharedPreferencesManager.getString(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE, "");
        // The lookup uses the device id, the remote number and the new name. An update therefore
        // happens only when a row already matches all three.
        Remote remote = DataBase.remoteDao.fetchRemote(id_device, remoteNumber, remoteName);
        if (remote == null) {
            Remote remote1 = new Remote(id_device, idRemote, remoteNumber, remoteName, last_active_numberPhone);
            DataBase.remoteDao.addRemote(remote1);
        } else {
            // Rebuilds the row from the existing record's keys, replacing the name and the active
            // phone number.
            Remote remote1 = new Remote(remote.idDevice, remote.idRemote, remote.remoteNumber, remoteName, last_active_numberPhone);
            DataBase.remoteDao.updateRemote(remote1);
        }
    }

    private void sendSMS(String name) {
        // Must be set before the reply can arrive, because the reply receiver acts on the reply
        // only while this flag is true.
        timeOut = true;
        messageAlertCounter.Progress(activity);
        // The listener is set through a static setter, so the latest registration replaces any
        // earlier one.
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void ontick() {
            }

            @Override
            public void onfinish() {
                // On counter expiry the flag is cleared, so a late reply falls into the receiver's
                // else branch and just closes the dialog.
                timeOut = false;
                ir.pelrezo.f9.utility.Dialog.show(activity,activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, codeRequest);
            }

            @Override
            public void onbackPress() {
            }
        });
        SmsManager smsManager = new SmsManager(activity);
        // This action string matches the filter of getmSmsSentRemoteNameBroadcastReceiver, so send
        // results reach that receiver.
        smsManager.setKEY_BROADCAST("SMS_SENT_CHANGE_REMOTE_NAME");
        smsManager.sendSMS(number(), message(name));
    }

    private String number() {
        // Side effect: the static Constant.DEVICE_NUMBER_SEND_SMS is overwritten with the current
        // number before that number is returned.
        Constant.DEVICE_NUMBER_SEND_SMS = new Util().getCurrentPhoneNumber(activity);
        return Constant.DEVICE_NUMBER_SEND_SMS;
    }

    private String message(String name) {
        String message = "";
        // Slot numbers below 10 are zero-padded to two digits. For example, slot 3 with name "A"
        // gives "*" + password + "*71*03*041#", and slot 12 gives "*71*12*".
        if (numberRemoteSendSms < 10) {
            message = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*71*0" + numberRemoteSendSms + "*" + escapeUnicodeText(name) + "#";
        } else {
            message = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*71*" + numberRemoteSendSms + "*" + escapeUnicodeText(name) + "#";
        }
        return message;
    }

    // Encodes every character as its hex code unit, dropping the first hex digit
    private String escapeUnicodeText(String input) {
        hexDigits = "";
        hexText = "";
        StringBuilder b = new StringBuilder(input.length());
        Formatter f = new Formatter(b);
        for (char c : input.toCharArray()) {
            if (c < '\0') {
                b.append(c);
            } else {
                f.format("\\u%04x", (int) c);
            }
        }
        String[] strings = b.toString().split("u");
        for (String str : strings) {
            if (str != null) {
                if (str.length() > 3) {
                    hexDigits = str.replace("\\", "");
                    // After the backslash is removed, the leading digit is dropped. "0041" becomes
                    // "041" and "0062" becomes "062", so "Ab" yields "041062".
                    hexDigits = hexDigits.substring(1);
                    hexText = hexText + hexDigits;
                }
            }
        }

        // Upper-casing affects only the letters a to f in the hex. For example, "é" (00e9) yields
        // "0E9".
        return hexText.toUpperCase();
    }

    private void sendBroadCastSumbitChangeRemoteName() {
        // Notifies other local listeners of the new name under the extra key "RemoteName". This is
        // sent only after a confirmed change.
        Intent intent1 = new Intent("RECIVER_SUBMIT_CHANGE_REMOTE_NAME");
        intent1.putExtra("RemoteName", remoteName);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent1);
    }

    private final BroadcastReceiver getRemoteNameBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // getExtras is called outside the try block. A null string extra, however, fails
            // inside the try at the equals calls and shows the retry alert.
            String receiverSMS = intent.getExtras().getString("SMS_RECIVER_CHANGE_REMOTE_NAME");
            try {
                String successFullyResult = "";
                // The expected confirmation uses the same zero padding as message. For example,
                // slot 3 expects "Your SMS Number 03 changed.".
                if (numberRemoteSendSms < 10) {
                    successFullyResult = "Your SMS Number 0" + numberRemoteSendSms + " changed.";
                } else {
                    successFullyResult = "Your SMS Number " + numberRemoteSendSms + " changed.";
                }
                // Clears the flag on any reply. A reply that is neither the confirmation nor
                // "Wrong code." leaves the progress and dialog open with no alert.
                if (timeOut) {
                    timeOut = false;
                    if (receiverSMS.equals(successFullyResult)) {
                        String massage = activity.getResources().getString(R.string.remote_name_changed_successfully);
                        insertRemoteName();
                        sendBroadCastSumbitChangeRemoteName();
                        messageAlertCounter.Dismiss();
                        dismiss();
                        ir.pelrezo.f9.utility.Dialog.show(activity, massage, 2, codeRequest);
                    } else if (receiverSMS.equals("Wrong code.")) {
                        messageAlertCounter.Dismiss();
                        dismiss();
                        ir.pelrezo.f9.utility.Dialog.show(activity,activity.getResources().getString(R.string.alert_dialog_message_wrong_code), 1, codeRequest);
                    }
                } else {
                    timeOut = false;
                    messageAlertCounter.Dismiss();
                    dismiss();
                }

            } catch (Exception e) {
                ir.pelrezo.f9.utility.Dialog.show(activity,activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, codeRequest);
                e.printStackTrace();
            }
        }
    };
    private final BroadcastReceiver getmSmsSentRemoteNameBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast on the send-result action is treated as a failure to send. The
            // intent's contents are not examined.
            messageAlertCounter.Dismiss();
            ir.pelrezo.f9.utility.Dialog.show(activity,activity.getResources().getString(R.string.alert_dialog_message_not_send_sms), 1, codeRequest);
        }
    };
}
