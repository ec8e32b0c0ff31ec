/*
 * Lets the user rename either one section or the whole sections group by sending an SMS command to
 * the device and waiting for its reply. In onCreate, a stored section number of 0 selects the
 * group mode: command code 55, a 20-character limit and a different title. Any other number
 * selects 50 plus that number and a 10-character limit. The OK click validates the name and calls
 * sendSMS. sendSMS arms the timeOut flag and the progress counter, then sends the command. The
 * reply receiver saves and broadcasts the name only when the reply equals the expected
 * confirmation.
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
import ir.pelrezo.f9.db.table.sections.Sections;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.sms.SmsManager;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.MessageAlertCounter;
import ir.pelrezo.f9.utility.Util;

import java.util.Formatter;
import java.util.Random;

import javax.annotation.Nonnull;

public class DialogChangeSectionsName extends Dialog {
    public DialogChangeSectionsName(@Nonnull Context context, Activity activity) {
        super(context);
        this.activity=activity;

    }
    @BindView(R.id.et_dia_rename_sections_enter_name) EditText et_name_section;
    @BindView(R.id.tv_section) TextView textView;
    @BindView(R.id.btn_ok_rename_sections) Button btn_Ok;
    @BindView(R.id.btn_cancel_rename_sections) Button btn_cancel;
    private Activity activity;
    private SharedPreferencesManager sdpm;
    private MessageAlertCounter messageAlertCounter;
    private int  codeRequest;
    private final String TAG = getClass().getName();
    private boolean timeOut = false;
    /**
     * Base value 50, kept as-is in the outgoing command with no zero padding. For example, section
     * 2 gives 52, and group mode sets 55.
     */
    private int numberSectionsSendSms = 50;
    private String hexDigits = "";
    private String hexText = "";
    private String sectionName = "";
    /**
     * validation uses this upper bound. It defaults to 10 and is raised to 20 in group mode,
     * together with the input filter.
     */
    private int maxLen=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_sections_change_name);
        ButterKnife.bind(this);
        sdpm = SharedPreferencesManager.getInstance(activity);
        messageAlertCounter = new MessageAlertCounter(activity);
        // Stores the same action string that getSectionsNameBroadcastReceiver is registered on in
        // onStart.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_CHANGE_SECTIONS_NAME");
        // Group mode: the code 55, the generic title and a 20-character limit apply together.
        if(sdpm.getInt(SharedPreferencesManager.Key.SECTIONS_NUMBER)==0){
            numberSectionsSendSms =55;
            textView.setText(R.string.rename_sections);
            maxLen=20;
            setEditTextMaxLength(20);
        }else{
            // For example, a stored section number of 3 gives 53 and the title label followed by
            // "3".
            numberSectionsSendSms += sdpm.getInt(SharedPreferencesManager.Key.SECTIONS_NUMBER);
            textView.setText(activity .getResources().getString(R.string.renam_section)+sdpm.getInt(SharedPreferencesManager.Key.SECTIONS_NUMBER, 0));
        }
        btn_Ok.setOnClickListener(v -> {
            if (validation(et_name_section.getText().toString())) {
                sectionName=et_name_section.getText().toString();
                // A fresh random code in 0..99999 is drawn for each attempt and reused by every
                // alert shown for it.
                codeRequest=new Random().nextInt(100000);
                sendSMS(et_name_section.getText().toString());
            } else {
                codeRequest=new Random().nextInt(100000);
                ir.pelrezo.f9.utility.Dialog.show(activity,activity.getResources().getString(R.string.section_name_must_be_least_1_letter_long), 1,codeRequest);
            }
        });
        btn_cancel.setOnClickListener(v -> DialogChangeSectionsName.this.dismiss());
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Listening is limited to the time between onStart and onStop.
        LocalBroadcastManager.getInstance(activity).registerReceiver(getSectionsNameBroadcastReceiver, new IntentFilter("SMS_RECIVER_CHANGE_SECTIONS_NAME"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(getmSmsSentSectionsNameBroadcastReceiver, new IntentFilter("SMS_SENT_CHANGE_SECTIONS_NAME"));
    }
    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getSectionsNameBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmSmsSentSectionsNameBroadcastReceiver);
        super.onStop();
    }
    private Boolean validation(String name) {
        // Accepts 1 to maxLen UTF-16 units. For example, a 15-character name passes in group mode
        // but fails for a single section.
        return !(name.length() < 1 || name.length() > maxLen);
    }
    private void insertSectionsName() {
        SharedPreferencesManager sharedPreferencesManager = SharedPreferencesManager.getInstance(activity);
        Random random = new Random();
        // The random id in 0..9999 is used only when no matching row exists.
        int idSections = random.nextInt(10000);
        int id_device = sharedPreferencesManager.getInt(SharedPreferencesManager.Key.ID_DEVICE, 0);
        int sectionsNumber = sharedPreferencesManager.getInt(SharedPreferencesManager.Key.SECTIONS_NUMBER, 0);
        String last_active_numberPhone = sharedPreferencesManager.getString(SharedPreferencesManager.Key.ACTIVE_NUMBER_PHONE_DEVICE, "");
        // The lookup uses device id, section number and the new name. An existing row is updated
        // in place, keeping its device id, id and number.
        Sections sections = DataBase.sectionsDao.fetchSections(id_device, sectionsNumber,sectionName);
        if (sections == null) {
            Sections sections2 = new Sections(id_device, idSections, sectionsNumber, sectionName, last_active_numberPhone);
            DataBase.sectionsDao.addSections(sections2);
        } else {
            Sections sections2 = new Sections(sections.idDevice, sections.idSections, sections.sectionsNumber,sectionName, last_active_numberPhone);
            DataBase.sectionsDao.updateSections(sections2);
        }
    }
    private void sendSMS(String name) {
        // Must be true before the reply arrives, because the receiver handles a reply only while
        // this flag is set.
        timeOut = true;
        messageAlertCounter.Progress(activity);
        // The static setter replaces any listener registered earlier.
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void ontick() {
            }
            @Override
            public void onfinish() {
                // When the counter expires, the flag is cleared, so a later reply only closes the
                // dialog.
                timeOut = false;
                ir.pelrezo.f9.utility.Dialog.show(activity,activity.getResources().getString(R.string.alert_dialog_message_error_try), 1,codeRequest);
            }
            @Override
            public void onbackPress() {
            }
        });
        SmsManager smsManager = new SmsManager(activity);
        // This action string matches the filter of getmSmsSentSectionsNameBroadcastReceiver.
        smsManager.setKEY_BROADCAST("SMS_SENT_CHANGE_SECTIONS_NAME");
        smsManager.sendSMS(number(), message(name));
    }
    private String number() {
        // Side effect: the static Constant.DEVICE_NUMBER_SEND_SMS is overwritten before the number
        // is returned.
        Constant.DEVICE_NUMBER_SEND_SMS = new Util().getCurrentPhoneNumber(activity);
        return Constant.DEVICE_NUMBER_SEND_SMS;
    }
    private String message(String name) {
        // For example, section 2 with name "A" gives "*" + password + "*71*52*041#". Group mode
        // gives "*71*55*".
        return "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "")+ "*71*" + numberSectionsSendSms + "*" + escapeUnicodeText(name) + "#";
    }
    // Encodes every character as its hex code unit, dropping the first hex digit
    private String escapeUnicodeText(String input) {
        hexDigits = "";
        hexText = "";
        StringBuilder b = new StringBuilder(input.length());
        Formatter f = new Formatter(b);
        for (char c : input.toCharArray()) {
            if (c < '\0') {
                b.append(c);
            } else {
                f.format("\\u%04x", (int) c);
            }
        }
        // Splitting on "u" yields "\", "0048\" and "0069". Only parts longer than 3 characters are
        // kept.
        String[] strings = b.toString().split("u");
        for (String str : strings) {
            if (str != null) {
                if (str.length() > 3) {
                    hexDigits = str.replace("\\", "");
                    // The backslash is stripped and the first digit dropped, so "0048" becomes
                    // "048" and "Hi" yields "048069".
                    hexDigits = hexDigits.substring(1);
                    hexText = hexText + hexDigits;
                }
            }
        }
        return hexText.toUpperCase();
    }
    private void sendBroadCastSumbitChangeSectionsName() {
        // Published only after a confirmed change, with the new name under the extra key
        // "SectionName".
        Intent intent1 = new Intent("RECIVER_SUBMIT_CHANGE_SECTIONS_NAME");
        intent1.putExtra("SectionName", sectionName);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent1);
    }
    private final BroadcastReceiver getSectionsNameBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getExtras runs outside the try block. A null string extra, however, is caught inside
            // the try at the equals calls.
            String receiverSMS = intent.getExtras().getString("SMS_RECIVER_CHANGE_SECTIONS_NAME");
            try {
                String successFullyResult = "";
                    // The expected text carries the same unpadded code as the command. For
                    // example, section 2 expects "Your SMS Number 52 changed.".
                    successFullyResult = "Your SMS Number " + numberSectionsSendSms + " changed.";
               // Clears the flag on any reply. A reply that matches neither branch leaves the
               // progress and dialog open with no alert.
               if (timeOut) {
                    timeOut = false;
                    if (receiverSMS.equals(successFullyResult)) {
                        String massage = activity.getResources().getString(R.string.section_name_was_changed_successfully);
                        insertSectionsName();
                        sendBroadCastSumbitChangeSectionsName();
                        messageAlertCounter.Dismiss();
                        dismiss();
                        ir.pelrezo.f9.utility.Dialog.show(activity, massage, 2, codeRequest);
                    } else if (receiverSMS.equals("Wrong code.")) {
                        messageAlertCounter.Dismiss();
                        dismiss();
                        ir.pelrezo.f9.utility.Dialog.show(activity,activity.getResources().getString(R.string.alert_dialog_message_wrong_code), 1, codeRequest);
                    }
                } else {
                    // A reply with no pending send only closes the progress and the dialog.
                    DialogChangeSectionsName.this.timeOut = false;
                    DialogChangeSectionsName.this.messageAlertCounter.Dismiss();
                    dismiss();
                }

            } catch (Exception e) {
                ir.pelrezo.f9.utility.Dialog.show(activity,activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, codeRequest);
                e.printStackTrace();
            }
        }
    };
    private final BroadcastReceiver getmSmsSentSectionsNameBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every broadcast on the send-result action is handled as a send failure, without
            // reading the intent.
            messageAlertCounter.Dismiss();
            ir.pelrezo.f9.utility.Dialog.show(activity,activity.getResources().getString(R.string.alert_dialog_message_not_send_sms), 1, codeRequest);

        }
    };

    /**
     * Replaces all filters on the field with a single length filter. onCreate calls this only in
     * group mode, with 20.
     */
    public void setEditTextMaxLength(int length) {
        //length is max length for editText
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(length);
        et_name_section.setFilters(FilterArray);
    }
}
