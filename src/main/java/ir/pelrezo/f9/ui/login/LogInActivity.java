/*
 * Login screen that picks one of two content views when it is created and keeps the shared
 * Constant.TASK_STOP flag in step with its lifecycle. The fingerprint view is shown only when
 * auto-login and fingerprint login are both stored as enabled and FingerPrint reports the sensor
 * visible. In every other case a LoginView is shown and wired to a LoginPresenter backed by the
 * single LoginModel.
 */
package ir.pelrezo.f9.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrezo.f9.fingerprint.FingerPrint;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.base.BaseActivity;
import ir.pelrezo.f9.utility.Constant;

public class LogInActivity extends BaseActivity {
    private FingerPrint fingerPrint;
    private SharedPreferencesManager sdpm;
    private LoginModel loginModel;
    private LoginView loginView;
    private LoginPresenter loginPresenter;
    private LoginCheckFingerPrint loginCheckFingerPrint;

    @Override
    public void onStart() {
        Constant.TASK_STOP = true;
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the window background so only the content view set below paints the screen.
        getWindow().setBackgroundDrawable(null);

        fingerPrint = new FingerPrint(this);
        sdpm = SharedPreferencesManager.getInstance(this);
        loginModel = new LoginModel(this);


        // All three conditions must hold for the fingerprint view, and each of the three else
        // branches builds the same password form; for example, AUTO_LOGIN true but FINGERPRINT
        // false still lands on the password form.
        if (sdpm.getBoolean(SharedPreferencesManager.Key.AUTO_LOGIN)) {
            if (sdpm.getBoolean(SharedPreferencesManager.Key.FINGERPRINT)) {
                if (fingerPrint.isVisible()) {
                    loginCheckFingerPrint = new LoginCheckFingerPrint(this);
                    setContentView(loginCheckFingerPrint);
                } else {
                    loginView = new LoginView(this);
                    setContentView(loginView);
                    // The view is set as content before the presenter exists; presenter.onCreate
                    // then registers the presenter with the view so the view's login callbacks
                    // reach loginModel.
                    loginPresenter = new LoginPresenter(loginView, loginModel);
                    loginPresenter.onCreate();
                }
            } else {
                loginView = new LoginView(this);
                setContentView(loginView);
                loginPresenter = new LoginPresenter(loginView, loginModel);
                loginPresenter.onCreate();
            }
        } else {
            loginView = new LoginView(this);
            setContentView(loginView);
            loginPresenter = new LoginPresenter(loginView, loginModel);
            loginPresenter.onCreate();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so view inflation in this activity passes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        Constant.TASK_STOP = true;
        super.onResume();
    }

    @Override
    public void onStop() {
        // Only stopping clears TASK_STOP; a later start, resume or destroy sets it back to true.
        Constant.TASK_STOP = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Constant.TASK_STOP = true;
        super.onDestroy();
    }
}
