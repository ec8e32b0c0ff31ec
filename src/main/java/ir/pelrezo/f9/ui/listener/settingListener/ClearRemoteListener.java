/*
 * Builds the remote-clearing page on the shared circular menu, all within the constructor and
 * without delay. It records the page, swaps layout visibility and sets the icon and title. It then
 * loads the remote-page labels and images into a ManageMenuRotation and attaches a fresh adapter.
 * A selection listener compares each new position with the previous one, stored in last_position,
 * to tell the rotation manager whether the menu turned up or down; whell counts callbacks.
 * Clicking position 0 stores a remote number in preferences and opens DialogClearRemote, and the
 * back image hands the same views to a new SettingListener.
 */
package ir.pelrezo.f9.ui.listener.settingListener;

import android.app.Activity;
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
import ir.pelrezo.f9.ui.dialog.DialogClearRemote;
import ir.pelrezo.f9.ui.listener.SettingListener;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class ClearRemoteListener {
    private final CursorMenuLayout mTestCircleMenuTop;
    private final ImageView imageView;
    private final Activity activity;
    private final String[] middle_lable = {"", "", "", "", "", "", "", ""};
    private final ConstraintLayout constraintLayout_2;
    private final ConstraintLayout constraintLayout_3;
    private final ImageView sensor;
    private final TextView tv_middle;
    private final MenuImageItem menuImageItem;
    private final ManageMenuRotation menuRotation;
    private final ImageView img_back;
    private final TextView text_nameDevice_middle;
    private final TextView text_top;
    private final TextView text_bottom;
    private final TextView tv_bottom;
    SharedPreferencesManager sdpm;
    /**
     * Position reported by the previous selection callback; it starts at 0.
     */
    private int last_position = 0;
    /**
     * Counts selection callbacks; while it is still 0, a callback only highlights the item and
     * records its position.
     */
    private int whell = 0;
    /**
     * Assigned by setAdapterImage during construction and read by the click listener.
     */
    private SimpleImageAdapter simpleImageAdapter;


    public ClearRemoteListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity, TextView text_top, TextView text_bottom, ImageView img_back, TextView text_nameDevice_middle, ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3, ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.activity = activity;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.img_back = img_back;
        this.text_top = text_top;
        this.text_bottom = text_bottom;
        Page.setPageNameClass(Page.PageNameClass.ClearRemoteListener);
        sdpm = SharedPreferencesManager.getInstance(activity);

        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;
        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);
        sensor.setImageResource(R.drawable.remote_remote_light);
        tv_middle.setText(activity.getResources().getString(R.string.clear_remote));

        sdpm = SharedPreferencesManager.getInstance(activity);
        // For en and zh the title becomes a single scrolling line instead of wrapping; TextView
        // runs a marquee only when the view is single-line and selected, so both calls are needed.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1); //-1 repeats the marquee indefinitely
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true); //Starting to scroll
        }
        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
        sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);


        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_remote_page_label));
        // One label array is used for both the label and the middle label.
        menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_remote_page_label));
        menuRotation.setMenuImageItemDark(menuImageItem.getClearRemoteImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getClearRemoteImageItemLight());
        // setAdapterImage must run before the next line, because that line passes on the adapter
        // this call creates from the setMenuItemLong list.
        setAdapterImage(menuRotation.setMenuItemLong());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);


        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
            @Override
            public void onItemSelected(CursorMenuLayout parent, View itemView, int position) {
                // The highlight follows every selection, including the first one.
                menuRotation.changeSelectImageItem(position);
                // The 0-to-5 and 5-to-0 moves are checked first because they reverse the plain
                // comparison: 5 to 0 counts as up and 0 to 5 as down. Any other move going to a
                // lower position counts as down, and everything else, including the same position,
                // counts as up. For example, last 3 to new 2 goes down, while last 2 to new 3 goes
                // up.
                if (whell >= 1) {
                    if (position == 1 && last_position == 0) {
                        menuRotation.UpMenuChangeItem(menuRotation.setUpPosition(position));
                    } else if (position == 5 && last_position == 0) {
                        menuRotation.DownMenuChangeItem(menuRotation.setDownPosition(position));
                    } else if (position == 4 && last_position == 5) {
                        menuRotation.DownMenuChangeItem(menuRotation.setDownPosition(position));
                    } else if (position == 0 && last_position == 5) {
                        menuRotation.UpMenuChangeItem(menuRotation.setUpPosition(position));
                    } else if (position < last_position) {
                        menuRotation.DownMenuChangeItem(menuRotation.setDownPosition(position));

                    } else menuRotation.UpMenuChangeItem(menuRotation.setUpPosition(position));
                last_position = position;
            }
            // Recorded on every callback, so the next one compares against this position.
            last_position = position;
            whell = whell + 1;


        }
    });

        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {

        @Override
        public void onItemClick(View view, int pos) {
            // Read for whichever position was clicked, although only position 0 uses the value.
            int des = simpleImageAdapter.getDesBackground(pos);

            switch (pos) {
                case 0:
                    SharedPreferencesManager sdMp = SharedPreferencesManager.getInstance(activity);
                    // Stores one more than the adapter value, so a value of 2 stores 3; the write
                    // happens before the dialog is created.
                    sdMp.put(SharedPreferencesManager.Key.REMOTE_NUMBER, des + 1);
                    DialogClearRemote dialogClearRemote = new DialogClearRemote(activity, activity);
                    dialogClearRemote.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialogClearRemote.show();
                    break;


            }

        }

        @Override
        public void onLoad() {

        }
    });

        imageView.setOnClickListener(new View.OnClickListener()

    {
        @Override
        public void onClick(View view) {
        }
    });
        img_back.setOnClickListener(new View.OnClickListener()

    {
        @Override
        public void onClick(View v) {

            // Hands over all twelve views this page was given, so the new listener works on the
            // same widgets.
            new SettingListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);

        }
    });

}


    /**
     * Resets the start index to 0 and drops any child views left in the menu before the new
     * adapter is attached.
     */
    private void setAdapterImage(List<ImageData> imageData) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageData);
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

}
