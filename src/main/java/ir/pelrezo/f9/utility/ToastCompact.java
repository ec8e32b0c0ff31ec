package ir.pelrezo.f9.utility;

import android.app.Activity;
import android.widget.Toast;

/**
 * Toast counterpart of Dialog.show: a message is shown once per codeRequest.
 */
public class ToastCompact {
    static int response;

    public static void show(Activity activity, String message, int codeRequest) {

        if (response != codeRequest) {
            response = codeRequest;
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
