/*
 * Drives the main wheel's alarm, output, smart key and device status pages for different user
 * types and versions. Each test seeds device 7 with password 1234 and logs in. It taps wheel slots
 * and checks the SMS command sent to the device's number, then feeds a reply from the same number.
 * assertDialog requires a new alert dialog with the expected type and message for each reply. The
 * seen field it keeps stops one dialog from satisfying two checks. Some flows refuse before any
 * SMS goes out: wrong user type, a section or output outside the user's access, or an older
 * firmware. Status replies are checked through the colours painted on each label.
 */
package ir.pelrezo.f9.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;
import ir.pelrezo.f9.AppTest;
import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.output.Output;
import ir.pelrezo.f9.db.table.sections.Sections;
import ir.pelrezo.f9.db.table.smart.Smart;
import ir.pelrezo.f9.ui.deviceStatus.DeviceStatusActivity;

/** From the main wheel: alarm, outputs, smart keys and device status. */
public class ControlTest extends AppTest {
    /**
     * The device's SIM number, which commands are sent to, and the same number in international
     * form as a reply's sender.
     */
    private static final String NUMBER = "09121234567", SENDER = "+989121234567";
    /**
     * The last dialog assertDialog accepted. It starts null, so the first check only needs some
     * dialog to exist.
     */
    private android.app.Dialog seen;
    /**
     * Short names for the dialog types that SweetAlertDialog reports.
     */
    private static final int WARNING = SweetAlertDialog.WARNING_TYPE, SUCCESS = SweetAlertDialog.SUCCESS_TYPE, ERROR = SweetAlertDialog.ERROR_TYPE;

    // Alarm

    @Test
    public void alarmBossArmsAndDisarmsANamedSection() throws Exception {
        // Names section 1 of device 7 "Garage", so the section page shows that name instead of a
        // number.
        DataBase.sectionsDao.addSections(new Sections(7, 1, 1, "Garage", NUMBER));
        // User type 0 is the boss. Version code 500200 is new enough for every page, unlike 4816
        // in the older-F9 test.
        Activity main = login(0, 500200, "V5.0.0.0.0");
        tapWheel(main, 0);
        assertEquals("Garage", label(main, 1));
        tapWheel(main, 1);
        assertEquals("Section 1", title(main));
        assertEquals("Garage", subtitle(main));
        tapWheel(main, 0);
        // Commands begin with the device password 1234 from login(). A section command ends with
        // the section number, here 1.
        assertArrayEquals(new String[]{"*1234*11*1#", NUMBER}, sentSms());
        receiveSms(SENDER, "System Armed");
        assertDialog(SUCCESS, text(R.string.activated));
        tapWheel(main, 5);
        assertArrayEquals(new String[]{"*1234*10*1#", NUMBER}, sentSms());
        receiveSms(SENDER, "System Disarmed");
        assertDialog(SUCCESS, text(R.string.disabled));
    }

    @Test
    public void alarmBossChecksAllSections() throws Exception {
        Activity main = login(0, 500200, "V5.0.0.0.0");
        tapWheel(main, 0);
        tapWheel(main, 0);
        assertEquals(text(R.string.all_sections), title(main));
        tapWheel(main, 1);
        assertArrayEquals(new String[]{"*1234*12#", NUMBER}, sentSms());
        // The reply text is shown as the message with a leading space, as the expected string
        // shows.
        receiveSms(SENDER, "Sections 1,3 Armed");
        assertDialog(SUCCESS, " Sections 1,3 Armed");
    }

    @Test
    public void alarmManagerKeepsToItsSectionAndARefusedCommandShowsAnError() throws Exception {
        // User type 2 limits access to section 2, so slot 1 is refused with a warning and slot 2
        // opens.
        Activity main = login(2, 500200, "V5.0.0.0.0");
        tapWheel(main, 0);
        tapWheel(main, 1);
        assertDialog(WARNING, "You only have access to Section2");
        tapWheel(main, 2);
        assertEquals("Section 2", title(main));
        tapWheel(main, 0);
        // A manager's arm command carries no section number, unlike the boss's in the first test.
        assertArrayEquals(new String[]{"*1234*11#", NUMBER}, sentSms());
        // "Invalid instruction." maps to the generic try-again error.
        receiveSms(SENDER, "Invalid instruction.");
        assertDialog(ERROR, text(R.string.alert_dialog_message_error_try));
    }

