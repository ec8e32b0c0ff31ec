/*
 * Runs the settings page where the user picks, from a circular image menu, which device password
 * slot to change. The constructor swaps which of two layouts is visible and starts a scroll
 * animation on the circle menu. A later timer stops it and calls init and then runMenu, so the
 * menu objects stay null until that timer fires. runMenu loads the labels and images into
 * ManageMenuRotation, builds the adapter and registers the select and click listeners. A click
 * maps the item's caption to a slot number, then either stores it and opens the change-password
 * dialog or shows a localized access message.
 */
package ir.pelrezo.f9.ui.listener.settingListener;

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
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.dialog.DialogChangePasswordDevice;
import ir.pelrezo.f9.ui.listener.SettingListener;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Dialog;
import ir.pelrezo.f9.utility.Page;

import java.util.List;
import java.util.Random;

public class ChangeDevicePasswordListener {
    private final ImageView img_back, sensor, imageView;
    private final CursorMenuLayout mTestCircleMenuTop;
    private final ConstraintLayout constraintLayout_2, constraintLayout_3;
    private final TextView text_top, text_bottom, text_nameDevice_middle, tv_middle, tv_bottom;
    /**
     * mDes is the description id of the clicked item and select_item that of the selected item;
     * label is the slot (0 to 4) parsed from a caption and is never reset, so a caption that
     * matches nothing reuses the previous click's slot.
     */
    private int mDes, select_item = 0, label = 0;
    private String caption = "";
    /**
     * Set in init from ACTIVE_USER_TYPE, with 99 when the key is absent; 0 may change any slot,
     * any other value only the slot with the same number.
     */
    private int usertype;
    private SharedPreferencesManager sdpm;
    private ManageMenuRotation menuRotation;
    private SimpleImageAdapter simpleImageAdapter;
    private MenuImageItem menuImageItem;
    /**
     * last_position starts at 0 to match changeSelectImageItem(0) in runMenu; codeRequest is
     * redrawn on each click and passed to Dialog.show.
     */
    private int last_position = 0, codeRequest;
    private ScrollChange menuChangeItem;
    /**
     * Read once here and compared with "fa", "ar", "en" and "zh" on a denied click; any other
     * value shows no message at all.
     */
    private final String language;
    private final Activity activity;

