/*
 * Binds the five row views of a news list holder: the title, text, date and time texts and the
 * read tick image. The source must be the inflated row view, since the holder is not a view
 * itself. Each lookup throws, naming the field, if its id is missing or the view has another type.
 * unbind clears the target and all five fields and throws if called again.
 */
package ir.pelrezo.f9.ui.newsList;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.pelrezo.f9.R;

public class NewsListRecyclerViewAdapter$MyViewHolder_ViewBinding implements Unbinder
{
    private NewsListRecyclerViewAdapter.MyViewHolder target;

    public NewsListRecyclerViewAdapter$MyViewHolder_ViewBinding(NewsListRecyclerViewAdapter.MyViewHolder target, View source)
    {
        this.target = target;

        target.textView_title = Utils.findRequiredViewAsType(source, R.id.tv_row_news_title, "field 'textView_title'", TextView.class);
        target.textView_text = Utils.findRequiredViewAsType(source, R.id.tv_row_news_nuit_text, "field 'textView_text'", TextView.class);
        target.textView_date = Utils.findRequiredViewAsType(source, R.id.tv_row_news_date, "field 'textView_date'", TextView.class);
        target.textView_time = Utils.findRequiredViewAsType(source, R.id.tv_row_news_time, "field 'textView_time'", TextView.class);
        target.imageView_tick = Utils.findRequiredViewAsType(source, R.id.img_row_news_tick, "field 'imageView_tick'", ImageView.class);
    }

    @Override
    public void unbind()
    {
        NewsListRecyclerViewAdapter.MyViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes a repeated unbind throw.
        this.target = null;

        target.textView_title = null;
        target.textView_text = null;
        target.textView_date = null;
        target.textView_time = null;
        target.imageView_tick = null;
    }
}
