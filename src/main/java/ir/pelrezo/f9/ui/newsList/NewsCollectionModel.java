/*
 * Wraps a list of NewsModel items; the getter returns the exact list passed in, so null in means
 * null out.
 */
package ir.pelrezo.f9.ui.newsList;

import java.util.ArrayList;
import java.util.List;

public class NewsCollectionModel
{
    private List<NewsModel> newsModels = new ArrayList<>();

    public NewsCollectionModel(List<NewsModel> newsModels)
    {
        this.newsModels = newsModels;
    }

    public List<NewsModel> getNewsModels()
    {
        return newsModels;


    }
}
