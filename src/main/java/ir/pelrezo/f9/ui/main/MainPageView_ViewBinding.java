/*
 * Binds the MainPageView fields to the child views with matching ids and releases them again. The
 * constructor looks up each id below the source view, casts the result to the field's type and
 * stores it on the target, so the layout must already be inflated. unbind then clears every field
 * and the stored target so that the views are no longer referenced from here. A single binding can
 * be unbound only once.
 */
package ir.pelrezo.f9.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.circlemenu.CursorMenuLayout;

public class MainPageView_ViewBinding implements Unbinder
{
    private MainPageView target;

    /**
     * MainPageView is itself the view that is searched, so its own children are the lookup root.
     */
    public MainPageView_ViewBinding(MainPageView target)
    {
        this(target, target);
    }

    /**
     * Each lookup throws if the id is missing or the view has another type, with the quoted field
     * description in the message. A layout lacking any of these eighteen ids therefore fails at
     * construction rather than at first use.
     */
    public MainPageView_ViewBinding(MainPageView target, View source)
    {
        this.target = target;

        // This field expects a CursorMenuLayout, so the id must sit on that custom view and not on
        // a plain layout.
        target.mTestCircleMenuTop = Utils.findRequiredViewAsType(source, R.id.test_circle_menu_top, "field 'mTestCircleMenuTop'", CursorMenuLayout.class);
        target.image_middel_menu = Utils.findRequiredViewAsType(source, R.id.im_sensor, "field 'image_middel_menu'", ImageView.class);
        target.textView_top = Utils.findRequiredViewAsType(source, R.id.tv_activitymain_label_one_top, "field 'textView_top'", TextView.class);
        target.textView_bottom = Utils.findRequiredViewAsType(source, R.id.tv_activitymain_label_one_bottom, "field 'textView_bottom'", TextView.class);
        target.textView_message = Utils.findRequiredViewAsType(source, R.id.tv_main_message, "field 'textView_message'", TextView.class);
        target.textView_name_device_middle = Utils.findRequiredViewAsType(source, R.id.tv_activitymain_label_name_device_middle, "field 'textView_name_device_middle'", TextView.class);
        target.imageView_message = Utils.findRequiredViewAsType(source, R.id.img_main_message, "field 'imageView_message'", ImageView.class);
        target.imageView_back = Utils.findRequiredViewAsType(source, R.id.img_main_back, "field 'imageView_back'", ImageView.class);
        target.imageView_on_top = Utils.findRequiredViewAsType(source, R.id.img_main_on_top, "field 'imageView_on_top'", ImageView.class);
        target.img_background_red = Utils.findRequiredViewAsType(source, R.id.img_background_item_menu_red, "field 'img_background_red'", ImageView.class);
        target.img_background_red1 = Utils.findRequiredViewAsType(source, R.id.img_background_item_menu_red1, "field 'img_background_red1'", ImageView.class);
        target.constraintLayout_2 = Utils.findRequiredViewAsType(source, R.id.constraintLayout2, "field 'constraintLayout_2'", ConstraintLayout.class);
        target.constraintLayout_3 = Utils.findRequiredViewAsType(source, R.id.constraintLayout3, "field 'constraintLayout_3'", ConstraintLayout.class);
        target.textView_middle1 = Utils.findRequiredViewAsType(source, R.id.tv_activitymain_label_name_device_middle1, "field 'textView_middle1'", TextView.class);
        target.textView_bottom1 = Utils.findRequiredViewAsType(source, R.id.tv_activitymain_label_one_bottom1, "field 'textView_bottom1'", TextView.class);
        target.img_sensor1 = Utils.findRequiredViewAsType(source, R.id.im_sensor1, "field 'img_sensor1'", ImageView.class);
        // Both percent fields need PercentRelativeLayout views under these ids.
        target.percentlayout = Utils.findRequiredViewAsType(source, R.id.percentlayout, "field 'percentlayout'", PercentRelativeLayout.class);
        target.percentlayout1 = Utils.findRequiredViewAsType(source, R.id.percentlayout1, "field 'percentlayout1'", PercentRelativeLayout.class);
    }

    @Override
    public void unbind()
    {
        MainPageView target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before the fields are cleared, so this binding holds no reference
        // to the view afterwards.
        this.target = null;

        target.mTestCircleMenuTop = null;
        target.image_middel_menu = null;
        target.textView_top = null;
        target.textView_bottom = null;
        target.textView_message = null;
        target.textView_name_device_middle = null;
        target.imageView_message = null;
        target.imageView_back = null;
        target.imageView_on_top = null;
        target.img_background_red = null;
        target.img_background_red1 = null;
        target.constraintLayout_2 = null;
        target.constraintLayout_3 = null;
        target.textView_middle1 = null;
        target.textView_bottom1 = null;
        target.img_sensor1 = null;
        target.percentlayout = null;
        target.percentlayout1 = null;
    }
}
