/*
 * Drives the output-selection page, built on a circular cursor menu. The constructor shows
 * constraintLayout_3, hides constraintLayout_2, and schedules two delayed tasks: one starts the
 * menu's scroll animation and a later one stops it, then calls init() and runMenu(). runMenu()
 * fills the menu with either the G6 item set or the output items named from the database, then
 * registers selection and click listeners. Those listeners share the position, select_item,
 * last_position, mDes and usertype fields. A click saves the chosen output in shared preferences
 * and hands over to a ControlSelectListener, but only when the active user type allows that
 * output.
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
import ir.pelrezo.f9.db.table.output.Output;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Dialog;
import ir.pelrezo.f9.utility.Page;

import java.util.List;
import java.util.Random;

public class ControlListener {

    private final String TAG = this.getClass().getName();

    private Activity activity;
    private CursorMenuLayout mTestCircleMenuTop;
    private ImageView imageView;
    private Handler handler;
    private SimpleImageAdapter simpleImageAdapter;
    private SharedPreferencesManager sdpm;
    private ManageMenuRotation menuRotation;
    private MenuImageItem menuImageItem;
    private ImageView img_back;

    private TextView text_top;
    private TextView text_bottom;
    private TextView text_nameDevice_middle;
    private ConstraintLayout constraintLayout_2;
    private ConstraintLayout constraintLayout_3;
    private ScrollChange scrollChange;

    /**
     * Outputs are named from the database only when the device version code stored in preferences
     * is at least this value; otherwise getOutput() only fills blank names.
     */
    private final int versionCode = 4816;

    /**
     * mDes holds the adapter's des value for the last clicked item, usertype holds the active user
     * type, and codeRequest holds a random number passed to Dialog.show.
     */
    private int mDes, usertype,codeRequest;
    private int verCode = 0, idDevice = 0;
    /**
     * Eight slots, one per output, indexed by output_number from the database; getOutput() turns
     * empty slots into a single space.
     */
    private String[] outputNameArray = new String[8];

    /**
     * position and last_position are the last item index reported by the selection listener.
     * select_item is the des value of that item, reset to 0 after each non-G6 click.
     */
    private int position = 0, select_item = 0, last_position = 0;

    private ImageView sensor;

    private TextView tv_middle;
    private TextView tv_bottom;

    /**
     * Read once in the constructor and used to choose the language of the access-denied dialog.
     */
    private String local = "fa";

    public ControlListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity, TextView text_top, TextView text_bottom, ImageView img_back, TextView text_nameDevice_middle, final ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3, ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.img_back = img_back;
        this.activity = activity;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.text_top = text_top;
        this.text_bottom = text_bottom;
        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;
        // The two layouts are swapped before the delayed menu setup runs, so the control layout
        // shows during the scroll animation.
        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);

        sdpm = SharedPreferencesManager.getInstance(this.activity);
        local = sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);

        // A Handler created with no arguments posts to the constructor thread's Looper, so both
        // delayed tasks run on that thread in order of their delays.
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
                // init() must run before runMenu(), because it creates the main-looper handler
                // that runMenu's runOnUiThread posts to, along with menuRotation and
                // menuImageItem.
                init();
                runMenu();
            }
        }, Constant.DELAY_STOP_SCROLL_ANIMATION);

        this.img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter is only set once the stop-animation task has run, so clicks on back
                // before then are ignored.
                if (simpleImageAdapter == null) {
                    return;
                }
                // Handing over to MainListener with the current adapter and views returns the menu
                // to the main page.
                new MainListener(mTestCircleMenuTop, ControlListener.this.activity, simpleImageAdapter, imageView, text_top, text_bottom, img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, ControlListener.this.sensor, ControlListener.this.tv_middle, ControlListener.this.tv_bottom);
            }
        });
    }

    private void init() {

        img_back.setImageResource(R.drawable.exit_back);
        Page.setPageNameClass(Page.PageNameClass.ControlListener);

        sensor.setImageResource(R.drawable.output_light);

        img_back.setVisibility(View.VISIBLE);

        tv_middle.setText(activity.getResources().getString(R.string.select_output));
        tv_bottom.setText("");

        sdpm = SharedPreferencesManager.getInstance(this.activity);

        // English and Chinese labels get a single-line scrolling marquee on tv_middle; the other
        // languages keep their default layout.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }

        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(this.activity);
        handler = new Handler(this.activity.getMainLooper());
        // The chosen output name is cleared on entry, so only a click on this page sets it again.
        sdpm.put(SharedPreferencesManager.Key.OUTPUT_NAME, "");

        idDevice = sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE);
        verCode = sdpm.getInt(SharedPreferencesManager.Key.DEVICE_VERSION_CODE, 0);

    }

    private void runMenu() {

        // G6 devices use a fixed label array for both label and middle label, and the two-item
        // menu layout. All other devices use the long menu with output names from getOutput() as
        // middle labels.
        if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") == 0) {


            menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_g6_control_page_label));
            menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_g6_control_page_label));
            menuRotation.setMenuImageItemDark(menuImageItem.getG6ControlImageItemDark());
            menuRotation.setMenuImageItemLight(menuImageItem.getG6ControlImageItemLight());


            setAdapterImage(menuRotation.setMenuTwoItem());

        } else {
            getOutput();
            menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_control_page_label));

            menuRotation.setMiddle_label(outputNameArray);
            menuRotation.setMenuImageItemDark(menuImageItem.getControlImageItemDark());
            menuRotation.setMenuImageItemLight(menuImageItem.getControlImageItemLight());
            setAdapterImage(menuRotation.setMenuItemLong());
        }


        // The adapter built in setAdapterImage is passed on, so menuRotation changes the images of
        // the adapter that the menu shows.
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);

        scrollChange = new ScrollChange(menuRotation, mTestCircleMenuTop);

        select_item = 0;

        if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") != 0) {
            // Highlights item 0 at start for non-G6 menus, matching last_position = 0.
            menuRotation.changeSelectImageItem(0);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
                    @Override
                    public void onItemSelected(CursorMenuLayout parent, View view, int pos) {

                        // Selection tracking is done only for non-G6 menus; a G6 click uses only
                        // pos and the clicked item's des value.
                        if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") != 0) {

                            // Repeated reports for the same index are skipped. On a change, the
                            // highlight moves, scrollChange gets the new and old index, and
                            // select_item takes the new item's des value.
                            if (last_position != pos) {
                                menuRotation.changeSelectImageItem(pos);

                                select_item = simpleImageAdapter.getDesBackground(pos);

                                scrollChange.setMenuRotation(pos, last_position);

                                last_position = pos;
                                position = pos;
                            }
                        }
                    }
                });

                mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {

                        try {
                            // nextInt(100000) gives a value from 0 to 99999.
                            codeRequest= new Random().nextInt(100000);
                            mDes = simpleImageAdapter.getDesBackground(pos);
                            usertype = sdpm.getInt(SharedPreferencesManager.Key.ACTIVE_USER_TYPE, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The name is looked up by the clicked item's des value, not by its menu
                        // position.
                        sdpm.put(SharedPreferencesManager.Key.OUTPUT_NAME, outputNameArray[mDes]);

                        if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") == 0) {
                            // On G6 only positions 0 and 5 open the control page; other positions
                            // do nothing.
                            if (pos == 0 || pos == 5) {
                                sdpm.put(SharedPreferencesManager.Key.CONTROL_NUMBER, mDes);
                                new ControlSelectListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, String.valueOf(mDes),constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);

                            }
                        } else {
                            // Act at once only when the selected item was clicked at another position; otherwise wait for the menu to settle
                            boolean flag_toast = true;

                            // Example: the menu settles on index 2 with des 2, so select_item is 2
                            // and position is 2. Clicking index 2 takes the delayed path. Clicking
                            // another index whose des is also 2 acts at once. Clicking any item
                            // with a different des takes the delayed path.
                            if (select_item == mDes && position == pos) {
                                flag_toast = false;

                            } else if (mDes != select_item) {
                                flag_toast = false;


                            }

                            if (flag_toast) {
                                // User type 0 may open any output. Any other user type may open
                                // only the output whose des value equals that type.
                                if (usertype == 0) {


                                    sdpm.put(SharedPreferencesManager.Key.CONTROL_NUMBER, mDes);

                                    new ControlSelectListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, String.valueOf(mDes),constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);


                                } else if (usertype == mDes) {

                                    sdpm.put(SharedPreferencesManager.Key.CONTROL_NUMBER, mDes);
                                    new ControlSelectListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, String.valueOf(mDes),constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);

                                } else {
                                    // If local is none of fa, ar, en or zh, no dialog is shown and
                                    // nothing else happens.
                                    if (local.equals("fa")) {
                                        Dialog.show(activity, "شما فقط به خروجی " + usertype + " دسترسی دارید .", 3,codeRequest);

                                    } else if (local.equals("ar")) {
                                        Dialog.show(activity, "لديك فقط حق الوصول إلى الإخراج" + usertype, 3,codeRequest);

                                    } else if (local.equals("en")) {
                                        Dialog.show(activity, "You only have access to output" + usertype, 3,codeRequest);

                                    } else if (local.equals("zh")) {
                                        Dialog.show(activity, "您只能访问输出" + usertype, 3,codeRequest);

                                    }

                                }
                            } else {
                                // The delayed task acts on the mDes captured at click time, so a
                                // second click within Constant.DELAY does not change it.
                                final int des = mDes;
                                // After Constant.DELAY the same access rule runs. usertype and
                                // codeRequest are read when the task runs, so a later click can
                                // change them.
                                new android.os.Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mDes = des;
                                        if (usertype == 0) {


                                            sdpm.put(SharedPreferencesManager.Key.CONTROL_NUMBER, mDes);

                                            new ControlSelectListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, String.valueOf(mDes),constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);


                                        } else if (usertype == mDes) {

                                            sdpm.put(SharedPreferencesManager.Key.CONTROL_NUMBER, mDes);

                                            new ControlSelectListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle, String.valueOf(mDes),constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);

                                        } else {
                                            if (local.equals("fa")) {
                                                Dialog.show(activity, "شما فقط به خروجی " + usertype + " دسترسی دارید .", 3,codeRequest);

                                            } else if (local.equals("ar")) {
                                                Dialog.show(activity, "لديك فقط حق الوصول إلى الإخراج" + usertype, 3,codeRequest);

                                            } else if (local.equals("en")) {
                                                Dialog.show(activity, "You only have access to output" + usertype, 3,codeRequest);

                                            } else if (local.equals("zh")) {
                                                Dialog.show(activity, "您只能访问输出" + usertype, 3,codeRequest);

                                            }

                                        }
                                    }
                                }, Constant.DELAY);
                            }

                            // Resetting to 0 means a second click on the same item, with no new
                            // selection report, is compared against 0 instead of the item's des
                            // value.
                            select_item = 0;

                        }
                    }

                    @Override
                    public void onLoad() {

                    }

                });
            }
        });

    }


    /**
     * Rebuilds the menu from scratch. Old item views are removed, the start index goes back to 0,
     * and the visible item count is set before the new adapter is attached: 3 for G6, 5 otherwise.
     */
    private void setAdapterImage(List<ImageData> imageDataList) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(this.activity, imageDataList);
        simpleImageAdapter.setVisibleLabel(true);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") == 0) {
            mTestCircleMenuTop.setCountItem(3);
        } else {
            mTestCircleMenuTop.setCountItem(5);
        }

        mTestCircleMenuTop.setAdapter(simpleImageAdapter);

    }

    /**
     * Posts to the handler made on the activity's main looper in init(), so the listeners are
     * registered on the UI thread after runMenu() returns.
     */
    private void runOnUiThread(Runnable r) {
        handler.post(r);
    }


    /**
     * Copies output names from the database for the current device ID into outputNameArray, then
     * replaces null, empty or "null" names with a single space.
     */
    private void getOutput() {

        if (verCode >= versionCode) {

            // On this path the blank-filling loop runs only when the query returns a non-empty
            // list; a null or empty result leaves the array unchanged.
            List<Output> outputList = DataBase.outputDao.fetchOutputList(sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE));
            if (outputList != null) {
                if (outputList.size() > 0) {
                    for (int i = 0; i < outputList.size(); i++) {
                        // Each row writes into the slot named by its output_number, so rows may
                        // come in any order, and a later row with the same number overwrites an
                        // earlier one.
                        outputNameArray[outputList.get(i).output_number] = outputList.get(i).nameOutput;
                    }

                    for (int i = 0; i < 8; i++) {
                        if (i < 8) {

                            if (outputNameArray[i] == null || outputNameArray[i].equals("") || outputNameArray[i].equals("null")) {
                                outputNameArray[i] = " ";
                            }
                        }

                    }
                }
            }
        } else {

            // Below the version threshold no database read happens. On the first call every slot
            // is null, so all eight become a single space.
            for (int i = 0; i < 8; i++) {
                if (i < 8) {

                    if (outputNameArray[i] == null || outputNameArray[i].equals("") || outputNameArray[i].equals("null")) {
                        outputNameArray[i] = " ";

                    }
                }

            }
        }

    }

}
