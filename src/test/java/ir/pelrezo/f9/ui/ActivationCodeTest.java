/*
 * Covers the activation code form reached from the installer menu, against a local copy of the web
 * API that refuses activation. Setup seeds a login and a device, switches to English so dialog
 * texts match the string resources, logs in, and dismisses the update offer that appears on login.
 * One test submits a valid form and waits, up to ten seconds, for the refusal from the
 * asynchronous request. The other checks the wrong-length installer password and then each form
 * check in turn, ending with the network check once every field is valid.
 */
package ir.pelrezo.f9.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import ir.pelrezo.f9.AppTest;
import ir.pelrezo.f9.R;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.dialog.DialogGetActivationCode;
import ir.pelrezo.f9.ui.dialog.DialogInstaller;
import ir.pelrezo.f9.ui.dialog.DialogUpdateApp;

/** Settings → installer services → activation code, against the web API stand-in, which refuses. */
public class ActivationCodeTest extends AppTest {
    /**
     * Index into menu_item_setting_page_label of the installer services entry.
     */
    private static final int INSTALLER = 14;
    /**
     * The main screen from login. Every test and helper works on its wheel and title.
     */
    private Activity main;

    @Before
    public void loginWithApi() throws Exception {
        startApi(API_DATA);
        seedLogin("123456");
        seedDevice(1, "Home", "09121234567", "1234", 0, 500200, "F9");
        // English is set before login so dialog texts match the default string resources the
        // assertions read.
        prefs.put(SharedPreferencesManager.Key.DEFAULT_LANGUAGE, "en");
        main = loginToMain("123456", "Home");
        // The automatic update check offers the stand-in's newer version: not now.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogUpdateApp, 10000);
        // Cancelling the update offer clears the way, so the next dialog found is the installer's.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel_dia_update));
    }

    @Test
    public void installerAsksForAnActivationCodeAndTheServiceRefusesIt() throws Exception {
        // Opens the installer password dialog by tapping the wheel item with that label.
        openSetting(main, installer());
        Dialog form = activationForm();
        // All three fields hold valid values: a 16-character serial starting with a letter and two
        // 11-digit numbers.
        fill(form, "b123456789012345", "09121234567", "09351234567");
        tap(form.findViewById(R.id.btn_ok_dia_active));
        // The reply arrives from a background request, so the expected message is polled for
        // rather than checked once.
        waitFor(() -> text(R.string.not_approved_check_information_try_again).equals(dialogText()), 10000);
    }

    @Test
    public void aWrongPasswordAndEachMistakeInTheFormAreRefusedWithTheirMessages() {
        openSetting(main, installer());
        Dialog installer = ShadowDialog.getLatestDialog();
        ((EditText) installer.findViewById(R.id.et_dia_password)).setText("123");
        // "123" is too short, so the dialog stays open and shows the length error in txtWrongPass.
        tap(installer.findViewById(R.id.btn_ok_dia_phone_number));
        TextView wrong = installer.findViewById(R.id.txtWrongPass);
        assertEquals(View.VISIBLE, wrong.getVisibility());
        assertEquals(text(R.string.pass_installer_wrong_len), wrong.getText().toString());
        // A second tap with the same short password closes the dialog instead of repeating the
        // error.
        tap(installer.findViewById(R.id.btn_ok_dia_phone_number));
        assertFalse(installer.isShowing());

        // The installer entry is found again by label through slotOf, since the slot it sits in is
        // not fixed here.
        tapWheel(main, slotOf(main, installer()));
        Dialog form = activationForm();
        // Each refused call breaks one field and keeps the others valid. Here the serial has 15
        // characters instead of 16, then the boss number has 10 digits, then the SIM number has
        // 10.
        refused(form, "b12345678901234", "09121234567", "09351234567", R.string.enter_serial_number_device);
        refused(form, "b123456789012345", "0912123456", "09351234567", R.string.enter_boss_mobile_number);
        refused(form, "b123456789012345", "09121234567", "0935123456", R.string.enter_sim_number_device);
        // A serial of the right length that starts with a digit is refused for not starting with
        // an English letter.
        refused(form, "1123456789012345", "09121234567", "09351234567", R.string.start_with_an_english_letter);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With valid fields and no active network, the internet message is the only refusal left.
        // So the connectivity check runs after the field checks.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        refused(form, "b123456789012345", "09121234567", "09351234567", R.string.please_check_your_internet_connection);
    }

    /**
     * Fills and submits the same form dialog each time. The error message replaces the form's
     * text, so each call checks only its own message.
     */
    private void refused(Dialog form, String serial, String adminPhone, String simNumber, int message) {
        fill(form, serial, adminPhone, simNumber);
        tap(form.findViewById(R.id.btn_ok_dia_active));
        assertEquals(text(message), dialogText());
    }

    /** From the installer's password dialog to the activation code form. */
    private Dialog activationForm() {
        // The installer password dialog must be the latest dialog, so this helper must run right
        // after the installer item is tapped.
        Dialog installer = ShadowDialog.getLatestDialog();
        assertTrue(installer instanceof DialogInstaller);
        ((EditText) installer.findViewById(R.id.et_dia_password)).setText("000000");
        tap(installer.findViewById(R.id.btn_ok_dia_phone_number));
        assertEquals(text(R.string.installer_setting), ((TextView) main.findViewById(R.id.tv_activitymain_label_name_device_middle1)).getText().toString());
        // Slot 5 of the installer wheel opens an explanation dialog. Its OK button leads on to the
        // form.
        tapWheel(main, 5);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_description_activation_code));
        Dialog form = ShadowDialog.getLatestDialog();
        assertTrue(form instanceof DialogGetActivationCode);
        return form;
    }

    /**
     * Overwrites all three fields, so each refused call starts from a fully known form.
     */
    private static void fill(Dialog form, String serial, String adminPhone, String simNumber) {
        ((EditText) form.findViewById(R.id.et_dia_active_device_serial)).setText(serial);
        ((EditText) form.findViewById(R.id.et_dia_active_head_phone_number)).setText(adminPhone);
        ((EditText) form.findViewById(R.id.et_dia_active_sim_number)).setText(simNumber);
    }

    /**
     * Reads the label from resources, so it follows the current language.
     */
    private String installer() {
        return app.getResources().getStringArray(R.array.menu_item_setting_page_label)[INSTALLER];
    }
}
