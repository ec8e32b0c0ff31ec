package ir.pelrezo.f9.ui.contactus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.justifyText.TextViewEx;

/**
 * Finds each bound view of ContactUsView by id and clears the fields again in unbind.
 */
public class ContactUsView_ViewBinding implements Unbinder {
  private ContactUsView target;

  public ContactUsView_ViewBinding(ContactUsView target) {
    // This one-argument form uses the view itself as the root for every lookup.
    this(target, target);
  }

  public ContactUsView_ViewBinding(ContactUsView target, View source) {
    this.target = target;

    // Every lookup is required. A missing id or a wrong type throws at bind time, and the quoted
    // field name is in the message. tv_description must be a TextViewEx.
    target.tv_app_version = Utils.findRequiredViewAsType(source, R.id.tv_contact_us_app_version, "field 'tv_app_version'", TextView.class);
    target.tv_telegram = Utils.findRequiredViewAsType(source, R.id.tv_telegram, "field 'tv_telegram'", TextView.class);
    target.tv_instagram = Utils.findRequiredViewAsType(source, R.id.tv_instagram, "field 'tv_instagram'", TextView.class);
    target.tv_phone_call = Utils.findRequiredViewAsType(source, R.id.tv_phone_call, "field 'tv_phone_call'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextViewEx.class);
    target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back_contact_us, "field 'img_back'", ImageView.class);
    target.img_instagram = Utils.findRequiredViewAsType(source, R.id.img_instagram, "field 'img_instagram'", ImageView.class);
    target.img_telegram = Utils.findRequiredViewAsType(source, R.id.img_telegram, "field 'img_telegram'", ImageView.class);
    target.img_call = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'img_call'", ImageView.class);
    target.img_main_on_top_add_device = Utils.findRequiredViewAsType(source, R.id.img_main_on_top_add_device, "field 'img_main_on_top_add_device'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactUsView target = this.target;
    // unbind may run only once. target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_app_version = null;
    target.tv_telegram = null;
    target.tv_instagram = null;
    target.tv_phone_call = null;
    target.tv_description = null;
    target.img_back = null;
    target.img_instagram = null;
    target.img_telegram = null;
    target.img_call = null;
    target.img_main_on_top_add_device = null;
  }
}
