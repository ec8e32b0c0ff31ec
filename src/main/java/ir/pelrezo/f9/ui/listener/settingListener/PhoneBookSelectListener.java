/*
 * Builds the circular-menu page for one phone-book memory slot of the active device and exchanges
 * SMS commands with the device about that slot. The constructor swaps the visible layouts and
 * starts a scroll animation. It runs init and runMenu only after the stop delay, so sdpm,
 * menuRotation and messageAlertCounter stay null until then. Two local broadcast receivers are
 * registered at construction, and a static reference to the last instance lets each new instance
 * unregister its predecessor's receivers first. sendSMS raises the timeOut flag and starts a
 * progress counter. The reply receiver and the send receiver act only while that flag is set, and
 * each clears it, so a broadcast arriving after the request has been handled is ignored.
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
import ir.pelrezo.f9.ui.dialog.DialogClearMemoryPhone;
import ir.pelrezo.f9.ui.dialog.DialogPhoneNumber;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Dialog;
import ir.pelrezo.f9.utility.MessageAlertCounter;
import ir.pelrezo.f9.utility.Page;
import ir.pelrezo.f9.utility.Split;

import java.util.List;
import java.util.Random;

public class PhoneBookSelectListener {
    /**
     * Last constructed instance. Its two receivers are per-instance fields, so the next
     * constructor reads them from here to unregister them before registering its own.
     */
    private static PhoneBookSelectListener registeredListener;
    private final CursorMenuLayout mTestCircleMenuTop;
    private final ImageView imageView, img_back;
    private final TextView text_nameDevice_middle;
    private final Activity activity;
    private SharedPreferencesManager sdpm;
    private final TextView text_top, text_bottom;
    private final String select_text_image;
    private final int select_position;
    private SimpleImageAdapter simpleImageAdapter;
    private MenuImageItem menuImageItem;
    private ManageMenuRotation menuRotation;
    private final ConstraintLayout constraintLayout_2, constraintLayout_3;
    private final ImageView sensor;
    private final TextView tv_middle;
    private final TextView tv_bottom;
    private MessageAlertCounter messageAlertCounter;
    /**
     * Set by sendSMS. Cleared by whichever of the reply receiver, the send receiver or the
     * counter's onfinish handles the request first.
     */
    boolean timeOut = false;
    /**
     * Redrawn from 0 to 99999 on every menu click and passed to each Dialog.show that reports the
     * outcome of that request.
     */
    private int codeRequest;

    public PhoneBookSelectListener(CursorMenuLayout mTestCircleMenuTop,
                                   ImageView imageView,
                                   Activity activity,
                                   TextView text_top,
                                   TextView text_bottom,
                                   ImageView img_back,
                                   TextView text_nameDevice_middle,
                                   String select_text_image,
                                   int select_position,
                                   ConstraintLayout constraintLayout_2,
                                   ConstraintLayout constraintLayout_3,
                                   ImageView sensor,
                                   TextView tv_middle,
                                   TextView tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.img_back = img_back;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.activity = activity;

        this.text_top = text_top;
        this.text_bottom = text_bottom;

        this.select_text_image = select_text_image;

        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;

        // The page lives in the third layout, so the second is hidden while this page is shown.
        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);

        this.select_position = select_position;
        // The first delayed task starts the scroll animation and the second stops it and builds
        // the menu. init must run before runMenu, because runMenu uses sdpm, menuRotation and
        // menuImageItem, which init creates.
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

        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(activity);
        // Without this, the previous instance's receivers would stay registered on the same
        // actions and would also react to the next reply.
        if (registeredListener != null) {
            lbm.unregisterReceiver(registeredListener.getPhoneBookCheckNumberPhoneBroadcastReceiver);
            lbm.unregisterReceiver(registeredListener.getmSmsSentPhoneBookCheckNumberPhoneBroadcastReceiver);
        }
        registeredListener = this;
        // These action strings must match the SMS path: sendSMS stores the reply action under
        // KEY_RECIVER and passes the sent action to SendSMS.
        lbm.registerReceiver(getPhoneBookCheckNumberPhoneBroadcastReceiver, new IntentFilter("SMS_RECIVER_CHECK_PHONE_BOOK"));
        lbm.registerReceiver(getmSmsSentPhoneBookCheckNumberPhoneBroadcastReceiver, new IntentFilter("SMS_SENT_PHONE_BOOK"));

    }

    private void init() {
        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
        Page.setPageNameClass(Page.PageNameClass.PhoneBookSelectListener);
        setItemMiddel(select_position);
        sdpm = SharedPreferencesManager.getInstance(activity);
        // For English or Chinese the middle label becomes a single-line endless marquee.
        // setSelected(true) is needed, because a marquee only scrolls while its view is selected.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en")
                || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }
        // Created last in init. sendSMS and both receivers call it, and they are reachable only
        // through the click listener that runMenu installs afterwards.
        messageAlertCounter = new MessageAlertCounter(activity);
    }

    private void runMenu() {
        sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_phonebook_select_page_label));
        menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_phonebook_select_page_label));
        menuRotation.setMenuImageItemDark(menuImageItem.getPhoneBookSelectImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getPhoneBookSelectImageItemLight());
        // setMenuThreeItem builds the item list that setAdapterImage installs with a visible count
        // of 3.
        setAdapterImage(menuRotation.setMenuThreeItem());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);
        // Item 0 starts with the dark background, the first light image and the save-number label,
        // marking it as the initially highlighted entry.
        simpleImageAdapter.setImageBackground(0, R.drawable.background_item_menu_dark,
                menuImageItem.getPhoneBookSelectImageItemLight()[0], activity.getResources().getString(R.string.save_phone_number), "", "0",
                activity.getResources().getColor(R.color.white));
        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Drawn on every click, even for positions that match no branch below.
                codeRequest = new Random().nextInt(100000);
                // Position 5 asks for confirmation and then sends function 1 (the "*44*" command).
                // Position 0 opens the phone-number dialog and sends nothing. Position 1 sends
                // function 5 (the "*55*" command) at once. The slot comes from MEMORY_NUMBER,
                // which defaults to 0.
                if (pos == 5) {
                    DialogClearMemoryPhone dialogClearMemoryPhone = new DialogClearMemoryPhone(activity);
                    dialogClearMemoryPhone.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogClearMemoryPhone.show();
                    dialogClearMemoryPhone.setDialogClearMemoryPhoneListener(new DialogClearMemoryPhone.DialogClearMemoryPhoneListener() {

                        @Override
                        public void ok() {
                            sendSMS(sdpm.getInt(SharedPreferencesManager.Key.MEMORY_NUMBER, 0), 1);
                        }

                        @Override
                        public void cancel() {

                        }
                    });

                } else if (pos == 0) {
                    DialogPhoneNumber dialogPhoneNumber = new DialogPhoneNumber(activity, activity);
                    dialogPhoneNumber.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogPhoneNumber.show();
                } else if (pos == 1) {
                    sendSMS(sdpm.getInt(SharedPreferencesManager.Key.MEMORY_NUMBER, 0), 5);
                }
            }

            @Override
            public void onLoad() {
                // Forwards the load event as a click on the menu's root view.
                mTestCircleMenuTop.getRootView().performClick();
            }

        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both receivers are removed before moving to PhoneBookListener, so replies
                // arriving after leaving this page are not shown here.
                LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(activity);
                lbm.unregisterReceiver(getPhoneBookCheckNumberPhoneBroadcastReceiver);
                lbm.unregisterReceiver(getmSmsSentPhoneBookCheckNumberPhoneBroadcastReceiver);
                new PhoneBookListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
            }
        });
    }

    /**
     * Shows the phone-book icon and the slot label passed to the constructor in the middle area.
     */
    private void setItemMiddel(int index) {
        sensor.setImageResource(R.drawable.setting_phonebook_light);
        tv_middle.setText(select_text_image);
    }

    private void setAdapterImage(List<ImageData> imageData) {
        // The old adapter is dropped and all menu views are removed. The count and start index are
        // set before setAdapter, so the new adapter is laid out as 3 items starting at 0.
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageData);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setCountItem(3);
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

    private final BroadcastReceiver getPhoneBookCheckNumberPhoneBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // data is the reply split into fields and textMessage is the whole text. A reply with
            // at least 5 fields whose fifth field is "Deleted." or " Deleted.", or whose text
            // contains "Deleted", reports a cleared memory. If the text contains "is" but not
            // "Empty" and the sixth field is not "00", it shows the slot label, " : ", the sixth
            // field, then the fifth field with " is : " removed. For fields " is : N" and "P" that
            // gives "label : PN". Any other reply with at least 5 fields reports an empty memory,
            // and fewer fields ask to try again.
            Split split = new Split();
            String[] data = split.splitToArray(intent, "SMS_RECIVER_CHECK_PHONE_BOOK");
            String textMessage = split.splitToString(intent, "SMS_RECIVER_CHECK_PHONE_BOOK");

            try {
                boolean textMessageDone_Deleted = textMessage.contains("Deleted");
                boolean textMessageDone_is = textMessage.contains("is");
                boolean textMessageDone_Empty = textMessage.contains("Empty");

                if (timeOut) {
                    timeOut = false;
                    messageAlertCounter.Dismiss();
                    if (data.length >= 5) {

                        if (data[4].compareTo("Deleted.") == 0 || data[4].compareTo(" Deleted.") == 0 || textMessageDone_Deleted) {

                            Dialog.show(activity, activity.getResources().getString(R.string.memory_cleared), 2, codeRequest);

                        } else if (textMessageDone_is && !textMessageDone_Empty && data[5].compareTo("00") != 0) {

                            Dialog.show(activity, select_text_image + " : " + data[5] + data[4].replace(" is : ", ""), 2, codeRequest);

                        } else {
                            Dialog.show(activity, activity.getResources().getString(R.string.memory_empty), 2, codeRequest);
                        }

                    } else {
                        Dialog.show(activity, activity.getResources().getString(R.string.try_again), 1, codeRequest);
                    }
                }
            } catch (Exception e) {
                Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, codeRequest);
                e.printStackTrace();
            }
        }
    };

    /**
     * Any broadcast on the sent action while a request is pending is reported as a failed send;
     * the intent's contents are not inspected.
     */
    private final BroadcastReceiver getmSmsSentPhoneBookCheckNumberPhoneBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (timeOut) {
                timeOut = false;
                messageAlertCounter.Dismiss();
                Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_not_send_sms), 1, codeRequest);
            }
        }
    };

    /**
     * The steps run in this order: store the reply action, set the flag, show the progress,
     * install the listener, then send. This puts the flag and listener in place before the SMS
     * goes out, so an early reply or failure is handled. The listener is set through a static
     * method, so each call replaces the one before it.
     */
    private void sendSMS(int MemoryNumber, int CodeOfFunction) {
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_CHECK_PHONE_BOOK");
        timeOut = true;
        messageAlertCounter.Progress(activity);
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void ontick() {

            }

            @Override
            public void onfinish() {
                // When the counter finishes, the request is closed and the generic error dialog is
                // shown, which covers a device that never answers.
                timeOut = false;
                Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, codeRequest);
            }

            @Override
            public void onbackPress() {

            }

        });
        new SendSMS(activity).send("SMS_SENT_PHONE_BOOK", message(MemoryNumber, CodeOfFunction));
    }

    /**
     * Builds "*" + device password + function code + slot + "#". With password 1234, slot 3 and
     * function 5, the result is "*1234*55*3#"; function 1 gives "*1234*44*3#". For a G6 device, a
     * function other than 1 or 5 leaves the message empty. For any other device type, every
     * function except 5 uses "*44*", and the password is read with an empty default.
     */
    private String message(int MemoryNumber, int CodeOfFunction) {
        String myMessageSms = "";
        if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") == 0) {
            if (CodeOfFunction == 5) {
                myMessageSms = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE) + "*55*" + MemoryNumber + "#";
            } else if (CodeOfFunction == 1) {
                myMessageSms = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE) + "*44*" + MemoryNumber + "#";
            }
        } else {
            if (CodeOfFunction == 5) {
                myMessageSms = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*55*" + MemoryNumber + "#";
            } else {
                myMessageSms = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*44*" + MemoryNumber + "#";
            }
        }
        return myMessageSms;
    }

}
