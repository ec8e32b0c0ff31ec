/*
 * Runs a circular image menu that lists the stored devices: after a timed start-and-stop scroll
 * animation it reads the device count from the database and fills six menu slots, with an add
 * entry in slot 0 and up to five device names, each paired with a dark and a light image. A
 * selection listener turns the menu up or down by comparing each newly selected position with the
 * previous one. A click listener either opens AddNewDeviceActivity, shows a limit dialog, or
 * passes the screen to a DeviceSelectListener after storing the device name in Constant. The two
 * listeners share count, last_position, mClickPosition and the two select_item values. init() must
 * run before runMenu(), which uses the sdpm, menuImageItem and menuRotation objects that init()
 * creates.
 */
package ir.pelrezo.f9.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.circlemenu.CursorMenuLayout;
import ir.pelrezo.f9.circlemenu.ManageMenuRotation;
import ir.pelrezo.f9.circlemenu.MenuImageItem;
import ir.pelrezo.f9.circlemenu.adapter.SimpleImageAdapter;
import ir.pelrezo.f9.circlemenu.data.ImageData;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.addNewDevice.AddNewDeviceActivity;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Dialog;
import ir.pelrezo.f9.utility.Page;

import java.util.List;
import java.util.Random;

/**
 * Each instance wires itself into the views it is given from its constructor; the caller need keep
 * no reference, because the posted runnables and registered listeners hold it.
 */
public class DevicesListener {

    /**
     * These four are created in init() or runMenu() and stay null until the second delayed post in
     * the constructor fires.
     */
    private ManageMenuRotation menuRotation;
    private SimpleImageAdapter simpleImageAdapter;
    private MenuImageItem menuImageItem;
    private SharedPreferencesManager sdpm;

    private CursorMenuLayout mTestCircleMenuTop;
    private Activity activity;
    private ImageView imageView, img_back, sensor;
    private Handler handler;
    private TextView text_top, text_bottom, text_nameDevice_middle, tv_middle, tv_bottom;
    private ConstraintLayout constraintLayout_2, constraintLayout_3;

    /**
     * Label of the last clicked item; an empty label blocks every immediate click action below.
     */
    private String lable;
    /**
     * notRotate chooses five menu items instead of three in setAdapterImage(); CountDevice() sets
     * both flags.
     */
    private Boolean moving = false, notRotate = false;

    /**
     * select_item_scroll is the slot of the item last reported selected and select_item_click that
     * of the last clicked item; both index the six-slot label() array, so they lie in 0..5.
     * last_position is the previously selected position, used to tell direction.
     */
    private int select_item_scroll = 0, select_item_click = 0, last_position = 0;
    /**
     * count is read once in init(), while label(), ImageDark() and ImageLight() query the database
     * again. codeRequest is redrawn on each click.
     */
    private int count, usertype, codeRequest;
    private int position;
    /**
     * 99 means no click is pending; otherwise it holds the clicked position whose selection event
     * the selection listener is waiting for.
     */
    private int mClickPosition = 99;
    /**
     * With three devices, the first upward selection step only sets this flag instead of rotating
     * the menu.
     */
    private boolean firstUp = false;


