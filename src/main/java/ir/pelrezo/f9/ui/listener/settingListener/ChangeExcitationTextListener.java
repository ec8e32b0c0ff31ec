/*
 * Sets up the stimulus-text settings page on the shared circular menu. The constructor swaps which
 * of the two layouts is visible and starts the menu's scroll animation. Only after a second, fixed
 * delay does it stop the animation and fill the menu with this page's items. init has to run
 * before runMenu, because runMenu uses the MenuImageItem and ManageMenuRotation that init creates.
 * Tapping the menu item at position 0 or 5 opens DialogChangeExcitationText with that item's
 * adapter value. The back image hands every shared view to a new SettingListener.
 */
package ir.pelrezo.f9.ui.listener.settingListener;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.circlemenu.CursorMenuLayout;
import ir.pelrezo.f9.circlemenu.ManageMenuRotation;
import ir.pelrezo.f9.circlemenu.MenuImageItem;
import ir.pelrezo.f9.circlemenu.ScrollChange;
import ir.pelrezo.f9.circlemenu.adapter.SimpleImageAdapter;
import ir.pelrezo.f9.circlemenu.data.ImageData;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.dialog.DialogChangeExcitationText;
import ir.pelrezo.f9.ui.listener.SettingListener;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class ChangeExcitationTextListener {

    private final CursorMenuLayout mTestCircleMenuTop;
    private final ImageView imageView;
    private final Activity activity;
    private final String[] middle_lable = {"", "", "", "", "", "", "", ""};
    private final int select_postion = 0;
    private final int last_position = 0;
    private final int i = 0;
    private final int whell = 0;
    private final int select_item = 0;
    private final boolean back = true;
    private final ConstraintLayout constraintLayout_2;
    private final ConstraintLayout constraintLayout_3;
    private final TextView tv_middle;
    private final TextView tv_bottom;
    private final ImageView sensor;
    private final ImageView img_back;
    private final TextView text_nameDevice_middle;
    private final TextView text_top;
    private final TextView text_bottom;
    /**
     * Assigned in setAdapterImage, so it stays null until runMenu runs; the click listener that
     * reads it is also registered in runMenu, after the assignment.
     */
    private SimpleImageAdapter simpleImageAdapter;
    /**
     * Created in init and then given labels, dark and light image sets and the adapter in runMenu.
     */
    private ManageMenuRotation menuRotation;
    private MenuImageItem menuImageItem;
    private ScrollChange scrollChange;
    /**
     * Adapter value of the last handled click; overwritten on each click at position 0 or 5.
     */
    private int mDes;
    private String mLabel;
    /**
     * Fetched here and again in init; only DEFAULT_LANGUAGE is read from it.
     */
    SharedPreferencesManager sdpm;

    public ChangeExcitationTextListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity, TextView text_top, TextView text_bottom, ImageView img_back, TextView text_nameDevice_middle, ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3, ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.activity = activity;
        this.img_back = img_back;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.text_top = text_top;
        this.text_bottom = text_bottom;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;
        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;

        // Only the layout visibility changes at once; the page name, icon, title and menu items
        // are all set later, when the second delayed runnable fires.
        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);
        sdpm = SharedPreferencesManager.getInstance(activity);
        // Handler() with no argument binds to the calling thread's Looper, so the constructor must
        // run on a thread that has one, normally the UI thread, and both runnables run there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTestCircleMenuTop.scrollAnimationStart(true);
            }
        }, Constant.DELAY_START_SCROLL_ANIMATION);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The animation is stopped before the new adapter is attached by init and runMenu,
                // in that order, since runMenu needs the helpers init creates.
                mTestCircleMenuTop.scrollAnimationStop();
                init();
                runMenu();
            }
        }, Constant.DELAY_STOP_SCROLL_ANIMATION);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same twelve views this page received, so the new listener works on
                // the same widgets.
                new SettingListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);

            }
        });
    }

    /**
     * Records this page in Page's static page state, sets the sensor icon and title, and creates
     * the two helpers runMenu depends on.
     */
    private void init() {
        Page.setPageNameClass(Page.PageNameClass.ChangeExcitationTextListener);
        sensor.setImageResource(R.drawable.status_animation_light);
        tv_middle.setText(R.string.change_stimulus_text);
        sdpm = SharedPreferencesManager.getInstance(activity);
        // For the en and zh languages the title shrinks to 10 scaled pixels, the unit
        // setTextSize(float) uses; other languages keep whatever size the view already has.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setTextSize(10);
        }
        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
    }


    private void runMenu() {
        sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);

        // The same label array serves as both the label and the middle label.
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_excitation_page_label));
        menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_excitation_page_label));
        menuRotation.setMenuImageItemDark(menuImageItem.getExcitationImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getExcitationImageItemLight());
        // setAdapterImage assigns simpleImageAdapter from the list setMenuTwoItem returns, so this
        // call must come before the adapter is handed to menuRotation on the next line.
        setAdapterImage(menuRotation.setMenuTwoItem());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);
        scrollChange = new ScrollChange(menuRotation, mTestCircleMenuTop);


        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
            @Override
            public void onItemSelected(CursorMenuLayout parent, View itemView, int position) {
                // An exception thrown while changing the highlighted item is caught and discarded,
                // so it never leaves the selection callback.
                try {
                    menuRotation.changeSelectImageItem(position);

                } catch (Exception e) {

                }

            }
        });
        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {

                // Positions 0 and 5 each open the dialog with the adapter's value for that
                // position; every other position is ignored.
                switch (pos) {
                    case 0:
                        mDes = simpleImageAdapter.getDesBackground(pos);
                        DialogChangeExcitationText dialogChangeExcitationText = new DialogChangeExcitationText(activity, activity, mDes);
                        // A transparent window background removes the default dialog backdrop,
                        // leaving only the dialog's own layout visible.
                        dialogChangeExcitationText.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialogChangeExcitationText.show();
                        break;
                    case 5:
                        mDes = simpleImageAdapter.getDesBackground(pos);
                        DialogChangeExcitationText dialogChangeExcitationText1 = new DialogChangeExcitationText(activity, activity, mDes);
                        dialogChangeExcitationText1.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialogChangeExcitationText1.show();
                        break;


                }

            }

            @Override
            public void onLoad() {

            }
        });

    }


    /**
     * Builds a new adapter over the given list, and sets the start index to 0 and the item count
     * to 3 before attaching it, so both values are in place when setAdapter runs.
     */
    private void setAdapterImage(List<ImageData> imageData) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageData);
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setCountItem(3);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }


}
