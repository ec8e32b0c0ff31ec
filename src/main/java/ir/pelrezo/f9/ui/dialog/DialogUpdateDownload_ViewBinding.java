/*
 * Binds DialogUpdateDownload's Google Play and direct buttons by resource id, throwing if either
 * is missing or is not a Button, and nulls both on unbind. The target is dropped before the
 * fields, so a second unbind throws IllegalStateException.
 */
package ir.pelrezo.f9.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class DialogUpdateDownload_ViewBinding implements Unbinder {
  private DialogUpdateDownload target;

  public DialogUpdateDownload_ViewBinding(DialogUpdateDownload target) {
    // Uses the dialog window's decor view as the search root, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public DialogUpdateDownload_ViewBinding(DialogUpdateDownload target, View source) {
    this.target = target;

    target.btn_google_play = Utils.findRequiredViewAsType(source, R.id.btn_google_play, "field 'btn_google_play'", Button.class);
    target.btn_direct = Utils.findRequiredViewAsType(source, R.id.btn_direct, "field 'btn_direct'", Button.class);
  }

  @Override
  public void unbind() {
    DialogUpdateDownload target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_google_play = null;
    target.btn_direct = null;
  }
}
