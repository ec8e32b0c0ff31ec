/*
 * Screen that lists stored news. onCreate builds the model and the list view, makes that view the
 * content and lets the presenter register itself on the view. Constant.TASK_STOP is set true on
 * resume and destroy and false on stop.
 */
package ir.pelrezo.f9.ui.newsList;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.pelrezo.f9.ui.base.BaseActivity;
import ir.pelrezo.f9.ui.main.MainActivity;
import ir.pelrezo.f9.utility.Constant;

public class NewsListActivity extends BaseActivity
{

    private NewsListPresenter newsListPresenter;
    private NewsListModel newsListModel;
    private NewsListView newsListView;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        newsListModel = new NewsListModel(this);
        newsListView = new NewsListView(this);
        setContentView(newsListView);

        newsListPresenter = new NewsListPresenter(newsListModel, newsListView);
        newsListPresenter.onCreate();

    }

    @Override
    protected void attachBaseContext(Context newBase)
    {
        // Wraps the base context with ViewPump so its view-inflation interceptors apply to this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed()
    {
        // The default back handling finishes this screen, and the main screen is then opened as
        // well.
        super.onBackPressed();

        Intent intent = new Intent(NewsListActivity.this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onResume()
    {
        Constant.TASK_STOP = true;
        super.onResume();


    }

    @Override
    protected void onStop()
    {
        Constant.TASK_STOP = false;
        super.onStop();

    }

    @Override
    protected void onDestroy()
    {

        super.onDestroy();

        Constant.TASK_STOP = true;
    }
}
