/*
 * Exit confirmation dialog in which Cancel only closes the dialog. OK closes it and finishes the
 * given activity, and on API 16 and later also every activity below it in the same task. It then
 * ends the process with System.exit(0).
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;

public class DialogCloseApp extends Dialog {

    @BindView( R.id.btn_ok_dia_close_app )
    Button btn_ok;
    @BindView( R.id.btn_cancel_dia_close_app )
    Button btn_cancle;

    private Activity activity;

    public DialogCloseApp(Context context, Activity activity) {
        super( context );
        this.activity = activity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        requestWindowFeature( Window.FEATURE_NO_TITLE );
        // Touches outside the window don't close it.
        setCanceledOnTouchOutside( false );
        setContentView( R.layout.dialog_close_app );
        ButterKnife.bind( this );

        btn_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // finishAffinity exists only from JELLY_BEAN (API 16); on older versions just this
                // activity is finished.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    activity.finishAffinity();
                }
                activity.finish();
                // Stops the whole process, so nothing after this line runs.
                System.exit(0);
            }
        });

    }


}
