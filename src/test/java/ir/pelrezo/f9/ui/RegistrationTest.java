/*
 * Runs the registration form on a first run with no login row. Once the opening button and the yes
 * button bring up the password fields, each bad entry must show its dialog, start no activity and
 * store no login row.
 */
package ir.pelrezo.f9.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;

import ir.pelrezo.f9.AppTest;
import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.ui.firstPage.FirstPageActivity;

/** The app password form refuses an empty password and a mismatched repeat. */
public class RegistrationTest extends AppTest {

    @Test
    public void refusesAnEmptyPasswordAndAMismatch() {
        Activity first = start(FirstPageActivity.class);
        tap(first.findViewById(R.id.btn_ok_first_page));
        // The ok tap followed by btn_yes brings the first page to its password fields.
        tap(first.findViewById(R.id.btn_yes));

        tap(first.findViewById(R.id.btn_ok_first_page));
        assertEquals(text(R.string.please_enter_application_password), dialogText());

        type(first, R.id.et_first_page_user_password, "123456");
        type(first, R.id.et_first_page_user_repeat_password, "123457");
        tap(first.findViewById(R.id.btn_ok_first_page));
        assertEquals(text(R.string.the_passwords_dont_match), dialogText());

        assertNull(shadowOf(first).getNextStartedActivity());
        // Neither refusal writes a login row.
        assertEquals(0, DataBase.loginDao.fetchLoginRawCount());
    }
}
