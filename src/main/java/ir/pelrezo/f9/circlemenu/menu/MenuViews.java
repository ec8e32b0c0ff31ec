/*
 * Wires a circular menu view to an image adapter and forwards its selection and click events to a
 * MenuListener. Build it with the Activity constructor, then call setCircleMenuTop, before
 * setMenuRotation, because that call builds the adapter and attaches it to the menu view.
 * setMenuRotation feeds labels and dark and light image ids into a ManageMenuRotation, builds the
 * adapter from its dark images, and hands that same adapter back to the rotation object. The
 * adapter and many view references are static, so every instance shares them.
 */
package ir.pelrezo.f9.circlemenu.menu;

import android.app.Activity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.pelrezo.f9.circlemenu.CursorMenuLayout;
import ir.pelrezo.f9.circlemenu.ManageMenuRotation;
import ir.pelrezo.f9.circlemenu.adapter.SimpleImageAdapter;
import ir.pelrezo.f9.circlemenu.data.ImageData;

import java.util.List;

public class MenuViews extends MenuWorks {
    Activity activity;

    ManageMenuRotation menuRotation;
    CursorMenuLayout circleMenuTop;
    /**
     * Static, so one set of these view references is shared by all MenuViews instances.
     */
    static PercentRelativeLayout percentlayout;
    static TextView tv_top_middle_menu, tv_bottom_second_page;
    static ImageView img_fpage_middel_menu;
    static View view;
    static ImageView img_on_top, img_back, img_sensor1, img_background_red, img_new_news;
    static TextView tv_name_device_middle, tv_bottom_middle_menu, tv_new_news;
    static ConstraintLayout constraintLayout_3_two_page, constraintLayout_2_one_page;
    static TextView tv_middle_second;
    MenuListener menuListener;

    /**
     * Static and replaced on each setAdapterImage call, so the most recently built adapter is the
     * one every instance sees.
     */
    static SimpleImageAdapter simpleImageAdapter;

    /**
     * Leaves activity and menuRotation unset, so setMenuRotation needs an instance made with the
     * Activity constructor.
     */
    public MenuViews() {
    }

    public MenuViews(Activity context) {
        this.activity = context;
        menuRotation = new ManageMenuRotation(context);
    }

    public void setMenuRotation(String menuLabel[], int menuItemDark[], int menuItemLight[]) {
        menuRotation.setLabel(menuLabel);
        menuRotation.setMenuImageItemDark(menuItemDark);
        menuRotation.setMenuImageItemLight(menuItemLight);
        // The adapter is built here first, so the next line hands the new adapter to the rotation
        // object.
        setAdapterImage(menuRotation.getImageDark());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);
    }

    @Override
    public void setView() {
    }

    public void setCircleMenuTop(CursorMenuLayout circleMenuTop) {
        this.circleMenuTop = circleMenuTop;
    }

    private void setAdapterImage(List<ImageData> imageData) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageData);
        // Drops old item views before the new adapter fills the menu, which is told to show five
        // items.
        circleMenuTop.removeAllViews();
        circleMenuTop.setCountItem(5);
        circleMenuTop.setAdapter(simpleImageAdapter);
        circleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
            @Override
            public void onItemSelected(CursorMenuLayout parent, View view, int pos) {
                // menuListener is called with no null check, so setMenuListener must run before
                // the first selection or click arrives.
                menuListener.ScrollSelect(pos);
            }
        });

        circleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                menuListener.click(pos);
            }
        });
    }


    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }
}
