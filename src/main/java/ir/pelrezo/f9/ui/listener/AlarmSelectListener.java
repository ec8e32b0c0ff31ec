/*
 * Drives an alarm arm/disarm screen on a circular menu: the constructor runs a short scroll
 * animation, then init() loads preferences and registers two local broadcast receivers, and
 * runMenu() installs a three-item menu whose clicks call sendSMS(). sendSMS() shows a countdown
 * progress, sets the pending flag timeOut and sends the command text built by message(). The reply
 * receiver and the send-result receiver each act only while timeOut is set, clearing it and
 * dismissing the progress before showing a dialog. The back button unregisters both receivers and
 * hands the same views to MainListener or AlarmListener, depending on the stored device type.
 */
package ir.pelrezo.f9.ui.listener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Dialog;
import ir.pelrezo.f9.utility.MessageAlertCounter;
import ir.pelrezo.f9.utility.Page;

import java.util.List;
import java.util.Random;

public class AlarmSelectListener {
    /**
     * The instance whose receivers are currently registered; init() unregisters that instance's
     * receivers before registering its own, so older instances of this screen stop getting
     * replies.
     */
    private static AlarmSelectListener registeredListener;

    private CursorMenuLayout mTestCircleMenuTop;
    private SharedPreferencesManager sdpm;
    private MessageAlertCounter messageAlertCounter;
    /**
     * True from sendSMS() until a reply arrives, a send-result broadcast arrives or the counter
     * finishes; both receivers ignore broadcasts while it is false.
     */
    boolean timeOut=false;
    private Activity activity;
    private ImageView imageView;
    private ImageView img_back;
    private ImageView sensor;
    private TextView tv_middle;
    private TextView tv_bottom;
    private MenuImageItem menuImageItem;
    private ManageMenuRotation menuRotation;
    private TextView text_nameDevice_middle;
    private TextView text_top;
    private TextView text_bottom;
    private ConstraintLayout constraintLayout_2;
    private ConstraintLayout constraintLayout_3;
    private SimpleImageAdapter simpleImageAdapter;
    /**
     * Section number as a decimal string, where "0" means all sections; Integer.valueOf throws
     * NumberFormatException on any non-numeric value.
     */
    private String select_item;
    /**
     * Read in init(); the second menu item sends code 5 only when this is above 0 on non-G6
     * devices.
     */
    private int verCode;
    /**
     * Read in init(); 0 lets commands carry a section or alarm number, any other value drops it.
     */
    private int usertype=0;
    /**
     * Replaced with a random value from 0 to 99999 on every menu click and passed to each
     * Dialog.show call for that request.
     */
    private int codeRequest;

    public AlarmSelectListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity, TextView text_top, TextView text_bottom, ImageView img_back, TextView text_nameDevice_middle, String select_item, ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3, ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        this.mTestCircleMenuTop=mTestCircleMenuTop;
        this.imageView=imageView;
        this.img_back=img_back;
        this.activity=activity;
        this.text_nameDevice_middle=text_nameDevice_middle;
        this.text_top=text_top;
        this.text_bottom=text_bottom;
        this.select_item=select_item;
        this.constraintLayout_2=constraintLayout_2;
        this.constraintLayout_3=constraintLayout_3;
        this.sensor=sensor;
        this.tv_middle=tv_middle;
        this.tv_bottom=tv_bottom;
        // Layout 3 is shown and layout 2 hidden right away, before the delayed init, so the screen
        // switches at once.
        constraintLayout_2.setVisibility(View.GONE);
        this.constraintLayout_3.setVisibility(View.VISIBLE);

