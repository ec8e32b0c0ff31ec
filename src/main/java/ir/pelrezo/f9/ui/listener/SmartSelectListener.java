/*
 * Drives the smart-section selection page of the circular menu. The constructor stores the views,
 * hides the second layout and shows the third, then posts two delayed tasks: the first starts a
 * scroll animation, and the second stops it, runs init and builds the menu with runMenu. Scroll
 * selections update the highlighted image and, from the second event on, let ScrollChange rotate
 * the menu. A click on the selected item opens SmartSelectUnderListener, and the back image opens
 * SmartListener. select_text_item is static, so all instances share it.
 */
package ir.pelrezo.f9.ui.listener;

import android.app.Activity;
import android.os.Handler;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.circlemenu.CursorMenuLayout;
import ir.pelrezo.f9.circlemenu.ManageMenuRotation;
import ir.pelrezo.f9.circlemenu.MenuImageItem;
import ir.pelrezo.f9.circlemenu.ScrollChange;
import ir.pelrezo.f9.circlemenu.adapter.SimpleImageAdapter;
import ir.pelrezo.f9.circlemenu.data.ImageData;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.General;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class SmartSelectListener {
    private CursorMenuLayout mTestCircleMenuTop;
    private ImageView imageView, sensor;
    private SimpleImageAdapter simpleImageAdapter;
    private MenuImageItem menuImageItem;
    /**
     * last_position holds the previous selected position and select_item the background id of the
     * current selection. whell counts selection events so the first event does not trigger a
     * rotation.
     */
    private int last_position = 0, select_item = 0, whell = 0;
    private ManageMenuRotation menuRotation;
    private Handler handler;
    private Activity activity;
    private ScrollChange scrollChange;
    private ImageView img_back;
    private TextView text_nameDevice_middle, text_top, text_bottom, tv_middle, tv_bottom;
    private ConstraintLayout constraintLayout_3, constraintLayout_2;
    /**
     * Static and set only by a valid constructor argument, so it stays null until the first value
     * from 0 to 5 arrives.
     */
    static String select_text_item;

    public SmartSelectListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity,
                               TextView text_top,
                               TextView text_bottom, ImageView img_back, TextView text_nameDevice_middle,
                               String select_text_item, ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3,
                               ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.img_back = img_back;
        this.activity = activity;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.text_top = text_top;
        this.text_bottom = text_bottom;
        // Integer.valueOf throws NumberFormatException on non-numeric text. A number outside 0 to
        // 5, such as "7" (7 < 6 fails), is ignored and the earlier static value is kept.
        if (Integer.valueOf(select_text_item) >= 0 && Integer.valueOf(select_text_item) < 6)
            SmartSelectListener.select_text_item = select_text_item;
        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;

        // The layouts are switched at once, before the delayed menu rebuild.
        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);

        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                mTestCircleMenuTop.scrollAnimationStart(true);
            }
        }, Constant.DELAY_START_SCROLL_ANIMATION);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                mTestCircleMenuTop.scrollAnimationStop();
                // init must come before runMenu, because runMenu uses the menuImageItem,
                // menuRotation and handler that init creates.
                init();
                runMenu();
            }
        }, Constant.DELAY_STOP_SCROLL_ANIMATION);


        // Going back builds a new SmartListener with the same views and Activity.
        this.img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new SmartListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle,
                        constraintLayout_2,
                        constraintLayout_3,
                        sensor,
                        tv_middle,
                        tv_bottom
                );
            }
        });
    }

    private void init() {
        // Records this page as the current one in Page before the texts are updated.
        Page.setPageNameClass(Page.PageNameClass.SmartSelectListener);

        // 0 shows the all-sections text; any other value shows the section number through
        // General.replaceToPersian.
        if (Integer.valueOf(select_text_item) == 0)
            tv_middle.setText("تمامی بخش هوشمند");
        else
            tv_middle.setText(General.replaceToPersian("بخش هوشمند " + select_text_item));
        imageView.setImageResource(R.drawable.keysmart_keysmart_light);
        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
        // Bound to the main looper, so runOnUiThread posts the listener setup to the UI thread.
        handler = new Handler(activity.getMainLooper());
    }

    public void runMenu() {
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_smart_select_page_label));
        menuRotation.setMenuImageItemDark(menuImageItem.getSmartSelectImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getSmartSelectImageItemLight());
        // The adapter's items come from setMenuItemLong, and the next line hands the same adapter
        // back to menuRotation.
        setAdapterImage(menuRotation.setMenuItemLong());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);

        scrollChange = new ScrollChange(menuRotation, mTestCircleMenuTop);
        // Listener registration is posted through handler, so it runs after the current task
        // returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
                    @Override
                    public void onItemSelected(CursorMenuLayout parent, View view, int pos) {
                        // Highlights the item first, then stores the background id at pos in
                        // select_item, which the click handler compares against.
                        menuRotation.changeSelectImageItem(pos);
                        select_item = simpleImageAdapter.getDesBackground(pos);
                        // The first selection only records its position. Later ones pass the new
                        // and previous positions to ScrollChange; moving from 2 to 3 calls
                        // setMenuRotation(3, 2).
                        if (whell >= 1) {
                            scrollChange.setMenuRotation(pos, last_position);
                            last_position = pos;
                        }
                        last_position = pos;
                        whell++;
                    }
                });

                mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        int des = simpleImageAdapter.getDesBackground(pos);

                        // Opens the next page only when the clicked item's background id equals
                        // the selected one, so tapping any other item does nothing.
                        if (des == select_item) {
                            // des is passed as a string twice: once as the section text and once
                            // as the last argument.
                            new SmartSelectUnderListener(mTestCircleMenuTop, imageView, activity,
                                    text_top,
                                    text_bottom, img_back, text_nameDevice_middle, String.valueOf(des),
                                    constraintLayout_2,
                                    constraintLayout_3,
                                    sensor,
                                    tv_middle,
                                    tv_bottom, String.valueOf(des));
                        }
                    }
                });
            }
        });
    }

    private void setAdapterImage(List<ImageData> imageData) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageData);
        // Clears the old item views, resets the start index to 0 and sets six items, where
        // MenuViews sets five.
        mTestCircleMenuTop.removeAllViewsInLayout();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setCountItem(6);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

    /**
     * Posts to handler, which init creates, so this needs init to have run first.
     */
    private void runOnUiThread(Runnable rnbl) {
        handler.post(rnbl);
    }
}
