/*
 * Drives the output-selection page of the circular menu. It shows the device's output names around
 * the cursor menu and, when one is chosen, records which output was picked and hands the same set
 * of views to the next page. The constructor does all the work: it switches the visible layout,
 * reads the device's output names from the database into an eight-slot array, builds the menu from
 * that array, and wires the selection, click and back listeners. Selection updates a shared index
 * that both the immediate and the delayed click paths read. A single main-thread handler holds at
 * most the latest pending navigation, and moving forward or back is done by constructing the
 * neighbouring listener class with the same views.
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
import ir.pelrezo.f9.db.table.output.Output;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.listener.SettingListener;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class OutputListener {

    private final String TAG;
    private CursorMenuLayout mTestCircleMenuTop;
    private ImageView imageView, img_back;
    private Activity activity;

    private TextView text_nameDevice_middle, text_top, text_bottom;

    /**
     * Indexed by output_number from the database, so slots stay null for outputs with no row; when
     * at least one row exists, getOutputName turns every blank slot into a single space.
     */
    private String[] outputNameArray = new String[8];
    private SharedPreferencesManager sdpm;
    private SimpleImageAdapter simpleImageAdapter;
    private MenuImageItem menuImageItem;
    private ManageMenuRotation menuRotation;
    private ScrollChange scrollChange;
    /**
     * Bound to the main looper and shared by the click and back paths; each
     * removeCallbacksAndMessages(null) call drops whatever navigation was still waiting.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts at 0 to match the item highlighted by changeSelectImageItem(0), so a first click on
     * item 0 navigates at once.
     */
    private int last_position = 0;
    /**
     * Holds the adapter's value for the selected slot; gotToSubMenu uses it as an index into
     * outputNameArray, so it must stay within 0..7.
     */
    private int select_item = 0;
    private int idDevice = 0;
    private ConstraintLayout constraintLayout_2, constraintLayout_3;
    private ImageView sensor;
    private TextView tv_middle, tv_bottom;

    //for Click event
    static int position = 0;

    public OutputListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity,
                          TextView text_top, TextView text_bottom,
                          ImageView img_back, TextView text_nameDevice_middle,
                          ConstraintLayout constraintLayout_2,
                          ConstraintLayout constraintLayout_3,
                          ImageView sensor, TextView tv_middle, TextView tv_bottom) {

        TAG = getClass().getName();
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.activity = activity;

        this.img_back = img_back;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.text_top = text_top;
        this.text_bottom = text_bottom;

        Page.setPageNameClass(Page.PageNameClass.OutputListener);

        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;

        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);

        sdpm = SharedPreferencesManager.getInstance(this.activity);
        // Marquee on a single line lets long labels in these two languages scroll instead of
        // wrapping; setSelected(true) is what makes a TextView marquee run.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {//English or Chinese
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }
        sensor.setImageResource(R.drawable.output_output_middle_light);
        tv_middle.setText(this.activity.getResources().getString(R.string.output));
        tv_bottom.setText("");

        idDevice = sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE);

        // Must run before the menu is built, because setMiddle_label below receives
        // outputNameArray as the middle labels.
        getOutputName();

        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(this.activity);
        menuRotation.setLabel(this.activity.getResources().getStringArray(R.array.menu_item_change_output_name_page_label));//add Label to menu item
        menuRotation.setMiddle_label(outputNameArray);
        menuRotation.setMenuImageItemDark(menuImageItem.getOutputImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getOutputImageItemLight());
        // setAdapterImage creates a new simpleImageAdapter, so the rotation manager can only be
        // given the adapter after this call.
        setAdapterImage(menuRotation.setMenuItemLong());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);

        scrollChange = new ScrollChange(menuRotation, mTestCircleMenuTop);

        select_item = 0;
        // Highlights slot 0 on entry, consistent with last_position and select_item both starting
        // at 0.
        menuRotation.changeSelectImageItem(0);//change Image
        // If the constructor already runs on the UI thread, runOnUiThread executes this runnable
        // immediately.
        this.activity.runOnUiThread(new Runnable() {
            public void run() {

                mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
                    @Override
                    public void onItemSelected(CursorMenuLayout parent, View view, int pos) {
                        // Repeated reports for the same slot are ignored, so the image change and
                        // scroll adjustment run only when the selection actually moves.
                        if (last_position != pos) {
                            menuRotation.changeSelectImageItem(pos);//change Image
                            // The click paths navigate with the adapter's value for pos, not with
                            // pos itself.
                            select_item = simpleImageAdapter.getDesBackground(pos);
                            scrollChange.setMenuRotation(pos, last_position);
                            last_position = pos;
                            position = pos;
                        }
                    }
                });

                mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        boolean posibale = (pos == last_position) ? false : true;

                        // Clicking the item that is already selected opens its sub page at once.
                        if (pos == last_position) {
                            OutputListener.this.gotToSubMenu(select_item);
                        }

                        if (posibale) {
                            position = pos;

                            // Clicking another item cancels any earlier pending navigation and
                            // waits Constant.DELAY; the runnable reads select_item when it fires,
                            // so it uses whatever the selection listener has set by then, not the
                            // value at click time.
                            handler.removeCallbacksAndMessages(null);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    OutputListener.this.gotToSubMenu(select_item);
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

        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        this.img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels a pending delayed navigation so it cannot open the sub page after the
                // settings page has been built.
                handler.removeCallbacksAndMessages(null);
                new SettingListener(mTestCircleMenuTop, imageView, activity,
                        text_top, text_bottom, img_back,
                        text_nameDevice_middle, constraintLayout_2,
                        constraintLayout_3, sensor, tv_middle, tv_bottom);
            }
        });
    }

    /**
     * Saves the chosen output for OutputSubListener, which reads both keys in its init. The number
     * is stored one-based: position 2 is saved as 3, and the sub page subtracts 1 to get 2 back.
     */
    private void gotToSubMenu(int position) {
        handler.removeCallbacksAndMessages(null);
        sdpm.put(SharedPreferencesManager.Key.OUTPUT_NAME, outputNameArray[position]);
        sdpm.put(SharedPreferencesManager.Key.OUTPUT_NUMBER, position + 1);

        new OutputSubListener(mTestCircleMenuTop, imageView, activity,
                text_top, text_bottom, img_back,
                text_nameDevice_middle, constraintLayout_2,
                constraintLayout_3, sensor, tv_middle, tv_bottom);
    }

    /**
     * Rebuilds the circular menu from scratch: old child views are removed before the new adapter
     * is attached, the start index is reset to 0, and five items are shown at a time, with labels
     * visible.
     */
    private void setAdapterImage(List<ImageData> menuTwoItem) {

        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, menuTwoItem);
        simpleImageAdapter.setVisibleLabel(true);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setCountItem(5);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

    /**
     * Each row's output_number is used directly as the array index, so it must lie in 0..7. A null
     * or empty result leaves the array unchanged. Otherwise every slot that is null, empty or the
     * literal text null becomes a single space; for example, rows for outputs 0 and 2 leave slot 1
     * as a space.
     */
    private void getOutputName() {
        //getAllOutputName
        List<Output> outputList = DataBase.outputDao.fetchOutputList(sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE));

        if (outputList != null && outputList.size() > 0) {
            for (int i = 0; i < outputList.size(); i++) {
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
}
