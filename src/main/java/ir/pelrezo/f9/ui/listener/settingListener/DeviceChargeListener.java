/*
 * Builds a circular-menu screen whose items either open DialogChargeSerialNumber or send an SMS
 * command to the device and wait for its reply. The constructor swaps the layouts and plays a
 * short scroll animation; only after the second delay do init and runMenu create the helpers and
 * fill the menu. Two local broadcast receivers listen for the sent and reply actions. The static
 * registeredListener makes a newer instance unregister the previous instance's receivers. sendSMS
 * sets timeOut and shows a counter; the receivers act only while timeOut is true and clear it, and
 * the counter's finish also clears it, ending the wait.
 */
package ir.pelrezo.f9.ui.listener.settingListener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.circlemenu.CursorMenuLayout;
import ir.pelrezo.f9.circlemenu.ManageMenuRotation;
import ir.pelrezo.f9.circlemenu.MenuImageItem;
import ir.pelrezo.f9.circlemenu.adapter.SimpleImageAdapter;
import ir.pelrezo.f9.circlemenu.data.ImageData;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.sms.SendSMS;
import cn.pedant.SweetAlert.SweetAlertDialog;
import ir.pelrezo.f9.ui.dialog.DialogChargeSerialNumber;
import ir.pelrezo.f9.ui.listener.SettingListener;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Dialog;
import ir.pelrezo.f9.utility.MessageAlertCounter;
import ir.pelrezo.f9.utility.Page;

import java.util.List;
import java.util.Random;

public class DeviceChargeListener {
    /**
     * Latest constructed instance; the next constructor unregisters its two receivers before
     * registering its own.
     */
    private static DeviceChargeListener registeredListener;
    private CursorMenuLayout mTestCircleMenuTop;
    private ImageView imageView;
    private Activity activity;
    private ImageView img_back;
    private SimpleImageAdapter simpleImageAdapter;
    private ManageMenuRotation menuRotation;
    private MenuImageItem menuImageItem;
    private SharedPreferencesManager sdpm;
    private MessageAlertCounter messageAlertCounter;
    private TextView text_nameDevice_middle;
    private TextView text_top;
    private TextView text_bottom;
    private ConstraintLayout constraintLayout_2;
    private ConstraintLayout constraintLayout_3;
    private ImageView sensor;
    private TextView tv_middle;
    private TextView tv_bottom;
    /**
     * True from sendSMS until a reply, a sent broadcast or the counter's finish ends the wait;
     * both receivers ignore broadcasts while it is false.
     */
    boolean timeOut = false;
    /**
     * Random value from 0 to 99999, drawn on each menu click and passed to every Dialog.show call.
     */
    private int codeRequest;
    /**
     * Set to false by the back image, so later selection events no longer touch menuRotation.
     */
    private boolean back = true;

