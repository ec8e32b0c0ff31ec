/*
 * Performs the two login paths of the password form: a numeric app-password check and a
 * fingerprint check. On success, both paths store the chosen device's name, password, phone
 * number, SIM type, id, user type, version data and checkbox choices in SharedPreferencesManager.
 * They then derive Constant.CATEGORY from the version string and open MainActivity. Each call
 * draws one random codeRequest that the toasts and dialogs from that call share. A failed check
 * writes no device data.
 */
package ir.pelrezo.f9.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.widget.Button;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.fingerprint.Finger;
import ir.pelrezo.f9.fingerprint.FingerPrint;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.main.MainActivity;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Dialog;
import ir.pelrezo.f9.utility.Permission;
import ir.pelrezo.f9.utility.ToastCompact;

import java.util.Random;

public class LoginModel {
    private final String TAG = getClass().getName();

    private Activity activity;
    private SharedPreferencesManager sdpm;
    private final FingerPrint fingerPrint;
    private Finger finger;
    /**
     * Set at the start of each login call; the fingerprint callbacks read whatever value is
     * current when they fire.
     */
    private int codeRequest;
    private Permission permission;

    public LoginModel(Activity activity) {
        this.activity = activity;
        this.fingerPrint = new FingerPrint(activity);
        sdpm = SharedPreferencesManager.getInstance(activity);
        permission = new Permission(activity);
    }

