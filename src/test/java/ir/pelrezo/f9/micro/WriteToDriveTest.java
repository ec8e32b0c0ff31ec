/*
 * Drives the installer's "write to drive" flow end to end: installer menu, then the write screen
 * that lists the files, then the drive picker. The first test marks the app's external files
 * directory as a removable drive. It makes the first write fail by hiding that directory, then
 * lets a retry succeed, and reads the copied database back to check it. The picker then hands a
 * "back" intent to MainActivity, which the test delivers through newIntent. The second test shows
 * that backing out of the picker leads MainActivity to reopen the write screen.
 */
package ir.pelrezo.f9.micro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import ir.pelrezo.f9.AppTest;
import ir.pelrezo.f9.R;
import ir.pelrezo.f9.ui.dialog.DialogWriteFaild;
import ir.pelrezo.f9.ui.main.MainActivity;

public class WriteToDriveTest extends AppTest {

    @Test
    public void installerPageWritesTheAppFilesToThePickedDriveAndBackReturns() throws Exception {
        // Marking the app's external files directory as removable is what lets the picker list
        // exactly one drive below.
        ShadowEnvironment.setExternalStorageRemovable(app.getExternalFilesDir(null), true);
        seedLogin("123456");
        // Device id 7 named "Home" is the row that must appear in the copied database.
        seedDevice(7, "Home", "09121234567", "1234", 0, 4816, "V4.8.1.6");
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = mainScreen.get();
        idle(3000);

        // Index 14 of the setting labels is the installer entry, the same index ActivationCodeTest
        // uses. The wheel is found by its label.
        openSetting(main, app.getResources().getStringArray(R.array.menu_item_setting_page_label)[14]);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dia_password)).setText("000000");
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_dia_phone_number));
        assertEquals(text(R.string.installer_setting), middleTitle(main));

        // Slot 0 of the installer wheel opens the write screen.
        tapWheel(main, 0);
        Activity write = next(main);
        assertTrue(((TextView) write.findViewById(R.id.tv_write_format_files)).getText().toString().contains("f9_hsb.db"));
        tap(write.findViewById(R.id.btn_write_format));
        Activity picker = next(write);
        ListView drives = picker.findViewById(R.id.list_usb_drives);
        assertEquals(1, drives.getCount());
        // The picker's items are path strings, so the one item gives the drive's directory.
        File drive = new File((String) drives.getItemAtPosition(0));

        // Moving the directory away while the picker is open makes the write target vanish, which
        // forces the failure path.
        File unplugged = new File(drive.getPath() + ".unplugged");
        assertTrue(drive.renameTo(unplugged));
        drives.performItemClick(null, 0, 0);
        idle();
        // The failed write shows DialogWriteFaild, and its OK button is tapped to dismiss it
        // before the retry.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DialogWriteFaild);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_dia_clear_remote));
        // Recreating the empty directory lets the second click on the same list item succeed.
        drive.mkdirs();

        drives.performItemClick(null, 0, 0);
        idle();
        // Opening the copy read-only and finding "Home" in the device table shows the real
        // database was written, not just an empty file.
        SQLiteDatabase copy = SQLiteDatabase.openDatabase(new File(drive, "f9_hsb.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor names = copy.rawQuery("SELECT name_device FROM device", null);
        assertTrue(names.moveToFirst());
        assertEquals("Home", names.getString(0));
        names.close();
        copy.close();
        // After a successful write the picker starts an intent whose "back" extra names the write
        // screen.
        Intent back = shadowOf(picker).getNextStartedActivity();
        assertEquals("WriteFormatActivity", back.getStringExtra("back"));
        // Delivering that intent to the existing MainActivity, rather than building a new one, is
        // what returns it to the installer page checked below.
        mainScreen.newIntent(back);
        idle();
        assertEquals(text(R.string.installer_setting), middleTitle(main));
    }

    @Test
    public void backFromThePickerReopensTheWriteScreen() {
        seedLogin("123456");
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // The picker is started directly, so no drive has been picked.
        Activity picker = start(UsbDrivePickerActivity.class);
        // Back from the picker still records an intent for MainActivity, which is passed on
        // through newIntent.
        picker.onBackPressed();
        mainScreen.newIntent(shadowOf(picker).getNextStartedActivity());
        idle();
        // MainActivity answers that intent by starting WriteFormatActivity.
        assertEquals(WriteFormatActivity.class.getName(),
                shadowOf(mainScreen.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Reads the middle title over the wheel, which shows which menu page is open.
     */
    private static String middleTitle(Activity main) {
        return ((TextView) main.findViewById(R.id.tv_activitymain_label_name_device_middle1)).getText().toString();
    }
}
