/*
 * Shows a form for adding or editing a device, with linked spinners for its type, user role, SIM
 * type and operator, and checks the device's SMS reply before saving. Tapping confirm draws a
 * random request code, sets timeOut and hands the field values to the presenter. The two local
 * broadcast receivers then act only on the first reply or send-failure broadcast that arrives
 * while timeOut is set. The reply is checked against the chosen model, its version is parsed into
 * ver and verCode, the category is stored in Constant and shared preferences, and the presenter's
 * insert runs when the reported role matches the selected one. When Constant.ADD_NEW_UPDATE is
 * "update", stored device values prefill the form, and one-shot flags keep the spinner listeners
 * from overwriting them on their first runs.
 */
package ir.pelrezo.f9.ui.addNewDevice;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.device.Device;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.main.MainActivity;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Dialog;
import ir.pelrezo.f9.utility.General;
import ir.pelrezo.f9.utility.Page;
import ir.pelrezo.f9.utility.Permission;
import ir.pelrezo.f9.utility.Split;
import ir.pelrezo.f9.utility.StatusBarConfig;

import java.util.Random;

import javax.annotation.Nonnull;

/**
 * Created in code from an Activity. setAddNewDevicePresenter must be called before the confirm
 * button is tapped or a broadcast arrives, because both paths call the presenter with no null
 * check.
 */
public class AddNewDeviceView extends FrameLayout {

    private View view;

    @BindView(R.id.btn_ok_add_new_device)
    Button btn_ok_first_page;

    @BindView(R.id.et_device_name)
    EditText et_device_name;
    @BindView(R.id.et_device_password)
    EditText et_device_password;
    @BindView(R.id.img_main_on_top)
    ImageView img_main_on_top;

    @BindView(R.id.et_sim_number)
    EditText et_sim_number;
    @BindView(R.id.sp_user_type)
    Spinner sp_user_type;
    @BindView(R.id.sp_device_type)
    Spinner sp_device_type;
    @BindView(R.id.tv_add_new_device_page_app_version)
    TextView tv_app_version;
    @BindView(R.id.sp_sim_type)
    Spinner sp_sim_type;
    @BindView(R.id.sp_operator_type)
    Spinner sp_operator_type;
    @BindView(R.id.et_template_charge_request)
    EditText et_template_charge_request;
    @BindView(R.id.linear_operator)
    RelativeLayout linear_operator;
    @BindView(R.id.linear_template_charge)
    RelativeLayout linear_template_charge;
    @BindView(R.id.linear_type_sim)
    RelativeLayout linear_type_sim;
    @BindView(R.id.img_add_device_back)
    ImageView img_back;

    /**
     * True from a confirm tap until the first reply or sent broadcast is handled. Both receivers
     * clear it at once, so later broadcasts for the same request are ignored.
     */
    private boolean timeOut=false;
    /**
     * Holds the adapter most recently built by InitSpinnerAdapter, whichever spinner it went to.
     */
    ArrayAdapter<String> dataAdapter;

    private Activity activity;
    /**
     * Index chosen in the device-type spinner: 0, 1 or 2, which the receiver maps to F9U, F10 and
     * G6.
     */
    private int deviceType;
    /**
     * Selected row of the user-type spinner. For a G6 device it is replaced by 10 for the first
     * row and 20 for any other, matching the stored userType values that updateDevice reads back.
     */
    private int userType;
    /**
     * One-shot flag shared by the user-type and sim-type listeners. The first of them to run after
     * it is set clears it instead of resetting the SIM or operator selection.
     */
    private boolean update = false;
    /**
     * Lets setTemplateChargeDefault restore the stored template only on its first call in update
     * mode.
     */
    private boolean template = true;
    /**
     * Lets the device-type listener refill the form from the database only on its first run in
     * update mode.
     */
    private boolean _edit = true;
    /**
     * Lets the user-type listener restore the stored SIM type only once in update mode.
     */
    private boolean _SimType = true;
    /**
     * Stored device loaded in update mode; several listeners read it, so it must be set whenever
     * ADD_NEW_UPDATE is "update".
     */
    private Device deviceupdate;
    private int simType;
    private int operatorType;
    private SharedPreferencesManager sdpm;

