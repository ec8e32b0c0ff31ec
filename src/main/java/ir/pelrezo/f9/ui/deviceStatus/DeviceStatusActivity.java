package ir.pelrezo.f9.ui.deviceStatus;

import android.os.Bundle;

import ir.pelrezo.f9.ui.base.BaseActivity;
import ir.pelrezo.f9.utility.Constant;

/**
 * Hosts the device status page: the model, view and presenter are built in onCreate, and the view
 * itself is the content view. The view's dialogs finish this screen.
 */
public class DeviceStatusActivity extends BaseActivity {
    DeviceStatusModel deviceStatusModel;
    DeviceStatusView deviceStatusView;
    DeviceStatusPresenter deviceStatusPresenter;

    @Override
    public void onStart() {
        Constant.TASK_STOP = true;
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceStatusModel = new DeviceStatusModel(this);
        deviceStatusView = new DeviceStatusView(this);
        setContentView(deviceStatusView);
        deviceStatusPresenter = new DeviceStatusPresenter(deviceStatusView, deviceStatusModel);
        deviceStatusPresenter.onCreate();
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
