/*
 * Builds the installer-settings page on a shared circular menu and its surrounding views. The
 * constructor swaps the visible layout and then posts two delayed callbacks: one starts the menu's
 * scroll animation, and the later one stops it and runs `init` followed by `runMenu`. `init`
 * creates the `MenuImageItem` and `ManageMenuRotation` helpers, and `runMenu` depends on them.
 * `runMenu` gives the rotation manager its labels and dark/light images, rebuilds the adapter, and
 * registers the selection and click listeners. The exit button passes every shared view to a new
 * `SettingListener`, which takes over the same menu.
 */
package ir.pelrezo.f9.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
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
import ir.pelrezo.f9.micro.WriteFormatActivity;
import ir.pelrezo.f9.ui.dialog.DialogDescriptionActivitionCode;
import ir.pelrezo.f9.utility.Constant;
import ir.pelrezo.f9.utility.Page;

import java.util.List;

public class InstallerListener {
    private final String TAG = getClass().getName();
    private final CursorMenuLayout mTestCircleMenuTop;
    private final Activity activity;
    private final ImageView imageView;
    private final ImageView img_back;
    private final TextView text_nameDevice_middle;
    private final TextView text_top;
    private final TextView text_bottom;
    private final ImageView sensor;
    private final ConstraintLayout constraintLayout_2;
    private final ConstraintLayout constraintLayout_3;
    private final TextView tv_middle;
    private final TextView tv_bottom;
    private MenuImageItem menuImageItem;
    private ManageMenuRotation menuRotation;
    private SimpleImageAdapter simpleImageAdapter;
    /**
     * Gates the selection listener. Nothing in this class sets it to false, so each selection
     * re-highlights image item 0.
     */
    private boolean back = true;
    /**
     * Holds an empty string that `init` writes into `tv_bottom`, which clears the bottom text.
     */
    private String outputName = "";

    public InstallerListener(CursorMenuLayout mTestCircleMenuTop, ImageView imageView, Activity activity, TextView text_top, TextView text_bottom, ImageView exit, TextView nameDevice, final ConstraintLayout constraintLayout_2, final ConstraintLayout constraintLayout_3, ImageView sensor, TextView tv_middle, TextView tv_bottom) {
        this.mTestCircleMenuTop = mTestCircleMenuTop;
        this.imageView = imageView;
        this.activity = activity;
        this.img_back = exit;
        this.text_nameDevice_middle = nameDevice;
        this.text_top = text_top;
        this.text_bottom = text_bottom;
        this.sensor = sensor;
        this.constraintLayout_2 = constraintLayout_2;
        this.constraintLayout_3 = constraintLayout_3;

        // The middle caption is set right away, before the delayed `init`, which sets the same
        // text again.
        tv_middle.setText(activity.getResources().getString(R.string.installer_setting));
        this.tv_middle = tv_middle;
        this.tv_bottom = tv_bottom;

        // Layout 3 is shown and layout 2 hidden immediately, so the page switches before the menu
        // items are rebuilt.
        constraintLayout_2.setVisibility(View.GONE);
        constraintLayout_3.setVisibility(View.VISIBLE);

        // Only the second callback builds the menu. Until it fires, the menu still holds the
        // previous page's adapter and listeners.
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

        // Replaces any earlier click handler on the centre image with one that does nothing, so
        // taps there have no effect on this page.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the same menu, views and layouts to a new `SettingListener`, which
                // reconfigures them. This object resets nothing before handing them over.
                new SettingListener(mTestCircleMenuTop, InstallerListener.this.imageView, InstallerListener.this.activity, InstallerListener.this.text_top, InstallerListener.this.text_bottom, InstallerListener.this.img_back, InstallerListener.this.text_nameDevice_middle, constraintLayout_2, constraintLayout_3, InstallerListener.this.sensor, InstallerListener.this.tv_middle, InstallerListener.this.tv_bottom);
            }
        });
    }

    private void init() {

        img_back.setImageResource(R.drawable.exit_back);
        // Records the current page in `Page` so other code can tell which listener owns the menu.
        Page.setPageNameClass(Page.PageNameClass.InstallerListener);
        img_back.setVisibility(View.VISIBLE);
        sensor.setImageResource(R.drawable.electrician2);
        tv_middle.setText(activity.getResources().getString(R.string.installer_setting));

        tv_bottom.setText(outputName);

        menuImageItem = new MenuImageItem();
        menuRotation = new ManageMenuRotation(activity);
    }

    /*
     *  run circle menu
     */
    private void runMenu() {
        // The same string array serves as both the ring labels and the middle labels.
        menuRotation.setLabel(activity.getResources().getStringArray(R.array.menu_item_installer_label));
        menuRotation.setMiddle_label(activity.getResources().getStringArray(R.array.menu_item_installer_label));

        menuRotation.setMenuImageItemDark(menuImageItem.getInstallerImageItemDark());
        menuRotation.setMenuImageItemLight(menuImageItem.getInstallerImageItemLight());

        // `setAdapterImage` must run first because it assigns `simpleImageAdapter`. Passing the
        // field before that would give the rotation manager a null adapter.
        setAdapterImage(menuRotation.setMenuTwoItem());
        menuRotation.setSimpleImageAdapter(simpleImageAdapter);


        mTestCircleMenuTop.setOnMenuSelectedListener(new CursorMenuLayout.OnMenuSelectedListener() {
            @Override
            public void onItemSelected(CursorMenuLayout parent, View view, int pos) {
                // Any exception from `changeSelectImageItem` is caught and dropped, so a selection
                // event cannot crash the page.
                try {
                    if (back)
                        menuRotation.changeSelectImageItem(0);
                } catch (Exception ignore) {
                }
            }
        });
        this.mTestCircleMenuTop.setOnMenuItemClickListener(new CursorMenuLayout.OnMenuItemClickListener() {
            @Override
            public void onLoad() {

            }

            @Override
            public void onItemClick(View view, int pos) {
                // Position 0 starts `WriteFormatActivity` and position 5 opens the description
                // dialog. Any other position is ignored.
                if (pos == 0) {
                    Intent intent = new Intent(activity, WriteFormatActivity.class);
                    activity.startActivity(intent);

                } else if (pos == 5) {
                    final DialogDescriptionActivitionCode dialogOutputName = new DialogDescriptionActivitionCode(activity);
                    // Makes the dialog window background transparent, so only the dialog's own
                    // layout is drawn.
                    dialogOutputName.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    dialogOutputName.show();
                }
            }
        });
    }

    /**
     * Set the adapter of the circle menu.
     *
     * @param imageDatas The data source.
     */
    private void setAdapterImage(List<ImageData> imageDatas) {
        simpleImageAdapter = null;
        simpleImageAdapter = new SimpleImageAdapter(activity, imageDatas);
        // Clears the previous page's item views, then restarts at index 0 with 3 items before the
        // new adapter is attached.
        mTestCircleMenuTop.removeAllViews();
        mTestCircleMenuTop.setmStart(0);
        mTestCircleMenuTop.setCountItem(3);
        mTestCircleMenuTop.setAdapter(simpleImageAdapter);
    }
}
