/*
 * Drives the circular-menu screen for one selected smart key, or for all keys, and turns a chosen
 * menu item into an SMS command sent to the device. The constructor swaps the visible layout and
 * runs a short scroll animation. Only when that animation stops does it build the shared helpers
 * in init and the menu in runMenu. Rotating the menu updates select_item, and a click sends the
 * SMS for that item through gotToSubMenu and sendSMS, which also starts a progress counter. The
 * reply receiver, the send-failure receiver and the counter's timeout share the timeOut flag, so
 * only the first of them to fire shows a dialog.
 */
package ir.pelrezo.f9.ui.listener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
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
import ir.pelrezo.f9.circlemenu.ScrollChange;
import ir.pelrezo.f9.circlemenu.adapter.SimpleImageAdapter;
import ir.pelrezo.f9.circlemenu.data.ImageData;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.sms.SmsManager;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Dialog;
import ir.pelrezo.f9.utility.MessageAlertCounter;
import ir.pelrezo.f9.utility.Page;
import ir.pelrezo.f9.utility.Util;

import java.util.List;
import java.util.Random;

/**
 * <p>{@linkplain SmartUnderListener} </p>
 * Smart select under panel screen controller 
 */
public class SmartUnderListener {
    /**
     * Holds the most recently constructed instance so the next constructor can unregister that
     * instance's two receivers before registering its own, keeping one instance's receivers
     * registered at a time.
     */
    private static SmartUnderListener registeredListener;

    private MenuImageItem menuImageItem;
    private ManageMenuRotation menuRotation;
    /**
     * Random value from 0 to 99999, set on each menu click and passed to every Dialog.show call
     * for the request that follows.
     */
    private int codeRequest;
    private MessageAlertCounter messageAlertCounter;
    private SimpleImageAdapter simpleImageAdapter;
    private ScrollChange scrollChange;
    /**
     * Main-looper handler used for the delayed send after a click; gotToSubMenu clears it, so a
     * pending send is dropped once any send starts.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private SharedPreferencesManager sdpm;

    private String smartName;

    // user type
    private int usertype;
    /**
     * Stored smart key number read in init: 1 means all smart keys, and any other value n
     * addresses key n - 1 in both the label and the SMS.
     */
    private int item;

    /**
     * last_position is the menu face last seen by the selection listener; select_item is the menu
     * item that face maps to through the adapter, and it is what a click acts on.
     */
    private int last_position = 0,select_item=0;
    private CursorMenuLayout mTestCircleMenuTop;
    private ImageView imageView;
    private Activity activity;
    private ConstraintLayout constraintLayout_2, constraintLayout_3;
    private ImageView sensor;
    private ImageView img_back;
    private TextView tv_middle;
    private TextView tv_bottom;
    private TextView text_top, text_bottom;
    private TextView text_nameDevice_middle;

    /*
    * cleared when leaving this menu through the back button
    */
    private boolean back = true;


