/*
 * Renames one wireless zone on a remote device by SMS, then stores the new name locally once the
 * device confirms it. An OK click checks the typed name, and sendSMS shows a countdown and sends
 * the command built by message(). Two local receivers, live between onStart and onStop, handle the
 * result: a reply text on the receive action, or a broadcast on the sent action, which counts as
 * failure. The timeOut flag, shared by sendSMS, the countdown listener and the reply receiver,
 * lets a reply count only while the countdown runs.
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
import ir.pelrezo.f9.db.table.zonewireless.ZoneWireLess;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.sms.SmsManager;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.MessageAlertCounter;
import ir.pelrezo.f9.utility.Util;

import java.util.Formatter;
import java.util.Random;

import javax.annotation.Nonnull;

public class DialogChangeZoneWireLessName extends Dialog {

    private SharedPreferencesManager sdpm;
    private MessageAlertCounter messageAlertCounter;

    private final String TAG = getClass().getName();

    @BindView(R.id.et_dia_zone_change_name_zone)
    EditText et_name_zone;
    @BindView(R.id.tv_zone)
    TextView textView;
    @BindView(R.id.btn_ok_dia_zone)
    Button btn_Ok;
    @BindView(R.id.btn_cancel_dia_zone)
    Button btn_cancel;

    /**
     * Redrawn from 0 to 99999 on every OK click and passed to each alert shown for that attempt.
     */
    private int codeRequest;

    /**
     * Set when an SMS goes out and cleared by the first reply or by the countdown ending; the
     * reply receiver reports success or wrong code only while it is true.
     */
    boolean timeOut = false;
    private Activity activity;

    /**
     * Base of the zone number sent in the command; onCreate adds the stored zone number, so zone 3
     * is sent as 43, and the expected confirmation text uses the same sum.
     */
    private int numberZoneWireLessSendSms = 40;

    private String hexDigits = "";
    private String hexText = "";
    /**
     * Captured on a valid OK click and kept until the reply arrives, because the database write
     * and the outgoing broadcast both need it then.
     */
    private String zoneWireLessName = "";

    public DialogChangeZoneWireLessName(@Nonnull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_zone_wire_change_name);
        ButterKnife.bind(this);

        sdpm = SharedPreferencesManager.getInstance(activity);
        messageAlertCounter = new MessageAlertCounter(activity);
        // Stores the receive action name under KEY_RECIVER before anything is sent; the reply
        // receiver filters on that same action and reads the reply text from an extra with the
        // same key.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_CHANGE_ZONE_WIRE_LESS_NAME");

        // The addition happens once per onCreate, so the offset is applied a single time for each
        // dialog instance.
        numberZoneWireLessSendSms = numberZoneWireLessSendSms + sdpm.getInt(SharedPreferencesManager.Key.ZONE_WIRE_LESS_NUMBER);

        // The title shows the raw stored zone number, such as 3, not the offset value 43 used in
        // the SMS.
        textView.setText(activity.getResources().getString(R.string.rename_zone_wireless) + sdpm.getInt(SharedPreferencesManager.Key.ZONE_WIRE_LESS_NUMBER, 0));


        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names of 1 to 10 characters go on to sendSMS; an empty or longer name only shows
                // the alert, and nothing is sent.
                if (validation(et_name_zone.getText().toString())) {

                    zoneWireLessName = et_name_zone.getText().toString();
                    Random random = new Random();
                    codeRequest = random.nextInt(100000);
                    sendSMS(et_name_zone.getText().toString());
                } else {
                    Random random = new Random();
                    codeRequest = random.nextInt(100000);
                    ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.name_of_wired_zone_must_be_at_least_1_letter), 1, codeRequest);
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
        // Both receivers are field initializers and so already exist here; replies that arrive
        // while the dialog is stopped are not delivered to it.
        LocalBroadcastManager.getInstance(activity).registerReceiver(getZoneWireLessNameBroadcastReceiver, new IntentFilter("SMS_RECIVER_CHANGE_ZONE_WIRE_LESS_NAME"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(getmSmsSentZoneWireLessNameBroadcastReceiver, new IntentFilter("SMS_SENT_CHANGE_ZONE_WIRE_LESS_NAME"));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getZoneWireLessNameBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmSmsSentZoneWireLessNameBroadcastReceiver);
        super.onStop();
    }

    /**
     * Checks only the length in UTF-16 chars, from 1 to 10 inclusive.
     */
    private Boolean validation(String str_name) {
        if (str_name.length() >= 1 && str_name.length() <= 10) {
            return true;
        } else {
            return false;
        }
    }

    private final BroadcastReceiver getZoneWireLessNameBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A missing extra gives null here, and the equals calls below then throw while a send
            // is pending, which ends in the error alert.
            String keyRecive = intent.getExtras().getString("SMS_RECIVER_CHANGE_ZONE_WIRE_LESS_NAME");

            try {

                // With zone 3 this reads "Your SMS Number 43 changed.", matching the number that
                // message() sent.
                String smsOk = "Your SMS Number " + numberZoneWireLessSendSms + " changed.";

                // Clearing the flag first means only the first reply after a send can report
                // success or wrong code. A reply that matches neither text leaves the progress
                // shown and the dialog open.
                if (timeOut) {
                    timeOut = false;
                    if (keyRecive.equals(smsOk)) {

                        String alertSuccess = activity.getResources().getString(R.string.rename_succefully_wireless);

                        // The local row is written before the broadcast goes out and before the
                        // dialog closes.
                        insertNameZone();

                        sendBroadCastSumbitChangeZoneWireLessName();

                        messageAlertCounter.Dismiss();
                        dismiss();
                        ir.pelrezo.f9.utility.Dialog.show(activity, alertSuccess, 2, codeRequest);


                    } else if (keyRecive.equals("Wrong code.")) {
                        // The device rejected the command, so the progress and the dialog close
                        // and the wrong-code alert is shown.
                        messageAlertCounter.Dismiss();
                        dismiss();
                        ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_wrong_code), 1, codeRequest);

                    }
                } else {
                    // A reply with no send pending, or one that comes after the countdown ended,
                    // closes the progress and the dialog without any alert.
                    timeOut = false;
                    messageAlertCounter.Dismiss();
                    dismiss();
                }
            } catch (Exception ex) {
                // Any exception while handling the reply, including a null reply text, shows the
                // generic retry alert.
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, codeRequest);
                ex.printStackTrace();
            }
        }
    };

    /**
     * Writes the confirmed name for the current device. The lookup uses the device id, the zone
     * number and the new name. If no row is found, a row is added with a random id from 0 to 9999.
     * Otherwise a row that keeps the found device id, zone id and number, with the new name and
     * active phone number, goes to the update call.
     */
    private void insertNameZone() {

        SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance(activity);
        Random random = new Random();
        int randomNumberIdZoneWire = random.nextInt(10000);
        int idDeviceSharedPreference = sharedPreferencesManager.getInt(SharedPreferencesManager.Key.ID_DEVICE, 0);
        // This local hides the field of the same name and holds the raw stored number, such as 3
        // rather than 43, so the database keeps the number without the offset.
        int numberZoneWireLessSendSms = sharedPreferencesManager.getInt(SharedPreferencesManager.Key.ZONE_WIRE_LESS_NUMBER, 0);
        String phoneNumberActive = sharedPreferencesManager.getString(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE, "");

        ZoneWireLess zoneWireLessSearch = DataBase.zoneWireLessDao.fetchZoneWireLess(idDeviceSharedPreference, numberZoneWireLessSendSms, zoneWireLessName);

        if (zoneWireLessSearch == null) {

            ZoneWireLess zoneWireLessADD = new ZoneWireLess(idDeviceSharedPreference, randomNumberIdZoneWire, numberZoneWireLessSendSms, zoneWireLessName, phoneNumberActive);
            DataBase.zoneWireLessDao.addZoneWireLess(zoneWireLessADD);
        } else {

            ZoneWireLess zoneWireUpdate = new ZoneWireLess(zoneWireLessSearch.idDevice, zoneWireLessSearch.idZoneWireLess, zoneWireLessSearch.zoneWireLessNumber, zoneWireLessName, phoneNumberActive);
            DataBase.zoneWireLessDao.updateZoneWireLess(zoneWireUpdate);
        }
    }

    private void sendSMS(final String str_name) {
        // Set before the countdown and the send start, so a fast reply is not dropped.
        timeOut = true;
        messageAlertCounter.Progress(activity);
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void ontick() {

            }

            @Override
            public void onfinish() {
                // Once the countdown expires, a late reply takes the silent-dismiss branch instead
                // of counting as success.
                timeOut = false;
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, codeRequest);
            }

            @Override
            public void onbackPress() {

            }
        });
        SmsManager smsManager = new SmsManager(activity);
        // Broadcasts for this SMS use this action, which the sent receiver below listens on.
        smsManager.setKEY_BROADCAST("SMS_SENT_CHANGE_ZONE_WIRE_LESS_NAME");
        smsManager.sendSMS(number(), message(str_name));
    }

    /**
     * Every broadcast on the sent action is treated as a failed send: the progress is hidden and
     * the not-sent alert is shown, while timeOut stays set and the dialog stays open.
     */
    private final BroadcastReceiver getmSmsSentZoneWireLessNameBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            messageAlertCounter.Dismiss();
            ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_not_send_sms), 1, codeRequest);

        }
    };

    /**
     * Besides returning the current device number, this writes it into the shared static
     * Constant.DEVICE_NUMBER_SEND_SMS.
     */
    private String number() {
        Constant.DEVICE_NUMBER_SEND_SMS = new Util().getCurrentPhoneNumber(activity);
        return Constant.DEVICE_NUMBER_SEND_SMS;
    }

    /**
     * With password 1234, zone 3 and the name "AB", this returns "*1234*71*43*041042#".
     */
    private String message(String str_nameZoneNameSend) {

        return "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*71*" + numberZoneWireLessSendSms + "*" + escapeUnicodeText(str_nameZoneNameSend) + "#";
    }

    // Each character becomes the last three hex digits of its UTF-16 code, uppercased.
    private String escapeUnicodeText(String input) {
        // Results build up in fields, so both are reset here on every call.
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
        String[] stringArray = b.toString().split("u");
        for (String string : stringArray) {
            if (string != null && string.length() > 3) {
                hexDigits = string.replace("\\", "");
                // Removing the backslash leaves four digits, and dropping the first keeps three:
                // "0041\" becomes "041".
                hexDigits = hexDigits.substring(1);
                hexText = hexText + hexDigits;
            }
        }
        return hexText.toUpperCase();
    }

    /**
     * Announces the confirmed name under the extra "ZoneWireLessName"; getContext() reaches the
     * same LocalBroadcastManager as activity, because getInstance uses the application context.
     */
    private void sendBroadCastSumbitChangeZoneWireLessName() {
        Intent intent = new Intent("RECIVER_SUBMIT_CHANGE_ZONE_WIRE_LESS_NAME");
        intent.putExtra("ZoneWireLessName", zoneWireLessName);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }
}
