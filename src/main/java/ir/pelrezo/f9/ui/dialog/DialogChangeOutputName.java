/*
 * Renames one output, or all outputs, of a device by SMS, and records the new name once the device
 * confirms it. onCreate picks the command's slot number from the stored output number. OK checks
 * the name and calls sendSMS, which sets the timeOut flag, starts the progress counter and sends
 * the text built by message() to the number from number(). Two local receivers, registered in
 * onStart and removed in onStop, handle the outcome: a failed send, or the device's reply, which
 * is only checked while timeOut is set. On a matching reply the name is written to the database
 * and announced by another local broadcast.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.output.Output;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.sms.SmsManager;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.MessageAlertCounter;
import ir.pelrezo.f9.utility.Util;

import java.util.Formatter;
import java.util.Random;

import javax.annotation.Nonnull;

public class DialogChangeOutputName extends Dialog {

    private final String TAG = getClass().getName();
    /**
     * Set by sendSMS and cleared when the counter finishes or a reply is handled; a reply that
     * arrives while it is false only closes the dialog.
     */
    boolean timeOut = false;
    @BindView(R.id.et_dia_rename_output_enter_name)
    EditText et_name_output;
    @BindView(R.id.tv_output)
    TextView textView;
    @BindView(R.id.btn_ok_rename_output)
    Button btn_Ok;
    @BindView(R.id.btn_cancel_rename_output)
    Button btn_cancel;
    SharedPreferencesManager sdpm;
    /**
     * Slot number sent in the command and echoed in the expected reply: 20 plus the output number,
     * or 28 when the output number is 0; for output 3 it becomes 23.
     */
    private int numberOutputSendSms = 20;
    private int outPutNumber = 0;
    private MessageAlertCounter messageAlertCounter;
    private String hexDigits = "";
    private String hexText = "";
    private String outPutName = "";
    /**
     * Upper bound used by validation: 10 by default, 20 when renaming all outputs.
     */
    private int maxLen = 10;
    /**
     * Fresh random value in 0..99999, drawn on each OK press and passed with every message shown
     * afterwards.
     */
    private int codeRequest;

    public DialogChangeOutputName(@Nonnull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_output_change_name);
        ButterKnife.bind(this);

        sdpm = SharedPreferencesManager.getInstance(activity);
        messageAlertCounter = new MessageAlertCounter(activity);
        // Stores the same action name that the reply receiver registered in onStart listens for.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_CHANGE_OUTPUT_NAME");

        outPutNumber = sdpm.getInt(SharedPreferencesManager.Key.OUTPUT_NUMBER);

        // Output number 0 means all outputs: slot 28, and names of up to 20 characters, enforced
        // by both the edit text filter and validation. For a single output only validation limits
        // the name, to 10 characters.
        if (outPutNumber == 0) {
            numberOutputSendSms = 28;
            textView.setText(activity.getResources().getString(R.string.rename_all_outputs));
            maxLen = 20;
            setEditTextMaxLength(20);
        } else {
            numberOutputSendSms += outPutNumber;
            textView.setText(activity.getResources().getString(R.string.rename_output) + outPutNumber);
        }

        //****** BTN OK ******
        btn_Ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (validation(et_name_output.getText().toString())) {
                    // Kept in a field because insertOutputName and the submit broadcast read it
                    // later, when the reply arrives.
                    outPutName = et_name_output.getText().toString();
                    codeRequest = new Random().nextInt(100000);
                    sendSMS(et_name_output.getText().toString());
                } else {
                    codeRequest = new Random().nextInt(100000);
                    ir.pelrezo.f9.utility.Dialog.show(activity,
                            activity.getResources().getString(R.string.output_name_must_be_at_least_1_letter),
                            1, codeRequest);
                }
            }
        });


        //****** BTN CANCEL ******
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Receivers live only between onStart and onStop, so replies that arrive while the dialog
        // is stopped are not handled here.
        LocalBroadcastManager.getInstance(activity).registerReceiver(getOutputNameBroadcastReceiver, new IntentFilter("SMS_RECIVER_CHANGE_OUTPUT_NAME"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(getmSmsSentOutputNameBroadcastReceiver, new IntentFilter("SMS_SENT_CHANGE_OUTPUT_NAME"));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getOutputNameBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmSmsSentOutputNameBroadcastReceiver);
        super.onStop();
    }

    //****** BROADCAST RECEIVER FOR RECEIVE SMS REPLY ******
    private final BroadcastReceiver getOutputNameBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String smsMessage = intent.getExtras().getString("SMS_RECIVER_CHANGE_OUTPUT_NAME");

            try {

                // Expected confirmation text; for output 3 it is 'Your SMS Number 23 changed.'
                String str_rightCode = "Your SMS Number " + numberOutputSendSms + " changed.";

                // The flag is cleared at once, so only the first reply after sending is checked
                // against the two known texts. Any other text leaves the dialog and counter open.
                if (timeOut) {
                    timeOut = false;
                    if (smsMessage.equals(str_rightCode)) {

                        // On confirmation the name is saved and broadcast first, then the counter
                        // and dialog close and the success message is shown.
                        String message = activity.getResources().getString(R.string.output_name_changed_successfully);
                        //****** SHOW MESSAGE ******
                        insertOutputName();
                        sendBroadCastSumbitChangeOutputName();
                        messageAlertCounter.Dismiss();
                        DialogChangeOutputName.this.dismiss();
                        ir.pelrezo.f9.utility.Dialog.show(activity, message, 2, codeRequest);

                    } else if (smsMessage.equals("Wrong code.")) {
                        messageAlertCounter.Dismiss();
                        DialogChangeOutputName.this.dismiss();
                        ir.pelrezo.f9.utility.Dialog.show(activity,
                                activity.getResources().getString(R.string.alert_dialog_message_wrong_code),
                                1, codeRequest);
                    }
                } else {
                    timeOut = false;
                    messageAlertCounter.Dismiss();
                    DialogChangeOutputName.this.dismiss();
                }

            } catch (Exception e) {
                // Any exception while comparing the reply, such as a null message text, ends up
                // here and shows a generic retry message.
                ir.pelrezo.f9.utility.Dialog.show(activity,
                        activity.getResources().getString(R.string.alert_dialog_message_error_try),
                        1, codeRequest);
                e.printStackTrace();
            }

        }
    };

    //****** METHOD VALIDATION ******
    private Boolean validation(String name) {

        //****** VALIDATION NAME ******
        if (name.length() >= 1 && name.length() <= maxLen) {
            // Accepts 1 to maxLen characters: with maxLen 10, 'Lamp' passes, while an empty name
            // or an 11-character name fails.
            return true;
        } else {
            return false;
        }

    }

    //****** METHOD INSERT NAME OUTPUT TO DATA BASE ******
    private void insertOutputName() {

        //****** INSTANCE SHARED PREFERENCE ******
        SharedPreferencesManager sdpm = SharedPreferencesManager.getInstance(activity);

        //****** INIT ID FOR SETTING THE NAME "RANDOM" ******
        int idRandom = (new Random()).nextInt(10000);

        // Device id, output number and phone are read again from preferences, with defaults 0, 0
        // and an empty string.
        int idDevice = sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE, 0);
        int numOutput = sdpm.getInt(SharedPreferencesManager.Key.OUTPUT_NUMBER, 0);
        String activePhoneDevice = sdpm.getString(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE, "");

        //****** FETCH OUTPUT ******
        Output output = DataBase.outputDao.fetchOutput(idDevice, numOutput, outPutName);

        // If no row matches this device, output number and new name, a row with a random id in
        // 0..9999 is added. Otherwise the found row keeps its device, id and number and gets the
        // new name and the current phone.
        if (output == null) {
            Output outputN = new Output(idDevice, idRandom, numOutput, outPutName, activePhoneDevice);
            DataBase.outputDao.addOutput(outputN);
        } else {
            Output outputN = new Output(output.idDevice, output.idOutput, output.output_number, outPutName, activePhoneDevice);
            DataBase.outputDao.updateOutput(outputN);
        }

    }

    /**
     * Listens for the action that sendSMS gives to SmsManager; it reads nothing from the intent,
     * closes the counter and reports that the SMS was not sent.
     */
    private final BroadcastReceiver getmSmsSentOutputNameBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String message;
            messageAlertCounter.Dismiss();
            message = activity.getResources().getString(R.string.alert_dialog_message_not_send_sms);
            ir.pelrezo.f9.utility.Dialog.show(activity, message, 1, codeRequest);
        }
    };

    //****** METHOD SEND SMS ******
    private void sendSMS(String name_output) {

        // Set before the send so that the reply receiver will evaluate the device's answer.
        timeOut = true;
        messageAlertCounter.Progress(activity);

        // The listener is set through a static method. When the counter runs out, onfinish clears
        // timeOut, so a late reply only closes the dialog, and then shows a retry message.
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void onbackPress() {

            }

            @Override
            public void ontick() {

            }

            @Override
            public void onfinish() {
                timeOut = false;
                ir.pelrezo.f9.utility.Dialog.show(activity,
                        activity.getResources().getString(R.string.alert_dialog_message_error_try),
                        1, codeRequest);
            }
        });

        SmsManager smsManager = new SmsManager(activity);
        // The same action that getmSmsSentOutputNameBroadcastReceiver is registered for in
        // onStart.
        smsManager.setKEY_BROADCAST("SMS_SENT_CHANGE_OUTPUT_NAME");
        smsManager.sendSMS(number(), message(name_output));

    }

    //****** METHOD INSERT NUMBER ******
    private String number() {

        //****** CALL METHOD CURRENT NUMBER ******
        Constant.DEVICE_NUMBER_SEND_SMS = new Util().getCurrentPhoneNumber(activity);

        // Also stores the current phone number in the shared Constant field before returning it.
        return Constant.DEVICE_NUMBER_SEND_SMS;
    }

    //****** METHOD INSERT MESSAGE SMS FOR SEND ******
    private String message(String name_output) {

        // The text has the form *password*71*slot*hexname#; slot 23 and name 'AB' give
        // *P*71*23*041042#, where P is the stored device password, or empty if none is stored.
        String password = sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "");
        String str_nameOutput = escapeUnicodeText(name_output);

        return "*" + password + "*"
                + "71*"
                + numberOutputSendSms + "*"
                + str_nameOutput + "#";
    }

    //****** METHOD CONVERT TEXT TO HEX CHARACTER CODES ******
    private String escapeUnicodeText(String input) {
        // Both are fields that build up across calls, so they are reset first.
        hexDigits = "";
        hexText = "";
        StringBuilder b = new StringBuilder(input.length());
        Formatter f = new Formatter(b);
        for (char c : input.toCharArray()) {
            if (c < '\0') {
                b.append(c);
            } else {
                // Each char is written as a backslash, the letter u and four lowercase hex digits,
                // so 'AB' yields the codes 0041 and 0042.
                f.format("\\u%04x", (int) c);
            }
        }
        // Splitting on the letter u leaves four-digit pieces with a trailing backslash, and length
        // > 3 skips the lone leading backslash. After the backslash is removed, substring(1) drops
        // the first digit, so 0041 and 0042 add 041 and 042, and 'AB' returns 041042. Hex digits
        // never contain u, so the split breaks only at the escape markers.
        String[] str = b.toString().split("u");
        for (String str2 : str) {
            if (str2 != null && str2.length() > 3) {
                String str3 = str2.replace("\\", "");
                hexDigits = str3.substring(1);
                hexText += hexDigits;
            }
        }
        return hexText.toUpperCase();
    }

    //****** METHOD SEND BROADCAST FOR SUBMIT OUTPUT NAME ******
    private void sendBroadCastSumbitChangeOutputName() {
        // Tells other screens the new name, under the OutputName extra.
        Intent intent = new Intent("RECIVER_SUBMIT_CHANGE_OUTPUT_NAME");
        intent.putExtra("OutputName", outPutName);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    /**
     * Replaces any existing input filters on the edit text with a single length limit.
     */
    public void setEditTextMaxLength(int length) {
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(length);
        et_name_output.setFilters(filterArray);
    }

}
