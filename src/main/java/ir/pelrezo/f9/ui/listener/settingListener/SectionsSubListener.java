/*
 * Runs the settings sub-page for a single section on a shared circular menu and a fixed set of
 * shared views. The constructor swaps layout visibility and starts a short scroll animation. After
 * a second delay it stops the animation and runs init, then runMenu, which loads the stored
 * section number and name into the labels and builds a three-slot menu. Clicking slot 0 opens a
 * rename dialog and slot 5 opens a clear dialog, and each first writes the section number to
 * preferences. Two local broadcast receivers rewrite the bottom label. A static reference makes
 * each new instance unregister the previous instance's receivers before it registers its own.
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
import ir.pelrezo.f9.ui.dialog.DialogChangeSectionsName;
import ir.pelrezo.f9.ui.dialog.DialogClearSectionsName;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class SectionsSubListener {
    /**
     * Most recently constructed instance, kept so the next constructor can unregister this
     * instance's receivers and only one pair stays registered.
     */
    private static SectionsSubListener registeredListener;
    private final String TAG = getClass().getName();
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
    private SimpleImageAdapter simpleImageAdapter;
    private ManageMenuRotation menuRotation;
    private MenuImageItem menuImageItem;
    private SharedPreferencesManager sdpm;
    /**
     * Set to false when back is pressed so that later selection callbacks stop changing the
     * highlighted image.
     */
    private boolean back = true;
    /**
     * Section number read from preferences in init; the value 0 leaves the number out of the
     * middle label.
     */
    private int item = 0;
    private String sectionName = "";
    private final BroadcastReceiver broadcastReceiverSubmitChangeSectionName = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the broadcast has no "SectionName" extra, getStringExtra returns null, and the
            // label is set from that null.
            String str = intent.getStringExtra("SectionName");
            tv_bottom.setText(str);
        }
    };

    private final BroadcastReceiver broadcastReceiverSubmitClearSectionName = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Clearing the name empties the bottom label instead of reading any extra.
            tv_bottom.setText("");
        }
    };

    public SectionsSubListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity, TextView text_top, TextView text_bottom, ImageView img_back, TextView text_nameDevice_middle, ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3, ImageView sensor, TextView tv_middle, TextView tv_bottom) {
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
        // Both runnables are posted at construction, so the order of the two Constant delays
        // decides the sequence; sdpm, item and menuRotation stay unset until the stop runnable has
        // run init.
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
                init();
                runMenu();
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
                // Cleared before the hand-off so a selection callback that arrives late no longer
                // re-highlights item 0 on the page that replaces this one.
                back = false;
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiverSubmitChangeSectionName);
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiverSubmitClearSectionName);
                // The same views are passed on, so SectionsListener takes over the menu and
                // labels; registeredListener keeps pointing here until another SectionsSubListener
                // is built.
                new SectionsListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
            }
        });

        // Unregisters the receivers of an earlier instance that was never left through back, so
        // one broadcast does not update the label twice.
        if (registeredListener != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registeredListener.broadcastReceiverSubmitChangeSectionName);
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registeredListener.broadcastReceiverSubmitClearSectionName);
        }
        registeredListener = this;
        LocalBroadcastManager.getInstance(activity).registerReceiver(broadcastReceiverSubmitChangeSectionName, new IntentFilter("RECIVER_SUBMIT_CHANGE_SECTIONS_NAME"));

        LocalBroadcastManager.getInstance(activity).registerReceiver(broadcastReceiverSubmitClearSectionName, new IntentFilter("RECIVER_SUBMIT_CLEAR_SECTIONS_NAME"));

    }

    private void init() {
        Page.setPageNameClass(Page.PageNameClass.SectionsSubListener);
        sensor.setImageResource(R.drawable.sections_middle);

        sdpm = SharedPreferencesManager.getInstance(activity);

        // For English and Chinese the middle label becomes an endlessly repeating single-line
        // marquee; setSelected(true) is what starts the scrolling.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }

        sectionName = sdpm.getString(SharedPreferencesManager.Key.SECTIONS_NAME, "");
        item = sdpm.getInt(SharedPreferencesManager.Key.SECTIONS_NUMBER, 0);
        // Example: with item 3 the label reads the section string, a space, then 3; with item 0 it
        // shows only the section string.
        if (item == 0) {
            String str = activity.getResources().getString(R.string.section) + "";
            tv_middle.setText(str);
        } else {
            String str = activity.getResources().getString(R.string.section) + " " + item;
            tv_middle.setText(str);
        }

        tv_bottom.setText(sectionName);
        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
    }

    private void runMenu() {
        sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);

        // The same string array serves as both the outer labels and the middle labels.
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_change_zone_wire_sub_name_page_label));
        menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_change_zone_wire_sub_name_page_label));
        menuRotation.setMenuImageItemDark(menuImageItem.getSectionSubImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getSectionSubImageItemLight());

        // The adapter built from setMenuTwoItem's data has to exist before it is handed back to
        // menuRotation, so these two calls must stay in this order.
        setAdapterImage(menuRotation.setMenuTwoItem());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);

        // Whatever position is reported, the highlight is reset to item 0 while back is still
        // true; any exception thrown here is discarded.
        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
            @Override
            public void onItemSelected(CursorMenuLayout view, View subView, int pos) {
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
            public void onItemClick(View view, int pos) {
                // Only positions 0 and 5 react, and both act on the section number loaded in init,
                // not on the clicked position.
                if (pos == 0) {
                    dialogChangeSection(item);
                } else if (pos == 5) {
                    dialogDeleteSection();
                }
            }

            @Override
            public void onLoad() {

            }
        });
    }

    /**
     * Replaces the adapter and removes the old child views so that the menu lays out three slots
     * from index 0 again.
     */
    private void setAdapterImage(List<ImageData> imageData) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageData);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setCountItem(3);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

    /**
     * The section number is written to preferences before the dialog is created, so the value is
     * already stored when the dialog opens.
     */
    private void dialogChangeSection(int numberSections) {
        SharedPreferencesManager.getInstance(activity).put(SharedPreferencesManager.Key.SECTIONS_NUMBER, numberSections);
        DialogChangeSectionsName dialogChangeSectionsName = new DialogChangeSectionsName(activity, activity);
        // A transparent window background leaves only the dialog's own layout visible.
        dialogChangeSectionsName.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogChangeSectionsName.show();

    }

    /**
     * Uses the same preference write and transparent window as the rename dialog, but with the
     * stored section number taken from the field.
     */
    private void dialogDeleteSection() {
        SharedPreferencesManager.getInstance(activity).put(SharedPreferencesManager.Key.SECTIONS_NUMBER, item);
        DialogClearSectionsName dialogClearSectionsName = new DialogClearSectionsName(activity, activity);
        dialogClearSectionsName.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogClearSectionsName.show();
    }
}
