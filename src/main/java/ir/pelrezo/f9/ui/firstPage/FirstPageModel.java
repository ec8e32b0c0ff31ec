/*
 * Validates and stores the first application password. savePass checks that both entries are
 * non-empty, at least six characters long and equal, and shows a dialog with the message for the
 * first check that fails. On success it clears every listed table on a worker thread and waits for
 * it to finish. It then inserts one Login row, saves the password and device type "GS" in
 * preferences and opens the main screen. Each call draws a fresh random codeRequest and passes it
 * with whichever dialog it shows.
 */
package ir.pelrezo.f9.ui.firstPage;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.login.Login;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.main.MainActivity;
import ir.pelrezo.f9.utility.Dialog;
import ir.pelrezo.f9.utility.Permission;

import java.util.Random;

public class FirstPageModel {
    private final String TAG = this.getClass().getName();
    private Activity activity;
    private final DataBase dataBase;
    private SharedPreferencesManager sdpm;
    private int codeRequest;

    public FirstPageModel(Activity activity) {
        this.activity = activity;
        this.sdpm = SharedPreferencesManager.getInstance(activity);
        dataBase = new DataBase(activity);
    }

    public boolean savePass(String password, String repeatPass) {
        // Random value in the range 0 to 99999, drawn anew on every call.
        codeRequest = new Random().nextInt(100000);
        Permission permission = new Permission(activity);
        // The permission result is combined with SDK-version tests, and any one of them being true
        // lets validation run. When all are false the method returns false without showing a
        // dialog.
        if (permission.Ispermission() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
            if (hasText(password)) {
                if (isLength(password))
                    if (hasText(repeatPass)) {
                        if (isLength(repeatPass)) {
                            // compareTo returns 0 exactly when both strings hold the same
                            // characters, so "abc123" against "abc124" lands in the mismatch
                            // dialog.
                            if (password.compareTo(repeatPass) == 0) {
                                // Runs before addLogin so earlier rows are removed first;
                                // initDataBase blocks until the deletions finish.
                                initDataBase();
                                String serialId = "0";
                                // cloudId is random in 0 to 999, while the serial id and the other
                                // Login fields are fixed zero values.
                                int cloudId = new Random().nextInt(1000);
                                Login login = new Login(cloudId, password, serialId, 0, "0");
                                // If addLogin returns false, no dialog is shown and control falls
                                // through to return false.
                                if (DataBase.loginDao.addLogin(login)) {
                                    sdpm.put(SharedPreferencesManager.Key.APP_PASSWORD, password);
                                    sdpm.put(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE, "GS");
                                    // Opens the main screen and finishes the hosting activity, so
                                    // the setup screen cannot be returned to with Back.
                                    activity.startActivity(new Intent(activity, MainActivity.class));
                                    activity.finish();
                                    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                    return true;
                                }
                            } else Dialog.show(activity, activity.getResources().getString(R.string.the_passwords_dont_match), 1, codeRequest);
                        } else
                            Dialog.show(activity, activity.getResources().getString(R.string.the_password_must_be_at_least_six_characters_long_please_try_again), 1, codeRequest);
                    } else
                        Dialog.show(activity, activity.getResources().getString(R.string.please_confirm_the_password), 1, codeRequest);

                else
                    Dialog.show(activity, activity.getResources().getString(R.string.the_password_must_be_least_six_characters_long), 1, codeRequest);
            } else
                Dialog.show(activity, activity.getResources().getString(R.string.please_enter_application_password), 1, codeRequest);

        }
        return false;
    }


    private void initDataBase() {
        // The deletions run on a separate thread, but join makes the caller wait for them. If the
        // wait is interrupted, the stack trace is printed and the method returns without waiting
        // further.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                DataBase.deviceDao.deleteAll();
                DataBase.loginDao.deleteAll();
                DataBase.outputDao.deleteAll();
                DataBase.phoneBookDao.deleteAll();
                DataBase.remoteDao.deleteAll();
                DataBase.sectionsDao.deleteAll();
                DataBase.smartDao.deleteAll();
                DataBase.zoneDao.deleteAll();
                DataBase.zoneWireDao.deleteAll();
                DataBase.zoneWireLessDao.deleteAll();
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    private boolean isLength(String password) {
        // True for six or more characters: "12345" fails and "123456" passes.
        return password.length() >= 6 && password.length() != 0;
    }

    private boolean hasText(String password) {
        // True only for a non-empty string; a single space passes this check.
        return !password.isEmpty() && !password.equals(null) && !password.equals("");
    }
}
