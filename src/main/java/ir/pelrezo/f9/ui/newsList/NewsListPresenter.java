/*
 * Links a NewsListModel with a NewsListView; onCreate registers this presenter on the view, and
 * the class holds no other logic.
 */
package ir.pelrezo.f9.ui.newsList;

public class NewsListPresenter
{
    private NewsListModel newsListModel;
    private NewsListView newsListView;

    public NewsListPresenter(NewsListModel newsListModel, NewsListView newsListView)
    {
        this.newsListModel = newsListModel;
        this.newsListView = newsListView;

    }

    public void onCreate()
    {
        newsListView.setNewsListPresenter(this);
    }


    public void onDestroy()
    {

    }
}
