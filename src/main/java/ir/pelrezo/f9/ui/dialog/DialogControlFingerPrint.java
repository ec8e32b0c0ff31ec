/*
 * Dialog for turning fingerprint login on or off, gated by the app password stored as
 * APP_PASSWORD. onCreate copies the stored FINGERPRINT flag into _fingerprint, and init mirrors it
 * in the checkbox before the checkbox listener is attached. The listener keeps the password
 * field's enabled state in step with the box. When the flag is stored on, it refuses an uncheck
 * unless the correct password is already typed. OK runs check, which writes the new flag and
 * dismisses only when the checkbox, the typed password and the copied flag all agree.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;

import java.util.Random;

import javax.annotation.Nonnull;

public class DialogControlFingerPrint extends Dialog {

    /**
     * Reset to a random 0 to 99999 on every checkbox change and OK press, and passed with each
     * message dialog.
     */
    private int codeRequest;

    private final Activity activity;
    /**
     * Copy of the stored flag taken in onCreate; check uses it to choose between the enable and
     * disable paths, and it does not follow later checkbox changes.
     */
    private boolean _fingerprint = false;
    /**
     * Read once in onCreate, so a password changed while the dialog is open is not seen.
     */
    private String passwordApp = "";

    @BindView(R.id.et_dia_fingerprint_password_entery)
    EditText et_smart_key;
    @BindView(R.id.check_dia_fingerprint)
    CheckBox check_fingerprint;

    @BindView(R.id.btn_ok_dia_fingerprnit)
    Button btn_Ok;
    @BindView(R.id.btn_cancel_dia_fingerprint)
    Button btn_cancel;

    private SharedPreferencesManager sdpm;

    public DialogControlFingerPrint(@Nonnull Context context, Activity activity) {
        super(context);
        this.activity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_control_finger_print);
        ButterKnife.bind(this);
        sdpm = SharedPreferencesManager.getInstance(getContext());

        passwordApp = sdpm.getString(SharedPreferencesManager.Key.APP_PASSWORD);

        if (sdpm.getBoolean(SharedPreferencesManager.Key.FINGERPRINT)) {
            _fingerprint = true;
            et_smart_key.setEnabled(true);
        } else {
            _fingerprint = false;
        }


        // Called before the listener below is attached, so its setChecked call shows no messages
        // when the dialog opens.
        init();


        check_fingerprint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                Random r = new Random();
                codeRequest = r.nextInt(100000);
                if (b) {
                    et_smart_key.setEnabled(true);
                }else {
                    et_smart_key.setEnabled(false);
                    // Unchecking while the stored flag is on keeps the field enabled and needs the
                    // correct password already typed. Otherwise the box is checked again, which
                    // reruns this listener with b true.
                    if (sdpm.getBoolean(SharedPreferencesManager.Key.FINGERPRINT)){
                        et_smart_key.setEnabled(true);
                    // Fewer than six characters re-checks the box and asks for the password; six
                    // or more but different from passwordApp re-checks it and reports it as
                    // incorrect.
                    if (isLength(et_smart_key.getText().toString())){
                        if (et_smart_key.getText().toString().compareTo(passwordApp)!= 0){
                            check_fingerprint.setChecked(true);
                            ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.password_is_incorrect), 1, codeRequest);
                        }
                    }else {
                        check_fingerprint.setChecked(true);
                        ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.enter_software_password), 1, codeRequest);
                    }
                    }
                }
            }
        });

        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Random r = new Random();
                codeRequest = r.nextInt(100000);

                check();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dismiss();
            }
        });
    }



    /**
     * Enable path (_fingerprint false): the box must be checked, and the password must be at least
     * six characters and equal to passwordApp; then FINGERPRINT is stored true and the dialog
     * closes. Disable path: the password must pass the same tests and the box must be unchecked.
     * Then, if the stored flag is still true, it is stored false and the dialog closes; otherwise
     * nothing happens.
     */
    private void check() {
        if (!_fingerprint) {
            if (check_fingerprint.isChecked()) {
                if (isLength(et_smart_key.getText().toString())) {
                    // compareTo returns 0 only for identical strings, so the match is exact and
                    // case-sensitive.
                    if (et_smart_key.getText().toString().compareTo(passwordApp) == 0) {
                        sdpm.put(SharedPreferencesManager.Key.FINGERPRINT, true);
                        ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.fingerprint_login_enabled), 2, codeRequest);
                        dismiss();
                    }else {
                        ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.password_entered_is_incorrect), 1, codeRequest);
                    }
                } else {
                    ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.enter_software_password), 1, codeRequest);
                }
            } else {
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.enable_fingerprint_login), 1, codeRequest);
            }
        } else {
            if (isLength(et_smart_key.getText().toString())) {
                if (et_smart_key.getText().toString().compareTo(passwordApp) == 0) {
                    if (!check_fingerprint.isChecked()) {
                        if (sdpm.getBoolean(SharedPreferencesManager.Key.FINGERPRINT)) {
                            sdpm.put(SharedPreferencesManager.Key.FINGERPRINT, false);
                            ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.fingerprint_login_disabled), 2, codeRequest);
                            dismiss();
                        }
                    } else {
                        ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.disable_fingerprint_check), 1, codeRequest);
                    }
                } else {
                    ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.password_entered_is_incorrect), 1, codeRequest);
                }
            } else {
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.enter_full_password_6_digits), 1, codeRequest);
            }
        }

    }


    /**
     * True for six or more characters, so "12345" fails and "123456" passes.
     */
    private Boolean isLength(String password) {
        return password.length() >= 6 && password.length() != 0;
    }

    /**
     * Sets the checkbox and field from the stored flag: on gives checked and editable, off gives
     * unchecked and disabled.
     */
    private void init() {

        if (sdpm.getBoolean(SharedPreferencesManager.Key.FINGERPRINT)) {
            check_fingerprint.setChecked(true);
            et_smart_key.setEnabled(true);
        }



        else {
            check_fingerprint.setChecked(false);
            et_smart_key.setEnabled(false);
        }
    }

}
