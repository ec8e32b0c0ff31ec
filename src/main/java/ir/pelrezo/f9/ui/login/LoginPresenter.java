/*
 * Presenter that links a LoginView to a LoginModel: onCreate registers it as the view's login
 * listener, and both login callbacks are forwarded to the model with their arguments unchanged. It
 * keeps no state beyond the two references, so all checks and storage happen in LoginModel.
 */
package ir.pelrezo.f9.ui.login;

import android.app.Activity;
import android.widget.Button;

public class LoginPresenter implements LoginView.OnLoginListener {
    private final LoginView loginView;
    private final LoginModel loginModel;

    public LoginPresenter(LoginView loginView, LoginModel loginModel) {
        this.loginView = loginView;
        this.loginModel = loginModel;
    }

    public void onCreate() {
        // LogInActivity calls this right after construction, so the view's login actions are
        // routed to this presenter.
        loginView.setLoginPresenter(this);
    }

    public void onDestroy() {

    }

    @Override
    public void login(boolean checkBoxAutoLogin, boolean checkBoxShowPassword, Button button, Activity activity, String appPassword, String nameDevice, String passwordDevice, String numberPhoneDevice, int simType, int idDevice, int userTypeF9, int code, int versionCode, String version) {
        loginModel.login(checkBoxAutoLogin, checkBoxShowPassword, button, activity, appPassword, nameDevice, passwordDevice, numberPhoneDevice, simType, idDevice, userTypeF9, code, versionCode, version);
    }

    @Override
    public void loginFingerPrint(boolean checkBoxAutoLogin, boolean checkBoxShowPassword, String nameDevice, String passwordDevice, String numberPhoneDevice, int simType, int idDevice, int userTypeF9, int versionCode, String version) {
        loginModel.loginWithFingerPrint(checkBoxAutoLogin, checkBoxShowPassword, nameDevice, passwordDevice, numberPhoneDevice, simType, idDevice, userTypeF9, versionCode, version);

    }
}
