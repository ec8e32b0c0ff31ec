/*
 * Sets up and runs the main circular menu screen for the active device. The constructor calls
 * init, which reads the stored user, device and language settings and fills the shared views. It
 * then calls runMenu, which attaches the menu images and tap handlers. Each menu tap checks the
 * device count, the device type and the version, then hands the same shared views to another
 * screen listener, shows a dialog or starts an activity. For a G6 device, the status entry sends
 * an SMS, and two local broadcast receivers report the reply or a failed send only while the
 * timeOut flag is set.
 */
package ir.pelrezo.f9.ui.listener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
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
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.sms.SendSMS;
import ir.pelrezo.f9.ui.contactus.ContactUsActivity;
import ir.pelrezo.f9.ui.deviceStatus.DeviceStatusActivity;
import ir.pelrezo.f9.ui.dialog.DialogCloseApp;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Dialog;
import ir.pelrezo.f9.utility.General;
import ir.pelrezo.f9.utility.MessageAlertCounter;
import ir.pelrezo.f9.utility.Page;
import ir.pelrezo.f9.utility.Permission;

import java.util.List;
import java.util.Random;

public class MainListener {
    private final String TAG = this.getClass().getName();
    /**
     * Neither versionCode1 nor versionCode2 is read anywhere in this class.
     */
    private final int versionCode1 = 4816;
    private final int versionCode2 = 500200;
    /**
     * This is the lowest first digit of the stored version code that getValidateForSmart accepts.
     */
    private final int versionCodeSmart = 5;
    private final MenuImageItem menuImageItem = new MenuImageItem();
    private final TextView text_top;
    private final TextView text_bottom;
    private final TextView text_nameDevice_middle;
    private final BroadcastReceiver getG6DeviceStatusBroadcastReceiver;
    private final BroadcastReceiver getG6SmsSentDeviceStatusBroadcastReceiver;
    private final CursorMenuLayout mTestCircleMenuTop;
    private final TextView tv_middle;
    private final ImageView img_back;
    private final ConstraintLayout constraintLayout_2;
    private final TextView tv_bottom;
    private final Handler handler;
    private final ImageView imageView;
    private final ImageView sensor;
    private final ConstraintLayout constraintLayout_3;
    /**
     * Static, so it is shared by every instance. It holds the menu index of the latest tap that
     * landed on a position other than select_item.
     */
    static int position;
    /**
     * This holds the instance whose receivers are currently registered, so the next instance can
     * unregister them first.
     */
    private static MainListener registeredListener;
    /**
     * sendSMS sets this to true. The reply receiver, the send-failure receiver and the timer's
     * onfinish each act only while it is true, and each clears it first. Whichever of them runs
     * first shows its dialog, and the other two then do nothing.
     */
    boolean timeOut = false;
    private SharedPreferencesManager sdpm;
    private ManageMenuRotation menuRotation;
    /**
     * The latest onItemSelected stores the adapter's value for the selected position here. A tap
     * acts at once only when its index equals this value.
     */
    private int select_item = 0;
    /**
     * init overwrites this with the stored user type, or with -1 when no type is stored.
     */
    private int userType = 0;
    private SimpleImageAdapter simpleImageAdapter;
    private Activity activity;
    private MessageAlertCounter messageAlertCounter;
    private Permission permission;
    private String activeDeviceType = "";
    /**
     * This stays null until init reads it, with a default of 0. Only menu entries 1 and 2 and
     * getValidateForSmart read it.
     */
    private Integer verCode;

