/*
 * Runs the sections settings page on the circular cursor menu. The constructor sets the middle
 * text and sensor image and runs a scroll animation on two delayed handlers; afterwards init
 * prepares preferences, a main-looper handler and the menu helpers. runMenu then loads section
 * names from the database into a six-slot array and builds a five-item image menu. Selecting an
 * item moves the highlight through ScrollChange, and clicking the item that is already selected
 * maps its caption to a section number, stores that number and the section's name in preferences,
 * and opens SectionsSubListener. The back button returns to SettingListener with the same views.
 */
package ir.pelrezo.f9.ui.listener.settingListener;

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
import ir.pelrezo.f9.ui.listener.SettingListener;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class SectionsListener {

    private  final String TAG = getClass().getName();

    private  final CursorMenuLayout mTestCircleMenuTop;
    private  final ImageView imageView;
    private  final Activity activity;
    private  final TextView text_top;
    private  final TextView text_nameDevice_middle;
    private  final TextView text_bottom;
    private  final ImageView img_back;
    private  final ConstraintLayout constraintLayout_2;
    private  final ConstraintLayout constraintLayout_3;
    private  final ImageView sensor;
    private  final TextView tv_middle;
    private  final TextView tv_bottom;

    /**
     * Six name slots indexed by section number, where numbers above 2 move up one slot: number 3
     * lands at index 4 and number 4 at index 5. Index 3 is filled separately from the single
     * section fetched in getSectionName.
     */
    private final String[] sectionsNameArray = new String[6];

    private SharedPreferencesManager sdpm;

    private MenuImageItem menuImageItem;
    private ManageMenuRotation menuRotation;
    private SimpleImageAdapter simpleImageAdapter;
    private ScrollChange menuChangeItem;
    private Handler handler;

    /**
     * Reset to true on every click and cleared once navigation happens or a delayed re-check is
     * scheduled.
     */
    private boolean click=true;
    /**
     * Background value of the currently selected position; a click navigates only when the clicked
     * item's value equals this one.
     */
    private int select_item=0;
    /**
     * Starts at 0 to match the initial changeSelectImageItem(0) in runMenu.
     */
    private int last_position=0;
    private int mDes=0;
    /**
     * Section number from the clicked caption; it is not reset between clicks, so a caption that
     * matches no string keeps the previous value.
     */
    private int lable=0;
    private String caption="";
    private int idDevice=0;

    public SectionsListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity,
                         TextView text_top, TextView text_bottom, ImageView img_back,
                         TextView text_nameDevice_middle, ConstraintLayout constraintLayout_2,
                         ConstraintLayout constraintLayout_3,ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.activity = activity;
        this.text_top = text_top;
        this.text_nameDevice_middle = text_nameDevice_middle;
        this.text_bottom = text_bottom;
        this.img_back = img_back;
        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;
        this.sensor = sensor;
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;

        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);
        tv_middle.setText(activity.getResources().getString(R.string.menu_item_alarm_page_middel));
        sensor.setImageResource(R.drawable.sections_middle);
        tv_bottom.setText("");

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTestCircleMenuTop.scrollAnimationStart(true);
            }
        }, Constant.DELAY_START_SCROLL_ANIMATION);
        // After the stop delay, init and runMenu run without checking whether the back button was
        // pressed in the meantime.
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
            public void onClick(View view) {
                new SettingListener(mTestCircleMenuTop, imageView, activity,
                        text_top, text_bottom, img_back, text_nameDevice_middle,
                        constraintLayout_2, constraintLayout_3,sensor, tv_middle, tv_bottom);
            }
        });
    }

    private void init() {
        img_back.setImageResource(R.drawable.exit_back);
        Page.setPageNameClass(Page.PageNameClass.SectionsListener);

        img_back.setVisibility(View.VISIBLE);
        sdpm = SharedPreferencesManager.getInstance(activity);
        if (sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("en") || sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE).equals("zh")) {
            tv_middle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_middle.setMarqueeRepeatLimit(-1);
            tv_middle.setSingleLine(true);
            tv_middle.setSelected(true);
        }
        // Handler on the main looper; runOnUiThread posts through it, so the menu listeners are
        // attached in a later main-thread message, not inside runMenu itself.
        handler = new Handler(activity.getMainLooper());
        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
    }

    private void setAdapterImage(List<ImageData> list_item) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, list_item);
        // Labels are shown here, and five items are visible instead of the three used on the
        // remote sub-page.
        simpleImageAdapter.setVisibleLabel(true);
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setCountItem(5);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }

    public void runMenu() {
        // idDevice has to be read before getSectionName, which fetches the single section with it.
        idDevice = sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE);
        getSectionName();
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_alarm_page_label));
        // Middle labels come from sectionsNameArray, which getSectionName has just filled.
        menuRotation.setMiddle_label(sectionsNameArray);
        menuRotation.setMenuImageItemDark(menuImageItem.getSectionsImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getSectionsImageItemLight());
        // The first adapter is built from the dark image set.
        setAdapterImage(menuRotation.getImageDark());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);
        menuChangeItem = new ScrollChange(menuRotation, mTestCircleMenuTop);
        menuRotation.changeSelectImageItem(0);//it use for show circle shape on middel of top layout for first time
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
                    @Override
                    public void onItemSelected(CursorMenuLayout parent, View view, int position) {
                        // Repeated selection of the same position is ignored. Otherwise the
                        // highlight moves, the selected background is recorded, and ScrollChange
                        // receives the new and the old position.
                        if (last_position != position) {
                            menuRotation.changeSelectImageItem(position);
                            select_item = simpleImageAdapter.getDesBackground(position);//position of image selected
                            menuChangeItem.setMenuRotationFiveItem(position, last_position);//last item position for compare to old position
                            last_position = position;
                        }
                    }
                });
                mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
                    @Override
                    public void onLoad() {
                    }

                    @Override
                    public void onItemClick(View view, int pos) {
                        // click is set true immediately before the check, so this first block runs
                        // on every click.
                        click = true;
                        if (click) {
                            caption = simpleImageAdapter.getLabelBackground(pos);
                            // The caption is tested in the order all, one, two, three, four and
                            // the first match wins, giving a section number from 0 to 4.
                            if (caption.contains(activity.getResources().getString(R.string.all)))
                                lable = 0;
                            else if (caption.contains(activity.getResources().getString(R.string.one)))
                                lable = 1;
                            else if (caption.contains(activity.getResources().getString(R.string.two)))
                                lable = 2;
                            else if (caption.contains(activity.getResources().getString(R.string.three)))
                                lable = 3;
                            else if (caption.contains(activity.getResources().getString(R.string.four)))
                                lable = 4;
                            mDes = simpleImageAdapter.getDesBackground(pos);//position of image clicked
                            // A click on an item other than the selected one does not navigate at
                            // once; the menu rotates toward it first.
                            if (mDes == select_item) {
                                click = false;
                                goToSubMenu(lable);
                            }
                        }
                        // When the first check did not navigate, the same check repeats after
                        // Constant.DELAY; by then onItemSelected may have updated select_item to
                        // match the clicked item.
                        if (click) {
                            click = false;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    caption = simpleImageAdapter.getLabelBackground(pos);
                                    if (caption.contains(activity.getResources().getString(R.string.all)))
                                        lable = 0;
                                    else if (caption.contains(activity.getResources().getString(R.string.one)))
                                        lable = 1;
                                    else if (caption.contains(activity.getResources().getString(R.string.two)))
                                        lable = 2;
                                    else if (caption.contains(activity.getResources().getString(R.string.three)))
                                        lable = 3;
                                    else if (caption.contains(activity.getResources().getString(R.string.four)))
                                        lable = 4;
                                    mDes = simpleImageAdapter.getDesBackground(pos);//position of image clicked
                                    if (mDes == select_item) {
                                        click = false;
                                        goToSubMenu(lable);

                                    }
                                }
                            }, Constant.DELAY);
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts r to the main-looper handler created in init; calling it before init has run fails
     * because the handler is still null.
     */
    private void runOnUiThread(Runnable r) {
        handler.post(r);
    }

    private void goToSubMenu(int item) {
        // Reads the name with the same slot shift as getSectionName: section 3 reads index 4 and
        // section 4 reads index 5. SECTIONS_NUMBER stores the unshifted number.
        if (item>2)
            sdpm.put(SharedPreferencesManager.Key.SECTIONS_NAME,sectionsNameArray[item+1]);
        else
            sdpm.put(SharedPreferencesManager.Key.SECTIONS_NAME,sectionsNameArray[item]);

        sdpm.put(SharedPreferencesManager.Key.SECTIONS_NUMBER,item);

        new SectionsSubListener(mTestCircleMenuTop, imageView, activity, text_top,
                text_bottom, img_back, text_nameDevice_middle, constraintLayout_2,
                constraintLayout_3, sensor, tv_middle, tv_bottom);
    }

    private void getSectionName() {
        // ID_DEVICE is read from preferences again for the list query, and the value is the one
        // already held in idDevice.
        Sections sections = DataBase.sectionsDao.fetchSections(idDevice, 2);
        List<Sections> sectionsList = DataBase.sectionsDao.fetchSectionsList(sdpm.getInt(SharedPreferencesManager.Key.ID_DEVICE));
        // When the list is null, the array keeps its earlier contents, and slots that were never
        // filled stay null when they reach setMiddle_label.
        if (sectionsList != null) {
            for (int i = 0; i < sectionsList.size(); i++) {
                if (sectionsList.get(i).sectionsNumber > 2)
                    sectionsNameArray[sectionsList.get(i).sectionsNumber + 1] = sectionsList.get(i).nameSections;
                else
                    sectionsNameArray[sectionsList.get(i).sectionsNumber] = sectionsList.get(i).nameSections;
                // Index 3 is overwritten on each pass of the loop by the separately fetched
                // section's name, but only when that section exists and its number is above 0.
                if(sections !=null&&sections.sectionsNumber>0)
                    sectionsNameArray[3] = sections.nameSections;
            }

            // Slots that are null, empty or hold the literal text "null" become a single space, so
            // each of the six middle labels receives some text.
            for (int i = 0; i < 6; i++) {
                if (i < 8 && (sectionsNameArray[i] == null || sectionsNameArray[i].equals("") || sectionsNameArray[i].equals("null"))) {
                    sectionsNameArray[i] = " ";
                }
            }
        }
    }
}
