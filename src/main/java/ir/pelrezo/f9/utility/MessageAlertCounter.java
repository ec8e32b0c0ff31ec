package ir.pelrezo.f9.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.KeyEvent;

/**
 * A modal wait for the device's reply: a progress dialog counting down the seconds left. The
 * listener is static and read at each tick and at the end, so callers may set it after
 * Progress.
 */
public class MessageAlertCounter {

    /**
     * Seconds to wait for a reply before onfinish.
     */
    private static final int TIMEOUT_SECONDS = 60;

    private static MessageAlertCounterListener messageAlertCounterListener;

    private Activity activity;
    private ProgressDialog progressDialog;
    private CountDownTimer countDownTimer;

    public MessageAlertCounter(Activity activity) {
        this.activity = activity;
    }

    public static void setMessageAlertCounterListener(MessageAlertCounterListener listener) {
        messageAlertCounterListener = listener;
    }

    /**
     * Shows the dialog and starts the countdown, replacing a wait still running on this object.
     * Back calls onbackPress and leaves the dialog up.
     */
    public void Progress(Context context) {
        Dismiss();
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(String.valueOf(TIMEOUT_SECONDS));
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                        && messageAlertCounterListener != null) {
                    messageAlertCounterListener.onbackPress();
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        try {
            if (!activity.isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        countDownTimer = new CountDownTimer(TIMEOUT_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (progressDialog != null) {
                    progressDialog.setMessage(String.valueOf((millisUntilFinished + 999) / 1000));
                }
                if (messageAlertCounterListener != null) {
                    messageAlertCounterListener.ontick();
                }
            }

            @Override
            public void onFinish() {
                Dismiss();
                if (messageAlertCounterListener != null) {
                    messageAlertCounterListener.onfinish();
                }
            }
        }.start();
    }

    /**
     * Stops the countdown and closes the dialog; safe to call when nothing is showing.
     */
    public void Dismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (progressDialog != null) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception exp) {
                exp.printStackTrace();
            }
            progressDialog = null;
        }
    }

    public interface MessageAlertCounterListener {
        void ontick();

        void onfinish();

        void onbackPress();
    }
}