    private AddNewDevicePresenter addNewDevicePresenter;
    /**
     * Version text and numeric version code filled in by getNewVersion or getOldVersion, or set to
     * "" and 0, before insert passes them on.
     */
    private String ver;
    private int verCode;
    /**
     * Drawn fresh on every confirm tap, from 0 to 99999, and passed to every Dialog.show for that
     * request.
     */
    private int codeRequest;

    public AddNewDeviceView(@Nonnull Activity activity) {
        super(activity);
        userType = 0;
        simType = 0;
        operatorType = 0;
        this.activity=activity;

        // The layout must be inflated and bound before any field is touched, since every view
        // below comes from ButterKnife binding.
        view = inflate(activity, R.layout.activity_add_new_device, this);
        new StatusBarConfig(activity).setColorStatusBar(R.color.background_edittex_dark);
        ButterKnife.bind(view);

        Typeface tf=Typeface.createFromAsset(activity.getAssets(),"fonts/IRANSansMobile_FaNum.ttf");
        this.sdpm = SharedPreferencesManager.getInstance(this.getContext());
        // Latin-script languages en and zh get a different font asset; every other language keeps
        // the first one.
        if(sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en")||
                sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")){
            tf=Typeface.createFromAsset(getContext().getAssets(),"fonts/aleo_regular.otf");
        }
        et_device_name.setTypeface(tf);
        et_device_password.setTypeface(tf);
        et_sim_number.setTypeface(tf);
        et_template_charge_request.setTypeface(tf);

        General.setSizeImageTop(activity, img_main_on_top, img_back);// for size images in top

        Page.setPageNameClass(Page.PageNameClass.DevicesListener);
        // The receiver fields are instance initializers, so they are already built when the
        // constructor body registers them here.
        LocalBroadcastManager.getInstance(activity).registerReceiver(getmRegistrationBroadcastReceiver, new IntentFilter("SMS_RECIVER_ADD_NEW_DEVICE"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(getmSmsSentBroadcastReceiver, new IntentFilter("SMS_SENT_ADD_NEW_DEVICE"));
        // Marked now so the first onAttachedToWindow does not register the same receivers a second
        // time. The field initializer for isRegistered runs before this body, so this value
        // sticks.
        isRegistered = true;

        // Adapters must exist before listeners are attached and before updateDevice selects rows
        // by index.
        InitSpinner();// init for  sp (spinner)
        ListenerSpinner();//  اکشن اسپینر
        // Prefills the form in update mode after the listeners are set, so the one-shot flags
        // guard the selections it makes.
        updateDevice();

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back starts MainActivity with an extra naming this view, not just
                // finishing the current activity.
                Intent intent =new Intent(activity,MainActivity.class);
                intent.putExtra("back","AddNewDeviceView");
                activity.startActivity(intent);
            }
        });

        btn_ok_first_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Permission per = new Permission(activity);
                Constant.TASK_STOP=true;

