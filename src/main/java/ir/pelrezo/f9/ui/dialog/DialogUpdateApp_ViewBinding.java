/*
 * Binds DialogUpdateApp's OK and cancel buttons and its news text view by resource id, throwing if
 * any is missing or has the wrong type. unbind drops the target and then nulls all three fields,
 * so a second call throws IllegalStateException.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogUpdateApp_ViewBinding implements Unbinder {
  private DialogUpdateApp target;

  public DialogUpdateApp_ViewBinding(DialogUpdateApp target) {
    // Searches the window's decor view, so it finds the views only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public DialogUpdateApp_ViewBinding(DialogUpdateApp target, View source) {
    this.target = target;

    target.btn_Ok = Utils.findRequiredViewAsType(source, R.id.btn_ok_dia_update, "field 'btn_Ok'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel_dia_update, "field 'btn_cancel'", Button.class);
    target.tv_news_update = Utils.findRequiredViewAsType(source, R.id.news_update, "field 'tv_news_update'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogUpdateApp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_Ok = null;
    target.btn_cancel = null;
    target.tv_news_update = null;
  }
}
