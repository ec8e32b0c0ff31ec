/*
 * Dialog for changing the app's login password and the auto-login setting. onCreate loads the
 * stored auto-login flag into the checkbox, hides the checkbox and its label when fingerprint
 * login is on, and keeps autoLogin in step with the checkbox. OK calls register. If all three
 * password fields are empty, register only saves the auto-login choice. Otherwise it checks the
 * entries against the stored Login row, and if every check passes it writes the new password to
 * the database and to preferences.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.login.Login;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.utility.ToastCompact;

import java.util.Random;

import javax.annotation.Nonnull;

public class DialogChangePasswordApp extends Dialog {

    @BindView(R.id.et_dia_app_previous_password_entry)
    EditText et_previous_password_entry;
    @BindView(R.id.et_dia_app_new_password_entry)
    EditText et_new_password_entry;
    @BindView(R.id.et_dia_app_repeat_password_entry)
    EditText et_repeat_password_entry;
    @BindView(R.id.btn_ok_dia_app)
    Button btn_Ok;
    @BindView(R.id.btn_cancel_dia_app)
    Button btn_cancel;
    @BindView(R.id.txt_auto_login)
    TextView txt_auto_login;
    @BindView(R.id.check_login_auto_login_change_password_app)
    CheckBox check_login_auto;
    private SharedPreferencesManager sdpm;
    /**
     * Mirrors the checkbox and is saved by register in both of its branches.
     */
    private boolean autoLogin = false;

    public DialogChangePasswordApp(@Nonnull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    private Activity activity;

    /**
     * Fresh random value in 0..99999 on each OK press, passed with every toast or message shown.
     */
    private int codeRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_change_password_app);
        ButterKnife.bind(this);


        sdpm = SharedPreferencesManager.getInstance(getContext());
        boolean login = sdpm.getBoolean(SharedPreferencesManager.Key.AUTO_LOGIN);

        autoLogin = login;

        check_login_auto.setChecked(login);

        //****** BTN OK ******
        btn_Ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                codeRequest = new Random().nextInt(100000);
                register();
            }
        });


        // INVISIBLE keeps the space in the layout. With fingerprint on, the checkbox can't be
        // changed, so autoLogin keeps the stored value.
        if (sdpm.getBoolean(SharedPreferencesManager.Key.FINGERPRINT)) {
            check_login_auto.setVisibility(View.INVISIBLE);
            txt_auto_login.setVisibility(View.INVISIBLE);
        } else {
            check_login_auto.setVisibility(View.VISIBLE);
            txt_auto_login.setVisibility(View.VISIBLE);
        }


        //****** CHECK LOGIN AUTO ******
        check_login_auto.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                autoLogin = isChecked;
            }
        });


        //****** BTN CANCEL ******
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    //****** METHOD VALIDATION ******
    private Boolean validation(String pass) {

        //****** VALIDATION PASSWORD ******
        if (pass.length() == 6) {
            // Passwords must be exactly six characters: 'abcdef' passes, while 'abcde' and
            // 'abcdefg' fail.
            return true;
        } else {
            return false;
        }

    }

    //****** METHOD VALIDATION EDIT TEXT ******
    private Boolean stringLenght(String length) {

        //****** VALIDATION NOT EMPTY ******
        if (length.length() > 0) {
            // True for any non-empty text.
            return true;
        } else {
            return false;
        }

    }

    //****** METHOD CHANGE PASSWORD APP ******
    private void register() {

        // The settings-only save happens only when every field is empty. Filling any one field
        // leads into the full checks; for example, filling in only the current password fails at
        // the new-password step.
        if (!stringLenght(et_new_password_entry.getText().toString()) && !stringLenght(et_repeat_password_entry.getText().toString()) && !stringLenght(et_previous_password_entry.getText().toString())) {


            //****** SET DATA ******
            sdpm.put(SharedPreferencesManager.Key.AUTO_LOGIN, autoLogin);

            if (autoLogin) {
                ToastCompact.show(activity, activity.getResources().getString(R.string.automatic_login_enabled), codeRequest);
            } else {
                ToastCompact.show(activity, activity.getResources().getString(R.string.auto_login_disabled), codeRequest);
            }


            DialogChangePasswordApp.this.dismiss();

        } else {

            // The current password is taken from the Login row returned by fetchLoginObject.
            Login login = DataBase.loginDao.fetchLoginObject();

            String password_db = login.password;

            // compareTo returning 0 means the two strings are identical.
            if (et_previous_password_entry.getText().toString().compareTo(password_db) == 0) {

                if (et_previous_password_entry.getText().toString().compareTo(password_db) == 0) {

                    // Checks run in order: the new password and its repeat must each be six
                    // characters, must match, and must differ from the current one. The first
                    // check that fails picks the message.
                    if (validation(et_new_password_entry.getText().toString())) {

                        if (validation(et_repeat_password_entry.getText().toString())) {

                            if (et_new_password_entry.getText().toString().compareTo(et_repeat_password_entry.getText().toString()) == 0) {

                                if (et_previous_password_entry.getText().toString().compareTo(et_new_password_entry.getText().toString()) != 0) {

                                    //****** INSTANCE FOR UPDATE DATA IN DATA BASE ******
                                    Login login2 = new Login(login.idLogin, et_new_password_entry.getText().toString(), "0", 0, "");
                                    // The new row keeps the existing id and the new password, with
                                    // the other fields set to "0", 0 and empty. Preferences and
                                    // the success message follow only if updateLogin returns true;
                                    // otherwise the dialog stays open with no message.
                                    if (DataBase.loginDao.updateLogin(login2)) {

                                        sdpm.put(SharedPreferencesManager.Key.APP_PASSWORD, et_new_password_entry.getText().toString());
                                        sdpm.put(SharedPreferencesManager.Key.AUTO_LOGIN, autoLogin);
                                        DialogChangePasswordApp.this.dismiss();
                                        ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.software_password_change_successfully), 2, codeRequest);

                                    }

                                } else {
                                    ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.new_message_and_previous_cant_be_same), 1, codeRequest);
                                }

                            } else {
                                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.new_password_does_not_equal_its_repetition), 1, codeRequest);
                            }

                        } else {
                            ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.please_enter_the_new_password_again), 1, codeRequest);
                        }

                    } else {
                        ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.please_enter_a_new_password), 1, codeRequest);
                    }

                } else {
                    ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.error_entering_current_password), 1, codeRequest);
                }


            } else {
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.error_entering_current_password), 1, codeRequest);
            }

        }

    }


}