    public DeviceChargeListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity, TextView text_top, TextView text_bottom, ImageView img_back, TextView text_nameDevice_middle, ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3, ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.activity = activity;
        this.img_back = img_back;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.text_top = text_top;
        this.text_bottom = text_bottom;
        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;
        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);
        // Both runnables are posted with the constructing thread's looper. menuRotation, sdpm and
        // messageAlertCounter stay null until the second delay passes and init runs.
        final Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTestCircleMenuTop.scrollAnimationStart(true);
            }
        }, Constant.DELAY_START_SCROLL_ANIMATION);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mTestCircleMenuTop.scrollAnimationStop();
                init();
                runMenu();
            }
        }, Constant.DELAY_STOP_SCROLL_ANIMATION);
        // Unregistering the previous instance first leaves only the newest instance's receivers
        // registered.
        if (registeredListener != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registeredListener.getChargeSerialBroadcastReceiver);
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registeredListener.getmSmsSentChargeSerialBroadcastReceiver);
        }
        registeredListener = this;
        // The reply action is also stored under KEY_RECIVER by sendSMS, and the sent action is
        // passed to SendSMS.send, so all three strings must stay equal.
        LocalBroadcastManager.getInstance(activity).registerReceiver(getChargeSerialBroadcastReceiver, new IntentFilter("SMS_RECIVER_CHARGE_CHECK"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(getmSmsSentChargeSerialBroadcastReceiver, new IntentFilter("SMS_SENT_CHARGE_CHECK"));


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // back is cleared and both receivers are removed before the views pass to
                // SettingListener, so this instance stops reacting.
                back = false;
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(getChargeSerialBroadcastReceiver);
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmSmsSentChargeSerialBroadcastReceiver);
                SettingListener listener = new SettingListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
            }
        });

    }


    /**
     * Run from the delayed runnable, not the constructor, so the page name and middle view change
     * only after the scroll animation stops.
     */
    private void init() {
        Page.setPageNameClass(Page.PageNameClass.DeviceChargeListener);
        sensor.setImageResource(R.drawable.devicecharge_middle_light);
        tv_middle.setText(activity.getResources().getString(R.string.charging_device_sim_card));
        sdpm = SharedPreferencesManager.getInstance(activity);
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }
        messageAlertCounter = new MessageAlertCounter(activity);
        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);

    }


    private void runMenu() {
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_devicecharge_page_label));
        menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_devicecharge_page_label));
        menuRotation.setMenuImageItemDark(menuImageItem.getDeviceChargeImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getDeviceChargeImageItemLight());
        // setMenuTwoItem supplies the image list, and setAdapterImage then fixes the item count.
        setAdapterImage(menuRotation.setMenuTwoItem());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);

        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
            @Override
            public void onItemSelected(CursorMenuLayout view, View itemView, int position) {
                try {
                    // Every selection highlights image 0 whatever the position; any exception here
                    // is swallowed.
                    if (back) {
                        menuRotation.changeSelectImageItem(0);
                    }
                } catch (Exception e) {
                }
            }
        });

        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // A new code is drawn on every click, including positions that do nothing.
                codeRequest = new Random().nextInt(100000);
                // Only positions 0 and 5 act; any other click just replaces codeRequest.
                if (position == 0) {

                    DialogChargeSerialNumber dialogChargeSerialNumber = new DialogChargeSerialNumber(activity, activity);
                    dialogChargeSerialNumber.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogChargeSerialNumber.show();
                } else if (position == 5) {
                    sendSMS();
                }
            }

            @Override
            public void onLoad() {


            }
        });
    }


    private void setAdapterImage(List<ImageData> imageDataList) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageDataList);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        // Unlike ClearSmartKeyListener's adapter setup, this one also sets the item count to 3
        // before attaching.
        mTestCircleMenuTop.setCountItem(3);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);


    }

    private final BroadcastReceiver getChargeSerialBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // The reply text is read from an extra whose key equals the action name; missing
                // extras or text end in the NullPointerException handler below.
                String message = intent.getExtras().getString("SMS_RECIVER_CHARGE_CHECK");
                boolean checkvalid2 = message.contains("Invalid instruction.");
                boolean checkPassword2 = message.contains("Wrong code.");

                // A reply that arrives when no request is pending is ignored, and timeOut is
                // cleared first so a second reply is ignored as well.
                if (timeOut) {
                    timeOut = false;
                    messageAlertCounter.Dismiss();
                    // When either phrase appears, the generic error is shown. Otherwise the reply
                    // text itself is displayed.
                    if (checkvalid2 || checkPassword2) {
                        // Type 1 with the generic error here, while the branch below passes type 2
                        // with the raw reply.
                        Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, codeRequest);
                    } else {
                        Dialog.show(activity, message, 2, codeRequest);

                    }

                }

            } catch (NullPointerException e) {
                // On a malformed broadcast the counter is dismissed and a type 3 SweetAlertDialog
                // is shown; timeOut is cleared only when it is confirmed, which also finishes the
                // activity.
                messageAlertCounter.Dismiss();
                e.printStackTrace();
                new SweetAlertDialog(activity, 3)
                        .setTitleText("")
                        .setContentText(activity.getResources().getString(R.string.alert_dialog_message_error_try))
                        .setConfirmText(activity.getResources().getString(R.string.confirm))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                timeOut = false;
                                activity.finish();
                                sweetAlertDialog.dismiss();
                            }
                        })
                        .show();
            }

        }
    };

    private final BroadcastReceiver getmSmsSentChargeSerialBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any sent broadcast that arrives while waiting ends the wait and shows the retry
            // error.
            if (timeOut) {
                timeOut = false;
                messageAlertCounter.Dismiss();
                Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, codeRequest);

            }
        }
    };


    private void sendSMS() {
        // Stores the reply action name in preferences before the SMS goes out.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_CHARGE_CHECK");
        // timeOut is set before the counter and the send, so a fast broadcast is not dropped.
        timeOut = true;
        messageAlertCounter.Progress(activity);
        // The listener is set through a static method of MessageAlertCounter rather than on the
        // instance created in init.
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void onbackPress() {

            }

            @Override
            public void ontick() {

            }

            @Override
            public void onfinish() {
                // Clearing timeOut makes later replies be ignored; this callback does not check
                // timeOut before showing the error.
                timeOut = false;
                Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, codeRequest);

            }
        });
        new SendSMS(activity).send("SMS_SENT_CHARGE_CHECK", message());
    }

    /**
     * With password "1234" the command is "*1234*140#"; when no password is stored the empty
     * default gives "**140#".
     */
    private String message() {
        String password = sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "");
        return "*" + password + "*140#";
    }

}
