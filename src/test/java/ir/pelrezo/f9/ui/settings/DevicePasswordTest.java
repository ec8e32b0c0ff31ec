/*
 * Changes device passwords over SMS from the settings wheel. A slot's dialog checks length and
 * repetition locally, then sends a command to the device. The device's reply SMS decides the
 * message and whether the new password is stored on the device row and as the active password.
 */
package ir.pelrezo.f9.ui.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Test;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;

/** Settings → device password → a slot → DialogChangePasswordDevice. */
public class DevicePasswordTest extends SettingsTest {

    @Test
    public void bossChangesItsOwnAndAManagersPassword() throws Exception {
        openSettings(0, "Device password");
        assertEquals(text(R.string.device_password_change), title());

        pick("Boss");
        Dialog boss = dialog();
        // Both local checks, six digits and an equal repeat, reject input before anything is sent.
        submit(boss, "65432", "65432");
        assertEquals(text(R.string.new_password_must_be_6_digits), dialogText());
        submit(boss, "654321", "654320");
        assertEquals(text(R.string.new_password_does_not_equal_its_repetition), dialogText());
        submit(boss, "654321", "654321");
        // The boss command is signed with the current password 1234 and carries the new one after
        // code 80.
        assertArrayEquals(new String[]{"*1234*80*654321*#", NUMBER}, sentSms());
        receiveSms(SENDER, "Admin password changed.");
        assertEquals(text(R.string.password_changed), dialogText());
        assertEquals("654321", DataBase.deviceDao.fetchDevice("Home").passwordDevice);
        assertEquals("654321", prefs.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE));

        pick("Manager 2");
        submit(dialog(), "111111", "111111");
        // The Manager 2 command is signed with 654321, so later commands use the stored new
        // password; code 82 selects that slot.
        assertArrayEquals(new String[]{"*654321*82*111111*#", NUMBER}, sentSms());
        // A reply saying the password is repeated maps to the duplicate-password message.
        receiveSms(SENDER, "The password is repeatetive.");
        assertEquals(text(R.string.it_was_a_duplicate_password), dialogText());

        pick("Manager 2");
        submit(dialog(), "222222", "222222");
        // The reply "Wrong code." gives the try-again message and stores nothing: the device
        // password stays 654321.
        receiveSms(SENDER, "Wrong code.");
        assertEquals(text(R.string.password_did_not_change_please_try_again), dialogText());
        assertEquals("654321", DataBase.deviceDao.fetchDevice("Home").passwordDevice);
    }

    /**
     * Sets the new password, then types the repeat and presses OK in one step, so each call is one
     * submission.
     */
    private static void submit(Dialog dialog, String password, String repeat) {
        ((EditText) dialog.findViewById(R.id.et_change_password_device_new_password_entry)).setText(password);
        enter(dialog, R.id.et_change_password_device_repeat_password_entry, repeat, R.id.btn_ok_change_password_device);
    }
}
