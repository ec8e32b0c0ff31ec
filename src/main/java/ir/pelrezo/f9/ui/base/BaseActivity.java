/*
 * Base activity for the app. Each new base context is wrapped with ViewPump so view inflation goes
 * through its interceptors, and locale configuration is handed to LocaleUtils both at construction
 * and on every configuration change.
 */
package ir.pelrezo.f9.ui.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrezo.f9.ui.locale.LocaleUtils;

public class BaseActivity extends AppCompatActivity {

    public BaseActivity() {
        LocaleUtils.updateConfig(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs after the superclass has applied newConfig, and passes the application rather than
        // this activity.
        LocaleUtils.updateConfig(this.getApplication(), newConfig);
    }

}
