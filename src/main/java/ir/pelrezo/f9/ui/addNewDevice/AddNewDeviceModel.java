/*
 * Validates the device form input, sends a setup SMS to the device's SIM number, and saves the
 * device record. setData stores the input and checks it. If every check passes, sendSMS builds a
 * command, temporarily makes the new SIM number the active phone number, sends, and shows a
 * progress counter. When the counter finishes, the old active number is restored and a
 * manual-entry dialog can broadcast a fixed reply text locally. insert() writes a new or updated
 * Device, refreshes the active-device preferences and calls the activity back; it depends on
 * setData having run first, and state is shared through Constant statics and
 * SharedPreferencesManager.
 */
package ir.pelrezo.f9.ui.addNewDevice;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.device.Device;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.sms.SendSMS;
import ir.pelrezo.f9.ui.dialog.DialogAddDeviceManually;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Dialog;
import ir.pelrezo.f9.utility.MessageAlertCounter;

import java.util.Random;

public class AddNewDeviceModel {
    private Activity activity;
    private SharedPreferencesManager sdpm;
    /**
     * These type codes are set only by setData. deviceType picks the version suffix of the manual
     * reply, while userType and simType choose the SMS command and which fields are required.
     */
    private int deviceType = 0;
    private int userType = 0;
    private int simType = 0;
    private int operatorType = 0;
    private String deviceName;
    private String simNumber;
    private String devicePassword;
    private String templateChargeRequest;
    private String message;
    private MessageAlertCounter messageAlertCounter;
    /**
     * The record being edited, looked up in insert() by its original name.
     */
    private Device deviceupdate;
    /**
     * Set true in setData when no device with the entered name is stored. Nothing in this class
     * sets it back to false, so it stays true for later calls on the same object.
     */
    private boolean firstUser = false;
    /**
     * A random value from 0 to 99999, drawn in setData and passed to every Dialog.show call.
     */
    private int code = 0;

    public AddNewDeviceModel(Activity activity) {
        this.activity = activity;
        messageAlertCounter = new MessageAlertCounter(this.activity);
        sdpm = SharedPreferencesManager.getInstance(this.activity);

        // Sets the local broadcast action and extra key that the manual reply in sendSMS uses; the
        // same value is written again when the number is too short to send.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER,"SMS_RECIVER_ADD_NEW_DEVICE");

    }

