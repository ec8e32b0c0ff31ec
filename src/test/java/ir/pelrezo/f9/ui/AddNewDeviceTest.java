/*
 * Covers adding and editing devices through the SMS handshake. Each test seeds two devices and
 * logs into the second, then opens the device list wheel. The add form or the edit form sends a
 * handshake SMS to the SIM number. A simulated reply from that number decides the outcome. A
 * successful reply stores or updates the device row and makes it the active device in preferences.
 * The confirm button then returns to MainActivity. Validation failures, another model's reply, a
 * wrong code and a missing reply are checked against their messages and the table left unchanged.
 */
package ir.pelrezo.f9.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.Spinner;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ir.pelrezo.f9.AppTest;
import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.device.Device;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager.Key;
import ir.pelrezo.f9.ui.addNewDevice.AddNewDeviceActivity;
import ir.pelrezo.f9.ui.main.MainActivity;

/** Add or edit a device by the SMS handshake, from the main screen's device list. */
public class AddNewDeviceTest extends AppTest {

    /**
     * The app keeps its database helper in a static; each test's application needs its own. And
     * SmsManager.divideMessage asks the SMS service for the subscription: a stand-in answers with
     * defaults (subscription 0, no IMS). The SMS manager and its record of sent texts outlive a
     * test.
     */
    /** Two devices, the second a G6 owner and active; the list opened and {@code slot} tapped. */
    private Activity fromDeviceList(int slot) {
        // Device 1 is an F9 with a version. Device 2 has user type 10 and no version, and logging
        // into "Shop" makes it the active one.
        seedLogin("123456");
        seedDevice(1, "Home", "09121234567", "1234", 0, 4816, "U4.8.1.6.2");
        seedDevice(2, "Shop", "09127654321", "5678", 10, 0, "");
        Activity main = loginToMain("123456", "Shop");
        // The sensor icon opens the wheel that lists the devices.
        tap(main.findViewById(R.id.im_sensor));
        tapWheel(main, slot);
        return main;
    }

    /** The add form as the device list's "new device" opens it, filled in for an F9U owner. */
    private Activity addForm(String name, String sim, String password) {
        // Slot 0 of the device list wheel starts the add form.
        Activity form = next(fromDeviceList(0));
        assertTrue(form instanceof AddNewDeviceActivity);
        type(form, R.id.et_device_name, name);
        type(form, R.id.et_sim_number, sim);
        type(form, R.id.et_device_password, password);
        return form;
    }

    /**
     * Reads a form field back as a plain string, used to check edit prefill.
     */
    private static String field(Activity form, int id) {
        return ((EditText) form.findViewById(id)).getText().toString();
    }

