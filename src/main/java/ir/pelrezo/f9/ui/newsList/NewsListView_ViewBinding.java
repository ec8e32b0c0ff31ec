/*
 * Looks up three required views by id (a back image, the list RecyclerView and a top image),
 * assigns them to the matching fields of a NewsListView, and sets them back to null on unbind.
 */
package ir.pelrezo.f9.ui.newsList;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class NewsListView_ViewBinding implements Unbinder {

    private NewsListView target;


    /**
     * Passes the target as its own root view, so the three ids must be found inside the
     * NewsListView's own hierarchy.
     */
    public NewsListView_ViewBinding(NewsListView target) {
        this(target, target);
    }

    public NewsListView_ViewBinding(NewsListView target, View view) {
        this.target = target;

        // A missing id or a view of another type makes the lookup throw, and the quoted text names
        // the field in that error.
        target.img_back = Utils.findRequiredViewAsType(view, R.id.img_back_news_list, "field 'img_back'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.img_main_on_top = Utils.findRequiredViewAsType(view, R.id.img_main_on_top, "field 'img_main_on_top'", ImageView.class);

    }

    public void unbind() {
        NewsListView target = this.target;
        // The target is cleared before the fields, so a second unbind call hits this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.img_back = null;
        target.recyclerView = null;
        target.img_main_on_top = null;
    }
}
