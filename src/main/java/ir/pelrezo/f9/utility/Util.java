package ir.pelrezo.f9.utility;

import android.app.Activity;

import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;

public class Util {

    /**
     * The active device's SIM number ("" when unset). Like SendSMS, it also stores the number in
     * Constant.DEVICE_NUMBER_SEND_SMS, which SmsReceiver checks sender addresses against.
     */
    public String getCurrentPhoneNumber(Activity activity) {
        Constant.DEVICE_NUMBER_SEND_SMS = SharedPreferencesManager.getInstance(activity)
                .getString(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE, "");
        return Constant.DEVICE_NUMBER_SEND_SMS;
    }
}
