/*
 * Shows the zone settings page on a circular cursor menu and handles its input. The constructor
 * hides the second layout, shows the third, and fills the menu with zone labels and dark and light
 * images through a ManageMenuRotation helper. After that, input moves through three callbacks that
 * share two indices. Selection rotates the menu and records the chosen item. A click on that same
 * item saves it as the zone number and opens the rename dialog. Back hands every view to a new
 * SettingListener.
 */
package ir.pelrezo.f9.ui.listener.settingListener;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.circlemenu.CursorMenuLayout;
import ir.pelrezo.f9.circlemenu.ManageMenuRotation;
import ir.pelrezo.f9.circlemenu.MenuImageItem;
import ir.pelrezo.f9.circlemenu.adapter.SimpleImageAdapter;
import ir.pelrezo.f9.circlemenu.data.ImageData;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.dialog.DialogChangeZoneName;
import ir.pelrezo.f9.ui.listener.SettingListener;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class ZoneListener {
    private MenuImageItem menuImageItem;
    private CursorMenuLayout mTestCircleMenuTop;
    private ManageMenuRotation menuRotation;
    private ImageView imageView;
    private Activity activity;
    private SimpleImageAdapter simpleImageAdapter;
    /**
     * Menu position from the previous selection. It starts at 0 and is used to choose which way to
     * rotate.
     */
    private int last_position = 0;
    private ImageView img_back;
    /**
     * Adapter index of the currently selected item, set by selection and compared on click.
     */
    private int select_item = 0;
    private TextView text_nameDevice_middle;
    private TextView text_top;
    private TextView text_bottom;
    private ConstraintLayout constraintLayout_2;
    private ConstraintLayout constraintLayout_3;
    private ImageView sensor;
    private TextView tv_middle ;
    private TextView tv_bottom ;
    private int whell = 0;

    public ZoneListener(CursorMenuLayout mTestCircleMenuTop,
                        ImageView imageView, Activity activity,TextView text_top, TextView text_bottom,ImageView img_back,TextView text_nameDevice_middle,ConstraintLayout constraintLayout_2,ConstraintLayout constraintLayout_3,ImageView sensor,TextView tv_middle ,TextView  tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.activity = activity;
        this.img_back = img_back ;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.text_top = text_top ;
        this.text_bottom = text_bottom ;
        Page.setPageNameClass(Page.PageNameClass.ZoneListener);
        this.constraintLayout_2 = constraintLayout_2 ;
        this.constraintLayout_3 = constraintLayout_3 ;
        this.sensor = sensor ;
        this.tv_middle = tv_middle ;
        this.tv_bottom = tv_bottom ;

        this.constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);
        sensor.setImageResource(R.drawable.zone_zone_middle);
        tv_middle.setText("زون");

        menuImageItem = new MenuImageItem() ;
        menuRotation = new ManageMenuRotation(activity);
        menuRotation.setLabel(this.activity.getResources().getStringArray(R.array.menu_item_zone_page_label));
        menuRotation.setMenuImageItemDark(menuImageItem.getZoneImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getZoneImageItemLight());
        // Must run before the next line, because setAdapterImage is what assigns
        // simpleImageAdapter; otherwise the rotation helper would get null.
        setAdapterImage(menuRotation.setMenuItemLong());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);

        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
            @Override
            public void onItemSelected(CursorMenuLayout parent, View view, int pos) {
                menuRotation.changeSelectImageItem(pos);
                // The menu position is mapped through the adapter, so select_item holds an adapter
                // index rather than a raw position.
                select_item = simpleImageAdapter.getDesBackground(pos);

                // Rotation direction, with wrap-around between the first and last positions
                if (pos == 1 && last_position == 0) {
                    menuRotation.UpMenuChangeItem(menuRotation.setUpPosition(pos));
                } else if (pos == 5 && last_position == 0) {
                    menuRotation.DownMenuChangeItem(menuRotation.setDownPosition(pos));
                } else if (pos == 4 && last_position == 5) {
                    menuRotation.DownMenuChangeItem(menuRotation.setDownPosition(pos));
                } else if (pos == 0 && last_position == 5) {
                    menuRotation.UpMenuChangeItem(menuRotation.setUpPosition(pos));
                } else if (pos < last_position) {
                    menuRotation.DownMenuChangeItem(menuRotation.setDownPosition(pos));
                } else {
                    menuRotation.UpMenuChangeItem(menuRotation.setUpPosition(pos));
                }

                // Updated only after the direction is chosen, so the next selection is compared
                // with this one.
                last_position = pos;
            }
        });
        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
               int position = simpleImageAdapter.getDesBackground(pos);

                // A click acts only on the item that is already selected; clicking any other item
                // does nothing.
                if(position == select_item){
                    // Stored one-based, so adapter index 0 is saved as zone 1.
                    SharedPreferencesManager.getInstance(activity).put(SharedPreferencesManager.Key.ZONE_NUMBER, position+1);
                    DialogChangeZoneName dialogChangeZone =new DialogChangeZoneName(activity,activity);
                    // A transparent window background leaves only the dialog's own layout visible.
                    dialogChangeZone.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialogChangeZone.show();
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same views and activity are passed back to SettingListener, which is
                // constructed but not kept.
                new SettingListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle,constraintLayout_2,constraintLayout_3, sensor,tv_middle,tv_bottom);
            }
        });
    }


    /**
     * Rebuilds the menu from the given list and replaces simpleImageAdapter.
     */
    private void setAdapterImage(List<ImageData> list) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, list);
        // Old item views are cleared and the start offset is reset to 0 before the new adapter is
        // attached.
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

}
