/*
 * Builds the contact-us screen as a FrameLayout that inflates its layout into itself, binds the
 * child views and fills them according to the language stored in shared preferences. English and
 * Chinese share one branch, where the version passes through General.toEnglishNumber and the phone
 * label uses Latin digits. Every other language falls into a second branch, where the phone label
 * uses Persian digits. Each icon and its text label open the same target: a Telegram link, an
 * Instagram link, or the dialer. The back icon starts MainActivity, and all wiring happens in the
 * constructor.
 */
package ir.pelrezo.f9.ui.contactus;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.justifyText.TextViewEx;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.main.MainActivity;
import ir.pelrezo.f9.utility.AppVersion;
import ir.pelrezo.f9.utility.General;
import ir.pelrezo.f9.utility.Permission;
import ir.pelrezo.f9.utility.StatusBarConfig;

import javax.annotation.Nonnull;

import me.grantland.widget.AutofitHelper;

public class ContactUsView extends FrameLayout {
    private final SharedPreferencesManager sdpm;
    private View view;
    private Permission permission;
    private AppVersion appVersion;

    @BindView(R.id.img_back_contact_us)
    ImageView img_back;

    @BindView(R.id.img_call)
    ImageView img_call;

    @BindView(R.id.img_telegram)
    ImageView img_telegram;

    @BindView(R.id.img_instagram)
    ImageView img_instagram;

    @BindView(R.id.tv_description)
    TextViewEx tv_description;

    @BindView(R.id.tv_telegram)
    TextView tv_telegram;

    @BindView(R.id.tv_instagram)
    TextView tv_instagram;

    @BindView(R.id.tv_phone_call)
    TextView tv_phone_call;
    @BindView(R.id.tv_contact_us_app_version)
    TextView tv_app_version;

    @BindView(R.id.img_main_on_top_add_device)
    ImageView img_main_on_top_add_device;


    /**
     * The activity serves as the inflation context and status-bar target, and it is captured by
     * every click listener below to start its intent.
     */
    public ContactUsView(@Nonnull Activity activity) {
        super(activity);
        view = inflate(activity, R.layout.activity_contact_us, this);
        sdpm = SharedPreferencesManager.getInstance(activity.getApplicationContext());
        new StatusBarConfig(activity).setColorStatusBar(R.color.background_edittex_dark);
        // Must come after the inflate and before any line that touches img_back,
        // img_main_on_top_add_device or tv_description, because the bound fields are still null
        // until this call.
        ButterKnife.bind(view);
        General.setSizeImageTop(activity, img_main_on_top_add_device, img_back);
        AutofitHelper.create(tv_description);
        permission = new Permission(activity);
        appVersion = new AppVersion(activity);

        String lang=sdpm.getString(SharedPreferencesManager.Key.DEFAULT_LANGUAGE);
        String on_ver;
        tv_description.setText(tv_description.getText());
        // Any value other than "en" or "zh" takes the else branch. There, "fa" gets the Persian
        // text and every other value, not only Arabic, gets the Arabic description and label; for
        // example, a stored "de" shows the Arabic text.
        if (lang.equals("en") || lang.equals("zh")) {
            if (lang.equals("en")) {
                tv_description.setText("Sample Security Co. has been one of the leading manufacturers and distributers of various types of CCTV, car, and home alarm systems for many years. With an experienced and professional team of experts, our company has been utilizing the most advanced and cutting-edge technologies in the world to try and achieve customer satisfaction, as it is the most important foundation of the Sample Security corporation. ");
                on_ver = "Ver:";
            } else {
                tv_description.setText("Sample Security Co. 多年来一直是各类闭路电视、汽车和家庭报警系统的领先制造商和分销商之一。我们公司拥有一支经验丰富、专业的专家团队，一直在利用世界上最先进、最尖端的技术来努力实现客户满意度，因为这是Sample Security公司最重要的基础。");
                on_ver = "版本:";
            }


            // Only this branch passes the version through General.toEnglishNumber; the second
            // branch shows get_version() as returned.
            String ver=General.toEnglishNumber(appVersion.get_version());

            tv_phone_call.setText("021-55501234");
            // Four leading spaces indent the label, so on_ver "Ver:" with a version of 1.2 yields
            // "    Ver: 1.2".
            tv_app_version.setText("    " + on_ver + " " + ver);
        } else {
            if (lang.equals("fa")) {
                tv_description.setText("شرکت Sample Security به عنوان یکی از برترین تولیدکننده های سیستم های حفاظتی در ایران با چندین دهه تجربه درخشان در زمینه تولید و توزیع انواع دزدگیر اماکن و دوربین های مداربسته فعالیت می نماید . این مجموعه با در اختیار داشتن تیمی مجرب و متخصص و با به کار گیری جدیدترین و پیشرفته ترین فناوری های روز دنیا در تلاش است تا رضایت شما عزیزان را به عنوان اساسی ترین رکن مجموعه Sample Security جلب نماید .");
                on_ver="ورژن:";
            } else {
                tv_description.setText(" تعد شركة Sample Security واحدة من الشركات المصنعة والموزعين الرائدين لأنواع مختلفة من أنظمة إنذار CCTV والسيارات والمنزل لسنوات عديدة. من خلال فريق من الخبراء المحترفين وذوي الخبرة ، تستخدم شركتنا أحدث التقنيات وأكثرها تقدمًا في العالم لمحاولة تحقيق رضا العملاء ، حيث إنها أهم أساس لشركة Sample Security.");
                on_ver="إصدار:";
            }


            String ver=appVersion.get_version();

            // Shows the same number as the first branch, written in Persian digits.
            tv_phone_call.setText("۰۲۱-۵۵۵۰۱۲۳۴");
            tv_app_version.setText("    " + on_ver + " " + ver);
        }

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity with no flags and does not finish the host activity here.
                Intent intent3 = new Intent(activity, MainActivity.class);
                activity.startActivity(intent3);
            }
        });
        tv_telegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://t.me/samplesecurity";
                // ACTION_VIEW with an https URI lets the system choose whichever installed app
                // handles the link.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                activity.startActivity(i);
            }
        });
        img_telegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://t.me/samplesecurity";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                activity.startActivity(i);
            }
        });

        tv_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If no app can handle the view intent, the ActivityNotFoundException is
                    // caught and ignored, so the tap does nothing instead of crashing.
                    Uri uri = Uri .parse( "https://www.instagram.com/samplesecurity/") ;
                    Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);

                    activity.startActivity(instagramIntent);
                } catch (ActivityNotFoundException e) {}
            }
        });
        img_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri .parse( "https://www.instagram.com/samplesecurity/") ;
                    Intent instagramIntent = new Intent(Intent.ACTION_VIEW, uri);

                    activity.startActivity(instagramIntent);
                } catch (ActivityNotFoundException e) {}
            }
        });



        tv_phone_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Creating intent to open dialer
                Intent launchDialerIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in and the user still
                // places the call, so this intent needs no call permission.
                launchDialerIntent.setData(Uri.parse("tel:02155501234"));
                try {
                    activity.startActivity(launchDialerIntent);
                } catch (ActivityNotFoundException e) {}
            }
        });
        // Mirrors the phone label's listener; a number change must touch both listeners and the
        // two displayed labels above.
        img_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Creating intent to open dialer
                Intent launchDialerIntent = new Intent(Intent.ACTION_DIAL);
                launchDialerIntent.setData(Uri.parse("tel:02155501234"));
                try {
                    activity.startActivity(launchDialerIntent);
                } catch (ActivityNotFoundException e) {}
            }
        });

    }

}
