/*
 * Shows a privacy-policy dialog that cannot be cancelled by the back key or outside taps, and
 * whose OK button closes it only while the terms box is ticked. Each tick or untick writes the
 * choice to the PRIVACY_POLICY preference at once. The condition flag mirrors the box so that the
 * OK handler can gate dismissal without reading the view.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;

public class DialogPrivacyPolicy extends Dialog {
    Activity activity;
    @BindView(R.id.btn_privacy_policy_ok)
    Button btn_ok;
    @BindView(R.id.check_terms)
    CheckBox check_terms;

    /**
     * Starts false, so OK does nothing until the box has been checked.
     */
    private boolean condition =false;


    public DialogPrivacyPolicy(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        // Together with the outside-touch setting, this leaves the OK handler as the only way to
        // close the dialog from inside it.
        setCancelable(false);
        setContentView(R.layout.dialog_privacy_policy);
        ButterKnife.bind(this);
        SharedPreferencesManager sdpm =SharedPreferencesManager.getInstance(activity);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While condition is false the tap is ignored and gives no feedback.
                if (condition){
                    dismiss();
                }
             }
        });

        check_terms.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: checking and then unchecking stores true and then false. The stored
                // value always matches the last box state, even if OK is never pressed.
                if (isChecked){
                    condition =true;
                    sdpm.put(SharedPreferencesManager.Key.PRIVACY_POLICY, true);
                }else {
                    condition =false;
                    sdpm.put(SharedPreferencesManager.Key.PRIVACY_POLICY, false);
                }
            }
        });
    }
}
