/*
 * Checks the server for an app update and pulls news items newer than the latest stored one into
 * the local database. Both methods first test connectivity and then send an asynchronous Retrofit
 * request, so their results arrive later on the callbacks rather than as return values.
 * checkUpdate shows an update dialog built from the response. getNews saves each unseen item,
 * raises the NEW_NEWS preference flag and reports to the MainPageView passed in. The success field
 * is written next to every news report.
 */
package ir.pelrezo.f9.ui.main;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;

import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.news.News;
import ir.pelrezo.f9.services.webapi.ApiClient;
import ir.pelrezo.f9.services.webapi.RestApi;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.dialog.DialogUpdateApp;
import ir.pelrezo.f9.ui.newsList.NewsModel;
import ir.pelrezo.f9.utility.InternetConnection;
import ir.pelrezo.f9.utility.UpdateModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPageModel
{
    /**
     * Starts false, is set to true after each inserted news item, and is set to false when the
     * news request fails or throws.
     */
    boolean success = false;
    private final Activity activity;
    private final SharedPreferencesManager sdpm;

    public MainPageModel(Activity activity)
    {
        this.activity = activity;
        sdpm = (SharedPreferencesManager.getInstance(activity));
    }

    /**
     * Does nothing unless the auto-check preference is on and a connection exists; a failed
     * request is silently ignored by the empty onFailure.
     */
    public void checkUpdate()
    {


        String version = String.valueOf(79);
        // The device identifier is the plain concatenation of the product, model and build ID
        // strings, with no separator.
        String device_id = Build.PRODUCT + Build.MODEL + Build.ID;

        if (sdpm.getBoolean(SharedPreferencesManager.Key.MESSAGE_AUTO_CHECK_UPDATE)
                && InternetConnection.checkConnection(activity))
        {


            Call<UpdateModel> call = ApiClient.getClient().create(RestApi.class).getCheckUpdate
                    ("4.0.24", version, "android", device_id, "1");
            call.enqueue(new Callback<UpdateModel>()
            {
                @Override
                public void onResponse(Call<UpdateModel> call, Response<UpdateModel> response)
                {
                    try
                    {

                        // Any status other than 101 opens the dialog; a null body throws here, and
                        // the catch below only prints it.
                        if (response.body().getStatus() != 101)
                        {
                            DialogUpdateApp dialogUpdateApp = new DialogUpdateApp(activity, activity, response.body());
                            // Makes the window background transparent so only the dialog's layout
                            // content is drawn.
                            dialogUpdateApp.getWindow().setBackgroundDrawable
                                    (new ColorDrawable(Color.TRANSPARENT));
                            dialogUpdateApp.show();
                        }


                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<UpdateModel> call, Throwable t)
                {

                }
            });
        }


    }

    /**
     * Without a connection nothing is requested and the callback is never called.
     */
    public void getNews(final MainPageView callbak)
    {

        if (InternetConnection.checkConnection(activity.getApplicationContext()))
        {

            // Sends the id of the newest stored item along with the request.
            int item_id = DataBase.newsDAO.LatestNewsItemID();

            Call<List<NewsModel>> call = ApiClient.getClient().create(RestApi.class).getNews(item_id);
            call.enqueue(new Callback<List<NewsModel>>()
            {
                @Override
                public void onResponse(Call<List<NewsModel>> call, Response<List<NewsModel>> response)
                {

                    try
                    {
                        // Each returned item is stored only if its id is not yet in the table, and
                        // the callback fires once with true per stored item. Three returned items
                        // of which two are new give two true calls; none new gives no call at all.
                        for (NewsModel newsModel : response.body())
                        {

                            int count = DataBase.newsDAO.countNews(newsModel.getNewsId());

                            if (!(count > 0))
                            {

                                News news = new News(newsModel.getNewsId(), newsModel.getStrTitle(),
                                        newsModel.getStrMessage(), newsModel.getCreated_at(), 0);
                                DataBase.newsDAO.addNews(news);
                                sdpm.put(SharedPreferencesManager.Key.NEW_NEWS, true);

                                callbak.ongetNews(true);
                                success = true;


                            }
                        }
                    }
                    catch (Exception e)
                    {
                        // An exception midway, for example from a null body, reports false after
                        // any true reports already sent for earlier items.
                        e.printStackTrace();
                        success = false;
                        callbak.ongetNews(false);
                    }

                }

                @Override
                public void onFailure(Call<List<NewsModel>> call, Throwable t)
                {
                    // Network or conversion failures report false.
                    success = false;
                    callbak.ongetNews(false);
                }
            });

        }

    }

    public interface OnMainPageModelListener
    {
        void ongetNews(boolean success);

    }


}
