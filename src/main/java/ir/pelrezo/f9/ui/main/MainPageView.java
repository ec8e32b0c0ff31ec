/*
 * Builds and drives the app's main screen as a FrameLayout that inflates the main layout, binds
 * its widgets and hands them to one of several listener objects, each of which sets up one menu
 * layer. The constructor registers broadcast receivers, sets up the widgets and queues a delayed
 * fade-in of the circle menu. Setting the presenter then starts the news check and the update
 * check, and the presenter reports back through ongetNews. ClickBack reads the shared current page
 * name, and onResume reads the stored device count, to decide which listener to rebuild. The
 * receivers update the news badge and the centre device icon, and a flag set by them gates device
 * clicks.
 */
package ir.pelrezo.f9.ui.main;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.circlemenu.CursorMenuLayout;
import ir.pelrezo.f9.circlemenu.adapter.SimpleImageAdapter;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.micro.WriteFormatActivity;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.dialog.DialogCloseApp;
import ir.pelrezo.f9.ui.listener.AlarmListener;
import ir.pelrezo.f9.ui.listener.ControlListener;
import ir.pelrezo.f9.ui.listener.DevicesListener;
import ir.pelrezo.f9.ui.listener.InstallerListener;
import ir.pelrezo.f9.ui.listener.MainListener;
import ir.pelrezo.f9.ui.listener.SettingListener;
import ir.pelrezo.f9.ui.listener.SmartListener;
import ir.pelrezo.f9.ui.listener.settingListener.OutputListener;
import ir.pelrezo.f9.ui.listener.settingListener.PhoneBookListener;
import ir.pelrezo.f9.ui.listener.settingListener.RemoteListener;
import ir.pelrezo.f9.ui.listener.settingListener.SectionsListener;
import ir.pelrezo.f9.ui.listener.settingListener.SmartKeyListener;
import ir.pelrezo.f9.ui.listener.settingListener.ZoneWireLessListener;
import ir.pelrezo.f9.ui.listener.settingListener.ZoneWireListener;
import ir.pelrezo.f9.ui.newsList.NewsListActivity;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.General;
import ir.pelrezo.f9.utility.Page;
import ir.pelrezo.f9.utility.StatusBarConfig;
import ir.pelrezo.f9.utility.ToastCompact;

import java.util.Random;

import javax.annotation.Nonnull;

/**
 * Implements the model callback so that news results come back here through ongetNews. Each menu
 * layer is built by constructing a listener over the same set of bound widgets.
 */
public class MainPageView extends FrameLayout implements MainPageModel.OnMainPageModelListener {
    /**
     * Assigned by setMainPagePresenter. RunApiNews and runApiNewUpdate dereference it, so it must
     * be set before they run.
     */
    private MainPagePresenter mainPagePresenter;


    /**
     * Holds the MainListener built by initData. Later layer changes build new listener instances
     * and do not replace this field.
     */
    private MainListener mainListener;
    private final String TAG = getClass().getName();

    @BindView(R.id.test_circle_menu_top)
    CursorMenuLayout mTestCircleMenuTop;
    @BindView(R.id.im_sensor)
    ImageView image_middel_menu;
    @BindView(R.id.img_background_item_menu_red)
    ImageView img_background_red;
    @BindView(R.id.img_background_item_menu_red1)
    ImageView img_background_red1;
    @BindView(R.id.img_main_back)
    ImageView imageView_back;
    @BindView(R.id.img_main_message)
    ImageView imageView_message;
    @BindView(R.id.img_main_on_top)
    ImageView imageView_on_top;
    @BindView(R.id.tv_main_message)
    TextView textView_message;
    @BindView(R.id.tv_activitymain_label_one_top)
    TextView textView_top;
    @BindView(R.id.tv_activitymain_label_one_bottom)
    TextView textView_bottom;
    @BindView(R.id.constraintLayout2)
    ConstraintLayout constraintLayout_2;
    @BindView(R.id.constraintLayout3)
    ConstraintLayout constraintLayout_3;
    @BindView(R.id.tv_activitymain_label_name_device_middle)
    TextView textView_name_device_middle;
    @BindView(R.id.percentlayout)
    PercentRelativeLayout percentlayout;
    @BindView(R.id.percentlayout1)
    PercentRelativeLayout percentlayout1;
    private ConstraintLayout.LayoutParams params;
    @BindView(R.id.im_sensor1)
    ImageView img_sensor1;
    @BindView(R.id.tv_activitymain_label_name_device_middle1)
    TextView textView_middle1;
    @BindView(R.id.tv_activitymain_label_one_bottom1)
    TextView textView_bottom1;


