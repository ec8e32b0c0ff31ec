/*
 * Saves a phone number into a device memory slot by SMS round trip. OK sends a command built from
 * the stored password, the slot in MEMORY_NUMBER and the entered number, and starts a countdown. A
 * local broadcast carrying the device's reply, or one reporting a failed send, ends the wait. A
 * reply that contains both the number and the slot leads to insert, which records the entry and
 * shows a success dialog. The receivers are registered only between onStart and onStop, and the
 * timeOut flag makes sure a reply is handled once per send.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.phonebook.PhoneBook;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.sms.SendSMS;
import cn.pedant.SweetAlert.SweetAlertDialog;
import ir.pelrezo.f9.utility.MessageAlertCounter;

import java.util.Random;

import javax.annotation.Nonnull;

public class DialogPhoneNumber extends Dialog {

    /**
     * Created in onCreate and used both to show the waiting progress and to dismiss it when a
     * reply or send error arrives.
     */
    private MessageAlertCounter messageAlertCounter;
    /**
     * True only while a send is awaiting its reply. sendSMS sets it, and the countdown finishing
     * or a handled reply clears it.
     */
    private boolean timeOut = false;
    private Activity activity;
    /**
     * Random value between 0 and 99999, regenerated on each OK press and passed to every message
     * dialog shown for that attempt.
     */
    private int codeRequest;
    @BindView(R.id.et_dia_number_phone)
    EditText et_number_phone;
    @BindView(R.id.btn_ok_dia_phone_number)
    Button btn_Ok;
    @BindView(R.id.btn_cancel_dia_phone_number)
    Button btn_cancel;
    private SharedPreferencesManager sdpm;

    /**
     * A reply is accepted only if its text contains the entered number and the stored slot as
     * substrings. With slot 3 and number "5551234", the reply "3:5551234" passes; a slot of 1
     * would also match the "1" inside the number.
     */
    private final BroadcastReceiver getPhoneBookBroadcastReceiver = new BroadcastReceiver() {// checks the device reply for the entered phone number and memory slot
        @Override
        public void onReceive(Context context, Intent intent) {
            String smsText = intent.getExtras().getString("SMS_RECIVER_PHONE_BOOK_NUMBER");
            boolean ePhoneNumber = smsText.contains(et_number_phone.getText().toString());
            int memorynumber = sdpm.getInt(SharedPreferencesManager.Key.MEMORY_NUMBER);
            boolean eMemoryNumber = smsText.contains(String.valueOf(memorynumber));
            // Replies that arrive when no send is pending, or after the countdown ended, are
            // ignored. Clearing the flag first makes a duplicate reply a no-op.
            if (timeOut) {
                timeOut = false;
                messageAlertCounter.Dismiss();
                if (ePhoneNumber) {
                    if (ePhoneNumber && eMemoryNumber) {
                        insert();
                    } else {
                        ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.not_approved_check_information_try_again), 1, codeRequest);
                    }
                } else {
                    ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.not_approved_check_information_try_again), 1, codeRequest);
                }
            }
        }
    };
    /**
     * Any broadcast on the sent-failure action stops the wait and shows the not-sent message; the
     * intent's contents are not read.
     */
    private final BroadcastReceiver getmSmsSentPhoneBookBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            messageAlertCounter.Dismiss();
            ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_not_send_sms), 1, codeRequest);
        }
    };

    public DialogPhoneNumber(@Nonnull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_number_phone);
        ButterKnife.bind(this);

        sdpm = SharedPreferencesManager.getInstance(activity);
        messageAlertCounter = new MessageAlertCounter(activity);
        // Records this dialog's reply action under KEY_RECIVER before any send, using the same
        // name the receiver registered in onStart filters on.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_PHONE_BOOK_NUMBER");


        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeRequest = new Random().nextInt(100000);
                // With no stored slot (0 or less), OK does nothing visible, and no SMS or message
                // is shown.
                if (sdpm.getInt(SharedPreferencesManager.Key.MEMORY_NUMBER, 0) > 0) {
                    // validation accepts 1 to 14 characters of any kind; an empty field shows the
                    // enter-number message instead.
                    if (validation(et_number_phone.getText().toString())) {
                        sendSMS(sdpm.getInt(SharedPreferencesManager.Key.MEMORY_NUMBER, 0), et_number_phone.getText().toString());
                    } else {
                        ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.enter_phone_number), 1, codeRequest);
                    }
                }
            }
        });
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
        // Registering in onStart and unregistering in onStop keeps replies from reaching the
        // dialog while it is not shown.
        LocalBroadcastManager.getInstance(activity).registerReceiver(getPhoneBookBroadcastReceiver, new IntentFilter(
                "SMS_RECIVER_PHONE_BOOK_NUMBER"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(getmSmsSentPhoneBookBroadcastReceiver, new IntentFilter(
                "SMS_SENT_PHONE_BOOK_NUMBER"));
    }

    @Override
    protected void onStop() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getPhoneBookBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getmSmsSentPhoneBookBroadcastReceiver);
        super.onStop();
    }

    /**
     * Checks length only, so "12" and "+1 555 0100" both pass, while "" and a 15-character string
     * fail.
     */
    private Boolean validation(String phone_number) {
        return phone_number.length() <=14 && phone_number.length() >= 1;
    }

    /**
     * Builds a PhoneBook from the stored device id, a random id between 0 and 9999, the slot and
     * the entered number, then fetches the entries for that slot. A success dialog follows, and
     * its confirm button closes both that dialog and this one.
     */
    private void insert() {
        int ID_PHONEBOOK_FROM_DEVICE;
        ID_PHONEBOOK_FROM_DEVICE = sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE, 0);
        int id_phoneb;

        int lastIndexPhoneBookId = new Random().nextInt(10000);
        id_phoneb = lastIndexPhoneBookId;
        int memorynumber = sdpm.getInt(SharedPreferencesManager.Key.MEMORY_NUMBER, 0);

        new PhoneBook(ID_PHONEBOOK_FROM_DEVICE, id_phoneb, memorynumber, et_number_phone.getText().toString());
        DataBase.phoneBookDao.fetchPhoneBook(memorynumber);

        // The 2 passed here is SweetAlertDialog's type argument.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(activity, 2);
        sweetAlertDialog.setTitleText("");
        sweetAlertDialog.setContentText(activity.getResources().getString(R.string.phone_number_saved))
                .setConfirmText(activity.getString(R.string.confirm))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dismiss();
                        sweetAlertDialog.dismiss();
                    }
                }).show();
    }


    private void sendSMS(int sim, String phoneNumber) {
        // Set before the send starts so that a fast reply is not ignored.
        timeOut = true;
        messageAlertCounter.Progress(activity);
        // The listener is set through a static method, so it is shared by every
        // MessageAlertCounter, and each send replaces it.
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void ontick() {
            }

            @Override
            public void onfinish() {
                // When the countdown ends first, clearing the flag makes a reply that comes later
                // be ignored.
                timeOut = false;
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.an_error_occurred_please_try_again), 1, codeRequest);
            }

            @Override
            public void onbackPress() {

            }
        });
        SendSMS sendSMS = new SendSMS(activity);
        // The action name passed here is the one getmSmsSentPhoneBookBroadcastReceiver listens on.
        sendSMS.send("SMS_SENT_PHONE_BOOK_NUMBER", message(sim, phoneNumber));
    }

    /**
     * Formats "*" + password + "*66*" + slot + "*" + number + "#"; with password "1234", slot 3
     * and number "5551234" the text is "*1234*66*3*5551234#".
     */
    private String message(int simNumber, String phoneNumber) {
        // Both branches build the same text; only the "G6" type reads the password without a
        // default value.
        if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") == 0) {
            return "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE) + "*66*" + simNumber + "*" + phoneNumber + "#";
        } else {
            return "*" + sdpm.getString(SharedPreferencesManager.Key.ACTIVE_PASSWORD_DEVICE, "") + "*66*" + simNumber + "*" + phoneNumber + "#";
        }
    }
}
