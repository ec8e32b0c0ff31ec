/*
 * Launches the app as a launcher would under Robolectric, then follows each activity it starts
 * until none starts another. Each activity is built from the launch intent or from the intent
 * recorded by the previous one. After each build the main looper is idled three seconds, so timed
 * starts get a chance to fire. The last activity's window is drawn to one bitmap, with any
 * still-showing dialog centred over it, and saved as a PNG. The texts of both windows are printed
 * as they are drawn.
 */
package ir.pelrezo.f9;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (not a test: surefire's default includes leave it out). It starts the app the
 * way the launcher does, follows the activities it opens, saves target/screen.png and prints the
 * texts on screen. Run: mvn -q -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /**
     * Ends with the last activity in the chain. If the launch intent is null the loop never runs
     * and activity stays null.
     */
    @Test
    public void start() throws Exception {
        // The application context gives the package manager and package name that the launcher
        // query needs.
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the activity that the manifest marks for the launcher, and returns it as an
        // explicit intent for the first pass of the loop.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // The intent's component names the class to build. asSubclass throws
            // ClassCastException if that class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives create, start, resume and visible, so the decor view is attached and
            // laid out before it is measured and drawn below.
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Advancing the paused main looper by three seconds runs posted and delayed tasks,
            // such as a splash screen's timed startActivity, so a follow-up start is recorded
            // before it is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            // getNextStartedActivity removes the intent it returns. A null return means nothing
            // new was started, which ends the loop with activity as the screen in front.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes its size from the laid-out decor view. ARGB_8888 keeps four bytes per
        // pixel, so translucent dialog edges blend over the screen.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The class-level native graphics mode is what makes draw() write real pixels here rather
        // than leave the bitmap blank.
        screen.draw(canvas);
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printTexts(screen);
        // The latest dialog can come from any activity in the chain, so only one still showing is
        // added to the picture.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Shifts the canvas so the dialog lands centred. For example, a 1080-wide screen and a
            // 900-wide dialog give an x offset of (1080 - 900) / 2 = 90.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            System.out.println("Dialog: " + dialog.getClass().getSimpleName());
            printTexts(window);
        }
        // The relative path resolves against the working directory, which Maven sets to the module
        // root, where target/ exists.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth-first, parent before children. A view that is not VISIBLE is
     * skipped together with its whole subtree, even children marked VISIBLE. Empty texts are not
     * printed, and each printed line is indented by two spaces.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}
