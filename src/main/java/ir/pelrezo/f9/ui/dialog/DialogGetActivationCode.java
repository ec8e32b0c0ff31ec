/*
 * Collects a device serial, an admin phone and a SIM number, checks them, requests an activation
 * code from the web API, and shows the reply in the saved language. Ok runs the checks in a fixed
 * order and shows the first failing message; if all pass, it Base64-encodes the fields as JSON and
 * passes them to getCodeActive. getCodeActive starts a MessageAlertCounter progress and sends the
 * request. The timeOut flag, shared by the counter's onfinish and the Retrofit callbacks, decides
 * which of them reports the result. Cancel just dismisses.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.services.webapi.ApiClient;
import ir.pelrezo.f9.services.webapi.RestApi;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.utility.InternetConnection;
import ir.pelrezo.f9.utility.MessageAlertCounter;

import java.util.Random;

import javax.annotation.Nonnull;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DialogGetActivationCode extends Dialog {
    @BindView(R.id.et_dia_active_head_phone_number)
    EditText et_head_phone_number;
    @BindView(R.id.et_dia_active_device_serial)
    EditText et_device_serial;
    @BindView(R.id.et_dia_active_sim_number)
    EditText et_sim_;

    @BindView(R.id.btn_ok_dia_active)
    Button btn_Ok;
    @BindView(R.id.btn_cancel_dia_active)
    Button btn_cancel;
    private MessageAlertCounter messageAlertCounter;
    private int usertype;
    /**
     * Set true when a request is sent and false by the counter's onfinish. Each Retrofit callback
     * returns at once when it is false, so a reply arriving after onfinish is ignored.
     */
    private boolean timeOut = false;
    private Activity activity;
    private SharedPreferencesManager sdpm;
    /**
     * A random number from 0 to 99999, drawn anew on each ok click and passed with every message
     * shown for that attempt.
     */
    private int codeRequest;
    /**
     * Replaced in onCreate by the saved language; it picks the serial field's font and the wording
     * of the code message.
     */
    String locale = "en";

    public DialogGetActivationCode(@Nonnull Context context, Activity activity) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_get_activation_code);
        ButterKnife.bind(this);
        sdpm = SharedPreferencesManager.getInstance(activity);
        locale = sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);
        // Arialnb is the default; en and zh switch the serial field to aleo_regular.
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Arialnb.ttf");
        if (locale.equals("en") || locale.equals("zh")) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/aleo_regular.otf");
        }
        et_device_serial.setTypeface(typeface);

        usertype = sdpm.getInt(SharedPreferencesManager.Key.ACTIVE_USER_TYPE, 0);
        messageAlertCounter = new MessageAlertCounter(activity);
        // The receiver key is written on every onCreate, before any ok click.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_ACTIVATION_CODE");

        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeRequest = new Random().nextInt(100000);

                et_device_serial.getText().toString().toCharArray();
                // The checks run in this order: connection, serial length, admin phone, SIM
                // number, then serial pattern. Only the first failure is reported.
                if (!InternetConnection.checkConnection(getContext())) {
                    ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.please_check_your_internet_connection), 1, codeRequest);
                } else if (validationSerial(et_device_serial.getText().toString())) {
                    if (validationPhoneNumber(et_head_phone_number.getText().toString())) {
                        if (validationPhoneNumber(et_sim_.getText().toString())) {
                            // The first character of the serial is the device category, the rest is sent as the serial
                            if (et_device_serial.getText().toString().matches("([a-zA-Z][0-9]+)")) {
                                // Example: "a123456789012345" passes the length of 16 and the
                                // pattern, giving category "A" and serial "123456789012345".
                                // substring(1, 16) cannot overrun because validationSerial already
                                // fixed the length at 16.
                                String category = et_device_serial.getText().toString().substring(0, 1).toUpperCase();
                                String serial = et_device_serial.getText().toString().substring(1, 16);
                                String json = ToJson(
                                        serial,
                                        et_head_phone_number.getText().toString(),
                                        et_sim_.getText().toString(),
                                        category);
                                getCodeActive(json);
                            } else {
                                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.start_with_an_english_letter), 1, codeRequest);
                            }
                        } else {
                            ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.enter_sim_number_device), 1, codeRequest);
                        }
                    } else {
                        ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.enter_boss_mobile_number), 1, codeRequest);
                    }
                } else {
                    ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.enter_serial_number_device), 1, codeRequest);
                }

            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


    }

    /**
     * Accepts any string of 11 or more characters; digits are not checked, so "abcdefghijk"
     * passes.
     */
    private Boolean validationPhoneNumber(String number) {
        if (number.length() < 11) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Accepts exactly 16 characters; the content is checked later by the letter-then-digits
     * pattern.
     */
    private Boolean validationSerial(String serial) {
        if (serial.length() != 16) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Repeats the connection check; when offline, it shows the not_internet message and sends
     * nothing.
     */
    private void getCodeActive(String jsonBase64) {
        if (!InternetConnection.checkConnection(getContext())) {
            ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.not_internet), 1, codeRequest);
            return;
        }
        // timeOut is set before the counter starts and before enqueue, so whichever fires first
        // sees the request as pending.
        timeOut = true;
        messageAlertCounter.Progress(activity);
        // The listener is set through a static method of MessageAlertCounter, not on the
        // messageAlertCounter instance.
        MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
            @Override
            public void onfinish() {
                timeOut = false;
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.check_information_try_again), 1, codeRequest);
            }

            @Override
            public void ontick() {
            }

            @Override
            public void onbackPress() {
            }
        });
        // enqueue runs the call asynchronously; on Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so they can show dialogs directly.
        ApiClient.getClient().create(RestApi.class).getActiveCode(jsonBase64).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (!timeOut) {
                    return;
                }
                try {
                    // The progress is dismissed before any message, so any reply closes it,
                    // whether or not it carries a code.
                    messageAlertCounter.Dismiss();
                    // A refusal (an unsuccessful reply) has no code to show. Languages other than
                    // en, fa and ar fall to the final branch.
                    if (!response.isSuccessful()) {
                        ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.not_approved_check_information_try_again), 1, codeRequest);
                    } else if (locale.equals("en")) {
                        ir.pelrezo.f9.utility.Dialog.show(activity, "The activation code is " + response.body() + ".", 2, codeRequest);
                    } else if (locale.equals("fa")) {
                        ir.pelrezo.f9.utility.Dialog.show(activity, " کد فعال سازی " + response.body() + " می باشد .", 2, codeRequest);
                    } else if (locale.equals("ar")) {
                        ir.pelrezo.f9.utility.Dialog.show(activity, " رمز التفعيل هو" + response.body() + ".", 2, codeRequest);
                    } else {
                        ir.pelrezo.f9.utility.Dialog.show(activity, "激活码是 " + response.body() + "。", 2, codeRequest);
                    }
                } catch (Exception e) {
                    // Any exception while dismissing or building the message falls back to the
                    // generic try-again message.
                    ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, codeRequest);
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (!timeOut) {
                    return;
                }
                // A network failure ends here. It dismisses the progress and shows the generic
                // try-again message, unless onfinish already fired.
                messageAlertCounter.Dismiss();
                ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.alert_dialog_message_error_try), 1, codeRequest);
                t.printStackTrace();
            }
        });
    }

    /**
     * Builds a JSON object with the keys imei, adminPhone, devicePhone and category and returns
     * its Base64 text; if building fails, it returns null.
     */
    private String ToJson(String serial, String adminPhone, String simNumber, String category) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("imei", serial);
            jsonObject.put("adminPhone", adminPhone);
            jsonObject.put("devicePhone", simNumber);
            jsonObject.put("category", category);
            String json = jsonObject.toString();
            // NO_WRAP keeps the encoded string on one line; the default encoding would insert a
            // line break every 76 characters.
            return Base64.encodeToString(json.getBytes(), Base64.NO_WRAP);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }
}
