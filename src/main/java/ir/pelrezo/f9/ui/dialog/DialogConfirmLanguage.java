/*
 * Language confirmation dialog that applies the locale code held in the static
 * DialogChangeLanguage.locale when OK is pressed. It sets the locale on the application context,
 * updates the application configuration, saves the code as DEFAULT_LANGUAGE and calls
 * DialogChangeLanguage.checkLognLanguage. It then restarts the activity after a short delay.
 * Cancel only dismisses.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.locale.LocaleUtils;

import java.util.Locale;

public class DialogConfirmLanguage extends Dialog {

    Activity activity;

    /**
     * Static, so every instance shares the manager fetched in the latest onCreate.
     */
    private static SharedPreferencesManager sdpm;


    /**
     * Uses the close-app button ids, so the dialog_confirm_language layout must define those ids
     * or binding fails.
     */
    @BindView( R.id.btn_ok_dia_close_app )
    Button btn_ok;
    @BindView( R.id.btn_cancel_dia_close_app )
    Button btn_cancle;

    public DialogConfirmLanguage(Context context, Activity activity) {
        super( context );
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        setCanceledOnTouchOutside( false );
        setContentView( R.layout.dialog_confirm_language );
        ButterKnife.bind( this );

        sdpm = SharedPreferencesManager.getInstance( getContext() );


        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The locale is set and the configuration updated before the code is saved, so a
                // restart sees both the new resources and the new DEFAULT_LANGUAGE.
                LocaleUtils.setLocale( new Locale( DialogChangeLanguage.locale ), activity.getApplicationContext() );
                LocaleUtils.updateConfig( (Application) activity.getApplicationContext(), activity.getResources().getConfiguration() );
                sdpm.put( SharedPreferencesManager.Key.DEFAULT_LANGUAGE, DialogChangeLanguage.locale );
                DialogChangeLanguage.checkLognLanguage();

                // The restart is posted to the current thread's looper 150 ms later, so this click
                // handler returns before the activity is recreated.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LocaleUtils.restartActivity(activity);
                    }
                }, 150);

            }
        });
    }


}
