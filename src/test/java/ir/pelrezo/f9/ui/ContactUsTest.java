/*
 * Opens the contact page from slot 4 of the main wheel and checks its text, version and phone
 * number. Tapping each link starts a view or dial intent, which the helper consumes in turn. With
 * Robolectric set to check that activities resolve, the dial intent has no target. The test checks
 * that the page survives that.
 */
package ir.pelrezo.f9.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;


import org.junit.Test;

import ir.pelrezo.f9.AppTest;
import ir.pelrezo.f9.R;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.contactus.ContactUsActivity;

/** Main wheel → contact us. */
public class ContactUsTest extends AppTest {

    @Test
    public void contactPageShowsTextAndVersionAndItsLinksOpenTelegramInstagramAndTheDialler() throws Exception {
        seedLogin("123456");
        seedDevice(1, "Home", "09121234567", "1234", 0, 500200, "F9");
        prefs.put(SharedPreferencesManager.Key.DEFAULT_LANGUAGE, "en");
        Activity main = loginToMain("123456", "Home");
        // Slot 4 of the main wheel is contact us.
        tapWheel(main, 4);
        Activity contact = next(main);
        assertTrue(contact instanceof ContactUsActivity);
        assertTrue(((TextView) contact.findViewById(R.id.tv_description)).getText().toString().startsWith("Sample Security Co. has been"));
        // The version line is padded with four leading spaces, and it comes from the build's
        // version name.
        assertEquals("    Ver: 4.0.24", ((TextView) contact.findViewById(R.id.tv_contact_us_app_version)).getText().toString());
        assertEquals("021-55501234", ((TextView) contact.findViewById(R.id.tv_phone_call)).getText().toString());

        // Each tap records one started intent, and assertStarts consumes it, so the three checks
        // never see each other's intents.
        assertStarts(contact, R.id.tv_telegram, Intent.ACTION_VIEW, "https://t.me/samplesecurity");
        assertStarts(contact, R.id.img_instagram, Intent.ACTION_VIEW, "https://www.instagram.com/samplesecurity/");
        // The dial URI has the dash removed from the shown number.
        assertStarts(contact, R.id.tv_phone_call, Intent.ACTION_DIAL, "tel:02155501234");

        // With no dialler installed, a tap on the number leaves the page open.
        shadowOf(app).checkActivities(true);
        // With resolution checking on, starting an unresolved activity throws
        // ActivityNotFoundException. The page is expected to handle that and not close.
        tap(contact.findViewById(R.id.tv_phone_call));
        assertFalse(contact.isFinishing());
    }

    /**
     * Taps a view and checks the action and data of the single intent that tap starts.
     */
    private static void assertStarts(Activity contact, int id, String action, String uri) {
        tap(contact.findViewById(id));
        Intent intent = shadowOf(contact).getNextStartedActivity();
        assertEquals(action, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }
}
