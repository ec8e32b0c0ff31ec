/*
 * Drives the screen for one chosen device on the circular menu. After a delayed start and stop of
 * the scroll animation, it loads the device whose name is in Constant.ADD_NEW_NAME_DEVICE, shows
 * its role, SIM number and name, and wires the edit, delete and SMS query menu items. The query
 * sends a command text to the device, sets timeOut and shows a counter; the reply and send-status
 * receivers act only while timeOut is set, and each clears it. A matching reply is parsed into a
 * device family and version, saved with the device details as the active device in shared
 * preferences, and confirming the dialog hands the views to MainListener. The static
 * registeredListener keeps only the newest instance's two local receivers registered.
 */
package ir.pelrezo.f9.ui.listener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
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
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.device.Device;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.sms.SendSMS;
import cn.pedant.SweetAlert.SweetAlertDialog;
import ir.pelrezo.f9.ui.addNewDevice.AddNewDeviceActivity;
import ir.pelrezo.f9.ui.dialog.DialogAddDeviceManually;
import ir.pelrezo.f9.ui.dialog.DialogDeleteDevice;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Dialog;
import ir.pelrezo.f9.utility.MessageAlertCounter;
import ir.pelrezo.f9.utility.Page;

import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

public class DeviceSelectListener {
    /**
     * Holds the most recently built instance so the next constructor can unregister its receivers
     * first; otherwise several instances would each handle the same reply broadcasts.
     */
    private static DeviceSelectListener registeredListener;

    private SimpleImageAdapter simpleImageAdapter;
    private CursorMenuLayout mTestCircleMenuTop;
    private ManageMenuRotation menuRotation;
    private MenuImageItem menuImageItem;
    private ImageView imageView;
    private Activity activity;
    private TextView text_top, text_bottom, text_nameDevice_middle;
    private SharedPreferencesManager sdpm;
    private ImageView img_back;
    private ConstraintLayout constraintLayout_2, constraintLayout_3;
    /**
     * Filled by getNewVersion or getOldVersion, or reset to "" and 0 for an unrecognised reply;
     * until a reply is parsed they keep their defaults, and those are what the manual-dialog path
     * saves.
     */
    private String ver;
    private int verCode;
    private ImageView sensor;
    private TextView tv_middle, tv_bottom;
    private MessageAlertCounter messageAlertCounter;
    /**
     * True from sendSMS until the first of the reply receiver, the send-status receiver or the
     * counter's finish clears it; both receivers ignore broadcasts while it is false.
     */
    boolean timeOut = false;
    private int userType = 0;
    /**
     * Random value in 0..99999 made per query; it is only passed to Dialog.show when sending is
     * reported as failed.
     */
    private int code = 0;
    /**
     * Static and set only in init, so sendSMS and the reply receiver rely on init having run after
     * the stop delay.
     */
    static Device device;

