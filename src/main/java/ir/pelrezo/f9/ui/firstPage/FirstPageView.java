/*
 * Builds the setup screen from the activity_first_page layout and drives a short multistep flow
 * from one OK button. The SHOW_APP_INFORMATION preference records whether the introduction has
 * been seen. While it is false, description pages come first; once it is true, OK sends both
 * password fields to the presenter. The tag on tv_description marks which description page is
 * showing. On the second page, Yes reveals the password form and sets the preference, while No
 * closes the activity.
 */
package ir.pelrezo.f9.ui.firstPage;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.uncopt.android.widget.text.justify.JustifiedTextView;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.utility.StatusBarConfig;

public class FirstPageView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "FirstPageView";
    Animation animation;
    @BindView(R.id.et_first_page_user_password)
    EditText et_user_password;
    @BindView(R.id.et_first_page_user_repeat_password)
    EditText et_user_repeat_password;
    @BindView(R.id.btn_ok_first_page)
    Button btn_ok;
    @BindView(R.id.btn_ok_next)
    Button btn_next;
    @BindView(R.id.btn_yes)
    Button btn_yes;
    @BindView(R.id.btn_no)
    Button btn_no;
    @BindView(R.id.linear_button)
    LinearLayout linearLayout;
    @BindView(R.id.img_main_on_top)
    ImageView img_main_on_top;
    @BindView(R.id.scroll)
    ScrollView scrollView;
    @BindView(R.id.tv_description)
    JustifiedTextView tv_description;
    @BindView(R.id.tv_description1)
    JustifiedTextView tv_description1;
    @BindView(R.id.tv_password)
    TextView tv_password;
    @BindView(R.id.tv_repeatPass)
    TextView tv_repeatPass;
    @BindView(R.id.img_logo)
    ImageView logo;
    private final Activity activity;
    private final View view;
    private final SharedPreferencesManager sdpm;
    private FirstPagePresenter firstPagePresenter;

    public FirstPageView(Activity activity) {
        super(activity);
        this.activity = activity;
        // With this as the root, inflate attaches the layout to this FrameLayout and returns it,
        // so ButterKnife binds the child views into the fields above.
        this.view = inflate(activity, R.layout.activity_first_page, this);
        ButterKnife.bind(view);

        new StatusBarConfig(activity).setColorStatusBar(R.color.background_edittex_dark);
        sdpm = SharedPreferencesManager.getInstance(activity);
        // The preference defaults to false, so a first run starts with the introduction pages.
        if (!sdpm.getBoolean(SharedPreferencesManager.Key.SHOW_APP_INFORMATION, false)) {
            initView();
        } else {
            // The introduction was already seen, so the description scroll and the Yes/No row are
            // hidden and only the OK button is shown for submitting the password.
            scrollView.setVisibility(GONE);
            linearLayout.setVisibility(View.GONE);
            btn_ok.setVisibility(View.VISIBLE);
            btn_next.setVisibility(View.GONE);
        }
        // btn_next gets no click listener here, so onClick handles only OK, Yes and No.
        btn_ok.setOnClickListener(this);
        btn_no.setOnClickListener(this);
        btn_yes.setOnClickListener(this);
    }

    private void initView() {
        linearLayout.setVisibility(View.GONE);
        // The "one" tag marks the first description page; onClick reads it to choose the next
        // step.
        tv_description.setTag("one");
        et_user_password.setVisibility(View.GONE);
        et_user_repeat_password.setVisibility(View.GONE);
        btn_next.setVisibility(View.GONE);
        tv_password.setVisibility(View.GONE);
        tv_repeatPass.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
    }

    public void setFirstPagePresenter(FirstPagePresenter firstPagePresenter) {
        this.firstPagePresenter = firstPagePresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok_first_page:
                // The preference is read again on every click, so it reflects the value set by the
                // Yes path or the second OK step.
                if (sdpm.getBoolean(SharedPreferencesManager.Key.SHOW_APP_INFORMATION, false)) {
                    // The result is ignored here; on success the model itself starts the main
                    // screen and finishes the activity.
                    firstPagePresenter.OnRegister(et_user_password.getText().toString(), et_user_repeat_password.getText().toString());
                } else {
                    // From page "one", OK switches to the second description text, hides itself
                    // and the logo, and shows the Yes/No row.
                    if (tv_description.getTag().toString().equals("one")) {
                        tv_description.setTag("two");
                        animation = AnimationUtils.loadAnimation(activity, R.anim.tv_anim);
                        tv_description.setText(activity.getResources().getString(R.string.app_description_en2));
                        btn_ok.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.VISIBLE);
                        logo.setVisibility(GONE);
                        tv_description1.setVisibility(GONE);
                    } else {
                        et_user_password.setVisibility(View.VISIBLE);
                        et_user_repeat_password.setVisibility(View.VISIBLE);
                        tv_password.setVisibility(View.VISIBLE);
                        tv_repeatPass.setVisibility(View.VISIBLE);
                        tv_description.setVisibility(GONE);
                        scrollView.setVisibility(GONE);
                        btn_next.setVisibility(View.GONE);
                        btn_ok.setVisibility(View.VISIBLE);
                        sdpm.put(SharedPreferencesManager.Key.SHOW_APP_INFORMATION, true);
                    }
                }
                break;
            case R.id.btn_yes:
                // Yes shows the password form, relabels OK and sets the preference so later
                // launches skip the introduction.
                et_user_password.setVisibility(View.VISIBLE);
                et_user_repeat_password.setVisibility(View.VISIBLE);
                tv_description.setVisibility(View.GONE);
                tv_password.setVisibility(View.VISIBLE);
                tv_repeatPass.setVisibility(View.VISIBLE);
                scrollView.setVisibility(GONE);
                btn_ok.setText(activity.getResources().getString(R.string.button_ok));
                sdpm.put(SharedPreferencesManager.Key.SHOW_APP_INFORMATION, true);
                btn_ok.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_no:
                // No closes the activity without saving anything.
                activity.finish();
                break;
        }
    }


    /**
     * Callbacks the view uses to reach its presenter, which implements them.
     */
    public interface OnFirstPageViewListener {
        boolean OnRegister(String password, String repeatPassword);

        boolean onSuccess();
    }
}
