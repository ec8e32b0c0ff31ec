/*
 * Shows the smart-key page on the shared circular menu and opens a key's sub-page when that key is
 * clicked. The constructor posts a delayed animation start and a later callback that stops the
 * animation and runs `init` then `runMenu`. `init` creates the main-looper handler and the menu
 * helpers that `runMenu` uses. `runMenu` loads key names from the database into `smartNameArray`,
 * builds a five-item adapter and a `ScrollChange`, and then posts listener registration through
 * that handler. Selection updates `last_position` and `select_item`. Clicks call `gotToSubMenu`,
 * which saves the chosen key to shared preferences and hands the views to `SmartUnderListener`.
 */
package ir.pelrezo.f9.ui.listener;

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
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.smart.Smart;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class SmartListener {
    private String TAG = getClass().getName();

    private SimpleImageAdapter simpleImageAdapter;
    private MenuImageItem menuImageItem;
    private ManageMenuRotation menuRotation;

    private ScrollChange scrollChange;

    /**
     * Indexed by `smartNumber - 1`, so stored key numbers must lie in 1..25 or the write throws
     * `ArrayIndexOutOfBoundsException`. Only the first 8 slots get blank fill-ins.
     */
    private String[] smartNameArray = new String[25];

    private int last_position = 0;              //  number last select item
    private int select_item = 0;                //  number select item


    private CursorMenuLayout mTestCircleMenuTop;
    private ImageView imageView;
    private ImageView img_back;
    private TextView text_nameDevice_middle;

    private Activity activity;
    private TextView text_top;
    private TextView text_bottom;

    private ConstraintLayout constraintLayout_2;
    private ConstraintLayout constraintLayout_3;
    private SharedPreferencesManager sdpm;
    private ImageView sensor;
    private TextView tv_middle;
    private TextView tv_bottom;

    /**
     * Created in `init`. `runOnUiThread` posts to it, so that method only works after `init` has
     * run.
     */
    private Handler handler;

    public SmartListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, final Activity activity, final TextView text_top, TextView text_bottom, ImageView exit, TextView nameDevice, final ConstraintLayout constraintLayout_2, final ConstraintLayout constraintLayout_3, ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.img_back = exit;
        this.text_nameDevice_middle = nameDevice;

        this.activity = activity;
        this.text_top = text_top;
        this.text_bottom = text_bottom;

        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;
        // Clears the bottom text at once, without waiting for the delayed menu build.
        tv_bottom.setText("");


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

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing back before the delayed runMenu has run is ignored.
                if (simpleImageAdapter == null) {
                    return;
                }
                // Passes the current adapter along with all shared views, which is why the null
                // check above must pass first.
                new MainListener(mTestCircleMenuTop, SmartListener.this.activity, simpleImageAdapter, SmartListener.this.imageView, SmartListener.this.text_top, SmartListener.this.text_bottom, SmartListener.this.img_back, SmartListener.this.text_nameDevice_middle, constraintLayout_2, constraintLayout_3, SmartListener.this.sensor, SmartListener.this.tv_middle, SmartListener.this.tv_bottom);
            }
        });
    }


    private void init() {
        sdpm = SharedPreferencesManager.getInstance(activity);
        // For "en" or "zh", the middle caption becomes a single-line marquee that repeats forever
        // (limit -1). `setSelected(true)` is needed for the marquee to start scrolling.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }

        img_back.setImageResource(R.drawable.exit_back);
        Page.setPageNameClass(Page.PageNameClass.SmartListener);
        // Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
        // them.
        handler = new Handler(activity.getMainLooper());
        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);
        sensor.setImageResource(R.drawable.smart_key_light);
        tv_middle.setText(activity.getResources().getString(R.string.menu_item_smart_page_middel));


        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
    }


    private void runMenu() {

        // Must run before `setMiddle_label` below, because that call passes `smartNameArray` as it
        // is filled here.
        getSmartName();

        sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);

        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_smart_page_label));

        // the middle labels are the smart key names loaded from the database
        menuRotation.setMiddle_label(smartNameArray);

        menuRotation.setMenuImageItemDark(menuImageItem.getSmartKeyImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getSmartKeyImageItemLight());

        // `setMenuItemLong` supplies the image data, and `setAdapterImage` shows it as a five-item
        // ring with labels.
        setAdapterImage(menuRotation.setMenuItemLong());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);

        // Built only after the adapter exists. The selection listener later reports each old and
        // new position to it.
        scrollChange = new ScrollChange(menuRotation, mTestCircleMenuTop);

        // Starts with item 0 highlighted. This matches the initial `last_position` of 0, so the
        // first selection of 0 is ignored.
        select_item = 0;
        menuRotation.changeSelectImageItem(select_item);

        // Listener registration is queued on the main handler rather than run inline, so it
        // happens after the current callback returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                /**
                 * selected menu
                 */
                mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {

                    @Override
                    public void onItemSelected(CursorMenuLayout parent, View view, int pos) {

                        // Repeated selection of the same position is ignored. Otherwise
                        // `select_item` becomes the adapter's `getDesBackground` value for `pos`,
                        // not `pos` itself, and `ScrollChange` is told about the move before `pos`
                        // is saved.
                        if (last_position != pos) {
                            menuRotation.changeSelectImageItem(pos);

                            select_item = simpleImageAdapter.getDesBackground(pos);

                            scrollChange.setMenuRotation(pos, last_position);
                            last_position = pos;
                        }
                    }
                });
                /**
                 * click menu
                 */
                mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {

                    @Override
                    public void onItemClick(View view, int pos) {
                        boolean selectItem;

                        // Clicking the position that equals `select_item` opens the sub-page at
                        // once. Any other position schedules an open after `Constant.DELAY`.
                        if (pos == select_item) {
                            selectItem = false;
                        } else {
                            selectItem = true;
                        }

                        if (pos == select_item)
                            gotToSubMenu(select_item);

                        if (selectItem) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Reads `select_item` when the delay ends. If `onItemSelected`
                                    // changed it in the meantime, for example from 2 to 4, key 4's
                                    // page opens.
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

    private void setAdapterImage(List<ImageData> imageDatas) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageDatas);
        // Labels are shown here, unlike the installer page. The ring is rebuilt from index 0 with
        // 5 items after the old views are removed.
        simpleImageAdapter.setVisibleLabel(true);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setCountItem(5);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

    private void gotToSubMenu(int position) {
        // Stores the key's name and its 1-based number. For example, position 0 saves
        // `smartNameArray[0]` and the number 1. `SmartUnderListener` is then created with the same
        // views.
        sdpm.put(SharedPreferencesManager.Key.SMART_KEY_NAME, smartNameArray[position]);
        sdpm.put(SharedPreferencesManager.Key.SMART_KEY_NUMBER, position + 1);


        new SmartUnderListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
    }

    private void getSmartName() {

        // Keys are fetched for the device whose ID is stored in preferences. A null list leaves
        // every slot unchanged, including no blank fill-in.
        List<Smart> smarts = DataBase.smartDao.fetchSmartList(sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE));
        if (smarts != null) {
            for (int i = 0; i < smarts.size(); i++) {
                // A key with `smartNumber` 3 lands at index 2. When two rows share a number, the
                // later row overwrites the earlier one.
                smartNameArray[smarts.get(i).smartNumber - 1] = smarts.get(i).nameSmart;
            }

            // Among the first 8 slots, a null, empty or literal "null" name becomes a single
            // space, so that label shows as blank. Slots 8 to 24 keep whatever the database loop
            // left.
            for (int i = 0; i < 8; i++) {
                if (i < 8) {
                    if (smartNameArray[i] == null || smartNameArray[i].equals("") || smartNameArray[i].equals("null")) {
                        smartNameArray[i] = " ";
                    }
                }
            }
        }

    }

    /**
     * Always queues the runnable on the main handler, even when already on the UI thread. Unlike
     * Activity's method of the same name, it never runs the code inline.
     */
    private void runOnUiThread(Runnable runnable) {
        handler.post(runnable);
    }
}