    /**
     * The activity parameter shadows the field: dialogs use this.activity, while navigation uses
     * the passed activity. code is the expected app password as an int and is compared with
     * appPassword parsed as an int.
     */
    public void login(boolean checkBoxAutoLogin, boolean checkBoxShowPassword, Button button, Activity activity, String appPassword, String nameDevice, String passwordDevice, String numberPhoneDevice, int simType, int idDevice, int userTypeF9, int code, int versionCode, String version) {
        codeRequest = new Random().nextInt(100000);
        // The guard skips everything only when Permission.Ispermission is false and the platform
        // is above TIRAMISU (API 33); on API 33 or lower, login proceeds whatever the permission
        // check returns.
        if (!permission.Ispermission() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            // without permission nothing happens
        } else {
            // Any password of five characters or fewer is rejected with a prompt before parsing,
            // so only six or more characters reach Integer.valueOf.
            if (appPassword.length() <= 5 && appPassword.length() != 6) {
                sdpm.put(SharedPreferencesManager.Key.SHOW_PASSWORD, false);
                Dialog.show(this.activity, this.activity.getResources().getString(R.string.please_enter_the_password), 1, codeRequest);
            } else if (code == Integer.valueOf(appPassword)) {
                // The button is disabled only on success; a wrong password leaves it enabled for
                // another try.
                button.setEnabled(false);
                sdpm.put(SharedPreferencesManager.Key.ACTIVE_SET_DEFAULT_NAME_DEVICE, nameDevice);
                sdpm.put(SharedPreferencesManager.Key.ACTIVE_USER_TYPE, userTypeF9);
                sdpm.put(SharedPreferencesManager.Key.ACTIVE_NAME_DEVICE, nameDevice);
                sdpm.put(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, passwordDevice);
                sdpm.put(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE, numberPhoneDevice);
                sdpm.put(SharedPreferencesManager.Key.ACTIVE_SIM_TYPE, simType);
                sdpm.put(SharedPreferencesManager.Key.ID_DEVICE, idDevice);
                sdpm.put(SharedPreferencesManager.Key.DEVICE_VERSION_CODE, versionCode);
                sdpm.put(SharedPreferencesManager.Key.DEVICE_VERSION, version);
                sdpm.put(SharedPreferencesManager.Key.AUTO_LOGIN, checkBoxAutoLogin);

                // U is tested before V, and length is tested only when neither letter appears:
                // "2.1U" gives F9, "V3" gives F10, "123456" gives F10 by its length of 6, and
                // "1.2" gives F9. A null version leaves Constant.CATEGORY as it was, and that
                // earlier value is what gets stored below.
                if (version != null) {
                    boolean hasU = version.contains("U");
                    boolean hasV = version.contains("V");
                    if (hasU) {
                        Constant.CATEGORY = "F9";

                    } else if (hasV) {
                        Constant.CATEGORY = "F10";

                    } else if (version.length() > 5) {
                        Constant.CATEGORY = "F10";
                    } else {
                        Constant.CATEGORY = "F9";
                    }
                }

                // User types 10 and 20 store device type G6 and do not write DEVICE_CATEGORY,
                // which the fingerprint screen reads back on its next successful login.
                if (userTypeF9 == 10 || userTypeF9 == 20) {
                    sdpm.put(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE, "G6");
                } else {
                    sdpm.put(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE, Constant.CATEGORY);
                    sdpm.put(SharedPreferencesManager.Key.DEVICE_CATEGORY, Constant.CATEGORY);

                }

                sdpm.put(SharedPreferencesManager.Key.SHOW_PASSWORD, checkBoxShowPassword);
                activity.startActivity(new Intent(activity, MainActivity.class));
                // finish closes the login screen, so pressing back in MainActivity does not return
                // here.
                activity.finish();
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                sdpm.put(SharedPreferencesManager.Key.SHOW_PASSWORD, false);
                Dialog.show(this.activity, this.activity.getResources().getString(R.string.error_entering_software_password), 1, codeRequest);
            }
        }

    }
    /**
     * Unlike login, this takes no password or button; it only sets up the sensor and leaves all
     * storage to the Success callback.
     */
    public void loginWithFingerPrint(boolean checkBoxAutoLogin, boolean checkBoxShowPassword, String nameDevice, String passwordDevice, String numberPhoneDevice, int simType, int idDevice, int userTypeF9, int versionCode, String version) {
        codeRequest = new Random().nextInt(100000);
        finger = new Finger(activity);
        finger.keyGenarate();
        finger.setOnFingerListener(new Finger.FingerListener() {
            @Override
            public void Success() {
                // A recognised finger still logs in only if FINGERPRINT is stored as true;
                // otherwise a dialog is shown and nothing is stored.
                if (sdpm.getBoolean(SharedPreferencesManager.Key.FINGERPRINT)) {
                    ToastCompact.show(activity, activity.getResources().getString(R.string.known), codeRequest);
                    sdpm.put(SharedPreferencesManager.Key.ACTIVE_SET_DEFAULT_NAME_DEVICE, nameDevice);
                    sdpm.put(SharedPreferencesManager.Key.ACTIVE_USER_TYPE, userTypeF9);
                    sdpm.put(SharedPreferencesManager.Key.ACTIVE_NAME_DEVICE, nameDevice);
                    sdpm.put(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, passwordDevice);
                    sdpm.put(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE, numberPhoneDevice);
                    sdpm.put(SharedPreferencesManager.Key.ACTIVE_SIM_TYPE, simType);
                    sdpm.put(SharedPreferencesManager.Key.ID_DEVICE, idDevice);
                    sdpm.put(SharedPreferencesManager.Key.DEVICE_VERSION_CODE, versionCode);
                    sdpm.put(SharedPreferencesManager.Key.DEVICE_VERSION, version);
                    sdpm.put(SharedPreferencesManager.Key.AUTO_LOGIN, checkBoxAutoLogin);

                    if (version != null) {
                        boolean hasU = version.contains("U");
                        boolean hasV = version.contains("V");
                        if (hasU) {
                            Constant.CATEGORY = "F9";
                        } else if (hasV) {
                            Constant.CATEGORY = "F10";
                        } else if (version.length() > 5) {
                            Constant.CATEGORY = "F10";
                        } else {
                            Constant.CATEGORY = "F9";
                        }
                    }

                    if (userTypeF9 == 10 || userTypeF9 == 20) {
                        sdpm.put(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE, "G6");
                    } else {
                        sdpm.put(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE, Constant.CATEGORY);
                        sdpm.put(SharedPreferencesManager.Key.DEVICE_CATEGORY, Constant.CATEGORY);

                    }
                    sdpm.put(SharedPreferencesManager.Key.SHOW_PASSWORD, checkBoxShowPassword);

                    // Only this path sets LOGIN_SECURITY; login above leaves it untouched.
                    Constant.LOGIN_SECURITY = "hash_login";
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    activity.finish();

                } else {
                    Dialog.show(activity, activity.getResources().getString(R.string.fingerprint_login_enabled_settings), 1, codeRequest);
                }
            }

            @Override
            public void Faile() {
                // A rejected finger only shows a toast and stores nothing.
                ToastCompact.show(activity, activity.getResources().getString(R.string.please_enter_the_password), codeRequest);
            }

            @Override
            public void Error() {
            }
        });


    }

}
