/*
 * Builds the circular-menu screen for clearing a smart key. The constructor swaps the visible
 * layout, sets the middle icon and text, loads labels and dark and light image sets into a
 * ManageMenuRotation, and attaches a new SimpleImageAdapter to the CursorMenuLayout. Selection
 * events then rotate the items up or down, using the fields last_position and whell to track the
 * previous position and the event count. Clicking position 0 stores a number in preferences and
 * opens DialogClearSmartKey. The back image hands the same views to a new SettingListener.
 */
package ir.pelrezo.f9.ui.listener.settingListener;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.circlemenu.CursorMenuLayout;
import ir.pelrezo.f9.circlemenu.ManageMenuRotation;
import ir.pelrezo.f9.circlemenu.MenuImageItem;
import ir.pelrezo.f9.circlemenu.adapter.SimpleImageAdapter;
import ir.pelrezo.f9.circlemenu.data.ImageData;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.dialog.DialogClearSmartKey;
import ir.pelrezo.f9.ui.listener.SettingListener;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class ClearSmartKeyListener {

    private CursorMenuLayout mTestCircleMenuTop;
    private ImageView imageView;
    private Activity activity;
    private ImageView img_back;
    private TextView text_top;
    private TextView text_bottom;
    private TextView text_nameDevice_middle;
    private ConstraintLayout constraintLayout_2;
    private ConstraintLayout constraintLayout_3;
    private ImageView sensor;
    private TextView tv_middle;
    private TextView tv_bottom;
    private MenuImageItem menuImageItem;
    private SimpleImageAdapter simpleImageAdapter;
    private ManageMenuRotation menuRotation;
    /**
     * The preferences singleton, read here only for the default language.
     */
    SharedPreferencesManager sdpm;
    /**
     * Position from the previous selection event, compared with the new one to choose the rotation
     * direction.
     */
    private int last_position = 0;
    /**
     * Counts selection events, so the first event only records its position and does not rotate
     * anything.
     */
    private int whell = 0;


    public ClearSmartKeyListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity, TextView text_top, TextView text_bottom, ImageView img_back, TextView text_nameDevice_middle, ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3, ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.activity = activity;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.img_back = img_back;
        this.text_top = text_top;
        this.text_bottom = text_bottom;
        // Marks this listener as the current page in Page before the views are changed.
        Page.setPageNameClass(Page.PageNameClass.ClearSmartKeyListener);
        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;
        // Layout 2 is hidden and layout 3 shown, so this screen uses the sensor icon and middle
        // text inside layout 3.
        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);
        sensor.setImageResource(R.drawable.setting_remove_key_smart_light);
        tv_middle.setText(activity.getResources().getString(R.string.delete_the_key));
        sdpm = SharedPreferencesManager.getInstance(activity);
        // For "en" or "zh" the middle text becomes a single line that scrolls without end (repeat
        // limit -1); setSelected(true) is needed for an Android marquee to animate.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }
        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_change_name_smart_select_page_label));
        menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_change_name_smart_select_page_label));
        menuRotation.setMenuImageItemDark(menuImageItem.getClearSmartKeyImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getClearSmartKeyImageItemLight());
        // setAdapterImage must run before setSimpleImageAdapter, because simpleImageAdapter stays
        // null until it creates the adapter.
        setAdapterImage(menuRotation.setMenuItemLong());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);
        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
            @Override
            public void onItemSelected(CursorMenuLayout view, View itemView, int position) {
                // The selected image is highlighted on every event, including the first.
                menuRotation.changeSelectImageItem(position);
                if (whell >= 1) {
                    // wrapping between the first and last positions decides the scroll direction
                    if (position == 1 && last_position == 0) {
                        menuRotation.UpMenuChangeItem(menuRotation.setUpPosition(position));
                    } else if (position == 5 && last_position == 0) {
                        menuRotation.DownMenuChangeItem(menuRotation.setDownPosition(position));
                    } else {
                        // From 5, stepping to 4 rotates down, while wrapping from 5 to 0 (checked
                        // next) rotates up.
                        if (position == 4 && last_position == 5) {
                            menuRotation.DownMenuChangeItem(menuRotation.setDownPosition(position));
                        } else {
                            if (position == 0 && last_position == 5) {
                                menuRotation.UpMenuChangeItem(menuRotation.setUpPosition(position));
                            } else {
                                // Without a wrap, direction follows numeric order: moving from 3
                                // to 2 rotates down, and moving from 2 to 3 rotates up.
                                if (position < last_position) {
                                    menuRotation.DownMenuChangeItem(menuRotation.setDownPosition(position));
                                } else {
                                    menuRotation.UpMenuChangeItem(menuRotation.setUpPosition(position));
                                }
                            }
                        }
                    }
                    last_position = position;
                }
                // Also set on the first event, so the second event already has a previous position
                // to compare.
                last_position = position;
                whell++;
            }
        });

        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter maps the clicked position to an index; only position 0 acts on it.
                int index = simpleImageAdapter.getDesBackground(position);
                if (position == 0) {

                    // The stored number is the index plus one, so index 2 is saved as 3.
                    index++;
                    SharedPreferencesManager.getInstance(activity).put(SharedPreferencesManager.Key.SMART_KEY_NUMBER, index);
                    DialogClearSmartKey dialog = new DialogClearSmartKey(activity, activity);
                    // A transparent window background leaves only the dialog's own layout visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.show();
                }
            }

            @Override
            public void onLoad() {

            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Builds a SettingListener from the same views, which takes over the shared menu and
        // layouts.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingListener listener = new SettingListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
            }
        });

    }


    /**
     * Replaces the adapter, removes the old item views and resets the start to 0 before attaching,
     * so the menu is rebuilt only from the new list.
     */
    private void setAdapterImage(List<ImageData> imageDataList) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageDataList);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }


}
