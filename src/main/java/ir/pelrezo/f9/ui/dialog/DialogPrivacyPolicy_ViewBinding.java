/*
 * Assigns DialogPrivacyPolicy's OK button and terms checkbox from a view tree by resource id,
 * throwing if either view is missing or has the wrong type. unbind drops the target and then nulls
 * both fields, so a second call throws IllegalStateException.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogPrivacyPolicy_ViewBinding implements Unbinder {
  private DialogPrivacyPolicy target;

  public DialogPrivacyPolicy_ViewBinding(DialogPrivacyPolicy target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DialogPrivacyPolicy_ViewBinding(DialogPrivacyPolicy target, View source) {
    this.target = target;

    target.btn_ok = Utils.findRequiredViewAsType(source, R.id.btn_privacy_policy_ok, "field 'btn_ok'", Button.class);
    // The field name in the message tells which view failed when the layout lacks this id.
    target.check_terms = Utils.findRequiredViewAsType(source, R.id.check_terms, "field 'check_terms'", CheckBox.class);
  }

  @Override
  public void unbind() {
    DialogPrivacyPolicy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_ok = null;
    target.check_terms = null;
  }
}
