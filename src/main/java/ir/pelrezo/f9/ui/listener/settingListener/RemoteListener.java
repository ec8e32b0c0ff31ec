/*
 * Lists the remotes stored for the active device on the circular menu and opens the sub page for
 * the chosen one. The constructor does all of the setup itself, except that it posts the listener
 * registration to the UI thread. It loads remote names from the database into a 20-slot array,
 * builds a five-item menu and highlights item 0. Selection events track lastPosition and
 * select_item. A click on the current item opens the sub page at once, while a click on another
 * item opens it after Constant.DELAY unless a later click or the back button cancels it through
 * the shared handler. Before the sub page opens, the remote's name and 1-based number are saved in
 * preferences.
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
import ir.pelrezo.f9.db.table.remote.Remote;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.listener.SettingListener;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class RemoteListener {

    private final CursorMenuLayout mTestCircleMenuTop;
    private final ImageView imageView;
    private final Activity activity;
    private final SharedPreferencesManager sdpm;
    private final MenuImageItem menuImageItem;
    private final String TAG = getClass().getName();
    private SimpleImageAdapter simpleImageAdapter;

    /**
     * Indexed by remote number minus one, so stored remote numbers must fall between 1 and 20 to
     * fit.
     */
    private final String[] remoteNameArray = new String[20];
    private final ManageMenuRotation menuRotation;

    private final ScrollChange scrollChange;
    /**
     * Holds at most the one pending delayed open, because every post is preceded by
     * removeCallbacksAndMessages(null).
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts at 0 to match the initial highlight from changeSelectImageItem(0).
     */
    private int lastPosition = 0;
    private final ImageView img_back;

    private final TextView text_nameDevice_middle;
    private final TextView text_top;
    private final TextView text_bottom;

    static int position;
    private final ConstraintLayout constraintLayout_2, constraintLayout_3;
    private final ImageView sensor;
    private final TextView tv_middle;
    private final TextView tv_bottom;

    public RemoteListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView,
                          Activity activity, TextView text_top, TextView text_bottom,
                          ImageView img_back, TextView text_nameDevice_middle, ConstraintLayout constraintLayout_2, ConstraintLayout constraintLayout_3,
                          ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.activity = activity;
        this.img_back = img_back;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.text_top = text_top;
        this.text_bottom = text_bottom;
        Page.setPageNameClass(Page.PageNameClass.RemoteListener);
        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;

        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);

        sdpm = SharedPreferencesManager.getInstance(this.activity);
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en")
                || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }


        // The middle area shows the generic remote icon and label, and the bottom text is cleared.
        sensor.setImageResource(R.drawable.remote_remote_light);
        tv_middle.setText(activity.getResources().getString(R.string.remote));
        tv_bottom.setText("");


        // Fills remoteNameArray before it is handed to menuRotation as the middle labels.
        getRemoteName();
        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(this.activity);
        sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);
        menuRotation.setLabel(this.activity.getResources().getStringArray(R.array.menu_item_remote_page_label));
        menuRotation.setMiddle_label(remoteNameArray);
        menuRotation.setMenuImageItemDark(menuImageItem.getRemoteImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getRemoteImageItemLight());
        setAdapterImage(menuRotation.setMenuItemLong());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);
        scrollChange = new ScrollChange(menuRotation, mTestCircleMenuTop);
        // Together with the highlight of item 0, this means a click on position 0 before any
        // selection event opens remote 1.
        select_item = 0;
        menuRotation.changeSelectImageItem(0);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RemoteListener.this.mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
                    @Override
                    public void onItemSelected(CursorMenuLayout parent, View view, int pos) {
                        // Repeated reports of the same position are ignored. The adapter's
                        // getDesBackground value for pos becomes select_item, which is later used
                        // as the index into remoteNameArray.
                        if (lastPosition != pos) {
                            menuRotation.changeSelectImageItem(pos);
                            select_item = simpleImageAdapter.getDesBackground(pos);
                            scrollChange.setMenuRotation(pos, lastPosition);
                            lastPosition = pos;
                            position = pos;
                        }
                    }

                });
                RemoteListener.this.mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        boolean checkClick;
                        // A click on the current item opens at once. A click elsewhere re-arms the
                        // delayed open, which reads select_item when the delay ends rather than at
                        // click time.
                        checkClick = pos != lastPosition;

                        if (pos == lastPosition) {
                            gotToSubMenu(select_item);
                        }
                        if (checkClick) {
                            position = pos;
                            handler.removeCallbacksAndMessages(null);
                            handler.postDelayed(new Runnable() {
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


        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancels any pending delayed open so it cannot fire after the settings page has
                // been built.
                handler.removeCallbacksAndMessages(null);
                new SettingListener(RemoteListener.this.mTestCircleMenuTop, RemoteListener.this.imageView, RemoteListener.this.activity, RemoteListener.this.text_top, RemoteListener.this.text_bottom, RemoteListener.this.img_back, RemoteListener.this.text_nameDevice_middle,
                        RemoteListener.this.constraintLayout_2, RemoteListener.this.constraintLayout_3, RemoteListener.this.sensor, RemoteListener.this.tv_middle, RemoteListener.this.tv_bottom);
            }
        });
    }

    private int select_item = 0;

    /**
     * select_item is 0-based. With select_item 2, REMOTE_NAME gets remoteNameArray[2] and
     * REMOTE_NUMBER gets 3.
     */
    private void gotToSubMenu(int select_item) {
        handler.removeCallbacksAndMessages(null);
        sdpm.put(SharedPreferencesManager.Key.REMOTE_NAME, remoteNameArray[select_item]);
        sdpm.put(SharedPreferencesManager.Key.REMOTE_NUMBER, select_item + 1);
        new RemoteSubListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back, text_nameDevice_middle
                , constraintLayout_2, constraintLayout_3, sensor, tv_middle, tv_bottom);
    }

    /**
     * Labels are made visible and the menu is reset to 5 items starting at 0 before the adapter is
     * attached.
     */
    private void setAdapterImage(List<ImageData> imageData) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageData);
        simpleImageAdapter.setVisibleLabel(true);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setCountItem(5);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

    /**
     * A remote with number 3 named "Gate" lands in slot 2. If the query returns null, every slot
     * stays null. Otherwise the first eight slots that are null, empty or "null" become a single
     * space, and slots 8 to 19 keep whatever the query left.
     */
    private void getRemoteName() {
        List<Remote> remoteFetch = DataBase.remoteDao.fetchRemoteList(sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE));
        if (remoteFetch != null) {
            for (int i = 0; i < remoteFetch.size(); i++) {
                remoteNameArray[remoteFetch.get(i).remoteNumber - 1] = remoteFetch.get(i).nameRemote;
            }

            // replace missing names of the first eight remotes with a blank label
            for (int i = 0; i < 8; i++) {
                if (i < 8) {
                    if (remoteNameArray[i] == null || remoteNameArray[i].equals("") || remoteNameArray[i].equals("null")) {
                        remoteNameArray[i] = " ";
                    }

                }
            }
        }
    }
}
