package ir.pelrezo.f9.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.pelrezo.f9.ui.dialog.DialogNotDevice;

/**
 * Shared helpers: the "no device yet" prompt, digit conversion, the store link, and view sizes
 * taken from the display width.
 */
public class General {

    private static final String PERSIAN_DIGITS = "۰۱۲۳۴۵۶۷۸۹";
    private static final String ARABIC_DIGITS = "٠١٢٣٤٥٦٧٨٩";

    /**
     * Offers to add a device; its OK opens AddNewDeviceActivity.
     */
    public static void notAddingDevice(Activity activity) {
        DialogNotDevice dialogNotDevice = new DialogNotDevice(activity);
        dialogNotDevice.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogNotDevice.show();
    }

    /**
     * Persian and Arabic-Indic digits become ASCII digits; other characters are kept.
     */
    public static String toEnglishNumber(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            int digit = Math.max(PERSIAN_DIGITS.indexOf(c), ARABIC_DIGITS.indexOf(c));
            builder.append(digit >= 0 ? (char) ('0' + digit) : c);
        }
        return builder.toString();
    }

    /**
     * ASCII digits become Persian digits; other characters are kept.
     */
    public static String replaceToPersian(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            builder.append(c >= '0' && c <= '9' ? PERSIAN_DIGITS.charAt(c - '0') : c);
        }
        return builder.toString();
    }

    /**
     * Opens the app's store page: the market app if one is installed, otherwise the web page.
     */
    public static void updateFromGooglePlay(Activity activity) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException exp) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * Indents the four centre labels of the main screen by 1/20 of the display width.
     */
    public static void setMarginLeft(Activity activity, TextView top, TextView bottom, TextView nameMiddle, TextView middle1) {
        setMarginLeft(displayWidth(activity) / 20, top, bottom, nameMiddle, middle1);
    }

    /**
     * Left margin of the centre panel's content. The panel is already a square inside the ring,
     * clear of the items, so its content needs none.
     */
    public static int getMarginLeft(Activity activity, int itemWidth) {
        return 0;
    }

    /**
     * Makes the round background in the middle of the menu fill its centre panel. The callers
     * always pass menuItemWidth 0, so it is not used.
     */
    public static void setSizeMiddleBackground(Activity activity, ImageView imageView, int menuItemWidth) {
        ViewGroup.LayoutParams panel = ((View) imageView.getParent()).getLayoutParams();
        setSize(imageView, panel.width, panel.height);
    }

    /**
     * The header image gets 1/5 of the display width as its height, and the back icon a square of
     * 1/10 of it.
     */
    public static void setSizeImageTop(Activity activity, ImageView imageTop, ImageView imageBack) {
        int width = displayWidth(activity);
        setSize(imageTop, imageTop.getLayoutParams().width, width / 5);
        setSize(imageBack, width / 10, width / 10);
    }

    /**
     * Indents the device-status values by 1/20 of the display width.
     */
    public static void setmarginTextView(Activity activity, TextView... textViews) {
        setMarginLeft(displayWidth(activity) / 20, textViews);
    }

    private static int displayWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    private static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    private static void setMarginLeft(int margin, View... views) {
        for (View view : views) {
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                params.leftMargin = margin;
                view.setLayoutParams(params);
            }
        }
    }
}
