/*
 * Turns the shared circular menu into a three-item screen for one smart key, or for all of them
 * when the selection is 0, and sends an SMS command to the device when certain items are selected.
 * The constructor rebinds the shared views, registers two local broadcast receivers and installs
 * the menu and back listeners. Selecting item 0, 1 or 5 calls sendSMS, which starts a progress
 * counter and sends a message built by message() to the number built by number(). The timeOut flag
 * is shared by both receivers and the counter's onfinish, so a receiver acts only while the
 * current send is still pending.
 */
package ir.pelrezo.f9.ui.listener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.circlemenu.CursorMenuLayout;
import ir.pelrezo.f9.circlemenu.ManageMenuRotation;
import ir.pelrezo.f9.circlemenu.MenuImageItem;
import ir.pelrezo.f9.circlemenu.adapter.SimpleImageAdapter;
import ir.pelrezo.f9.circlemenu.data.ImageData;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.sms.SmsManager;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Dialog;
import ir.pelrezo.f9.utility.General;
import ir.pelrezo.f9.utility.MessageAlertCounter;
import ir.pelrezo.f9.utility.Page;

import java.util.List;
import java.util.Random;

public class SmartSelectUnderListener {
    private CursorMenuLayout mTestCircleMenuTop;
    private SharedPreferencesManager sdpm;
    private MessageAlertCounter messageAlertCounter;
    /**
     * Set true by sendSMS and cleared by whichever receiver acts first or by the counter's
     * onfinish; both receivers check it, so later broadcasts for the same send do nothing.
     */
    boolean timeOut = true;
    private SimpleImageAdapter simpleImageAdapter;
    private MenuImageItem menuImageItem;
    private ManageMenuRotation menuRotation;
    private Activity activity;
    private TextView text_top,text_bottom,text_nameDevice_middle;
    private ConstraintLayout constraintLayout_2,constraintLayout_3;
    private ImageView img_back,imageView,sensor;
    private int usertype = 0;
    /**
     * select_text_item drives the heading label and select_item goes into the SMS body; both are
     * passed to Integer.valueOf, so each must be a decimal integer string or a
     * NumberFormatException is thrown.
     */
    private String select_text_item;
    private String select_item;
    private TextView tv_middle,tv_bottom;

