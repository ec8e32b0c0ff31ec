/*
 * Covers the app update check against a local web API. The first test serves a newer version. It
 * checks the offer after login, then declining it, then rechecking from settings, the download
 * into external files and the install intent with its content URI. The second test copies the
 * served data into a temporary folder, with the version code lowered to the app's own. It then
 * checks that login shows nothing, that settings reports the latest version, and that no network
 * gives the no-internet message.
 */
package ir.pelrezo.f9.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import ir.pelrezo.f9.AppTest;
import ir.pelrezo.f9.R;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.dialog.DialogUpdateApp;

/** App update through the web API stand-in, which holds version 4.0.25 (code 80); the app is 79. */
public class AppUpdateTest extends AppTest {
    /**
     * A fresh folder for each test, so the changed JSON never reaches the shared API data.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void newerVersionIsOfferedAfterLoginAndFromSettingsDownloadedAndInstalled() throws Exception {
        Activity main = loginWithApi(API_DATA);
        // The check after login runs in the background, so the offer is polled for.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogUpdateApp, 10000);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("Faster SMS replies and a clearer news list.", ((TextView) offer.findViewById(R.id.news_update)).getText().toString());
        tap(offer.findViewById(R.id.btn_cancel_dia_update));
        // Declining the offer turns off the automatic update check preference.
        assertFalse(prefs.getBoolean(SharedPreferencesManager.Key.MESSAGE_AUTO_CHECK_UPDATE));

        // Settings item 16 runs the update check by hand.
        openSetting(main, setting(16));
        // The second offer must be a new dialog instance. The first one is still the latest until
        // the manual check answers.
        waitFor(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog() instanceof DialogUpdateApp, 10000);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_dia_update));
        // The install activity is started only after the download completes, so its arrival is
        // polled for.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000);

        Intent install = shadowOf(main).getNextStartedActivity();
        // The download is saved under the app's external files directory as "app_" plus the
        // version plus ".apk". It must match the served file byte for byte.
        File file = new File(main.getExternalFilesDir(null), "app_4.0.25.apk");
        assertArrayEquals(Files.readAllBytes(API_DATA.resolve("app-4.0.25.apk")), Files.readAllBytes(file.toPath()));
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The file is handed over through the app's own FileProvider authority as a content URI,
        // so the read-grant flag checked below is needed for the installer to open it.
        assertEquals("content://ir.pelrezo.f9.provider/downloads/app_4.0.25.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void upToDateAfterLoginSaysNothingAndFromSettingsSaysLatestThenNoConnectionSaysNotInternet() throws Exception {
        Path data = folder.getRoot().toPath();
        // Lowering versionCode from 80 to 79 makes the served version equal to the app's. Only
        // that field is changed, so the rest of the JSON stays valid.
        Files.writeString(data.resolve("latest.json"), Files.readString(API_DATA.resolve("latest.json")).replace("\"versionCode\": 80", "\"versionCode\": 79"));
        // The news file is copied unchanged, since the check reads it along with latest.json.
        Files.copy(API_DATA.resolve("news.json"), data.resolve("news.json"));
        Activity main = loginWithApi(data);
        // waitFor with no condition just lets two seconds pass, long enough for a login-time offer
        // to have appeared.
        waitFor(null, 2000);
        assertNull(ShadowDialog.getLatestDialog());

        openSetting(main, setting(16));
        waitFor(() -> text(R.string.latest_version_software_installed_phone).equals(dialogText()), 10000);

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The item is found by label again, because the wheel may have moved since it was opened.
        tapWheel(main, slotOf(main, setting(16)));
        // Checked right after the tap with no wait, so the no-internet message appears without a
        // network round trip.
        assertEquals(text(R.string.not_internet), dialogText());
    }

    private Activity loginWithApi(Path data) throws Exception {
        // The API is started before login, because login itself triggers the update check.
        startApi(data);
        seedLogin("123456");
        seedDevice(1, "Home", "09121234567", "1234", 0, 500200, "F9");
        // English so messages compare equal to the default string resources.
        prefs.put(SharedPreferencesManager.Key.DEFAULT_LANGUAGE, "en");
        return loginToMain("123456", "Home");
    }

    private String setting(int item) {
        return app.getResources().getStringArray(R.array.menu_item_setting_page_label)[item];
    }
}
