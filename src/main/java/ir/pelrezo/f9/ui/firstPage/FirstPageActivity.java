/*
 * Decides at launch whether to show the password setup screen or skip it. When the login table
 * already holds rows, it forwards to the login or main screen according to the stored auto-login
 * and fingerprint flags. Otherwise it builds the setup screen from a model, a view and a presenter
 * that links the two. The shared Constant.TASK_STOP flag is set true in onStart, onResume and
 * onDestroy and false in onStop, so code reading it sees false while this screen is stopped.
 */
package ir.pelrezo.f9.ui.firstPage;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.fingerprint.FingerPrint;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.base.BaseActivity;
import ir.pelrezo.f9.ui.login.LogInActivity;
import ir.pelrezo.f9.ui.main.MainActivity;
import ir.pelrezo.f9.utility.Constant;

public class FirstPageActivity extends BaseActivity {
    final String TAG = getClass().getName();
    private FirstPageModel firstPageModel;
    private FirstPagePresenter firstPagePresenter;
    private FirstPageView firstPageView;
    private SharedPreferencesManager sdpm;

    private FingerPrint fingerPrint;

    @Override
    public void onStart() {
        Constant.TASK_STOP = true;
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sdpm = SharedPreferencesManager.getInstance(this);
        fingerPrint = new FingerPrint(this);
        loadPage();
    }

    private void loadPage() {
        // Constant.CATEGORY is refreshed from preferences before any branch runs, and falls back
        // to an empty string when no device category has been stored.
        Constant.CATEGORY = sdpm.getString(SharedPreferencesManager.Key.DEVICE_CATEGORY, "");
        // A nonzero row count means a password was already registered, so the setup screen is
        // skipped entirely.
        if (DataBase.loginDao.fetchLoginRawCount() > 0 ) {
            // Branch order matters. With auto-login and fingerprint both on and
            // fingerprint.isVisible() true, the user goes to the login screen. The next two
            // branches send every other auto-login case to the main screen. With auto-login off,
            // the last branch always asks for login.
            if (sdpm.getBoolean(SharedPreferencesManager.Key.AUTO_LOGIN) && sdpm.getBoolean(SharedPreferencesManager.Key.FINGERPRINT) && fingerPrint.isVisible()) {
                startActivity(new Intent(this, LogInActivity.class));
                // finish() drops this screen from the back stack, so Back from the next screen
                // does not return here; the fade transition applies to the switch just started.
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else if (sdpm.getBoolean(SharedPreferencesManager.Key.AUTO_LOGIN) && !fingerPrint.isVisible()) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else if (sdpm.getBoolean(SharedPreferencesManager.Key.AUTO_LOGIN) && fingerPrint.isVisible()) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            } else {
                startActivity(new Intent(this, LogInActivity.class));
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

        } else {
            // Model, view and presenter are created only on this path; when the activity forwards
            // elsewhere these fields stay null.
            firstPageModel = new FirstPageModel(this);
            firstPageView = new FirstPageView(this);
            setContentView(firstPageView);
            firstPagePresenter = new FirstPagePresenter(
                    firstPageModel,
                    firstPageView
            );
            // Must run before the user can submit a password, because the view calls the presenter
            // it holds when OK is pressed.
            firstPagePresenter.onCreate();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and still passes the event on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        Constant.TASK_STOP = true;
        super.onResume();
    }

    @Override
    public void onStop() {
        Constant.TASK_STOP = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Constant.TASK_STOP = true;
        super.onDestroy();
    }
}
