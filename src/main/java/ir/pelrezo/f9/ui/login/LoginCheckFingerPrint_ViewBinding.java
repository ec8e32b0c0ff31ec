/*
 * Connects the two @BindView fields of LoginCheckFingerPrint to views found by id, and disconnects
 * them again in unbind.
 */
package ir.pelrezo.f9.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class LoginCheckFingerPrint_ViewBinding implements Unbinder {
  private LoginCheckFingerPrint target;

  public LoginCheckFingerPrint_ViewBinding(LoginCheckFingerPrint target) {
    // With no separate source, the bound ids are searched for inside the target view itself.
    this(target, target);
  }

  public LoginCheckFingerPrint_ViewBinding(LoginCheckFingerPrint target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the stated type; the string names the
    // field in the failure message.
    target.img_main_on_top = Utils.findRequiredViewAsType(source, R.id.img_main_on_top_fragment_fingerprint, "field 'img_main_on_top'", ImageView.class);
    target.tv_password = Utils.findRequiredViewAsType(source, R.id.tv_login_with_password, "field 'tv_password'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginCheckFingerPrint target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_main_on_top = null;
    target.tv_password = null;
  }
}