    public SmartUnderListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView,
                              Activity activity, TextView text_top, TextView text_bottom,
                              ImageView img_back, TextView text_nameDevice_middle,
                              ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3,
                              ImageView sensor, TextView tv_middle, TextView tv_bottom) {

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
        // start animation
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTestCircleMenuTop.scrollAnimationStart(true);
            }
        }, Constant.DELAY_START_SCROLL_ANIMATION);
        // stop animation
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                mTestCircleMenuTop.scrollAnimationStop();
                // init and runMenu run only here, after the stop delay, so sdpm,
                // messageAlertCounter and menuRotation stay null until this delay has passed.
                init();
                runMenu();
            }
        }, Constant.DELAY_STOP_SCROLL_ANIMATION);

        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing back stops the selection listener from resetting the highlight to item
                // 0 on later selections.
                back = false;
                // Both receivers are unregistered before the new SmartListener is built, so
                // replies and send failures no longer reach this screen.
                LocalBroadcastManager.getInstance(SmartUnderListener.this.activity).unregisterReceiver(getSmartSelectUnderListenerBroadcastReceiver);
                LocalBroadcastManager.getInstance(SmartUnderListener.this.activity).unregisterReceiver(getmSmsSentSmartSelectUnderSelectListenerBroadcastReceiver);
                new SmartListener(mTestCircleMenuTop, imageView, SmartUnderListener.this.activity,
                        text_top, text_bottom, img_back, text_nameDevice_middle,
                        constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
            }
        });
        // The receivers are field initializers, so they already exist on both instances by the
        // time the constructor body runs.
        if (registeredListener != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registeredListener.getSmartSelectUnderListenerBroadcastReceiver);
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registeredListener.getmSmsSentSmartSelectUnderSelectListenerBroadcastReceiver);
        }
        registeredListener = this;
        //..{SMS_RECIVER_SMART_SELECT_UNDER_LISTENER}Register to receive message if message reception and intercept by this
        LocalBroadcastManager.getInstance(this.activity).registerReceiver(getSmartSelectUnderListenerBroadcastReceiver,
                new IntentFilter("SMS_RECIVER_SMART_SELECT_UNDER_LISTENER"));

        //..{SMS_SENT_SMART_SELECT_UNDER_LISTENER} Register to receive message protocol messages if the message cannot be sent correctly and intercept by this
        LocalBroadcastManager.getInstance(this.activity).registerReceiver(getmSmsSentSmartSelectUnderSelectListenerBroadcastReceiver,
                new IntentFilter("SMS_SENT_SMART_SELECT_UNDER_LISTENER"));
    }

    /*
    * shows the reply received from the device
     */
    private BroadcastReceiver getSmartSelectUnderListenerBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A reply is handled only while timeOut is still set, that is, before a failure or the
            // counter's timeout has answered the request; clearing the flag first makes the first
            // result win.
            if (timeOut) {
                try {
                    timeOut = false;
                    messageAlertCounter.Dismiss();
                    // A missing extras bundle or extra makes this throw, which lands in the catch
                    // and shows the generic error dialog instead.
                    String message = intent.getExtras().getString("SMS_RECIVER_SMART_SELECT_UNDER_LISTENER");
                    // A reply of exactly this literal text is shown as the localized wrong-code
                    // message with dialog type 1; any other reply is shown verbatim with type 2.
                    if (message.equals("Wrong code.")) {
                        Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_wrong_code), 1, codeRequest);
                    } else {
                        Dialog.show(activity, message, 2, codeRequest);
                    }
                } catch (Exception e) {
                    Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, codeRequest);
                    e.printStackTrace();
                }
            }
        }

    };
    /**
     * Shared between sendSMS, the counter's onfinish and both receivers: it is set when a request
     * is sent and cleared by whichever of them handles the request first. It starts true, so a
     * broadcast arriving before any send is also handled.
     */
    boolean timeOut = true;
    /*
    * message has not been sent correctly
     */
    private BroadcastReceiver getmSmsSentSmartSelectUnderSelectListenerBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Uses the same first-result-wins check as the reply receiver; a send failure closes
            // the progress counter and shows the not-approved dialog.
            if (timeOut) {
                timeOut = false;
                messageAlertCounter.Dismiss();
                Dialog.show(activity, activity.getResources().getString(R.string.not_approved_check_information_try_again), 1, codeRequest);

            }
        }
    };

    private void init() {
        // if get sms from this [all action send sms in this mode]
        Page.setPageNameClass(Page.PageNameClass.SmartSelectUnderListener);
        // After the page name is set, the stored KEY_RECIVER value is replaced with this screen's
        // reply action string, the same one the reply receiver is registered for.
        sdpm = SharedPreferencesManager.getInstance(activity);
        /*
         *{key_reciver} = start message reception listener  is smart key select active
          */
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_SMART_SELECT_UNDER_LISTENER");
        // For English and Chinese, the middle label becomes a single-line marquee that repeats
        // without limit (-1) and is selected so the scroll actually runs.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }

        smartName = sdpm.getString(SharedPreferencesManager.Key.SMART_KEY_NAME, "");
        usertype = sdpm.getInt(SharedPreferencesManager.Key.ACTIVE_USER_TYPE, 0);
        /*
         * get smart key select this index
         */
        item = sdpm.getInt(SharedPreferencesManager.Key.SMART_KEY_NUMBER, 0);


        // Both branches set the same image and only the label differs; for example, item 3 shows
        // the smart-key label followed by 2.
        if (item == 1) {
            sensor.setImageResource(R.drawable.smart_key_home);
            tv_middle.setText(activity.getResources().getString(R.string.all_smart_keys));
        } else {
            sensor.setImageResource(R.drawable.smart_key_home);
            tv_middle.setText(activity.getResources().getString(R.string.smart_key) + " " + (item - 1));
        }

        tv_bottom.setText(smartName);

        // create message alert counter
        messageAlertCounter = new MessageAlertCounter(activity);
        // init  image item
        menuImageItem = new MenuImageItem();
        // init menu rotation
        menuRotation = new ManageMenuRotation(activity);
    }

    private void runMenu() {

        // The same string array serves as both the label and the middle label.
        menuRotation.setLabel(this.activity.getResources().getStringArray(R.array.menu_item_control_select_page_label));

        menuRotation.setMiddle_label(this.activity.getResources().getStringArray(R.array.menu_item_control_select_page_label));

        // dark menu images
        menuRotation.setMenuImageItemDark(menuImageItem.getSmartSelectUnderImageItemDark());

        // light menu images
        menuRotation.setMenuImageItemLight(menuImageItem.getSmartSelectUnderImageItemLight());

        // setMenuItemLong is called after the dark and light image sets are given, and its list
        // becomes the adapter's data. That adapter is then handed back to menuRotation.
        setAdapterImage(menuRotation.setMenuItemLong());

        menuRotation.setSimpleImageAdapter(simpleImageAdapter);

        // ScrollChange takes both the rotation manager and the menu, so it is created once the
        // adapter is in place.
        scrollChange = new ScrollChange(menuRotation, mTestCircleMenuTop);

        // Starts with item 0 selected and highlighted, matching the initial last_position of 0.
        select_item = 0;

        menuRotation.changeSelectImageItem(select_item);

        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {

            @Override
            public void onItemSelected(CursorMenuLayout parent, View view, int faceId) {
                try {

                    // While back is set, each selection first resets the highlight to item 0
                    // before any change below.
                    if (back) {
                        menuRotation.changeSelectImageItem(0);
                    }

                    // Work is done only when the face changes. The new face is highlighted, mapped
                    // to its menu item through the adapter and rotated from the old face.
                    // last_position is updated last because setMenuRotation needs the old value.
                    if (last_position != faceId) {
                        menuRotation.changeSelectImageItem(faceId);
                        // map the selected position to its menu item
                        select_item = simpleImageAdapter.getDesBackground(faceId);

                        scrollChange.setMenuRotation(faceId, last_position);

                        last_position = faceId;
                    }

                }catch (Exception e){
                }
            }
        });

        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {

            @Override
            public void onItemClick(View view, int pos) {
                codeRequest = new Random().nextInt(100000);

                boolean gotToSub = false;

                // Clicking the item already selected sends at once. Clicking another item
                // schedules a send after Constant.DELAY, and that send reads select_item when it
                // runs, so it acts on whatever the rotation has selected by then rather than on
                // pos.
                if (pos == select_item) {
                    gotToSub = false;
                } else {
                    gotToSub = true;
                }

                if (pos == select_item) {
                    gotToSubMenu(select_item);
                }

                if (gotToSub) {
                    // Clearing first keeps repeated clicks from queuing several sends, so only the
                    // last one fires.
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            gotToSubMenu(select_item);
                        }
                    }, Constant.DELAY);

                }
            }

            @Override
            public void onLoad() {
            }
        });
    }

    private void gotToSubMenu(int position) {
        // Clearing here drops any delayed send still pending, so a direct send and a scheduled one
        // do not both go out.
        handler.removeCallbacksAndMessages(null);

        // Maps positions 0, 1, 2, 4 and 5 to command codes 1, 2, 0, 5 and 6.
        if (position == 0) {
            sendSMS(1);
        } else if (position == 1) {
            sendSMS(2);
        } else if (position == 2) {
            sendSMS(0);
        } else if (position == 3) {
        } else if (position == 4) {
            sendSMS(5);
        } else if (position == 5) {
            sendSMS(6);
        }
    }

    // set adapter
    private void setAdapterImage(List<ImageData> images) {
        // The menu's old child views are removed, and it is reset to start at 0 with 5 items
        // before the new adapter is attached.
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, images);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setCountItem(5);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

    /*
    * send the sms for the selected item and start the timeout counter
     */
    private void sendSMS(final int item) {
        // Re-arming timeOut lets the next reply, failure or timeout be handled; the progress
        // counter is shown before the send.
        timeOut = true;
        messageAlertCounter.Progress(activity);
        // The listener is set through a static method of MessageAlertCounter, not on the instance.
        // When the counter finishes, clearing timeOut makes any late reply or failure be ignored,
        // and the check-information dialog is shown.
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void onbackPress() {
            }

            @Override
            public void onfinish() {
                timeOut = false;
                Dialog.show(activity, activity.getResources().getString(R.string.check_information_try_again), 1, codeRequest);
            }

            @Override
            public void ontick() {
            }
        });

        SmsManager smsManager = new SmsManager(activity);
        // A failed send is broadcast under the action the sent receiver listens on.
        smsManager.setKEY_BROADCAST("SMS_SENT_SMART_SELECT_UNDER_LISTENER");
        // The number is looked up afresh for each send.
        smsManager.sendSMS(number(), message(item));
    }

    private String number() {
        // Also stores the number in the static Constant.DEVICE_NUMBER_SEND_SMS, replacing what it
        // held, before returning it.
        Constant.DEVICE_NUMBER_SEND_SMS = new Util().getCurrentPhoneNumber(activity);
        return Constant.DEVICE_NUMBER_SEND_SMS;
    }

    private String message(int item) {

        // The parameter item is the command code from gotToSubMenu, while this.item is the stored
        // key number. With stored password P and command 2, all keys (this.item 1) give *P*42#,
        // and this.item 3 gives *P*42*2#.
        if (this.item == 1) {
            // all smart keys
            return "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*" + "4" + "" + item + "#";
        } else {
            // single smart key
            return "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*" + "4" + "" + item + "*" + (this.item - 1) + "#";
        }
    }
}
