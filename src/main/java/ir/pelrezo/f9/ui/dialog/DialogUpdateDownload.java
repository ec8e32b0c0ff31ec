/*
 * Lets the user choose how to get an update: through Google Play via General.updateFromGooglePlay,
 * or as a direct download of the UpdateModel's URL through CheckUpdate. Both paths check for a
 * connection at tap time. With a connection they start the update and dismiss; without one they
 * show a not-internet message and leave this dialog open. The constructor builds the helper and
 * the preference manager from the activity so the handlers only use them.
 */
package ir.pelrezo.f9.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.utility.CheckUpdate;
import ir.pelrezo.f9.utility.General;
import ir.pelrezo.f9.utility.InternetConnection;
import ir.pelrezo.f9.utility.UpdateModel;

import java.util.Random;

import javax.annotation.Nonnull;

public class DialogUpdateDownload extends Dialog {

    private Activity activity;
    private CheckUpdate checkUpdate;
    private UpdateModel updateModel;
    private SharedPreferencesManager sdpm;
    /**
     * Set only by the Google Play handler. The direct handler passes the current value, which is 0
     * until the first Google Play tap.
     */
    private int codeRequest;

    /**
     * updateModel must not be null for the direct path, which reads its URL.
     */
    public DialogUpdateDownload(@Nonnull Context context, Activity activity, UpdateModel updateModel) {
        super(context);
        this.activity = activity;
        this.updateModel = updateModel;
        checkUpdate = new CheckUpdate(activity);
        sdpm = SharedPreferencesManager.getInstance(activity);
    }

    @BindView(R.id.btn_google_play)
    Button btn_google_play;
    @BindView(R.id.btn_direct)
    Button btn_direct;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.dialog_update_download);
        ButterKnife.bind(this);

        btn_google_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeRequest = new Random().nextInt(100000);
                if (InternetConnection.checkConnection(activity)) {
                    // Dismisses only after the hand-off call returns, so the dialog stays up if
                    // that call throws.
                    General.updateFromGooglePlay(activity);
                    dismiss();
                } else {
                    ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.not_internet), 1, codeRequest);

                }
            }
        });
        btn_direct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same connection gate as the Google Play path, checked again on each tap.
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
                    // Keeps this dialog open so either option can be tried again.
                    ir.pelrezo.f9.utility.Dialog.show(activity, activity.getResources().getString(R.string.not_internet), 1, codeRequest);
                }
            }
        });
    }
}
