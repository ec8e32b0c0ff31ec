/*
 * Starts FirstPageActivity twice with a login row already stored. Without AUTO_LOGIN it forwards
 * to the password form, and with AUTO_LOGIN set it forwards straight to MainActivity.
 */
package ir.pelrezo.f9.ui;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

import ir.pelrezo.f9.AppTest;
import ir.pelrezo.f9.R;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.firstPage.FirstPageActivity;
import ir.pelrezo.f9.ui.login.LogInActivity;
import ir.pelrezo.f9.ui.main.MainActivity;

/** On a later start FirstPageActivity routes by the login row and AUTO_LOGIN. */
public class StartRoutingTest extends AppTest {

    @Test
    public void laterStartGoesToThePasswordFormOrWithAutoLoginStraightToMain() {
        seedLogin("123456");
        Activity login = next(start(FirstPageActivity.class));
        assertTrue(login instanceof LogInActivity);
        assertNotNull(login.findViewById(R.id.et_login_app_password));

        prefs.put(SharedPreferencesManager.Key.AUTO_LOGIN, true);
        // The same login row stays in place; only the preference changes between the two starts.
        assertTrue(next(start(FirstPageActivity.class)) instanceof MainActivity);
    }
}