    public SmartSelectUnderListener(CursorMenuLayout mTestCircleMenuTop,ImageView imageView,Activity activity,
                                    TextView text_top, TextView text_bottom, ImageView img_back,
                                    TextView text_nameDevice_middle,String select_text_item,
                                    ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3,
                                    ImageView sensor,TextView tv_middle,TextView tv_bottom,String select_item) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.img_back = img_back;
        this.activity = activity;
        this.text_nameDevice_middle=text_nameDevice_middle;
        this.text_top = text_top;
        this.text_bottom = text_bottom;
        this.select_text_item = select_text_item;
        this.select_item = select_item;
        Page.setPageNameClass(Page.PageNameClass.SmartSelectUnderListener);
        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;
        text_top.setText("");
        // A selection of 0 means all smart keys and gets a fixed label; any other number is placed
        // in a label and converted with General.replaceToPersian.
        if(Integer.valueOf(this.select_text_item) == 0)
            tv_middle.setText("تمام کلیدهای هوشمند");
        else
            tv_middle.setText(General.replaceToPersian("کلید هوشمند "+this.select_text_item));
        sdpm = SharedPreferencesManager.getInstance(activity);
        messageAlertCounter = new MessageAlertCounter(activity);
        usertype = sdpm.getInt(SharedPreferencesManager.Key.ACTIVE_USER_TYPE, 0);
        // The stored KEY_RECIVER value is the same action string that the receiver registered on
        // the next line listens for.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_SMART_SELECT_UNDER_LISTENER");
        LocalBroadcastManager.getInstance(activity).registerReceiver(getSmartSelectUnderListenerBroadcastReceiver, new IntentFilter("SMS_RECIVER_SMART_SELECT_UNDER_LISTENER"));
        // The sent action here matches the key handed to SmsManager in sendSMS, so that receiver
        // hears about this class's own sends.
        LocalBroadcastManager.getInstance(activity).registerReceiver(getmSmsSentSmartSelectUnderSelectListenerBroadcastReceiver, new IntentFilter("SMS_SENT_SMART_SELECT_UNDER_LISTENER"));
        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_control_select_page_label));
        menuRotation.setMenuImageItemDark(menuImageItem.getSmartSelectUnderImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getSmartSelectUnderImageItemLight());
        // setMenuThreeItem supplies the image list, and the adapter built from it in
        // setAdapterImage is then handed back to menuRotation.
        setAdapterImage(menuRotation.setMenuThreeItem());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);
        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {

            @Override
            public void onItemSelected(CursorMenuLayout parent, View view, int pos) {
                // A fresh request code from 0 to 99999 on every selection, including positions
                // that send nothing; the dialogs shown later for this send receive it.
                codeRequest = new Random().nextInt(100000);
                // Menu positions do not map one to one onto command codes: position 0 sends code
                // 1, position 1 sends code 0, position 5 sends 5, which message() turns into the
                // *03# form, and every other position sends nothing.
                if(pos == 0){
                    sendSMS(1);
                }
                else if(pos == 1){
                    sendSMS(0);
                }
                else if(pos == 5){
                    sendSMS(pos);
                }
            }
        });
        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {

            @Override
            public void onItemClick(View view, int pos) {
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back builds a SmartSelectListener over the same views, and that constructor
                // installs its own listeners on them.
                new SmartSelectListener(mTestCircleMenuTop,imageView,activity,text_top,text_bottom
                        ,img_back,text_nameDevice_middle,"11",constraintLayout_2,constraintLayout_3,sensor
                        ,tv_middle,tv_bottom);
            }
        });

    }

    /**
     * Builds a new adapter over the given images and attaches it to the menu with three items
     * starting at index 0.
     */
    private void setAdapterImage(List<ImageData> imageData) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageData);
        mTestCircleMenuTop.setCountItem(3);
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

    /**
     * Runs when the received-SMS action arrives; if the send is still pending it closes the
     * progress counter and shows no dialog.
     */
    private BroadcastReceiver getSmartSelectUnderListenerBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(timeOut){
                timeOut = false;
                messageAlertCounter.Dismiss();
            }
        }
    };

    /**
     * Runs on the sent action given to SmsManager; if the send is still pending it closes the
     * counter and shows a not-confirmed dialog carrying the current codeRequest.
     */
    private BroadcastReceiver getmSmsSentSmartSelectUnderSelectListenerBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(timeOut){
                timeOut = false;
                messageAlertCounter.Dismiss();
                Dialog.show(activity, "تایید نشد . " +
                        "اطلاعات را بررسی و دوباره امتحان کنید .", 1, codeRequest);
            }
        }
    };

    /**
     * timeOut is reset before the counter starts so that the receivers act on this send. The
     * counter listener is registered through a static setter on MessageAlertCounter; if the
     * counter finishes, timeOut is cleared and a retry dialog is shown without checking the flag.
     */
    private void sendSMS(int pos) {
        timeOut = true;
        messageAlertCounter.Progress(activity);
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void ontick() {

            }

            @Override
            public void onfinish() {
                timeOut = false;
                Dialog.show(activity, "اطلاعات را بررسی و دوباره امتحان کنید .", 1, codeRequest);
            }

            @Override
            public void onbackPress() {

            }
        });
        SmsManager smsManager = new SmsManager(activity);
        smsManager.setKEY_BROADCAST("SMS_SENT_SMART_SELECT_UNDER_LISTENER");
        smsManager.sendSMS(number(), message(pos));
    }

    /**
     * Drops the first two characters of the stored number and prefixes +989. For example,
     * 00123456789 gives +989 + 12 + 3456789 = +989123456789. The stored string needs at least 11
     * characters for substring(4, 11). The result is also kept in Constant.DEVICE_NUMBER_SEND_SMS.
     */
    private String number() {
        String numberphone = sdpm.getString(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE, "");
        Constant.DEVICE_NUMBER_SEND_SMS = "+989" + numberphone.substring(2, 4) + numberphone.substring(4, 11);
        return Constant.DEVICE_NUMBER_SEND_SMS;
    }

    public void ClickBack(){
    }
    /**
     * Codes 0 and 1 produce *password*3<code>#, with *<select_item> placed before # when
     * select_item is not 0; any other code produces *password*03#. With password 1234, code 1 and
     * select_item 2, the message is *1234*31*2#; with select_item 0 it is *1234*31#.
     */
    private String message(int selectedPosition){
        String messagesms;
        if(selectedPosition == 0 || selectedPosition == 1)
            if(Integer.valueOf(select_item) == 0){
                messagesms
                        = "*"+sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "")+"*3"+selectedPosition+"#";
            }
            else{
                messagesms = "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*3"
                        + selectedPosition + "*" + select_item + "#";
            }
        else
            messagesms = "*"+sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "")+"*03#";
        return messagesms;
    }

    /**
     * Request code of the latest selection, shared by the receiver dialog and the counter's
     * onfinish dialog.
     */
    private int codeRequest;
}
