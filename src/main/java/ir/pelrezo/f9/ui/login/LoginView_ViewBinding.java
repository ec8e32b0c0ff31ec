/*
 * Looks up by id each view that LoginView uses inside a source view and stores it in the matching
 * field; unbind clears those fields again. Utils.findRequiredViewAsType fails when an id is
 * missing or the view has a different type, and the string argument names the field in that error.
 */
package ir.pelrezo.f9.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class LoginView_ViewBinding implements Unbinder {
    private LoginView target;

    /**
     * Uses the target as its own source, since LoginView holds the inflated layout as its
     * children.
     */
    public LoginView_ViewBinding(LoginView target) {
        this(target, target);
    }

    public LoginView_ViewBinding(LoginView target, View source) {
        this.target = target;

        // Every field is required, so all twelve ids must exist in the source view; the text
        // argument only labels the error.
        target.linear_device_name = Utils.findRequiredViewAsType(source, R.id.linear_device_name, "field 'linear_device_name'", RelativeLayout.class);
        target.linear_user_type = Utils.findRequiredViewAsType(source, R.id.linear_user_type, "field 'linear_user_type'", RelativeLayout.class);
        target.sp_device_name = Utils.findRequiredViewAsType(source, R.id.sp_login_device_name, "field 'sp_device_name'", Spinner.class);
        target.tv_type_user = Utils.findRequiredViewAsType(source, R.id.tv_login_type_user, "field 'tv_type_user'", TextView.class);
        target.et_app_password = Utils.findRequiredViewAsType(source, R.id.et_login_app_password, "field 'et_app_password'", EditText.class);
        target.check_save_passowrd = Utils.findRequiredViewAsType(source, R.id.check_login_save_password, "field 'check_save_passowrd'", CheckBox.class);
        target.check_auto_login = Utils.findRequiredViewAsType(source, R.id.check_login_auto_login, "field 'check_auto_login'", CheckBox.class);
        target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_ok_login, "field 'btn_login'", Button.class);
        target.img_fingerprint = Utils.findRequiredViewAsType(source, R.id.img_login_fingerprint, "field 'img_fingerprint'", ImageView.class);
        target.tv_fingerprint = Utils.findRequiredViewAsType(source, R.id.tv_login_text_fingerprint, "field 'tv_fingerprint'", TextView.class);
        target.img_main_on_top = Utils.findRequiredViewAsType(source, R.id.img_main_on_top, "field 'img_main_on_top'", ImageView.class);
        target.img_login_back = Utils.findRequiredViewAsType(source, R.id.img_login_back, "field 'img_login_back'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoginView target = this.target;
        // A second call to unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting each field to null drops the view references held by LoginView, so those fields
        // must not be used after unbinding.
        target.linear_device_name = null;
        target.linear_user_type = null;
        target.sp_device_name = null;
        target.tv_type_user = null;
        target.et_app_password = null;
        target.check_save_passowrd = null;
        target.check_auto_login = null;
        target.btn_login = null;
        target.img_fingerprint = null;
        target.tv_fingerprint = null;
        target.img_main_on_top = null;
        target.img_login_back = null;
    }
}
