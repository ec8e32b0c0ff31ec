/*
 * Builds the phonebook settings page on a circular cursor menu. The constructor hides
 * constraintLayout_2, shows constraintLayout_3 and schedules two delayed tasks: one starts the
 * scroll animation, the other stops it and calls init and then runMenu. init reads the saved
 * language to title and style tv_middle. runMenu loads labels and light and dark images by device
 * type, attaches a SimpleImageAdapter and registers the selection and click listeners. Clicking
 * the selected item stores a memory number and opens PhoneBookSelectListener, while the back
 * button hands the same views to a new SettingListener.
 */
package ir.pelrezo.f9.ui.listener.settingListener;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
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
import ir.pelrezo.f9.ui.listener.SettingListener;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class PhoneBookListener {
    /**
     * The des value of the last clicked item, passed on to PhoneBookSelectListener as its position
     * argument.
     */
    private int select_postion = 0;
    /**
     * Menu position last handled by onItemSelected. It starts at 0 to match
     * changeSelectImageItem(0), so a first selection of position 0 is ignored.
     */
    private int last_position = 0;
    /**
     * The des value of the currently selected item, compared with the clicked item's des to decide
     * whether a click opens the memory page.
     */
    private int select_item = 0;
    private CursorMenuLayout mTestCircleMenuTop;
    private ImageView imageView;
    private Activity activity;
    private TextView text_top;
    private TextView text_bottom;
    private ImageView img_back;
    private TextView text_nameDevice_middle;
    private ConstraintLayout constraintLayout_2;
    private ConstraintLayout constraintLayout_3;
    private ImageView sensor;
    /**
     * The des of the clicked item, later incremented by one and stored as the memory number.
     */
    private int mDes;
    private String mLabel;
    private MenuImageItem menuImageItem;
    private ManageMenuRotation menuRotation;
    private SimpleImageAdapter simpleImageAdapter;
    private ScrollChange scrollChange;
    /**
     * Assigned only in init, so it stays null until the delayed stop task runs; runMenu and the
     * click handler both depend on it.
     */
    private SharedPreferencesManager sdpm;
    private TextView tv_middle;
    private TextView tv_bottom;

    /**
     * Keeps every shared view so they can be handed on unchanged to the next page's listener,
     * whether going forward or back.
     */
    public PhoneBookListener(CursorMenuLayout menu, final ImageView imageView, Activity activity, TextView text_top, TextView text_bottom, final ImageView img_back, TextView text_nameDevice_middle, ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3, ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        mTestCircleMenuTop = menu;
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

        //Play the scroll animation, then stop it and build the menu.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTestCircleMenuTop.scrollAnimationStart(true);
            }
        }, Constant.DELAY_START_SCROLL_ANIMATION);
        // The menu is built only when this task runs, and init must come before runMenu because
        // runMenu uses sdpm, menuImageItem and menuRotation.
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
            public void onClick(View view) {

            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new SettingListener takes over the same menu and views, so this page is
                // replaced rather than closed.
                new SettingListener(mTestCircleMenuTop, imageView, activity, PhoneBookListener.this.text_top, PhoneBookListener.this.text_bottom, img_back, PhoneBookListener.this.text_nameDevice_middle, PhoneBookListener.this.constraintLayout_2, PhoneBookListener.this.constraintLayout_3, PhoneBookListener.this.sensor, PhoneBookListener.this.tv_middle, PhoneBookListener.this.tv_bottom);
            }
        });
    }

    private void init() {
        sdpm = SharedPreferencesManager.getInstance(activity);


        // English and Chinese titles scroll as a single-line marquee that repeats forever;
        // setSelected(true) is what lets the marquee animate.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }
        // Records this page as the current one in Page.
        Page.setPageNameClass(Page.PageNameClass.PhoneBookListener);
        sensor.setImageResource(R.drawable.phonebook_phonebook_light_one);
        // Any language code other than fa, ar or zh falls back to the English title.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("fa")) {
            tv_middle.setText("دفترچه تلفن");
        } else if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("ar")) {
            tv_middle.setText("سجل الهاتف");
        } else if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setText("电话簿");
        } else {
            tv_middle.setText("Phonebook");
        }

        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
    }

    //check start all item menu then sent index on default selected.
    private void runMenu() {

        // Device type G6 uses the g6 label array and the G6 image sets; every other type uses the
        // default phonebook ones.
        if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") == 0) {
            if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("fa")) {
                menuRotation.setLabel(activity.getResources().getStringArray(R.array.g6_menu_item_phonebook_page_label));
                menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.g6_menu_item_phonebook_page_label));
            } else {
                menuRotation.setLabel(activity.getResources().getStringArray(R.array.g6_menu_item_phonebook_page_label));
                menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.g6_menu_item_phonebook_page_label));
            }

            menuRotation.setMenuImageItemDark(menuImageItem.getG6PhoneBookImageItemDark());
            menuRotation.setMenuImageItemLight(menuImageItem.getG6PhoneBookImageItemLight());
        } else {
            if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("fa")) {
                menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_phonebook_page_label));
                menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_phonebook_page_label));
            } else {
                menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_phonebook_page_label));
                menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_phonebook_page_label));
            }
            menuRotation.setMenuImageItemDark(menuImageItem.getPhoneBookImageItemDark());
            menuRotation.setMenuImageItemLight(menuImageItem.getPhoneBookImageItemLight());
        }
        // setAdapterImage stores the new adapter in simpleImageAdapter, so it must run before the
        // next line passes that field to menuRotation.
        setAdapterImage(menuRotation.setMenuItemLong());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);

        // ScrollChange turns a change of position into a menu rotation, driven from the selection
        // listener.
        scrollChange = new ScrollChange(menuRotation, mTestCircleMenuTop);
        // Highlights item 0 at start, in step with last_position being 0.
        menuRotation.changeSelectImageItem(0);


        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {

            @Override
            public void onItemSelected(CursorMenuLayout parent, View view, int pos) {

                // Acts only when the position actually changes. For example, moving from 0 to 2
                // highlights item 2, records its des in select_item, calls setMenuRotation(2, 0)
                // and sets last_position to 2.
                if (last_position != pos) {
                    menuRotation.changeSelectImageItem(pos);
                    select_item = simpleImageAdapter.getDesBackground(pos);
                    scrollChange.setMenuRotation(pos, last_position);
                    last_position = pos;
                }
            }
        });

        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {

                // Label and des are read from the adapter for the clicked position before any
                // check, so a delayed open uses the values from this click.
                mDes = simpleImageAdapter.getDesBackground(pos);
                mLabel = simpleImageAdapter.getLabelBackground(pos);
                select_postion  = simpleImageAdapter.getDesBackground(pos);

                boolean go = true;
                // A click on the item that is already selected opens the memory page at once. Any
                // other click waits Constant.DELAY and checks again, which gives the selection
                // listener time to update select_item; if the item still isn't selected by then,
                // nothing opens.
                if (mDes == select_item) {
                    go = false;

                    // The memory number is one more than des, so des 0 is stored as 1 and des 3 as
                    // 4.
                    mDes = mDes + 1;
                    /**
                     * Store the selected memory number, then open PhoneBookSelectListener.
                     */
                    sdpm.put(SharedPreferencesManager.Key.MEMORY_NUMBER, mDes);
                    new PhoneBookSelectListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, mLabel, select_postion, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                }

                if (go) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // The same check is repeated after the delay against the select_item
                            // value at that moment.
                            if (mDes == select_item) {

                                mDes = mDes + 1;
                                /**
                                 * Store the selected memory number, then open PhoneBookSelectListener.
                                 */
                                sdpm.put(SharedPreferencesManager.Key.MEMORY_NUMBER, mDes);
                                new PhoneBookSelectListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, mLabel, select_postion, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                            }
                        }
                    }, Constant.DELAY);
                }
            }


            @Override
            public void onLoad() {

            }
        });

    }


    /**
     * Sets the image adaptor ,and takes a List of Base Items and sends it to
     * the menu.
     *
     * @param imageDataList The List of Base Items.
     */
    private void setAdapterImage(List<ImageData> imageDataList) {
        // A fresh adapter is built on each call from the given list, replacing any earlier one.
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageDataList);
        // The start index and the item count of 5 are set on the layout before the adapter is
        // attached.
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setCountItem(5);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);

    }
}