                Boolean per_state = per.Ispermission();
                Boolean timeSendSMS = false;
                // On SDK levels up to TIRAMISU the block always runs. Above it, the block runs
                // only when Ispermission returns true.
                if (per_state||(Build.VERSION.SDK_INT<Build.VERSION_CODES.M)||Build.VERSION.SDK_INT<=Build.VERSION_CODES.TIRAMISU) {

                     // A new code and a set timeOut mark a fresh pending request before the
                     // presenter is asked to send it.
                     codeRequest = new Random().nextInt(100000);
                     timeOut = true;
                    try {
                        if (per_state) {

                            addNewDevicePresenter.setData(
                                    deviceType,
                                    userType,
                                    simType,
                                    operatorType,
                                    et_device_name.getText().toString(),
                                    et_sim_number.getText().toString(),
                                    et_device_password.getText().toString(),
                                    et_template_charge_request.getText().toString());

                        } else {

                            // Without the permission a toast is shown but timeOut stays set, so a
                            // later broadcast would still be handled.
                            Toast.makeText(activity, activity.getResources().getString(R.string.app_need_to_sms_permission), Toast.LENGTH_LONG).show();

                        }
                    } catch (SecurityException s) {
                    }
                }
            }
        });



    }

    private void updateDevice() {

        // Update mode loads the device named in Constant.ADD_NEW_NAME_DEVICE. fetchDevice must
        // return a device, or the reads below fail.
        if (Constant.ADD_NEW_UPDATE == "update") {
            update = true;
            deviceupdate = DataBase.deviceDao.fetchDevice(Constant.ADD_NEW_NAME_DEVICE);
            et_device_name.setText(deviceupdate.nameDevice.toString());
            et_sim_number.setText(deviceupdate.numberSim);
            et_device_password.setText(deviceupdate.passwordDevice);

           // Stored userType 10 or 20 marks a G6 device: 10 selects the first G6 role and 20 the
           // second. Other values are used directly as the user spinner index.
           if(deviceupdate.userType==10){
                sp_device_type.setSelection(2);
                sp_user_type.setSelection(0);
            }else if(deviceupdate.userType==20) {
               sp_device_type.setSelection(2);
               sp_user_type.setSelection(1);
           }else {
            if (deviceupdate.versionCode > 0 && deviceupdate.version.contains("V")) {
                sp_device_type.setSelection(1);//F10
            } else if (deviceupdate.versionCode > 0 && deviceupdate.version.contains("U")) {
                sp_device_type.setSelection(0);//F9U
            } else if (deviceupdate.versionCode > 0) {
                sp_device_type.setSelection(1);
            } else {
                sp_device_type.setSelection(0);
            }
            sp_user_type.setSelection(deviceupdate.userType);
           }
            sp_operator_type.setSelection(deviceupdate.operator);
            et_template_charge_request.setText(deviceupdate.templateCharge);
            sp_sim_type.setSelection(deviceupdate.simType);
        }
    }

    private boolean isRegistered = false;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isRegistered) {
            LocalBroadcastManager.getInstance(activity).registerReceiver(getmRegistrationBroadcastReceiver, new IntentFilter("SMS_RECIVER_ADD_NEW_DEVICE"));
            LocalBroadcastManager.getInstance(activity).registerReceiver(getmSmsSentBroadcastReceiver, new IntentFilter("SMS_SENT_ADD_NEW_DEVICE"));
            isRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops replies from reaching a view that is no longer shown; the
        // cleared flag lets the next attach register again.
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmRegistrationBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmSmsSentBroadcastReceiver);
        isRegistered = false;
        super.onDetachedFromWindow();
    }

    public void setAddNewDevicePresenter(AddNewDevicePresenter addNewDevicePresenter) {
        this.addNewDevicePresenter = addNewDevicePresenter;
    }

    /**
     * Handles the device's reply. Only the first broadcast after a confirm tap is processed. The
     * last piece of the text after splitting on "Ver" carries the model letter, for example ":U"
     * for F9U or ":V" for F10.
     */
    BroadcastReceiver getmRegistrationBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Split split = new Split();
            String dataSplit[] = split.splitToArray(intent, "SMS_RECIVER_ADD_NEW_DEVICE");
            String data = split.splitToString(intent, "SMS_RECIVER_ADD_NEW_DEVICE");
              // When "Ver" is absent, split returns the whole text as its only element, so
              // dataVer[dataVer.length - 1] is the whole message.
              String dataVer[] = data.split("Ver");
             boolean gsm = data.contains("GSM Dialer");
             boolean admin = data.contains("Admin");
             boolean charge = data.contains("Charge Request Patern");
             boolean bad = data.contains("Invalid instruction");
             boolean wrong = data.contains("Wrong code.");
             boolean user = data.contains("User");

                     if(timeOut){
                      timeOut = false;
                     // An exact match with Constant.SEND_SMS is reported as a wrong SIM number.
                     // Checks run in this order, so an "Invalid instruction" reply is tested
                     // before "Wrong code.".
                     if(data.compareTo(Constant.SEND_SMS)==0){
                     timeOut = false;

                     addNewDevicePresenter.dismiss();
                     Dialog.show(activity, activity.getResources().getString(R.string.sim_card_number_device_incorrec), Toast.LENGTH_LONG, codeRequest);

                     }else if(bad){
                     addNewDevicePresenter.dismiss();
                     Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), Toast.LENGTH_LONG, codeRequest);

                     }else if(wrong){
                     addNewDevicePresenter.dismiss();
                     Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_same_not_password_with_selected_user), Toast.LENGTH_LONG, codeRequest);


                     }else {
                         // From here on the reply is accepted as coming from a device, and the
                         // model it reports is checked against the selected deviceType.
                         boolean versionF9U = dataVer[dataVer.length - 1 ].contains(":U");
                         boolean versionF10 = dataVer[dataVer.length - 1 ].contains(":V");

                         // An F9U selection is rejected when the reply reports F10 or contains
                         // "GSM Dialer". The message differs between update and add mode, and
                         // returning leaves ver and the category untouched.
                         if (deviceType == 0) {
                             if (versionF10) {
                                 //  check f10 or f9U
                                 addNewDevicePresenter.dismiss();
                                 if (Constant.ADD_NEW_UPDATE == "update") {
                                     Dialog.show(activity, activity.getResources().getString(R.string.your_device_model_is_f10_you_cannot_change_to_F9), Toast.LENGTH_LONG, codeRequest);
                                 } else {
                                     Dialog.show(activity, activity.getResources().getString(R.string.your_device_model_is_f10_you_cannot_select_to_F9), Toast.LENGTH_LONG, codeRequest);
                                 }
                                 return;
                             }else if (gsm) {
                                 //  check G6 or f9U
                                 addNewDevicePresenter.dismiss();
                                 if (Constant.ADD_NEW_UPDATE == "update") {
                                     Dialog.show(activity, activity.getResources().getString(R.string.your_device_model_is_g6_you_cannot_change_to_F9), Toast.LENGTH_LONG, codeRequest);
                                 } else {
                                     Dialog.show(activity, activity.getResources().getString(R.string.your_device_model_is_g6_you_cannot_select_to_F9), Toast.LENGTH_LONG, codeRequest);
                                 }
                                 return;
                             }
                         }
                         // An F10 selection is rejected in the same way when the reply reports F9U
                         // or contains "GSM Dialer".
                         if (deviceType == 1) {
                             if (versionF9U) {
                                 //  check f9 or f10
                                 addNewDevicePresenter.dismiss();
                                 if (Constant.ADD_NEW_UPDATE == "update") {
                                     Dialog.show(activity, activity.getResources().getString(R.string.your_device_model_is_f9_you_cannot_change_to_F10), Toast.LENGTH_LONG, codeRequest);
                                 } else {
                                     Dialog.show(activity, activity.getResources().getString(R.string.your_device_model_is_f9_you_cannot_select_to_F10), Toast.LENGTH_LONG, codeRequest);
                                 }return;
                             }else if (gsm) {
                                  //  check G6 or f10
                                 addNewDevicePresenter.dismiss();
                                 if (Constant.ADD_NEW_UPDATE == "update") {
                                     Dialog.show(activity, activity.getResources().getString(R.string.your_device_model_is_G6_you_cannot_change_to_F10), Toast.LENGTH_LONG, codeRequest);
                                 } else {
                                     Dialog.show(activity, activity.getResources().getString(R.string.your_device_model_is_G6_you_cannot_select_to_F10), Toast.LENGTH_LONG, codeRequest);
                                 }
                                 return;
                             }
                         }

                         // A G6 selection always returns inside this block, so the user-type
                         // parsing below runs only for F9U and F10.
                         if(deviceType == 2){//g6user
                             //userType   10-owner 20-admin
                             addNewDevicePresenter.dismiss();// stop progress panel

                             // A GSM reply is inserted at once with version code 0 and empty
                             // version, and G6 is stored as both the current and the update
                             // category.
                             if(gsm){
                                  ver="";
                                 verCode=0;
                                 addNewDevicePresenter.insert(verCode,ver);
                                 Constant.CATEGORY="G6";
                                 Constant.UPDATE_CATEGORY ="G6";
                                 sdpm.put(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE, "G6");
                                 sdpm.put(SharedPreferencesManager.Key.DEVICE_CATEGORY, "G6");
                                 return;
                             }else {
                                 if (dataVer[dataVer.length - 1 ].contains(":U")) {
                                     //  check F9U or g6
                                    Dialog.show(activity, activity.getResources().getString(R.string.your_device_model_is_f9_you_cannot_change_to_G6), Toast.LENGTH_LONG, codeRequest);
                                 } else if (dataVer[dataVer.length - 1 ].contains(":V")) {
                                    //  check F10 or g6
                                     Dialog.show(activity, activity.getResources().getString(R.string.your_device_model_is_F10_you_cannot_change_to_G6), Toast.LENGTH_LONG, codeRequest);
                                 }
                                 // Shown after any model-specific message as well, so a non-GSM
                                 // reply to a G6 selection ends with this generic error even when
                                 // one of the two messages above was shown.
                                 Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), Toast.LENGTH_LONG, codeRequest);
                                 return;
                             }



                         } else {

                             // In update mode UPDATE_CATEGORY is chosen first and then copied into
                             // CATEGORY, so getNewVersion still sees the previous CATEGORY while
                             // it runs.
                             if (Constant.ADD_NEW_UPDATE == "update") {
                                 if (versionF9U) {
                                     //  check f10 or f9U
                                     Constant.UPDATE_CATEGORY = "F9";
                                     getNewVersion(data);
                                 } else if (versionF10) {
                                     //  check f10 or f9U
                                     Constant.UPDATE_CATEGORY = "F10";
                                     getNewVersion(data);
                                 } else if ((dataVer[dataVer.length - 1 ].length() > 5) && (dataVer[dataVer.length - 1 ].substring(0, 1).compareTo(":") == 0)) {
                                     Constant.UPDATE_CATEGORY = "F10";
                                     getOldVersion(dataVer);
                                 } else {
                                     Constant.UPDATE_CATEGORY = "F9";
                                     ver = "";
                                     verCode = 0;
                                 }
                                 Constant.CATEGORY = Constant.UPDATE_CATEGORY;// for update
                                 sdpm.put(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE, Constant.CATEGORY);
                                 sdpm.put(SharedPreferencesManager.Key.DEVICE_CATEGORY, Constant.CATEGORY);

                             } else {
                                 if (versionF9U) {
                                     //  check F9U or f10
                                     Constant.CATEGORY = "F9";
                                     getNewVersion(data);
                                 } else if (versionF10) {
                                     //  check F10 or f9u
                                     Constant.CATEGORY = "F10";
                                     getNewVersion(data);
                                 } else if ((dataVer[dataVer.length - 1 ].length() > 5) && (dataVer[dataVer.length - 1 ].substring(0, 1).compareTo(":") == 0)) {
                                     Constant.CATEGORY = "F10";
                                     getOldVersion(dataVer);
                                 } else {
                                     Constant.CATEGORY = "F9";
                                     ver = "";
                                     verCode = 0;
                                 }
                                 sdpm.put(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE, Constant.CATEGORY);
                                 sdpm.put(SharedPreferencesManager.Key.DEVICE_CATEGORY, Constant.CATEGORY);
                             }
                         }

                             // The second element of the split reply is parsed as the device's
                             // user-role index. Non-numeric text throws NumberFormatException
                             // here.
                             int userTypeDevice = Integer.valueOf(dataSplit[1]);
                         String[] equalVersion = dataSplit[0].split("\\.");


                         // The progress panel is closed before the role check, so each branch
                         // below only needs to insert or show a message.
                         addNewDevicePresenter.dismiss();

                         // A reply containing "Admin" or "Charge Request Patern" is accepted only
                         // when the first user role (index 0) was selected.
                         if (admin || charge) {
                             if (userType == 0) {
                                 addNewDevicePresenter.insert(verCode, ver);
                             }else {

                                 Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_same_not_password_with_selected_user), Toast.LENGTH_LONG, codeRequest);
                             }
                         }else {
                             if (user) {

                                 // Roles 0 to 5 must equal the selected userType to be inserted. A
                                 // reported role outside that range shows nothing, and the panel
                                 // is already dismissed.
                                 if (userTypeDevice == 0 || userTypeDevice == 1 || userTypeDevice == 2 || userTypeDevice == 3 || userTypeDevice == 4 || userTypeDevice == 5) {
                                     if (userTypeDevice == userType) {
                                         addNewDevicePresenter.insert(verCode, ver);
                                     } else {
                                         Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_same_not_password_with_selected_user), Toast.LENGTH_LONG, codeRequest);
                                     }
                                 }
                             }else {
                                 Dialog.show(activity, activity.getResources().getString(R.string.error_message), Toast.LENGTH_LONG, codeRequest);
                             }
                         }
                     }
            }
        }
    };

    /**
     * Any send-status broadcast that arrives while a request is pending is treated as a failed
     * send: it clears timeOut and shows the not-sent message.
     */
    private BroadcastReceiver getmSmsSentBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (timeOut) {
                timeOut = false;
                addNewDevicePresenter.dismiss();
                Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_not_send_sms), Toast.LENGTH_LONG,codeRequest);
            }
        }
    };

    /**
     * Each spinner gets its string-array adapter. The device-type spinner is filled last, and its
     * listener replaces the user-type adapter again when it fires.
     */
    private void InitSpinner() {// for load items in sp
        InitSpinnerAdapter(R.array.list_user_type, sp_user_type);
        InitSpinnerAdapter(R.array.list_sim_type, sp_sim_type);
        InitSpinnerAdapter(R.array.list_oprator, sp_operator_type);
        InitSpinnerAdapter(R.array.list_device_type, sp_device_type);
    }

    private void ListenerSpinner() {
        sp_device_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                //position:0->F9U  1->F10  2->G6
                deviceType = position;
                // Changing the model resets the role to the first row and the SIM type to row 1
                // before the role list is rebuilt for G6 or the other models.
                sp_user_type.setSelection(0);
                sp_sim_type.setSelection(1);

                if (position == 2) {//g6user
                    // G6 has its own role list, and the user-type listener maps its rows to 10 and
                    // 20.
                    InitSpinnerAdapter(R.array.list_g6_user_type, sp_user_type);
                } else {
                    InitSpinnerAdapter(R.array.list_user_type, sp_user_type);
                }
                try {
                    // On the first run in update mode this repeats the prefill from updateDevice,
                    // so the stored values win over the resets just above. Any exception here is
                    // logged and the listener carries on.
                    if (Constant.ADD_NEW_UPDATE == "update" && _edit) {
                        update = true;
                        _edit = false;
                        deviceupdate = DataBase.deviceDao.fetchDevice(Constant.ADD_NEW_NAME_DEVICE);
                        et_device_name.setText(deviceupdate.nameDevice.toString());

                        et_sim_number.setText(deviceupdate.numberSim);
                        et_device_password.setText(deviceupdate.passwordDevice);

                        if (deviceupdate.userType == 10) {
                            sp_device_type.setSelection(2);
                            sp_user_type.setSelection(0);
                        } else if (deviceupdate.userType == 20) {
                            sp_device_type.setSelection(2);
                            sp_user_type.setSelection(1);
                        }  else {
                            if (deviceupdate.versionCode > 0 && deviceupdate.version.contains("V")) {
                                sp_device_type.setSelection(1);//F10
                            } else if (deviceupdate.versionCode > 0 && deviceupdate.version.contains("U")) {
                                sp_device_type.setSelection(0);//F9U
                            } else if (deviceupdate.versionCode > 0) {
                                sp_device_type.setSelection(1);
                            } else {
                                sp_device_type.setSelection(0);
                            }
                            sp_user_type.setSelection(deviceupdate.userType);
                        }
                        sp_operator_type.setSelection(deviceupdate.operator);
                        et_template_charge_request.setText(deviceupdate.templateCharge);
                        sp_sim_type.setSelection(deviceupdate.simType);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_user_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {//user Type

                userType = position;

                if(deviceType==2){//g6user
                    // For G6, the first row maps to 10 and any other row to 20. For the other
                    // models the row index is used as is.
                    if(position==0){
                        userType=10;
                    }else{
                        userType=20;
                    }
                }


                    // Owner rows keep the SIM, template and operator rows visible. In update mode
                    // the stored SIM type is restored once; otherwise the SIM type is reset to row
                    // 0.
                    if (position == 0) { // owner
                    if (update) {
                        update = false;
                    } else {
                        if (Constant.ADD_NEW_UPDATE == "update" && _SimType) {
                            _SimType = false;
                            sp_sim_type.setSelection(deviceupdate.simType);
                        } else {
                            linear_type_sim.setVisibility(View.VISIBLE);
                            linear_template_charge.setVisibility(View.VISIBLE);
                            linear_operator.setVisibility(View.VISIBLE);
                            sp_sim_type.setSelection(0);// operator
                        }
                    }

                } else {//    Admin or            Manager

                    // Non-owner roles hide the operator and template rows and keep only the SIM
                    // type. Outside update mode they reset the SIM and operator to row 0.
                    linear_operator.setVisibility(View.GONE);
                    linear_type_sim.setVisibility(View.VISIBLE);
                    linear_template_charge.setVisibility(View.GONE);

                    if (update) {
                        update = false;
                    } else {
                        if (Constant.ADD_NEW_UPDATE == "update" && _SimType) {
                            _SimType = false;
                            sp_sim_type.setSelection(deviceupdate.simType);
                        } else {
                            sp_sim_type.setSelection(0);// operator
                            operatorType = 0;// operator
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_sim_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 shows the template and operator rows only for the owner roles 0 and 10.
                // Any other row hides them and resets the operator to 0, unless the shared update
                // flag is consumed instead.
                simType = position;
                if (position == 0) {
                    if (userType == 0||userType ==10) {
                        linear_template_charge.setVisibility(View.VISIBLE);
                        linear_operator.setVisibility(View.VISIBLE);
                    } // template charge
                } else {
                    linear_template_charge.setVisibility(View.GONE);
                    linear_operator.setVisibility(View.GONE);
                    if (update) {
                        update = false;
                    } else {
                        sp_operator_type.setSelection(0);
                        operatorType = 0;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        sp_operator_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Every operator change rewrites the charge template with that operator's default.
                operatorType = position;
                setTemplateChargeDefault(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Rows 0 to 2 each get a fixed default template and row 3 clears it. In update mode the first
     * call then puts back the stored template and SIM type, which needs deviceupdate to be loaded.
     */
    private void setTemplateChargeDefault(int position) {

        if (position == 0) {//hamrah aval
            et_template_charge_request.setText("*141*1#");
        } else if (position == 1) {// irancell
            et_template_charge_request.setText("*140*11#");
        } else if (position == 2) {//rightel

            et_template_charge_request.setText("*140#");
        }else if(position ==3){
            et_template_charge_request.setText("");
        }
        if (Constant.ADD_NEW_UPDATE == "update" && template) {
            template = false;
            et_template_charge_request.setText(deviceupdate.templateCharge);
            sp_sim_type.setSelection(deviceupdate.simType);
        }
    }

    /**
     * A new adapter is built on every call, which also resets the spinner's selection, and it is
     * kept in dataAdapter.
     */
    private void InitSpinnerAdapter(int list, Spinner spinner) {
        dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item,
                getResources().getStringArray(list));
        dataAdapter.setDropDownViewResource(R.layout.spinner_row);
        spinner.setAdapter(dataAdapter);
    }

    /**
     * Reads a version part in the format without a letter. At most characters 1 to 10 are
     * taken. Of the first four dot-separated pieces, only single
     * digits are joined into the code. For example, ":1.2.3.4.56" gives verCode 1234 and ver
     * "1.2.3.4.56". If no piece qualifies the string is empty, and Integer.valueOf throws
     * NumberFormatException.
     */
    private void getOldVersion(String[] dataVer) {

        String[] versionSplit = dataVer[dataVer.length - 1].substring(1, Math.min(11, dataVer[dataVer.length - 1].length())).split("\\.");

        int i = 0;
        String verItem = "";
        for (int j = 0; j < versionSplit.length; j++) {
            i += 1;
            if (i <= 4) {
                if (versionSplit[j].compareTo("0") == 0 || versionSplit[j].compareTo("1") == 0 || versionSplit[j].compareTo("2") == 0 || versionSplit[j].compareTo("3") == 0 || versionSplit[j].compareTo("4") == 0 || versionSplit[j].compareTo("5") == 0 || versionSplit[j].compareTo("6") == 0 || versionSplit[j].compareTo("7") == 0 || versionSplit[j].compareTo("8") == 0 || versionSplit[j].compareTo("9") == 0) {
                    verItem += versionSplit[j];//version code item
                }
            }
        }
        // The joined digits become the numeric code, and the text from the second character up to
        // the eleventh is kept as the version string.
        verCode = Integer.valueOf(verItem);
        ver = dataVer[dataVer.length - 1].substring(1, Math.min(11, dataVer[dataVer.length - 1].length()));
    }

    private void getNewVersion(String data) {
        String item[] = data.split("Ver");
        String verItems[] = item[item.length - 1].split("\\.");
        String verItem = "";
        for (int j = 0; j < verItems.length - 1; j++) {// the last part is skipped
            verItem += verItems[j];//version code item

        }
        // With fewer than two characters joined, substring throws StringIndexOutOfBoundsException.
        // With exactly two, the text is empty and Integer.valueOf throws NumberFormatException.
        verCode = Integer.valueOf(verItem.substring(2, verItem.length()));// the first two characters are not part of the version code
        if (Constant.CATEGORY.equals("F9")) {
            if (Integer.valueOf(verCode) >= 4816) {//it is version new
                ver = item[item.length - 1].substring(1, item[item.length - 1].length());
            } else {
                ver = item[item.length - 1].substring(1, item[item.length - 1].length());
            }
        } else {// F10
            if (Integer.valueOf(verCode) >= 4816) {//it is version new
                ver = item[item.length - 1].substring(1, item[item.length - 1].length());
            } else {
                ver = item[item.length - 1].substring(1, item[item.length - 1].length());
            }
        }
        Log.e("TAG", "VersionCode -> " + verCode);
        Log.e("TAG", "Version -> " + ver);

    }

    /**
     * Describes the calls this view makes on its presenter: setData passes the form values, insert
     * saves the device, and dismiss closes the progress panel.
     */
    public interface Listener {
        void setData(int deviceType, int userType, int simType, int operatorType, String deviceName, String sirCardNumber, String password, String templateCharge);

        /**
         * The first argument receives the numeric version code and the second the version text.
         * For G6 and letterless F9 replies these are 0 and "".
         */
        void insert(int ver, String version);

        void dismiss();

    }
}
