/*
 * Asks for an installer password and, when it matches, passes the caller's circle menu, images,
 * texts and layouts on to a new InstallerListener. The constructor only stores those views.
 * onCreate inflates the layout, binds the dialog's own views and records a reply action name under
 * KEY_RECIVER before wiring the buttons. A wrong entry switches the dialog into a message state in
 * which OK only closes it.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.circlemenu.CursorMenuLayout;
import ir.pelrezo.f9.circlemenu.adapter.SimpleImageAdapter;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.listener.InstallerListener;

public class DialogInstaller extends Dialog {

    @BindView(R.id.btn_ok_dia_phone_number)
    Button btn_Ok;
    @BindView(R.id.btn_cancel_dia_phone_number)
    Button btn_cancel;
    @BindView(R.id.btn_understand)
    Button btn_understand;
    @BindView(R.id.et_dia_password)
    EditText et_dia_password;
    @BindView(R.id.txtWrongPass)
    TextView txtWrongPass;
    @BindView(R.id.txtPlz)
    TextView txtPlz;

    /**
     * The final view fields are read only when they are forwarded to InstallerListener; the dialog
     * never changes them itself.
     */
    private final CursorMenuLayout mTestCircleMenuTop;
    private final ImageView imageView;
    private Activity activity;
    private final ImageView img_back;
    private final TextView text_nameDevice_middle;
    private final TextView text_top;
    private final TextView text_bottom;
    private final ConstraintLayout constraintLayout_2;
    private final ConstraintLayout constraintLayout_3;
    private final ImageView sensor;
    private final TextView tv_middle;
    private final TextView tv_bottom;
    private SimpleImageAdapter simpleImageAdapter;
    private SharedPreferencesManager sdpm;

    /**
     * Every view comes from the calling activity's screen, and the activity also serves as the
     * dialog's context.
     */
    public DialogInstaller(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity, TextView text_top, TextView text_bottom, ImageView img_back, TextView text_nameDevice_middle, ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3, ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        super(activity);
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.activity = activity;
        this.img_back = img_back;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.text_top = text_top;
        this.text_bottom = text_bottom;
        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches are ignored, but setCancelable is left on, so the back key can still
        // close the dialog.
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.installer_dialog);
        ButterKnife.bind(this);

        sdpm = SharedPreferencesManager.getInstance(activity);
        // Stores the same action name that DialogPhoneNumber stores and that its receiver filters
        // on.
        sdpm.put(SharedPreferencesManager.Key.KEY_RECIVER, "SMS_RECIVER_PHONE_BOOK_NUMBER");

        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exact match of the whole text passes, so "00000" or "000000 " with a
                // trailing space fails.
                if ((et_dia_password.getText().toString()).equals("000000")) {
                    // The new InstallerListener is not kept in a field; whatever it does comes
                    // from its constructor and the views passed to it.
                    new InstallerListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                    dismiss();
                } else {
                    txtWrongPass.setVisibility(View.VISIBLE);
                    // Only input shorter than six characters replaces the message. "123" gets the
                    // length text, while a wrong "1234567" keeps txtWrongPass's layout text.
                    if (et_dia_password.getText().length() < 6) {
                        txtWrongPass.setText(R.string.pass_installer_wrong_len);
                    }
                    // Hides the prompt, the cancel button and the input, leaving only the error
                    // text and OK.
                    txtPlz.setVisibility(View.GONE);
                    btn_cancel.setVisibility(View.GONE);
                    et_dia_password.setVisibility(View.GONE);
                    // A second OK press now closes the dialog instead of checking again, so
                    // retrying needs a new dialog.
                    btn_Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dismiss();
                        }
                    });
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
}
