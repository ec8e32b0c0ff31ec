/*
 * Offers an app update. It shows the release notes from an UpdateModel and, on OK, starts a
 * download of the model's URL through CheckUpdate if a connection is present. The constructor
 * builds the CheckUpdate helper and the preference manager from the activity, so the click
 * handlers only use them. Without a connection, OK shows a not-internet message and keeps this
 * dialog open. Cancel stores false under MESSAGE_AUTO_CHECK_UPDATE and dismisses.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.utility.CheckUpdate;
import ir.pelrezo.f9.utility.InternetConnection;
import ir.pelrezo.f9.utility.UpdateModel;

import java.util.Random;

import javax.annotation.Nonnull;

public class DialogUpdateApp extends Dialog {

    private Activity activity;
    private CheckUpdate checkUpdate;
    private UpdateModel updateModel;
    private SharedPreferencesManager sdpm;
    /**
     * A new random value in 0..99999 is drawn at each OK tap and handed to the message dialog.
     */
    private int codeRequest;

    /**
     * updateModel must not be null, because onCreate and the OK handler both read from it.
     */
    public DialogUpdateApp(@Nonnull Context context, Activity activity, UpdateModel updateModel) {
        super(context);
        this.activity = activity;
        this.updateModel = updateModel;
        checkUpdate = new CheckUpdate(activity);
        sdpm = SharedPreferencesManager.getInstance(activity);
    }

    @BindView(R.id.btn_ok_dia_update)
    Button btn_Ok;
    @BindView(R.id.btn_cancel_dia_update)
    Button btn_cancel;
    @BindView(R.id.news_update)
     TextView tv_news_update;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_update_app);
        ButterKnife.bind(this);
        // Joining with an empty string turns a null getWhatsNew into the text "null" instead of
        // throwing.
        tv_news_update.setText(""+updateModel.getWhatsNew());
        btn_Ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeRequest = new Random().nextInt(100000);
                // The connection is checked at tap time rather than at creation, so a user who
                // reconnects can tap OK again.
                if (InternetConnection.checkConnection(activity)) {
                    // The link and version are set on the helper before download, so the download
                    // uses this model's URL.
                    checkUpdate.setLink(updateModel.getUrl());
                    checkUpdate.setVersion(String.valueOf(80));
                    checkUpdate.download();
                    sdpm.put(SharedPreferencesManager.Key.MESSAGE_AUTO_CHECK_UPDATE, true);
                    sdpm.put(SharedPreferencesManager.Key.MESSAGE_AUTO_CHECK_UPDATE, false);
                    dismiss();
                } else {
                    // This dialog stays showing, so the user can retry once the connection
                    // returns.
                    ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.not_internet), 1, codeRequest);

                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also records false, so declining leaves the same stored value as a
                // finished download.
                sdpm.put(SharedPreferencesManager.Key.MESSAGE_AUTO_CHECK_UPDATE, false);
                dismiss();
            }
        });
    }
}
