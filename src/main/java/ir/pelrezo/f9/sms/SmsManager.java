package ir.pelrezo.f9.sms;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;

/**
 * Sends a command SMS to the device. Only a failed send is reported: a local broadcast on the
 * KEY_BROADCAST action, which every "SENT" receiver takes as "not sent". A success sends nothing.
 */
public class SmsManager {

    private Activity activity;
    private String KEY_BROADCAST;

    public SmsManager(Activity activity) {
        this.activity = activity;
    }

    public void setKEY_BROADCAST(String KEY_BROADCAST) {
        this.KEY_BROADCAST = KEY_BROADCAST;
    }

    /**
     * A long text goes as a multipart SMS. The send failed when any part's sent PendingIntent
     * reports a result other than RESULT_OK, or when sending throws.
     */
    public void sendSMS(String phoneNumber, String message) {
        final Context context = activity.getApplicationContext();
        final String keyBroadcast = KEY_BROADCAST;
        // A fresh action per send, so each send's results reach only its own receiver.
        String sentAction = context.getPackageName() + ".SMS_SENT." + System.nanoTime();
        BroadcastReceiver sentReceiver = null;
        try {
            android.telephony.SmsManager smsManager = android.telephony.SmsManager.getDefault();
            final ArrayList<String> parts = smsManager.divideMessage(message);

            sentReceiver = new BroadcastReceiver() {
                private int results;
                private boolean failed;

                @Override
                public void onReceive(Context c, Intent intent) {
                    if (getResultCode() != Activity.RESULT_OK && !failed) {
                        failed = true;
                        sendFailure(context, keyBroadcast);
                    }
                    if (++results >= parts.size()) {
                        context.unregisterReceiver(this);
                    }
                }
            };
            IntentFilter filter = new IntentFilter(sentAction);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(sentReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(sentReceiver, filter);
            }

            ArrayList<PendingIntent> sentIntents = new ArrayList<>();
            for (int i = 0; i < parts.size(); i++) {
                Intent sent = new Intent(sentAction).setPackage(context.getPackageName());
                sentIntents.add(PendingIntent.getBroadcast(context, i, sent, PendingIntent.FLAG_IMMUTABLE));
            }

            if (parts.size() > 1) {
                smsManager.sendMultipartTextMessage(phoneNumber, null, parts, sentIntents, null);
            } else {
                smsManager.sendTextMessage(phoneNumber, null, message, sentIntents.get(0), null);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            if (sentReceiver != null) {
                try {
                    context.unregisterReceiver(sentReceiver);
                } catch (Exception ignored) {
                }
            }
            sendFailure(context, keyBroadcast);
        }
    }

    private static void sendFailure(Context context, String keyBroadcast) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(keyBroadcast));
    }
}
