/*
 * Acts as the gate for language choice: when the stored LOGIN_LANGUAGE flag is true it opens
 * FirstPageActivity and closes itself, otherwise it shows a language dialog that stays open until
 * a choice is made inside it.
 */
package ir.pelrezo.f9.ui.languageactivity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.base.BaseActivity;
import ir.pelrezo.f9.ui.dialog.DialogChangeLanguage;
import ir.pelrezo.f9.ui.firstPage.FirstPageActivity;

public class LanguageActivity extends BaseActivity {

    private SharedPreferencesManager sdpm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        sdpm = SharedPreferencesManager.getInstance(LanguageActivity.this);
        boolean login_language = sdpm.getBoolean(SharedPreferencesManager.Key.LOGIN_LANGUAGE);

        if(login_language){
            startActivity(new Intent(LanguageActivity.this,FirstPageActivity.class));
            this.finish();
            // finishAffinity also closes the activities below this one in the task that share its
            // affinity, so back from the first page does not return here.
            finishAffinity();
        }
        else{
            DialogChangeLanguage dialogChangeLanguage =  new DialogChangeLanguage(LanguageActivity.this, LanguageActivity.this);
            // A transparent window background leaves only the dialog's own layout visible, without
            // the default window frame.
            dialogChangeLanguage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogChangeLanguage.show();
            // With cancel disabled, touches outside the dialog do not close it.
            dialogChangeLanguage.setCancelable(false);
            // Swallow the back key so the language must be chosen
            dialogChangeLanguage.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true marks the back key as consumed; any other key returns false
                    // and gets default handling.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });

        }
    }
}