    public ChangeDevicePasswordListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity,
                                        TextView text_top, TextView text_bottom, ImageView img_back, TextView text_nameDevice_middle,
                                        ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3,
                                        ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.activity = activity;
        this.img_back = img_back;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.text_top = text_top;
        this.text_bottom = text_bottom;
        // Fetched here because language must be read before init runs; init fetches the instance
        // again.
        sdpm = SharedPreferencesManager.getInstance(activity);
        language = sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);
        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;

        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);

        // Both Handlers post to the looper of the thread that builds this object; the first timer
        // starts the menu animation after DELAY_START_SCROLL_ANIMATION.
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
                // init must run before runMenu, which uses the menuRotation and menuImageItem
                // created there.
                init();
                runMenu();
            }
        }, Constant.DELAY_STOP_SCROLL_ANIMATION);

        // An empty listener, so clicks on the centre image do nothing on this page.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The new SettingListener gets the same views to rebuild the previous page; the
                // instance is not stored, only its construction is used.
                SettingListener settingListener1 = new SettingListener(
                        mTestCircleMenuTop,
                        imageView,
                        activity,
                        text_top,
                        text_bottom,
                        img_back,
                        text_nameDevice_middle,
                        constraintLayout_2,
                        constraintLayout_3,
                        sensor,
                        tv_middle,
                        tv_bottom

                );
            }
        });

    }

    private void init() {

        // Records this page as the current one before the views are updated.
        Page.setPageNameClass(Page.PageNameClass.ChangeDevicePasswordListener);

        sensor.setImageResource(R.drawable.changedevicepassword_middle_light);
        tv_middle.setText(activity.getResources().getString(R.string.device_password_change));
        sdpm = SharedPreferencesManager.getInstance(activity);
        // For "en" and "zh" the middle title becomes a single-line marquee; a repeat limit of -1
        // scrolls forever, and setSelected(true) is required for a marquee to start.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }

        usertype = sdpm.getInt(SharedPreferencesManager.Key.ACTIVE_USER_TYPE, 99);
        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);

    }

    private void runMenu() {

        // The same string array feeds both the item labels and the middle label.
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_changedeviepassword_page_label));
        menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_changedeviepassword_page_label));
        menuRotation.setMenuImageItemDark(menuImageItem.getChangeDevicePasswordImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getChangeDevicePasswordImageItemLight());

        // The adapter is built from the dark images and handed to menuRotation before ScrollChange
        // is created and item 0 is highlighted.
        setAdapterImage(menuRotation.getImageDark());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);
        menuChangeItem = new ScrollChange(menuRotation, mTestCircleMenuTop);
        menuRotation.changeSelectImageItem(0);

        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
            @Override
            public void onItemSelected(CursorMenuLayout parent, View view, int pos) {

                // Repeated callbacks for the same position are ignored; moving from 0 to 2, for
                // example, calls setMenuRotationFiveItem(2, 0) and then stores 2 as last_position.
                if (last_position != pos) {

                    menuRotation.changeSelectImageItem(pos);
                    // Kept so a later click can tell whether the clicked item is already the
                    // selected one.
                    select_item = simpleImageAdapter.getDesBackground(pos);
                    menuChangeItem.setMenuRotationFiveItem(pos, last_position);
                    last_position = pos;
                }
            }
        });

        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {

            @Override
            public void onItemClick(View view, int pos) {

                boolean show = true;

                // Any value from 0 to 99999.
                codeRequest = new Random().nextInt(100000);

                mDes = simpleImageAdapter.getDesBackground(pos);
                caption = simpleImageAdapter.getLabelBackground(pos);
                final String clickCaption = caption;

                // Clicking the already selected item acts at once, otherwise after the rotation delay
                if (mDes == select_item) {
                    // Clearing show skips the delayed path below, so the action runs only once.
                    show = false;
                    // The caption is tested against the localized strings in the order boss, one,
                    // two, three, four, and the first contained string wins; a caption containing
                    // the "two" string, for example, gives label 2.
                    if (caption.contains(activity.getResources().getString(R.string.boss)))
                        label = 0;
                    else if (caption.contains(activity.getResources().getString(R.string.one)))
                        label = 1;
                    else if (caption.contains(activity.getResources().getString(R.string.two)))
                        label = 2;
                    else if (caption.contains(activity.getResources().getString(R.string.three)))
                        label = 3;
                    else if (caption.contains(activity.getResources().getString(R.string.four)))
                        label = 4;

                    // User type 0 stores the chosen slot under DEVICE and opens the dialog for it.
                    if (usertype == 0) {
                        sdpm.put(SharedPreferencesManager.Key.DEVICE, label);
                        DialogChangePasswordDevice changeDevicePassword = new DialogChangePasswordDevice(activity, activity);
                        // A transparent window background leaves only the dialog's own layout
                        // visible.
                        changeDevicePassword.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        changeDevicePassword.show();
                    } else if (usertype == label) {
                        sdpm.put(SharedPreferencesManager.Key.DEVICE, usertype);
                        DialogChangePasswordDevice changeDevicePassword = new DialogChangePasswordDevice(activity, activity);
                        changeDevicePassword.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        changeDevicePassword.show();
                    } else if (language.equals("fa"))
                        Dialog.show(activity, "شما فقط به رمز مدیر  " + (usertype) + " دسترسی دارید .",3, codeRequest);
                    else if (language.equals("ar"))
                        Dialog.show(activity,"لديك حق الوصول إلى كلمة مرور المسؤول" + (usertype) + "فقط.",3, codeRequest);
                    else if (language.equals("en"))
                        Dialog.show(activity,"You only have access to Administrator" + (usertype) + "password.",3, codeRequest);
                    else if (language.equals("zh"))
                        Dialog.show(activity,"您只能访问管理员" + (usertype) + "密码.",3, codeRequest);

                }

                // The delayed path uses the caption taken when the click happened, so a second
                // click within Constant.DELAY does not change what the first one acts on.
                if (show) {
                    // Waiting Constant.DELAY lets the menu rotate the clicked item into the
                    // selected place before the dialog or message appears.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            String caption = clickCaption;

                            if (caption.contains(activity.getResources().getString(R.string.boss)))
                                label = 0;
                            else if (caption.contains(activity.getResources().getString(R.string.one)))
                                label = 1;
                            else if (caption.contains(activity.getResources().getString(R.string.two)))
                                label = 2;
                            else if (caption.contains(activity.getResources().getString(R.string.three)))
                                label = 3;
                            else if (caption.contains(activity.getResources().getString(R.string.four)))
                                label = 4;

                            // Same access rule as the immediate path: type 0 may change any slot,
                            // others only their own.
                            if (usertype == 0) {
                                sdpm.put(SharedPreferencesManager.Key.DEVICE, label);
                                DialogChangePasswordDevice changeDevicePassword = new DialogChangePasswordDevice(activity, activity);
                                changeDevicePassword.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                changeDevicePassword.show();
                            } else if (usertype == label) {
                                sdpm.put(SharedPreferencesManager.Key.DEVICE, usertype);
                                DialogChangePasswordDevice changeDevicePassword = new DialogChangePasswordDevice(activity, activity);
                                changeDevicePassword.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                changeDevicePassword.show();
                            } else if (language.equals("fa"))
                                Dialog.show(activity, "شما فقط به رمز مدیر  " + (usertype) + " دسترسی دارید .",3, codeRequest);
                            else if (language.equals("ar"))
                                Dialog.show(activity,"لديك حق الوصول إلى كلمة مرور المسؤول" + (usertype) + "فقط.",3, codeRequest);
                            else if (language.equals("en"))
                                Dialog.show(activity,"You only have access to Administrator" + (usertype) + "password.",3, codeRequest);
                            else if (language.equals("zh"))
                                Dialog.show(activity,"您只能访问管理员" + (usertype) + "密码.",3, codeRequest);

                        }
                    }, Constant.DELAY);
                }

            }

            // Required by the listener interface; nothing happens on load.
            @Override
            public void onLoad() {
            }
        });


    }


    private void setAdapterImage(List<ImageData> list) {
        // Drops the old adapter and removes the menu's existing child views so items from an
        // earlier adapter do not remain, then resets the start position to 0 before the new
        // adapter is attached.
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, list);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

}