    /**
     * The no-argument Handler binds to the calling thread's looper, so this constructor must run
     * on a thread that has one, such as the UI thread.
     */
    public DevicesListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity,
                           TextView text_top, TextView text_bottom, ImageView img_back, TextView text_nameDevice_middle,
                           ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3, ImageView sensor
            , TextView tv_middle, TextView tv_bottom) {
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

        // init() and runMenu() run only when the second delayed post fires. Until then
        // simpleImageAdapter, sdpm and menuRotation are null, and a back click in that window
        // is ignored.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // The scroll animation starts after DELAY_START_SCROLL_ANIMATION and is stopped by
                // the second post after DELAY_STOP_SCROLL_ANIMATION; both delays count from
                // construction.
                mTestCircleMenuTop.scrollAnimationStart(true);
            }
        }, Constant.DELAY_START_SCROLL_ANIMATION);

        new Handler().postDelayed(new Runnable() {
            public void run() {
                mTestCircleMenuTop.scrollAnimationStop();
                init();
                runMenu();
            }
        }, Constant.DELAY_STOP_SCROLL_ANIMATION);


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (simpleImageAdapter == null) {
                    return;
                }
                // The current adapter and the same views go to a new MainListener, which this
                // instance does not keep.
                new MainListener(mTestCircleMenuTop, activity, simpleImageAdapter, imageView, text_top, text_bottom
                        , img_back, text_nameDevice_middle, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
            }
        });


    }


    /**
     * Prepares the state that runMenu() reads. It swaps the back and sensor images, shows layout 3
     * in place of layout 2, records the page in Page, and creates sdpm, menuImageItem and
     * menuRotation. label(), ImageDark(), ImageLight() and runMenu() all dereference these.
     */
    private void init() {
        this.img_back.setImageResource(R.drawable.exit_back);
        Page.setPageNameClass(Page.PageNameClass.DevicesListener);
        this.constraintLayout_2.setVisibility(View.GONE);
        this.constraintLayout_3.setVisibility(View.VISIBLE);
        this.sensor.setImageResource(R.drawable.devices_light);

        sdpm = SharedPreferencesManager.getInstance(activity);
        // For English or Chinese the middle text becomes a single-line marquee. A repeat limit of
        // -1 scrolls it without end, and setSelected(true) is what lets a TextView marquee start.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en")||
                sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")){
            this.tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            this.tv_middle.setMarqueeRepeatLimit(-1);
            this.tv_middle.setSingleLine(true);
            this.tv_middle.setSelected(true);
        }

        this.img_back.setVisibility(View.VISIBLE);
        handler = new Handler(activity.getMainLooper());

        // Sets count and the rotation flags before the text choice below and before runMenu() uses
        // them.
        CountDevice();
        if (count > 0) {
            this.tv_middle.setText(activity.getResources().getString(R.string.select_the_device));
        } else
            this.tv_middle.setText(activity.getResources().getString(R.string.register_the_device));

        // Constant.ADD_NEW_UPDATE is a static field visible to other classes. It is reset to "add"
        // each time this page initialises, and the click paths set it to "update" just before
        // creating a DeviceSelectListener.
        Constant.ADD_NEW_UPDATE = "add";

        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
    }

    /**
     * Gives menuRotation the same label array as both label and middle label, plus the dark and
     * light image arrays. It then builds the adapter from the dark images, marks slot 0 selected
     * and registers the two listeners.
     */
    public void runMenu() {

        menuRotation.setLabel(label());
        menuRotation.setMiddle_label(label());
        menuRotation.setMenuImageItemDark(ImageDark());
        menuRotation.setMenuImageItemLight(ImageLight());
        // setAdapterImage() replaces simpleImageAdapter before it is handed to menuRotation, so
        // the menu and menuRotation share one adapter instance.
        setAdapterImage(menuRotation.getImageDark());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);
        menuRotation.changeSelectImageItem(0);

        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {

            @Override
            public void onItemSelected(CursorMenuLayout parent, View view, int position) {
                // select_item_scroll is updated on every event, including those skipped by the
                // gate below, so the click listener can compare it with the clicked slot.
                select_item_scroll = simpleImageAdapter.getDesBackground(position);
                menuRotation.changeSelectImageItem(position);
                // While a click is pending, selection events for other positions (for example the
                // wheel passing position 1 on its way to a clicked 2) change only the highlighted
                // image and leave last_position alone.
                if (mClickPosition == position || mClickPosition == 99) {

                    // Positions 0 and 5 are treated as neighbours: 0→1 and 5→0 count as up, 0→5
                    // and 5→4 as down. Example: count 4, last_position 0, new position 5 gives
                    // DownMenuChangeFiveItemDevice(5). Counts other than 3 and 4 only change the
                    // highlighted image.
                    if (position == 1 && last_position == 0) {
                        if (count == 3) {
                            menuRotation.UpMenuChangeDevice();
                        } else if (count == 4) {
                            menuRotation.UpMenuChangeFiveItemDevice(position);
                        }
                    } else if (position == 5 && last_position == 0) {
                        if (count == 3) {
                            menuRotation.DownMenuChangeDevice();
                        } else if (count == 4) {
                            menuRotation.DownMenuChangeFiveItemDevice(position);
                        }
                    } else if (position == 4 && last_position == 5) {
                        if (count == 3) {
                            menuRotation.DownMenuChangeDevice();
                        } else if (count == 4) {
                            menuRotation.DownMenuChangeFiveItemDevice(position);
                        }
                    } else if (position == 0 && last_position == 5) {
                        if (count == 3) {
                            menuRotation.UpMenuChangeDevice();
                        } else if (count == 4) {
                            menuRotation.UpMenuChangeFiveItemDevice(position);
                        }
                    } else {
                        // Otherwise a smaller position means down and an equal or larger one means
                        // up; for example last 2, new 3 is up. last_position starts at 0, so a
                        // first event at position 0 lands on the up side and, with three devices,
                        // is absorbed by firstUp.
                        if (position < last_position) {
                            if (count == 3) {
                                menuRotation.DownMenuChangeDevice();
                            } else if (count == 4) {
                                menuRotation.DownMenuChangeFiveItemDevice(position);
                            }
                        } else {
                            if (count == 3) {
                                if (firstUp) {
                                    menuRotation.UpMenuChangeDevice();
                                } else {
                                    firstUp = true;
                                }
                            } else if (count == 4) {
                                menuRotation.UpMenuChangeFiveItemDevice(position);
                            }
                        }
                    }

                    // Clears the pending click and records the position that the next event's
                    // direction is measured from.
                    mClickPosition = 99;
                    last_position = position;
                }

            }

        });

        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                boolean goto_if = true;
                if (position < 1000) {

                    // A fresh code in 0..99999 is drawn on each click and passed to Dialog.show as
                    // its last argument.
                    Random rnd = new Random();
                    codeRequest = rnd.nextInt(100000);


                    // The slot from getDesBackground() indexes the label() array further down, and
                    // the adapter's label for the position decides whether the slot holds
                    // anything.
                    select_item_click = simpleImageAdapter.getDesBackground(position);
                    mClickPosition = position;
                    lable = simpleImageAdapter.getLabelBackground(position);
                    usertype = sdpm.getInt(SharedPreferencesManager.Key.ACTIVE_USER_TYPE, 99);

                    // With one or two devices the menu has three items and clicks act at once.
                    // Slot 0 opens AddNewDeviceActivity. Position 1, or position 5 when two
                    // devices exist, selects that device if its label is non-empty. The two
                    // usertype branches take the same steps.
                    if (count == 2 || count == 1) {
                        if (position == 0) {
                            activity.startActivity(new Intent(activity, AddNewDeviceActivity.class));
                            goto_if = false;
                        } else if ((position == 1 && count >= 1) || (position == 5 && count == 2)) {
                            if (usertype == 0) {
                                if (lable.length() > 0) {
                                    Constant.ADD_NEW_UPDATE = "update";
                                    // label() queries the database again, so the stored name comes
                                    // from the current rows rather than from the array given to
                                    // menuRotation.
                                    Constant.ADD_NEW_NAME_DEVICE = label()[select_item_click];
                                    new DeviceSelectListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom
                                            , img_back, text_nameDevice_middle, position, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                                    goto_if = false;
                                }
                            } else {
                                if (lable.length() > 0) {
                                    Constant.ADD_NEW_UPDATE = "update";
                                    Constant.ADD_NEW_NAME_DEVICE = label()[select_item_click];
                                    new DeviceSelectListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom
                                            , img_back, text_nameDevice_middle, position, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                                    goto_if = false;
                                }
                            }
                        }
                    } else {
                        // With no devices or more than two, an immediate action needs a non-empty
                        // label and the clicked slot must be the one currently selected. Slot 0 is
                        // the add entry, and it is refused with a dialog once five devices exist.
                        if (lable.length() > 0 && select_item_click == select_item_scroll) {
                            if (select_item_click == 0) {
                                if (count == 5) {
                                    Dialog.show(activity, activity.getResources().getString(R.string.no_more_than_devices_can_be_added), 3, codeRequest);
                                    goto_if = false;
                                } else {
                                    activity.startActivity(new Intent(activity, AddNewDeviceActivity.class));
                                    goto_if = false;
                                }
                            } else {
                                if (usertype == 0) {
                                    Constant.ADD_NEW_UPDATE = "update";
                                    Constant.ADD_NEW_NAME_DEVICE = label()[select_item_click];
                                    new DeviceSelectListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom
                                            , img_back, text_nameDevice_middle, position, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                                    goto_if = false;
                                } else {
                                    Constant.ADD_NEW_UPDATE = "update";
                                    Constant.ADD_NEW_NAME_DEVICE = label()[select_item_click];
                                    new DeviceSelectListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom
                                            , img_back, text_nameDevice_middle, position, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                                    goto_if = false;
                                }
                            }
                        }
                    }


                    // goto_if is still true only when no immediate action ran. With more than two
                    // devices the same decision is then retried after Constant.DELAY, without the
                    // label and selection checks. Example: a click on a slot not yet under the
                    // cursor fails the check at first, and the add, dialog or select step runs
                    // after the delay.
                    if (goto_if) {

                        if (count > 2) {
                            DevicesListener.this.position = position;
                            // The runnable acts on the select_item_click and position captured at
                            // click time, so a second click within Constant.DELAY does not change
                            // them.
                            final int click = select_item_click, clickPosition = position;
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    select_item_click = click;
                                    DevicesListener.this.position = clickPosition;
                                    if (select_item_click == 0) {
                                        if (count == 5) {
                                            Dialog.show(activity, activity.getResources().getString(R.string.you_can_register_up_to_devices), 3, codeRequest);
                                        } else {
                                            activity.startActivity(new Intent(activity, AddNewDeviceActivity.class));
                                        }
                                    } else {
                                        if (usertype == 0) {
                                            Constant.ADD_NEW_UPDATE = "update";
                                            Constant.ADD_NEW_NAME_DEVICE = label()[select_item_click];
                                            new DeviceSelectListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom
                                                    , img_back, text_nameDevice_middle, DevicesListener.this.position, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                                        } else {
                                            Constant.ADD_NEW_UPDATE = "update";
                                            Constant.ADD_NEW_NAME_DEVICE = label()[select_item_click];
                                            new DeviceSelectListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom
                                                    , img_back, text_nameDevice_middle, DevicesListener.this.position, constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
                                        }
                                    }
                                }
                            }, Constant.DELAY);
                        }
                    }
                }
            }
            @Override
            public void onLoad() {


            }
        });


        // Sends a synthetic ACTION_DOWN at (100, 400) to the menu after both listeners are
        // registered, so any callback it triggers reaches them.
        mTestCircleMenuTop.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100.0f, 400.0f, 0));

    }


    /**
     * Replaces the adapter and clears the menu's child views before attaching it, with the start
     * index set to 0. The item count is 5 when notRotate is set and 3 otherwise: one or two
     * devices give 3, three to six give 5, and zero leaves notRotate false and gives 3.
     */
    private void setAdapterImage(List<ImageData> imageData) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageData);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setCountItem(5);
        if (!notRotate) {
            mTestCircleMenuTop.setCountItem(3);
        }
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }


    /**
     * Reads the device row count once and derives the flags from it. notRotate is true for 3 to 6
     * devices. For 0 or more than 6 neither flag is assigned, so both keep their earlier values,
     * which start as false.
     */
    private void CountDevice() {
        count = DataBase.deviceDao.fetchDeviceRawCount();
        if (count == 1) {
            notRotate = false;
            moving = false;
        } else if (count == 2) {
            notRotate = false;
            moving = false;
        } else if (count == 3) {
            notRotate = true;
            moving = false;
        } else if (count == 4) {
            notRotate = true;
            moving = true;
        } else if (count == 5) {
            notRotate = true;
            moving = true;
        } else if (count == 6) {
            notRotate = true;
            moving = false;
        }

    }

    /**
     * Builds the six slot labels. Slot 0 always takes the first entry of
     * menu_item_Devices_page_label, and device names fill fixed slots that depend on the count.
     * This assumes fetchDeviceList() returns at least count names.
     */
    private String[] label() {

        int count = DataBase.deviceDao.fetchDeviceRawCount();

        List<String> deviceList = DataBase.deviceDao.fetchDeviceList();

        int i = 0;
        String[] items = new String[6];
        // With no devices only slot 0 is set and slots 1 to 5 stay null. For a count above five no
        // branch in the loop matches, so every slot stays null.
        if (count != 0) {
            for (i = 0; i < 6; i++) {

                // One device: slot 1 holds device 0; since i > 1 for slots 2 to 5, they are empty
                // strings.
                if (count == 1) {

                    if (i == 0) {
                        sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);
                        items[i] = this.activity.getResources().getStringArray(R.array.menu_item_Devices_page_label)[i];
                    } else {
                        if (i > count || count <= 0) {
                            items[i] = "";
                        } else {
                            items[i] = deviceList.get(i - 1);
                        }
                    }

                } else if (count == 2) {

                    if (i == 0) {
                        sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);
                        items[i] = this.activity.getResources().getStringArray(R.array.menu_item_Devices_page_label)[i];
                    } else if (i == 1) {
                        items[i] = deviceList.get(i - 1);
                    } else if (i == 5) {
                        items[i] = deviceList.get(1);
                    } else {
                        items[i] = "";
                    }

                } else if (count == 3) {

                    if (i == 0) {
                        sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);
                        items[i] = this.activity.getResources().getStringArray(R.array.menu_item_Devices_page_label)[i];
                    } else if (i == 1) {
                        items[i] = deviceList.get(i - 1);
                    } else if (i == 2) {
                        items[i] = deviceList.get(1);
                    } else if (i == 5) {
                        items[i] = deviceList.get(2);
                    } else {
                        items[i] = "";
                    }


                } else if (count == 4) {

                    if (i == 0) {
                        sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);
                        items[i] = this.activity.getResources().getStringArray(R.array.menu_item_Devices_page_label)[i];
                    } else if (i == 1) {
                        items[i] = deviceList.get(i - 1);
                    } else if (i == 2) {
                        items[i] = deviceList.get(1);
                    } else if (i == 4) {
                        items[i] = deviceList.get(2);
                    } else if (i == 5) {
                        items[i] = deviceList.get(3);
                    } else {
                        items[i] = "";
                    }

                } else if (count == 5) {

                    if (i == 0) {
                        sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);
                        items[i] = this.activity.getResources().getStringArray(R.array.menu_item_Devices_page_label)[i];
                    } else {
                        items[i] = deviceList.get(i - 1);
                    }
                }
            }
        } else {
            sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);
            items[0] = this.activity.getResources().getStringArray(R.array.menu_item_Devices_page_label)[0];
        }
        return items;
    }

    /**
     * Follows the same slot pattern as label(). Each occupied slot i takes entry i of the dark
     * image array and each empty slot holds 0. With no devices only slot 0 is set, and five
     * devices use all six entries.
     */
    private int[] ImageDark() {

        int count = DataBase.deviceDao.fetchDeviceRawCount();

        int i = 0;
        int[] items = new int[6];
        if (count != 0) {
            for (i = 0; i < 6; i++) {

                if (count == 1) {

                    if (i == 0) {
                        items[i] = menuImageItem.getDevicePageImageItemDark()[i];
                    } else {
                        if (i > count || count <= 0) {
                            items[i] = 0;
                        } else {
                            items[i] = menuImageItem.getDevicePageImageItemDark()[i];
                        }
                    }

                } else if (count == 2) {

                    if (i == 0) {
                        items[i] = menuImageItem.getDevicePageImageItemDark()[i];
                    } else if (i == 1) {
                        items[i] = menuImageItem.getDevicePageImageItemDark()[i];
                    } else if (i == 5) {
                        items[i] = menuImageItem.getDevicePageImageItemDark()[i];
                    } else {
                        items[i] = 0;
                    }

                } else if (count == 3) {

                    if (i == 0) {
                        items[i] = menuImageItem.getDevicePageImageItemDark()[i];
                    } else if (i == 1) {
                        items[i] = menuImageItem.getDevicePageImageItemDark()[i];
                    } else if (i == 2) {
                        items[i] = menuImageItem.getDevicePageImageItemDark()[i];
                    } else if (i == 5) {
                        items[i] = menuImageItem.getDevicePageImageItemDark()[i];
                    } else {
                        items[i] = 0;
                    }


                } else if (count == 4) {

                    if (i == 0) {
                        items[i] = menuImageItem.getDevicePageImageItemDark()[i];
                    } else if (i == 1) {
                        items[i] = menuImageItem.getDevicePageImageItemDark()[i];
                    } else if (i == 2) {
                        items[i] = menuImageItem.getDevicePageImageItemDark()[i];
                    } else if (i == 4) {
                        items[i] = menuImageItem.getDevicePageImageItemDark()[i];
                    } else if (i == 5) {
                        items[i] = menuImageItem.getDevicePageImageItemDark()[i];
                    } else {
                        items[i] = 0;
                    }

                } else if (count == 5) {

                    items[i] = menuImageItem.getDevicePageImageItemDark()[i];

                }
            }
        } else {
            items[0] = menuImageItem.getDevicePageImageItemDark()[0];
        }
        return items;
    }


    /**
     * Mirrors ImageDark() using the light image array. Matching patterns keep the dark and light
     * arrays aligned slot by slot with the labels given to menuRotation.
     */
    private int[] ImageLight() {

        int count = DataBase.deviceDao.fetchDeviceRawCount();

        int i = 0;
        int[] items = new int[6];
        if (count != 0) {
            for (i = 0; i < 6; i++) {

                if (count == 1) {

                    if (i == 0) {
                        items[i] = menuImageItem.getDevicepageImageItemLight()[i];
                    } else {
                        if (i > count || count <= 0) {
                            items[i] = 0;
                        } else {
                            items[i] = menuImageItem.getDevicepageImageItemLight()[i];
                        }
                    }

                } else if (count == 2) {

                    if (i == 0) {
                        items[i] = menuImageItem.getDevicepageImageItemLight()[i];
                    } else if (i == 1) {
                        items[i] = menuImageItem.getDevicepageImageItemLight()[i];
                    } else if (i == 5) {
                        items[i] = menuImageItem.getDevicepageImageItemLight()[i];
                    } else {
                        items[i] = 0;
                    }

                } else if (count == 3) {

                    if (i == 0) {
                        items[i] = menuImageItem.getDevicepageImageItemLight()[i];
                    } else if (i == 1) {
                        items[i] = menuImageItem.getDevicepageImageItemLight()[i];
                    } else if (i == 2) {
                        items[i] = menuImageItem.getDevicepageImageItemLight()[i];
                    } else if (i == 5) {
                        items[i] = menuImageItem.getDevicepageImageItemLight()[i];
                    } else {
                        items[i] = 0;
                    }


                } else if (count == 4) {

                    if (i == 0) {
                        items[i] = menuImageItem.getDevicepageImageItemLight()[i];
                    } else if (i == 1) {
                        items[i] = menuImageItem.getDevicepageImageItemLight()[i];
                    } else if (i == 2) {
                        items[i] = menuImageItem.getDevicepageImageItemLight()[i];
                    } else if (i == 4) {
                        items[i] = menuImageItem.getDevicepageImageItemLight()[i];
                    } else if (i == 5) {
                        items[i] = menuImageItem.getDevicepageImageItemLight()[i];
                    } else {
                        items[i] = 0;
                    }

                } else if (count == 5) {

                    items[i] = menuImageItem.getDevicepageImageItemLight()[i];

                }
            }
        } else {
            items[0] = menuImageItem.getDevicepageImageItemLight()[0];
        }
        return items;
    }
}
