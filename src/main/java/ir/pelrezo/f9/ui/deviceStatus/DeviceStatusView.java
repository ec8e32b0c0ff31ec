/*
 * Shows the status of a remote device that answers by SMS. Building the view sends a status
 * request to the stored device number, then waits for the reply as a local broadcast and writes
 * each field into coloured HTML text views. The constructor inflates and binds the layout,
 * registers two local receivers, shows a progress counter and sends the request. One receiver
 * closes the counter when the send is reported; the other parses the reply. The timeOut flag,
 * armed by sendSMS, lets only the first accepted reply update the screen, and receiversRegistered
 * keeps receiver registration in step with window attach and detach.
 */
package ir.pelrezo.f9.ui.deviceStatus;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.sms.SmsManager;
import cn.pedant.SweetAlert.SweetAlertDialog;
import ir.pelrezo.f9.ui.main.MainActivity;
import ir.pelrezo.f9.ui.newsList.NewsListActivity;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.General;
import ir.pelrezo.f9.utility.MessageAlertCounter;
import ir.pelrezo.f9.utility.StatusBarConfig;
import ir.pelrezo.f9.utility.ToastCompact;

import java.util.Random;

import javax.annotation.Nonnull;

/**
 * A FrameLayout that holds the whole screen, built around the Activity passed in. The view uses
 * that Activity for resources, dialogs, navigation, the status bar and the local broadcast
 * manager.
 */
public class DeviceStatusView extends FrameLayout {

    private Activity activity;
    View view;
    /**
     * sendSMS sets this to true, and the first reply the receiver accepts clears it. While it is
     * false, later replies are dropped or return early, so each armed request updates the screen
     * at most once. Confirming any of the receiver's dialogs also clears it.
     */
    boolean timeOut = true;

    DeviceStatusPresenter deviceStatusPresenter;

    /**
     * sendSMS draws this from nextInt(100000), giving 0 to 99999. It is also passed to
     * ToastCompact.show when the news list is empty.
     */
    private int codeRequest;

    private SharedPreferencesManager sdpm;

    /**
     * The command text of the last request, built in sendSMS from the stored password.
     */
    private String message;

    private MessageAlertCounter messageAlertCounter;

    /**
     * True while both local receivers are registered. The constructor and onAttachedToWindow set
     * it and onDetachedFromWindow clears it, so register and unregister calls stay paired.
     */
    private boolean receiversRegistered;

    /**
     * ButterKnife.bind in the constructor fills these views. Labels 1_5 to 6_5 and the speaker
     * label receive the parsed AC, battery, telephone line, GSM percent, arm state, system and
     * speaker values through the set methods below.
     */
    @BindView(R.id.tv_device_status_message)
    TextView tv_message;
    @BindView(R.id.tv_device_status_value1_5)
    TextView tv_label1_5;
    @BindView(R.id.tv_device_status_value2_5)
    TextView tv_label2_5;
    @BindView(R.id.tv_device_status_value3_5)
    TextView tv_label3_5;
    @BindView(R.id.tv_device_status_value4_5)
    TextView tv_label4_5;
    @BindView(R.id.tv_device_status_value5_5)
    TextView tv_label5_5;
    @BindView(R.id.tv_device_status_value6_5)
    TextView tv_label6_5;
    @BindView(R.id.tv_device_status_value6_5_speaker)
    TextView tv_label6_5_speaker;
    @BindView(R.id.tv_device_status_version_device2)
    TextView tv_version_device;
    @BindView(R.id.img_main_on_top)
    ImageView img_main_on_top;
    @BindView(R.id.img_device_status_message)
    ImageView img_message;
    @BindView(R.id.img_back_status_device)
    ImageView img_back;
    @BindView(R.id.relativeLayout)
    PercentRelativeLayout relativeLayout;


