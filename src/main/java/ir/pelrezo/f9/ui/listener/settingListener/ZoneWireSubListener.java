/*
 * Drives the zone-wire sub-page on a circular menu: it switches layouts and plays a scroll
 * animation, then loads the saved zone number and name and builds a menu whose items open rename
 * or clear dialogs. New names reach the page as local broadcasts that rewrite tv_bottom. A static
 * reference makes each new instance unregister the previous instance's receivers before
 * registering its own. The back button sets a flag that stops the pending setup, unregisters the
 * receivers and hands the same views to ZoneWireListener. init must run before runMenu, because
 * runMenu uses the menu objects that init creates.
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
import ir.pelrezo.f9.ui.dialog.DialogChangeZoneWireName;
import ir.pelrezo.f9.ui.dialog.DialogClearZoneWireName;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class ZoneWireSubListener {
    /**
     * The last instance to register receivers; the constructor unregisters that instance's pair
     * before registering its own.
     */
    private static ZoneWireSubListener registeredListener;
    private final String TAG = getClass().getName();
    private SharedPreferencesManager sdpm;
    /**
     * Stays true until back is pressed; the delayed setup and the selection listener check it, so
     * nothing on this page is built or updated after leaving.
     */
    private boolean back = true;
    private ManageMenuRotation menuRotation;
    private MenuImageItem menuImageItem;
    private SimpleImageAdapter simpleImageAdapter;
    private final CursorMenuLayout mTestCircleMenuTop;
    private final ImageView imageView;
    private final ImageView img_back;
    private final TextView text_nameDevice_middle;
    private final TextView text_top;
    private final TextView text_bottom;
    private final ConstraintLayout constraintLayout_2;
    private final Activity activity;
    private final ConstraintLayout constraintLayout_3;
    private final ImageView sensor;
    private final TextView tv_middle;
    private final TextView tv_bottom;
    /**
     * Zone number read from preferences in init; it is shown in tv_middle and written back to
     * preferences before either dialog opens.
     */
    private int item = 0;
    private String zoneWireName = "";

    /**
     * Shows the name sent with "RECIVER_SUBMIT_CHANGE_ZONE_WIRE_NAME" in tv_bottom. The local
     * variable shadows the field, so the field keeps the value read in init.
     */
    private final BroadcastReceiver broadcastReceiverSubmitChangeZoneWireName = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            String zoneWireName = intent.getStringExtra("ZoneWireName");
            tv_bottom.setText(zoneWireName);
        }
    };

    /**
     * Empties tv_bottom when "RECIVER_SUBMIT_CLEAR_ZONE_WIRE_NAME" arrives.
     */
    private final BroadcastReceiver broadcastReceiverSubmitClearZoneWireName = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            tv_bottom.setText("");
        }
    };


    public ZoneWireSubListener(CursorMenuLayout mTestCircleMenuTop,
                               ImageView imageView,
                               Activity activity,
                               TextView text_top,
                               TextView text_bottom,
                               ImageView img_back,
                               TextView text_nameDevice_middle,
                               ConstraintLayout constraintLayout_2,
                               ConstraintLayout constraintLayout_3,
                               ImageView sensor,
                               TextView tv_middle,
                               TextView tv_bottom) {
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

        // The scroll animation starts after one delay and stops after another. The menu is built
        // only in the second callback, and only if back was not pressed in between.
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
                if (back) {
                    init();
                    runMenu();
                }
            }
        }, Constant.DELAY_STOP_SCROLL_ANIMATION);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Clearing back first makes any still-pending setup callback skip init and runMenu. The
        // receivers are unregistered before control passes to ZoneWireListener with the same
        // views.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back = false;
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiverSubmitChangeZoneWireName);
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiverSubmitClearZoneWireName);
                new ZoneWireListener(mTestCircleMenuTop,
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
                        tv_bottom);
            }
        });

        // Keeps exactly one pair of these receivers registered when the page is opened again
        // without going back, for example after a recreated view set.
        if (registeredListener != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registeredListener.broadcastReceiverSubmitChangeZoneWireName);
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registeredListener.broadcastReceiverSubmitClearZoneWireName);
        }
        registeredListener = this;
        LocalBroadcastManager.getInstance(activity).registerReceiver(broadcastReceiverSubmitChangeZoneWireName, new IntentFilter("RECIVER_SUBMIT_CHANGE_ZONE_WIRE_NAME"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(broadcastReceiverSubmitClearZoneWireName, new IntentFilter("RECIVER_SUBMIT_CLEAR_ZONE_WIRE_NAME"));
    }


    private void init() {
        // Records this page as the current one.
        Page.setPageNameClass(Page.PageNameClass.ZoneWireSubListener);

        sensor.setImageResource(R.drawable.zone_wire_middle);

        sdpm = SharedPreferencesManager.getInstance(activity);

        // For English and Chinese, tv_middle scrolls as a single-line marquee; -1 repeats it
        // without limit, and setSelected(true) is needed for the marquee to run.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }

        // Defaults apply when nothing is saved: an empty name and zone 0, so tv_middle then shows
        // the zone label followed by " 0".
        zoneWireName = sdpm.getString(SharedPreferencesManager.Key.ZONE_WIRE_NAME, "");
        item = sdpm.getInt(SharedPreferencesManager.Key.ZONE_WIRE_NUMBER, 0);
        tv_middle.setText(activity.getResources().getString(R.string.zone_bassim) + " " + item);
        tv_bottom.setText(zoneWireName);

        // Created here rather than in runMenu, which expects them to exist.
        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
    }

    private void runMenu() {
        // The same string array supplies both the labels and the middle labels.
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_change_zone_wire_sub_name_page_label));
        menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_change_zone_wire_sub_name_page_label));
        menuRotation.setMenuImageItemDark(menuImageItem.getZoneWireSubImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getZoneWireSubImageItemLight());

        // The adapter is built from these items, then handed to menuRotation so that it can swap
        // item images later.
        List<ImageData> imageData = menuRotation.setMenuTwoItem();
        setAdapterImage(imageData);
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);

        // While the page is active, each selection switches the highlighted image back to item 0.
        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
            @Override
            public void onItemSelected(CursorMenuLayout view, View child, int position) {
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
            public void onItemClick(View view, int pos) {
                // Position 0 opens the rename dialog for the current zone; position 5 opens the
                // clear dialog.
                if (pos == 0) {
                    dialogChangeZone(item);
                } else if (pos == 5) {
                    dialogDeleteZone();
                }
            }
        });
    }

    /**
     * Replaces the adapter: the old child views are removed, the start index is reset to 0 and the
     * item count is set to 3 before the new adapter is attached.
     */
    private void setAdapterImage(List<ImageData> imageData) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageData);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setCountItem(3);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }


    private void dialogChangeZone(int zoneNumber) {
        // Saves the zone number under ZONE_WIRE_NUMBER, the same key that init reads, before the
        // dialog is shown.
        SharedPreferencesManager.getInstance(activity).put(SharedPreferencesManager.Key.ZONE_WIRE_NUMBER, zoneNumber);

        DialogChangeZoneWireName dialogChangeZoneWireName = new DialogChangeZoneWireName(activity, activity);
        // With a transparent window background, only the dialog's own layout is drawn.
        dialogChangeZoneWireName.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogChangeZoneWireName.show();
    }

    private void dialogDeleteZone() {
        // As with renaming, the current zone number is saved before the clear dialog is shown.
        SharedPreferencesManager.getInstance(activity).put(SharedPreferencesManager.Key.ZONE_WIRE_NUMBER, item);

        DialogClearZoneWireName dialogClearZoneWireName = new DialogClearZoneWireName(activity, activity);
        dialogClearZoneWireName.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogClearZoneWireName.show();
    }
}
