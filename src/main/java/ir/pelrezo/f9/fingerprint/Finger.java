package ir.pelrezo.f9.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Starts a fingerprint scan and reports its result to the FingerListener. The listener is looked
 * up when a result arrives, so it may be set after keyGenarate.
 */
public class Finger {

    private static final String KEY_NAME = "ir.pelrezo.f9.fingerprint";

    private Activity activity;
    private FingerListener fingerListener;

    public Finger(Activity activity) {
        this.activity = activity;
    }

    public void setOnFingerListener(FingerListener fingerListener) {
        this.fingerListener = fingerListener;
    }

    /**
     * Makes a new AndroidKeyStore key and a cipher on it, then starts listening through
     * FingerprintHandler. Without API 23 or a fingerprint service nothing starts.
     */
    public void keyGenarate() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        FingerprintManager fingerprintManager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        if (fingerprintManager == null) {
            return;
        }
        FingerprintHandler fingerprintHandler = new FingerprintHandler(activity);
        fingerprintHandler.setOnAuthentication(new FingerprintHandler.AuthenticationListener() {
            @Override
            public void Success() {
                if (fingerListener != null) {
                    fingerListener.Success();
                }
            }

            @Override
            public void Faile() {
                if (fingerListener != null) {
                    fingerListener.Faile();
                }
            }

            @Override
            public void Error() {
                if (fingerListener != null) {
                    fingerListener.Error();
                }
            }
        });
        fingerprintHandler.startAuth(fingerprintManager, cryptoObject());
    }

    /**
     * Null when the key or cipher cannot be made; the scan then runs without a crypto object.
     */
    private FingerprintManager.CryptoObject cryptoObject() {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();

            Cipher cipher = Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7);
            cipher.init(Cipher.ENCRYPT_MODE, (SecretKey) keyStore.getKey(KEY_NAME, null));
            return new FingerprintManager.CryptoObject(cipher);
        } catch (Exception exp) {
            exp.printStackTrace();
            return null;
        }
    }

    public interface FingerListener {
        void Success();

        void Faile();

        void Error();
    }
}
