/*
 * Lists the eight wired zones of the current device on a circular menu and opens the sub-screen of
 * the one the user picks. The constructor loads zone names from the database into
 * zoneWireNameArray, builds the menu with those names as middle labels, and installs its listeners
 * on the UI thread. Rotation updates last_position, select_item and the static position. A tap
 * opens the zone at once when its position is already selected; otherwise it schedules the opening
 * on handler after Constant.DELAY. gotToSubMenu stores the zone's name and 1-based number in
 * preferences and hands the shared views to ZoneWireSubListener, while the back button returns to
 * SettingListener.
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
import ir.pelrezo.f9.db.table.zoneWire.ZoneWire;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.listener.SettingListener;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class ZoneWireListener {

    /**
     * Static, so it is shared by every instance; it holds the last selected or tapped position,
     * and the delayed click runnable reads this field rather than a local.
     */
    static int position;
    private final String TAG = this.getClass().getName();
    private final CursorMenuLayout mTestCircleMenuTop;
    private final ImageView imageView;
    private final Activity activity;
    private final ImageView img_back;
    private final TextView text_nameDevice_middle;
    private final TextView text_top;
    private final TextView text_bottom;
    private final ConstraintLayout constraintLayout_2;
    private final ConstraintLayout constraintLayout_3;
    private final ImageView sensor;
    private final TextView tv_middle;
    private final TextView tv_bottom;
    /**
     * One name per wired zone, indexed by zone number minus one; every entry stays null when the
     * database returns no list.
     */
    private final String[] zoneWireNameArray = new String[8];
    private final SharedPreferencesManager sdpm;
    private final MenuImageItem menuImageItem;
    private final ManageMenuRotation menuRotation;
    private final ScrollChange scrollChange;
    /**
     * Bound to the main looper, so delayed openings run on the UI thread; every path that leaves
     * this screen clears it first.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SimpleImageAdapter simpleImageAdapter;
    /**
     * Position last reported by the selection listener; it starts at 0 to match the initial
     * highlight.
     */
    private int last_position = 0;
    /**
     * Item index passed to gotToSubMenu, taken from the adapter for the selected position rather
     * than the raw position.
     */
    private int select_item = 0;

    public ZoneWireListener(CursorMenuLayout mTestCircleMenuTop,
                            ImageView imageView,
                            Activity activity,
                            TextView text_top,
                            TextView text_bottom,
                            ImageView img_back,
                            TextView text_nameDevice_middle,
                            ConstraintLayout constraintLayout_2,
                            ConstraintLayout constraintLayout_3,
                            ImageView sensor,
                            TextView tv_middle,
                            TextView tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.activity = activity;
        this.img_back = img_back;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.text_top = text_top;
        this.text_bottom = text_bottom;
        Page.setPageNameClass(Page.PageNameClass.ZoneWireListener);
        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;
        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);
        sdpm = SharedPreferencesManager.getInstance(activity);
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }
        sensor.setImageResource(R.drawable.zone_wire_middle);
        tv_middle.setText(activity.getResources().getString(R.string.zone_with_wire));
        tv_bottom.setText("");
        // Must run before the menu is built, because the filled array is passed as the middle
        // labels.
        getZoneWireName();

        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
        sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_zone_wire_page_label));
        menuRotation.setMiddle_label(zoneWireNameArray);
        menuRotation.setMenuImageItemDark(menuImageItem.getZoneWireImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getZoneWireImageItemLight());
        // setMenuItemLong supplies the images, and the resulting adapter is given back to
        // menuRotation before ScrollChange is created from it.
        setAdapterImage(menuRotation.setMenuItemLong());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);
        scrollChange = new ScrollChange(menuRotation, mTestCircleMenuTop);
        select_item = 0;
        // Highlights the first item so the display matches select_item and last_position, which
        // both start at 0.
        menuRotation.changeSelectImageItem(select_item);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
                    @Override
                    public void onItemSelected(CursorMenuLayout parent, View view, int position) {
                        // Repeated reports of the same position are ignored, so highlight and
                        // scroll updates happen once per change.
                        if (last_position != position) {
                            menuRotation.changeSelectImageItem(position);
                            // The adapter maps the position to an item index, and that index, not
                            // the position, later picks the zone name and number.
                            select_item = simpleImageAdapter.getDesBackground(position);
                            // Receives both the new and the previous position so the circle can
                            // adjust its rotation.
                            scrollChange.setMenuRotation(position, last_position);
                            last_position = position;
                            ZoneWireListener.position = position;
                        }
                    }
                });
                mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        // A tap on the already selected position opens the zone immediately and
                        // skips the delayed path.
                        boolean run = true;
                        if (pos == last_position) {
                            run = false;
                        }
                        // Every branch makes the same call, so for positions 0 to 7 a tap matching
                        // last_position opens the selected zone at once; for example, tapping 2
                        // while 2 is selected opens it directly.
                        if (pos == 0 && last_position == 0)
                            gotToSubMenu(select_item);
                        else if (pos == 1 && last_position == 1)
                            gotToSubMenu(select_item);
                        else if (pos == 2 && last_position == 2)
                            gotToSubMenu(select_item);
                        else if (pos == 3 && last_position == 3)
                            gotToSubMenu(select_item);
                        else if (pos == 4 && last_position == 4)
                            gotToSubMenu(select_item);
                        else if (pos == 5 && last_position == 5)
                            gotToSubMenu(select_item);
                        else if (pos == 6 && last_position == 6)
                            gotToSubMenu(select_item);
                        else if (pos == 7 && last_position == 7)
                            gotToSubMenu(select_item);
                        // A tap on another position is stored in the static field, and any earlier
                        // pending opening is dropped so only the latest tap counts.
                        if (run) {
                            position = pos;
                            handler.removeCallbacksAndMessages(null);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // position and select_item are read when the runnable fires,
                                    // not when it was posted, so a selection change in between
                                    // decides which zone opens; a position outside 0 to 7 opens
                                    // nothing.
                                    if (position == 0)
                                        gotToSubMenu(select_item);
                                    else if (position == 1)
                                        gotToSubMenu(select_item);
                                    else if (position == 2)
                                        gotToSubMenu(select_item);
                                    else if (position == 3)
                                        gotToSubMenu(select_item);
                                    else if (position == 4)
                                        gotToSubMenu(select_item);
                                    else if (position == 5)
                                        gotToSubMenu(select_item);
                                    else if (position == 6)
                                        gotToSubMenu(select_item);
                                    else if (position == 7)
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

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops any pending delayed opening so it cannot replace the settings screen after
                // back is pressed.
                handler.removeCallbacksAndMessages(null);
                new SettingListener(
                        mTestCircleMenuTop,
                        imageView,
                        activity,
                        text_top,
                        text_bottom,
                        img_back,
                        text_nameDevice_middle,
                        constraintLayout_2,
                        constraintLayout_3,
                        sensor,
                        tv_middle,
                        tv_bottom);
            }
        });
    }

    /**
     * Opens the sub-screen for an item index; the index must be 0 to 7 because the name array has
     * eight slots.
     */
    private void gotToSubMenu(int item) {
        // Cancels a pending delayed opening so one tap cannot open the sub-screen twice.
        handler.removeCallbacksAndMessages(null);
        sdpm.put(SharedPreferencesManager.Key.ZONE_WIRE_NAME, zoneWireNameArray[item]);
        // Stored 1-based, so item 2 is saved as zone number 3.
        sdpm.put(SharedPreferencesManager.Key.ZONE_WIRE_NUMBER, (item + 1));
        new ZoneWireSubListener(
                mTestCircleMenuTop,
                imageView,
                activity,
                text_top,
                text_bottom,
                img_back,
                text_nameDevice_middle,
                constraintLayout_2,
                constraintLayout_3,
                sensor,
                tv_middle,
                tv_bottom);
    }

    /**
     * Rebuilds the circle with labels visible, starting at index 0 with five items showing.
     */
    private void setAdapterImage(List<ImageData> imageItemsIn) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageItemsIn);
        simpleImageAdapter.setVisibleLabel(true);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setCountItem(5);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

    private void getZoneWireName() {
        // Fetches only the zones of the device whose ID is stored in preferences.
        List<ZoneWire> zoneSingleList = DataBase.zoneWireDao.fetchZoneWiresList(sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE));
        if (zoneSingleList != null) {
            // zoneWireNumber is 1-based and must be 1 to 8, so zone 1 fills index 0; when two rows
            // share a number, the later row wins.
            for (int i = 0; i < zoneSingleList.size(); i++)
                zoneWireNameArray[zoneSingleList.get(i).zoneWireNumber - 1] = zoneSingleList.get(i).nameZoneWire;
            // Empty or missing names are shown as a blank label
            for (int i = 0; i < 8; i++) {
                if (i < 8) {
                    // A literal "null" string also counts as missing, and each such slot becomes a
                    // single space.
                    if (zoneWireNameArray[i] == null || zoneWireNameArray[i].equals("") || zoneWireNameArray[i].equals("null")) {
                        zoneWireNameArray[i] = " ";
                    }
                }
            }
        }
    }
}
