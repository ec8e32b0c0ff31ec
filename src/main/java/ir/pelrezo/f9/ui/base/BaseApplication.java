package ir.pelrezo.f9.ui.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;

import androidx.multidex.MultiDex;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.sms.SmsReceiver;
import ir.pelrezo.f9.ui.locale.LocaleUtils;

import java.util.Locale;

import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formUri = "http://mbaas.ir/api/acra/YOUR_ACRA_APP_ID")
public class BaseApplication extends Application {
    static DataBase db;
    private SharedPreferencesManager sdpm;

    @Override
    public void onCreate() {
        super.onCreate();
        sdpm = SharedPreferencesManager.getInstance(this);
        // A missing DEFAULT_LANGUAGE becomes "en" here, so the equals calls below never run on
        // null.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE) == null)
            sdpm.put(SharedPreferencesManager.Key.DEFAULT_LANGUAGE, "en");

        // Only "fa" and "ar" install the Calligraphy font interceptor; other languages keep the
        // default fonts. This runs only in onCreate, so fonts follow the language saved at process
        // start.
        if (
                SharedPreferencesManager.getInstance(this).getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("fa")
                        ||
                        SharedPreferencesManager.getInstance(this).getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("ar")
        )
            ViewPump.init(ViewPump.builder()
                    .addInterceptor(new CalligraphyInterceptor(
                            new CalligraphyConfig.Builder()
                                    .setDefaultFontPath("fonts/IRANSansMobile_FaNum.ttf")
                                    .setFontAttrId(R.attr.fontPath)
                                    .build()))
                    .build());


        // db is static and opened here once per process start.
        db = new DataBase(getApplicationContext());
        db.open();

        LocaleUtils.setLocale(new Locale(SharedPreferencesManager.getInstance()
                .getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE)), this);
        LocaleUtils.updateConfig(this, getBaseContext().getResources().getConfiguration());
        // Called directly so that startup goes through the same updateConfig path as a later
        // configuration change.
        onConfigurationChanged(getBaseContext().getResources().getConfiguration());

        // Registered at runtime on the application context, so SMS broadcasts reach the receiver
        // for as long as the process lives.
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        BroadcastReceiver receiver = new SmsReceiver();

        registerReceiver(receiver, filter);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        db.close();
        try {
            unregisterReceiver(new SmsReceiver());
            android.os.Process.killProcess(android.os.Process.myPid());

        } catch (Exception ex) {
        }

    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        super.unregisterReceiver(receiver);
        try {
            unregisterReceiver(new SmsReceiver());
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception ex) {
        }
    }


    @Override
    public void unregisterActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        super.unregisterActivityLifecycleCallbacks(callback);
        try {
            android.os.Process.killProcess(android.os.Process.myPid());

        } catch (Exception ex) {
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Secondary dex files are loaded before the base context is attached.
        MultiDex.install(this);
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the app locale after every configuration change.
        LocaleUtils.updateConfig(this, newConfig);
    }
}