        // The two delays run in order: the menu scrolls from DELAY_START_SCROLL_ANIMATION until
        // DELAY_STOP_SCROLL_ANIMATION, and only then are the preferences read and the menu items
        // built.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTestCircleMenuTop.scrollAnimationStart(true);
            }
        }, Constant.DELAY_START_SCROLL_ANIMATION);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                mTestCircleMenuTop.scrollAnimationStop();
                init();
                runMenu();
            }
        }, Constant.DELAY_STOP_SCROLL_ANIMATION);


        img_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // sdpm is set only in init(), so a back press during the opening animation is
                // ignored; this also avoids unregistering receivers that were never registered.
                if (sdpm == null) {
                    return;
                }
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(getAlarmListenerBroadcastReceiver);
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmSmsSentAlarmListenerBroadcastReceiver);
                // Returns to the main menu for G6 devices and to the alarm screen for other
                // devices, passing on the same views.
                if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6")==0){
                    new MainListener(mTestCircleMenuTop, activity, simpleImageAdapter, imageView,text_top,text_bottom, img_back,text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);

                }else {
                    new AlarmListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                }
            }
        });
    }

    private void init() {
        sensor.setImageResource(R.drawable.sections_middle);
        img_back.setImageResource(R.drawable.exit_back);
        img_back.setVisibility(View.VISIBLE);
        Page.setPageNameClass(Page.PageNameClass.AlarmSelectListener);
        sdpm=SharedPreferencesManager.getInstance(activity);
        // For English or Chinese, the middle label becomes a single line that scrolls forever
        // (repeat limit -1); setSelected(true) is needed for the marquee to move.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en")||sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")){
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }
        usertype=sdpm.getInt(SharedPreferencesManager.Key.ACTIVE_USER_TYPE,0);
        verCode=sdpm.getInt(SharedPreferencesManager.Key.DEVICE_VERSION_CODE,0);
        messageAlertCounter=new MessageAlertCounter(activity);
        // Stores the reply action name, the same one the first receiver below is registered for.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_ALARM_SELECT_LISTENER");
        if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6")==0) {
            tv_middle.setText(activity.getResources().getString(R.string.alarm));
        }else {
            // Non-G6 title: "0" shows the all-sections label, and for example "2" shows the
            // section label followed by " 2".
            if (Integer.valueOf(select_item) == 0) {
                tv_middle.setText(activity.getResources().getString(R.string.all_sections));
            } else {
                tv_middle.setText(activity.getResources().getString(R.string.section) + " " + select_item);
            }
        }
        tv_bottom.setText(sdpm.getString(SharedPreferencesManager.Key.SECTIONS_NAME));
        if (registeredListener != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registeredListener.getAlarmListenerBroadcastReceiver);
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registeredListener.getmSmsSentAlarmListenerBroadcastReceiver);
        }
        registeredListener = this;
        // The reply receiver listens for SMS_RECIVER_ALARM_SELECT_LISTENER and the send-result
        // receiver for SMS_SENT_ALARM_SELECT_LISTENER, which is the action sendSMS() passes to
        // SendSMS.
        LocalBroadcastManager.getInstance(activity).registerReceiver(getAlarmListenerBroadcastReceiver,
                new IntentFilter("SMS_RECIVER_ALARM_SELECT_LISTENER"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(getmSmsSentAlarmListenerBroadcastReceiver,
                new IntentFilter("SMS_SENT_ALARM_SELECT_LISTENER"));

    }
    /**
     * Builds the menu from the alarm-select label array and the dark and light icon sets, then
     * highlights item 0 with the light icon and the localized "active" text in white.
     */
    private void runMenu(){
        menuImageItem = new MenuImageItem();
        menuRotation=new ManageMenuRotation(activity);
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_alarm_select_page_label));
        menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_alarm_select_page_label));
        menuRotation.setMenuImageItemDark(menuImageItem.getAlarmSelectImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getAlarmSelectImageItemLight());

        setAdapterImage(menuRotation.setMenuThreeItem());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);
        int index=0;
        simpleImageAdapter.setImageBackground(index, R.drawable.background_item_menu_dark,menuImageItem.getAlarmSelectImageItemLight()[index],activity.getResources().getString(R.string.active),"","0",activity.getResources().getColor(R.color.white));

        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // A new request code is drawn before the branch, so it changes even for clicks
                // that only open the next-version dialog.
                codeRequest=new Random().nextInt(100000);
                // Position 0 sends code 1, which message() turns into an arm command, and position
                // 5 sends code 0, a disarm command; position 1 sends code 5 on non-G6 devices with
                // verCode above 0 and otherwise shows the next-version dialog.
                if (pos == 0) {
                    sendSMS(1);

                } else if (pos == 1) {

                    if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6")==0) {
                        Dialog.show(activity, activity.getResources().getString(R.string.next_version),3,codeRequest);
                    }else if (verCode >0){
                        sendSMS(5);
                    }else {
                        Dialog.show(activity, activity.getResources().getString(R.string.next_version),3,codeRequest);
                    }
                } else if (pos == 5) {
                    sendSMS(0);
                }

            }

            @Override
            public void onLoad() {

            }
        });


    }


    /**
     * Replaces the adapter and clears the menu's views before it is attached again, with 3 items
     * and start position 0.
     */
    private void setAdapterImage(List<ImageData> data) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, data);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setCountItem(3);
        mTestCircleMenuTop.setmStart(0);

        mTestCircleMenuTop.setAdapter(simpleImageAdapter);

    }
    /**
     * The counter listener is set through a static method, so the most recently set listener
     * handles the timeout; onfinish clears the pending flag and shows the retry error dialog.
     */
    private void sendSMS(final int sms) {
        timeOut = true;
        messageAlertCounter.Progress(activity);
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void ontick() {

            }

            @Override
            public void onfinish() {
                timeOut = false;
                Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try),1,codeRequest);

            }

            @Override
            public void onbackPress() {

            }
        });
        // Sending is requested only after the progress and listener are in place, so a fast
        // send-result broadcast still finds timeOut set.
        SendSMS sendSMS = new SendSMS(activity);
        sendSMS.send("SMS_SENT_ALARM_SELECT_LISTENER", message(sms));
    }

    // Builds the device command: "*<password>*<code>[*<section or alarm number>]#"
    private String message(int statusS) {
        // Codes other than 0, 1 and 5 leave the text empty, and so does code 5 on a G6 device.
        String sms ="";
        // G6 with password "1234": code 1 gives "*1234*11#" and code 0 gives "*1234*10#"; no
        // section is ever added.
        if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6")==0) {
            if (statusS == 1) {
                sms = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE) + "*11#";
            } else if (statusS == 0) {
                sms = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE) + "*10#";
            }
        }else {
            // Non-G6 arm/disarm: code 1 with user type 0 and section "3" gives "*pw*11*3#";
            // section "0" or any nonzero user type gives "*pw*11#".
            if (statusS == 0 || statusS == 1) {
                if (usertype == 0) {
                    if (Integer.valueOf(select_item) == 0) {
                        sms = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*1" + statusS + "#";
                    } else {
                        sms = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*1" + statusS + "*" + select_item + "#";
                    }
                } else {
                    sms = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*1" + statusS + "#";

                }

            } else if (statusS == 5) {

                // Code 5: a stored alarm number above 0, for example 2, gives "*pw*12*2#" only for
                // user type 0; every other case gives "*pw*12#".
                if (sdpm.getInt(SharedPreferencesManager.Key.ALARM_NUMBER) > 0) {
                    if (usertype > 0) {
                        sms = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*12#";
                    } else {
                        sms = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*12*" + sdpm.getInt(SharedPreferencesManager.Key.ALARM_NUMBER) + "#";
                    }
                } else {
                    sms = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*12#";
                }
            }
        }
        return sms;

    }
    private BroadcastReceiver getAlarmListenerBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Handles only the first reply while a request is pending; clearing the flag and
                // dismissing the counter first means later broadcasts are ignored until the next
                // send.
                if (timeOut) {
                    timeOut = false;
                    messageAlertCounter.Dismiss();
                    String message = intent.getExtras().getString("SMS_RECIVER_ALARM_SELECT_LISTENER");

                    Boolean mentionsSections = message.contains(activity.getResources().getString(R.string.sections));
                    Boolean mentionsSection = message.contains(activity.getResources().getString(R.string.section));
                    Boolean disabled = message.contains(activity.getResources().getString(R.string.disabled));
                    Boolean activated = message.contains(activity.getResources().getString(R.string.activated));
                    Boolean disabled_new = message.contains("System Disarmed");
                    Boolean activated_new  = message.contains("System Armed");

                    // An exact "Invalid instruction." (with or without one leading space) shows
                    // the retry error; a reply containing the localized section, activated or
                    // disabled words is shown as is with a leading space; "System Armed" and
                    // "System Disarmed" are shown as the localized activated or disabled text; any
                    // other reply closes the progress without a dialog.
                    if (message.compareTo("Invalid instruction.") == 0||message.compareTo(" Invalid instruction.") == 0) {
                        Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try),1,codeRequest);
                    } else if (mentionsSections||mentionsSection||activated||disabled) {
                        Dialog.show(activity, " " + message,2,codeRequest);
                    } else if (activated_new) {
                        Dialog.show(activity, activity.getResources().getString(R.string.activated),2,codeRequest);
                    } else if (disabled_new) {
                        Dialog.show(activity, activity.getResources().getString(R.string.disabled),2,codeRequest);
                    }
                }
            }catch (Exception e){
                // Missing extras or a missing message cause a NullPointerException above and end
                // up here, with the retry error dialog.
                Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try),1,codeRequest);
                e.printStackTrace();
            }

        }
    };

    private BroadcastReceiver getmSmsSentAlarmListenerBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any broadcast on the sent action that arrives while a request is pending is reported
            // as a failed send, and the request is dropped.
            if (timeOut) {
                timeOut = false;
                messageAlertCounter.Dismiss();
                Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_not_send_sms),1,codeRequest);

            }

        }
    };

}