    public DeviceSelectListener(CursorMenuLayout mTestCircleMenuTop,
                                ImageView imageView, Activity activity, TextView text_top,
                                TextView text_bottom, ImageView img_back,
                                TextView text_nameDevice_middle, int position,
                                ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3,
                                ImageView sensor, TextView tv_middle,
                                TextView tv_bottom) {

        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.img_back = img_back;
        this.activity = activity;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.text_top = text_top;
        this.text_bottom = text_bottom;
        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;
        // Starts with the second layout shown and the third hidden, whatever the previous screen
        // left.
        constraintLayout_2.setVisibility(View.VISIBLE);
        constraintLayout_3.setVisibility(View.GONE);

        // The animation starts after DELAY_START_SCROLL_ANIMATION; the second runnable stops it
        // after DELAY_STOP_SCROLL_ANIMATION, measured from the same moment.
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
                // init must run before runMenu, because runMenu reads menuImageItem, which init
                // creates; sdpm, device and messageAlertCounter are also null until this point.
                init();
                runMenu();
            }
        }, Constant.DELAY_STOP_SCROLL_ANIMATION);

        // Drops the previous instance's receivers so only this instance reacts to the shared
        // action names.
        if (registeredListener != null) {
            registeredListener.unregisterReceivers();
        }
        registeredListener = this;
        // These action names must match the one stored under KEY_RECIVER in init and the one
        // passed to SendSMS.send in sendSMS, or replies and send results never reach these
        // receivers.
        LocalBroadcastManager.getInstance(activity).registerReceiver(getmDeviceSelectListenerBroadcastReceiver, new IntentFilter("SMS_RECIVER_DEVICE_SELECT_LISTENER"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(getmSmsSentBroadcastReceiver, new IntentFilter("SMS_SENT_DEVICE_SELECT_LISTENER"));

        // Replaces any click handler an earlier screen set on this image, so taps on it do nothing
        // here.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unregisters before building DevicesListener so this instance stops handling SMS
                // broadcasts once the user leaves.
                unregisterReceivers();
                DevicesListener devicesListener = new DevicesListener(mTestCircleMenuTop, imageView, activity,
                        text_top, text_bottom,
                        img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
            }
        });

    }

    private void init() {
        Page.setPageNameClass(Page.PageNameClass.DeviceSelectListener);
        sdpm = SharedPreferencesManager.getInstance(activity);
        img_back.setVisibility(View.VISIBLE);
        // Stores this screen's reply action under KEY_RECIVER, the same name the reply receiver is
        // registered for.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_DEVICE_SELECT_LISTENER");
        // Only English and Chinese get a scrolling single-line middle text; a repeat limit of -1
        // makes the marquee repeat without end.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }
        sensor.setImageResource(R.drawable.devices_light);
        // The device is looked up by the name held in Constant.ADD_NEW_NAME_DEVICE; the same name
        // is shown in tv_middle below.
        device = DataBase.deviceDao.fetchDevice(Constant.ADD_NEW_NAME_DEVICE);
        userType = device.userType;

        userType = device.userType;
        // userType 0 shows the boss label only when fetchDeviceRawCount is above zero; with a
        // count of zero it matches no later branch and the label is cleared, as it is for any
        // unlisted type.
        if (device.userType == 0 && DataBase.deviceDao.fetchDeviceRawCount() > 0) {
            text_top.setText(activity.getResources().getString(R.string.boss));
        } else if (userType == 1) {
            text_top.setText(activity.getResources().getString(R.string.manager_1));
        } else if (userType == 2) {
            text_top.setText(activity.getResources().getString(R.string.manager_2));
        } else if (userType == 3) {
            text_top.setText(activity.getResources().getString(R.string.manager_3));
        } else if (userType == 4) {
            text_top.setText(activity.getResources().getString(R.string.manager_4));
        } else if (userType == 5) {
            text_top.setText(activity.getResources().getString(R.string.manager_5));
        } else if (userType == 10) {
            text_top.setText(activity.getResources().getString(R.string.boss));
        } else if (userType == 20) {
            text_top.setText(activity.getResources().getString(R.string.manager));
        } else {
            text_top.setText("");
        }

        Intent intent = new Intent("SET_IMAGE_DEVICE_LIGHT");
        intent.putExtra("SET_IMAGE_DEVICE_LIGHT", "SET_IMAGE_DEVICE_LIGHT");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        text_bottom.setText(device.numberSim);
        text_nameDevice_middle.setText(device.nameDevice);
        tv_middle.setText(Constant.ADD_NEW_NAME_DEVICE);

        messageAlertCounter = new MessageAlertCounter(activity);
        menuImageItem = new MenuImageItem();
    }

    /**
     * Builds the three-item rotating menu from the device-select labels and images, then maps item
     * clicks to actions.
     */
    private void runMenu() {
        menuRotation = new ManageMenuRotation(activity);
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_Devices_select_page_label));
        menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_Devices_select_page_label));
        menuRotation.setMenuImageItemDark(menuImageItem.getDeviceSelectPageImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getDeviceSelectImageItemLight());
        // setMenuThreeItem supplies the item list, and setAdapterImage creates simpleImageAdapter
        // from it; the adapter must exist before it is handed to menuRotation on the next line.
        setAdapterImage(menuRotation.setMenuThreeItem());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);

        // Starts with item 0 highlighted, using the dark background, its light image and the edit
        // label.
        simpleImageAdapter.setImageBackground(0, R.drawable.background_item_menu_dark, menuImageItem.getDeviceSelectImageItemLight()[0],
                activity.getResources().getString(R.string.edit),
                "", "0", activity.getResources().getColor(R.color.white));

        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
            @Override
            public void onItemSelected(CursorMenuLayout layout, View view, int id) {
            }
        });

        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int id) {
                // id 0 opens AddNewDeviceActivity, 1 opens the delete dialog and 5 sends the query
                // SMS; any other id does nothing.
                if (id == 0) {
                    activity.startActivity(new Intent(activity, AddNewDeviceActivity.class));
                } else if (id == 1) {
                    DialogDeleteDevice dialogDeleteDevice = new DialogDeleteDevice(activity, activity);
                    dialogDeleteDevice.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialogDeleteDevice.show();
                } else if (id == 5) {
                    sendSMS();
                }
            }

            @Override
            public void onLoad() {
            }
        });
    }

    /**
     * Replaces the adapter and rebuilds the menu with three items starting at index 0;
     * removeAllViews clears the previous screen's item views first.
     */
    private void setAdapterImage(List<ImageData> items) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, items);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setCountItem(3);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

    /**
     * Sends the query command to the device's SIM and arms the reply wait; the result arrives
     * later through the receivers or the counter listener.
     */
    private void sendSMS() {
        Random random = new Random();
        code = random.nextInt(100000);
        timeOut = true;
        String massage = "";
        userType = device.userType;
        // Types 0 and 10 send the password, 99, the template charge and 99; for example password
        // "1234" and template "X" give "*1234*99X99#". Every other type sends "*1234*00#".
        if (userType == 0 || userType == 10) {
            massage = "*" + device.passwordDevice + "*" + "99" + device.templateCharge + "99" + "#";
        } else {
            massage = "*" + device.passwordDevice + "*" + "00" + "#";
        }
        // The destination is kept in a static Constant field, where other code can read it; here
        // it is also passed to send below.
        Constant.DEVICE_NUMBER_SEND_SMS = device.numberSim;

        // The counter and its listener are set up before the SMS is sent, so a fast reply or
        // failure finds the counter showing and timeOut already true.
        messageAlertCounter.Progress(activity);
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void ontick() {
            }

            @Override
            public void onfinish() {
                // When the counter runs out without a reply, the user can confirm the device
                // manually; ok saves the same preferences as a matched reply, but with whatever
                // ver and verCode currently hold.
                timeOut = false;
                DialogAddDeviceManually dialogAddDeviceManually = new DialogAddDeviceManually(activity, true);
                dialogAddDeviceManually.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialogAddDeviceManually.show();
                dialogAddDeviceManually.setDialogAddDeviceManuallyListener(new DialogAddDeviceManually.DialogAddDeviceManuallyListener() {
                    @Override
                    public void ok() {
                        sdpm.put(SharedPreferencesManager.Key.ACTIVE_SET_DEFAULT_NAME_DEVICE, device.nameDevice);
                        sdpm.put(SharedPreferencesManager.Key.ID_DEVICE, device.idDevice);
                        sdpm.put(SharedPreferencesManager.Key.ACTIVE_USER_TYPE, device.userType);
                        sdpm.put(SharedPreferencesManager.Key.ACTIVE_NAME_DEVICE, device.nameDevice);
                        sdpm.put(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, device.passwordDevice);
                        sdpm.put(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE, device.numberSim);
                        sdpm.put(SharedPreferencesManager.Key.ACTIVE_SIM_TYPE, device.simType);
                        sdpm.put(SharedPreferencesManager.Key.DEVICE_VERSION, ver);
                        sdpm.put(SharedPreferencesManager.Key.DEVICE_VERSION_CODE, verCode);
                        tv_middle.setText(sdpm.getString(SharedPreferencesManager.Key.ACTIVE_NAME_DEVICE));
                        try {
                            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, 2)
                                    .setTitleText("")
                                    .setContentText(activity.getResources().getString(R.string.select_device))
                                    .setConfirmText(activity.getResources().getString(R.string.confirm))
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sDialog) {
                                            // Receivers are unregistered before MainListener takes
                                            // over the views, so later broadcasts do not reach
                                            // this screen.
                                            unregisterReceivers();
                                            MainListener home = new MainListener(mTestCircleMenuTop, activity, simpleImageAdapter, imageView, text_top, text_bottom,
                                                    img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                                            sDialog.dismiss();
                                        }
                                    });
                            sweetAlertDialog.show();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void cancel() {
                    }
                });
            }

            @Override
            public void onbackPress() {
            }
        });
        SendSMS sendSMS = new SendSMS(activity);
        // Sending uses the same action name the send-status receiver listens for.
        sendSMS.send("SMS_SENT_DEVICE_SELECT_LISTENER", massage, Constant.DEVICE_NUMBER_SEND_SMS);

    }

    /**
     * Handles a reply for this screen. The reply text is read from the extra named after the
     * action, and it is used only while timeOut is true.
     */
    private BroadcastReceiver getmDeviceSelectListenerBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            String str = extras.getString("SMS_RECIVER_DEVICE_SELECT_LISTENER");
            String[] arrSplit_space;
            // inserts "1" at letter boundaries and splits into letter/digit runs; the result is not used
            Pattern p = Pattern.compile("(?<=[A-Z])(?=[A-Z])|(?<=[a-z])(?=[A-Z])|(?<=\\D)$");
            String result = p.matcher(str).replaceAll("1");
            String[] arr = result.split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)");
            // Splits on the literal " Ver"; the last piece is the text after the final " Ver", or
            // the whole reply if " Ver" is absent.
            arrSplit_space = str.split("\\ Ver");
            // A reply counts as a device answer if it contains any of these keywords or the
            // device's template charge; the checks are case-sensitive.
            boolean user_boll = str.contains("User");
            boolean arm_boll = str.contains("Arm");
            boolean disarm_boll = str.contains("Disarm");
            boolean patern_boll = str.contains("Patern");
            boolean gsm_boll = str.contains("GSM");
            boolean template_boll = false;
            if (str.contains(device.templateCharge)) {
                template_boll = true;
            }
            // Clearing timeOut here makes a late send-status broadcast ignored. A reply with none
            // of the keywords still dismisses the counter but shows nothing.
            if (timeOut) {
                timeOut = false;
                messageAlertCounter.Dismiss();
                if (user_boll || arm_boll || disarm_boll || patern_boll || gsm_boll || template_boll) {

                    // ":U" marks F9 and ":V" marks F10, both parsed as the new version format.
                    // Otherwise, a piece longer than 5 characters that starts with ":" is F10 in
                    // the old format, and anything else is F9 with no version.
                    boolean f9_boll = arrSplit_space[arrSplit_space.length - 1].contains(":U");
                    boolean f10_boll = arrSplit_space[arrSplit_space.length - 1].contains(":V");
                    if (f9_boll) {
                        Constant.CATEGORY = "F9";
                        sdpm.put(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE, "F9");
                        getNewVersion(str);
                    } else if (f10_boll) {
                        Constant.CATEGORY = "F10";
                        sdpm.put(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE, "F10");
                        getNewVersion(str);
                    } else if (arrSplit_space[arrSplit_space.length - 1].length() > 5 && arrSplit_space[arrSplit_space.length - 1].substring(0, 1).compareTo(":") == 0) {
                        Constant.CATEGORY = "F10";
                        sdpm.put(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE, "F10");
                        getOldVersion(arrSplit_space);
                    } else {
                        Constant.CATEGORY = "F9";
                        sdpm.put(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE, "F9");
                        ver = "";
                        verCode = 0;
                    }
                    sdpm.put(SharedPreferencesManager.Key.ACTIVE_SET_DEFAULT_NAME_DEVICE, device.nameDevice);
                    sdpm.put(SharedPreferencesManager.Key.ID_DEVICE, device.idDevice);
                    sdpm.put(SharedPreferencesManager.Key.ACTIVE_USER_TYPE, device.userType);
                    sdpm.put(SharedPreferencesManager.Key.ACTIVE_NAME_DEVICE, device.nameDevice);
                    sdpm.put(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, device.passwordDevice);
                    sdpm.put(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE, device.numberSim);
                    sdpm.put(SharedPreferencesManager.Key.ACTIVE_SIM_TYPE, device.simType);
                    sdpm.put(SharedPreferencesManager.Key.DEVICE_VERSION, ver);
                    sdpm.put(SharedPreferencesManager.Key.DEVICE_VERSION_CODE, verCode);
                    // The G6 type written here overwrites the device type stored above, but only
                    // for GSM or template replies from types 10 and 20.
                    if (gsm_boll || template_boll) {
                        if (device.userType == 10 || device.userType == 20) {
                            sdpm.put(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE, "G6");
                        }
                    }

                    tv_middle.setText(sdpm.getString(SharedPreferencesManager.Key.ACTIVE_NAME_DEVICE));
                    try {
                        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, 2)
                                .setTitleText("")
                                .setContentText(activity.getResources().getString(R.string.select_device))
                                .setConfirmText(activity.getResources().getString(R.string.confirm))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        unregisterReceivers();
                                        MainListener home = new MainListener(mTestCircleMenuTop, activity, simpleImageAdapter, imageView, text_top, text_bottom,
                                                img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                                        sDialog.dismiss();
                                    }
                                });
                        sweetAlertDialog.show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        }
    };

    /**
     * Any broadcast on the sent action while a reply is pending is treated as a failed send: the
     * wait ends, the counter closes and the not-sent dialog shows with code.
     */
    private BroadcastReceiver getmSmsSentBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (timeOut) {
                timeOut = false;
                messageAlertCounter.Dismiss();
                Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_not_send_sms), 1, code);
            }
        }
    };

    /**
     * Called before leaving the screen and by the next instance's constructor, so both receivers
     * stop together.
     */
    private void unregisterReceivers() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmDeviceSelectListenerBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmSmsSentBroadcastReceiver);
    }

    private void getOldVersion(String[] arrSplit_space) {
        String last = arrSplit_space[arrSplit_space.length - 1];
        // Caps the version text at the 10 characters after the leading ":"; the caller's length
        // check above 5 keeps end at 6 or more.
        int end = Math.min(11, last.length());
        String str_version = last.substring(1, end);
        String[] s_version = str_version.split("\\.");
        int v_cont = 0;
        String ver_number = "";
        for (int i = 0; i < s_version.length; i++) {
            v_cont++;
            // Only the first four dot-separated parts count, and a part such as "10" that is not a
            // single digit is skipped, so verCode has at most four digits.
            if (v_cont <= 4) {
                if (s_version[i].compareTo("0") == 0 || s_version[i].compareTo("1") == 0 || s_version[i].compareTo("2") == 0 || s_version[i].compareTo("3") == 0 || s_version[i].compareTo("4") == 0
                        || s_version[i].compareTo("5") == 0 || s_version[i].compareTo("6") == 0 || s_version[i].compareTo("7") == 0 || s_version[i].compareTo("8") == 0 || s_version[i].compareTo("9") == 0) {
                    ver_number += s_version[i];
                }
            }
        }
        verCode = ver_number.isEmpty() ? 0 : Integer.valueOf(ver_number);
        ver = last.substring(1, end);
    }

    private void getNewVersion(String str) {
        String str_version = "";
        String[] s_space;
        s_space = str.split("Ver");
        String[] s_version = s_space[s_space.length - 1].split("\\.");
        str_version = "";
        // The last dot-separated part is left out of the code; with no dot, nothing is joined and
        // verCode stays 0.
        for (int i = 0; i < s_version.length - 1; i++) {
            str_version += s_version[i];
        }
        verCode = 0;
        // A non-numeric or overflowing remainder throws NumberFormatException and leaves verCode
        // at 0.
        if (str_version.length() > 2) {
            try {
                verCode = Integer.valueOf(str_version.substring(2, str_version.length()));
            } catch (NumberFormatException e) {
                verCode = 0;
            }
        }
        // In every branch below, ver is the text after "Ver" without its first character, whatever
        // the category or verCode.
        if (Constant.CATEGORY.equals("F9")) {
            if (Integer.valueOf(verCode) >= 4816) {
                ver = s_space[s_space.length - 1].substring(1, s_space[s_space.length - 1].length());
            } else {
                ver = s_space[s_space.length - 1].substring(1, s_space[s_space.length - 1].length());
            }
        } else {
            if (Integer.valueOf(verCode) >= 4816) {
                ver = s_space[s_space.length - 1].substring(1, s_space[s_space.length - 1].length());
            } else {
                ver = s_space[s_space.length - 1].substring(1, s_space[s_space.length - 1].length());
            }
        }
    }

}
