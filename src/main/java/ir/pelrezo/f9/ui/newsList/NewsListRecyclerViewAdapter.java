/*
 * Shows NewsListItemData entries as rows in a RecyclerView and opens NewsListOpenActivity when a
 * row's text is tapped. The adapter reads the list it was given at every bind and count, so
 * changes to that list appear only after the RecyclerView is notified. Each row's date view
 * carries the item id as a tag, which the tap handler reads back together with the texts shown on
 * the row.
 */
package ir.pelrezo.f9.ui.newsList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;

import java.util.List;

public class NewsListRecyclerViewAdapter extends RecyclerView.Adapter<NewsListRecyclerViewAdapter.MyViewHolder>
{
    private List<NewsListItemData> newsListItemDataList;
    private Activity activity;


    public NewsListRecyclerViewAdapter(List<NewsListItemData> newsListItemDataList, Activity activity)
    {
        this.newsListItemDataList = newsListItemDataList;
        this.activity = activity;
    }

    /**
     * Its fields are filled by ButterKnife from the row view passed to the constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tv_row_news_title)
        TextView textView_title;
        @BindView(R.id.tv_row_news_nuit_text)
        TextView textView_text;
        @BindView(R.id.tv_row_news_date)
        TextView textView_date;
        @BindView(R.id.tv_row_news_time)
        TextView textView_time;
        @BindView(R.id.img_row_news_tick)
        ImageView imageView_tick;

        public MyViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflating with the parent but without attaching lets the RecyclerView add the row itself
        // while still using the parent's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_news_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position)
    {
        final NewsListItemData newsListItemData = newsListItemDataList.get(position);
        holder.textView_title.setText(newsListItemData.getTitle().toString());
        holder.textView_text.setText(newsListItemData.getText());
        holder.textView_time.setText(newsListItemData.getTime());
        holder.textView_date.setText(newsListItemData.getDate());
        // The id is kept as a tag because the tap handler builds the intent only from what the row
        // views hold.
        holder.textView_date.setTag(newsListItemData.getNewsId());
        // A tick_read of 0 hides the tick; any other value shows it.
        if (newsListItemData.getTick_read() == 0)
        {
            holder.imageView_tick.setVisibility(View.GONE);
        }
        else
        {
            holder.imageView_tick.setVisibility(View.VISIBLE);
        }


        // The handler reads the row views at tap time, so a recycled holder sends the item it
        // currently shows; only the text view reacts to taps.
        holder.textView_text.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                Bundle bundle = new Bundle();
                bundle.putString("title", holder.textView_title.getText().toString());
                bundle.putString("text", holder.textView_text.getText().toString());
                bundle.putString("date", holder.textView_date.getText().toString());
                bundle.putString("time", holder.textView_time.getText().toString());
                // The id is passed as its string form, which NewsListOpenActivity parses back into
                // an int.
                bundle.putString("newsId", holder.textView_date.getTag().toString());
                Intent i = new Intent(activity, NewsListOpenActivity.class);
                i.putExtra("newslistdata", bundle);
                activity.startActivity(i);


            }
        });

    }

    @Override
    public long getItemId(int position)
    {
        // Defers to the default, which returns RecyclerView.NO_ID, so rows have no stable ids.
        return super.getItemId(position);
    }

    @Override
    public int getItemCount()
    {
        return newsListItemDataList.size();
    }
}
