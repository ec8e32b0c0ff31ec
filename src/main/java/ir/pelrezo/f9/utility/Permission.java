package ir.pelrezo.f9.utility;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The SMS permissions every device command needs.
 */
public class Permission {

    private static final String[] SMS_PERMISSIONS = {Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS};
    private static final int REQUEST_CODE_SMS = 100;

    private Activity activity;

    public Permission(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when both are granted. Otherwise it asks for them and returns false; the caller's
     * action runs again only when the user repeats it.
     */
    public boolean Ispermission() {
        for (String permission : SMS_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, SMS_PERMISSIONS, REQUEST_CODE_SMS);
                return false;
            }
        }
        return true;
    }
}
