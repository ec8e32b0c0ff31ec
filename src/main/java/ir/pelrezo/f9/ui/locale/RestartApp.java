/*
 * Restarts the app: it starts a new task rooted at the activity's launch component, then ends the
 * process with System.exit(0).
 */
package ir.pelrezo.f9.ui.locale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class RestartApp {
    public static void restartThroughIntentCompatMakeRestartActivityTask(Context context, Activity activity) {
        final Intent intent = Intent.makeRestartActivityTask(activity.getIntent().getComponent());
        context.startActivity(intent);
        System.exit(0);
    }
}
