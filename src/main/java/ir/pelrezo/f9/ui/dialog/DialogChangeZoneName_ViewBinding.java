/*
 * Connects a DialogChangeZoneName to its layout: the constructor finds four required views by id
 * and puts them into the dialog's fields, and unbind sets those fields back to null. It must run
 * after the dialog's content view is set.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogChangeZoneName_ViewBinding implements Unbinder {
  private DialogChangeZoneName target;

  @UiThread
  public DialogChangeZoneName_ViewBinding(DialogChangeZoneName target) {
    // Searches from the window's decor view, which must already exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogChangeZoneName_ViewBinding(DialogChangeZoneName target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not an EditText.
    target.et_name_zone = Utils.findRequiredViewAsType(source, R.id.et_dia_zone_change_name_zone, "field 'et_name_zone'", EditText.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_zone, "field 'textView'", TextView.class);
    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_zone, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_zone, "field 'btn_cancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogChangeZoneName target = this.target;
    // The first unbind nulls the target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name_zone = null;
    target.textView = null;
    target.btn_Ok = null;
    target.btn_cancel = null;
  }
}
