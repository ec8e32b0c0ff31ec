/*
 * Offers four languages as mutually exclusive checkboxes, pre-checked from the stored default
 * language. While the stored LOGIN_LANGUAGE flag is false, OK and Cancel are hidden, and tapping a
 * language applies that locale, saves it as the default, sets the flag and restarts the activity
 * shortly after. Once the flag is true, taps only change the checkboxes and the static locale
 * field, and OK opens the confirmation dialog. The static sdpm and locale fields are visible to
 * other code, and sdpm is set only once onCreate has run.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.locale.LocaleUtils;

import java.util.Locale;

public class DialogChangeLanguage extends Dialog {

    private Button btn_Ok;
    private Button btn_cancel;
    private CheckBox check_farsi;
    private CheckBox check_english;
    private CheckBox check_arbic;
    private CheckBox check_chini;

    private final Activity activity;
    /**
     * Static and assigned in onCreate, so checkLognLanguage throws NullPointerException if it is
     * called before any instance of this dialog has been created.
     */
    private static SharedPreferencesManager sdpm;
    /**
     * Public and static. onCreate loads it from the stored default, each language tap overwrites
     * it, and setLocale reads it. It keeps its value after the dialog closes.
     */
    public static String locale = "en";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_change_language);
        ButterKnife.bind(this);
        sdpm = SharedPreferencesManager.getInstance(getContext());
        locale = sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);

        btn_Ok = findViewById(R.id.btn_ok_dia_lang);
        btn_cancel = findViewById(R.id.btn_cancel_dia_lang);
        check_chini = findViewById(R.id.check_dia_chini);
        check_arbic = findViewById(R.id.check_dia_arbic);
        check_english = findViewById(R.id.check_dia_english);
        check_farsi = findViewById(R.id.check_dia_farsi);

        // While the flag is false there is no OK or Cancel, and a language tap applies the choice
        // itself through setLocale.
        if (!sdpm.getBoolean(SharedPreferencesManager.Key.LOGIN_LANGUAGE)) {
            btn_Ok.setVisibility(View.GONE);
            btn_cancel.setVisibility(View.GONE);
        }
        init();

        // Each handler leaves exactly one box checked, even when the user taps a box that was
        // already checked and the click had unchecked it.
        check_farsi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_farsi.setChecked(true);
                check_english.setChecked(false);
                check_chini.setChecked(false);
                check_arbic.setChecked(false);
                locale = "fa";
                setLocale();

            }
        });

        check_english.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_farsi.setChecked(false);
                check_english.setChecked(true);
                check_chini.setChecked(false);
                check_arbic.setChecked(false);
                locale = "en";
                setLocale();
            }
        });

        check_chini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_farsi.setChecked(false);
                check_english.setChecked(false);
                check_chini.setChecked(true);
                check_arbic.setChecked(false);
                locale = "zh";
                setLocale();
            }
        });

        check_arbic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check_farsi.setChecked(false);
                check_english.setChecked(false);
                check_chini.setChecked(false);
                check_arbic.setChecked(true);
                locale = "ar";
                setLocale();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogConfirmLanguage dialogConfirmLanguage = new DialogConfirmLanguage(activity, activity);
                dialogConfirmLanguage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogConfirmLanguage.show();
            }
        });

    }

    /**
     * If the stored value is none of fa, en, zh or ar, no box is set here and each keeps its state
     * from the layout.
     */
    private void init() {
        String defLang = sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);

        if (defLang.equals("fa")) {
            check_farsi.setChecked(true);
            check_english.setChecked(false);
            check_chini.setChecked(false);
            check_arbic.setChecked(false);
        }

        if (defLang.equals("en")) {
            check_english.setChecked(true);
            check_farsi.setChecked(false);
            check_chini.setChecked(false);
            check_arbic.setChecked(false);
        }

        if (defLang.equals("zh")) {
            check_chini.setChecked(true);
            check_english.setChecked(false);
            check_farsi.setChecked(false);
            check_arbic.setChecked(false);
        }

        if (defLang.equals("ar")) {
            check_arbic.setChecked(true);
            check_english.setChecked(false);
            check_chini.setChecked(false);
            check_farsi.setChecked(false);
        }


    }

    /**
     * Sets LOGIN_LANGUAGE to true. After that, setLocale does nothing, and the next created dialog
     * shows OK and Cancel.
     */
    public static void checkLognLanguage(){

        if (!sdpm.getBoolean(SharedPreferencesManager.Key.LOGIN_LANGUAGE)){
            sdpm.put(SharedPreferencesManager.Key.LOGIN_LANGUAGE, true);
        }
    }
    public DialogChangeLanguage(Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    private void setLocale(){
        // Only while the flag is false. Otherwise a tap changes the checkboxes and locale but
        // applies nothing.
        if (!sdpm.getBoolean(SharedPreferencesManager.Key.LOGIN_LANGUAGE)) {

            LocaleUtils.setLocale(new Locale(locale), activity.getApplicationContext());
            LocaleUtils.updateConfig((Application) activity.getApplicationContext(), activity.getResources().getConfiguration());

            // The default language and the flag are both stored before the restart is posted.
            sdpm.put(SharedPreferencesManager.Key.DEFAULT_LANGUAGE, locale);
            checkLognLanguage();
            // The restart waits 150 ms on the calling thread's looper. The Handler is created with
            // no explicit looper, so this must run on a thread that has one, as click handlers on
            // the main thread do.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    LocaleUtils.restartActivity(activity);
                }
            }, 150);
        }
    }

}
