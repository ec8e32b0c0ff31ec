/*
 * Drives the device list that the main screen's centre image opens on a logged-in MainActivity. It
 * checks the wheel's labels, the limit on added devices, selecting a device over SMS, and deleting
 * one. Each test seeds login and device rows, opens the list with openDevices and taps wheel
 * slots. A selection sends an SMS, and the active device is checked only after a reply is
 * received; the failure path fires the sent intent with an error result. Results are read back
 * from the shared preferences, the database DAOs and the latest dialog.
 */
package ir.pelrezo.f9.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.telephony.SmsManager;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;


import ir.pelrezo.f9.AppTest;
import ir.pelrezo.f9.R;
import ir.pelrezo.f9.circlemenu.CursorMenuLayout;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.zoneWire.ZoneWire;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager.Key;
import ir.pelrezo.f9.ui.firstPage.FirstPageActivity;

/** Device list, select and delete, from the main screen's centre image. */
public class DevicesTest extends AppTest {

    /**
     * The app keeps its database helper in a static; each test's application needs its own. And
     * SmsManager.divideMessage asks the SMS service for the subscription: a stand-in answers with
     * defaults (subscription 0, no IMS). The SMS manager and its record of sent texts outlive a
     * test.
     */
    /** Two devices, the second a G6 owner; logged in with the G6 active. */
    private Activity mainWithTwoDevices() {
        seedLogin("123456");
        seedDevice(1, "Home", "09121234567", "1234", 0, 4816, "U4.8.1.6.2");
        seedDevice(2, "Shop", "09127654321", "5678", 10, 0, "");
        // Logging in with Shop leaves Home inactive, so selecting Home later shows up as a change
        // in every active-device preference.
        return loginToMain("123456", "Shop");
    }

    /**
     * The device list opens on the same activity's wheel, so the tests keep reading views from
     * main.
     */
    private static void openDevices(Activity main) {
        tap(main.findViewById(R.id.im_sensor));
    }

    private static String label(Activity main, int slot) {
        // The slot is a child index of the wheel view, and each child holds its text in tv_label.
        CursorMenuLayout wheel = main.findViewById(R.id.test_circle_menu_top);
        return ((TextView) wheel.getChildAt(slot).findViewById(R.id.tv_label)).getText().toString();
    }

    @Test
    public void listShowsNewDeviceFirstThenTheStoredNames() {
        Activity main = mainWithTwoDevices();
        openDevices(main);
        assertEquals(text(R.string.select_the_device), ((TextView) main.findViewById(R.id.tv_activitymain_label_name_device_middle1)).getText().toString());
        // Slot 0 is the add-device entry, taken from the device page's label array. The stored
        // devices follow, with Home at slot 1 and Shop at slot 5.
        assertEquals(app.getResources().getStringArray(R.array.menu_item_Devices_page_label)[0], label(main, 0));
        assertEquals("Home", label(main, 1));
        assertEquals("Shop", label(main, 5));
    }

