package ir.pelrezo.f9;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.PhoneNumberUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.internal.telephony.GsmAlphabet;
import com.android.internal.telephony.ISms;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import ir.pelrezo.f9.circlemenu.CursorMenuLayout;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.device.Device;
import ir.pelrezo.f9.db.table.login.Login;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.login.LogInActivity;
import ir.pelrezo.f9.utility.Constant;
import webapi.WebApi;

/**
 * Drives the app under Robolectric as a user would: screens started as the app starts them, taps,
 * wheel turns, SMS sent through the platform SMS manager and replies arriving as SMS_RECEIVED
 * broadcasts with real PDUs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    protected SharedPreferencesManager prefs;
    protected static final Path API_DATA = Paths.get("stubs/webapi/data");
    private WebApi api;

    /** Thrown instead of ending the JVM where the app calls System.exit. */
    public static class ExitCalled extends SecurityException {
    }

    static {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Only the app's own calls; the test runner still ends its JVM.
                if (StackWalker.getInstance().walk(frames -> frames.anyMatch(frame -> frame.getClassName().startsWith("ir.pelrezo.f9.ui."))))
                    throw new ExitCalled();
            }
        });
    }

    @Before
    public void setUpApp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The database helper is kept per process: each test's application opens its own.
        java.lang.reflect.Field helper = DataBase.class.getDeclaredField("mDbHelper");
        helper.setAccessible(true);
        helper.set(null, null);
        new DataBase(app).open();
        // Robolectric has no SMS service, which SmsManager.divideMessage asks for.
        Object sms = java.lang.reflect.Proxy.newProxyInstance(ISms.class.getClassLoader(), new Class<?>[]{ISms.class},
                (proxy, method, args) -> method.getName().equals("asBinder") ? new android.os.Binder()
                        : method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null);
        ShadowServiceManager.addBinderService("isms", ISms.class, (android.os.IInterface) sms);
        clearSentSms();
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.RECEIVE_SMS);
        prefs = SharedPreferencesManager.getInstance(app);
        Constant.TASK_STOP = true;
        Constant.CATEGORY = "";
        Constant.DEVICE_NUMBER_SEND_SMS = "";
        // The web API setting points at this machine; tests that use the API start its stand-in.
        System.setProperty("f9.api.url", "http://localhost:9/");
    }

    /** Starts the web API stand-in on the data folder and points the app at it. */
    protected void startApi(Path data) throws IOException {
        api = WebApi.start(0, data);
        System.setProperty("f9.api.url", api.url());
    }

    @After
    public void stopApi() {
        if (api != null)
            api.stop();
    }

    /** Idles the main looper until done, or for ms of real time when done is null. */
    protected static void waitFor(BooleanSupplier done, long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (done == null || !done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                if (done == null)
                    return;
                throw new AssertionError("timed out waiting");
            }
            idle(100);
            Thread.sleep(10);
        }
    }


    protected static void idle() {
        idle(1000);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    /** Starts the activity that {@code from} started last, as the system would. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null)
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity");
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The stored state a registration leaves: a login row with the app password. */
    protected void seedLogin(String password) {
        DataBase.loginDao.addLogin(new Login(1, password, "0", 0, "0"));
        prefs.put(SharedPreferencesManager.Key.LOGIN_LANGUAGE, true);
        prefs.put(SharedPreferencesManager.Key.APP_PASSWORD, password);
        prefs.put(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE, "GS");
    }

    protected static void seedDevice(int id, String name, String number, String password, int userType, int versionCode, String version) {
        DataBase.deviceDao.addDevice(new Device(id, name, userType, number, password, 0, 0, "*141*1#", versionCode, version));
    }

    /** Logs in with the app password on the login form, the given device picked in its spinner. */
    protected Activity loginToMain(String password, String deviceName) {
        Activity login = start(LogInActivity.class);
        android.widget.Spinner spinner = login.findViewById(R.id.sp_login_device_name);
        for (int i = 0; i < spinner.getCount(); i++)
            if (deviceName.equals(spinner.getItemAtPosition(i).toString()))
                spinner.setSelection(i);
        type(login, R.id.et_login_app_password, password);
        tap(login.findViewById(R.id.btn_ok_login));
        return next(login);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Taps the wheel item at the adapter position and waits for the wheel and the page. */
    protected static void tapWheel(Activity activity, int position) {
        CursorMenuLayout wheel = activity.findViewById(R.id.test_circle_menu_top);
        View item = wheel.getChildAt(position);
        float x = (item.getLeft() + item.getRight()) / 2f, y = (item.getTop() + item.getBottom()) / 2f;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(1500);
    }

    /**
     * Turns the wheel by dragging a finger around its centre: positive steps bring the next
     * positions under the cursor, negative ones the previous positions.
     */
    protected static void dragWheel(Activity activity, int steps) {
        CursorMenuLayout wheel = activity.findViewById(R.id.test_circle_menu_top);
        float cx = wheel.getWidth() / 2f, cy = wheel.getHeight() / 2f, r = Math.min(cx, cy) * 0.8f;
        long now = SystemClock.uptimeMillis();
        double angle = -90;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cx, cy - r, 0));
        for (int i = 1; i <= Math.abs(steps) * 6; i++) {
            angle -= Math.signum(steps) * 10;
            float x = (float) (cx + r * Math.cos(Math.toRadians(angle))), y = (float) (cy + r * Math.sin(Math.toRadians(angle)));
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        float x = (float) (cx + r * Math.cos(Math.toRadians(angle))), y = (float) (cy + r * Math.sin(Math.toRadians(angle)));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * Math.abs(steps) * 6 + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle(1000);
    }

    /** The wheel slot showing the label, or -1. */
    protected static int slotOf(Activity main, String label) {
        ViewGroup wheel = main.findViewById(R.id.test_circle_menu_top);
        for (int i = 0; i < wheel.getChildCount(); i++) {
            View slot = wheel.getChildAt(i);
            if (slot.getVisibility() == View.VISIBLE && label.equals(((TextView) slot.findViewById(R.id.tv_label)).getText().toString()))
                return i;
        }
        return -1;
    }

    /** Main wheel → settings, then turns the settings wheel until the entry shows, and taps it. */
    protected static void openSetting(Activity main, String label) {
        dragWheel(main, -1);
        tapWheel(main, 3);
        for (int turns = 0; slotOf(main, label) < 0; turns++) {
            if (turns == 18)
                throw new AssertionError("setting " + label + " never came round");
            dragWheel(main, -1);
        }
        tapWheel(main, slotOf(main, label));
    }

    /** The text of the last SMS the app sent, and the number it went to. */
    protected static String[] sentSms() {
        ShadowSmsManager sms = shadowOf(android.telephony.SmsManager.getDefault());
        ShadowSmsManager.TextSmsParams text = sms.getLastSentTextMessageParams();
        ShadowSmsManager.TextMultipartParams parts = sms.getLastSentMultipartTextMessageParams();
        if (parts != null)
            return new String[]{String.join("", parts.getParts()), parts.getDestinationAddress()};
        if (text == null)
            throw new AssertionError("no SMS was sent");
        return new String[]{text.getText(), text.getDestinationAddress()};
    }

    protected static void clearSentSms() {
        shadowOf(android.telephony.SmsManager.getDefault()).clearLastSentTextMessageParams();
        shadowOf(android.telephony.SmsManager.getDefault()).clearLastSentMultipartTextMessageParams();
    }

    /**
     * Delivers an SMS from {@code from} as the telephony stack does: an SMS_RECEIVED broadcast,
     * with one PDU for each part of a long message.
     */
    protected void receiveSms(String from, String... parts) throws Exception {
        Object[] pdus = new Object[parts.length];
        for (int i = 0; i < parts.length; i++)
            pdus[i] = deliverPdu(from, parts[i]);
        Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
        intent.putExtra("pdus", pdus);
        intent.putExtra("format", "3gpp");
        app.sendBroadcast(intent);
        idle();
    }

    /** A GSM SMS-DELIVER PDU: no SMSC, international sender, 7-bit text. */
    static byte[] deliverPdu(String from, String body) throws Exception {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        String digits = from.replace("+", "");
        pdu.write(0x00);
        pdu.write(0x04);
        pdu.write(digits.length());
        pdu.write(0x91);
        byte[] address = PhoneNumberUtils.numberToCalledPartyBCD(digits, PhoneNumberUtils.BCD_EXTENDED_TYPE_EF_ADN);
        pdu.write(address, 1, address.length - 1);
        pdu.write(0x00);
        pdu.write(0x00);
        pdu.writeBytes(new byte[]{0x62, 0x21, 0x71, 0x21, 0x00, 0x00, 0x00});
        pdu.writeBytes(GsmAlphabet.stringToGsm7BitPacked(body));
        return pdu.toByteArray();
    }

    /** The message of the dialog shown last (a SweetAlert's content text, or the first text). */
    protected static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null)
            return null;
        TextView content = dialog.findViewById(cn.pedant.SweetAlert.R.id.content_text);
        return content != null ? content.getText().toString() : null;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected String text(int id) {
        return app.getString(id);
    }
}
