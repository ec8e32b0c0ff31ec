/*
 * Drives the settings page of a circular menu. After a short scroll animation, it loads the
 * language, SIM type, user type, device type and firmware version code from shared preferences. It
 * then fills the menu with either the G6 set or the general set of setting items, and routes each
 * tap to a clickOn method chosen by the tapped item's descriptor. The selection and tap handlers
 * share last_position, select_item and mDes, so a tap on the item already selected opens it at
 * once, while any other tap waits Constant.DELAY for the rotation. Each clickOn method checks for
 * a stored device, then device type, version code and user type, and then hands the views to a
 * sub-page listener, opens a dialog or shows a message.
 */
package ir.pelrezo.f9.ui.listener;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.circlemenu.CursorMenuLayout;
import ir.pelrezo.f9.circlemenu.ManageMenuRotation;
import ir.pelrezo.f9.circlemenu.MenuImageItem;
import ir.pelrezo.f9.circlemenu.ScrollChange;
import ir.pelrezo.f9.circlemenu.adapter.SimpleImageAdapter;
import ir.pelrezo.f9.circlemenu.data.ImageData;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.fingerprint.FingerPrint;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.dialog.DialogChangeLanguage;
import ir.pelrezo.f9.ui.dialog.DialogChangePasswordApp;
import ir.pelrezo.f9.ui.dialog.DialogChangePasswordDevice;
import ir.pelrezo.f9.ui.dialog.DialogControlFingerPrint;
import ir.pelrezo.f9.ui.dialog.DialogInstaller;
import ir.pelrezo.f9.ui.listener.settingListener.ChangeDevicePasswordListener;
import ir.pelrezo.f9.ui.listener.settingListener.ChangeExcitationTextListener;
import ir.pelrezo.f9.ui.listener.settingListener.DeviceChargeListener;
import ir.pelrezo.f9.ui.listener.settingListener.OutputListener;
import ir.pelrezo.f9.ui.listener.settingListener.PhoneBookListener;
import ir.pelrezo.f9.ui.listener.settingListener.RemoteListener;
import ir.pelrezo.f9.ui.listener.settingListener.SectionsListener;
import ir.pelrezo.f9.ui.listener.settingListener.SmartKeyListener;
import ir.pelrezo.f9.ui.listener.settingListener.ZoneWireLessListener;
import ir.pelrezo.f9.ui.listener.settingListener.ZoneWireListener;
import ir.pelrezo.f9.utility.CheckUpdate;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Dialog;
import ir.pelrezo.f9.utility.General;
import ir.pelrezo.f9.utility.InternetConnection;
import ir.pelrezo.f9.utility.Page;

import java.util.List;
import java.util.Random;

/**
 * Constructing an instance is enough to show the page, because the constructor schedules init and
 * runMenu itself.
 */
public class SettingListener {

    private final String TAG = getClass().getName();
    /**
     * Circular menu shared with the other page listeners; setAdapterImage and runMenu replace its
     * adapter, item count and handlers.
     */
    private final CursorMenuLayout mTestCircleMenuTop;
    private final ImageView imageView;
    private final ImageView img_back;
    private final TextView text_nameDevice_middle;
    private final Activity activity;
    private final TextView text_top;
    private final TextView text_bottom;
    private final ConstraintLayout constraintLayout_2;
    private final ConstraintLayout constraintLayout_3;
    private final ImageView sensor;
    private final TextView tv_middle;
    private final TextView tv_bottom;
    /**
     * Lowest version code accepted by getValidation and getValidationOutPut, alongside the exact
     * codes 52 and 42.
     */
    private final int versionCode1 = 4802;
    private final int versionCode2 = 500200;
    /**
     * getValidateForSmart compares this with the first decimal digit of verCode, not with the
     * whole code.
     */
    private final int versionCodeSmart = 5;
    /**
     * Static, so it keeps the position of the last delayed open across instances; it is set only
     * when a tap needs rotation.
     */
    static int position;
    private SimpleImageAdapter simpleImageAdapter;
    private MenuImageItem menuImageItem;
    private ManageMenuRotation menuRotation;
    private Handler handler;
    private SharedPreferencesManager sdpm;
    private String locale2;
    /**
     * last_position and select_item start at 0, matching the first item highlighted in runMenu;
     * mDes is the descriptor of the latest tap and codeRequest the random code passed to the
     * message dialogs.
     */
    private int last_position = 0, select_item = 0, mDes, usertype, codeRequest, simType;

