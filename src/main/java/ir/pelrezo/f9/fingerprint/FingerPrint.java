/*
 * Reports whether fingerprint sign-in can be offered: true only on API 23 (M) or later, on a
 * device with fingerprint hardware and at least one enrolled fingerprint.
 */
package ir.pelrezo.f9.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

public class FingerPrint {
    private Activity activity;
    private FingerprintManager fingerprintManager;

    public FingerPrint(Activity activity) {
        this.activity = activity;
    }

    /**
     * Below API 23, visible keeps its false default; any exception from the system service, such
     * as a null manager, also yields false.
     */
    public Boolean isVisible() {
        Boolean visible = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                fingerprintManager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
                //check whether the device has fingerprint hardware
                if (!fingerprintManager.isHardwareDetected()) {
                    visible = false;
                    return visible;
                }

                //check that at least one fingerprint is enrolled
                if (!fingerprintManager.hasEnrolledFingerprints()) {
                    return false;
                }
                visible = true;
            }
        } catch (Exception error) {
            return false;
        }
        return visible;
    }
}
