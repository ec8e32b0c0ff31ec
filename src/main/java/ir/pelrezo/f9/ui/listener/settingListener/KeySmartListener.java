/*
 * Sets up the shared circular menu as the smart key settings screen: it switches the visible
 * layout, loads a long labelled item list and rotates the menu images as the user turns the wheel.
 * Each selection updates the highlighted image and, after the first, rotates the items up or down
 * using last_position and whell. Clicking item 0 stores a key number taken from the adapter and
 * opens the rename dialog. Back builds a SettingListener over the same views.
 */
package ir.pelrezo.f9.ui.listener.settingListener;

import android.app.Activity;
import android.graphics.Color;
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
import ir.pelrezo.f9.ui.dialog.DialogChangeSmartKeyName;
import ir.pelrezo.f9.ui.listener.SettingListener;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class KeySmartListener {
    private int i = 0;
    private CursorMenuLayout mTestCircleMenuTop;
    private SimpleImageAdapter simpleImageAdapter;
    private Activity activity;
    private MenuImageItem menuImageItem;
    private ManageMenuRotation menuRotation;
    private TextView text_top,text_bottom,text_nameDevice_middle;
    /**
     * Previous selected position, compared with the new one to choose the rotation direction.
     */
    private int last_position=0;
    /**
     * Counts selection callbacks; rotation is skipped while it is 0, so the first callback only
     * records the position.
     */
    private int whell=0;
    private ImageView img_back,imageView;
    private ConstraintLayout constraintLayout_2,constraintLayout_3;
    private ImageView sensor;
    private TextView tv_middle,tv_bottom;

    public KeySmartListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity,
                            TextView text_top, TextView text_bottom, ImageView img_back,
                            TextView text_nameDevice_middle,ConstraintLayout constraintLayout_2,
                            ConstraintLayout constraintLayout_3,ImageView sensor,TextView tv_middle,TextView tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.activity = activity;
        this.text_nameDevice_middle=text_nameDevice_middle;
        this.img_back=img_back;
        this.text_top = text_top;
        this.text_bottom = text_bottom;
        this.constraintLayout_2=constraintLayout_2;
        this.constraintLayout_3=constraintLayout_3;
        this.sensor=sensor;
        this.tv_middle=tv_middle;
        this.tv_bottom=tv_bottom;
        Page.setPageNameClass(Page.PageNameClass.KeySmartListener);
        // The two layout views are shared with other screens; this screen shows only
        // constraintLayout_3 and sets the change-name image on sensor.
        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);
        sensor.setImageResource(R.drawable.setting_key_smart_change_name_light);
        tv_middle.setText("کلید هوشمند");

        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_change_name_smart_select_page_label));
        menuRotation.setMenuImageItemDark(menuImageItem.getKeySmartImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getKeySmartImageItemLight());
        // setMenuItemLong supplies the image list; the resulting adapter is then given to
        // menuRotation, which uses it for changeSelectImageItem and the rotation calls.
        setAdapterImage(menuRotation.setMenuItemLong());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);
        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {

            @Override
            public void onItemSelected(CursorMenuLayout parent, View view, int pos) {
                // The selected image is updated on every callback, including the first one that
                // skips rotation.
                menuRotation.changeSelectImageItem(pos);
                if(whell>=1){
                    //item هایی که حرکت دورانی دارند
                    if(pos == 1 && last_position == 0){
                        menuRotation.UpMenuChangeItem(menuRotation.setUpPosition(pos));
                    } else if(pos == 5 && last_position == 0){
                        menuRotation.DownMenuChangeItem(menuRotation.setDownPosition(pos));
                    } else if(pos == 4 && last_position == 5){
                        menuRotation.DownMenuChangeItem(menuRotation.setDownPosition(pos));
                    } else if(pos == 0 && last_position == 5){
                        menuRotation.UpMenuChangeItem(menuRotation.setUpPosition(pos));
                    }
                    else{
                        // Otherwise a lower position rotates down, and a higher or equal one
                        // rotates up.
                        if(pos < last_position){
                            int setup = menuRotation.setDownPosition(pos);
                            menuRotation.DownMenuChangeItem(setup);
                        } else {
                            int setup = menuRotation.setUpPosition(pos);
                            menuRotation.UpMenuChangeItem(setup);
                        }
                    }
                }
                // Both are updated after the rotation, so the next callback compares against this
                // position.
                last_position = pos;
                whell++;
            }

        });
        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {

            @Override
            public void onItemClick(View view, int pos) {
                // The adapter's background id for the clicked item is read before the switch, but
                // only position 0 uses it. It is written to SMART_KEY_NUMBER before the rename
                // dialog is created and shown. Clicks on other positions do nothing.
                int id = simpleImageAdapter.getDesBackground(pos);
                switch (pos){
                    case 0:
                        SharedPreferencesManager.getInstance(activity).put(SharedPreferencesManager.Key.SMART_KEY_NUMBER, id);
                        DialogChangeSmartKeyName dialogChangeSmartKeyName=new DialogChangeSmartKeyName(activity,activity);
                        // The dialog window background is made transparent before show() is
                        // called.
                        dialogChangeSmartKeyName.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogChangeSmartKeyName.show();
                        break;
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
            public void onClick(View view) {
                // Back builds a SettingListener over the same views, and its constructor takes
                // over their listeners.
                new SettingListener(mTestCircleMenuTop,imageView,activity,text_top,text_bottom
                        ,img_back,text_nameDevice_middle,constraintLayout_2,constraintLayout_3,sensor,tv_middle,tv_bottom);
            }
        });

    }
    /**
     * Creates a new adapter with labels visible and removes the menu's existing child views before
     * attaching it. The start index is reset to 0, and no item count is set here.
     */
    private void setAdapterImage(List<ImageData> imageData) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageData);
        simpleImageAdapter.setVisibleLabel(true);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }
}
