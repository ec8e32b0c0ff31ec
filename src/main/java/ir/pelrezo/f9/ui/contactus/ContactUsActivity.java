package ir.pelrezo.f9.ui.contactus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrezo.f9.ui.base.BaseActivity;
import ir.pelrezo.f9.ui.main.MainActivity;
import ir.pelrezo.f9.utility.Constant;

/**
 * MVP-style screen. The model, view and presenter are built in onCreate, and the view itself is
 * the content view.
 */
public class ContactUsActivity extends BaseActivity {
    ContactUsView contactUsView;
    ContactUsPresenter contactUsPresenter;
    ContactUsModel contactUsModel;


    @Override
    public void onStart() {
        // Constant.TASK_STOP is true while this screen is started, resumed or destroyed. onStop is
        // the only place that sets it false.
        Constant.TASK_STOP = true;
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contactUsModel=new ContactUsModel(this);
        contactUsView=new ContactUsView(this);
        setContentView(contactUsView);
        contactUsPresenter=new ContactUsPresenter();
        contactUsPresenter.onCreate();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so the ViewPump interceptor, when it has been initialized, styles this
        // screen's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back finishes this screen and then opens MainActivity.
        startActivity(new Intent(this, MainActivity.class));
    }
    @Override
    protected void onResume() {
        Constant.TASK_STOP = true;
        super.onResume();
    }

    @Override
    public void onStop() {
        Constant.TASK_STOP = false;
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Constant.TASK_STOP = true;
        super.onDestroy();
    }
}
