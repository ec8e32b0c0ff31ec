/*
 * Runs one fingerprint authentication and forwards its outcome to a listener. Callers set the
 * listener with setOnAuthentication and then call startAuth. The system then calls the overridden
 * callbacks, and each one reports to the listener without passing on result or error details.
 */
package ir.pelrezo.f9.fingerprint;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;

@RequiresApi(api = Build.VERSION_CODES.M)
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {
    private Context context;
    /**
     * Must be set before startAuth, because every callback calls it with no null check.
     */
    private AuthenticationListener authenticationListener;

    public FingerprintHandler(Context context) {
        this.context = context;
    }

    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        // The signal stays local, so a started scan cannot be cancelled through this class.
        CancellationSignal cancellationSignal = new CancellationSignal();
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
            // Without the USE_FINGERPRINT permission, the method returns silently and no callback
            // fires.
            return;
        }

        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        authenticationListener.Error();
    }

    @Override
    public void onAuthenticationFailed() {
        // Fires for each non-matching finger while the scan keeps running, so Faile can come
        // several times before Success or Error.
        authenticationListener.Faile();
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        authenticationListener.Success();
    }

    public void setOnAuthentication(AuthenticationListener authenticationListener) {
        this.authenticationListener = authenticationListener;
    }

    public interface AuthenticationListener {
        void Success();

        void Faile();

        void Error();
    }
}