    @Test
    public void alarmG6GoesStraightToDisarmAndArmAndHasNoCheck() throws Exception {
        // User type 10 with no version skips the section list and opens the alarm page directly.
        Activity main = login(10, 0, "");
        tapWheel(main, 0);
        assertEquals(text(R.string.alarm), title(main));
        tapWheel(main, 5);
        assertArrayEquals(new String[]{"*1234*10#", NUMBER}, sentSms());
        receiveSms(SENDER, "System Disarmed");
        assertDialog(SUCCESS, text(R.string.disabled));
        tapWheel(main, 0);
        assertArrayEquals(new String[]{"*1234*11#", NUMBER}, sentSms());
        // Clearing the record of sent texts lets sentOrNull show that the check tap sent nothing.
        clearSentSms();
        tapWheel(main, 1);
        assertDialog(WARNING, text(R.string.next_version));
        assertNull(sentOrNull());
    }

    @Test
    public void alarmG6BackBeforeThePageIsReadyIsIgnored() {
        Activity main = login(10, 0, "");
        ViewGroup wheel = main.findViewById(R.id.test_circle_menu_top);
        View item = wheel.getChildAt(0);
        // The centre of the first wheel item, in the wheel's coordinates.
        float x = (item.getLeft() + item.getRight()) / 2f, y = (item.getTop() + item.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        // The down and up events go straight to the wheel without idling the main looper. So
        // anything the alarm page posts for its setup has not run when back is tapped.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Back before the alarm page has finished setting up is ignored.
        tap(main.findViewById(R.id.img_main_back));
        // The first back is ignored and the alarm title stays. The second, after tap has run,
        // returns to the main layout.
        assertEquals(text(R.string.alarm), title(main));
        tap(main.findViewById(R.id.img_main_back));
        assertEquals(View.VISIBLE, main.findViewById(R.id.constraintLayout2).getVisibility());
    }

    // Outputs

    @Test
    public void outputBossChecksSwitchesOnAndOffANamedOutput() throws Exception {
        // Names output 2 of device 7 "Pump". The output page shows it as the label under slot 2
        // and as the subtitle.
        DataBase.outputDao.addOutput(new Output(7, 1, 2, "Pump", NUMBER));
        Activity main = login(0, 500200, "V5.0.0.0.0");
        tapWheel(main, 1);
        assertEquals(text(R.string.select_output), title(main));
        assertEquals("Pump", label(main, 2));
        tapWheel(main, 2);
        assertEquals(text(R.string.output) + " 2", title(main));
        assertEquals("Pump", subtitle(main));
        tapWheel(main, 1);
        assertArrayEquals(new String[]{"*1234*22*2#", NUMBER}, sentSms());
        // "Output2 Enable" is rewritten as "Output 2 Active". The later reply is shown padded with
        // a space on each side.
        receiveSms(SENDER, "Output2 Enable");
        assertDialog(SUCCESS, "Output 2 Active");
        tapWheel(main, 0);
        assertArrayEquals(new String[]{"*1234*21*2#", NUMBER}, sentSms());
        receiveSms(SENDER, "Output 2 activated.");
        assertDialog(SUCCESS, " Output 2 activated. ");
        tapWheel(main, 5);
        assertArrayEquals(new String[]{"*1234*20*2#", NUMBER}, sentSms());
    }

    @Test
    public void outputG6ChecksSwitchesOnAndOffOutputThree() throws Exception {
        Activity main = login(10, 0, "");
        tapWheel(main, 1);
        // Slot 5 of the outputs page opens output 3.
        tapWheel(main, 5);
        assertEquals(text(R.string.output_3), title(main));
        tapWheel(main, 1);
        // Output 3's check sends the same status command the device status page uses.
        assertArrayEquals(new String[]{"*1234*00#", NUMBER}, sentSms());
        tapWheel(main, 0);
        assertArrayEquals(new String[]{"*1234*31#", NUMBER}, sentSms());
        receiveSms(SENDER, "Output3 Enabled Momentory");
        assertDialog(SUCCESS, text(R.string.output_activated_operate_momentarily_three));
        tapWheel(main, 5);
        assertArrayEquals(new String[]{"*1234*30#", NUMBER}, sentSms());
        receiveSms(SENDER, "Output3 Disable");
        assertDialog(SUCCESS, text(R.string.output_deactivated_three));
    }

    @Test
    public void outputManagerKeepsToItsOutputAndRefusedOrUnsentCommandsShowErrors() throws Exception {
        // User type 1 limits access to output 1, so slot 2 is refused and slot 1 opens.
        Activity main = login(1, 500200, "V5.0.0.0.0");
        tapWheel(main, 1);
        tapWheel(main, 2);
        assertDialog(WARNING, "You only have access to output1");
        tapWheel(main, 1);
        assertEquals(text(R.string.output) + " 1", title(main));
        tapWheel(main, 0);
        assertArrayEquals(new String[]{"*1234*21#", NUMBER}, sentSms());
        receiveSms(SENDER, "Invalid instruction.");
        assertDialog(ERROR, text(R.string.alert_dialog_message_error_try));
        tapWheel(main, 0);
        // Fires the sent-status PendingIntent of the last SMS with a generic failure code, as the
        // radio would. idle() then delivers that result, so the not-sent error appears.
        shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent()
                .send(app, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
        idle();
        assertDialog(ERROR, text(R.string.alert_dialog_message_not_send_sms));
    }

    @Test
    public void outputsAndSmartKeysAreRefusedOnAnOlderF9() {
        // Version code 4816 refuses both outputs and smart keys with the next-version warning, and
        // sends nothing.
        Activity main = login(0, 4816, "U4.8.1.6");
        tapWheel(main, 1);
        assertDialog(WARNING, text(R.string.next_version));
        tapWheel(main, 2);
        assertDialog(WARNING, text(R.string.next_version));
        assertNull(sentOrNull());
    }

    // Smart keys

    @Test
    public void smartKeyBossSendsCommandsToANamedKey() throws Exception {
        // Names smart key 1 of device 7 "Gate".
        DataBase.smartDao.addSmart(new Smart(7, 1, 2, "Gate", NUMBER));
        Activity main = login(0, 500200, "V5.0.0.0.0");
        tapWheel(main, 2);
        assertEquals("Gate", label(main, 1));
        tapWheel(main, 1);
        assertEquals(text(R.string.smart_key) + " 1", title(main));
        assertEquals("Gate", subtitle(main));
        tapWheel(main, 0);
        assertArrayEquals(new String[]{"*1234*41*1#", NUMBER}, sentSms());
        receiveSms(SENDER, "Smart key 1 is on");
        assertDialog(SUCCESS, "Smart key 1 is on");
        tapWheel(main, 4);
        assertArrayEquals(new String[]{"*1234*45*1#", NUMBER}, sentSms());
        receiveSms(SENDER, "Wrong code.");
        // A smart key's "Wrong code." reply gives the wrong-code error, not the try-again error
        // used for "Invalid instruction.".
        assertDialog(ERROR, text(R.string.alert_dialog_message_wrong_code));
    }

    @Test
    public void smartKeysAreForTheBossOnly() {
        Activity main = login(1, 500200, "V5.0.0.0.0");
        // Only user type 0 may use smart keys. A manager gets the no-access warning at once.
        tapWheel(main, 2);
        assertDialog(WARNING, text(R.string.not_access_manager));
    }

    // Device status

    @Test
    public void deviceStatusFillsEveryValueFromTheFullReport() throws Exception {
        Activity main = login(0, 500200, "V5.0.0.0.0");
        // For a version-5 device, slot 5 opens DeviceStatusActivity and sends the status request
        // immediately. Its version label is filled from the stored version before any reply.
        tapWheel(main, 5);
        Activity status = next(main);
        assertTrue(status instanceof DeviceStatusActivity);
        assertArrayEquals(new String[]{"*1234*00#", NUMBER}, sentSms());
        assertEquals("V5.0.0.0.0", text(status, R.id.tv_device_status_version_device2));
        // Each "X is: Y." field of the report fills its own label with a coloured value.
        receiveSms(SENDER, "Ver 5.0 Admin Part 1 3. Tel is: Disconnect. AC is: Low. BAT is: Charging. GSM: 40%. System is: Trige. SPK is: Disconnect.");
        assertEquals(text(R.string.low) + "#e65100", painted(status, R.id.tv_device_status_value1_5));
        assertEquals(text(R.string.charge) + "#009900", painted(status, R.id.tv_device_status_value2_5));
        assertEquals(text(R.string.off) + "#e60000", painted(status, R.id.tv_device_status_value3_5));
        assertEquals("40%#e60000", painted(status, R.id.tv_device_status_value4_5));
        // "Part 1 3" paints parts 1 and 3 green and parts 2 and 4 red. The commas between them are
        // painted black.
        assertEquals("1#009900,#0000002#e60000,#0000003#009900,#0000004#e60000", painted(status, R.id.tv_device_status_value5_5));
        assertEquals(text(R.string.triggered) + "#e60000", painted(status, R.id.tv_device_status_value6_5));
        assertEquals(text(R.string.disconnect) + "#e60000", painted(status, R.id.tv_device_status_value6_5_speaker));
    }

    @Test
    public void deviceStatusShortRepliesShowTheUserOrAWarningThatCloses() throws Exception {
        Activity main = login(0, 500200, "V5.0.0.0.0");
        tapWheel(main, 5);
        Activity status = next(main);
        // A short "User2 Disarm" reply fills only the parts label, with the user number 2 in red.
        receiveSms(SENDER, "User2 Disarm");
        assertEquals("2#e60000", painted(status, R.id.tv_device_status_value5_5));
        tapWheel(main, 5);
        status = next(main);
        // A reply with only some of the fields gives the status warning, and confirming it closes
        // the status activity.
        receiveSms(SENDER, "Tel is: Connect. AC is: ON");
        assertDialog(WARNING, text(R.string.error_message_status));
        ((SweetAlertDialog) ShadowDialog.getLatestDialog()).findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(status.isFinishing());
    }

    @Test
    public void deviceStatusOfAG6IsAskedFromTheMainScreen() throws Exception {
        Activity main = login(10, 0, "");
        // For user type 10 there is no status page. The request goes out from the main screen, and
        // the reply is shown as a dialog with a leading space.
        tapWheel(main, 5);
        assertArrayEquals(new String[]{"*1234*00#", NUMBER}, sentSms());
        receiveSms(SENDER, "Arm AC:ON Bat:Full");
        assertDialog(SUCCESS, " Arm AC:ON Bat:Full");
        tapWheel(main, 5);
        receiveSms(SENDER, "Invalid instruction.");
        assertDialog(ERROR, text(R.string.alert_dialog_message_error_try));
    }

    /**
     * Every test's device is id 7 named "Home" with password 1234, which is why every expected
     * command starts with "*1234*".
     */
    private Activity login(int userType, int versionCode, String version) {
        seedLogin("123456");
        seedDevice(7, "Home", NUMBER, "1234", userType, versionCode, version);
        return loginToMain("123456", "Home");
    }

    /** Each coloured piece of a label as text#rrggbb. */
    private static String painted(Activity activity, int id) {
        // The label must hold a Spanned. Plain text fails the cast below.
        CharSequence text = ((TextView) activity.findViewById(id)).getText();
        Spanned spanned = (Spanned) text;
        StringBuilder out = new StringBuilder();
        // Masking with 0xffffff drops the alpha byte, so an opaque 0xffe60000 prints as "#e60000".
        // Pieces follow the order getSpans returns them in.
        for (ForegroundColorSpan span : spanned.getSpans(0, text.length(), ForegroundColorSpan.class))
            out.append(text.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)))
                    .append(String.format("#%06x", span.getForegroundColor() & 0xffffff));
        return out.toString();
    }

