/*
 * Shows a two-field dialog that collects a new six-character device password, sends it to the
 * device as an SMS command and waits for the device's reply through local broadcasts. The OK click
 * validates both entries, then sendSMS sets the timeOut flag, starts the progress counter and
 * sends the text built by message. The reply receiver and the send-failure receiver act only while
 * timeOut is set and clear it when they do, so after one outcome, or after the counter's finish
 * callback clears it, later broadcasts are ignored. A recognised reply leads to updateDevice,
 * which stores the new password in the database and preferences. Both receivers are registered in
 * onStart and removed in onStop.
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
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.device.Device;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.sms.SendSMS;
import ir.pelrezo.f9.utility.MessageAlertCounter;

import java.util.Random;

import javax.annotation.Nonnull;

public class DialogChangePasswordDevice extends Dialog {


    @BindView(R.id.et_change_password_device_new_password_entry)
    EditText et_new_password_entry;

    @BindView(R.id.et_change_password_device_repeat_password_entry)
    EditText et_repeat_password_entry;

    @BindView(R.id.btn_ok_change_password_device)
    Button btn_Ok;

    @BindView(R.id.btn_cancel_change_password_device)
    Button btn_cancel;

    private Activity activity;
    private MessageAlertCounter messageAlertCounter;
    private SharedPreferencesManager sdpm;
    private Device device;
    private int usertype;
    /**
     * True from the moment sendSMS starts until the first outcome is handled; it is shared by both
     * receivers and the counter callback.
     */
    boolean timeOut = false;
    /**
     * Regenerated on every OK click as a value from 0 to 99999 and passed to every result dialog
     * shown afterwards.
     */
    private int codeRequest;

    /**
     * The activity is kept separately from the context because it supplies resources, preferences,
     * the broadcast manager and the host for result dialogs.
     */
    public DialogChangePasswordDevice(@Nonnull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_change_password_device);
        ButterKnife.bind(this);

        messageAlertCounter = new MessageAlertCounter(activity);
        sdpm = SharedPreferencesManager.getInstance(activity);
        usertype = sdpm.getInt(SharedPreferencesManager.Key.ACTIVE_USER_TYPE);
        // The stored row for the active device, whose id, user type and version fields are reused
        // when the password is written back in updateDevice.
        device = DataBase.deviceDao.fetchDevice(
                sdpm.getInt(SharedPreferencesManager.Key.ACTIVE_USER_TYPE),
                sdpm.getString(SharedPreferencesManager.Key.ACTIVE_NAME_DEVICE)
                , sdpm.getString(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE));
        // Stores the same action string that onStart registers the reply receiver for.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_CHANGE_PASSWORD_DEVCIE"); // string Tag

        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new code is drawn even when validation then fails.
                codeRequest = new Random().nextInt(100000);
                // Checks run in order (new length, repeat length, equality) and only the first
                // failure is shown; for example "12345" gets the six-digit message, while "123456"
                // against "123457" passes both lengths and gets the not-equal message.
                if (validation(et_new_password_entry.getText().toString())) {
                    if (validation(et_repeat_password_entry.getText().toString())) {
                        if (et_new_password_entry.getText().toString().compareTo(et_repeat_password_entry.getText().toString()) == 0) {

                            sendSMS(et_new_password_entry.getText().toString());
                        } else
                            ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.new_password_does_not_equal_its_repetition),1,codeRequest);
                    } else
                        ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.please_enter_the_new_password_again),1,codeRequest);
                } else
                    ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.new_password_must_be_6_digits),1,codeRequest);
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


    /**
     * Checks only the length, so "abcdef" passes as well as "123456".
     */
    private Boolean validation(String password) {
        return password.length() == 6;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // These action strings must match the ones used by the SMS reply and by SendSMS, or
        // neither receiver fires.
        LocalBroadcastManager.getInstance(activity).registerReceiver(getPasswordDeviceBroadcastReceiver,
                new IntentFilter("SMS_RECIVER_CHANGE_PASSWORD_DEVCIE"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(getmSmsSentPasswordDeviceBroadcastReceiver,
                new IntentFilter("SMS_SENT_CHANGE_PASSWORD_DEVCIE"));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getPasswordDeviceBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmSmsSentPasswordDeviceBroadcastReceiver);
        super.onStop();
    }


    //============Broadcast Reciver=================================================================
    private final BroadcastReceiver getPasswordDeviceBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // If the extra is absent the message is null, so the contains calls below throw and
            // the catch shows the generic error dialog.
            String message = intent.getExtras().getString("SMS_RECIVER_CHANGE_PASSWORD_DEVCIE");

            try {

                boolean mesAdmin = message.contains("Admin");
                boolean mesUser = message.contains("User");
                boolean mesRepiteve = message.contains("repeatetive");


                // The reply counts as a match if it holds the new password between asterisks,
                // otherwise if it holds it anywhere; with new password 123456 a reply containing
                // "*123456*" matches on the first test.
                boolean mesSuccessful = message.contains("*"
                        + et_new_password_entry.getText().toString() +
                        "*");
                if (!mesSuccessful)
                    mesSuccessful = message.contains(et_new_password_entry.getText().toString());

                // Replies arriving after the counter finished or after a send failure are ignored;
                // the progress and this dialog are closed before the result is shown.
                if (timeOut) {
                    timeOut = false;
                    messageAlertCounter.Dismiss();
                    dismiss();
                    // Order matters: "Admin", "User" or a password match all count as success, so
                    // a reply containing both "User" and "repeatetive" is still treated as a
                    // change.
                    if (mesAdmin)
                        updateDevice();
                    else if (mesUser)
                        updateDevice();
                    else if (mesSuccessful)
                        updateDevice();
                    else if (mesRepiteve)
                        ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.it_was_a_duplicate_password), 1,codeRequest); // Dialog
                    else
                        ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.password_did_not_change_please_try_again), 1,codeRequest); // Dialog


                }

            } catch (Exception e) {
                // The catch also covers exceptions thrown from updateDevice.
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), 1,codeRequest);
                e.printStackTrace();
            }
        }
    };
    /**
     * Any broadcast on the sent action is treated as a failed send; it closes the progress but
     * leaves this dialog open for another try.
     */
    private final BroadcastReceiver getmSmsSentPasswordDeviceBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            // Send DIalog
            if (timeOut) {
                timeOut = false;
                messageAlertCounter.Dismiss();
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_not_send_sms), 3,codeRequest); // Dialog


            }
        }
    };

    /**
     * The database is written only when the DEVICE preference equals the active user type or the
     * device type is G6; otherwise the success dialog is shown with no write.
     */
    private void updateDevice() {
        if (sdpm.getInt(SharedPreferencesManager.Key.DEVICE) == sdpm.getInt(SharedPreferencesManager.Key.ACTIVE_USER_TYPE)
                || sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6")==0) {
            //============Update Device
            SharedPreferencesManager sdpmg = SharedPreferencesManager.getInstance(activity);
            // Apart from the id, the DEVICE preference (default 99), the new password and the two
            // version fields, the row is built from blanks and zeros and handed to
            // updateDevicePssword.
            Device device = new Device(this.device.idDevice, "", sdpmg.getInt(SharedPreferencesManager.Key.DEVICE,99)
                   , "", et_new_password_entry.getText().toString(),
                    0, 0, "",this.device.versionCode ,this.device.version);
            if (DataBase.deviceDao.updateDevicePssword(device)) {
                // Updating the active password preference makes message() use the new password as
                // the current one next time.
                if (this.device.userType == sdpmg.getInt(SharedPreferencesManager.Key.ACTIVE_USER_TYPE))
                    sdpmg.put(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, et_new_password_entry.getText().toString());
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.password_changed), 2,codeRequest); // Dialog
            } else
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.password_not_changed), 1,codeRequest); // Dialog

        } else
            ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.password_changed), 2,codeRequest); // Dialog

    }

    private void sendSMS(String PassNew) {
        // The flag is set before the counter and the send so that a fast broadcast is not ignored.
        timeOut = true;
        messageAlertCounter.Progress(getContext());
        // The listener is set statically, so it replaces any listener registered earlier.
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void ontick() {

            }

            @Override
            public void onfinish() {
                // Clearing the flag makes later reply or sent broadcasts do nothing; this dialog
                // itself stays open.
                timeOut = false;
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), 1,codeRequest);
            }

            @Override
            public void onbackPress() {

            }
        });
        // The action passed here is the one the failure receiver listens for.
        new SendSMS(activity).send("SMS_SENT_CHANGE_PASSWORD_DEVCIE", message(PassNew));

    }


    /**
     * Builds the command from the current stored password, a code and the new password; with
     * current 111111 and new 222222 a G6 gets "*111111*88*222222*#", and a user type 0 on another
     * type with DEVICE 2 gets "*111111*82*222222*#".
     */
    private String message(String PassNew) {
        //Type Device
        if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6")==0)
            return "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE) + "*88*" + PassNew + "*#";
        else {
            if (usertype == 0)
                return "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE) + "*8" + sdpm.getInt(SharedPreferencesManager.Key.DEVICE,99) + "*" + PassNew + "*#";
            else if (sdpm.getInt(SharedPreferencesManager.Key.DEVICE) <= 0 && sdpm.getInt(SharedPreferencesManager.Key.DEVICE) > 4)
                return "";
            else
                return "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE) + "*88*" + PassNew + "*#";
        }
    }

}