    /**
     * Gates the click on the red centre background. The two device-image receivers turn it off and
     * on, so a device click only builds the devices layer while it is true.
     */
    private boolean FLAG_CLICK_DEVICE = true;
    /**
     * Random id passed to ToastCompact with the empty-news message, produced in the range 0 to
     * 99999.
     */
    private int codeRequest;
    private SimpleImageAdapter simpleImageAdapter;
    Activity activity;
    private SharedPreferencesManager sdpm;
    /**
     * Base delay in milliseconds. initView posts the fade-in at interval + 500, which is 1500 ms.
     */
    final int interval = 1000;
    View view;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that built
     * the view. It is used only to schedule the fade-in.
     */
    Handler handler = new Handler();
    /**
     * Always 0, passed to General.setSizeMiddleBackground for both red backgrounds.
     */
    private final int menuItemWidth = 0;

    /**
     * Order matters here. The layout is inflated into this view and bound before any widget is
     * touched. The receivers are final fields, initialised before this body runs, so they are
     * non-null when registered. onCreate runs last and relies on the bound widgets.
     */
    public MainPageView(@Nonnull Activity context) {
        super(context);
        activity = context;
        // Colours the activity's status bar before the layout is inflated.
        new StatusBarConfig(this.activity).setColorStatusBar(R.color.background_edittex_dark);

        view = inflate(activity, R.layout.activity_main, this);
        ButterKnife.bind(view);
        // The circle menu starts fully transparent. The runnable posted by initView later raises
        // it to opaque.
        mTestCircleMenuTop.setAlpha(0);
        setAlfa(this);

        // Device-icon receivers registered here are paired with unregisterReceiver calls in
        // onDetachedFromWindow.
        LocalBroadcastManager.getInstance(activity).registerReceiver(setImageDeviceBroadcastReceiver
                , new IntentFilter("SET_IMAGE_DEVICE_LIGHT"));

        LocalBroadcastManager.getInstance(activity).registerReceiver(setImageDeviceBaseBroadcastReceiver
                , new IntentFilter("SET_IMAGE_DEVICE_BASE_LIGHT"));

        onCreate();
    }

