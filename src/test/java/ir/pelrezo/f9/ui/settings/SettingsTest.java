package ir.pelrezo.f9.ui.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import ir.pelrezo.f9.AppTest;
import ir.pelrezo.f9.R;
import ir.pelrezo.f9.circlemenu.CursorMenuLayout;

/** Logs in with an active device and opens a settings entry from the main wheel, as a user does. */
public abstract class SettingsTest extends AppTest {
    protected static final String NUMBER = "09121234567", SENDER = "+989121234567";
    protected Activity main;

    /**
     * User type 0: an F10 boss, every gate open. User type 10: a G6 boss. Device password 1234,
     * app password 123456.
     */
    protected void openSettings(int userType, String entry) {
        seedLogin("123456");
        seedDevice(1, "Home", NUMBER, "1234", userType, 500200, "V5.0.2");
        main = loginToMain("123456", "Home");
        openSetting(main, entry);
    }

    /**
     * Turns the wheel a slot at a time, the shorter way round, until {@code label} is under the
     * cursor, then taps it. Items not yet on the wheel come with forward turns.
     */
    protected void pick(String label) {
        CursorMenuLayout wheel = main.findViewById(R.id.test_circle_menu_top);
        for (int turns = 0; turns < 20; turns++) {
            int top = 0, steps = 1;
            for (int i = 1; i < 6; i++)
                if (wheel.getChildAt(i).getTop() < wheel.getChildAt(top).getTop()) top = i;
            for (int i = 0; i < 6; i++)
                if (label.equals(label(wheel.getChildAt(i)))) steps = (i - top + 8) % 6 - 2;
            if (steps == 0) {
                tapWheel(main, top);
                return;
            }
            dragWheel(main, Integer.signum(steps));
        }
        throw new AssertionError("no wheel item " + label);
    }

    protected static String label(View item) {
        return ((TextView) item.findViewById(R.id.tv_label)).getText().toString();
    }

    protected String title() {
        return ((TextView) main.findViewById(R.id.tv_activitymain_label_name_device_middle1)).getText().toString();
    }

    protected String subtitle() {
        return ((TextView) main.findViewById(R.id.tv_activitymain_label_one_bottom1)).getText().toString();
    }

    protected void back() {
        tap(main.findViewById(R.id.img_main_back));
    }

    /** The dialog shown last: a page's input dialog right after it opens. */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Types into a field of {@code dialog} and presses one of its buttons. */
    protected static void enter(Dialog dialog, int field, String text, int button) {
        ((EditText) dialog.findViewById(field)).setText(text);
        tap(dialog.findViewById(button));
    }

    /** The platform reports the last SMS as not sent. */
    protected void failSend() throws Exception {
        shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent()
                .send(app, SmsManager.RESULT_ERROR_GENERIC_FAILURE, null);
        idle();
    }
}