    /**
     * Taps the confirm button of the latest alert dialog, which is what sends the form back to
     * MainActivity.
     */
    private static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
    }

    @Test
    public void addSendsTheHandshakeAndStoresTheRepliedDevice() throws Exception {
        Activity form = addForm("Office", "09351112233", "4321");
        // The charge request template field starts filled in. Its value is embedded in the
        // handshake SMS.
        assertEquals("*141*1#", field(form, R.id.et_template_charge_request));
        tap(form.findViewById(R.id.btn_ok_add_new_device));
        // The handshake text embeds the typed device password "4321" and the charge template. It
        // goes to the typed SIM number.
        assertArrayEquals(new String[]{"*4321*99*141*1#99#", "09351112233"}, sentSms());
        // The reply comes from the same number in international form, and its version "U4.8.1.6.2"
        // is what makes it an accepted model.
        receiveSms("+989351112233", "Your Charge Request Patern changed to : *141*1# Ver:U4.8.1.6.2");
        assertEquals(text(R.string.device_added), dialogText());
        Device device = DataBase.deviceDao.fetchDevice("Office");
        // A device added through this form is stored with user type 0.
        assertEquals(0, device.userType);
        assertEquals("09351112233", device.numberSim);
        assertEquals("4321", device.passwordDevice);
        assertEquals("*141*1#", device.templateCharge);
        assertEquals(4816, device.versionCode);
        assertEquals("U4.8.1.6.2", device.version);
        // The new device becomes the active one: name, number, type "F9" and the row id are all
        // written to preferences.
        assertEquals("Office", prefs.getString(Key.ACTIVE_NAME_DEVICE));
        assertEquals("09351112233", prefs.getString(Key.ACTIVE_NUMBER_PHONE_DEVICE));
        assertEquals("F9", prefs.getString(Key.ACTIVE_DEVICE_TYPE));
        assertEquals(device.idDevice, prefs.getInt(Key.ID_DEVICE, -1));
        confirm();
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addJoinsAReplyInTwoPartsAndReadsAVersionWithoutModelLetter() throws Exception {
        Activity form = addForm("Office", "09351112233", "4321");
        tap(form.findViewById(R.id.btn_ok_add_new_device));
        // The reply arrives as two message parts. Only when they are joined do the template and
        // version text read whole.
        receiveSms("+989351112233", "Your Charge Request Patern changed to : *141*1# ", "Ver:4.8.1.6");
        assertEquals(text(R.string.device_added), dialogText());
        Device device = DataBase.deviceDao.fetchDevice("Office");
        assertEquals(4816, device.versionCode);
        assertEquals("4.8.1.6", device.version);
    }

    @Test
    public void addRefusesAShortNameADuplicateNameAndAMissingSimNumber() {
        // A two-letter name fails the minimum of three. The fixes are then made one at a time, so
        // each tap meets the next check in order: length, then duplicate ("Home" exists), then
        // empty SIM number.
        Activity form = addForm("Of", "09351112233", "4321");
        tap(form.findViewById(R.id.btn_ok_add_new_device));
        assertEquals(text(R.string.device_name_must_at_least_3_characters_long), dialogText());
        type(form, R.id.et_device_name, "Home");
        tap(form.findViewById(R.id.btn_ok_add_new_device));
        assertEquals(text(R.string.device_name_duplicate), dialogText());
        type(form, R.id.et_device_name, "Office");
        type(form, R.id.et_sim_number, "");
        tap(form.findViewById(R.id.btn_ok_add_new_device));
        assertEquals(text(R.string.enter_SIM_card_number), dialogText());
        // No check failure sends anything, and the table still holds only the two seeded rows.
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
        assertEquals(2, DataBase.deviceDao.fetchDeviceRawCount());
    }

    @Test
    public void addRefusesAnotherModelsReplyAndAWrongCode() throws Exception {
        Activity form = addForm("Office", "09351112233", "4321");
        tap(form.findViewById(R.id.btn_ok_add_new_device));
        // A version starting with "V" is refused as the other model.
        receiveSms("+989351112233", "Your Charge Request Patern changed to : *141*1# Ver:V4.8.1.6.2");
        assertEquals(text(R.string.your_device_model_is_f10_you_cannot_select_to_F9), dialogText());
        // The form stays usable after a refusal, so the same button sends the handshake again.
        tap(form.findViewById(R.id.btn_ok_add_new_device));
        // "Wrong code." is read as a password mismatch. Neither refused reply stores a row.
        receiveSms("+989351112233", "Wrong code.");
        assertEquals(text(R.string.alert_dialog_message_error_same_not_password_with_selected_user), dialogText());
        assertNull(DataBase.deviceDao.fetchDevice("Office"));
    }

    @Test
    public void addWithoutReplyOffersToAddTheDeviceManually() {
        Activity form = addForm("Office", "09351112233", "4321");
        tap(form.findViewById(R.id.btn_ok_add_new_device));
        // Idling 61 seconds with no reply brings up the dialog that offers a manual add.
        idle(61000);
        android.app.Dialog manual = ShadowDialog.getLatestDialog();
        assertEquals(text(R.string.no_response_wanna_add_device), ((android.widget.TextView) manual.findViewById(R.id.tv_des_device_manul)).getText().toString());
        // Accepting the manual add stores the device without a reply, with the version value
        // checked below in place of one from the device.
        tap(manual.findViewById(R.id.btn_ok_dia_clear_memory_phone));
        assertEquals(text(R.string.device_added), dialogText());
        Device device = DataBase.deviceDao.fetchDevice("Office");
        assertEquals("09351112233", device.numberSim);
        assertEquals("U4.80.2.00.55", device.version);
    }

    @Test
    public void editPrefillsTheFormAndUpdatesTheRow() throws Exception {
        // Slot 5 of the device list, then slot 0 of the next wheel, opens the edit form for the
        // active device "Shop".
        Activity main = fromDeviceList(5);
        tapWheel(main, 0);
        Activity form = next(main);
        assertEquals("Shop", field(form, R.id.et_device_name));
        assertEquals("09127654321", field(form, R.id.et_sim_number));
        assertEquals("5678", field(form, R.id.et_device_password));
        // User type 10 shows as spinner position 2.
        assertEquals(2, ((Spinner) form.findViewById(R.id.sp_device_type)).getSelectedItemPosition());
        type(form, R.id.et_device_name, "Store");
        tap(form.findViewById(R.id.btn_ok_add_new_device));
        // Editing resends the handshake with the stored password "5678" to the stored number,
        // before any reply.
        assertArrayEquals(new String[]{"*5678*99*141*1#99#", "09127654321"}, sentSms());
        // This reply uses a different wording from the add replies and still completes the edit.
        receiveSms("+989127654321", "GSM Dialer. Charge Request Patern: *141*1#");
        assertEquals(text(R.string.device_was_edited), dialogText());
        // The row is renamed in place. "Shop" no longer exists, "Store" keeps id 2 and user type
        // 10, and the count stays at 2.
        assertNull(DataBase.deviceDao.fetchDevice("Shop"));
        Device device = DataBase.deviceDao.fetchDevice("Store");
        assertEquals(2, device.idDevice);
        assertEquals(10, device.userType);
        assertEquals(2, DataBase.deviceDao.fetchDeviceRawCount());
        assertEquals("Store", prefs.getString(Key.ACTIVE_NAME_DEVICE));
        // The active type comes from the device's user type: "G6" here, "F9" for the added
        // user-type-0 device above.
        assertEquals("G6", prefs.getString(Key.ACTIVE_DEVICE_TYPE));
        confirm();
        assertEquals(MainActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