    public DeviceStatusView(@Nonnull Activity activity) {
        super(activity);

        this.activity = activity;
        // Inflates into this FrameLayout itself. This must come before ButterKnife.bind, which
        // looks up the bound ids inside the inflated view.
        view = inflate(activity, R.layout.activity_device_status, this);

        new StatusBarConfig(this.activity).setColorStatusBar(R.color.background_edittex_dark);

        ButterKnife.bind(view);

        // Applies General's margin setup to all seven value labels in one call.
        General.setmarginTextView(this.activity, tv_label1_5, tv_label2_5, tv_label3_5
                , tv_label4_5, tv_label5_5, tv_label6_5, tv_label6_5_speaker);

        sdpm = SharedPreferencesManager
                .getInstance(getContext());


        // Stores, under KEY_RECIVER, the same action string that the reply receiver below filters
        // on.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER,"SMS_RECIVER_DEVICE_STATUS");

        // Both receivers are registered here, before sendSMS runs, so the sent and reply
        // broadcasts for this first request already have a listener. receiversRegistered then
        // stops onAttachedToWindow from registering them a second time.
        LocalBroadcastManager.getInstance(this.activity).registerReceiver(getDeviceStatusBroadcastReceiver,
                new IntentFilter("SMS_RECIVER_DEVICE_STATUS"));

        LocalBroadcastManager.getInstance(this.activity).registerReceiver(getmSmsSentDeviceStatusBroadcastReceiver,
                new IntentFilter("SMS_SENT_DEVICE_STATUS"));
        receiversRegistered = true;

        // A stored version code above zero means a version string was saved; otherwise a fixed
        // placeholder is shown.
        if (sdpm.getInt(SharedPreferencesManager.Key.DEVICE_VERSION_CODE) > 0) {
            String version = sdpm.getString(SharedPreferencesManager.Key.DEVICE_VERSION);
            tv_version_device.setText(version);
        } else {
            tv_version_device.setText("0.0.0.0.00");
        }

        // Must exist before sendSMS, which shows its progress, and before either receiver calls
        // Dismiss on it.
        messageAlertCounter = new MessageAlertCounter(this.activity);

        // Blanks the value labels, then sends the status request; the reply receiver fills the
        // labels in later.
        InitData();
        sendSMS();

        // Chooses the news label and icon from the stored NEW_NEWS flag.
        initiNews();

        // Back starts MainActivity; this listener does not finish the current activity.
        img_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                DeviceStatusView.this.activity.startActivity(new Intent(DeviceStatusView.this.activity,
                        MainActivity.class));
            }
        });

        img_message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty news table shows a toast instead of opening the news list.
                if (DataBase.newsDAO.countNews() == 0) {
                    ToastCompact.show(DeviceStatusView.this.activity,
                            DeviceStatusView.this.activity.getResources()
                                    .getString(R.string.message_list_empty)
                            , codeRequest);
                } else {

                    DeviceStatusView.this.activity.startActivity(new Intent(DeviceStatusView.this.activity,
                            NewsListActivity.class));
                }

            }
        });


    }

    public void setDeviceStatusPresenter(DeviceStatusPresenter deviceStatusPresenter) {
        this.deviceStatusPresenter = deviceStatusPresenter;
    }

    /**
     * Registers both receivers again after a detach. The flag check skips this on the first
     * attach, because the constructor has already registered them.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!receiversRegistered) {
            LocalBroadcastManager.getInstance(this.activity).registerReceiver(getDeviceStatusBroadcastReceiver,
                    new IntentFilter("SMS_RECIVER_DEVICE_STATUS"));
            LocalBroadcastManager.getInstance(this.activity).registerReceiver(getmSmsSentDeviceStatusBroadcastReceiver,
                    new IntentFilter("SMS_SENT_DEVICE_STATUS"));
            receiversRegistered = true;
        }
    }

    /**
     * Unregisters before calling super, and only when registered, so a second detach with no
     * attach in between does nothing.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (receiversRegistered) {
            LocalBroadcastManager.getInstance(this.activity).unregisterReceiver(getDeviceStatusBroadcastReceiver);
            LocalBroadcastManager.getInstance(this.activity).unregisterReceiver(getmSmsSentDeviceStatusBroadcastReceiver);
            receiversRegistered = false;
        }
        super.onDetachedFromWindow();
    }


    /**
     * Handles the device's reply, which arrives in the extra named SMS_RECIVER_DEVICE_STATUS. A
     * missing extras bundle or a null string throws a NullPointerException that the handler at the
     * bottom catches. Replies are sorted by a token count: 26 or more tokens means a full report,
     * parsed field by field; fewer means a short arm or disarm answer.
     */
    private BroadcastReceiver getDeviceStatusBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            try {

                String temp = intent.getExtras().getString("SMS_RECIVER_DEVICE_STATUS");

                // The pattern is zero-width. It inserts 1 between two capitals, between a
                // lower-case letter and a capital, and after a non-digit at the very end. The
                // split then cuts at each digit/non-digit boundary. For AbC. the replace gives
                // Ab1C.1 and the split gives Ab, 1, C., 1, which is 4 tokens.
                String pattern = "(?<=[A-Z])(?=[A-Z])|(?<=[a-z])(?=[A-Z])|(?<=\\D)$";
                String[] satrCheckNumber = temp.replaceAll(pattern, "1")
                        .split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)");

                // The device's rejection text is accepted with or without a leading space. It only
                // closes the progress counter, once per armed request.
                if (temp.compareTo("Invalid instruction.") == 0 || temp.compareTo(" Invalid instruction.") == 0) {
                    if (timeOut) {
                        timeOut = false;
                        messageAlertCounter.Dismiss();
                    } else {
                        return;
                    }
                } else {

                    // Errors while parsing the report are only logged
                    try {
                        // The token count chooses the parser. The full parser reads satr[7], so a
                        // report with fewer than eight period-separated parts throws an index
                        // error. The catch below only logs that error, and timeOut stays true.
                        if (satrCheckNumber.length >= 26) {

                            // Periods separate the report fields. satr[0] and satr[1] open the
                            // text, satr[2] is the telephone line, satr[3] the AC value, satr[4]
                            // the battery, satr[5] the GSM percent, satr[6] the system state and
                            // satr[7] the speaker.
                            String[] satr = temp.split("\\.");
                            String[] satrTemp = satr[5].split("\\:");
                            String[] satrTemp2 = satr[3].split("\\:");
                            // The value after the colon starts with a space, so splitting it on
                            // spaces puts an empty string first and the word at index 1. For " X:
                            // ON" this gives [" X", " ON"], then ["", "ON"], so satrTemp2[1] is
                            // ON.
                            satrTemp2 = satrTemp2[1].split("\\ ");

                            String ver = satr[0] + "." + satr[1] + ".";

                            pattern = "(?<=[A-Z])(?=[A-Z])|(?<=[a-z])(?=[A-Z])|(?<=\\D)$";
                            String[] satrCheckNumberVersion = ver.replaceAll(pattern, "1")
                                    .split("(?<=\\D)(?=\\d)|(?<=\\d)(?=\\D)");

                            // This check comes after the indexing above, so a report too short to
                            // index fails before the flag is cleared. A second full report for the
                            // same request returns here.
                            if (!timeOut) return;
                            timeOut = false;
                            messageAlertCounter.Dismiss();
                            // Admin is tested before User, so a text that contains both takes the
                            // Admin branch. Arm is tested before Disarm. Disarm does not contain
                            // Arm because contains is case-sensitive.
                            boolean isAdmin = temp.contains("Admin");
                            boolean isUser = temp.contains("User");
                            if (isAdmin) {
                                boolean isAll = temp.contains("All");
                                boolean isPart = temp.contains("Part");
                                // All plus Arm colours every part #009900 (value 6). All plus
                                // Disarm colours every part #e60000 (value 5).
                                if (isAll) {
                                    boolean isArm = temp.contains("Arm");
                                    boolean isDisarm = temp.contains("Disarm");
                                    if (isArm)
                                        setAllValueToView(0, 6);
                                    else if (isDisarm) {
                                        setAllValueToView(0, 5);
                                    }
                                } else if (isPart) {
                                    // In a full report the part digits are searched only in
                                    // satr[1], so digits elsewhere in the report do not count. The
                                    // short-reply branch searches the whole text instead.
                                    boolean isPart1 = satr[1].contains("1");
                                    boolean isPart2 = satr[1].contains("2");
                                    boolean isPart3 = satr[1].contains("3");
                                    boolean isPart4 = satr[1].contains("4");

                                    setAllValueToView(isPart1,
                                            isPart2,
                                            isPart3,
                                            isPart4);
                                }
                            } else if (isUser) {

                                boolean isArm = temp.contains("Arm");
                                boolean isDisarm = temp.contains("Disarm");

                                boolean isUser1 = temp.contains("User1");
                                boolean isUser2 = temp.contains("User2");
                                boolean isUser3 = temp.contains("User3");
                                boolean isUser4 = temp.contains("User4");

                                // Defaults to user 1 when no User1 to User4 text is found. The
                                // first match, checked in order 1 to 4, wins.
                                int user = 1;
                                if (isUser1)
                                    user = 1;
                                else if (isUser2)
                                    user = 2;
                                else if (isUser3)
                                    user = 3;
                                else if (isUser4)
                                    user = 4;

                                // A reply with neither Arm nor Disarm leaves the arm-state label
                                // unchanged.
                                if (isArm)
                                    setValueToView(1, user);
                                else if (isDisarm)
                                    setValueToView(0, user);
                            } else {
                                // A report from neither an Admin nor a User gets a dialog of type
                                // 3; confirming it clears timeOut and finishes the activity. The
                                // dialog does not block, so the remaining fields below are still
                                // parsed and shown.
                                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(DeviceStatusView.this.activity, 3);
                                sweetAlertDialog.setTitleText("")
                                        .setContentText(DeviceStatusView.this.activity.getResources().getString(R.string.next_version))
                                        .setConfirmText(DeviceStatusView.this.activity.getResources().getString(R.string.confirm))
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                timeOut = false;
                                                DeviceStatusView.this.activity.finish();
                                                sDialog.dismiss();
                                            }
                                        })
                                        .show();
                            }


                            // Each field is compared exactly after only leading whitespace is
                            // removed. A value that matches none of the listed texts leaves its
                            // label as it was.
                            satr[2] = RemoveFirstEndSpace(satr[2]);
                            if (satr[2].compareTo("Tel is: Disconnect") == 0) {
                                setTel(0);
                            } else if (satr[2].compareTo("Tel is: Connect") == 0) {
                                setTel(1);
                            }

                            satrTemp2[1] = RemoveFirstEndSpace(satrTemp2[1]);
                            if (satrTemp2[1].compareTo("OFF") == 0) {
                                setAc(0);
                            } else if (satrTemp2[1].compareTo("Low") == 0) {
                                setAc(1);
                            } else if (satrTemp2[1].compareTo("ON") == 0) {
                                setAc(2);
                            }

                            satr[4] = RemoveFirstEndSpace(satr[4]);
                            if (satr[4].compareTo("BAT is: OFF") == 0) {
                                setBat(0);
                            } else if (satr[4].compareTo("BAT is: Low") == 0) {
                                setBat(1);
                            } else if (satr[4].compareTo("BAT is: Full") == 0) {
                                setBat(2);
                            } else if (satr[4].compareTo("BAT is: Empty") == 0) {
                                setBat(3);
                            } else if (satr[4].compareTo("BAT is: Charging") == 0) {
                                setBat(4);
                            }

                            // The text after the colon in satr[5] is split at %, and the part
                            // before it goes to setGsm. For " x: 85%" that part is " 85". A
                            // non-numeric value throws NumberFormatException, which the catch
                            // below logs; the system and speaker fields are then skipped.
                            String[] satrTempGsm = satrTemp[1].split("\\%");
                            setGsm(satrTempGsm[0]);

                            satr[6] = RemoveFirstEndSpace(satr[6]);
                            if (satr[6].compareTo("System is: Normal") == 0) {
                                setSystem(0);
                            } else if (satr[6].compareTo("System is: Trige") == 0) {
                                setSystem(1);
                            }

                            satr[7] = RemoveFirstEndSpace(satr[7]);
                            // For the speaker, Connect maps to 0, the reverse of the telephone
                            // line, where Connect maps to 1.
                            if (satr[7].compareTo("SPK is: Connect") == 0) {
                                setSpeaker(0);
                            } else if (satr[7].compareTo("SPK is: Disconnect") == 0) {
                                setSpeaker(1);
                            }

                        } else {
                            // Short replies are handled only while the request is armed; otherwise
                            // they are dropped. The branches mirror the full report but parse no
                            // other fields.
                            if (timeOut) {
                                timeOut = false;
                                messageAlertCounter.Dismiss();


                                boolean isAdmin = temp.contains("Admin");
                                boolean isUser = temp.contains("User");
                                if (isAdmin) {
                                    boolean isAll = temp.contains("All");
                                    boolean isPart = temp.contains("Part");
                                    if (isAll) {
                                        boolean isArm = temp.contains("Arm");
                                        boolean isDisarm = temp.contains("Disarm");
                                        if (isArm)
                                            setAllValueToView(0, 6);
                                        else if (isDisarm) {
                                            setAllValueToView(0, 5);
                                        }
                                    } else if (isPart) {
                                        // Here the digits are searched in the whole reply, so a
                                        // digit anywhere in it marks that part as present.
                                        boolean isPart1 = temp.contains("1");
                                        boolean isPart2 = temp.contains("2");
                                        boolean isPart3 = temp.contains("3");
                                        boolean isPart4 = temp.contains("4");

                                        setAllValueToView(isPart1,
                                                isPart2,
                                                isPart3,
                                                isPart4);
                                    }
                                } else if (isUser) {

                                    boolean isArm = temp.contains("Arm");
                                    boolean isDisarm = temp.contains("Disarm");

                                    boolean isUser1 = temp.contains("User1");
                                    boolean isUser2 = temp.contains("User2");
                                    boolean isUser3 = temp.contains("User3");
                                    boolean isUser4 = temp.contains("User4");

                                    int user = 1;
                                    if (isUser1)
                                        user = 1;
                                    else if (isUser2)
                                        user = 2;
                                    else if (isUser3)
                                        user = 3;
                                    else if (isUser4)
                                        user = 4;

                                    if (isArm)
                                        setValueToView(1, user);
                                    else if (isDisarm)
                                        setValueToView(0, user);
                                } else {
                                    // An unrecognised short reply gets an error dialog; confirming
                                    // it clears timeOut and finishes the activity.
                                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(DeviceStatusView.this.activity, 3);
                                    sweetAlertDialog.setTitleText("")
                                            .setContentText(DeviceStatusView.this.activity.getResources().getString(R.string.error_message_status))
                                            .setConfirmText(DeviceStatusView.this.activity.getResources().getString(R.string.confirm))
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sDialog) {
                                                    timeOut = false;
                                                    DeviceStatusView.this.activity.finish();
                                                    sDialog.dismiss();
                                                }
                                            })
                                            .show();
                                }

                            }
                        }
                    } catch (Exception e) {
                        // Any error raised inside this block, such as an index, number-format or
                        // null error, is only logged. If it happens before the flag is cleared,
                        // the progress counter stays up and timeOut stays true, so a later reply
                        // can still be accepted.
                        e.printStackTrace();
                    }
                }
            } catch (NullPointerException e) {
                // Only a null outside the inner try reaches here, such as a missing extras bundle
                // or reply string. It closes the counter and shows a dialog whose confirm clears
                // timeOut and finishes the activity.
                messageAlertCounter.Dismiss();
                e.printStackTrace();
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(DeviceStatusView.this.activity, 3);
                sweetAlertDialog.setTitleText("")
                        .setContentText(DeviceStatusView.this.activity.getResources().getString(R.string.the_received_message_is_empty))
                        .setConfirmText(DeviceStatusView.this.activity.getResources().getString(R.string.confirm))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                timeOut = false;
                                DeviceStatusView.this.activity.finish();
                                sDialog.dismiss();
                            }
                        })
                        .show();
            }
        }
    };


    /**
     * Closes the progress counter whenever this screen's sent broadcast arrives. The intent and
     * result code are not examined, so this happens whatever the send result.
     */
    private BroadcastReceiver getmSmsSentDeviceStatusBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            messageAlertCounter.Dismiss();
        }
    };




    /**
     * Clears the seven value labels so they show nothing until a reply fills them.
     */
    private void InitData() {
        tv_label1_5.setText("");
        tv_label2_5.setText("");
        tv_label3_5.setText("");
        tv_label4_5.setText("");
        tv_label5_5.setText("");
        tv_label6_5.setText("");
        tv_label6_5_speaker.setText("");
    }

    private void sendSMS() {

        Random r = new Random();
        codeRequest = r.nextInt(100000);

        // Arms the reply receiver for this request before the SMS goes out.
        timeOut = true;
        SharedPreferencesManager sdpm = SharedPreferencesManager.getInstance(getContext());

        // Both values fall back to empty strings when nothing is stored. With password 1234 the
        // command is *1234*00#; with no password it is **00#.
        String pass = sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "");
        String number = sdpm.getString(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE, "");
        message = "*" + pass + "*00#";
        // The target number is also written to the shared static Constant.DEVICE_NUMBER_SEND_SMS,
        // where other code can read it.
        Constant.DEVICE_NUMBER_SEND_SMS = number;

        // The progress counter opens before sending. The sent broadcast, a reply or the null
        // handler closes it.
        messageAlertCounter.Progress(getContext());

        SmsManager smsManager = new SmsManager(activity);
        // This action matches the filter registered for getmSmsSentDeviceStatusBroadcastReceiver,
        // which is how this screen learns that the send was reported.
        smsManager.setKEY_BROADCAST("SMS_SENT_DEVICE_STATUS");
        smsManager.sendSMS(number, message);

    }


    /**
     * Shows one user's state in the arm-state label. Status 0 writes the user number in #e60000;
     * any other status writes it with a leading dash in #009900, so setValueToView(1, 3) shows -3.
     */
    private void setValueToView(int status, int user) {

        if (status == 0) {
            String text2 = "<font color=#e60000>  " + String.valueOf(user) + "</font>";
            tv_label5_5.setText(Html.fromHtml(text2), TextView.BufferType.NORMAL);
        } else {
            String text3 = "<font color=#009900>   -" + String.valueOf(user) + "</font>";
            tv_label5_5.setText(Html.fromHtml(text3), TextView.BufferType.NORMAL);
        }
    }

    /**
     * Writes preset part patterns to the arm-state label. Only status 0 draws anything, and value
     * picks which of parts 1 to 4 appear in #e60000 and which in #009900. Values outside 1 to 11
     * leave the label unchanged. For the language codes fa and ar, the digit strings are used as
     * written; for any other language, each run of digits goes through General.toEnglishNumber
     * first. The receiver only passes values 5 and 6.
     */
    private void setAllValueToView(int status, int value) {

        String dir = sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);


        if (status == 0) {
            // Value 1 shows part 1 in #e60000 and parts 2 to 4 in #009900. Values 2 to 4 move the
            // single #e60000 part to part 2, 3 or 4 in turn.
            if (value == 1) {
                String text;
                if (dir.equals("fa") || dir.equals("ar")) {
                    text = "<font color=#e60000>۱</font>"
                            + "<font color=#009900>۲,۳,۴</font>";
                } else {
                    text = "<font color=#e60000> " + General.toEnglishNumber("۱") + "</font>"
                            + "<font color=#009900>"
                            + General.toEnglishNumber(",۲,۳,۴") + "</font>";
                }
                tv_label5_5.setText(Html.fromHtml(text), TextView.BufferType.SPANNABLE);
            } else if (value == 2) {

                String text2;

                if (dir.equals("fa") || dir.equals("ar")) {
                    text2 = "<font color=#009900>۱</font>"
                            + "<font color=#e60000>,۲</font>"
                            + "<font color=#009900>,۳,۴</font>";
                } else {
                    text2 = "<font color=#009900> " + General.toEnglishNumber("۱ ") + "</font>"
                            + "<font color=#e60000> "
                            + General.toEnglishNumber(",۲") + "</font>"
                            + "<font color=#009900> "
                            + General.toEnglishNumber(",۳,۴ ") + "</font>";
                }

                tv_label5_5.setText(Html.fromHtml(text2), TextView.BufferType.SPANNABLE);
            } else if (value == 3) {

                String text3;
                if (dir.equals("fa") || dir.equals("ar")) {
                    text3 = "<font color=#009900>۱,۲</font>"
                            + "<font color=#e60000>,۳</font>"
                            + "<font color=#009900>,۴</font>";
                } else {
                    text3 = "<font color=#009900>" + General.toEnglishNumber("۱,۲") + "</font>"
                            + "<font color=#e60000> "
                            + General.toEnglishNumber(",۳") + " </font>"
                            + "<font color=#009900>"
                            + General.toEnglishNumber(",۴")
                            + " </font>";
                }


                tv_label5_5.setText(Html.fromHtml(text3), TextView.BufferType.SPANNABLE);
            } else if (value == 4) {

                String text4;

                if (dir.equals("fa") || dir.equals("ar")) {
                    text4 = "<font color=#009900>۱,۲,۳</font>"
                            + "<font color=#e60000>,۴</font>";
                } else {
                    text4 = "<font color=#009900> " + General.toEnglishNumber("۱,۲,۳") + "</font>"
                            + "<font color=#e60000> "
                            + General.toEnglishNumber(",۴") + "</font>";
                }
                tv_label5_5.setText(Html.fromHtml(text4), TextView.BufferType.SPANNABLE);
            } else if (value == 5) {

                String text5;

                if (dir.equals("fa") || dir.equals("ar")) {
                    text5 = "<font color=#e60000>۱,۲,۳,۴</font>";
                } else {
                    text5 = "<font color=#e60000> "
                            + General.toEnglishNumber("۱,۲,۳,۴") + "</font>";
                }
                tv_label5_5.setText(Html.fromHtml(text5), TextView.BufferType.SPANNABLE);
            } else if (value == 6) {

                String text6;

                if (dir.equals("fa") || dir.equals("ar")) {
                    text6 = "<font color=#009900>۱,۲,۳,۴</font>";
                } else {
                    text6 = "<font color=#009900>"
                            + General.toEnglishNumber("۱,۲,۳,۴")
                            + "</font>";
                }
                tv_label5_5.setText(Html.fromHtml(text6), TextView.BufferType.SPANNABLE);
            } else if (value == 7) {
                String text7;

                if (dir.equals("fa") || dir.equals("ar")) {
                    text7 = "<font color=#e60000>۱,۲</font> "
                            + "<font color=#009900>,۳</font> "
                            + "<font color=#e60000>,۴</font>";
                } else {
                    text7 = "<font color=#e60000>" + General.toEnglishNumber("۱,۲")
                            + "</font> <font color=#009900>"
                            + General.toEnglishNumber(",۳") + "</font> "
                            + "<font color=#e60000>"
                            + General.toEnglishNumber(",۴")
                            + "</font>";
                }
                tv_label5_5.setText(Html.fromHtml(text7), TextView.BufferType.SPANNABLE);

            } else if (value == 8) {

                String text8;

                if (dir.equals("fa") || dir.equals("ar")) {
                    text8 = "<font color=#e60000>۱,۲</font> "
                            + "<font color=#009900>,۳,۴</font>";
                } else {
                    text8 = "<font color=#e60000>" + General.toEnglishNumber("۱,۲")
                            + "</font> <font color=#009900>"
                            + General.toEnglishNumber(",۳,۴") + "</font>";
                }
                tv_label5_5.setText(Html.fromHtml(text8), TextView.BufferType.SPANNABLE);

            } else if (value == 9) {

                String text9;

                if (dir.equals("fa") || dir.equals("ar")) {
                    text9 = "<font color=#009900>۱,۲</font> "
                            + "<font color=#e60000>,۳,۴</font>";
                } else {
                    text9 = "<font color=#009900>" + General.toEnglishNumber("۱,۲")
                            + "</font> <font color=#e60000>"
                            + General.toEnglishNumber(",۳,۴") + "</font>";
                }
                tv_label5_5.setText(Html.fromHtml(text9), TextView.BufferType.SPANNABLE);

            } else if (value == 10) {

                String text10;

                if (dir.equals("fa") || dir.equals("ar")) {
                    text10 = "<font color=#e60000>۱,</font> "
                            + "<font color=#009900>۲,۳,۴</font>";
                } else {
                    text10 = "<font color=#e60000>" + General.toEnglishNumber("۱,")
                            + "</font> <font color=#009900>"
                            + General.toEnglishNumber("۲,۳,۴") + "</font>";
                }
                tv_label5_5.setText(Html.fromHtml(text10), TextView.BufferType.SPANNABLE);

            } else if (value == 11) {

                String text11;

                if (dir.equals("fa") || dir.equals("ar")) {
                    text11 = "<font color=#e60000>۱,۲,۳</font> "
                            + "<font color=#009900>,۴</font>";
                } else {
                    text11 = "<font color=#e60000>" + General.toEnglishNumber("۱,۲,۳")
                            + "</font> <font color=#009900>"
                            + General.toEnglishNumber(",۴") + "</font>";
                }
                tv_label5_5.setText(Html.fromHtml(text11), TextView.BufferType.SPANNABLE);
            }

        }
    }

    /**
     * Colours each of parts 1 to 4 by its flag: #009900 when present, #e60000 when absent. #000000
     * commas separate the parts, which are always shown in order 1 to 4. With only isPart1 and
     * isPart3 true, the label reads 1,2,3,4 with 1 and 3 in #009900 and 2 and 4 in #e60000. Unlike
     * the int overload, every digit goes through General.toEnglishNumber whatever the language.
     */
    private void setAllValueToView(boolean isPart1, boolean isPart2, boolean isPart3, boolean isPart4) {

        String textPart1 = "<font color=#009900>" + General.toEnglishNumber("۱") + "</font>"
                + "<font color=#000000>,</font>";
        String textPart2 = "<font color=#009900>" + General.toEnglishNumber("۲") + "</font>"
                + "<font color=#000000>,</font>";
        String textPart3 = "<font color=#009900>" + General.toEnglishNumber("۳") + "</font>"
                + "<font color=#000000>,</font>";
        String textPart4 = "<font color=#009900>" + General.toEnglishNumber("۴") + "</font>";
        String end;

        // Part 1's piece starts end, so the later pieces can be added with +=; part 4 has no
        // trailing comma.
        if (!isPart1) {
            end = "<font color=#e60000>" + General.toEnglishNumber("۱") + "</font>"
                    + "<font color=#000000>,</font>";
        } else {
            end = textPart1;
        }

        if (!isPart2) {
            end += "<font color=#e60000>" + General.toEnglishNumber("۲") + "</font>"
                    + "<font color=#000000>,</font>";
        } else {
            end += textPart2;
        }

        if (!isPart3) {
            end += "<font color=#e60000>" + General.toEnglishNumber("۳") + "</font>"
                    + "<font color=#000000>,</font>";
        } else {
            end += textPart3;
        }

        if (!isPart4) {
            end += "<font color=#e60000>" + General.toEnglishNumber("۴") + "</font>";
        } else {
            end += textPart4;
        }
        tv_label5_5.setText(Html.fromHtml(end), TextView.BufferType.SPANNABLE);
    }

    /**
     * 0 shows the off string in #e60000 and 1 shows the on string in #009900. Any other value
     * leaves tel_temp empty, which clears the label.
     */
    private void setTel(int tel) {
        String tel_temp = "";
        if (tel == 0) {
            tel_temp = "<font color=#e60000>" + activity.getResources().getString(R.string.off) + "</font>";
        } else if (tel == 1) {
            tel_temp = "<font color=#009900>" + activity.getResources().getString(R.string.on) + "</font>";
        }
        tv_label3_5.setText(Html.fromHtml(tel_temp), TextView.BufferType.SPANNABLE);
    }

    /**
     * 0 shows off in #e60000, 1 shows low in #E65100 and 2 shows on in #009900. Any other value
     * clears the label.
     */
    private void setAc(int ac) {
        String ac_temp = "";
        if (ac == 0) {
            ac_temp = "<font color=#e60000>" + activity.getResources().getString(R.string.off) + "</font>";
        } else if (ac == 1) {
            ac_temp = "<font color=#E65100>" + activity.getResources().getString(R.string.low) + "</font>";
        } else if (ac == 2) {
            ac_temp = "<font color=#009900>" + activity.getResources().getString(R.string.on) + "</font>";
        }
        tv_label1_5.setText(Html.fromHtml(ac_temp), TextView.BufferType.SPANNABLE);
    }

    /**
     * 0 (off) and 3 (empty) use #e60000, 1 (low) uses #E65100, and 2 (full) and 4 (charging) use
     * #009900. Any other value clears the label.
     */
    private void setBat(int bat) {
        String bat_temp = "";
        if (bat == 0) {
            bat_temp = "<font color=#e60000>" + activity.getResources().getString(R.string.off) + "</font>";
        } else if (bat == 1) {
            bat_temp = "<font color=#E65100>" + activity.getResources().getString(R.string.low) + "</font>";
        } else if (bat == 2) {
            bat_temp = "<font color=#009900>" + activity.getResources().getString(R.string.full) + "</font>";
        } else if (bat == 3) {
            bat_temp = "<font color=#e60000>" + activity.getResources().getString(R.string.empty) + "</font>";
        } else if (bat == 4) {
            bat_temp = "<font color=#009900>" + activity.getResources().getString(R.string.charge) + "</font>";
        }
        tv_label2_5.setText(Html.fromHtml(bat_temp), TextView.BufferType.SPANNABLE);
    }

    /**
     * The number is compared after trimming, but the untrimmed text is displayed with a % sign. 70
     * and above is #009900 and below is #e60000, so " 85" shows as 85% in #009900. A non-integer
     * throws NumberFormatException to the caller.
     */
    private void setGsm(String gsm) {
        String gsm_temp = "";
        if (Integer.valueOf(gsm.trim()) >= 70) {
            gsm_temp = "<font color=#009900>" + gsm + "%</font>";
        } else {
            gsm_temp = "<font color=#e60000>" + gsm + "%</font>";
        }
        tv_label4_5.setText(Html.fromHtml(gsm_temp), TextView.BufferType.SPANNABLE);
        tv_label4_5.setText(tv_label4_5.getText());
    }

    /**
     * 0 shows normal in #009900 and 1 shows triggered in #e60000. Any other value clears the
     * label.
     */
    private void setSystem(int system) {
        String system_temp = "";
        if (system == 0) {
            system_temp = "<font color=#009900>" + activity.getResources().getString(R.string.normal) + "</font>";
        } else if (system == 1) {
            system_temp = "<font color=#e60000>" + activity.getResources().getString(R.string.triggered) + "</font>";
        }
        tv_label6_5.setText(Html.fromHtml(system_temp), TextView.BufferType.SPANNABLE);
    }

    /**
     * 0 shows connect in #009900 and 1 shows disconnect in #e60000. Any other value clears the
     * label.
     */
    private void setSpeaker(int speaker) {
        String speaker_temp = "";
        if (speaker == 0) {
            speaker_temp = "<font color=#009900>" + activity.getResources().getString(R.string.connect) + "</font>";
        } else if (speaker == 1) {
            speaker_temp = "<font color=#e60000>" + activity.getResources().getString(R.string.disconnect) + "</font>";
        }
        tv_label6_5_speaker.setText(Html.fromHtml(speaker_temp), TextView.BufferType.SPANNABLE);
    }

    /**
     * Reads the NEW_NEWS flag only when the constructor calls this. A set flag shows the
     * new-message text and the new_news icon; otherwise the label is hidden with GONE and the
     * plain icon is used.
     */
    private void initiNews() {

        if (sdpm.getBoolean(SharedPreferencesManager.Key.NEW_NEWS)) {
            tv_message.setText(activity.getResources().getString(R.string.new_message));
            tv_message.setVisibility(VISIBLE);
            img_message.setImageResource(R.drawable.new_news);
        } else {
            tv_message.setText("");
            tv_message.setVisibility(GONE);
            img_message.setImageResource(R.drawable.news);
        }
    }

    /**
     * Sizes and places img_logo with LinearLayout params, using a scale unit b = (widthPixels +
     * heightPixels + xdpi) / 100. The (int) cast applies to b before the multiplication. For 1080
     * by 1920 at xdpi 420, b is 34.2, so width is 34 * 15 = 510, height is 153.9 cast to 153, the
     * left margin is 34 and the top margin is 34 * 5 = 170. Errors while setting the params are
     * only logged.
     */
    public void setSizeImage(Activity activity, ImageView img_logo, ImageView img_tel) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        double x = Math.pow(metrics.widthPixels / metrics.xdpi, 2);
        double y = Math.pow(metrics.heightPixels / metrics.ydpi, 2);

        float a = metrics.widthPixels + metrics.heightPixels + metrics.xdpi;
        float b = a / 100.0f;


        int width = (int) b * 15;
        float height = b * 4.5f;

        int left = (int) b;
        int top = (int) b * 5;

        try {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    width, (int) height);

            lp.setMargins(left, top, 0, 0);
            img_logo.setLayoutParams(lp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes leading whitespace only, so " Tel is: Connect" becomes "Tel is: Connect". Trailing
     * spaces stay, so a field that ends in a space will not equal the exact texts compared in the
     * receiver.
     */
    private String RemoveFirstEndSpace(String str) {
        return str.replaceAll("^\\s+", "");
    }
}
