package ir.pelrezo.f9.db.table.news;

import java.util.List;

/**
 * Every Boolean comes back as true or false, never null.
 */
public interface INewsDao {

	// add
    Boolean addNews(News news);

    // update read
    Boolean update(News news);

    // count News items with the given newsId
    int countNews(int newsId);

    //fetch List of News
    List<News> fetechNews();


    //count All News
    int countNews();

    //Latest ID News
    int LatestNewsItemID();

}
