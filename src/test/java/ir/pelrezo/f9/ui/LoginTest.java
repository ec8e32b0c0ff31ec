/*
 * Checks three ways in: the password login form, the fingerprint screen that FirstPageActivity
 * opens under certain preferences, and the fingerprint icon on the form. Tests seed the login row
 * and a device, set preference keys, start an activity and follow the next started activity.
 * Fingerprint results are pushed through Robolectric's fingerprint manager shadow. Idle lets the
 * app's callbacks and toasts run before they are read.
 */
package ir.pelrezo.f9.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import ir.pelrezo.f9.AppTest;
import ir.pelrezo.f9.R;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager.Key;
import ir.pelrezo.f9.ui.firstPage.FirstPageActivity;
import ir.pelrezo.f9.ui.login.LogInActivity;
import ir.pelrezo.f9.ui.main.MainActivity;
import ir.pelrezo.f9.utility.Constant;

/** Password login on the form, fingerprint login on its screen and from the form. */
public class LoginTest extends AppTest {

    @Test
    public void passwordLoginStoresThePickedDeviceAndOpensMain() {
        seedLogin("123456");
        seedDevice(1, "Home", "09121234567", "1234", 0, 500200, "1.2.3");
        Activity login = start(LogInActivity.class);
        type(login, R.id.et_login_app_password, "123456");
        // The save-password box is expected to set SHOW_PASSWORD, and the auto-login box to set
        // AUTO_LOGIN.
        tap(login.findViewById(R.id.check_login_save_password));
        tap(login.findViewById(R.id.check_login_auto_login));
        tap(login.findViewById(R.id.btn_ok_login));

        Activity main = next(login);
        assertTrue(main instanceof MainActivity);
        // With one device seeded, Home becomes active and its row fills every active-device key.
        assertEquals("Home", prefs.getString(Key.ACTIVE_NAME_DEVICE));
        assertEquals("09121234567", prefs.getString(Key.ACTIVE_NUMBER_PHONE_DEVICE));
        assertEquals("1234", prefs.getString(Key.ACTIVE_PASSWORD_DEVICE));
        assertEquals("F9", prefs.getString(Key.ACTIVE_DEVICE_TYPE));
        assertTrue(prefs.getBoolean(Key.SHOW_PASSWORD));
        assertTrue(prefs.getBoolean(Key.AUTO_LOGIN));
        assertEquals("Home", ((TextView) main.findViewById(R.id.tv_activitymain_label_name_device_middle)).getText().toString());
    }

    @Test
    public void wrongPasswordIsRefused() {
        seedLogin("123456");
        Activity login = start(LogInActivity.class);
        type(login, R.id.et_login_app_password, "654321");
        tap(login.findViewById(R.id.btn_ok_login));
        assertEquals(text(R.string.error_entering_software_password), dialogText());
        // A refused password keeps the user on the form, and no activity is started.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void fingerprintScreenRefusesAFailedFingerThenLogsIn() {
        seedLogin("123456");
        ShadowFingerprintManager sensor = fingerprintSensor();
        prefs.put(Key.AUTO_LOGIN, true);
        prefs.put(Key.FINGERPRINT, true);
        // With these keys set, FirstPageActivity is expected to open the fingerprint screen, which
        // is recognised by its tv_login_with_password view.
        prefs.put(Key.DEVICE_CATEGORY, "F9");

        Activity login = next(start(FirstPageActivity.class));
        assertNotNull(login.findViewById(R.id.tv_login_with_password));
        assertEquals(text(R.string.login_activated_fingerprint_sensor), toast());

        // A failed finger only shows a toast; the screen stays and starts nothing.
        sensor.authenticationFails();
        idle();
        assertEquals(text(R.string.please_enter_the_password), toast());
        assertNull(shadowOf(login).getNextStartedActivity());

        sensor.authenticationSucceeds();
        idle();
        assertEquals(text(R.string.known), toast());
        assertTrue(next(login) instanceof MainActivity);
    }

    @Test
    public void fingerprintIconOnTheFormLogsInWithThePickedDevice() {
        seedLogin("123456");
        seedDevice(1, "Home", "09121234567", "1234", 0, 500200, "1.2.3");
        ShadowFingerprintManager sensor = fingerprintSensor();
        prefs.put(Key.FINGERPRINT, true);
        // Clearing the value first shows that the fingerprint login itself writes hash_login.
        Constant.LOGIN_SECURITY = "";

        Activity login = start(LogInActivity.class);
        // Tapping the icon starts listening, and the success pushed next must log in with the
        // device picked on the form.
        tap(login.findViewById(R.id.img_login_fingerprint));
        sensor.authenticationSucceeds();
        idle();
        assertEquals(text(R.string.known), toast());
        assertTrue(next(login) instanceof MainActivity);
        assertEquals("Home", prefs.getString(Key.ACTIVE_NAME_DEVICE));
        assertEquals("hash_login", Constant.LOGIN_SECURITY);
    }

    private ShadowFingerprintManager fingerprintSensor() {
        // The permission, detected hardware and an enrolled finger are all set so that the manager
        // reports a usable sensor. The shadow is returned so tests can push results through it.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setHasEnrolledFingerprints(true);
        return sensor;
    }
}
