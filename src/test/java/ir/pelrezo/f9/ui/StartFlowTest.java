/*
 * Follows a first run from the language choice to the main wheel. Picking English must end in
 * ExitCalled, after which the restarted LanguageActivity hands over to FirstPageActivity.
 * Registering the same password twice then opens MainActivity, whose wheel has six children
 * labelled from the main page array.
 */
package ir.pelrezo.f9.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import ir.pelrezo.f9.AppTest;
import ir.pelrezo.f9.R;
import ir.pelrezo.f9.circlemenu.CursorMenuLayout;
import ir.pelrezo.f9.ui.firstPage.FirstPageActivity;
import ir.pelrezo.f9.ui.languageactivity.LanguageActivity;
import ir.pelrezo.f9.ui.main.MainActivity;

/**
 * A single test covers the whole first-run path, because each step starts the next activity.
 */
public class StartFlowTest extends AppTest {

    @Test
    public void firstRunPicksLanguageRegistersAndShowsTheMainWheel() {
        Activity language = start(LanguageActivity.class);
        try {
            // The click is expected to restart the app; reaching the throw means it returned
            // without doing so.
            ShadowDialog.getLatestDialog().findViewById(R.id.check_dia_english).performClick();
            idle();
            throw new AssertionError("no restart");
        } catch (ExitCalled restart) {
        }
        // The restart starts LanguageActivity again, and it forwards straight to FirstPageActivity
        // with no second choice.
        Activity restarted = next(language);
        assertTrue(restarted instanceof LanguageActivity);
        Activity first = next(restarted);
        assertTrue(first instanceof FirstPageActivity);
        tap(first.findViewById(R.id.btn_ok_first_page));
        tap(first.findViewById(R.id.btn_yes));
        type(first, R.id.et_first_page_user_password, "123456");
        type(first, R.id.et_first_page_user_repeat_password, "123456");
        tap(first.findViewById(R.id.btn_ok_first_page));
        Activity main = next(first);
        assertTrue(main instanceof MainActivity);
        CursorMenuLayout wheel = main.findViewById(R.id.test_circle_menu_top);
        assertEquals(6, wheel.getChildCount());
        assertEquals(app.getResources().getStringArray(R.array.menu_item_main_page_label)[0],
                ((TextView) wheel.getChildAt(0).findViewById(R.id.tv_label)).getText().toString());
    }
}
