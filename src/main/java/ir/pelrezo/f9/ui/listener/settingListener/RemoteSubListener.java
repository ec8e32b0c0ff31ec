/*
 * Runs the settings sub-page for one remote on the circular cursor menu. The constructor swaps the
 * visible layouts and runs a scroll animation on two delayed handlers; only after the second delay
 * do init and runMenu fill in the stored remote number and name and build a three-slot image menu.
 * Clicking menu position 0 opens a rename dialog and position 5 opens a clear dialog, each after
 * the remote number is written to shared preferences. Two local broadcast receivers update the
 * bottom text when those dialogs submit. The back button unregisters the receivers and hands the
 * same views to a RemoteListener.
 */
package ir.pelrezo.f9.ui.listener.settingListener;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.circlemenu.CursorMenuLayout;
import ir.pelrezo.f9.circlemenu.ManageMenuRotation;
import ir.pelrezo.f9.circlemenu.MenuImageItem;
import ir.pelrezo.f9.circlemenu.adapter.SimpleImageAdapter;
import ir.pelrezo.f9.circlemenu.data.ImageData;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.dialog.DialogChangeRemoteName;
import ir.pelrezo.f9.ui.dialog.DialogClearRemote;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class RemoteSubListener {
    /**
     * Instance whose two receivers were last registered, shared across all instances so that
     * building a new page can unregister the previous page's receivers before registering its own.
     */
    private static RemoteSubListener registeredListener;

    private  final String TAG = getClass().getName();

    private  final CursorMenuLayout mTestCircleMenuTop;
    private  final ImageView imageView;
    private  final Activity activity;
    private  final ImageView img_back;
    private  final TextView text_nameDevice_middle;
    private  final TextView text_top;
    private  final TextView text_bottom;
    private  final ConstraintLayout constraintLayout_2;
    private  final ConstraintLayout constraintLayout_3;



    private SharedPreferencesManager sdpm;
    private MenuImageItem menuImageItem;
    private ManageMenuRotation menuRotation;
    private SimpleImageAdapter simpleImageAdapter;

    private  final ImageView sensor;
    private  final TextView tv_middle;
    private  final TextView tv_bottom;
    /**
     * Cleared by the back button; the delayed stop runnable and onItemSelected check it, so a page
     * left before the animation ends never initialises or touches the menu afterwards.
     */
    private  boolean back=true;
    /**
     * Remote number read from preferences in init, 0 when nothing is stored; also what both
     * dialogs receive.
     */
    private  int item=0;
    private  String remoteName="";

    public RemoteSubListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity,
                          TextView text_top, TextView text_bottom, ImageView img_back,
                          TextView text_nameDevice_middle, ConstraintLayout constraintLayout_2,
                          ConstraintLayout constraintLayout_3, ImageView sensor,
                          TextView tv_middle, TextView tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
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

        // The start runnable fires after DELAY_START_SCROLL_ANIMATION and the stop runnable after
        // DELAY_STOP_SCROLL_ANIMATION; sdpm, menuImageItem and menuRotation stay null until the
        // second one runs init.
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
                if (back) {
                    init();
                    runMenu();
                }
            }
        }, Constant.DELAY_STOP_SCROLL_ANIMATION);

        // Click on the centre image is consumed with no action on this page.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back=false;
                // Both receivers must be removed before the page is replaced, otherwise later
                // dialog broadcasts would still write into tv_bottom, which the next page reuses.
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiverSubmitRemoteName);
                LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiverSubmitClearRemoteName);
                new RemoteListener(mTestCircleMenuTop, imageView, activity,
                        text_top, text_bottom, img_back, text_nameDevice_middle,
                        constraintLayout_2, constraintLayout_3,sensor, tv_middle, tv_bottom);
            }
        });

        // Without this, LocalBroadcastManager would keep delivering to the older instance as well,
        // and each broadcast would be handled once per page opened.
        if (registeredListener != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registeredListener.broadcastReceiverSubmitRemoteName);
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(registeredListener.broadcastReceiverSubmitClearRemoteName);
        }
        registeredListener = this;
        LocalBroadcastManager.getInstance(activity).registerReceiver(broadcastReceiverSubmitRemoteName,
                new IntentFilter("RECIVER_SUBMIT_CHANGE_REMOTE_NAME"));

        LocalBroadcastManager.getInstance(activity).registerReceiver(broadcastReceiverSubmitClearRemoteName,
                new IntentFilter("RECIVER_SUBMIT_CLEAR_REMOTE_NAME"));
    }

    private void init(){
        Page.setPageNameClass(Page.PageNameClass.RemoteSubListener);

        sensor.setImageResource(R.drawable.remote_remote_light);
        sdpm = SharedPreferencesManager.getInstance(activity);

        // Marquee scrolling on the middle text applies only for "en" or "zh"; any other language
        // keeps the view's existing settings.
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")){
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }

        remoteName=sdpm.getString(SharedPreferencesManager.Key.REMOTE_NAME,"");
        item = sdpm.getInt(SharedPreferencesManager.Key.REMOTE_NUMBER,0);
        // Middle text is a fixed prefix plus the stored number, e.g. REMOTE_NUMBER 3 gives the
        // prefix followed by " 3"; the bottom text shows the stored name, empty by default.
        tv_middle.setText("ریموت "+ item);
        tv_bottom.setText(remoteName);

        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
    }

    private void runMenu() {
        sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);
        // The same string array supplies both the outer and the middle labels.
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_change_zone_wire_sub_name_page_label));
        menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_change_zone_wire_sub_name_page_label));
        menuRotation.setMenuImageItemDark(menuImageItem.getRemoteSubImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getRemoteSubImageItemLight());
        // The list returned by setMenuTwoItem builds the adapter, which must then be handed back
        // to menuRotation so its selection changes can update the adapter's images.
        setAdapterImage(menuRotation.setMenuTwoItem());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);
        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
            @Override
            public void onItemSelected(CursorMenuLayout parent, View view, int position) {
                try {
                    if (back){
                        // Whatever position is selected, index 0 is highlighted, and any exception
                        // from the update is discarded.
                        menuRotation.changeSelectImageItem(0);
                    }
                }catch (Exception e){
                }
            }
        });
        mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
            @Override
            public void onLoad() {
            }

            @Override
            public void onItemClick(View view, int pos) {
                if (pos == 0)//نام گذاری
                    dialogChangeRemote(item);
                else if (pos == 5)
                    dialogDeleteRemote();
            }
        });
    }

    private void setAdapterImage(List<ImageData> list) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, list);
        // Old item views are removed before the new adapter is set; the menu is told to start at 0
        // and show three items.
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setCountItem(3);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

    private void dialogChangeRemote(int item_number) {
        // The number is stored under REMOTE_NUMBER before the dialog opens; it is the same value
        // init read, so the stored entry is rewritten unchanged.
        SharedPreferencesManager.getInstance(activity).put(SharedPreferencesManager.Key.REMOTE_NUMBER,item_number);
        DialogChangeRemoteName dialog = new DialogChangeRemoteName(activity, activity);
        // A transparent window background leaves only the dialog's own layout visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    private void dialogDeleteRemote() {
        // Same sequence as the rename dialog, but uses the item field directly.
        SharedPreferencesManager.getInstance(activity).put(SharedPreferencesManager.Key.REMOTE_NUMBER,item);
        DialogClearRemote dialog = new DialogClearRemote(activity, activity);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Shows the "RemoteName" extra in the bottom text; when the extra is absent getStringExtra
     * returns null, and TextView shows that as empty text.
     */
    private  final BroadcastReceiver broadcastReceiverSubmitRemoteName = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String name = intent.getStringExtra("RemoteName");
            tv_bottom.setText(name);
        }
    };
    /**
     * Clears the bottom text; the intent's contents are ignored.
     */
    private  final BroadcastReceiver broadcastReceiverSubmitClearRemoteName = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tv_bottom.setText("");
        }
    };
}
