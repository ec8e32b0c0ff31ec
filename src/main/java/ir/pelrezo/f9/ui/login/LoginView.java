/*
 * Builds the login screen as a FrameLayout that inflates its own layout, reads the saved devices
 * and the stored login record from DataBase, and fills a device spinner along with parallel arrays
 * of per-device data. Selecting a spinner entry copies that device's values from the arrays into
 * scalar fields. The two checkboxes keep showPassword and autoLogin in step with what the user
 * ticks. The login button and the fingerprint icon pass those fields to LoginPresenter, so
 * setLoginPresenter has to be called before the user can press either one.
 * SharedPreferencesManager flags decide which controls are visible, and the active-device keys are
 * reset when no device is stored.
 */
package ir.pelrezo.f9.ui.login;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.device.Device;
import ir.pelrezo.f9.db.table.login.Login;
import ir.pelrezo.f9.fingerprint.FingerPrint;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.utility.StatusBarConfig;
import ir.pelrezo.f9.utility.ToastCompact;

import java.util.List;
import java.util.Random;

import javax.annotation.Nonnull;

public class LoginView extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.linear_device_name)
    RelativeLayout linear_device_name;
    @BindView(R.id.linear_user_type)
    RelativeLayout linear_user_type;
    @BindView(R.id.sp_login_device_name)
    Spinner sp_device_name;
    @BindView(R.id.tv_login_type_user)
    TextView tv_type_user;
    @BindView(R.id.et_login_app_password)
    EditText et_app_password;
    @BindView(R.id.check_login_save_password)
    CheckBox check_save_passowrd;
    @BindView(R.id.check_login_auto_login)
    CheckBox check_auto_login;
    @BindView(R.id.btn_ok_login)
    Button btn_login;
    @BindView(R.id.img_login_fingerprint)
    ImageView img_fingerprint;
    @BindView(R.id.tv_login_text_fingerprint)
    TextView tv_fingerprint;
    @BindView(R.id.img_main_on_top)
    ImageView img_main_on_top;
    @BindView(R.id.img_login_back)
    ImageView img_login_back;
    /**
     * Parallel arrays filled by getDevieList: index i in each one refers to the device at spinner
     * position i, so all of them must keep the same order and length as deviceList.
     */
    private String[] NumberPhoneDevice;
    private List<Device> deviceList;
    private int[] userTypes, idDevice, simType, verCode;
    private String[] userPasswordDevice;
    /**
     * Values for the currently selected device, copied from the parallel arrays in onItemSelected.
     * When no device is stored, they keep their null or zero defaults, and those defaults are what
     * reach the presenter.
     */
    private String deviceName, numberPhone, passwordDevice, version;
    private String ver[];
    private int user,
            simtype,
            versionCode,
            iddevice;
    /**
     * Spinner position of the device whose name matches the saved default name. It stays -1 when
     * no name matched or when only one device exists.
     */
    private int idDeviceSetSpinner = -1;//0,1,2...
    /**
     * These mirror the auto-login and save-password checkboxes and are forwarded to both presenter
     * calls.
     */
    private boolean autoLogin = false, showPassword = false;
    /**
     * Numeric form of the stored login password, parsed once in loginDefaultValue and sent with
     * every button login.
     */
    private int loginPassword;
    private ArrayAdapter<String> dataAdapter;

    /**
     * Callbacks for the two login paths. The button path also carries the typed app password, the
     * stored numeric password, the button and the activity. The fingerprint path carries only the
     * selected device's data and the two flags.
     */
    public interface OnLoginListener {
        void login(boolean auto_login,
                   boolean show_password,
                   Button button,
                   Activity activity,
                   String app_password,
                   String device_name,
                   String password_device,
                   String phone_number,
                   int sim_type,
                   int id_device,
                   int user_type,
                   int login_password,
                   int ver_code,
                   String version);

        void loginFingerPrint(boolean auto_login,
                              boolean show_password,
                              String device_name,
                              String password_device,
                              String phone_number,
                              int sim_type,
                              int id_device,
                              int user_type,
                              int ver_code,
                              String version);
    }

    private LoginPresenter loginPresenter;

    /**
     * Must be set before the user taps login or the fingerprint icon, because both click handlers
     * call into this presenter directly.
     */
    public void setLoginPresenter(LoginPresenter loginPresenter) {
        this.loginPresenter = loginPresenter;
    }

    private Activity activity;
    private View view;
    private SharedPreferencesManager sdpm;
    private FingerPrint fingerPrint;
    /**
     * Holds a random value from 0 to 99999, regenerated on each fingerprint tap and passed to
     * ToastCompact.show.
     */
    private int codeRequest;

    public LoginView(@Nonnull Activity activity) {
        super(activity);
        this.activity = activity;
        // Inflates the layout into this view itself, so ButterKnife.bind(view) can then resolve
        // every @BindView field from the inflated children. Every later step uses those fields, so
        // this order is required.
        view = inflate(activity, R.layout.activity_log_in, this);
        ButterKnife.bind(view);
        StatusBarConfig statusBarConfig = new StatusBarConfig(activity);
        statusBarConfig.setColorStatusBar(R.color.background_edittex_dark);
        img_login_back.setImageResource(R.drawable.ic_exit);
        sdpm = SharedPreferencesManager.getInstance(activity);
        fingerPrint = new FingerPrint(activity);
        // With no stored devices, the spinner never gets an adapter, so onItemSelected never fires
        // and the selected-device fields keep their defaults.
        int count = DataBase.deviceDao.fetchDeviceRawCount();//fetch count
        if (count > 0) {
            deviceList = DataBase.deviceDao.fetchDevicesList();
            // Must run before setSelection, because it installs the adapter and sets
            // idDeviceSetSpinner.
            getDevieList();
            if (idDeviceSetSpinner >= 0) {//a default device was found
                sp_device_name.setSelection(idDeviceSetSpinner);
            }

        } else {
            // Resets the active-device preferences and hides the device and user-type rows, since
            // there is nothing to pick.
            sdpm.put(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE, "0");
            sdpm.put(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE, "0");
            sdpm.put(SharedPreferencesManager.Key.ACTIVE_NAME_DEVICE, "");
            linear_device_name.setVisibility(View.GONE);
            linear_user_type.setVisibility(View.GONE);
        }

        // This runs before the save-password listener is attached, so ticking the box here does
        // not trigger that listener. loginDefaultValue sets showPassword and the auto-login
        // visibility itself.
        loginDefaultValue();
        visibleView();
        img_login_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Ticking the box shows auto-login only when the FINGERPRINT preference is off. Unticking
        // hides auto-login and unticks it, which also clears autoLogin through the auto-login
        // listener.
        check_save_passowrd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    showPassword = true;
                    if (sdpm.getBoolean(SharedPreferencesManager.Key.FINGERPRINT)) {
                        check_auto_login.setVisibility(View.GONE);
                    } else {
                        check_auto_login.setVisibility(View.VISIBLE);
                    }

                } else {
                    showPassword = false;
                    check_auto_login.setVisibility(View.GONE);
                    check_auto_login.setChecked(false);
                }
            }
        });
        check_auto_login.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                autoLogin = isChecked;
            }
        });
        sp_device_name.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the parallel arrays that getDevieList built from the same
                // deviceList, so every lookup refers to the same device.
                user = userTypes[position];
                passwordDevice = userPasswordDevice[position];
                numberPhone = NumberPhoneDevice[position];
                deviceName = sp_device_name.getSelectedItem().toString();
                simtype = simType[position];
                iddevice = idDevice[position];
                version = ver[position];
                versionCode = verCode[position];
                // User type codes map to labels: 0 and 10 give boss, 1 to 5 give the numbered
                // manager labels, and 20 gives manager. Any other code leaves the previous label
                // text unchanged. For example, a device with userType 3 shows manager_3.
                if (user == 0 || user == 10) {
                    tv_type_user.setText(activity.getResources().getString(R.string.boss));
                } else if (user == 1) {
                    tv_type_user.setText(activity.getResources().getString(R.string.manager_1));
                } else if (user == 2) {
                    tv_type_user.setText(activity.getResources().getString(R.string.manager_2));
                } else if (user == 3) {
                    tv_type_user.setText(activity.getResources().getString(R.string.manager_3));
                } else if (user == 4) {
                    tv_type_user.setText(activity.getResources().getString(R.string.manager_4));
                } else if (user == 5) {
                    tv_type_user.setText(activity.getResources().getString(R.string.manager_5));
                } else if (user == 20) {
                    tv_type_user.setText(activity.getResources().getString(R.string.manager));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        img_fingerprint.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new codeRequest is drawn on every tap. The presenter call and the toast happen
                // only when fingerPrint.isVisible() returns true; otherwise the tap has no further
                // effect.
                Random random = new Random();
                codeRequest = random.nextInt(100000);
                if (fingerPrint.isVisible()) {
                    loginPresenter.loginFingerPrint(autoLogin,
                            showPassword,
                            deviceName,
                            passwordDevice,
                            numberPhone,
                            simtype,
                            iddevice,
                            user,
                            versionCode,
                            version);
                    ToastCompact.show(activity, activity.getResources().getString(R.string.
                            login_fingerprint_sensor), codeRequest);
                }
            }
        });
        // The view itself handles this click, and onClick filters by view id.
        btn_login.setOnClickListener(this);
    }


    /**
     * this method init spinner adapter
     *
     * @param deviceName     is list name of device(type String)
     * @param sp_device_name is your spinner(type Spinner)
     */

    private void InitSpinnerAdapter(String[] deviceName, Spinner sp_device_name) {
        // Creating adapter for spinner
        dataAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, deviceName);
        // Drop down layout style
        dataAdapter.setDropDownViewResource(R.layout.spinner_row);
        // attaching data adapter to spinner
        sp_device_name.setAdapter(dataAdapter);
    }

    /**
     * this method in click button
     *
     * @param v is your view
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only btn_ok_login is acted on, and it is the only view registered with this listener.
        if (id == R.id.btn_ok_login) {
            // Sets MESSAGE_AUTO_CHECK_UPDATE to true on every button login, before the presenter
            // runs.
            sdpm.put(SharedPreferencesManager.Key.MESSAGE_AUTO_CHECK_UPDATE, true);
            // Sends the current text of the password field together with loginPassword, which was
            // parsed from the stored login record, plus the selected device's fields.
            loginPresenter.login(autoLogin,
                    showPassword,
                    btn_login,
                    activity,
                    et_app_password.getText().toString(),
                    deviceName,
                    passwordDevice,
                    numberPhone,
                    simtype,
                    iddevice,
                    user,
                    loginPassword,
                    versionCode,
                    version);
        }
    }

    /**
     * this method shows or hides the fingerprint icon
     */
    private void visibleView() {
        // The icon and its caption appear only when fingerPrint.isVisible() is true and the
        // FINGERPRINT preference is set. Every other combination hides both.
        if (fingerPrint.isVisible()) {
            if (sdpm.getBoolean(SharedPreferencesManager.Key.FINGERPRINT)) {
                img_fingerprint.setVisibility(View.VISIBLE);
                tv_fingerprint.setVisibility(View.VISIBLE);
            } else {
                img_fingerprint.setVisibility(View.GONE);
                tv_fingerprint.setVisibility(View.GONE);
            }
        } else {
            img_fingerprint.setVisibility(View.GONE);
            tv_fingerprint.setVisibility(View.GONE);
        }
    }

    /**
     * this method get device from database
     */
    private void getDevieList() {
        // Every parallel array is sized to deviceList.size(), so index i holds device i's value in
        // each array.
        String[] items_nameDevice = new String[deviceList.size()];
        userTypes = new int[deviceList.size()];
        simType = new int[deviceList.size()];
        idDevice = new int[deviceList.size()];
        userPasswordDevice = new String[deviceList.size()];
        NumberPhoneDevice = new String[deviceList.size()];
        ver = new String[deviceList.size()];
        verCode = new int[deviceList.size()];
        for (int i = 0; i < deviceList.size(); i++) {
            items_nameDevice[i] = deviceList.get(i).nameDevice;
            userTypes[i] = deviceList.get(i).userType;
            userPasswordDevice[i] = deviceList.get(i).passwordDevice;
            NumberPhoneDevice[i] = deviceList.get(i).numberSim;
            simType[i] = deviceList.get(i).simType;
            idDevice[i] = deviceList.get(i).idDevice;
            ver[i] = deviceList.get(i).version;
            verCode[i] = deviceList.get(i).versionCode;
            // The default-name match runs only when there is more than one device. With a single
            // device, idDeviceSetSpinner stays -1 and the spinner shows its first entry. If two
            // devices share the saved name, the later index wins because each match overwrites the
            // previous one.
            if (deviceList.size() > 1) {//if list device more then 1, find the saved default device name
                // When no default name is saved, this falls back to a fixed string, which is then
                // compared like any stored name.
                String version_name = sdpm.getString(SharedPreferencesManager.Key.ACTIVE_SET_DEFAULT_NAME_DEVICE, "AB0BA");
                if (deviceList.get(i).nameDevice.compareTo(version_name) == 0) {
                    idDeviceSetSpinner = i;
                }
            }
        }
        // Installs the adapter only after the loop, so the constructor's later setSelection works
        // on a fully populated spinner.
        InitSpinnerAdapter(items_nameDevice, sp_device_name);
    }

    /**
     * this method when open app check show password and set password to ui
     */
    private void loginDefaultValue() {
        // Reads the single login record. Its password string is parsed with Integer.valueOf, so it
        // must hold a decimal integer, otherwise the constructor throws NumberFormatException.
        Login login = DataBase.loginDao.fetchLoginObject();
        loginPassword = Integer.valueOf(login.password);
        // When SHOW_PASSWORD is saved as true, the save box is ticked, the password field is
        // prefilled and APP_PASSWORD is written. Otherwise showPassword is false, the save box is
        // unticked and auto-login is hidden.
        if (sdpm.getBoolean(SharedPreferencesManager.Key.SHOW_PASSWORD, false)) {
            check_save_passowrd.setChecked(true);
            if (sdpm.getBoolean(SharedPreferencesManager.Key.FINGERPRINT)) {
                check_auto_login.setVisibility(View.GONE);
            } else {
                check_auto_login.setVisibility(View.VISIBLE);
            }
            et_app_password.setText(String.valueOf(login.password));
            sdpm.put(SharedPreferencesManager.Key.APP_PASSWORD, login.password);
            showPassword = true;
        } else {
            showPassword = false;
            check_save_passowrd.setChecked(false);
            check_auto_login.setVisibility(View.GONE);
        }
    }
}