    // Fades the circle menu in over one second
    private final Runnable runnable = new Runnable() {
        public void run() {
            ValueAnimator anim = ValueAnimator.ofInt(0, 10);

            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int animatedValue = (int) valueAnimator.getAnimatedValue();
                    float zero = animatedValue / 10.0f;
                    mTestCircleMenuTop.setAlpha(zero);
                }
            });
            anim.setDuration(1000);

            anim.start();
        }

    };


    /**
     * Stores the circle menu's view id in shared preferences under MCIRCEL. It then lays out the
     * widgets, registers the READ_NEWS receiver and attaches the click handlers for the message,
     * back and red background views.
     */
    private void onCreate() {

        sdpm = SharedPreferencesManager.getInstance(activity);
        sdpm.put(SharedPreferencesManager.Key.MCIRCEL, R.id.test_circle_menu_top);

        initView();
        General.setMarginLeft(activity, textView_top, textView_bottom, textView_name_device_middle, textView_middle1);
        General.setSizeMiddleBackground(activity, img_background_red, menuItemWidth);
        General.setSizeMiddleBackground(activity, img_background_red1, menuItemWidth);
        // Third receiver; onDetachedFromWindow unregisters it together with the two from the
        // constructor.
        LocalBroadcastManager.getInstance(activity).registerReceiver(getReadNews,
                new IntentFilter("READ_NEWS"));
        imageView_message.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                codeRequest = new Random().nextInt(100000);
                // With zero stored news the user gets a toast instead of an empty news list. Any
                // positive count opens NewsListActivity.
                if (DataBase.newsDAO.countNews() == 0) {
                    ToastCompact.show(activity, activity.getResources().getString(R.string.message_list_empty), codeRequest);

                } else {
                    activity.startActivity(new Intent(activity, NewsListActivity.class));
                }
            }
        });
        imageView_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is passed for both constructor parameters. The window background is
                // made transparent before show() so only the dialog's own layout is drawn.
                DialogCloseApp dialogCloseApp = new DialogCloseApp(activity, activity);
                dialogCloseApp.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialogCloseApp.show();


            }
        });
        img_background_red.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only while FLAG_CLICK_DEVICE is true. After SET_IMAGE_DEVICE_LIGHT arrives the
                // click does nothing until SET_IMAGE_DEVICE_BASE_LIGHT resets the flag.
                if (FLAG_CLICK_DEVICE) {
                    new DevicesListener(mTestCircleMenuTop, image_middel_menu, activity, textView_top, textView_bottom,
                            imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3,
                            img_sensor1, textView_middle1, textView_bottom1);
                }


            }
        });
        // Registers a handler with an empty body. setOnClickListener also marks the view
        // clickable, so taps on this background are consumed here.
        img_background_red1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }


    /**
     * Refreshes the news badge, builds the main listener, then starts the update check and the
     * news fetch through the presenter. runOnUiThread runs each block at once when already on the
     * UI thread, or posts it otherwise.
     */
    private void onStart() {

        initiNews();
        initData();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                runApiNewUpdate();
            }
        });
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RunApiNews();
            }
        });
    }

    /**
     * Assigning the presenter is what starts the page. onStart is called right after the field is
     * set, so both presenter calls see a non-null presenter.
     */
    public void setMainPagePresenter(MainPagePresenter mainPagePresenter) {
        this.mainPagePresenter = mainPagePresenter;

        onStart();
    }

    /**
     * Resets the top bar to its exit state and shows constraintLayout_2 while hiding
     * constraintLayout_3. It then applies fonts, sets the centre icon and adjusts the two percent
     * layouts. Last, it schedules the fade-in of the circle menu.
     */
    private void initView() {

        imageView_back.setImageResource(R.drawable.ic_exit);
        constraintLayout_2.setVisibility(View.VISIBLE);
        constraintLayout_3.setVisibility(View.GONE);
        imageView_back.setVisibility(View.VISIBLE);

        sdpm = SharedPreferencesManager.getInstance(activity);

        // The aleo font is the default. It is replaced by the IRANSans font only when the stored
        // default language is exactly "fa" or "ar".
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/aleo_regular.otf");
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("fa") ||
                sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("ar"))
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/IRANSansMobile_FaNum.ttf");
        textView_bottom1.setTypeface(typeface);
        textView_bottom.setTypeface(typeface);
        textView_message.setTypeface(typeface);
        textView_middle1.setTypeface(typeface);
        textView_name_device_middle.setTypeface(typeface);
        textView_top.setTypeface(typeface);


        image_middel_menu.setImageResource(R.drawable.device_light);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);


        percentlayout.setLayoutParams(params);


        // Shifts the second percent layout left by a tenth of the second red background's layout
        // width. For example, a width of 300 gives a left margin of -30. A negative width constant
        // such as MATCH_PARENT (-1) divides to 0 in integer arithmetic, which gives no shift.
        ConstraintLayout.LayoutParams params1 = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        params1.setMargins(-(img_background_red1.getLayoutParams().width / 10), 0, 0, 0);
        percentlayout1.setLayoutParams(params1);
        // The left margin of the first percent layout is set 700 ms later rather than here. At
        // that time General.getMarginLeft reads the circle menu's item width. The same params
        // object created above is changed and set again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                params.setMargins(General.getMarginLeft(activity, mTestCircleMenuTop.getItemWidth()), 0, 0, 0);
                percentlayout.setLayoutParams(params);
            }
        }, 700);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {


                // Posted to the field handler with a 1500 ms delay, so the circle menu stays
                // invisible for that long and then fades in over one second.
                handler.postDelayed(runnable, interval + 500);
            }
        });

    }

    private void setAlfa(View view) {

    }

    /**
     * Unregisters all three local receivers, matching the registrations made in the constructor
     * and in onCreate, once the view leaves its window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(setImageDeviceBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(setImageDeviceBaseBroadcastReceiver);
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(getReadNews);
    }

    /**
     * Builds the main menu layer over all bound widgets and keeps it in mainListener. The context
     * is cast to Activity, which holds because the constructor only accepts an Activity.
     */
    private void initData() {

        mainListener = new MainListener(mTestCircleMenuTop, (Activity) getContext(), simpleImageAdapter, image_middel_menu,
                textView_top, textView_bottom, imageView_back,
                textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);


    }


    /**
     * Handles back navigation in two stages. A "back" extra on the activity's intent names the
     * screen just left and is removed so it is handled only once. The shared page name then
     * selects which listener to rebuild, usually the parent of the current layer. Any exception is
     * printed and swallowed, so a failure here does not propagate to the caller.
     */
    public void ClickBack() {
        try {
            String filename = activity.getIntent().getStringExtra("back");
            if (filename != null) {
                activity.getIntent().removeExtra("back");
                // Returning from WriteFormatActivity relabels the middle text as installer setting
                // and rebuilds the installer layer. Returning from UsbDrivePickerActivity opens
                // WriteFormatActivity again.
                if (filename.equals("WriteFormatActivity")) {

                    textView_middle1.setText(activity.getResources().getString(R.string.installer_setting));
                    new InstallerListener(mTestCircleMenuTop, image_middel_menu, activity, textView_top, textView_bottom,
                            imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3,
                            img_sensor1, textView_middle1, textView_bottom1);
                } else if (filename.equals("UsbDrivePickerActivity")) {
                    Intent intent = new Intent(activity.getBaseContext(), WriteFormatActivity.class);
                    activity.startActivity(intent);

                }
            }

            // Devices whose stored type is exactly "G6" use a shorter mapping. In it,
            // AlarmSelectListener returns to the main layer and there are no zone, remote, section
            // or output sub-pages.
            if (sdpm.getString(SharedPreferencesManager.Key.ACTIVE_DEVICE_TYPE).compareTo("G6") == 0) {


                // Top-level layers map back to MainListener. A *Select page rebuilds its parent
                // listener, such as ControlSelectListener giving ControlListener.
                if (Page.getPageNameClass() == Page.PageNameClass.SettingListener.toString()) {

                    new MainListener(mTestCircleMenuTop, (Activity) getContext(), simpleImageAdapter, image_middel_menu,
                            textView_top, textView_bottom, imageView_back,
                            textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);

                }
                //لایه بند کنترل
                else if (Page.getPageNameClass() == Page.PageNameClass.ControlListener.toString()) {

                    new MainListener(mTestCircleMenuTop, (Activity) getContext(), simpleImageAdapter, image_middel_menu,
                            textView_top, textView_bottom, imageView_back,
                            textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                //لایه بند دستگاه
                else if (Page.getPageNameClass() == Page.PageNameClass.DevicesListener.toString()) {

                    new MainListener(mTestCircleMenuTop, (Activity) getContext(), simpleImageAdapter, image_middel_menu,
                            textView_top, textView_bottom, imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3,
                            img_sensor1, textView_middle1, textView_bottom1);
                } else if (Page.getPageNameClass() == Page.PageNameClass.AlarmSelectListener.toString()) {

                    new MainListener(mTestCircleMenuTop, (Activity) getContext(), simpleImageAdapter, image_middel_menu,
                            textView_top, textView_bottom, imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3,
                            img_sensor1, textView_middle1, textView_bottom1);
                } else if (Page.getPageNameClass() == Page.PageNameClass.ControlSelectListener.toString()) {

                    new ControlListener(mTestCircleMenuTop, image_middel_menu, activity, textView_top, textView_bottom,
                            imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3,
                            img_sensor1, textView_middle1, textView_bottom1);
                } else if (Page.getPageNameClass() == Page.PageNameClass.DeviceSelectListener.toString()) {

                    new DevicesListener(mTestCircleMenuTop, image_middel_menu, activity, textView_top, textView_bottom, imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.SmartSelectListener.toString()) {

                    new SmartListener(mTestCircleMenuTop, image_middel_menu, activity, textView_top, textView_bottom, imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }

                else if (Page.getPageNameClass() == Page.PageNameClass.SmartListener.toString()) {

                    new MainListener(mTestCircleMenuTop, (Activity) getContext(), simpleImageAdapter, image_middel_menu,
                            textView_top, textView_bottom, imageView_back,
                            textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }







                // This is a separate if, not an else-if of the chain above, so it is evaluated
                // even when that chain matched, and it calls getPageNameClass() again. Settings
                // sub-pages here map back to SettingListener, and PhoneBookSelectListener maps to
                // PhoneBookListener.
                if (Page.getPageNameClass() == Page.PageNameClass.ChangeDevicePasswordListener.toString()) {

                    new SettingListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }

                else if (Page.getPageNameClass() == Page.PageNameClass.DeviceChargeListener.toString()) {

                    new SettingListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.PhoneBookListener.toString()) {

                    new SettingListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.PhoneBookSelectListener.toString()) {

                    new PhoneBookListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.ChangeExcitationTextListener.toString()) {

                    new SettingListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }

            } else {

                // Non-G6 mapping. Unlike G6, AlarmListener returns to the main layer and
                // AlarmSelectListener rebuilds AlarmListener.
                if (Page.getPageNameClass() == Page.PageNameClass.SettingListener.toString()) {

                    new MainListener(mTestCircleMenuTop, (Activity) getContext(), simpleImageAdapter, image_middel_menu,
                            textView_top, textView_bottom, imageView_back,
                            textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);

                }
                //لایه بند هشدار
                else if (Page.getPageNameClass() == Page.PageNameClass.AlarmListener.toString()) {

                    new MainListener(mTestCircleMenuTop, (Activity) getContext(), simpleImageAdapter, image_middel_menu,
                            textView_top, textView_bottom, imageView_back,
                            textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                //لایه بند کنترل
                else if (Page.getPageNameClass() == Page.PageNameClass.ControlListener.toString()) {

                    new MainListener(mTestCircleMenuTop, (Activity) getContext(), simpleImageAdapter, image_middel_menu,
                            textView_top, textView_bottom, imageView_back,
                            textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                //لایه بند دستگاه
                else if (Page.getPageNameClass() == Page.PageNameClass.DevicesListener.toString()) {

                    new MainListener(mTestCircleMenuTop, (Activity) getContext(), simpleImageAdapter, image_middel_menu,
                            textView_top, textView_bottom, imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3,
                            img_sensor1, textView_middle1, textView_bottom1);
                } else if (Page.getPageNameClass() == Page.PageNameClass.AlarmSelectListener.toString()) {

                    new AlarmListener(mTestCircleMenuTop, image_middel_menu, activity, textView_top, textView_bottom,
                            imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3,
                            img_sensor1, textView_middle1, textView_bottom1);
                } else if (Page.getPageNameClass() == Page.PageNameClass.ControlSelectListener.toString()) {

                    new ControlListener(mTestCircleMenuTop, image_middel_menu, activity, textView_top, textView_bottom,
                            imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3,
                            img_sensor1, textView_middle1, textView_bottom1);
                } else if (Page.getPageNameClass() == Page.PageNameClass.DeviceSelectListener.toString()) {

                    new DevicesListener(mTestCircleMenuTop, image_middel_menu, activity, textView_top, textView_bottom, imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                // SmartSelectListener leaves the current layer unchanged here
                else if (Page.getPageNameClass() != Page.PageNameClass.SmartSelectListener.toString()) {

                    // Reached for every page name other than SmartSelectListener.
                    // SmartSelectUnderListener steps back to SmartListener, and SmartListener
                    // steps back to the main layer.
                    if (Page.getPageNameClass() == Page.PageNameClass.SmartSelectUnderListener.toString()) {

                        new SmartListener(mTestCircleMenuTop, image_middel_menu, activity, textView_top, textView_bottom, imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                    }

                    else if (Page.getPageNameClass() == Page.PageNameClass.SmartListener.toString()) {

                        new MainListener(mTestCircleMenuTop, (Activity) getContext(), simpleImageAdapter, image_middel_menu,
                                textView_top, textView_bottom, imageView_back,
                                textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                    }
                }



              // Second independent chain for settings pages, again reading the page name afresh. A
              // settings sub-page maps to SettingListener. A *Sub or *Select page maps to its own
              // section listener, for example ZoneWireSubListener giving ZoneWireListener and
              // RemoteSubListener giving RemoteListener.
              if (Page.getPageNameClass() == Page.PageNameClass.ChangeDevicePasswordListener.toString()) {

                  new SettingListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.ClearRemoteListener.toString()) {

                    new SettingListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.UpdateMicro.toString()) {

                    new SettingListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.ClearSensorListener.toString()) {

                    new SettingListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.ClearSmartKeyListener.toString()) {

                    new SettingListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.DeviceChargeListener.toString()) {

                    new SettingListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.KeySmartListener.toString()) {

                    new SettingListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.OutputListener.toString()) {

                    new SettingListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.PhoneBookListener.toString()) {

                    new SettingListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.SmartKeyListener.toString()) {

                    new SettingListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.PhoneBookSelectListener.toString()) {

                    new PhoneBookListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.RemoteListener.toString()) {

                    new SettingListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.RemoteSubListener.toString()) {

                    new RemoteListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.ZoneListener.toString()) {

                    new SettingListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.ZoneWireListener.toString()) {

                    new SettingListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.ZoneWireSubListener.toString()) {

                    new ZoneWireListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.ZoneWireLessListener.toString()) {

                    new SettingListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.ZoneWireLessSubListener.toString()) {

                    new ZoneWireLessListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.SectionsListener.toString()) {

                    new SettingListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.SectionsSubListener.toString()) {

                    new SectionsListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.OutputListener.toString()) {

                    new SettingListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.OutputSubListener.toString()) {

                    new OutputListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }
                else if (Page.getPageNameClass() == Page.PageNameClass.SmartKeySubListener.toString()) {

                    new SmartKeyListener(mTestCircleMenuTop, image_middel_menu, activity,textView_top, textView_bottom,imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
                }



            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Passes this view as the callback, so the presenter's result arrives through ongetNews.
     */
    private void RunApiNews() {


        mainPagePresenter.getNews(this);
    }

    /**
     * Only a true result refreshes the badge. A false result leaves the current badge state as it
     * is.
     */
    @Override
    public void ongetNews(boolean hasNews) {
        if (hasNews)
            initiNews();

    }


    private void runApiNewUpdate() {
        mainPagePresenter.checkUpdate();


    }

    /**
     * Sets the shared TASK_STOP flag on every resume. With stored devices the devices layer is
     * rebuilt only when it was the current page. With zero devices the main layer is rebuilt
     * whatever the page was.
     */
    public void onResume() {
        Constant.TASK_STOP = true;


        if (DataBase.deviceDao.fetchDeviceRawCount() > 0) {
            if (Page.getPageNameClass() == Page.PageNameClass.DevicesListener.toString()) {

                new DevicesListener(mTestCircleMenuTop, image_middel_menu, activity, textView_top,
                        textView_bottom, imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3, img_sensor1, textView_middle1, textView_bottom1);
            }
        } else {
            new MainListener(mTestCircleMenuTop, activity, simpleImageAdapter, image_middel_menu,
                    textView_top, textView_bottom, imageView_back, textView_name_device_middle, constraintLayout_2, constraintLayout_3,
                    img_sensor1, textView_middle1, textView_bottom1);
        }


    }


    /**
     * Reads the NEW_NEWS preference. True shows the "new message" label and the new-news icon.
     * False clears and hides the label and shows the plain news icon.
     */
    private void initiNews() {

        if (sdpm.getBoolean(SharedPreferencesManager.Key.NEW_NEWS)) {
            textView_message.setText(activity.getResources().getString(R.string.new_message));
            textView_message.setVisibility(View.VISIBLE);
            imageView_message.setImageResource(R.drawable.new_news);

        } else {
            textView_message.setText("");
            textView_message.setVisibility(View.GONE);
            imageView_message.setImageResource(R.drawable.news);

        }


    }

    /**
     * Refreshes the news badge whenever a READ_NEWS broadcast arrives, so the indicator follows
     * the stored flag.
     */
    private final BroadcastReceiver getReadNews = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            initiNews();

        }
    };
    /**
     * On SET_IMAGE_DEVICE_LIGHT the centre image switches to the devices icon and device clicks
     * are turned off.
     */
    private final BroadcastReceiver setImageDeviceBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            image_middel_menu.setImageResource(R.drawable.devices_light);
            FLAG_CLICK_DEVICE = false;

        }
    };
    /**
     * On SET_IMAGE_DEVICE_BASE_LIGHT the centre image and the device click are restored to the
     * state set in initView.
     */
    private final BroadcastReceiver setImageDeviceBaseBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            image_middel_menu.setImageResource(R.drawable.device_light);
            FLAG_CLICK_DEVICE = true;

        }
    };

    /**
     * Declares the same two calls this view makes on mainPagePresenter: fetching news with a view
     * to report back to, and checking for an update.
     */
    public interface MainActivityListener {

        void getNews(MainPageView mainPageView);

        void checkUpdate();
    }


}
