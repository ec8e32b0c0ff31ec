/*
 * Shows one news item and marks it as read. The title, text, date, time and id arrive as strings
 * in the "newslistdata" bundle of the starting intent. After the views are filled, the item is
 * updated in the database with its read flag set to 1.
 */
package ir.pelrezo.f9.ui.newsList;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.news.News;
import ir.pelrezo.f9.ui.base.BaseActivity;
import ir.pelrezo.f9.utility.General;
import ir.pelrezo.f9.utility.StatusBarConfig;

public class NewsListOpenActivity extends BaseActivity
{

    @BindView(R.id.tv_fragment_open_news_title)
    TextView title;
    @BindView(R.id.tv_fragment_open_news_text)
    TextView text;
    @BindView(R.id.tv_fragment_open_news_date)
    TextView date;
    @BindView(R.id.tv_fragment_open_news_time)
    TextView time;
    @BindView(R.id.img_main_on_top)
    ImageView img_main_on_top;
    @BindView(R.id.img_back_news_list)
    ImageView img_back;

    private int news_id;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_open_news);
        new StatusBarConfig(NewsListOpenActivity.this).setColorStatusBar(R.color.background_edittex_dark);
        // Binding runs after setContentView because the views are found in the window's view tree.
        ButterKnife.bind(this);

        General.setSizeImageTop(this,img_main_on_top,img_back);

        // Missing extras or a missing key throw a NullPointerException here or in the toString
        // calls below.
        Bundle bundle = getIntent().getExtras().getBundle("newslistdata");

        title.setText(bundle.getString("title").toString());
        text.setText(bundle.getString("text").toString());
        date.setText(bundle.getString("date").toString());
        time.setText(bundle.getString("time").toString());
        // The id is parsed from its string form, so "42" becomes 42 and a non-numeric value throws
        // NumberFormatException.
        news_id = Integer.valueOf(bundle.getString("newsId").toString());

        img_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });
        // Only the id and the read flag carry data; the text fields are empty strings.
        News news = new News(news_id, "", "", "", 1);
        DataBase.newsDAO.update(news);


    }
}