    private void sendSMS() {

        // Example with password 1234: any userType other than 0 or 10 sends *1234*00#. userType 0
        // or 10 with simType 0 and template *141*1# sends *1234*99*141*1#99#, and with any other
        // simType it sends *1234*00#.
        if (userType != 0 && userType != 10) {
            message = "*" + devicePassword + "*00#";
        } else {

            if (simType == 0) {
                message = "*" + devicePassword + "*99" + templateChargeRequest + "99#";

            } else {
                message = "*" + devicePassword + "*00#";

            }
        }

        // The progress counter starts before its listener is set; the listener is registered
        // through a class-level setter on MessageAlertCounter.
        messageAlertCounter.Progress(this.activity);
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void onfinish() {

                // When the counter finishes, the active phone number is put back to the value that
                // was saved in Constant.DEVICVE_OLD_NUMBER just before sending.
                sdpm.put(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE, Constant.DEVICVE_OLD_NUMBER);

                DialogAddDeviceManually dialogAddDeviceManually = new DialogAddDeviceManually(activity,false);
                dialogAddDeviceManually.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogAddDeviceManually.show();

                dialogAddDeviceManually.setDialogAddDeviceManuallyListener(new DialogAddDeviceManually.DialogAddDeviceManuallyListener() {
                    @Override
                    public void ok() {

                        // deviceVersion stays empty for any deviceType other than 0 or 1.
                        String deviceVersion ="";
                        if (deviceType == 0)
                            deviceVersion = "Ver:U4.80.2.00.55";
                        else if(deviceType == 1)
                            deviceVersion = "Ver:V4.80.2.00.55";

                        String message = "";

                        // The reply text depends on userType and, for user type 0, on simType;
                        // userType 10 or any value outside 0 to 4 leaves it empty.
                        if (userType == 0) {
                            if (simType == 0) {
                                message = "Your Charge Request Patern changed to : *141*1# " + deviceVersion;
                            } else {
                                message = "You Are Admin. All Zone Are Disarm. Tel is: Disconnect. AC is: ON 197V. BAT is: OFF. GSM is:93%. System is: Normal. " + deviceVersion;
                            }
                        } else if (userType == 1) {
                            message = "You Are User1. Part 1 Is Disarm. Tel is: Disconnect. AC is: ON 197V. BAT is: OFF. GSM is:99%. System is: Normal.  " + deviceVersion;
                        } else if (userType == 2) {
                            message = "You Are User2. Part 2 Is Disarm. Tel is: Disconnect. AC is: ON 197V. BAT is: OFF. GSM is:99%. System is: Normal.  " + deviceVersion;
                        } else if (userType == 3) {
                            message = "You Are User3. Part 3 Is Disarm. Tel is: Disconnect. AC is: ON 197V. BAT is: OFF. GSM is:99%. System is: Normal.  " + deviceVersion;
                        } else if (userType == 4) {
                            message = "You Are User4. Part 4 Is Disarm. Tel is: Disconnect. AC is: ON 197V. BAT is: OFF. GSM is:99%. System is: Normal.  " + deviceVersion;
                        }

                        // The stored KEY_RECIVER value is both the broadcast action and the extra
                        // key, so only a LocalBroadcastManager receiver registered for that action
                        // gets the text.
                        String KEY = sdpm.getString(SharedPreferencesManager.Key.KEY_RECIVER,"");
                        Intent incomingMessageCounter = new Intent(KEY);
                        incomingMessageCounter.putExtra(KEY, message);
                        LocalBroadcastManager.getInstance(AddNewDeviceModel.this.activity).sendBroadcast(incomingMessageCounter);

                    }

                    @Override
                    public void cancel() {

                    }
                });

            }

            @Override
            public void onbackPress() {

            }

            @Override
            public void ontick() {

            }
        });

        // The current active number is saved before it is overwritten with the new SIM number, so
        // the counter listener above can restore it.
        Constant.DEVICVE_OLD_NUMBER = sdpm.getString(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE, "");
        sdpm.put(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE, simNumber);


        // The SMS goes out only if the number now stored has more than 8 characters. Validation
        // accepts 1 to 16 characters, so numbers of 1 to 8 characters pass validation but send
        // nothing. Constant.SEND_SMS keeps the text that was sent.
        if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE, "").length() > 8) {
            SendSMS sendSMS = new SendSMS(this.activity);
            Constant.SEND_SMS = message;
            sendSMS.send("SMS_SENT_ADD_NEW_DEVICE", message);
        }else {
            sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER,"SMS_RECIVER_ADD_NEW_DEVICE");

        }
    }


    /**
     * Closes the progress counter started by sendSMS.
     */
    public void dismiss(){
       messageAlertCounter.Dismiss();
    }
    /**
     * Requires setData to have run first, since deviceName is set only there and a null name
     * throws here. An empty name calls error() on the activity instead of saving.
     */
    public void insert(int versionCode,String versionName){


        if (deviceName.length() > 0) {

            // User types other than 0 and 10 are saved with operatorType 0, whatever was picked.
            if (userType != 0 && userType != 10)
                operatorType = 0;

            //******EDIT DEVICE
            if ("update".equals(Constant.ADD_NEW_UPDATE)) {

                // The edit branch runs when Constant.ADD_NEW_UPDATE is "update"; it looks up the
                // stored record by the original name held in Constant.ADD_NEW_NAME_DEVICE.
                if ((this.deviceupdate = DataBase.deviceDao.fetchDevice(Constant.ADD_NEW_NAME_DEVICE)) != null)
                    this.deviceupdate = DataBase.deviceDao.fetchDevice(Constant.ADD_NEW_NAME_DEVICE);

                if (deviceupdate != null) {

                    // The rebuilt record keeps the stored idDevice so that the update replaces it.
                    // If updateDevice returns false, nothing is reported to the activity.
                    Device device = new Device(deviceupdate.idDevice, deviceName, userType, simNumber, devicePassword, simType, operatorType, templateChargeRequest,versionCode,versionName);
                    if (DataBase.deviceDao.updateDevice(device)) {

                        // Preferences are refreshed only when the edited device is the active one,
                        // matched by its original name, so the active name follows a rename.
                        if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_NAME_DEVICE).compareTo(Constant.ADD_NEW_NAME_DEVICE) == 0) {

                            sdpm.put(SharedPreferencesManager.Key.ACTIVE_USER_TYPE, userType);
                            sdpm.put(SharedPreferencesManager.Key.ACTIVE_SIM_TYPE, simType);
                            sdpm.put(SharedPreferencesManager.Key.ACTIVE_NAME_DEVICE, deviceName);
                            sdpm.put(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, devicePassword);
                            sdpm.put(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE, simNumber);
                            sdpm.put(SharedPreferencesManager.Key.ID_DEVICE, deviceupdate.idDevice);
                            sdpm.put(SharedPreferencesManager.Key.DEVICE_VERSION, versionName);
                            sdpm.put(SharedPreferencesManager.Key.DEVICE_VERSION_CODE, versionCode);
                            sdpm.put(SharedPreferencesManager.Key.DEVICE_CATEGORY,Constant.UPDATE_CATEGORY);

                            // User types 10 and 20 mark the active device as G6; all others take
                            // the category from Constant.
                            if (userType == 10 || userType == 20) {
                                sdpm.put(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE,"G6");
                            } else {
                                sdpm.put(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE, Constant.UPDATE_CATEGORY);
                            }

                        }

                        ((OnModelListener) this.activity).EndOfWork("update",firstUser);
                    }
                } else {

                    // When no record is stored under the original name, an error dialog of type 3
                    // is shown and the activity is not called back.
                    Dialog.show(activity, activity.getResources().getString(R.string.unedited_device_please_try_again), 3,code);
                }
            }
            //******NEW DEVICE
            else {
                // A new record gets a random id from 0 to 9999.
                Random rand = new Random();
                int id = rand.nextInt(10000);
                Device device = new Device(id, deviceName, userType, simNumber, devicePassword, simType, operatorType, templateChargeRequest,versionCode,versionName);
                if (DataBase.deviceDao.addDevice(device)) {

                    // When no device had this name at setData time, the new device also becomes
                    // the active and default device, and auto login is turned off.
                    if (firstUser) {

                        SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance(activity);
                        sharedPreferencesManager.put(SharedPreferencesManager.Key.ACTIVE_SET_DEFAULT_NAME_DEVICE, deviceName);
                        sharedPreferencesManager.put(SharedPreferencesManager.Key.ACTIVE_USER_TYPE, userType);
                        sharedPreferencesManager.put(SharedPreferencesManager.Key.ACTIVE_SIM_TYPE, simType);
                        sharedPreferencesManager.put(SharedPreferencesManager.Key.ACTIVE_NAME_DEVICE, deviceName);
                        sharedPreferencesManager.put(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, devicePassword);
                        sharedPreferencesManager.put(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE, simNumber);
                        sharedPreferencesManager.put(SharedPreferencesManager.Key.ID_DEVICE, id);
                        sharedPreferencesManager.put(SharedPreferencesManager.Key.DEVICE_VERSION, versionName);
                        sharedPreferencesManager.put(SharedPreferencesManager.Key.DEVICE_VERSION_CODE, versionCode);
                        sharedPreferencesManager.put(SharedPreferencesManager.Key.DEVICE_CATEGORY,Constant.CATEGORY);
                        sharedPreferencesManager.put(SharedPreferencesManager.Key.AUTO_LOGIN,false);
                        if (userType == 10 || userType == 20) {
                            sharedPreferencesManager.put(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE,"G6");
                        } else {
                            sharedPreferencesManager.put(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE, Constant.CATEGORY);
                        }

                    }
                    ((OnModelListener) this.activity).EndOfWork("new",firstUser);
                }
            }
            // Runs after either branch, whatever its outcome, and calls the DAO's
            // delDuplicateDevice.
            delDuplicateRecords();
        }else{
            ((OnModelListener)this.activity).error();
        }
    }
    public void delDuplicateRecords(){

        DataBase.deviceDao.delDuplicateDevice();
    }
    /**
     * Stores the form values, then checks them in this order: name length, duplicate name, SIM
     * number, password, and the charge template for user types 0 and 10. It shows a dialog for the
     * first check that fails, or calls sendSMS when all pass. It saves nothing itself.
     */
    public void setData(int deviceType,int userType,int simType,int operatorType,
                        String deviceName,String simNumber,String devicePassword,String templateChargeRequest) {

        Random rand = new Random();
        code = rand.nextInt(100000);

        this.deviceType = deviceType;
        this.userType = userType;
        this.simType = simType;
        this.operatorType = operatorType;
        this.deviceName = deviceName;
        this.simNumber = simNumber;
        this.devicePassword = devicePassword;
        this.templateChargeRequest = templateChargeRequest;

        Device deviceNameExist = DataBase.deviceDao.fetchDevice(deviceName);

        // A missing record is replaced by an empty placeholder, so the name comparison below needs
        // no null check.
        if (deviceNameExist == null) {
            this.firstUser = true;
            deviceNameExist = new Device(0, "", 0, "", "", 0, 0, "",0,"");
        }

        if (validationDeviceName(deviceName)) {

            // && binds tighter than ||, so the input passes if the stored name differs from it, or
            // if this is an edit whose original name equals it. Example: editing "Home" and
            // keeping the name "Home" passes through the second part, while adding a new "Home"
            // when "Home" exists shows the duplicate-name dialog.
            if (deviceNameExist.nameDevice.compareTo(deviceName) != 0 ||
                    Constant.ADD_NEW_NAME_DEVICE.compareTo(deviceName) == 0 &&
                            Constant.ADD_NEW_UPDATE.compareTo("update") == 0) {

                if (userType == 0 || userType == 10) {

                    if (validationNumberPhone(simNumber)) {
                        if (validation(devicePassword)) {

                            // Both simType branches check the template the same way, so user types
                            // 0 and 10 need it whatever the SIM type.
                            if (simType == 0) {
                                if (validation(templateChargeRequest)) {
                                    sendSMS();
                                } else {
                                    Dialog.show(activity, activity.getResources().getString(R.string.enter_charge_template), 1,code);
                                }
                            } else {
                                if (validation(templateChargeRequest)) {
                                    sendSMS();
                                } else {
                                    Dialog.show(activity, activity.getResources().getString(R.string.enter_charge_template), 1,code);
                                }
                            }

                        } else {
                            Dialog.show(activity, activity.getResources().getString(R.string.enter_device_password), 1,code);
                        }
                    } else {
                        Dialog.show(activity, activity.getResources().getString(R.string.enter_SIM_card_number), 1,code);
                    }
                } else {

                    // All other user types need only the SIM number and the password.
                    if (validationNumberPhone(simNumber)) {
                        if (validation(devicePassword)) {
                            sendSMS();
                        } else {
                            Dialog.show(activity, activity.getResources().getString(R.string.enter_device_password), 1,code);
                        }
                    } else {
                        Dialog.show(activity, activity.getResources().getString(R.string.enter_SIM_card_number), 1,code);
                    }
                }
            } else {
                Dialog.show(activity, activity.getResources().getString(R.string.device_name_duplicate), 1,code);

            }
        } else {
            Dialog.show(activity, activity.getResources().getString(R.string.device_name_must_at_least_3_characters_long), 1,code);
        }
    }
    /**
     * True for any non-empty string; a null argument throws on isEmpty before the other checks
     * run.
     */
    private boolean validation(String data) {
        return !data.isEmpty() && data.toString().length() > 0 && !data.equals("") && !data.equals(null);
    }
    /**
     * A name needs at least 3 characters; a null name throws.
     */
    private boolean validationDeviceName(String name) {
        return !name.isEmpty() && name.toString().length() >= 3 && !name.equals("") && !name.equals(null);
    }
    /**
     * Accepts 1 to 16 characters and does not check which characters they are.
     */
    private boolean validationNumberPhone(String number) {
        return number.length() <= 16 && number.length() > 0;
    }
    /**
     * Implemented by the activity passed to the constructor; this class never calls the
     * no-argument EndOfWork.
     */
    public interface OnModelListener {

        void EndOfWork();
        void EndOfWork(String status,boolean firstUser);
        void error();
    }
}