    @Test
    public void listRefusesASixthDevice() {
        seedLogin("123456");
        // Five stored devices fill the list; their phone numbers differ only in the last digit.
        for (int i = 1; i <= 5; i++)
            seedDevice(i, "Dev" + i, "0912123456" + i, "1234", 0, 0, "");
        Activity main = loginToMain("123456", "Dev1");
        openDevices(main);
        // Slot 0 is the add entry, and with five devices it must show the refusal dialog and start
        // no activity.
        tapWheel(main, 0);
        assertEquals(text(R.string.no_more_than_devices_can_be_added), dialogText());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void selectSendsTheHandshakeAndMakesTheDeviceActive() throws Exception {
        Activity main = mainWithTwoDevices();
        openDevices(main);
        // The first tap on Home only puts its name in the middle title; the tap on slot 5 that
        // follows sends the SMS.
        tapWheel(main, 1);
        assertEquals("Home", ((TextView) main.findViewById(R.id.tv_activitymain_label_name_device_middle1)).getText().toString());
        tapWheel(main, 5);
        // The handshake goes to Home's stored number, not Shop's, and its text must match
        // character for character.
        assertArrayEquals(new String[]{"*1234*99*141*1#99#", "09121234567"}, sentSms());
        // The sender carries the +98 form of the stored number 09121234567, and the reply must
        // still be matched to Home.
        receiveSms("+989121234567", "You Are Admin. All Zone Are Disarm. GSM is:93%. System is: Normal. Ver:U4.8.1.6.2");
        assertEquals(text(R.string.select_device), dialogText());
        // Every active-device key now holds Home's seeded values: name, number, password, user
        // type 0, id 1, and the version string and version code 4816.
        assertEquals("Home", prefs.getString(Key.ACTIVE_NAME_DEVICE));
        assertEquals("09121234567", prefs.getString(Key.ACTIVE_NUMBER_PHONE_DEVICE));
        assertEquals("1234", prefs.getString(Key.ACTIVE_PASSWORD_DEVICE));
        assertEquals(0, prefs.getInt(Key.ACTIVE_USER_TYPE, -1));
        assertEquals(1, prefs.getInt(Key.ID_DEVICE, -1));
        assertEquals("F9", prefs.getString(Key.ACTIVE_DEVICE_TYPE));
        assertEquals("U4.8.1.6.2", prefs.getString(Key.DEVICE_VERSION));
        assertEquals(4816, prefs.getInt(Key.DEVICE_VERSION_CODE, 0));
        // Confirming the success dialog returns the wheel to the main page, with Home in the main
        // title.
        tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        assertEquals("Home", ((TextView) main.findViewById(R.id.tv_activitymain_label_name_device_middle)).getText().toString());
        assertEquals(app.getResources().getStringArray(R.array.menu_item_main_page_label)[0], label(main, 0));
    }

    @Test
    public void selectShowsNotSentWhenTheSendFails() throws Exception {
        Activity main = mainWithTwoDevices();
        openDevices(main);
        tapWheel(main, 1);
        tapWheel(main, 5);
        // Firing the last sent text's sent intent with a generic failure result reports a failed
        // send, and idle lets the app's receiver handle it.
        shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent()
                .send(app, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
        idle();
        assertEquals(text(R.string.alert_dialog_message_not_send_sms), dialogText());
        // Shop stays active, so a handshake that was not sent leaves the preferences unchanged.
        assertEquals("Shop", prefs.getString(Key.ACTIVE_NAME_DEVICE));
    }

    @Test
    public void deleteRemovesTheRowAndItsNamesAndGoesToTheFirstPage() {
        Activity main = mainWithTwoDevices();
        // Each device gets one zone wire, so the test can check that the delete removes only
        // Home's.
        DataBase.zoneWireDao.addZoneWire(new ZoneWire(1, 1, 1, "Door", "09121234567"));
        DataBase.zoneWireDao.addZoneWire(new ZoneWire(2, 1, 1, "Gate", "09127654321"));
        openDevices(main);
        tapWheel(main, 1);
        // A second tap on slot 1, after Home is picked, opens the delete dialog.
        tapWheel(main, 1);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_delete_device));
        assertNull(DataBase.deviceDao.fetchDevice("Home"));
        assertEquals(1, DataBase.deviceDao.fetchDeviceRawCount());
        // The lookup for the removed device gives null rather than an empty list, while Shop's
        // single zone wire remains.
        assertNull(DataBase.zoneWireDao.fetchZoneWiresList(1));
        assertEquals(1, DataBase.zoneWireDao.fetchZoneWiresList(2).size());
        // The message starts with a space and contains the deleted device's name.
        assertEquals(" Remove Home Device", dialogText());
        tap(ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button));
        // After the confirm, the app leaves for FirstPageActivity.
        assertEquals(FirstPageActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
