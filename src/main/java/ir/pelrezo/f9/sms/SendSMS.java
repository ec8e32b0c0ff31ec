/*
 * Sends a text message through a new SmsManager per call, tagging it with the broadcast key. The
 * two-argument form reads the active device number from preferences and also stores it in
 * Constant.DEVICE_NUMBER_SEND_SMS, the value SmsReceiver compares incoming senders against.
 */
package ir.pelrezo.f9.sms;

import android.app.Activity;

import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.utility.Constant;

public class SendSMS {
    Activity activity ;
    public SendSMS (Activity activity){
        this.activity = activity ;
        sdpm = SharedPreferencesManager.getInstance(activity) ;
    }

    SharedPreferencesManager sdpm ;

    public void send(String keyBroadCast ,String message)
    {
        SmsManager smsManager = new SmsManager(activity);
        smsManager.setKEY_BROADCAST(keyBroadCast);
        smsManager.sendSMS(number(), message);
    }
    public void send(String keyBroadCast ,String message,String newNumberSend)
    {
        SmsManager smsManager = new SmsManager(activity);
        smsManager.setKEY_BROADCAST(keyBroadCast);
        smsManager.sendSMS(newNumberSend, message);
    }

    private String number()
    {
        // An unset preference yields an empty string, which SmsReceiver treats as no valid number.
        Constant.DEVICE_NUMBER_SEND_SMS = sdpm.getString(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE , "") ;
        return Constant.DEVICE_NUMBER_SEND_SMS ;
    }
}
