/*
 * Drives the circular-menu page for one smart key, showing its number and stored name and offering
 * rename and clear actions. The constructor swaps the visible layouts and plays a short scroll
 * animation. After the stop delay it runs init, which reads the key number and name from
 * SharedPreferencesManager, and then runMenu, which loads a three-slot adapter and wires the menu
 * listeners. Tapping menu index 0 or 5 opens the rename or clear dialog, and their results come
 * back through two local broadcasts that update the bottom text. The back image unregisters both
 * receivers and hands the same views to a new SmartKeyListener.
 */
package ir.pelrezo.f9.ui.listener.settingListener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.circlemenu.CursorMenuLayout;
import ir.pelrezo.f9.circlemenu.ManageMenuRotation;
import ir.pelrezo.f9.circlemenu.MenuImageItem;
import ir.pelrezo.f9.circlemenu.adapter.SimpleImageAdapter;
import ir.pelrezo.f9.circlemenu.data.ImageData;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.dialog.DialogChangeSmartKeyName;
import ir.pelrezo.f9.ui.dialog.DialogClearSmartKey;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class SmartKeySubListener {
    /**
     * Last instance that registered the broadcast receivers. It is static so a new instance can
     * unregister the previous instance's pair before adding its own, which leaves one pair
     * registered through the constructor.
     */
    private static SmartKeySubListener registeredListener;

    private final String TAG = getClass().getName();
    private ManageMenuRotation menuRotation;
    private SimpleImageAdapter simpleImageAdapter;
    private SharedPreferencesManager sdpm;
    private MenuImageItem menuImageItem;
    private CursorMenuLayout mTestCircleMenuTop;
    private ImageView imageView;
    private ImageView img_back;
    private TextView text_nameDevice_middle;
    private TextView text_top;
    private TextView text_bottom;
    private Activity activity;
    /**
     * Stays true until the back image is tapped; while it is true, each menu selection resets the
     * highlight to the first image.
     */
    private boolean back = true;
    private ConstraintLayout constraintLayout_2;
    private ConstraintLayout constraintLayout_3;
    private ImageView sensor;
    private TextView tv_middle;
    private TextView tv_bottom;
    /**
     * Key number read from SMART_KEY_NUMBER in init; 1 means all smart keys, and any other value n
     * is labelled as smart key n - 1.
     */
    private int item = 0;
    private String smartName = "";

    public SmartKeySubListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity,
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
        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;

        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);

        // sdpm, menuRotation and menuImageItem stay null until the second runnable calls init, so
        // code that uses them must not run before DELAY_STOP_SCROLL_ANIMATION has elapsed.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mTestCircleMenuTop.scrollAnimationStart(true);
            }
        }, Constant.DELAY_START_SCROLL_ANIMATION);

        // Order matters here: runMenu uses menuRotation and menuImageItem, which init creates.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mTestCircleMenuTop.scrollAnimationStop();
                init();
                runMenu();
            }
        }, Constant.DELAY_STOP_SCROLL_ANIMATION);


        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        this.img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the flag stops this page's selection listener from resetting the
                // highlight to the first image once the shared menu is handed on.
                back = false;
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiverSubmitSmartKeyName);
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiverSubmitClearSmartKeyName);
                new SmartKeyListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back,
                        text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
            }
        });

        // The receivers are field initializers, so they already exist when the constructor body
        // runs. The previous instance's pair is removed first so repeated visits do not stack
        // registrations.
        if (registeredListener != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registeredListener.broadcastReceiverSubmitSmartKeyName);
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registeredListener.broadcastReceiverSubmitClearSmartKeyName);
        }
        registeredListener = this;
        LocalBroadcastManager.getInstance(activity).registerReceiver(broadcastReceiverSubmitSmartKeyName,
                new IntentFilter("RECIVER_SUBMIT_CHANGE_SMART_KEY_NAME"));

        LocalBroadcastManager.getInstance(activity).registerReceiver(broadcastReceiverSubmitClearSmartKeyName,
                new IntentFilter("RECIVER_SUBMIT_CLEAR_SMART_KEY_NAME"));

    }

    private void init() {
        Page.setPageNameClass(Page.PageNameClass.SmartKeySubListener);
        sdpm = SharedPreferencesManager.getInstance(activity);
        // Marquee scrolling on the middle text is turned on only for the en and zh languages; for
        // other languages its ellipsize settings are left unchanged.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") ||
                sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }
        smartName = sdpm.getString(SharedPreferencesManager.Key.SMART_KEY_NAME, "");
        item = sdpm.getInt(SharedPreferencesManager.Key.SMART_KEY_NUMBER, 0);
        // Example: item 1 shows the all-keys image and label, while item 3 shows the single-key
        // image and the smart_key string followed by 2.
        if (item == 1) {
            sensor.setImageResource(R.drawable.all_samart_key_light);
            tv_middle.setText(activity.getResources().getString(R.string.all_smart_keys));
        } else {
            sensor.setImageResource(R.drawable.smart_key_light);
            tv_middle.setText(activity.getResources().getString(R.string.smart_key) + (item - 1));
        }
        tv_bottom.setText(smartName);
        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
    }

    private void runMenu() {
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_change_zone_wire_sub_name_page_label));
        menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_change_zone_wire_sub_name_page_label));
        menuRotation.setMenuImageItemDark(menuImageItem.getSmartSubImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getSmartSubImageItemLight());
        // setMenuTwoItem supplies the image list, and the adapter built from it must exist before
        // it is handed back to menuRotation on the next line.
        setAdapterImage(menuRotation.setMenuTwoItem());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);
        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
            @Override
            public void onItemSelected(CursorMenuLayout parent, View view, int index) {
                // Any exception from changeSelectImageItem is discarded, so a failed highlight
                // update does not propagate out of the selection callback.
                try {
                    if (back) {
                        menuRotation.changeSelectImageItem(0);
                    }
                } catch (Exception e) {
                }
            }
        });

        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
            @Override
            public void onLoad() {
            }

            @Override
            public void onItemClick(View view, int index) {
                // Only indexes 0 and 5 act: 0 opens rename, 5 opens clear, and every other index
                // is ignored.
                if (index == 0) {
                    dialogChangeSmartKey(item);
                } else if (index == 5) {
                    dialogDeleteSmartKey();
                }
            }
        });
    }

    /**
     * Replaces the previous adapter and removes the old child views before setAdapter, so the menu
     * holds only the new items, starting at position 0 with a count of 3.
     */
    private void setAdapterImage(List<ImageData> items) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, items);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setCountItem(3);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

    /**
     * The parameter shadows the field but carries the same value at the only call site. It is
     * written to SMART_KEY_NUMBER before the dialog is shown, and the window background is made
     * transparent so only the dialog's own layout is visible.
     */
    private void dialogChangeSmartKey(int item) {
        SharedPreferencesManager.getInstance(activity).put(SharedPreferencesManager.Key.SMART_KEY_NUMBER, item);
        DialogChangeSmartKeyName dialogChangeSmartKeyName = new DialogChangeSmartKeyName(activity, activity);
        dialogChangeSmartKeyName.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogChangeSmartKeyName.show();
    }

    /**
     * Writes the current item to SMART_KEY_NUMBER, as the rename path does, then shows the clear
     * dialog on a transparent window background.
     */
    private void dialogDeleteSmartKey() {
        SharedPreferencesManager.getInstance(activity).put(SharedPreferencesManager.Key.SMART_KEY_NUMBER, item);
        DialogClearSmartKey dialogClearSmartKey = new DialogClearSmartKey(activity, activity);
        dialogClearSmartKey.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogClearSmartKey.show();
    }

    /**
     * Handles RECIVER_SUBMIT_CHANGE_SMART_KEY_NAME by showing the SmartKeyName extra in the bottom
     * text. If the extra is absent, getStringExtra returns null, which a TextView displays as
     * empty.
     */
    private BroadcastReceiver broadcastReceiverSubmitSmartKeyName = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getStringExtra("SmartKeyName");
            tv_bottom.setText(name);
        }
    };

    /**
     * Handles RECIVER_SUBMIT_CLEAR_SMART_KEY_NAME by blanking the bottom text; no extra is read.
     */
    private BroadcastReceiver broadcastReceiverSubmitClearSmartKeyName = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tv_bottom.setText("");
        }
    };
}
