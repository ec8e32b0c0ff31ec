/*
 * Connects MainPageView to MainPageModel: onCreate registers this presenter on the view, and the
 * view's checkUpdate and getNews requests are passed straight to the model, with the given view
 * used as the news callback.
 */
package ir.pelrezo.f9.ui.main;

public class MainPagePresenter implements MainPageView.MainActivityListener
{
    private final MainPageModel mainPageModel;
    private final MainPageView mainPageView;

    public MainPagePresenter(MainPageModel mainPageModel, MainPageView mainPageView)
    {
        this.mainPageModel = mainPageModel;
        this.mainPageView = mainPageView;
    }

    public void onCreate()
    {
        mainPageView.setMainPagePresenter(this);
    }

    public void onDestroy()
    {
    }

    @Override
    public void checkUpdate()
    {
        mainPageModel.checkUpdate();
    }

    @Override
    public void getNews(MainPageView callback)
    {
        mainPageModel.getNews(callback);
    }

}
