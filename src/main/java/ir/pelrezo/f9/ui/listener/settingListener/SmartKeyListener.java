/*
 * Runs the smart-key list page on the shared circular menu and views. The constructor sets the
 * labels and schedules a start and a stop of the scroll animation. The stop runnable calls init
 * for the view setup, then runMenu, which loads the current device's key names from the database
 * and builds a five-slot labelled menu. Selection callbacks keep last_position and select_item in
 * step. A click on the selected slot opens SmartKeySubListener at once, and a click elsewhere
 * opens it after a delay. The chosen key's name and number are stored in preferences before the
 * hand-off, and back returns the views to SettingListener.
 */
package ir.pelrezo.f9.ui.listener.settingListener;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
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
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.smart.Smart;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.listener.SettingListener;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class SmartKeyListener {
    private String TAG = getClass().getName();
    private CursorMenuLayout mTestCircleMenuTop;
    private Activity activity;
    private TextView text_top;
    private TextView text_bottom;
    private ImageView img_back;
    private TextView text_nameDevice_middle;
    private SimpleImageAdapter simpleImageAdapter;
    private Handler handler;
    private SharedPreferencesManager sdpm;
    private ConstraintLayout constraintLayout_2;
    private ConstraintLayout constraintLayout_3;
    private ImageView sensor;
    private TextView tv_middle;
    private TextView tv_bottom;
    private ManageMenuRotation menuRotation;
    private MenuImageItem menuImageItem;
    /**
     * Menu position last reported as selected, compared with every new selection and every click.
     */
    private int last_position = 0;
    private ScrollChange scrollChange;
    /**
     * Main-looper handler used only for delayed sub-menu openings, so that back or an opening can
     * cancel whatever is still pending.
     */
    private final Handler clickHandler = new Handler(Looper.getMainLooper());
    /**
     * Names indexed by key number minus one; slots with no stored key stay null, except the first
     * eight, which getSmartName fills with a blank.
     */
    private String[] smartNameArray = new String[25];
    /**
     * Array index of the highlighted key as reported by the adapter, used as the key to open.
     */
    private int select_item = 0;
    private ImageView imageView;

    public SmartKeyListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity, TextView text_top, TextView text_bottom, ImageView img_back, TextView text_nameDevice_middle, ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3, ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.img_back = img_back;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.activity = activity;
        this.text_top = text_top;
        this.text_bottom = text_bottom;
        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;
        // Set straight away so the labels are correct during the animation delay; init sets the
        // middle text again afterwards.
        this.tv_middle.setText(activity.getResources().getString(R.string.menu_item_smart_page_middel));
        this.tv_bottom.setText("");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTestCircleMenuTop.scrollAnimationStart(true);
            }
        }, Constant.DELAY_START_SCROLL_ANIMATION);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTestCircleMenuTop.scrollAnimationStop();
                init();
                runMenu();
            }
        }, Constant.DELAY_STOP_SCROLL_ANIMATION);

        this.img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels any delayed opening so it cannot start SmartKeySubListener after this
                // page has been left.
                clickHandler.removeCallbacksAndMessages(null);
                new SettingListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
            }
        });
    }

    private void init() {
        sdpm = SharedPreferencesManager.getInstance(activity);

        // English and Chinese get an endless single-line marquee on the middle label, started by
        // setSelected(true).
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }

        img_back.setImageResource(R.drawable.exit_back);
        Page.setPageNameClass(Page.PageNameClass.SmartKeyListener);
        // runOnUiThread posts through this handler, so init must run before runMenu, which the
        // stop runnable guarantees.
        handler = new Handler(activity.getMainLooper());
        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);
        sensor.setImageResource(R.drawable.smart_key_light);
        tv_middle.setText(activity.getResources().getString(R.string.menu_item_smart_page_middel));
        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
    }

    private void runMenu() {
        // The names have to be loaded first, because the array itself is handed over as the middle
        // labels.
        getSmartName();
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_smart_page_label));
        menuRotation.setMiddle_label(smartNameArray);
        menuRotation.setMenuImageItemDark(menuImageItem.getSmartKeyImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getSmartKeyImageItemLight());

        // The adapter is built from setMenuItemLong's data before it is given back to
        // menuRotation.
        setAdapterImage(menuRotation.setMenuItemLong());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);

        scrollChange = new ScrollChange(menuRotation, mTestCircleMenuTop);

        // The first key is highlighted at start, while last_position keeps its current value.
        select_item = 0;
        menuRotation.changeSelectImageItem(select_item);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
                    @Override
                    public void onItemSelected(CursorMenuLayout view, View subView, int pos) {
                        // Repeated reports for the same position are ignored. Example: a move from
                        // 2 to 3 highlights 3, sets select_item from the adapter, passes (3, 2) to
                        // scrollChange and stores 3.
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
                        // Example: with last_position 2, a click on 2 opens the sub-menu at once;
                        // a click on 4 cancels any pending opening and posts a new one after
                        // Constant.DELAY, which then uses select_item as it stands at that moment.
                        boolean delay;
                        if (pos == last_position) {
                            delay = false;
                        } else {
                            delay = true;
                        }

                        if (pos == last_position)
                            gotToSubMenu(select_item);

                        if (delay) {
                            clickHandler.removeCallbacksAndMessages(null);
                            clickHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    gotToSubMenu(select_item);
                                }
                            }, Constant.DELAY);
                        }
                    }

                    @Override
                    public void onLoad() {

                    }
                });
            }
        });
    }

    private void setAdapterImage(List<ImageData> imageData) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageData);
        simpleImageAdapter.setVisibleLabel(true);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        // Five slots are shown, unlike the three of the section sub-page.
        mTestCircleMenuTop.setCountItem(5);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

    private void gotToSubMenu(int int_item) {
        clickHandler.removeCallbacksAndMessages(null);
        // The stored number is one-based: select_item 0 is saved as key number 1, next to the name
        // in that slot.
        sdpm.put(SharedPreferencesManager.Key.SMART_KEY_NAME, smartNameArray[int_item]);
        sdpm.put(SharedPreferencesManager.Key.SMART_KEY_NUMBER, (int_item + 1));
        new SmartKeySubListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);

    }

    /**
     * Always posts, even on the main thread, so the listeners are attached only after the current
     * runnable returns.
     */
    private void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }

    private void getSmartName() {
        // Reads the keys of the device whose ID is stored in preferences; a null list leaves every
        // slot unchanged.
        List<Smart> list = DataBase.smartDao.fetchSmartList(sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE));
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Each key is placed by its one-based number, so smartNumber 1 goes to index 0.
                smartNameArray[list.get(i).smartNumber - 1] = list.get(i).nameSmart;
            }
            // Missing or empty names among the first eight keys are shown as a blank
            for (int i = 0; i < 8; i++) {
                // The literal text "null" is blanked in the same way as a missing or empty name.
                if ((i < 8 && smartNameArray[i] == null ) || (i < 8 && smartNameArray[i].equals("") ) || (i < 8 && smartNameArray[i].equals("null") )) {
                    smartNameArray[i] = " ";
                }
            }
        }
    }
}
