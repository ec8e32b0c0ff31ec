/*
 * Binds the six view fields of NewsListOpenActivity to views found by id and clears them on
 * unbind. Every lookup throws, naming the field, if its id is absent or the view has another type.
 */
package ir.pelrezo.f9.ui.newsList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class NewsListOpenActivity_ViewBinding implements Unbinder
{
    private NewsListOpenActivity target;

    public NewsListOpenActivity_ViewBinding(NewsListOpenActivity target)
    {
        // Searches the window's decor view, so it works only once the activity's content has been
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public NewsListOpenActivity_ViewBinding(NewsListOpenActivity target, View source)
    {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_fragment_open_news_title, "field 'title'", TextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.tv_fragment_open_news_text, "field 'text'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.tv_fragment_open_news_date, "field 'date'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.tv_fragment_open_news_time, "field 'time'", TextView.class);
        target.img_main_on_top = Utils.findRequiredViewAsType(source, R.id.img_main_on_top, "field 'img_main_on_top'", ImageView.class);
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back_news_list, "field 'img_back'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        NewsListOpenActivity target = this.target;
        // Unbinding a second time throws, since the target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.text = null;
        target.date = null;
        target.time = null;
        target.img_main_on_top = null;
        target.img_back = null;
    }
}
