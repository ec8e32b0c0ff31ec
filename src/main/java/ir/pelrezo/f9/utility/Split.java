package ir.pelrezo.f9.utility;

import android.content.Intent;

/**
 * Reads a device reply that SmsReceiver broadcast under the extra named key.
 */
public class Split {

    /**
     * The whole reply, or "" when the extra is missing.
     */
    public String splitToString(Intent intent, String key) {
        String text = intent.getStringExtra(key);
        return text == null ? "" : text;
    }

    /**
     * The reply cut at every digit/non-digit boundary, so numbers and text alternate. For
     * example "You Are User1. ..." gives [0] = "You Are User" and [1] = "1".
     */
    public String[] splitToArray(Intent intent, String key) {
        return splitToString(intent, key).split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)");
    }
}
