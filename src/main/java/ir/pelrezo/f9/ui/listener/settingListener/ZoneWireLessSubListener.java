/*
 * Shows the settings screen for one wireless zone as a three-slot circular menu, with change-name
 * and clear-name actions opened as dialogs. The constructor plays a short scroll animation on the
 * circle menu. Unless back was pressed in the meantime, init then loads the zone's stored name and
 * number, and runMenu builds the adapter and item listeners. init must run first because it
 * creates sdpm, menuImageItem and menuRotation, which runMenu uses. Two local broadcast receivers
 * update the bottom label when a dialog submits a new or cleared name, and the back button
 * unregisters them and hands the same views to ZoneWireLessListener.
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
import ir.pelrezo.f9.ui.dialog.DialogChangeZoneWireLessName;
import ir.pelrezo.f9.ui.dialog.DialogClearZoneWireLessName;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class ZoneWireLessSubListener {
    /**
     * Static, so it is shared across instances: it holds the instance whose receivers are
     * currently registered, which lets a new screen unregister the previous one's pair before
     * registering its own.
     */
    private static ZoneWireLessSubListener registeredListener;

    private final String TAG = this.getClass().getName();
    private final CursorMenuLayout mTestCircleMenuTop;
    private final ImageView imageView;
    private final Activity activity;
    private final ImageView img_back;
    private final TextView text_nameDevice_middle;
    private final TextView text_top;
    private final TextView text_bottom;
    private final ConstraintLayout constraintLayout_2;
    private final ConstraintLayout constraintLayout_3;
    private final ImageView sensor;
    private final TextView tv_middle;
    private final TextView tv_bottom;
    private SharedPreferencesManager sdpm;
    /**
     * Stays true until the back button is pressed; the delayed setup and the selection listener
     * both check it so nothing is rebuilt over the screen that replaces this one.
     */
    private boolean back = true;
    private int item = 0;
    private SimpleImageAdapter simpleImageAdapter;
    private MenuImageItem menuImageItem;
    private ManageMenuRotation menuRotation;
    private String zoneWireLessName = "";
    /**
     * Puts the submitted name from the "ZoneWireLessName" extra into the bottom label; a missing
     * extra gives null, which shows as empty text.
     */
    private final BroadcastReceiver broadcastReceiverSubmitChangeZoneWireLessName = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getStringExtra("ZoneWireLessName");
            tv_bottom.setText(name);
        }
    };
    /**
     * Blanks the bottom label when the clear action is submitted, without reading any extra.
     */
    private final BroadcastReceiver broadcastReceiverSubmitClearZoneWireLessName = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tv_bottom.setText("");
        }
    };

    public ZoneWireLessSubListener(CursorMenuLayout mTestCircleMenuTop,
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

        // Only the third container stays visible while this screen is shown.
        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);
        // Both delays are counted from construction, so the stop delay has to be the longer one
        // for the animation to play at all.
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
                // If back was pressed before this fires, setup is skipped so this menu does not
                // overwrite the next screen's adapter and listeners.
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
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back = false;
                // Unregistering before leaving means later dialog submissions no longer touch this
                // screen's label.
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiverSubmitChangeZoneWireLessName);
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiverSubmitClearZoneWireLessName);
                new ZoneWireLessListener(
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
                        tv_bottom);
            }
        });
        // Removing the previous instance's receivers keeps repeated visits from stacking
        // duplicates that would all react to one broadcast.
        if (registeredListener != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registeredListener.broadcastReceiverSubmitChangeZoneWireLessName);
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registeredListener.broadcastReceiverSubmitClearZoneWireLessName);
        }
        registeredListener = this;
        LocalBroadcastManager.getInstance(activity).registerReceiver(broadcastReceiverSubmitChangeZoneWireLessName, new IntentFilter("RECIVER_SUBMIT_CHANGE_ZONE_WIRE_LESS_NAME"));
        LocalBroadcastManager.getInstance(activity).registerReceiver(broadcastReceiverSubmitClearZoneWireLessName, new IntentFilter("RECIVER_SUBMIT_CLEAR_ZONE_WIRE_LESS_NAME"));
    }

    /**
     * Loads the persisted state of the zone chosen on the previous screen and creates the helpers
     * that runMenu depends on.
     */
    private void init() {
        Page.setPageNameClass(Page.PageNameClass.ZoneWireLessSubListener);
        sensor.setImageResource(R.drawable.zone_wire_less_middle);
        sdpm = SharedPreferencesManager.getInstance(activity);
        // For English or Chinese, the middle label becomes an endlessly repeating single-line
        // marquee; setSelected(true) is what lets the marquee actually run.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }
        // The name defaults to an empty string and the number to 0 when nothing is stored.
        zoneWireLessName = sdpm.getString(SharedPreferencesManager.Key.ZONE_WIRE_LESS_NAME, "");
        item = sdpm.getInt(SharedPreferencesManager.Key.ZONE_WIRE_LESS_NUMBER, 0);
        // The zone number is appended straight after the localized label text, so number 3 shows
        // the label followed by "3".
        tv_middle.setText(activity.getResources().getString(R.string.zone_wireless) + item);
        tv_bottom.setText(zoneWireLessName);
        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
    }

    /**
     * Uses the same sub-page label array for both label sets and wires the listeners; must run
     * after init because it uses sdpm and menuRotation.
     */
    private void runMenu() {
        sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_change_zone_wire_sub_name_page_label));
        menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_change_zone_wire_sub_name_page_label));
        menuRotation.setMenuImageItemDark(menuImageItem.getZoneWireLessSubImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getZoneWireLessSubImageItemLight());
        // setMenuTwoItem supplies the image list; the adapter built from it is handed back to
        // menuRotation so it can swap item images.
        setAdapterImage(menuRotation.setMenuTwoItem());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);
        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
            @Override
            public void onItemSelected(CursorMenuLayout parent, View view, int position) {
                // Any rotation snaps the highlight back to the first item while back is still
                // true, and exceptions from that change are swallowed.
                try {
                    if (back)
                        menuRotation.changeSelectImageItem(0);
                } catch (Exception ignored) {
                }
            }
        });

        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Position 0 opens the change-name dialog and position 5 the clear dialog; every
                // other position does nothing.
                if (pos == 0) {
                    dialogChangeZone(item);
                } else if (pos == 5) {
                    dialogDeleteZone();
                }
            }


            @Override
            public void onLoad() {
            }
        });
    }

    /**
     * Replaces the circle's content: old views are removed and the circle starts at index 0 with
     * three items before the new adapter is attached.
     */
    private void setAdapterImage(List<ImageData> imageItemsIn) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageItemsIn);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setCountItem(3);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

    /**
     * Saves the zone number in preferences first, then shows the dialog over a transparent window
     * background.
     */
    private void dialogChangeZone(int zoneNumber) {
        SharedPreferencesManager.getInstance(activity).put(SharedPreferencesManager.Key.ZONE_WIRE_LESS_NUMBER, zoneNumber);
        DialogChangeZoneWireLessName dialog = new DialogChangeZoneWireLessName(activity, activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    private void dialogDeleteZone() {
        // Uses the item field directly; it is the same value that dialogChangeZone receives from
        // the click handler.
        SharedPreferencesManager.getInstance(activity).put(SharedPreferencesManager.Key.ZONE_WIRE_LESS_NUMBER, item);
        DialogClearZoneWireLessName dialog = new DialogClearZoneWireLessName(activity, activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }
}