    public MainListener(CursorMenuLayout mCursorMenuLayout, Activity activity, SimpleImageAdapter simpleImageAdapter
            , ImageView imageView1, TextView textView1, TextView textView2, ImageView img_back
            , TextView textView7, ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3, ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        this.mTestCircleMenuTop = mCursorMenuLayout;
        this.activity = activity;
        this.text_top = textView1;
        this.text_bottom = textView2;
        this.text_nameDevice_middle = textView7;
        this.simpleImageAdapter = simpleImageAdapter;
        this.imageView = imageView1;
        this.img_back = img_back;
        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;
        // The handler is bound to the main looper, so runnables passed to runOnUiThread run on the
        // UI thread.
        handler = new Handler(this.activity.getMainLooper());
        // init must run before runMenu, because runMenu uses sdpm and menuRotation, and init
        // creates both.
        init();
        runMenu();
        sdpm.put(SharedPreferencesManager.Key.DEVICE_CATEGORY, Constant.CATEGORY);
        /**
         * get device status or SMS sent
         * */
        getG6DeviceStatusBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // A reply is handled only if sendSMS started a request that has not yet timed
                    // out or been answered. Any other reply is ignored.
                    if (timeOut) {
                        timeOut = false;
                        messageAlertCounter.Dismiss();
                        String resultSytem = intent.getExtras().getString("G6_SMS_RECIVER_DEVICE_STATUS_LISTENER");
                        //Invalid instruction
                        if (resultSytem.compareTo(" Invalid instruction.") != 0 &&
                                resultSytem.compareTo("Invalid instruction.") != 0) {
                            Dialog.show(MainListener.this.activity, " " + resultSytem, 2, codeRequest);
                        } else {
                            Dialog.show(MainListener.this.activity,
                                    MainListener.this.activity.getResources().getString(R.string.alert_dialog_message_error_try),
                                    1, codeRequest);
                        }
                    }
                } catch (Exception e) {
                    Dialog.show(MainListener.this.activity,
                            MainListener.this.activity.getResources().getString(R.string.alert_dialog_message_error_try),
                            1, codeRequest);
                    e.printStackTrace();
                }
            }
        };
        getG6SmsSentDeviceStatusBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (timeOut) {
                    timeOut = false;
                    messageAlertCounter.Dismiss();
                    Dialog.show(MainListener.this.activity,
                            MainListener.this.activity.getResources().getString(R.string.alert_dialog_message_not_send_sms), 3, codeRequest);
                }
            }
        };
        // Unregistering the previous instance's receivers keeps only one pair registered. Without
        // this, one reply would open a dialog for each MainListener ever built.
        if (registeredListener != null) {
            LocalBroadcastManager.getInstance(this.activity)
                    .unregisterReceiver(registeredListener.getG6DeviceStatusBroadcastReceiver);
            LocalBroadcastManager.getInstance(this.activity)
                    .unregisterReceiver(registeredListener.getG6SmsSentDeviceStatusBroadcastReceiver);
        }
        registeredListener = this;
        LocalBroadcastManager.getInstance(this.activity)
                .registerReceiver(getG6DeviceStatusBroadcastReceiver,
                        new IntentFilter("G6_SMS_RECIVER_DEVICE_STATUS_LISTENER"));
        LocalBroadcastManager.getInstance(this.activity)
                .registerReceiver(getG6SmsSentDeviceStatusBroadcastReceiver,
                        new IntentFilter("G6_SMS_SENT_DEVICE_STATUS_LISTENER"));
        // Tapping the device image hands the same menu and views to a DevicesListener.
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DevicesListener(mCursorMenuLayout, imageView, MainListener.this.activity, textView1,
                        textView2, img_back, textView7, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogCloseApp dialogCloseApp = new DialogCloseApp(MainListener.this.activity, MainListener.this.activity);
                // A transparent window background leaves only the dialog's own layout visible.
                dialogCloseApp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogCloseApp.show();
            }
        });

    }

    private void init() {
        messageAlertCounter = new MessageAlertCounter(activity);
        permission = new Permission(activity);
        sdpm = SharedPreferencesManager.getInstance(activity);
        // For English or Chinese, the middle text scrolls as a marquee without end, because a
        // repeat limit of -1 means no limit. Selecting the view is what starts the scrolling.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en")
                || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }
        // This stores the action name that the status reply receiver in the constructor listens
        // for.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "G6_SMS_RECIVER_DEVICE_STATUS_LISTENER");
        // This copies the active device type under TYPEDEVICE, which menu entry 1 later checks
        // against "F10".
        sdpm.put(SharedPreferencesManager.Key.TYPEDEVICE, sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE));
        img_back.setImageResource(R.drawable.ic_exit);
        Page.setPageNameClass(Page.PageNameClass.MainListener);
        sensor.setImageResource(R.drawable.device_light);
        constraintLayout_2.setVisibility(View.VISIBLE);
        constraintLayout_3.setVisibility(View.GONE);
        img_back.setVisibility(View.VISIBLE);
        activeDeviceType = sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE ,"");
        verCode = sdpm.getInt(SharedPreferencesManager.Key.DEVICE_VERSION_CODE ,0);
        userType = sdpm.getInt(SharedPreferencesManager.Key.ACTIVE_USER_TYPE, -1);
        // A boss user type of 0 shows its title only when at least one device is stored. With zero
        // devices, the later user type checks fail too, so the text falls through to empty.
        if (userType == 0 && DataBase.deviceDao.fetchDeviceRawCount() > 0) {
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
        Intent intent = new Intent("SET_IMAGE_DEVICE_BASE_LIGHT");
        intent.putExtra("SET_IMAGE_DEVICE_BASE_LIGHT",
                "SET_IMAGE_DEVICE_BASE_LIGHT");
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        tv_middle.setText("");
        // If no active device name is stored, the device registration prompt is shown instead.
        text_nameDevice_middle.setText(sdpm.getString(SharedPreferencesManager.Key.ACTIVE_NAME_DEVICE,
                activity.getResources().getString(R.string.device_registration)));
        boolean bool =
                sdpm.getString(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE) instanceof String;
        text_bottom.setText(sdpm.getString(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE));
        imageView.setImageResource(R.drawable.device_light);
        // menuRotation is created last, and runMenu relies on it already existing.
        menuRotation = new ManageMenuRotation(activity);
    }

    /**
     * A new random value in the range 0 to 99999 is set on each menu tap. It is passed to every
     * Dialog.show, including the dialogs from the SMS flow that the tap started.
     */
    private int codeRequest ;
    public void runMenu() {
        sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);
        // The same label array feeds both the ring labels and the middle label.
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_main_page_label));
        menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_main_page_label));
        menuRotation.setMenuImageItemDark(menuImageItem.getMainPageImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getMainPageImageItemLight());
        // setAdapterImage replaces simpleImageAdapter. For that reason, it must run before
        // menuRotation receives the adapter and before setMar reads the label from it.
        setAdapterImage(menuRotation.getImageDark());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);
        // This restores the highlight for the position saved by the last onItemSelected. If
        // nothing was saved, SharedPreferencesManager's default int is used.
        menuRotation.changeSelectImageItem(sdpm.getInt(SharedPreferencesManager.Key.SELECTED_POSITION));
        setMar(simpleImageAdapter.getLable());
        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
            @Override
            public void onItemSelected(CursorMenuLayout parent, View view, int position) {
                // The position is saved so that the next runMenu can restore the same highlight.
                sdpm.put(SharedPreferencesManager.Key.SELECTED_POSITION, position);
                menuRotation.changeSelectImageItem(position);
                select_item = simpleImageAdapter.getDesBackground(position);

            }
        });
        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                codeRequest = new Random().nextInt(100000);
                // A tap on the entry equal to select_item acts at once through the branches below.
                // Any other tap makes every one of those branches fail, because each one needs pos
                // to equal select_item. The action then runs only after Constant.DELAY.
                boolean isUser = pos == select_item ? false : true;
                // Entry 0 opens the alarm screen. A G6 device gets AlarmSelectListener with the
                // argument "0", any other type gets AlarmListener, and with no stored devices the
                // user is told to add one.
                if (pos == 0 && select_item == 0) {
                    if (DataBase.deviceDao.fetchDeviceRawCount() > 0){
                        if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") == 0) {
                            new AlarmSelectListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back
                                    , text_nameDevice_middle, String.valueOf(0), constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                        } else {
                            new AlarmListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back
                                    , text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                        }
                    } else {
                        General.notAddingDevice(activity);
                    }
                } else if (pos == 1 && select_item == 1) {
                    if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
                        if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") == 0) {
                            new ControlListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                        } else if (!sdpm.getString(SharedPreferencesManager.Key.TYPEDEVICE).equals("F10") && !(Constant.CATEGORY.equals("F9") && verCode == 4416)) {
                            Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3,codeRequest);
                        } else {
                            new ControlListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                        }
                    } else {
                        General.notAddingDevice(activity);
                    }

                } else if (pos == 2 && select_item == 2) {
                    if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
                        if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") == 0) {
                            Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3, codeRequest);
                        } else if (getValidateForSmart()) {
                            if (userType == 0) {
                                new SmartListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                            }else {
                                Dialog.show(activity, activity.getResources().getString(R.string.not_access_manager), 3, codeRequest);
                            }
                        } else {
                            Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3, codeRequest);
                        }
                    } else {
                        General.notAddingDevice(activity);
                    }
                } else if (pos == 3 && select_item == 3) {
                    // Entries 3 and 4 open the settings and contact screens without checking the
                    // device count.
                    new SettingListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                } else if (pos == 4 && select_item == 4) {
                    activity.startActivity(new Intent(activity, ContactUsActivity.class));
                } else if (pos == 5 && select_item == 5) {
                    if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
                        if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") == 0) {
                            // Entry 5 sends the status SMS for a G6 device. Other types open
                            // DeviceStatusActivity when the permission or SDK test passes, and
                            // otherwise the tap does nothing.
                            sendSMS();
                        } else if (permission.Ispermission() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                            activity.startActivity(new Intent(activity, DeviceStatusActivity.class));
                        }
                    } else {
                        General.notAddingDevice(activity);
                    }
                }
                // Deferred taps repeat the same routing as the immediate branches above, keyed by
                // the tapped index instead of select_item. Any change to one branch must be made
                // in both places.
                if (isUser) {
                    // The posted runnable sets this static field back to the tapped position
                    // when it runs, so a second tap within the delay does not change its target.
                    position = pos;
                    final int target = pos;
                    // new Handler() with no looper binds to the looper of the current thread. Here
                    // that is the UI thread, because click callbacks run on it.
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            position = target;
                            // The checks below read the device count, the device type and the
                            // preferences when the delay ends, not when the tap happened.
                            if (position == 0) {
                                if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
                                    if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") == 0) {
                                        new AlarmSelectListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back
                                                , text_nameDevice_middle, String.valueOf(0), constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                                    } else {
                                        new AlarmListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back
                                                , text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                                    }

                                } else {
                                    General.notAddingDevice(activity);
                                }
                            } else if (position == 1) {
                                if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
                                    if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") == 0) {
                                        new ControlListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                                    } else if (!sdpm.getString(SharedPreferencesManager.Key.TYPEDEVICE).equals("F10") && !(Constant.CATEGORY.equals("F9") && verCode == 4416)) {
                                        Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3,codeRequest);
                                    } else {
                                        new ControlListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                                    }
                                } else {
                                    General.notAddingDevice(activity);
                                }
                            } else if (position == 2) {
                                if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
                                    if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") == 0) {
                                        Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3, codeRequest);
                                    } else if (getValidateForSmart()) {
                                        if (userType == 0) {
                                            new SmartListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                                        }else {
                                            Dialog.show(activity, activity.getResources().getString(R.string.not_access_manager), 3, codeRequest);
                                        }
                                    }else {
                                        Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3, codeRequest);
                                    }
                                } else {
                                    General.notAddingDevice(activity);
                                }
                            } else if (position == 3) {
                                new SettingListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                            } else if (position == 4) {
                                activity.startActivity(new Intent(activity, ContactUsActivity.class));
                            } else if (position == 5) {
                                if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
                                    if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") == 0) {
                                        sendSMS();
                                    } else if (permission.Ispermission() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT <= Build.VERSION_CODES.TIRAMISU) {
                                        activity.startActivity(new Intent(activity, DeviceStatusActivity.class));
                                    }
                                } else {
                                    General.notAddingDevice(activity);
                                }
                            }
                        }
                    }, Constant.DELAY);
                }
            }

            // Nothing is done when the menu reports that it has loaded.
            @Override
            public void onLoad() {

            }
        });
    }

    private void setAdapterImage(List<ImageData> data) {
        simpleImageAdapter = new SimpleImageAdapter(activity, data);
        // The start index and item count are set before setAdapter, so the layout already has them
        // when the new adapter is attached.
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setCountItem(5);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

    private void runOnUiThread(Runnable runnable) {
        // The runnable is queued on the main looper and never runs inline, even when called from
        // the UI thread.
        handler.post(runnable);
    }

    private void setMar(TextView tx) {
        // A TextView marquee scrolls only when the view is single line and selected, so all three
        // settings are needed together.
        tx.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        tx.setSelected(true);
        tx.setSingleLine(true);
    }

    private void sendSMS() {
        // timeOut must be true before the send starts, or both receivers would ignore a reply or a
        // failure that arrives quickly.
        timeOut = true;
        messageAlertCounter.Progress(activity);
        // The listener is set through a static method, so it is shared. The latest sendSMS call
        // replaces any earlier listener.
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void ontick() {

            }

            @Override
            public void onfinish() {
                // When the counter runs out, timeOut is cleared so that a late reply or failure
                // broadcast no longer shows a second dialog.
                timeOut = false;
                Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, codeRequest);
            }

            @Override
            public void onbackPress() {

            }
        });
        SendSMS obj = new SendSMS(activity);
        // The command is "*", the device password, "*00#". For example, password 1234 gives
        // "*1234*00#". A failed send is reported on the action passed first.
        obj.send("G6_SMS_SENT_DEVICE_STATUS_LISTENER",
                "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE) + "*" + "00#");
    }

    private boolean getValidateForSmart(){
        // This passes only for an active type of "F9" or "F10" whose stored version code starts
        // with a digit of at least 5. For example, code 500200 gives "5" and passes, 4816 gives
        // "4" and fails, and the default 0 gives "0" and fails.
        return ((activeDeviceType.compareTo("F9") == 0
                ||activeDeviceType.compareTo("F10")== 0 )
        && Integer.valueOf(verCode.toString().substring(0, 1)) >= versionCodeSmart );
    }
    public void setActivity(Activity activity1) {
        // The context menu is closed on the old activity before the field switches to the new one.
        activity.closeContextMenu();
        this.activity = activity1;
    }
}
