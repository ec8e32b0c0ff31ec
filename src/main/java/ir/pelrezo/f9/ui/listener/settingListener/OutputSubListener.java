/*
 * Drives the per-output page reached from OutputListener, offering to rename or clear the chosen
 * output's name through dialogs. The constructor plays a short scroll animation on the cursor
 * menu. Once the animation stops, it reads the chosen output from shared preferences and builds a
 * menu, and the back flag lets the back button cancel that deferred setup. Two local broadcast
 * receivers update the bottom text when a dialog submits a new name or a clear. A static reference
 * ensures that only the most recently constructed instance holds them, and the back button
 * unregisters both receivers and returns to OutputListener with the same views.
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
import ir.pelrezo.f9.ui.dialog.DialogChangeOutputName;
import ir.pelrezo.f9.ui.dialog.DialogClearOutputName;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class OutputSubListener {
    /**
     * Instance whose receivers are currently registered; each new instance unregisters this one's
     * receivers before registering its own, so a broadcast reaches only the newest page.
     */
    private static OutputSubListener registeredListener;
    private final String TAG;
    private CursorMenuLayout mTestCircleMenuTop;
    private ImageView imageView, img_back;
    private Activity activity;

    private TextView text_nameDevice_middle, text_top, text_bottom;

    /**
     * Stays true until back is pressed; the delayed setup and the selection listener both check
     * it, so nothing is rebuilt or re-highlighted after leaving.
     */
    private boolean back = true;
    private SharedPreferencesManager sdpm;
    private ManageMenuRotation menuRotation;
    private MenuImageItem menuImageItem;
    private SimpleImageAdapter simpleImageAdapter;

    /**
     * Zero-based output index, one less than the OUTPUT_NUMBER stored by OutputListener; 0 is
     * shown with the all-outputs label.
     */
    private int item = 0;
    private String outputName = "";
    private ConstraintLayout constraintLayout_2, constraintLayout_3;
    private ImageView sensor;
    private TextView tv_middle, tv_bottom;

    public OutputSubListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity,
                             TextView text_top, TextView text_bottom,
                             ImageView img_back, TextView text_nameDevice_middle,
                             ConstraintLayout constraintLayout_2,
                             ConstraintLayout constraintLayout_3,
                             ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        TAG = getClass().getName();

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

        // The no-argument Handler binds to the looper of the constructing thread, which therefore
        // must have one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTestCircleMenuTop.scrollAnimationStart(true);
            }
        }, Constant.DELAY_START_SCROLL_ANIMATION);

        // Setup waits until the animation stops; if back was pressed in the meantime, init and
        // runMenu are skipped, so the menu OutputListener has rebuilt is not overwritten.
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


        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        this.img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back = false;
                // Unregisters before leaving, so later dialog broadcasts no longer update views
                // through this page.
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiverSubmitOutputeName);
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiverSubmitClearOutputName);
                new OutputListener(mTestCircleMenuTop, imageView, activity,
                        text_top, text_bottom, img_back,
                        text_nameDevice_middle, constraintLayout_2,
                        constraintLayout_3, sensor, tv_middle, tv_bottom);
            }
        });

        // The two receivers are field initializers, so they already exist when this constructor
        // body runs and can be unregistered or registered here.
        if (registeredListener != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registeredListener.broadcastReceiverSubmitOutputeName);
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registeredListener.broadcastReceiverSubmitClearOutputName);
        }
        registeredListener = this;
        // The action strings must match exactly the ones the dialogs broadcast, or onReceive is
        // never called.
        LocalBroadcastManager.getInstance(this.activity)
                .registerReceiver(
                        broadcastReceiverSubmitOutputeName,
                        new IntentFilter("RECIVER_SUBMIT_CHANGE_OUTPUT_NAME"));


        LocalBroadcastManager.getInstance(this.activity)
                .registerReceiver(
                        broadcastReceiverSubmitClearOutputName,
                        new IntentFilter("RECIVER_SUBMIT_CLEAR_OUTPUT_NAME"));
    }

    private void init() {
        Page.setPageNameClass(Page.PageNameClass.OutputSubListener);

        sensor.setImageResource(R.drawable.output_output_middle_light);

        sdpm = SharedPreferencesManager.getInstance(activity);
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {//English or Chinese
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }

        // Both keys are written by OutputListener.gotToSubMenu just before this page is
        // constructed.
        outputName = sdpm.getString(SharedPreferencesManager.Key.OUTPUT_NAME, "");
        // OUTPUT_NUMBER is one-based, so subtracting 1 recovers the menu position: a stored 3
        // gives item 2, and the middle text becomes the output label followed by 2. A missing key
        // yields -1.
        item = sdpm.getInt(SharedPreferencesManager.Key.OUTPUT_NUMBER, 0) - 1;

        if (item == 0) {
            tv_middle.setText(activity.getResources().getString(R.string.all_outputs));
        } else {
            tv_middle.setText(activity.getResources().getString(R.string.output) + item);
        }

        tv_bottom.setText(outputName);

        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
    }

    private void runMenu() {

        // Side labels and middle labels come from the same string array.
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_change_zone_wire_sub_name_page_label));//add Label to menu item
        menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_change_zone_wire_sub_name_page_label));//add Label to Middle item
        menuRotation.setMenuImageItemDark(menuImageItem.getOutputSubImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getOutputSubImageItemLight());
        // The adapter is handed to the rotation manager only after setAdapterImage has created it.
        setAdapterImage(menuRotation.setMenuTwoItem());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);

        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
            @Override
            public void onItemSelected(CursorMenuLayout parent, View view, int pos) {

                // Whatever slot is reported, the highlight is reset to item 0. Nothing happens
                // once back has been pressed, and any exception from the rotation manager is
                // ignored.
                try {
                    if (back) {
                        menuRotation.changeSelectImageItem(0);//change Image
                    }
                } catch (Exception e) {

                }

            }
        });

        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {

                // Only positions 0 and 5 act: 0 opens the rename dialog and 5 opens the clear
                // dialog; every other position does nothing.
                if (pos == 0) {
                    dialogChangeOutput(item);
                } else if (pos == 5) {
                    dialogDeleteOutput();
                }
            }

            @Override
            public void onLoad() {

            }
        });
    }

    /**
     * Same rebuild as in OutputListener, but with three visible items and without turning labels
     * on.
     */
    private void setAdapterImage(List<ImageData> menuTwoItem) {

        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, menuTwoItem);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setCountItem(3);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

    /**
     * Puts the submitted name from the OutputName extra in the bottom text; TextView shows a null
     * extra as empty text.
     */
    private BroadcastReceiver broadcastReceiverSubmitOutputeName = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String name = intent.getStringExtra("OutputName");

            tv_bottom.setText(name);
        }
    };

    /**
     * Overwrites OUTPUT_NUMBER with the zero-based item before the dialog opens, so a stored 3
     * becomes 2. The item field itself is unchanged, so repeated opens write the same number.
     */
    private void dialogChangeOutput(int item) {
        SharedPreferencesManager.getInstance(activity).put(SharedPreferencesManager.Key.OUTPUT_NUMBER, item);
        DialogChangeOutputName dialog = new DialogChangeOutputName(activity, activity);
        // A transparent window background leaves only the dialog's own layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Empties the bottom text when the clear dialog submits.
     */
    private BroadcastReceiver broadcastReceiverSubmitClearOutputName = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            tv_bottom.setText("");
        }
    };

    /**
     * Prepares the clear dialog the same way as dialogChangeOutput, writing the zero-based item to
     * OUTPUT_NUMBER before showing it.
     */
    private void dialogDeleteOutput() {
        SharedPreferencesManager.getInstance(activity).put(SharedPreferencesManager.Key.OUTPUT_NUMBER, item);
        DialogClearOutputName dialog = new DialogClearOutputName(activity, activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }
}
