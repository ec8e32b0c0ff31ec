/*
 * Asks for a new zone name and sends a request to the device by SMS, with a countdown shown while
 * a reply is awaited. OK sends only when the name has 1 to 15 characters. sendSMS sets timeOut,
 * starts the countdown and sends a message built from the stored password. Two local-broadcast
 * receivers, active between onStart and onStop, close the countdown: one listens for the sent
 * action, the other for the reply action, and the reply closes it only while timeOut is set. A
 * reply that cannot be processed shows an error dialog.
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
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.sms.SmsManager;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.MessageAlertCounter;
import ir.pelrezo.f9.utility.Util;

import java.util.Random;

import javax.annotation.Nonnull;

public class DialogChangeZoneName extends Dialog {
    @BindView(R.id.et_dia_zone_change_name_zone)
    EditText et_name_zone;
    @BindView(R.id.tv_zone)
    TextView textView;
    @BindView(R.id.btn_ok_dia_zone)
    Button btn_Ok;
    @BindView(R.id.btn_cancel_dia_zone)
    Button btn_cancel;
    private SharedPreferencesManager sdpm;
    private Activity activity;
    private int codeRequest;
    private MessageAlertCounter messageAlertCounter;
    /**
     * Set while a reply is awaited; cleared by the countdown's onfinish or by the first reply.
     */
    boolean timeOut = false;

    public DialogChangeZoneName(@Nonnull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    private final BroadcastReceiver getZoneNameBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The reply text is read from an extra keyed by the action name.
            String body = intent.getExtras().getString("SMS_RECIVER_CHANGE_ZONE_NAME");
            try {
                // Inserts 1 between two capitals, between a lowercase letter and a capital, and
                // after a final non-digit; AbC becomes Ab1C1.
                String p = body.replaceAll("(?<=[A-Z])(?=[A-Z])|(?<=[a-z])(?=[A-Z])|(?<=\\D)$", "1");
                p.split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)");
                // Only a pending request closes the countdown; the dialog itself stays open.
                if (timeOut) {
                    timeOut = false;
                    messageAlertCounter.Dismiss();
                }

            } catch (Exception e) {
                // A null reply body makes replaceAll throw, which lands here and shows the error
                // dialog.
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, codeRequest);
                e.printStackTrace();
            }
        }
    };

    private final BroadcastReceiver getmSmsSentZoneNameBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closes the countdown on the sent action; timeOut is left set, so a reply can still
            // be taken.
            messageAlertCounter.Dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_zone_change_name);
        ButterKnife.bind(this);
        sdpm = SharedPreferencesManager.getInstance(activity);
        messageAlertCounter = new MessageAlertCounter(activity);
        // Replies are broadcast under this action, which matches the receiver registered in onStart.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_CHANGE_ZONE_NAME");
        // Shows the stored zone number, or 0 if none is stored, between the rename and zone
        // labels.
        textView.setText(activity.getResources().getString(R.string.rename) + sdpm.getInt(SharedPreferencesManager.Key.ZONE_NUMBER, 0 ) + activity.getResources().getString(R.string.zone));

        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Invalid input sends nothing and shows no alert.
                if (validation(et_name_zone.getText().toString())) {
                    codeRequest = new Random().nextInt(100000);
                    sendSMS();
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
        // Replies are broadcast under the action stored in onCreate, which matches this receiver.
        LocalBroadcastManager.getInstance(activity).registerReceiver(getZoneNameBroadcastReceiver, new IntentFilter("SMS_RECIVER_CHANGE_ZONE_NAME"));
        // Listens for the same action name that sendSMS passes to setKEY_BROADCAST.
        LocalBroadcastManager.getInstance(activity).registerReceiver(getmSmsSentZoneNameBroadcastReceiver, new IntentFilter("SMS_SENT_CHANGE_ZONE_NAME"));
    }

    @Override
    protected void onStop() {
        // After onStop, neither reply nor sent notice reaches this dialog.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getZoneNameBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmSmsSentZoneNameBroadcastReceiver);
        super.onStop();
    }

    private Boolean validation(String name) {
        // Accepts 1 to 15 characters; an empty name or one of 16 characters is rejected.
        if (name.length() > 0 && name.length() <= 15) return true;
        else return false;

    }

    private void sendSMS() {
        // Set before sending, so an early reply is still treated as pending.
        timeOut = true;
        messageAlertCounter.Progress(activity);
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void onfinish() {
                // A reply that arrives after the countdown ends leaves the countdown logic
                // untouched.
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
        smsManager.setKEY_BROADCAST("SMS_SENT_CHANGE_ZONE_NAME");
        smsManager.sendSMS(number(), message());
    }

    private String number() {
        // Also stores the number in the shared Constant field as a side effect.
        Constant.DEVICE_NUMBER_SEND_SMS = new Util().getCurrentPhoneNumber(activity);
        return Constant.DEVICE_NUMBER_SEND_SMS;
    }

    private String message() {
        // A stored password P gives the message *P*.
        return "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*";

    }
}
