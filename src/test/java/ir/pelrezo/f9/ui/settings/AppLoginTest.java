/*
 * Drives the app's own settings entries through the real screens: each test logs in through
 * SettingsTest.openSettings and opens an entry on the main wheel. It then fills that entry's
 * dialog and checks the shown message, along with what lands in the login table and shared
 * preferences. The password test also relaunches FirstPageActivity and LogInActivity to check
 * auto-login and that only the new password opens the app. The fingerprint test fakes a sensor
 * through Robolectric's shadow. The language test catches the exit that confirming a restart
 * raises.
 */
package ir.pelrezo.f9.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.firstPage.FirstPageActivity;
import ir.pelrezo.f9.ui.login.LogInActivity;
import ir.pelrezo.f9.ui.main.MainActivity;

/** Settings entries for the app itself: app password and auto-login, fingerprint login, language. */
public class AppLoginTest extends SettingsTest {

    @Test
    public void changesTheAppPasswordAndAutoLogin() {
        openSettings(0, "App password");
        Dialog first = dialog();
        // Ticking auto-login and pressing OK with no password fields filled is enough to turn
        // auto-login on; the password stays 123456, as the next step's successful change proves.
        tap(first.findViewById(R.id.check_login_auto_login_change_password_app));
        tap(first.findViewById(R.id.btn_ok_dia_app));
        assertEquals(text(R.string.automatic_login_enabled), toast());
        assertTrue(prefs.getBoolean(SharedPreferencesManager.Key.AUTO_LOGIN));

        pick("App password");
        Dialog change = dialog();
        // One dialog serves three tries in order, each message read before the next: a wrong
        // current password, a five-digit new one, then a valid change. A failure therefore leaves
        // the dialog open.
        passwords(change, "000000", "654321", "654321");
        assertEquals(text(R.string.error_entering_current_password), dialogText());
        passwords(change, "123456", "65432", "65432");
        assertEquals(text(R.string.please_enter_a_new_password), dialogText());
        passwords(change, "123456", "654321", "654321");
        assertEquals(text(R.string.software_password_change_successfully), dialogText());
        // A successful change is written in two places, the login row and the APP_PASSWORD
        // preference, and both must agree.
        assertEquals("654321", DataBase.loginDao.fetchLoginObject().password);
        assertEquals("654321", prefs.getString(SharedPreferencesManager.Key.APP_PASSWORD));

        // With AUTO_LOGIN set, the first page goes straight on to MainActivity without asking for
        // a password.
        assertTrue(next(start(FirstPageActivity.class)) instanceof MainActivity);
        Activity login = start(LogInActivity.class);
        // The old password is now refused on the login screen, so login checks the changed value
        // and not the seeded one.
        type(login, R.id.et_login_app_password, "123456");
        tap(login.findViewById(R.id.btn_ok_login));
        assertEquals(text(R.string.error_entering_software_password), dialogText());
        type(login, R.id.et_login_app_password, "654321");
        tap(login.findViewById(R.id.btn_ok_login));
        assertTrue(next(login) instanceof MainActivity);
    }

    @Test
    public void switchesFingerprintLoginWithTheAppPassword() {
        openSettings(0, "Fingerprint login");
        // The fingerprint shadow has not yet been told of any hardware, so this first pick only
        // reports the missing sensor.
        assertEquals(text(R.string.does_not_have_fingerprint_sensor), dialogText());

        // Marking hardware as present with one enrolled fingerprint on main's FingerprintManager
        // lets the next pick open the enable dialog.
        ShadowFingerprintManager sensor = Shadow.extract(main.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        pick("Fingerprint login");
        Dialog on = dialog();
        // OK without ticking the check box only asks the user to enable fingerprint login.
        tap(on.findViewById(R.id.btn_ok_dia_fingerprnit));
        assertEquals(text(R.string.enable_fingerprint_login), dialogText());
        tap(on.findViewById(R.id.check_dia_fingerprint));
        // The password is checked in two stages: five digits give the enter-password message, and
        // six wrong digits give the incorrect-password message.
        enter(on, R.id.et_dia_fingerprint_password_entery, "12345", R.id.btn_ok_dia_fingerprnit);
        assertEquals(text(R.string.enter_software_password), dialogText());
        enter(on, R.id.et_dia_fingerprint_password_entery, "111111", R.id.btn_ok_dia_fingerprnit);
        assertEquals(text(R.string.password_entered_is_incorrect), dialogText());
        enter(on, R.id.et_dia_fingerprint_password_entery, "123456", R.id.btn_ok_dia_fingerprnit);
        assertEquals(text(R.string.fingerprint_login_enabled), dialogText());
        assertTrue(prefs.getBoolean(SharedPreferencesManager.Key.FINGERPRINT));

        pick("Fingerprint login");
        Dialog off = dialog();
        ((EditText) off.findViewById(R.id.et_dia_fingerprint_password_entery)).setText("123456");
        tap(off.findViewById(R.id.check_dia_fingerprint));
        tap(off.findViewById(R.id.btn_ok_dia_fingerprnit));
        assertEquals(text(R.string.fingerprint_login_disabled), dialogText());
        assertFalse(prefs.getBoolean(SharedPreferencesManager.Key.FINGERPRINT));
    }

    @Test
    public void changesTheLanguageAndRestartsInIt() {
        openSettings(0, "Language");
        Dialog language = dialog();
        // Choosing Farsi opens a close-app dialog. Cancelling it leaves DEFAULT_LANGUAGE at "en",
        // so the choice is only stored once the restart is confirmed.
        tap(language.findViewById(R.id.check_dia_farsi));
        tap(language.findViewById(R.id.btn_ok_dia_lang));
        tap(dialog().findViewById(R.id.btn_cancel_dia_close_app));
        assertEquals("en", prefs.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE));

        // The same language dialog still holds the Farsi choice, so pressing its OK again reopens
        // the close-app dialog without ticking again.
        tap(language.findViewById(R.id.btn_ok_dia_lang));
        // Confirming must end in ExitCalled. If the tap returns normally, fail reports that no
        // restart happened.
        try {
            tap(dialog().findViewById(R.id.btn_ok_dia_close_app));
            fail("no restart");
        } catch (ExitCalled restart) {
        }
        assertEquals("fa", prefs.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE));
        // next gives the activity started after main; its resources must now use the fa locale.
        main = next(main);
        assertEquals("fa", main.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // The wheel's captions now come from values-fa: its Settings item is Persian.
        String settings = "\u062a\u0646\u0638\u06cc\u0645\u0627\u062a";
        // Picking by the Persian caption and reading it back as the title shows the wheel was
        // rebuilt from localized strings.
        pick(settings);
        assertEquals(settings, title());
    }

    /**
     * Fills the current and new password fields directly. It then lets enter type the repeat and
     * press OK, so every call submits all three values at once.
     */
    private static void passwords(Dialog dialog, String previous, String password, String repeat) {
        ((EditText) dialog.findViewById(R.id.et_dia_app_previous_password_entry)).setText(previous);
        ((EditText) dialog.findViewById(R.id.et_dia_app_new_password_entry)).setText(password);
        enter(dialog, R.id.et_dia_app_repeat_password_entry, repeat, R.id.btn_ok_dia_app);
    }
}
