/*
 * Shows the activity_error layout as an untitled dialog that ignores touches outside it; the
 * cancel button dismisses it.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;

public class DialogErrorWrite extends Dialog {
    @BindView(R.id.check_dia_farsi)
    CheckBox check_farsi;
    @BindView(R.id.check_dia_english)
    CheckBox check_english;
    @BindView(R.id.check_dia_arbic)
    CheckBox check_arbic;
    @BindView(R.id.check_dia_chini)
    CheckBox check_chini;
    @BindView(R.id.btn_ok_dia_lang)
    Button btn_Ok;
    @BindView(R.id.btn_cancel_dia_lang)
    Button btn_cancel;

    public DialogErrorWrite(Context context, Activity activity) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView; called after it, the request
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.activity_error);
        // Binding after setContentView lets the binder find all six widgets in the window; it
        // throws if any one is missing.
        ButterKnife.bind(this);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


}