    private CheckUpdate checkUpdate;
    /**
     * Boxed because getValidateForSmart reads its decimal text; it stays 0 when no version code is
     * stored.
     */
    private Integer verCode = 0;
    private int activeUserType = 0;
    /**
     * Empty when no device type is stored, which makes every F9, F10 and G6 comparison in the
     * clickOn methods false.
     */
    private String activeDeviceType = "";
    private ScrollChange scrollChange;

    /**
     * All twelve views are kept as given and passed unchanged to each listener or dialog this page
     * opens.
     */
    public SettingListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity, TextView text_top, TextView text_bottom, ImageView img_back, TextView text_nameDevice_middle, ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3, ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.img_back = img_back;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.activity = activity;
        this.text_top = text_top;
        this.text_bottom = text_bottom;

        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;
        // Swaps the visible container before the animation begins.
        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);
        // Both delays count from construction, so the stop runs
        // Constant.DELAY_STOP_SCROLL_ANIMATION after construction, not after the start.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTestCircleMenuTop.scrollAnimationStart(true);
            }
        }, Constant.DELAY_START_SCROLL_ANIMATION);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTestCircleMenuTop.scrollAnimationStop();

                // init must run before runMenu, because runMenu reads sdpm, menuRotation and
                // menuImageItem, which only init sets.
                init();
                runMenu();
            }
        }, Constant.DELAY_STOP_SCROLL_ANIMATION);

        // This listener is attached immediately, before init has run. A back tap during the start
        // animation, before runMenu has run, is ignored.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (simpleImageAdapter == null) {
                    return;
                }
                // Hands the menu, the current adapter and every view to MainListener to rebuild
                // the main page.
                new MainListener(mTestCircleMenuTop, SettingListener.this.activity, simpleImageAdapter, imageView, SettingListener.this.text_top, text_bottom, SettingListener.this.img_back, SettingListener.this.text_nameDevice_middle, SettingListener.this.constraintLayout_2, SettingListener.this.constraintLayout_3, SettingListener.this.sensor, SettingListener.this.tv_middle, SettingListener.this.tv_bottom);
            }
        });
    }

    private void init() {
        // The back arrow icon appears only once init runs, after the stop delay.
        img_back.setImageResource(R.drawable.exit_back);
        img_back.setVisibility(View.VISIBLE);

        sdpm = SharedPreferencesManager.getInstance(activity);
        // English and Chinese titles scroll as a single-line marquee that repeats without limit
        // (-1); other languages keep the view's default layout.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }
        locale2 = sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);
        // 55 is the fallback when nothing is stored; it is not 0, so clickOnSimcardCredit then
        // takes the permanent-SIM branch.
        simType = sdpm.getInt(SharedPreferencesManager.Key.ACTIVE_SIM_TYPE, 55);
        // With the same 55 fallback, usertype matches none of the values the clickOn methods test,
        // so every access check fails.
        usertype = sdpm.getInt(SharedPreferencesManager.Key.ACTIVE_USER_TYPE, 55);

        verCode = sdpm.getInt(SharedPreferencesManager.Key.DEVICE_VERSION_CODE, 0);
        activeDeviceType = sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE, "");
        // Reads the same key as usertype but without the 55 fallback; only the G6 case in
        // clickOnChangeDevicePassword uses it.
        activeUserType = sdpm.getInt(SharedPreferencesManager.Key.ACTIVE_USER_TYPE);
        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
        handler = new Handler(activity.getMainLooper());
        sensor.setImageResource(R.drawable.setting_light);

        // Fixed page title per stored language, with English for any other value.
        if (locale2.equals("fa")) {
            tv_middle.setText("\u062a\u0646\u0638\u06cc\u0645\u0627\u062a");
        } else if (locale2.equals("ar")) {
            tv_middle.setText("\u0627\u0644\u0625\u0639\u062f\u0627\u062f\u0627\u062a");
        } else if (locale2.equals("zh")) {
            tv_middle.setText("\u8bbe\u7f6e");
        } else {
            tv_middle.setText("Settings");
        }

        // Clears the bottom line; requestLayout then re-measures the title after its text and
        // marquee settings change.
        tv_bottom.setText("");
        tv_middle.requestLayout();
        // Records this page as the current one in Page.
        Page.setPageNameClass(Page.PageNameClass.SettingListener);
    }

    /**
     * Replaces any earlier adapter; the menu shows five items and starts at index 0.
     */
    private void setAdapterImage(List<ImageData> item) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, item);
        mTestCircleMenuTop.setCountItem(5);
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

    /**
     * Chooses labels and dark and light icon sets, builds the adapter, resets the highlight to
     * index 0 and installs the selection and tap handlers. Calling it again replaces both
     * handlers.
     */
    public void runMenu() {
        if (activeDeviceType != null) {
            // The G6 test reads the device type from preferences again instead of the cached
            // activeDeviceType; any other type, including an empty one, gets the general setting
            // items.
            if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") == 0) {
                menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_g6_setting_page_label));
                menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_g6_setting_page_label));
                menuRotation.setMenuImageItemDark(menuImageItem.getG6SettingImageItemDark());
                menuRotation.setMenuImageItemLight(menuImageItem.getG6SettingImageItemLight());
            } else {
                menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_setting_page_label));
                menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_setting_page_label));
                menuRotation.setMenuImageItemDark(menuImageItem.getSettingImageItemDark());
                menuRotation.setMenuImageItemLight(menuImageItem.getSettingImageItemLight());
            }
        } else {
            menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_setting_page_label));
            menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_setting_page_label));
            menuRotation.setMenuImageItemDark(menuImageItem.getSettingImageItemDark());
            menuRotation.setMenuImageItemLight(menuImageItem.getSettingImageItemLight());
        }

        // The adapter's items come from menuRotation once labels and images are set, and
        // menuRotation then gets the adapter so it can redraw highlighted items.
        setAdapterImage(menuRotation.setMenuItemLong());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);
        // Resets the shared static scroll status before the first item is highlighted.
        CursorMenuLayout.setStatusScroll((byte) 0);
        menuRotation.changeSelectImageItem(0);


        // ScrollChange turns a move from last_position to a new position into menu rotation.
        scrollChange = new ScrollChange(menuRotation, mTestCircleMenuTop);

        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
            @Override
            public void onItemSelected(CursorMenuLayout parent, View view, int pos) {
                // Repeated reports of the same position are ignored, so the highlight, the
                // rotation and the stored position change only on a real move.
                if (last_position != pos) {
                    menuRotation.changeSelectImageItem(pos);
                    // select_item holds the item's descriptor from the adapter, not its position,
                    // and the tap handler compares the tapped descriptor against it.
                    select_item = simpleImageAdapter.getDesBackground(pos);
                    scrollChange.setMenuRotation(pos, last_position);
                    last_position = pos;
                    // Persists the selected position under SELECTED_POSITION.
                    sdpm.put(SharedPreferencesManager.Key.SELECTED_POSITION, last_position);
                }
            }
        });

        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Each tap draws a new random code from 0 to 99999 and passes it to any message
                // dialog that tap opens.
                codeRequest = new Random().nextInt(100000);
                mDes = simpleImageAdapter.getDesBackground(pos);
                // id is 0 when the tapped item is the selected one. With select_item 3, a tap on
                // descriptor 5 gives id 1, so no immediate branch matches and
                // clickOnChangeRemoteName runs after Constant.DELAY. A tap on descriptor 3 opens
                // clickOnChangeWireZoneName at once and posts nothing. Before any selection,
                // select_item is 0, so descriptor 0 opens at once.
                int id = (mDes == select_item) ? 0 : 1;

                // A tap on the item already selected opens it at once
                if (mDes == 0 && select_item == 0) clickOnSimcardCredit();
                else if (mDes == 1 && select_item == 1) clickOnPhoneBook();
                else if (mDes == 2 && select_item == 2) clickOnChangeDevicePassword();
                else if (mDes == 3 && select_item == 3) clickOnChangeWireZoneName();
                else if (mDes == 4 && select_item == 4) clickOnChangeWirelessZoneName();
                else if (mDes == 5 && select_item == 5) clickOnChangeRemoteName();
                else if (mDes == 6 && select_item == 6) clickOnChangeOutputName();
                else if (mDes == 7 && select_item == 7) clickOnChangeSmartKeyName();
                else if (mDes == 8 && select_item == 8) clickOnChangeSectionsName();
                else if (mDes == 9 && select_item == 9) clickOnClearRemote();
                else if (mDes == 10 && select_item == 10) clickOnClearSensor();
                else if (mDes == 11 && select_item == 11) clickOnClearSmartKey();
                else if (mDes == 12 && select_item == 12) clickOnControlLogin();
                else if (mDes == 13 && select_item == 13) clickOnFingerprint();
                else if (mDes == 14 && select_item == 14) clickOnInstallerServices();
                else if (mDes == 15 && select_item == 15) clickOnConnectionType();
                else if (mDes == 16 && select_item == 16) clickOnUpdateApp();
                else if (mDes == 17 && select_item == 17) clickOnLanguage();

                // Any other item is opened after a delay, once the menu has rotated to it
                if (id != 0) {
                    // Stores the tapped position in the static field before the delay starts.
                    position = pos;
                    // The runnable opens the descriptor captured at tap time, so a second tap
                    // within Constant.DELAY does not change what an earlier pending runnable
                    // opens. Descriptors above 17 open nothing.
                    final int des = mDes;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mDes = des;
                            if (mDes == 0) clickOnSimcardCredit();
                            else if (mDes == 1) clickOnPhoneBook();
                            else if (mDes == 2) clickOnChangeDevicePassword();
                            else if (mDes == 3) clickOnChangeWireZoneName();
                            else if (mDes == 4) clickOnChangeWirelessZoneName();
                            else if (mDes == 5) clickOnChangeRemoteName();
                            else if (mDes == 6) clickOnChangeOutputName();
                            else if (mDes == 7) clickOnChangeSmartKeyName();
                            else if (mDes == 8) clickOnChangeSectionsName();
                            else if (mDes == 9) clickOnClearRemote();
                            else if (mDes == 10) clickOnClearSensor();
                            else if (mDes == 11) clickOnClearSmartKey();
                            else if (mDes == 12) clickOnControlLogin();
                            else if (mDes == 13) clickOnFingerprint();
                            else if (mDes == 14) clickOnInstallerServices();
                            else if (mDes == 15) clickOnConnectionType();
                            else if (mDes == 16) clickOnUpdateApp();
                            else if (mDes == 17) clickOnLanguage();
                        }
                    }, Constant.DELAY);

                }
            }

            // The interface requires this method; nothing happens on load.
            @Override
            public void onLoad() {

            }
        });
    }

    /**
     * True only for F9 or F10 with a version code of at least 4802, or exactly 52 or 42. For
     * example, F9 with 500200 passes, F10 with 4000 fails, and G6 always fails.
     */
    private boolean getValidation() {
        return (activeDeviceType.compareTo("F9") == 0 || activeDeviceType.compareTo("F10") == 0) && (verCode >= versionCode1 || verCode == 52 || verCode == 42);
    }

    /**
     * Same version rule as getValidation but for F10 only, so F9 and G6 fail.
     */
    private boolean getValidationOutPut() {
        return activeDeviceType.equals("F10") && (verCode >= versionCode1 || verCode == 52 || verCode == 42);
    }

    /**
     * Uses only the first digit of the version code: 500200 gives 5 and passes, 4802 gives 4 and
     * fails, and a stored 0 gives 0 and fails.
     */
    private boolean getValidateForSmart() {
        return (activeDeviceType.compareTo("F9") == 0 || activeDeviceType.compareTo("F10") == 0) && (Integer.valueOf(verCode.toString().substring(0, 1)) >= versionCodeSmart);
    }

    /**
     * Opens the installer dialog with a transparent window background and passes it every page
     * view.
     */
    private void clickOnInstallerServices() {
        DialogInstaller dialogInstaller = new DialogInstaller(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
        dialogInstaller.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogInstaller.show();
    }

    /**
     * Needs at least one stored device, otherwise General.notAddingDevice handles it; with a
     * device, the next_version message shows whatever getValidation returns.
     */
    private void clickOnConnectionType() {
        if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
            if (getValidation()) {
                Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3, codeRequest);
            } else {
                Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3, codeRequest);
            }
        } else {
            General.notAddingDevice(activity);
        }
    }

    /**
     * Runs the update check only when InternetConnection reports a connection; otherwise it shows
     * the not_internet message with type 1.
     */
    private void clickOnUpdateApp() {
        if (InternetConnection.checkConnection(activity)) {
            checkUpdate = new CheckUpdate(activity);
            checkUpdate.check();
        } else {
            Dialog.show(activity, activity.getResources().getString(R.string.not_internet), 1, codeRequest);
        }

    }

    /**
     * Passes the activity as both arguments of the language dialog.
     */
    private void clickOnLanguage() {
        DialogChangeLanguage dialogChangeLanguage = new DialogChangeLanguage(activity, activity);
        dialogChangeLanguage.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogChangeLanguage.show();
    }

    /**
     * FingerPrint.isVisible decides between the fingerprint control dialog and the no-sensor
     * message.
     */
    private void clickOnFingerprint() {
        FingerPrint fingerPrint = new FingerPrint(activity);
        if (fingerPrint.isVisible()) {

            DialogControlFingerPrint dialogControlFingerPrint = new DialogControlFingerPrint(activity, activity);
            dialogControlFingerPrint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialogControlFingerPrint.show();

        } else {
            Dialog.show(activity, activity.getResources().getString(R.string.does_not_have_fingerprint_sensor), 1, codeRequest);
        }

    }

    /**
     * Opens the app password dialog with no device or user check.
     */
    private void clickOnControlLogin() {
        DialogChangePasswordApp dialogChangePasswordApp = new DialogChangePasswordApp(activity, activity);
        dialogChangePasswordApp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogChangePasswordApp.show();
    }

    /**
     * Same device check and next_version message as clickOnConnectionType.
     */
    private void clickOnClearSmartKey() {
        if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
            if (getValidation()) {
                Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3, codeRequest);
            } else {
                Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3, codeRequest);
            }
        } else {
            General.notAddingDevice(activity);
        }

    }

    /**
     * Same device check and next_version message as clickOnConnectionType.
     */
    private void clickOnClearSensor() {
        if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
            if (getValidation()) {
                Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3, codeRequest);
            } else {
                Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3, codeRequest);
            }
        } else {
            General.notAddingDevice(activity);
        }


    }

    /**
     * Same device check and next_version message as clickOnConnectionType.
     */
    private void clickOnClearRemote() {
        if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
            if (getValidation()) {
                Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3, codeRequest);
            } else {
                Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3, codeRequest);
            }
        } else {
            General.notAddingDevice(activity);
        }

    }

    /**
     * Section names open only for F9 or F10 passing getValidation with user type 0; other users
     * get not_access_manager and other devices get next_version.
     */
    private void clickOnChangeSectionsName() {
        if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
            if (getValidation()) {
                if (usertype == 0) {
                    new SectionsListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                } else
                    Dialog.show(activity, activity.getResources().getString(R.string.not_access_manager), 3, codeRequest);
            } else {
                Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3, codeRequest);
            }
        } else {
            General.notAddingDevice(activity);
        }

    }

    /**
     * F9 or F10 passing getValidateForSmart opens smart key names for user type 0; other users get
     * the administrators-only message.
     */
    private void clickOnChangeSmartKeyName() {
        if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
            if (getValidateForSmart()) {
                if (usertype == 0) {
                    new SmartKeyListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                } else
                    Dialog.show(activity, activity.getResources().getString(R.string.access_restrictions_administrators), 3, codeRequest);
            } else {
                // Reached by F9 and F10 that fail the first-digit check as well as by other types;
                // only a G6 with user type 10 opens a page here, the excitation text page.
                if (activeDeviceType.compareTo("G6") == 0) {
                    if (usertype == 10) {
                        new ChangeExcitationTextListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);

                    } else
                    Dialog.show(activity, activity.getResources().getString(R.string.not_access_manager), 3, codeRequest);
                } else {
                    Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3, codeRequest);
                }
            }
        } else {
            General.notAddingDevice(activity);
        }

    }

    /**
     * Output names open only for F10 passing getValidationOutPut with user type 0.
     */
    private void clickOnChangeOutputName() {
        if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
            if (getValidationOutPut()) {
                if (usertype == 0) {
                    new OutputListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                } else
                    Dialog.show(activity, activity.getResources().getString(R.string.not_access_manager), 3, codeRequest);
            } else {
                // For a G6, this item runs the online update check instead, as clickOnUpdateApp
                // does.
                if (activeDeviceType.compareTo("G6") == 0) {
                    if (InternetConnection.checkConnection(activity)) {
                        checkUpdate = new CheckUpdate(activity);
                        checkUpdate.check();
                    } else {
                        Dialog.show(activity, activity.getResources().getString(R.string.not_internet), 1, codeRequest);
                    }
                } else {
                    Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3, codeRequest);
                }
            }
        } else {
            General.notAddingDevice(activity);
        }

    }

    /**
     * Remote names open for F9 or F10 passing getValidation with user type 0; other users get the
     * administrators-only message.
     */
    private void clickOnChangeRemoteName() {
        if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
            if (getValidation()) {
                if (usertype == 0) {
                    new RemoteListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                } else
                    Dialog.show(activity, activity.getResources().getString(R.string.access_restrictions_administrators), 3, codeRequest);
            } else {
                // Every device failing getValidation, G6 included, ends with the next_version
                // message.
                if (activeDeviceType.compareTo("G6") == 0) {
                    FingerPrint fingerPrint = new FingerPrint(activity);
                    if (fingerPrint.isVisible()) {
                        Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3, codeRequest);
                    } else
                        Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3, codeRequest);
                } else {
                    Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3, codeRequest);
                }
            }
        } else {
            General.notAddingDevice(activity);
        }

    }

    /**
     * Wireless zone names open for F9 or F10 passing getValidation with user type 0.
     */
    private void clickOnChangeWirelessZoneName() {
        if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
            if (getValidation()) {
                if (usertype == 0) {
                    new ZoneWireLessListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                } else
                    Dialog.show(activity, activity.getResources().getString(R.string.not_access_manager), 3, codeRequest);
            } else {
                // A G6 gets the fingerprint control dialog here, or the no-sensor message, as in
                // clickOnFingerprint.
                if (activeDeviceType.compareTo("G6") == 0) {
                    FingerPrint fingerPrint = new FingerPrint(activity);
                    if (fingerPrint.isVisible()) {
                        DialogControlFingerPrint dialogControlFingerPrint = new DialogControlFingerPrint(activity, activity);
                        dialogControlFingerPrint.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogControlFingerPrint.show();
                    } else
                        Dialog.show(activity, activity.getResources().getString(R.string.does_not_have_fingerprint_sensor), 1, codeRequest);
                } else {
                    Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3, codeRequest);
                }
            }
        } else {
            General.notAddingDevice(activity);
        }

    }

    /**
     * Wired zone names open for F9 or F10 passing getValidation with user type 0.
     */
    private void clickOnChangeWireZoneName() {
        if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
            if (getValidation()) {
                if (usertype == 0) {
                    new ZoneWireListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                } else
                    Dialog.show(activity, activity.getResources().getString(R.string.access_restrictions_administrators), 3, codeRequest);
            } else {
                // A G6 gets the app password dialog here, as in clickOnControlLogin.
                if (activeDeviceType.compareTo("G6") == 0) {
                    DialogChangePasswordApp dialogChangePasswordApp = new DialogChangePasswordApp(activity, activity);
                    dialogChangePasswordApp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialogChangePasswordApp.show();
                } else {
                    Dialog.show(activity, activity.getResources().getString(R.string.next_version), 3, codeRequest);
                }
            }
        } else {
            General.notAddingDevice(activity);
        }

    }

    private void clickOnChangeDevicePassword() {
        if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
            // User types 0 to 4 and 10 pass; the 55 fallback and any other value get
            // not_access_manager.
            if (usertype == 0 || usertype == 1 || usertype == 2 || usertype == 3 || usertype == 4 || usertype == 10) {

                // Only a G6 with activeUserType 10 gets the password dialog; every other allowed
                // case opens ChangeDevicePasswordListener.
                if (activeDeviceType.compareTo("G6") == 0) {
                    if (activeUserType == 10) {
                        DialogChangePasswordDevice dialogChangePasswordDevice = new DialogChangePasswordDevice(activity, activity);
                        dialogChangePasswordDevice.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogChangePasswordDevice.show();
                    } else {
                        new ChangeDevicePasswordListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                    }
                } else {
                    new ChangeDevicePasswordListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                }
            } else {
                Dialog.show(activity, activity.getResources().getString(R.string.not_access_manager), 3, codeRequest);
            }
        } else {
            General.notAddingDevice(activity);
        }


    }

    private void clickOnPhoneBook() {
        if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
            // The phone book opens for user types 0 and 10 only.
            if (usertype == 0 || usertype == 10) {
                new PhoneBookListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
            } else
                Dialog.show(activity, activity.getResources().getString(R.string.not_access_manager), 3, codeRequest);

        } else {
            General.notAddingDevice(activity);
        }

    }

    private void clickOnSimcardCredit() {
        // simType 0 opens the charge page when a device is stored; any other value, including the
        // 55 fallback, shows the your_sim_card_permanent message for every user type.
        if (simType == 0) {
            if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
                new DeviceChargeListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
            } else
                General.notAddingDevice(activity);
        } else {
            if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
                if (usertype == 0) {
                    Dialog.show(activity, activity.getResources().getString(R.string.your_sim_card_permanent), 3, codeRequest);
                } else {
                    Dialog.show(activity, activity.getResources().getString(R.string.your_sim_card_permanent), 3, codeRequest);
                }
            } else {
                General.notAddingDevice(activity);
            }
        }
    }
}
