/*
 * Full-screen view for fingerprint login that starts listening to the sensor as soon as it is
 * built. The constructor inflates the layout into itself, binds its two views and tints the status
 * bar. When the sensor is visible, it also registers a Finger listener through
 * loginWithFingerPrint. A recognised finger copies the stored device category into
 * Constant.CATEGORY and opens MainActivity, and a rejected one shows a toast. Tapping the password
 * link turns off auto-login and returns to FirstPageActivity.
 */
package ir.pelrezo.f9.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.fingerprint.Finger;
import ir.pelrezo.f9.fingerprint.FingerPrint;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.firstPage.FirstPageActivity;
import ir.pelrezo.f9.ui.main.MainActivity;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.StatusBarConfig;
import ir.pelrezo.f9.utility.ToastCompact;

import java.util.Random;

import javax.annotation.Nonnull;

public class LoginCheckFingerPrint extends FrameLayout {


    @BindView(R.id.tv_login_with_password)
    TextView tv_password;
    @BindView(R.id.img_main_on_top_fragment_fingerprint)
    ImageView img_main_on_top;

    private final Activity activity;
    private View view;
    private SharedPreferencesManager sdpm;
    private FingerPrint fingerPrint;
    private Finger finger;
    /**
     * Random id in 0..99999 passed along with each toast; the fingerprint callbacks draw a fresh
     * value before each toast they show.
     */
    private int codeRequest;

    public LoginCheckFingerPrint(@Nonnull Activity activity) {
        super(activity);
        this.activity = activity;
        view = inflate(activity, R.layout.fragment_check_fingerprint, this);
        // inflate with this as root returns this layout itself, so binding view fills the
        // @BindView fields of this object.
        ButterKnife.bind(view);
        new StatusBarConfig(activity).setColorStatusBar(R.color.background_edittex_dark);

        sdpm = SharedPreferencesManager.getInstance(activity);
        fingerPrint = new FingerPrint(activity);
        // When the sensor is visible, loginWithFingerPrint replaces this Finger with a new
        // instance.
        finger = new Finger(activity);
        codeRequest = new Random().nextInt(100000);


        if (fingerPrint.isVisible()) {
            loginWithFingerPrint();
            ToastCompact.show(activity, activity.getResources().getString(R.string.login_activated_fingerprint_sensor), codeRequest);
        }

        tv_password.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing AUTO_LOGIN makes LogInActivity show the password form next time instead
                // of this view.
                sdpm.put(SharedPreferencesManager.Key.SHOW_PASSWORD, false);
                sdpm.put(SharedPreferencesManager.Key.AUTO_LOGIN, false);
                activity.startActivity(new Intent(activity, FirstPageActivity.class));
                activity.finish();
            }
        });
    }
    public void loginWithFingerPrint() {
        finger = new Finger(activity);
        finger.keyGenarate();
        finger.setOnFingerListener(new Finger.FingerListener() {
            @Override
            public void Success() {
                codeRequest = new Random().nextInt(100000);
                ToastCompact.show(activity, activity.getResources().getString(R.string.known), codeRequest);
                // LoginModel writes DEVICE_CATEGORY only for user types other than 10 and 20, so
                // for those types this keeps an earlier stored value or falls back to the empty
                // string.
                Constant.CATEGORY = sdpm.getString(SharedPreferencesManager.Key.DEVICE_CATEGORY, "");
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }

            @Override
            public void Faile() {
                codeRequest = new Random().nextInt(100000);
                ToastCompact.show(activity, activity.getResources().getString(R.string.please_enter_the_password), codeRequest);
            }

            @Override
            public void Error() {
            }
        });
    }



}
