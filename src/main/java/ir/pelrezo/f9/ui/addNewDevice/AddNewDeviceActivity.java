/*
 * Hosts the add/edit device screen. It builds the model, the view and the presenter, and makes the
 * view its content. It also acts as the model's listener, so the model calls back into it to show
 * a success or error dialog and then either close or return to MainActivity. Its lifecycle methods
 * set the shared Constant.TASK_STOP flag to true on create, start, resume and destroy, and to
 * false on stop.
 */
package ir.pelrezo.f9.ui.addNewDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import cn.pedant.SweetAlert.SweetAlertDialog;
import ir.pelrezo.f9.ui.base.BaseActivity;
import ir.pelrezo.f9.ui.main.MainActivity;
import ir.pelrezo.f9.utility.Constant;

/**
 * Must implement AddNewDeviceModel.OnModelListener, because the model casts the activity it is
 * given to that interface when it reports results.
 */
public class AddNewDeviceActivity extends BaseActivity implements AddNewDeviceModel.OnModelListener{

    private AddNewDeviceModel addNewDeviceModel;
    private AddNewDeviceView addNewDeviceView;
    private SharedPreferencesManager sdpm;
    private AddNewDevicePresenter addNewDevicePresenter;


    @Override
    protected void onStart() {
        Constant.TASK_STOP = true;
        super.onStart();
    }

    /**
     * Copy of the firstUser flag from the last EndOfWork(String, boolean) call; the dialog's click
     * listener reads it after that call has returned.
     */
    boolean _firstUser = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Constant.TASK_STOP = true;
        sdpm = SharedPreferencesManager.getInstance(this);
        // Order matters: the model and view are built from this activity first and the view is set
        // as content; only then does the presenter receive both, and presenter.onCreate()
        // registers it with the view as the view's listener.
        addNewDeviceModel = new AddNewDeviceModel(this);
        addNewDeviceView = new AddNewDeviceView(this);
        setContentView(addNewDeviceView);
        addNewDevicePresenter = new AddNewDevicePresenter(addNewDeviceModel,addNewDeviceView);
        addNewDevicePresenter.onCreate();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context with ViewPump lets its interceptors act on views inflated in
        // this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() finishes this activity; MainActivity is then started with the
        // extra "back" set to "AddNewDeviceView".
        super.onBackPressed();
        Intent intent = new Intent(AddNewDeviceActivity.this,MainActivity.class);
        intent.putExtra("back","AddNewDeviceView");
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity on key down, before the superclass handles the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void EndOfWork() {
        // Any exception while building or showing the dialog is only printed, so no message
        // appears and the activity stays open.
        try {
            String message = getResources().getString(R.string.device_was_edited);
            // dialog type 2: success
            new SweetAlertDialog(AddNewDeviceActivity.this, 2)
                    .setTitleText("")
                    .setContentText(message)
                    .setConfirmText(AddNewDeviceActivity.this.getResources().getString(R.string.confirm))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {


                            finish();


                        }
                    })
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void EndOfWork(String status,boolean firstUser) {
        try {
            _firstUser = firstUser;
            String message;
            // Any status other than "new" is treated as an edit; a null status throws here and is
            // caught below, so no dialog is shown.
            if (status.equals("new"))
                message = getResources().getString(R.string.device_added);
            else
                message = getResources().getString(R.string.device_was_edited);
            new SweetAlertDialog(AddNewDeviceActivity.this, 2)
                    .setTitleText("")
                    .setContentText(message)
                    .setConfirmText(AddNewDeviceActivity.this.getResources().getString(R.string.confirm))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {


                            // Example: status "new" with _firstUser true opens MainActivity with a
                            // fade and closes this screen. Status "new" with _firstUser false only
                            // closes it. An edit always opens MainActivity.
                            if (status.equals("new")) {
                                if (_firstUser) {
                                    Intent intent = new Intent(AddNewDeviceActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                } else {
                                    finish();
                                }
                            } else {
                                Intent intent = new Intent(AddNewDeviceActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                        }
                    })
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void error() {
        try {

            // The model calls this when insert() finds an empty device name; confirming the dialog
            // closes the screen.
            String message = getResources().getString(R.string.error_occurred_unregistered_device_please_try_again);
            // dialog type 1: error
            new SweetAlertDialog(AddNewDeviceActivity.this, 1)
                    .setTitleText("")
                    .setContentText(message)
                    .setConfirmText(AddNewDeviceActivity.this.getResources().getString(R.string.confirm))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            finish();
                        }
                    })
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        Constant.TASK_STOP = true;

        super.onResume();
    }

    @Override
    protected void onStop() {
        // TASK_STOP is false only between onStop and the next onStart, onResume or onDestroy.
        Constant.TASK_STOP = false;

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        Constant.TASK_STOP = true;

        super.onDestroy();
    }
}
