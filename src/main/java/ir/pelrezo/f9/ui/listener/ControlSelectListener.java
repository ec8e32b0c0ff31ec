/*
 * Runs the circular-menu page that switches one chosen device output, or all outputs, on or off by
 * sending a password-prefixed SMS command and showing the reply in a dialog. The constructor swaps
 * the visible layouts and re-registers two local broadcast receivers so that only the newest
 * instance listens. After two delays it stops the scroll animation, calls init to read preferences
 * and label the page, then calls runMenu to build the three-item menu. A menu tap calls sendSMS,
 * which sets timeOut and starts a countdown; the reply receiver, the send-result receiver or the
 * countdown's finish then clears timeOut and shows a dialog, and the action field set on the tap
 * decides how a reply is read.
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

public class ControlSelectListener {
    /**
     * Holds the most recently built instance so the next constructor can unregister its receivers;
     * it is static so it outlives the instance being replaced.
     */
    private static ControlSelectListener registeredListener;

    private CursorMenuLayout mTestCircleMenuTop;
    private ImageView imageView, sensor;
    private ImageView img_back;
    private TextView text_nameDevice_middle, text_top, text_bottom;
    private SharedPreferencesManager sdpm;
    private MenuImageItem menuImageItem;
    private ManageMenuRotation menuRotation;
    private SimpleImageAdapter simpleImageAdapter;
    private MessageAlertCounter messageAlertCounter;
    private String select_item;

    private TextView tv_middle, tv_bottom;

    /**
     * True only while a sent command awaits an outcome. Both receivers act only while it is true
     * and clear it first, and the countdown's finish also clears it, so a reply after a timeout is
     * ignored.
     */
    boolean timeOut = false;

    /**
     * Read in init from ACTIVE_USER_TYPE, defaulting to -1; only 0 lets non-G6 on/off commands
     * name a single output.
     */
    private int usertype = 0;

    private String outputName = "";

    /**
     * Random value from 0 to 99999, drawn again in sendSMS, and passed to every Dialog.show for
     * the current command.
     */
    private int code = 0;

    /**
     * Set after each tap: 1 for item 0, 0 for item 1, 2 for item 5. The reply receiver reads 0 as
     * the per-output text case and any other value as the G6 Output2/Output3 case.
     */
    private int action = 0;

    private ConstraintLayout constraintLayout_2;

    private ConstraintLayout constraintLayout_3;

    private Activity activity;

    public ControlSelectListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity, TextView text_top, TextView text_bottom, ImageView img_back, TextView text_nameDevice_middle, String select_item, ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3, ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.img_back = img_back;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.activity = activity;
        this.text_top = text_top;
        this.text_bottom = text_bottom;
        this.select_item = select_item;
        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;

        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);

        // Drops the previous instance's receivers so that an older page object cannot handle the
        // same broadcasts and show a second dialog.
        if (registeredListener != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registeredListener.getControlSelectListenerBroadcastReceiver);
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registeredListener.getmSmsSentControlSelectListenerBroadcastReceiver);
        }
        registeredListener = this;
        // These action names match the KEY_RECIVER value stored in init and the action passed to
        // SendSMS.send.
        LocalBroadcastManager.getInstance(this.activity).registerReceiver(getControlSelectListenerBroadcastReceiver, new IntentFilter("SMS_RECIVER_CONTROL_SELECT_LISTENER"));
        LocalBroadcastManager.getInstance(this.activity).registerReceiver(getmSmsSentControlSelectListenerBroadcastReceiver, new IntentFilter("SMS_SENT_CONTROL_SELECT_LISTENER"));

        // init and runMenu run only in the second delayed task, so sdpm, messageAlertCounter and
        // the menu listener stay null until DELAY_STOP_SCROLL_ANIMATION has passed.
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
            public void onClick(View view) {
                // Going back builds the previous page's listener on the same views. This object's
                // receivers are unregistered first.
                LocalBroadcastManager.getInstance(ControlSelectListener.this.activity).unregisterReceiver(getControlSelectListenerBroadcastReceiver);
                LocalBroadcastManager.getInstance(ControlSelectListener.this.activity).unregisterReceiver(getmSmsSentControlSelectListenerBroadcastReceiver);
                // The new ControlListener gets the same views and layouts but no select_item,
                // because that page chooses the output.
                new ControlListener(mTestCircleMenuTop, imageView, ControlSelectListener.this.activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
            }
        });
    }

    private void init() {
        sdpm = SharedPreferencesManager.getInstance(activity);
        // The marquee scroll of the middle label is turned on only when the saved language is "en"
        // or "zh".
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }
        messageAlertCounter = new MessageAlertCounter(activity);
        menuImageItem = new MenuImageItem();
        img_back.setImageResource(R.drawable.exit_back);
        img_back.setVisibility(View.VISIBLE);

        // select_item must be a decimal integer string, or Integer.valueOf throws. On G6, "0" is
        // labelled output_2 and any other value output_3; on other types, "0" means all outputs
        // and "4" shows the output label followed by " 4".
        if(sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") == 0){
            if(Integer.valueOf(select_item) == 0)
                tv_middle.setText(activity.getResources().getString(R.string.output_2));
            else
                tv_middle.setText(activity.getResources().getString(R.string.output_3));
        }
        else {
            if(Integer.valueOf(select_item) == 0)
                tv_middle.setText(activity.getResources().getString(R.string.all_outputs));
            else
                tv_middle.setText(activity.getResources().getString(R.string.output) + " " + select_item);
        }

        Page.setPageNameClass(Page.PageNameClass.ControlSelectListener);
        // Records the reply action name, the same one the reply receiver was registered for in the
        // constructor.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_CONTROL_SELECT_LISTENER");

        usertype = sdpm.getInt(SharedPreferencesManager.Key.ACTIVE_USER_TYPE, -1);
        outputName = sdpm.getString(SharedPreferencesManager.Key.OUTPUT_NAME, "");
        tv_bottom.setText(outputName);
    }

    private void runMenu() {
        String[] labelItemString;
        menuRotation = new ManageMenuRotation(activity);
        // One label array serves as both the ring labels and the middle labels.
        labelItemString = activity.getResources().getStringArray(R.array.menu_item_control_select_page_label);

        menuRotation.setLabel(labelItemString);
        menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_control_select_page_label));
        menuRotation.setMenuImageItemDark(menuImageItem.getControlSelectImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getControlSelectImageItemLight());

        // setAdapterImage creates simpleImageAdapter, so it must run before setSimpleImageAdapter
        // and setImageBackground, which would otherwise get null.
        setAdapterImage(menuRotation.setMenuThreeItem());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);
        // Item 0 starts with the dark background, its light image and the active text.
        simpleImageAdapter.setImageBackground(0, R.drawable.background_item_menu_dark, menuImageItem.getControlSelectImageItemLight()[0], activity.getResources().getString(R.string.active), "", "0", activity.getResources().getColor(R.color.white));
        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
            @Override
            public void onLoad() {

            }

            @Override
            public void onItemClick(View view, int pos) {
                // This value is replaced by the one drawn in sendSMS. Positions other than 0, 1
                // and 5 draw a code but send nothing and leave action unchanged.
                code = new Random().nextInt(100000);
                if (pos == 0) {
                    sendSMS(1);
                    action = 1;
                } else if (pos == 1) {
                    // On G6, item 1 sends mode 6, the all-outputs command with no output number;
                    // other types send mode 5.
                    if(sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") == 0)
                        sendSMS(6);
                    else
                        sendSMS(5);
                    action = 0;
                } else if (pos == 5) {
                    sendSMS(0);
                    action = 2;
                }
            }
        });
    }

    private void setAdapterImage(List<ImageData> imageUrlsData) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageUrlsData);
        // The ring is fixed at three items, starting from index 0.
        mTestCircleMenuTop.setCountItem(3);
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

    private void sendSMS(int mode) {
        code = new Random().nextInt(100000);
        // Set before the countdown and the send so that either receiver can recognise the outcome
        // of this command.
        timeOut = true;
        messageAlertCounter.Progress(activity);
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void ontick() {
            }

            @Override
            public void onfinish() {
                // The countdown ended with no outcome: timeOut is cleared so a late reply or send
                // result is ignored, then the retry error dialog (type 1) is shown.
                timeOut = false;
                Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, code);
            }

            @Override
            public void onbackPress() {
            }
        });
        // The sent-result action matches the second receiver, and the text comes from
        // message(mode).
        new SendSMS(activity).send("SMS_SENT_CONTROL_SELECT_LISTENER", message(mode));
    }

    // Builds the device SMS command for the given mode and device type.
    private String message(int mode) {
        String instruction = "";
        // On G6, select_item is rewritten in place from "0" to "2" and from "1" to "3", so later
        // calls and the reply check "Output"+select_item use the device's own output number. With
        // password "1234" and select_item "0", mode 1 gives "*1234*21#", mode 0 gives "*1234*20#",
        // mode 5 matches mode 1, and mode 6 gives "*1234*00#".
        if(sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") == 0){
            if(select_item.compareTo("0") == 0)
                select_item = "2";
            else if(select_item.compareTo("1") == 0)
                select_item = "3";
            switch (mode) {
                case 1:
                    instruction = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE) + "*" +select_item + "1#";
                    break;
                case 0:
                    instruction = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE) + "*" +select_item + "0#";
                    break;
                case 5:
                    instruction = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE) + "*" +select_item + "1#";
                    break;
                case 6:
                    instruction = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE) + "*00#";
                    break;
            }
        }
        else {
            // Non-G6 cases use the mode digit directly. With password "1234", usertype 0,
            // select_item "3" and mode 1, the result is "*1234*21*3#". select_item "0" gives
            // "*1234*21#", and any usertype other than 0 also drops the output number. Any other
            // mode leaves the empty string.
            switch (mode) {
                case 1:
                case 0:
                    if (this.usertype == 0) {
                        if (Integer.valueOf(select_item) == 0)
                            instruction = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*2" + mode + "#";
                        else
                            instruction = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*2" + mode + "*" + select_item + "#";
                    } else {
                        instruction = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*2" + mode + "#";
                    }
                    break;
                case 5:
                    // Mode 5 names CONTROL_NUMBER only when it is positive and usertype is not
                    // above 0. A count of 4 with usertype 0 or -1 gives "*1234*22*4#"; every other
                    // case gives "*1234*22#".
                    if (sdpm.getInt(SharedPreferencesManager.Key.CONTROL_NUMBER) > 0 && usertype > 0) {
                        instruction = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*22#";
                    } else if (sdpm.getInt(SharedPreferencesManager.Key.CONTROL_NUMBER) > 0) {
                        instruction = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*22*" + sdpm.getInt(SharedPreferencesManager.Key.CONTROL_NUMBER) + "#";
                    } else {
                        instruction = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*22#";
                    }
                    break;
            }
        }
        return instruction;
    }

    private BroadcastReceiver getControlSelectListenerBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Only the first outcome while a command is pending is handled, and the countdown
                // is dismissed before the reply is read. A missing extra or other exception falls
                // to the catch and shows the retry error dialog.
                if (timeOut) {
                    timeOut = false;
                    messageAlertCounter.Dismiss();
                    String message = intent.getExtras().getString("SMS_RECIVER_CONTROL_SELECT_LISTENER");

                    Boolean select_item_activated = message.contains("Output" + select_item + " Enable");
                    Boolean select_item_none_activated = message.contains("Output" + select_item + " Disable");
                    Boolean select_item_is_momentory = message.contains("Output" + select_item + " Is Momentory");
                    Boolean select_item_outputs = message.contains(activity.getResources().getString(R.string.outputs));
                    Boolean select_item_output = message.contains(activity.getResources().getString(R.string.output));
                    Boolean select_item_disabled = message.contains(activity.getResources().getString(R.string.disabled));
                    Boolean select_item_activated_error = message.contains(activity.getResources().getString(R.string.activated));

                    Boolean output_2 = message.contains("Output2");
                    Boolean output_3 = message.contains("Output3");

                    Boolean enabled_g6 = message.contains("Enabled");
                    Boolean disable_g6 = message.contains("Disable");
                    Boolean momentory_g6 = message.contains("Momentory");
                    Boolean invalid_g6 = message.contains("Invalid Instruction");

                    // The checks run in order: the exact text "Invalid instruction.", with or
                    // without a leading space, gives the retry dialog. Then a reply containing any
                    // of the four localized strings is shown as it came, padded with spaces. After
                    // that the action decides.
                    if (message.compareTo("Invalid instruction.") == 0 || message.compareTo(" Invalid instruction.") == 0)
                        Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, code);
                    else if (select_item_activated_error || select_item_outputs || select_item_disabled || select_item_output) {
                        Dialog.show(activity, " " + message + " ", 2, code);
                    }else if(action == 0){
                        if(select_item_activated)
                            Dialog.show(activity, activity.getResources().getString(R.string.output) + select_item + activity.getResources().getString(R.string.active), 2, code);
                        else if(select_item_none_activated)
                            Dialog.show(activity, activity.getResources().getString(R.string.output) + select_item + activity.getResources().getString(R.string.disable), 2, code);
                        else if(select_item_is_momentory)
                            Dialog.show(activity, activity.getResources().getString(R.string.output) + select_item + " لحظه ای است .", 2, code);
                    } else {
                        // For actions 1 and 2, Output2 is tested before Output3. Within each, the
                        // order is Invalid Instruction, Enabled with Momentory, Enabled, Disable
                        // with Momentory, and finally deactivated. For example, "Output3 Enabled
                        // Momentory" shows output_activated_operate_momentarily_three. A reply
                        // naming neither output shows nothing.
                        if(output_2){
                            if(invalid_g6) {
                                Dialog.show(activity, activity.getResources().getString(R.string.warning_output_set_operate_momentarily), 2, code);
                            }
                            else if(enabled_g6 && momentory_g6){
                                Dialog.show(activity, activity.getResources().getString(R.string.output_activated_operate_momentarily), 2, code);
                            }
                            else if(enabled_g6){
                                Dialog.show(activity, activity.getResources().getString(R.string.output_activated), 2, code);
                            }
                            else if(disable_g6 && momentory_g6){
                                Dialog.show(activity, activity.getResources().getString(R.string.output_set_operate_momentarily), 2, code);
                            }
                            else{
                                Dialog.show(activity, activity.getResources().getString(R.string.output_deactivated), 2, code);
                            }
                        }
                        else if(output_3){
                            if(invalid_g6) {
                                Dialog.show(activity, activity.getResources().getString(R.string.warning_output_set_operate_momentarily_three), 2, code);
                            }
                            else if(enabled_g6 && momentory_g6){
                                Dialog.show(activity, activity.getResources().getString(R.string.output_activated_operate_momentarily_three), 2, code);
                            }
                            else if(enabled_g6){
                                Dialog.show(activity, activity.getResources().getString(R.string.output_activated_three), 2, code);
                            }
                            else if(disable_g6 && momentory_g6){
                                Dialog.show(activity, activity.getResources().getString(R.string.output_set_operate_momentarily_three), 2, code);
                            }
                            else{
                                Dialog.show(activity, activity.getResources().getString(R.string.output_deactivated_three), 2, code);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the reply ends with the retry error dialog (type 1).
                Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, code);
                e.printStackTrace();
            }
        }
    };

    private BroadcastReceiver getmSmsSentControlSelectListenerBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent arg1) {
            // Any broadcast on the sent action while a command is pending is handled as a failed
            // send; the intent and result code are not read. It also clears timeOut, so a later
            // reply is ignored.
            if (timeOut) {
                timeOut = false;
                messageAlertCounter.Dismiss();
                Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_not_send_sms), 1, code);
            }
        }
    };
}
