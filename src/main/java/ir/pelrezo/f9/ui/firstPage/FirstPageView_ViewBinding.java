/*
 * Fills FirstPageView's annotated view fields by looking up each id in a source view and casting
 * it to the field's declared type. unbind clears them again. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when an id is absent or of another type and uses the
 * given field description in its message.
 */
package ir.pelrezo.f9.ui.firstPage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uncopt.android.widget.text.justify.JustifiedTextView;

import ir.pelrezo.f9.R;

public class FirstPageView_ViewBinding implements Unbinder {
  private FirstPageView target;

  public FirstPageView_ViewBinding(FirstPageView target) {
    // The single-argument form uses the target as its own source view, which fits FirstPageView
    // because it inflates its layout into itself.
    this(target, target);
  }

  /**
   * The source hierarchy must contain all fourteen ids looked up below, or binding fails at the
   * first missing one.
   */
  public FirstPageView_ViewBinding(FirstPageView target, View source) {
    this.target = target;

    target.et_user_password = Utils.findRequiredViewAsType(source, R.id.et_first_page_user_password, "field 'et_user_password'", EditText.class);
    target.et_user_repeat_password = Utils.findRequiredViewAsType(source, R.id.et_first_page_user_repeat_password, "field 'et_user_repeat_password'", EditText.class);
    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_first_page, "field 'btn_ok'", Button.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_ok_next, "field 'btn_next'", Button.class);
    target.img_main_on_top = Utils.findRequiredViewAsType(source, R.id.img_main_on_top, "field 'img_main_on_top'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scrollView'", ScrollView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", JustifiedTextView.class);
    target.tv_description1 = Utils.findRequiredViewAsType(source, R.id.tv_description1, "field 'tv_description1'", JustifiedTextView.class);
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'tv_password'", TextView.class);
    target.tv_repeatPass = Utils.findRequiredViewAsType(source, R.id.tv_repeatPass, "field 'tv_repeatPass'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_button, "field 'linearLayout'", LinearLayout.class);
    target.btn_yes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btn_yes'", Button.class);
    target.btn_no = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btn_no'", Button.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'logo'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the view fields can still be
    // reset after it is cleared.
    FirstPageView target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point every bound field on the view is null, so later use of any of them throws a
    // NullPointerException.
    target.et_user_password = null;
    target.et_user_repeat_password = null;
    target.btn_ok = null;
    target.btn_next = null;
    target.img_main_on_top = null;
    target.scrollView = null;
    target.tv_description = null;
    target.tv_description1 = null;
    target.tv_password = null;
    target.tv_repeatPass = null;
    target.linearLayout = null;
    target.btn_yes = null;
    target.btn_no = null;
    target.logo = null;
  }
}
