/*
 * Confirms and carries out removal of the device named in Constant.ADD_NEW_NAME_DEVICE. Ok first
 * deletes that device's name rows from five tables and then deletes the device itself. When that
 * succeeds, it sets Constant.DELETE_DEVICE and shows a success alert whose confirm button restarts
 * the app at FirstPageActivity with auto-login turned off. Cancel only dismisses.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.device.Device;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import cn.pedant.SweetAlert.SweetAlertDialog;
import ir.pelrezo.f9.ui.firstPage.FirstPageActivity;
import ir.pelrezo.f9.utility.Constant;

import javax.annotation.Nonnull;

public class DialogDeleteDevice extends Dialog {
    @BindView(R.id.tv_delete_device)
    TextView textView;
    @BindView(R.id.btn_ok_delete_device)
    Button btn_Ok;
    @BindView(R.id.btn_cancel_delete_device)
    Button btn_cancel;
    private Activity activity;
    private SharedPreferencesManager sdpm;

    /**
     * The activity is kept apart from context because it supplies the resources and preferences,
     * and it is the activity that the confirm step finishes and restarts.
     */
    public DialogDeleteDevice(@Nonnull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_delecte_device);
        ButterKnife.bind(this);
        sdpm = SharedPreferencesManager.getInstance(activity);
        textView.setText(activity.getResources().getString(R.string.do_you_want_delete_this_device));
        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is set before the delete runs, whatever its outcome, so the shared constant
                // reads "add" even when deletion fails.
                Constant.ADD_NEW_UPDATE = "add";
                // Any exception from the lookup or the row deletion is swallowed, so the device
                // delete below still runs.
                try {
                    // The id is fetched by name before deleteDevices removes the device.
                    Device device = DataBase.deviceDao.fetchDevice(Constant.ADD_NEW_NAME_DEVICE);
                    deleteChangeNameRows(device.idDevice);
                } catch (Exception ex) {
                }

                // Builds the alert text from the saved language: en, ar and zh each get their own
                // wording, and any other value gets the final branch's text.
                String small_message = "";
                if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en")) {
                    small_message = " " + "Remove" + " " + Constant.ADD_NEW_NAME_DEVICE + " " + "Device";
                } else if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("ar")) {
                    small_message = " " + "إزالة" + " " + Constant.ADD_NEW_NAME_DEVICE + " " + "جهاز";
                } else if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
                    small_message = " " + "移除" + "  " + Constant.ADD_NEW_NAME_DEVICE + " " + "台设备";
                } else {
                    small_message = " " + "دستگاه" + " " + Constant.ADD_NEW_NAME_DEVICE + " " + "حذف شد .";
                }

                // When deleteDevices returns false nothing is shown, and the dialog still closes
                // below.
                if (DataBase.deviceDao.deleteDevices(Constant.ADD_NEW_NAME_DEVICE)) {
                    Constant.DELETE_DEVICE = true;
                    // Type 2 is SweetAlertDialog's success style. The alert is attached to the
                    // activity, so it stays up after this dialog is dismissed.
                    new SweetAlertDialog(activity, 2).setTitleText("")
                            .setContentText(small_message)
                            .setConfirmText(activity.getResources().getString(R.string.confirm)).
                            setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    // finishAffinity closes the activity's task on API 16 and
                                    // above; finish still runs on every level.
                                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                        activity.finishAffinity();
                                    }
                                    activity.finish();
                                    activity.startActivity(new Intent(activity, FirstPageActivity.class));
                                    sdpm.put(SharedPreferencesManager.Key.AUTO_LOGIN, false);
                                    // The fade pair applies to the activity switch just made
                                    // above.
                                    activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                                }
                            }).show();

                }

                dismiss();
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }

    /**
     * Removes the per-device name rows for sections, outputs, remotes, wired zones and wireless
     * zones, each keyed by the given device id.
     */
    private void deleteChangeNameRows(int deviceId) {
        DataBase.sectionsDao.deleteSectionsName(deviceId);
        DataBase.outputDao.deleteOutputName(deviceId);
        DataBase.remoteDao.deleteRemoteName(deviceId);
        DataBase.zoneWireDao.deleteZoneWireName(deviceId);
        DataBase.zoneWireLessDao.deleteZoneWireLessName(deviceId);

    }
}
