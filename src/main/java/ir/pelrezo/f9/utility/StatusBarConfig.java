/*
 * Sets the status bar colour of the activity it was built with.
 */
package ir.pelrezo.f9.utility;

import android.app.Activity;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class StatusBarConfig {

    private Activity activity;

    public StatusBarConfig(Activity activity) {
        this.activity = activity;
    }

    public void setColorStatusBar(int colorRes) {
        // setStatusBarColor takes effect only while the window draws its own system bar
        // backgrounds.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorRes is a colour resource id, resolved against the activity's theme.
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
