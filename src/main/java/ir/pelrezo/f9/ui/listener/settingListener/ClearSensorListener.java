/*
 * Builds the sensor-deletion page on the shared circular menu, entirely inside the constructor. It
 * records the page, shows layout 3 in place of layout 2, sets the sensor icon and title, and fills
 * a ManageMenuRotation with the sensor-page labels and images before attaching a new adapter. The
 * selection listener uses last_position and whell across callbacks to decide whether each move
 * turns the menu up or down. A click at position 0 saves a sensor number and opens
 * DialogClearSensor, and the back image gives the same views to a new SettingListener.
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
import ir.pelrezo.f9.ui.dialog.DialogClearSensor;
import ir.pelrezo.f9.ui.listener.SettingListener;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class ClearSensorListener {

    private final CursorMenuLayout mTestCircleMenuTop;
    private final ImageView imageView;
    private final Activity activity;
    private final String[] middle_lable = {"", "", "", "", "", "", "", ""};
    private final MenuImageItem menuImageItem;
    private final ConstraintLayout constraintLayout_2;
    private final ConstraintLayout constraintLayout_3;
    private final ImageView sensor;
    private final TextView tv_middle;
    private final ManageMenuRotation menuRotation;
    private final ImageView img_back;
    private final TextView text_nameDevice_middle;
    private final TextView text_top;
    private final TextView text_bottom;
    private final TextView tv_bottom;
    SharedPreferencesManager sdpm;
    /**
     * Position from the previous selection callback; it starts at 0.
     */
    private int last_position = 0;
    /**
     * Number of selection callbacks so far; the first callback shifts no items.
     */
    private int whell = 0;
    /**
     * Set by setAdapterImage in the constructor before either menu listener is registered.
     */
    private SimpleImageAdapter simpleImageAdapter;


    public ClearSensorListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity, TextView text_top, TextView text_bottom, ImageView img_back, TextView text_nameDevice_middle, ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3, ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.activity = activity;
        this.img_back = img_back;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.text_top = text_top;
        this.text_bottom = text_bottom;
        // Created before the rotation manager, because its dark and light image sets are read
        // further down.
        this.menuImageItem = new MenuImageItem();
        sdpm = SharedPreferencesManager.getInstance(activity);
        Page.setPageNameClass(Page.PageNameClass.ClearSensorListener);

        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;
        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);
        sensor.setImageResource(R.drawable.clearsensor_sensor_light);
        tv_middle.setText(activity.getResources().getString(R.string.delete_the_sensor));

        sdpm = SharedPreferencesManager.getInstance(activity);
        // In en and zh the title is turned into a single-line marquee that scrolls without limit;
        // the view must be single-line and selected for the marquee to move.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1); //-1 repeats the marquee indefinitely
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true); //Starting to scroll
        }
        menuRotation = new ManageMenuRotation(activity);
        sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);

        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_clear_sensor_select_page_label));
        // Both the label and the middle label come from the same array.
        menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_clear_sensor_select_page_label));
        menuRotation.setMenuImageItemDark(menuImageItem.getClearSensorImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getClearSensorImageItemLight());
        // This call assigns simpleImageAdapter, which the next line hands to menuRotation, so the
        // order matters.
        setAdapterImage(menuRotation.setMenuItemLong());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);

        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
            @Override
            public void onItemSelected(CursorMenuLayout parent, View itemView, int position) {
                // Every callback updates the highlight, even the first one, which changes nothing
                // else.
                menuRotation.changeSelectImageItem(position);
                if (whell >= 1) {
                    // Wrap moves come first: 0 to 5 counts as down and 5 to 0 as up, the reverse
                    // of the plain comparison. Otherwise a smaller position means down and
                    // anything else means up. For example, last 4 to new 1 is down, and last 1 to
                    // new 1 is up.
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

                    } else
                        menuRotation.UpMenuChangeItem(menuRotation.setUpPosition(position));
                    last_position = position;
                }
                // Set on every callback, so the following one compares against it.
                last_position = position;
                whell = whell + 1;


            }
        });

        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {

            @Override
            public void onItemClick(View view, int pos) {
                // Looked up for any clicked position, though only position 0 uses it.
                int des = simpleImageAdapter.getDesBackground(pos);

                switch (pos) {
                    case 0:
                        SharedPreferencesManager sdMp = SharedPreferencesManager.getInstance(activity);
                        // Saves the adapter value plus one, so a value of 0 saves 1; this is
                        // written before the dialog is constructed.
                        sdMp.put(SharedPreferencesManager.Key.SENSOR_NUMBER, des + 1);
                        DialogClearSensor dialogClearSensor = new DialogClearSensor(activity, activity);
                        // The transparent window background hides the default dialog backdrop
                        // behind the dialog's own layout.
                        dialogClearSensor.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                        dialogClearSensor.show();
                        break;


                }

            }

            @Override
            public void onLoad() {

            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passes along the same twelve views, so the new listener drives the same widgets.
                new SettingListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);

            }
        });
    }


    /**
     * Clears any child views the menu still holds and sets the start index to 0 before the new
     * adapter is attached.
     */
    private void setAdapterImage(List<ImageData> imageData) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageData);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }



}
