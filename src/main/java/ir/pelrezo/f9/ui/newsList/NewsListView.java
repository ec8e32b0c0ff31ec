/*
 * Builds the news list screen from the local database. The constructor inflates the layout into
 * this view, binds the child views and loads every stored news row as item data. It then hands
 * that list to the adapter. Loading also clears the NEW_NEWS preference and sends a local
 * "READ_NEWS" broadcast. The back image starts MainActivity.
 */
package ir.pelrezo.f9.ui.newsList;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.news.News;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.main.MainActivity;
import ir.pelrezo.f9.utility.StatusBarConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewsListView extends FrameLayout
{
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.img_main_on_top)
    ImageView img_main_on_top;
    @BindView(R.id.img_back_news_list)
    ImageView img_back;

    NewsListPresenter newsListPresenter;
    /**
     * Shared by reference with the adapter, which reads it directly.
     */
    List<NewsListItemData> newsListItemDataList = new ArrayList<>();
    private View view;
    private SharedPreferencesManager sdpm;

    public NewsListView(final Activity activity)
    {
        super(activity);
        view = inflate(activity, R.layout.activity_news_list, this);
        new StatusBarConfig(activity).setColorStatusBar(R.color.background_edittex_dark);
        // Binding the returned root works because inflate attached the layout to this view and
        // returned this view.
        ButterKnife.bind(view);

        // The preferences are fetched before PrepareListNews because that method writes to them.
        sdpm = (SharedPreferencesManager.getInstance(activity));
        PrepareListNews();

        final NewsListRecyclerViewAdapter newsListRecyclerViewAdapter = new NewsListRecyclerViewAdapter(newsListItemDataList, activity);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(newsListRecyclerViewAdapter);
        img_back.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(activity, MainActivity.class);
                // Starts the main screen without finishing the hosting activity.
                activity.startActivity(intent);
            }
        });
    }

    public void setNewsListPresenter(NewsListPresenter newsListPresenter)
    {
        this.newsListPresenter = newsListPresenter;
    }

    private void PrepareListNews()
    {
        List<News> news = DataBase.newsDAO.fetechNews();

        for (int i = 0; i < news.size(); i++)
        {

            // createdAt is split by position: characters 0 to 9 become the date and 11 to 18 the
            // time. For the form "YYYY-MM-DD hh:mm:ss" they are "YYYY-MM-DD" and "hh:mm:ss"; a
            // string shorter than 19 characters throws.
            String createdAt = news.get(i).createdAt.substring(0, 10);
            String createdAt_time = news.get(i).createdAt.substring(11, 19);
            byte read = (byte) news.get(i).read;
            int newsId = news.get(i).newsId;
            NewsListItemData newsListItemData = new NewsListItemData(newsId,news.get(i).strTitle, news.get(i).strMessage, createdAt, createdAt_time, read);

            newsListItemDataList.add(newsListItemData);

        }

        // Reverses the order the DAO returned the rows in.
        Collections.reverse(newsListItemDataList);
        // Clears the NEW_NEWS flag that MainPageModel sets when it stores a new item.
        sdpm.put(SharedPreferencesManager.Key.NEW_NEWS, false);
        sendIntentBroadCast();
    }

    private void sendIntentBroadCast()
    {
        // Receivers registered locally for the "READ_NEWS" action get an extra with key
        // KEY_READ_NEWS and the same value.
        Intent intent = new Intent("READ_NEWS");
        intent.putExtra("KEY_READ_NEWS", "READ_NEWS");
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }


}
