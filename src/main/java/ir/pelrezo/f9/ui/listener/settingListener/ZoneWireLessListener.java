/*
 * Builds the page that lists up to eight wireless zones on the circular menu, with each zone's
 * stored name as its middle label. The constructor reads the names from the database for the
 * current device, configures ManageMenuRotation and a five-slot adapter, and installs the
 * selection and click listeners on the UI thread. Tapping the already selected item opens
 * ZoneWireLessSubListener at once. Tapping another item opens it after Constant.DELAY, unless a
 * later tap, a direct open or the back image cancels the pending post first. The chosen zone's
 * name and 1-based number are passed on through SharedPreferencesManager.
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
import ir.pelrezo.f9.db.table.zonewireless.ZoneWireLess;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.listener.SettingListener;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class ZoneWireLessListener {

    private final String TAG = getClass().getName();
    private final ManageMenuRotation menuRotation;
    private SimpleImageAdapter simpleImageAdapter;
    private final SharedPreferencesManager sdpm;
    private final MenuImageItem menuImageItem;
    private final CursorMenuLayout mTestCircleMenuTop;
    private final ImageView imageView;
    private final ImageView img_back;
    private final TextView text_nameDevice_middle;
    private final TextView text_top;
    private final TextView text_bottom;
    private final Activity activity;
    private final ConstraintLayout constraintLayout_2;
    private final ConstraintLayout constraintLayout_3;
    private final ScrollChange scrollChange;
    /**
     * Main-looper handler used only for the delayed open; removeCallbacksAndMessages(null) on it
     * drops every pending open at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Slot i holds the name of zone i + 1. getZoneWireLessName fills the array before it is given
     * to menuRotation as the middle labels.
     */
    private final String[] zoneWireLessNamearray = new String[8];
    /**
     * Menu index of the last selection seen. onItemSelected acts only when the new index differs,
     * and onItemClick compares the tapped index with it to choose between an immediate and a
     * delayed open.
     */
    private int last_position = 0;
    /**
     * Value from simpleImageAdapter.getDesBackground for the selected index. gotToSubMenu uses it
     * as the array index and adds 1 to get the zone number.
     */
    private int select_item = 0;
    /**
     * Static, so it is shared by every instance. The selection listener and the click listener
     * both write it, and the delayed runnable reads it when it runs.
     */
    static int position;
    private final ImageView sensor;
    private final TextView tv_middle;
    private final TextView tv_bottom;

    public ZoneWireLessListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity,
                                TextView text_top, TextView text_bottom, ImageView img_back, TextView text_nameDevice_middle,
                                ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3,
                                ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.activity = activity;
        this.img_back = img_back;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.text_top = text_top;
        this.text_bottom = text_bottom;
        Page.setPageNameClass(Page.PageNameClass.ZoneWireLessListener);
        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;

        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);

        sdpm = SharedPreferencesManager.getInstance(activity);
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") ||
                sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }
        sensor.setImageResource(R.drawable.zone_wire_less_middle);
        tv_middle.setText(activity.getResources().getString(R.string.zone_wireless));
        tv_middle.setSelected(true);
        tv_bottom.setText("");
        // Names must be loaded before setMiddle_label, which receives this array.
        getZoneWireLessName();
        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
        sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_zone_wire_less_page_label));
        menuRotation.setMiddle_label(zoneWireLessNamearray);
        menuRotation.setMenuImageItemDark(menuImageItem.getZoneWireLessImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getZoneWireLessImageItemLight());
        setAdapterImage(menuRotation.setMenuItemLong());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);
        // ScrollChange is created only after the adapter is attached to menuRotation. The
        // highlight starts on index 0 to match the initial last_position.
        scrollChange = new ScrollChange(menuRotation, mTestCircleMenuTop);
        select_item = 0;
        menuRotation.changeSelectImageItem(select_item);

        // Listener setup goes through runOnUiThread; when the constructor is already on the UI
        // thread, the runnable runs immediately.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {

                    @Override
                    public void onItemSelected(CursorMenuLayout parent, View view, int index) {
                        // Repeated events for the same index are ignored, so scrollChange receives
                        // the new and previous index only on a real change, for example (3, 2)
                        // when moving from 2 to 3.
                        if (last_position != index) {
                            menuRotation.changeSelectImageItem(index);
                            select_item = simpleImageAdapter.getDesBackground(index);
                            scrollChange.setMenuRotation(index, last_position);
                            last_position = index;
                            position = index;
                        }
                    }
                });

                mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
                    @Override
                    public void onLoad() {
                    }

                    @Override
                    public void onItemClick(View view, final int position) {
                        // scroll is false only when the tapped index is the current selection.
                        boolean scroll = true;
                        if (position == last_position) {
                            scroll = false;
                        }

                        // Each branch opens the sub page with select_item when the tap lands on
                        // the current selection. Indexes outside 0 to 7 fall through without an
                        // immediate open.
                        if (position == 0 && last_position == 0) {
                            gotToSubMenu(select_item);
                        } else if (position == 1 && last_position == 1) {
                            gotToSubMenu(select_item);
                        } else if (position == 2 && last_position == 2) {
                            gotToSubMenu(select_item);
                        } else if (position == 3 && last_position == 3) {
                            gotToSubMenu(select_item);
                        } else if (position == 4 && last_position == 4) {
                            gotToSubMenu(select_item);
                        } else if (position == 5 && last_position == 5) {
                            gotToSubMenu(select_item);
                        } else if (position == 6 && last_position == 6) {
                            gotToSubMenu(select_item);
                        } else if (position == 7 && last_position == 7) {
                            gotToSubMenu(select_item);
                        }
                        if (scroll) {
                            // The runnable reads this static when it runs, not when it was posted.
                            // A later tap inside the delay replaces the pending runnable.
                            ZoneWireLessListener.position = position;
                            handler.removeCallbacksAndMessages(null);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // select_item is read when the runnable runs, not when it was
                                    // posted, so a selection change during the delay decides which
                                    // zone opens.
                                    if (ZoneWireLessListener.position == 0) {
                                        gotToSubMenu(select_item);
                                    } else if (ZoneWireLessListener.position == 1) {
                                        gotToSubMenu(select_item);
                                    } else if (ZoneWireLessListener.position == 2) {
                                        gotToSubMenu(select_item);
                                    } else if (ZoneWireLessListener.position == 3) {
                                        gotToSubMenu(select_item);
                                    } else if (ZoneWireLessListener.position == 4) {
                                        gotToSubMenu(select_item);
                                    } else if (ZoneWireLessListener.position == 5) {
                                        gotToSubMenu(select_item);
                                    } else if (ZoneWireLessListener.position == 6) {
                                        gotToSubMenu(select_item);
                                    } else if (ZoneWireLessListener.position == 7) {
                                        gotToSubMenu(select_item);
                                    }
                                }
                            }, Constant.DELAY);
                        }
                    }
                });
            }
        });


        this.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        this.img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels any pending delayed open so it cannot create a sub page after navigation
                // back to the settings page.
                handler.removeCallbacksAndMessages(null);
                new SettingListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back,
                        text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
            }
        });
    }

    /**
     * Cancels pending opens, stores the zone name and its 1-based number, then hands the shared
     * views to ZoneWireLessSubListener. For example, item 2 stores zoneWireLessNamearray[2] and
     * ZONE_WIRE_LESS_NUMBER 3. item must be 0 to 7, or the array access throws
     * ArrayIndexOutOfBoundsException.
     */
    private void gotToSubMenu(int item) {
        handler.removeCallbacksAndMessages(null);
        sdpm.put(SharedPreferencesManager.Key.ZONE_WIRE_LESS_NAME, zoneWireLessNamearray[item]);
        sdpm.put(SharedPreferencesManager.Key.ZONE_WIRE_LESS_NUMBER, item + 1);
        new ZoneWireLessSubListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle,
                constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
    }


    /**
     * Builds an adapter with visible labels from the items and attaches it to a cleared menu
     * starting at 0 with a count of 5.
     */
    private void setAdapterImage(List<ImageData> items) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, items);
        simpleImageAdapter.setVisibleLabel(true);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setCountItem(5);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

    /**
     * Fetches the zones of the device stored under ID_DEVICE and places each name at
     * zoneWireLessNumber - 1, so zone 4 lands in slot 3. If two rows share a number, the later
     * row's name wins. If the fetch returns null, nothing is written and every slot stays null.
     */
    private void getZoneWireLessName() {
        List<ZoneWireLess> zoneWireLessList = DataBase.zoneWireLessDao.
                fetchZoneWiresLessList(sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE));
        if (zoneWireLessList != null) {
            for (int i = 0; i < zoneWireLessList.size(); i++) {
                zoneWireLessNamearray[zoneWireLessList.get(i).zoneWireLessNumber - 1] = zoneWireLessList.get(i).nameZoneWireLess;
            }
            // empty or missing names are shown as a blank label
            for (int i = 0; i < 8; i++) {
                if (i < 8) {
                    if (zoneWireLessNamearray[i] == null || zoneWireLessNamearray[i].equals("")
                            || zoneWireLessNamearray[i].equals("null"))
                        zoneWireLessNamearray[i] = " ";
                }
            }
        }
    }
}
