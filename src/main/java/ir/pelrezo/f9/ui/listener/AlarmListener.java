/*
 * Drives the alarm section page of a circular cursor menu. The constructor switches the visible
 * layout and runs a start and stop scroll animation on timers; only after the stop delay does init
 * build state and runMenu fill the menu. runMenu loads section names into a six-slot array through
 * getSectionList, hands labels and images to ManageMenuRotation, and installs the selection and
 * click listeners. A click maps the item's label to a section number and stores it with the
 * section name in shared preferences. It then opens AlarmSelectListener when the active user type
 * allows that section, while the back image hands control to MainListener.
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
import ir.pelrezo.f9.db.table.sections.Sections;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Dialog;
import ir.pelrezo.f9.utility.Page;

import java.util.List;
import java.util.Random;

public class AlarmListener {

    private final String TAG = getClass().getName();

    private CursorMenuLayout mTestCircleMenuTop;
    private ImageView imageView;
    private Activity activity;
    private TextView text_top;
    private TextView text_nameDevice_middle;
    private TextView text_bottom;
    private String local;
    private ImageView img_back;
    private MenuImageItem menuImageItem;
    private ManageMenuRotation menuRotation;
    private SimpleImageAdapter simpleImageAdapter;
    private Handler handler;
    private ScrollChange menuChangeItem;
    /**
     * Middle labels indexed by the adapter's des value, filled by getSectionList; after filling,
     * empty slots hold a single space.
     */
    private String[] sectionsNameArray = new String[6];
    /**
     * Minimum stored device version code at which section names are read from the database.
     */
    private final int versionCode = 4816;
    /**
     * Stored device version code, 0 when unset, which keeps getSectionList on the blank-fill
     * branch.
     */
    private int verCode = 0;
    /**
     * Active user type: 0 may open any section, any other value only the section whose label
     * number equals it.
     */
    private int usertype;
    private int codeRequest;
    /**
     * True while a click still needs handling; cleared once the clicked item matched the selected
     * one, and decides whether the delayed retry runs.
     */
    private boolean click = true;
    /**
     * des of the item the menu last reported as selected; a click acts only when the clicked
     * item's des equals it.
     */
    private int select_item = 0;
    /**
     * Position last passed to the selection listener, used to skip repeated reports and to give
     * ScrollChange the previous position.
     */
    private int last_position = 0;
    private SharedPreferencesManager sdpm;
    /**
     * des of the clicked item, used as an index into sectionsNameArray, so it must be 0 to 5.
     */
    private int mDes = 0;
    /**
     * Section number parsed from the clicked caption, 0 to 4; keeps its previous value when no
     * label word matches.
     */
    private int lable = 0;
    private String caption = "";
    private ConstraintLayout constraintLayout_2;
    private ConstraintLayout constraintLayout_3;
    private ImageView sensor;
    private TextView tv_middle;
    private TextView tv_bottom;
    private int idDevice = 0;


    public AlarmListener(CursorMenuLayout test_circle_menu_top,ImageView imageView,Activity activity,TextView text_top,TextView text_bottom,ImageView img_back,TextView text_nameDevice_middle
            ,ConstraintLayout constraintLayout,ConstraintLayout constraintLayout3,ImageView sensor,TextView textView,TextView textView1){
        this.mTestCircleMenuTop = test_circle_menu_top;
        this.imageView = imageView;
        this.activity = activity;
        this.text_top = text_top;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.text_bottom = text_bottom;
        this.img_back = img_back;
        this.constraintLayout_2 = constraintLayout;
        this.constraintLayout_3 = constraintLayout3;
        this.sensor = sensor;
        this.tv_middle = textView;
        this.tv_bottom = textView1;
        // The page uses layout 3 with the sensor image and middle text, and keeps layout 2 hidden.
        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);

        tv_middle.setText(this.activity.getResources().getString(R.string.menu_item_alarm_page_middel));
        sensor.setImageResource(R.drawable.sections_middle);

        sdpm = SharedPreferencesManager.getInstance(this.activity);
        // Language is read once here for the access-denied messages; init reads it again for the
        // marquee setting.
        local = sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);

        // init and runMenu run only after the stop delay. Until then, handler, menuRotation and
        // simpleImageAdapter are still null, and the back button's click is ignored.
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
            public void onClick(View v) {
                // Before the stop delay fires there is no adapter to hand over, so the tap does
                // nothing.
                if (simpleImageAdapter == null) {
                    return;
                }
                // MainListener takes over the same menu and views, using the adapter built in
                // setAdapterImage.
                new MainListener(mTestCircleMenuTop,activity,simpleImageAdapter,imageView,text_top,text_bottom,img_back,text_nameDevice_middle
                        ,constraintLayout_2,constraintLayout_3,sensor,tv_middle,tv_bottom);
            }
        });
    }


    private void init(){

        img_back.setImageResource(R.drawable.exit_back);
        Page.setPageNameClass(Page.PageNameClass.AlarmListener);
        img_back.setVisibility(View.VISIBLE);

        sdpm = SharedPreferencesManager.getInstance(activity);
        // Only English and Chinese get a scrolling single-line middle text; other languages keep
        // its existing layout.
        if(sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")){

            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            // A repeat limit of -1 scrolls without end, and setSelected(true) is what starts the
            // marquee.
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);

        }

        // Handler on the main looper; runOnUiThread posts through it, so init must run before
        // runMenu.
        handler = new Handler(activity.getMainLooper());
        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
        // 99 when no user type is stored, which matches no label 0 to 4, so such a user can open
        // no section.
        usertype = sdpm.getInt(SharedPreferencesManager.Key.ACTIVE_USER_TYPE , 99);
        tv_bottom.setText("");

        // Clears the stored section name so it only holds a value after a click on this page.
        sdpm.put(SharedPreferencesManager.Key.SECTIONS_NAME,"");
        idDevice = sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE);
        verCode = sdpm.getInt(SharedPreferencesManager.Key.DEVICE_VERSION_CODE , 0);
    }

    /**
     * Builds a fresh adapter over the given images with labels visible and replaces the menu's
     * child views; the menu shows five items.
     */
    private void setAdapterImage(List<ImageData> imageData) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageData);
        simpleImageAdapter.setVisibleLabel(true);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setCountItem(5);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }



    /**
     * Needs init to have run first, since menuRotation, menuImageItem and handler are created
     * there. Section names are loaded before they become middle labels, and the adapter is built
     * before menuRotation receives it, so rotation updates act on the adapter actually shown.
     */
    public void runMenu(){

        getSectionList();

        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_alarm_page_label));
        menuRotation.setMiddle_label(sectionsNameArray);
        menuRotation.setMenuImageItemDark(menuImageItem.getSectionsImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getSectionsImageItemLight());
        setAdapterImage(menuRotation.getImageDark());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);

        // Ties the rotation manager to the menu layout; the selection listener uses it to rotate
        // the five visible items.
        menuChangeItem = new ScrollChange(menuRotation, mTestCircleMenuTop);
        // Starts with item 0 highlighted, matching last_position and select_item both starting at
        // 0.
        menuRotation.changeSelectImageItem(0);



        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
                    @Override
                    public void onItemSelected(CursorMenuLayout parent, View view, int pos) {
                        // A repeat of the same position is ignored; otherwise the highlight moves,
                        // select_item becomes that item's des, and the menu rotates from
                        // last_position to pos.
                        if (last_position != pos){
                            menuRotation.changeSelectImageItem(pos);
                            select_item = simpleImageAdapter.getDesBackground(pos);
                            menuChangeItem.setMenuRotationFiveItem(pos,last_position);
                            last_position = pos;
                        }
                    }
                });

                mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
                    @Override
                    public void onItemClick(View view, final int pos) {
                        click = true;
                        // A new request code from 0 to 99999 is drawn on each click and passed to
                        // any dialog shown.
                        codeRequest = new Random().nextInt(100000);

                        if (click){

                            // The item's label text picks the section number by substring match
                            // against localized words, checked in this order; a caption containing
                            // the word for three gives 3, and one matching none leaves lable
                            // unchanged.
                            caption = simpleImageAdapter.getLabelBackground(pos);

                            if (caption.contains(activity.getResources().getString(R.string.all))) {
                                lable = 0;
                            } else if (caption.contains(activity.getResources().getString(R.string.one))) {
                                lable = 1;
                            } else if (caption.contains(activity.getResources().getString(R.string.two))) {
                                lable = 2;
                            } else if (caption.contains(activity.getResources().getString(R.string.three))){
                                lable = 3;
                            } else if (caption.contains(activity.getResources().getString(R.string.four))){
                                lable = 4;
                            }


                            // des serves as both the selection key compared with select_item and
                            // the index into sectionsNameArray.
                            mDes = simpleImageAdapter.getDesBackground(pos);

                            // The clicked item's section name, possibly a single space, is saved
                            // for the next page.
                            if(mDes > 2){
                                sdpm.put(SharedPreferencesManager.Key.SECTIONS_NAME,sectionsNameArray[mDes]);
                            }else {
                                sdpm.put(SharedPreferencesManager.Key.SECTIONS_NAME,sectionsNameArray[mDes]);
                            }

                            // Only a click on the item already under the cursor opens a section;
                            // clearing click prevents the delayed retry below.
                            if (mDes == select_item){
                                click = false;

                                // User type 0 has access to every section.
                                if (usertype == 0){
                                    sdpm.put(SharedPreferencesManager.Key.ALARM_NUMBER , lable);

                                    new AlarmSelectListener(mTestCircleMenuTop,imageView,activity,text_top,text_bottom,img_back,text_nameDevice_middle,String.valueOf(lable),constraintLayout_2,constraintLayout_3,sensor,tv_middle,tv_bottom);

                                }
                                else{
                                    // Other user types open only their own section: with usertype
                                    // 2, a caption for two opens it and a caption for three shows
                                    // the denial message.
                                    if (usertype == lable){
                                        sdpm.put(SharedPreferencesManager.Key.ALARM_NUMBER , lable);
                                        new AlarmSelectListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back,text_nameDevice_middle,String.valueOf(lable),constraintLayout_2,constraintLayout_3,sensor,tv_middle,tv_bottom);

                                    } else {

                                        // The denial message names the permitted section in the
                                        // stored language; any other language shows nothing.
                                        if(local.equals("fa")){
                                            Dialog.show(activity,"شما فقط به بخش "+usertype+" دسترسی دارید .",3,codeRequest);
                                        }else if(local.equals("ar")){
                                            Dialog.show(activity,"لديك حق الوصول إلى القسم"+usertype+"فقط.",3,codeRequest);
                                        }else if(local.equals("en")){
                                            Dialog.show(activity,"You only have access to Section"+usertype,3,codeRequest);
                                        }else if(local.equals("zh")){
                                            Dialog.show(activity,"您只能访问部分"+usertype,3,codeRequest);
                                        }
                                    }
                                }
                            }
                        }

                        // Item not yet under the cursor: retry after the rotation settles
                        if (click){
                            click = false;
                            // After Constant.DELAY the caption and des at pos are read again,
                            // since the rotation may have brought the item under the cursor by
                            // then.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    caption = simpleImageAdapter.getLabelBackground(pos);

                                    if (caption.contains(activity.getResources().getString(R.string.all))) {
                                        lable = 0;
                                    }else if (caption.contains(activity.getResources().getString(R.string.one))) {
                                        lable = 1;
                                    } else if (caption.contains(activity.getResources().getString(R.string.two))) {
                                        lable = 2;
                                    } else if (caption.contains(activity.getResources().getString(R.string.three))){
                                        lable = 3;
                                    } else if (caption.contains(activity.getResources().getString(R.string.four))){
                                        lable = 4;
                                    }


                                    mDes = simpleImageAdapter.getDesBackground(pos);

                                    // If it is still not the selected item, nothing happens and
                                    // the click is dropped.
                                    if (mDes == select_item){
                                        click = false;

                                        if (usertype == 0){
                                            sdpm.put(SharedPreferencesManager.Key.ALARM_NUMBER , lable);
                                            new AlarmSelectListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back,text_nameDevice_middle,String.valueOf(lable),constraintLayout_2,constraintLayout_3,sensor,tv_middle,tv_bottom);

                                        }
                                        else{
                                            if (usertype == lable){
                                                sdpm.put(SharedPreferencesManager.Key.ALARM_NUMBER , lable);
                                                new AlarmSelectListener(mTestCircleMenuTop, imageView, activity, text_top, text_bottom, img_back,text_nameDevice_middle,String.valueOf(lable),constraintLayout_2,constraintLayout_3,sensor,tv_middle,tv_bottom);
                                            } else {

                                                if(local.equals("fa")){
                                                    Dialog.show(activity,"شما فقط به بخش "+usertype+" دسترسی دارید .",3,codeRequest);
                                                }else if(local.equals("ar")){
                                                    Dialog.show(activity,"لديك حق الوصول إلى القسم"+usertype+"فقط.",3,codeRequest);
                                                }else if(local.equals("en")){
                                                    Dialog.show(activity,"You only have access to Section"+usertype,3,codeRequest);
                                                }else if(local.equals("zh")){
                                                    Dialog.show(activity,"您只能访问部分"+usertype,3,codeRequest);
                                                }
                                            }
                                        }
                                    }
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

    /**
     * Posts to the handler from init, so the task runs on the main thread after the current
     * message; handler must be set first.
     */
    private void runOnUiThread(Runnable child) {
        handler.post(child);
    }

    private void getSectionList(){

        // Names come from the database only when the stored device version code reaches
        // versionCode; otherwise the slots are only blanked.
        if (verCode >= versionCode){
        // Record for section 2, used below to fill slot 3.
        Sections sections = DataBase.sectionsDao.fetchSections(2);
        // Sections for the stored device id; when this list is null, the blank-fill loop below is
        // skipped too and the slots stay null.
        List<Sections> sectionsList = DataBase.sectionsDao.fetchSectionsList(sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE));

        if (sectionsList != null) {
            for (int i = 0; i < sectionsList.size(); i++) {
                // Section numbers above 2 shift by one; slot 3 holds section 2's stored name
                if (sectionsList.get(i).sectionsNumber > 2){
                    // Sections 0 to 2 use their own index and 3 and 4 go to 4 and 5, so the six
                    // slots cover numbers 0 to 4; for example, section 4 lands in slot 5.
                    sectionsNameArray[sectionsList.get(i).sectionsNumber + 1] = sectionsList.get(i).nameSections;
                } else {
                    sectionsNameArray[sectionsList.get(i).sectionsNumber] = sectionsList.get(i).nameSections;
                }

                // Slot 3 is set on each pass while the section 2 record has a positive number, so
                // with an empty list it stays blank.
                if (sections != null && sections.sectionsNumber > 0){
                    sectionsNameArray[3] = sections.nameSections;
                }

            }
            // Replaces null, empty or the text "null" with a single space, so every label has
            // content.
            for (int i = 0; i < 6; i++) {
                if (i < 8) {
                    String des = sectionsNameArray[i];
                    if (des == null || des.equals("") || sectionsNameArray[i].equals("null"))
                        sectionsNameArray[i] = " ";
                }
            }
        }
        }else {
            // Without database names, every slot that is null, empty or "null" becomes a single
            // space.
            for (int i = 0; i < 6; i++) {
                if (i < 8) {
                    String des = sectionsNameArray[i];
                    if (des == null || des.equals("") || sectionsNameArray[i].equals("null"))
                        sectionsNameArray[i] = " ";
                }
            }
        }


    }



}