    /**
     * sentSms fails an assertion when nothing was sent. That is turned into null, so a test can
     * assert that no command went out.
     */
    private static String[] sentOrNull() {
        try {
            return sentSms();
        } catch (AssertionError none) {
            return null;
        }
    }

    /**
     * Reads a label's text as a plain string.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The page title over the wheel's centre. */
    private static String title(Activity main) {
        return text(main, R.id.tv_activitymain_label_name_device_middle1);
    }

    /**
     * The line under the wheel's centre, which shows the chosen section, output or key name.
     */
    private static String subtitle(Activity main) {
        return text(main, R.id.tv_activitymain_label_one_bottom1);
    }

    /** The name shown under a wheel item. */
    private static String label(Activity main, int slot) {
        ViewGroup wheel = main.findViewById(R.id.test_circle_menu_top);
        return ((TextView) wheel.getChildAt(slot).findViewById(R.id.tv_label_middle)).getText().toString();
    }

    /** The dialog shown since the last check has this type and message. */
    private void assertDialog(int type, String message) {
        // Requiring a different dialog from the last one checked means a stale dialog with
        // matching text cannot pass. It also records this one for the next check.
        assertNotSame(seen, ShadowDialog.getLatestDialog());
        seen = ShadowDialog.getLatestDialog();
        assertEquals(message, dialogText());
        // getAlerType is the SweetAlertDialog library's own spelling.
        assertEquals(type, ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType());
    }
}
