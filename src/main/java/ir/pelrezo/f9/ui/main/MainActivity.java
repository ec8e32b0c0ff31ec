package ir.pelrezo.f9.ui.main;

import android.content.Intent;
import android.os.Bundle;

import ir.pelrezo.f9.ui.base.BaseActivity;
import ir.pelrezo.f9.utility.Constant;

/**
 * Hosts the main page: the model, view and presenter are built in onCreate, and the view itself is
 * the content view. Back goes through the view's layer map instead of closing the screen.
 */
public class MainActivity extends BaseActivity {
    MainPageModel mainPageModel;
    MainPageView mainPageView;
    MainPagePresenter mainPagePresenter;

    @Override
    public void onStart() {
        Constant.TASK_STOP = true;
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainPageModel = new MainPageModel(this);
        mainPageView = new MainPageView(this);
        setContentView(mainPageView);
        mainPagePresenter = new MainPagePresenter(mainPageModel, mainPageView);
        mainPagePresenter.onCreate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // ClickBack reads the "back" extra of the intent that brought the screen back.
        setIntent(intent);
        if (intent.hasExtra("back"))
            mainPageView.ClickBack();
    }

    @Override
    public void onBackPressed() {
        mainPageView.ClickBack();
    }

    @Override
    protected void onResume() {
        Constant.TASK_STOP = true;
        super.onResume();
        mainPageView.onResume();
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
