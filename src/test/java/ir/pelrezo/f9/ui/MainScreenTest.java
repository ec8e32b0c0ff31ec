/*
 * Drives MainActivity's circular menu after a password login. Dragging turns the wheel, taps open
 * pages that relabel the same wheel, Back steps up one page, and the back image leads to closing
 * the app. Wheel state is read from the SELECTED_POSITION preference, from child positions and
 * from label text and colour. Page changes show in which container layout is visible and in the
 * middle title.
 */
package ir.pelrezo.f9.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ir.pelrezo.f9.AppTest;
import ir.pelrezo.f9.R;
import ir.pelrezo.f9.circlemenu.CursorMenuLayout;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager.Key;
import ir.pelrezo.f9.ui.contactus.ContactUsActivity;
import ir.pelrezo.f9.ui.main.MainActivity;

/** The main screen's wheel, its pages, Back and closing the app. */
public class MainScreenTest extends AppTest {

    @Test
    public void dragTurnsTheWheelTapOpensSettingsAndBackReturns() {
        Activity main = loginToMain();
        CursorMenuLayout wheel = main.findViewById(R.id.test_circle_menu_top);
        // A drag of -1 leaves slot 5 selected, placed above slot 0 and labelled in white.
        dragWheel(main, -1);
        assertEquals(5, prefs.getInt(Key.SELECTED_POSITION));
        assertTrue(wheel.getChildAt(5).getTop() < wheel.getChildAt(0).getTop());
        assertEquals(app.getColor(R.color.white), label(wheel, 5).getCurrentTextColor());

        tapWheel(main, 3);
        assertEquals("Settings", middleTitle(main));
        // Settings is shown in constraintLayout3 on the same activity, and the main page lives in
        // constraintLayout2.
        assertEquals(View.VISIBLE, main.findViewById(R.id.constraintLayout3).getVisibility());
        assertEquals(app.getResources().getStringArray(R.array.menu_item_setting_page_label)[0], label(wheel, 0).getText().toString());

        main.onBackPressed();
        idle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.constraintLayout2).getVisibility());
        assertEquals(app.getResources().getStringArray(R.array.menu_item_main_page_label)[0], label(wheel, 0).getText().toString());
    }

    @Test
    public void backFromSmartKeyNamesReturnsToSettings() {
        Activity main = loginToMain();
        CursorMenuLayout wheel = main.findViewById(R.id.test_circle_menu_top);
        dragWheel(main, -1);
        tapWheel(main, 3);
        // Turning the settings wheel by 7 brings settings item 7 to slot 1, so the labels roll
        // through the longer settings list across the wheel's slots.
        dragWheel(main, 7);
        String[] settings = app.getResources().getStringArray(R.array.menu_item_setting_page_label);
        assertEquals(settings[7], label(wheel, 1).getText().toString());
        tapWheel(main, 1);
        assertEquals(text(R.string.menu_item_smart_page_middel), middleTitle(main));

        main.onBackPressed();
        idle();
        // Back from the smart-key names returns to Settings, not to the main page.
        assertEquals("Settings", middleTitle(main));
    }

    @Test
    public void contactUsOpensItsScreen() {
        Activity main = loginToMain();
        tapWheel(main, 4);
        assertTrue(next(main) instanceof ContactUsActivity);
    }

    @Test
    public void closeAppEndsTheProcess() {
        Activity main = loginToMain();
        tap(main.findViewById(R.id.img_main_back));
        try {
            // The OK click must end by throwing ExitCalled, and fail reports a click that returned
            // normally. The activity must already be finishing when the exception arrives.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_dia_close_app).performClick();
            fail("the app did not exit");
        } catch (ExitCalled exit) {
            assertTrue(main.isFinishing());
        }
    }

    /**
     * Seeds one device and logs in with it, asserting MainActivity, so every test starts from the
     * main wheel.
     */
    private Activity loginToMain() {
        seedLogin("123456");
        seedDevice(1, "Home", "09121234567", "1234", 0, 500200, "1.2.3");
        Activity main = loginToMain("123456", "Home");
        assertTrue(main instanceof MainActivity);
        return main;
    }

    private static String middleTitle(Activity main) {
        return ((TextView) main.findViewById(R.id.tv_activitymain_label_name_device_middle1)).getText().toString();
    }

    private static TextView label(CursorMenuLayout wheel, int position) {
        return wheel.getChildAt(position).findViewById(R.id.tv_label);
    }
}
