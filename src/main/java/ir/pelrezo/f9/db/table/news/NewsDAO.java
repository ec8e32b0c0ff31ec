/*
 * Saves and reads news rows through the DbContentProvider helpers inherited from the superclass.
 * addNews and update first fill the shared initialValues map through a private setter and then
 * pass it on through getContentValue, so the setter must run before each write. Queries store
 * their result in the shared cursor field. fetechNews maps columns 1 to 5 of each row onto the
 * News constructor, while the count and latest-ID methods read one value from the first row.
 * Constraint exceptions on writes are caught and turned into false.
 */
package ir.pelrezo.f9.db.table.news;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import ir.pelrezo.f9.db.DbContentProvider;

import java.util.ArrayList;
import java.util.List;

public class NewsDAO extends DbContentProvider implements INewsSchema, INewsDao {

    /**
     * Rebuilt by a setter before each write and read back by getContentValue, so it holds only the
     * values of the last write.
     */
    private ContentValues initialValues;
    /**
     * Reassigned by every query method, so each call replaces the cursor left by the one before.
     */
    private Cursor cursor;

    public NewsDAO(SQLiteDatabase db) {
        super(db);
    }

    /**
     * True only when super.insert returns a value above zero; a caught SQLiteConstraintException
     * gives false.
     */
    @Override
    public Boolean addNews(News news) {
        boolean result = false;

        setContentValue(news);
        try {
            if (super.insert(NEWS_TABLE, getContentValue()) > 0) {
                result = true;
            }
        } catch (SQLiteConstraintException sqle) {
        }


        return result;
    }

    /**
     * Writes only the read column, to every row whose newsId equals news.newsId, so duplicate
     * newsIds all change. A null newsId builds the condition newsId=null, which matches no row and
     * gives false.
     */
    @Override
    public Boolean update(News news) {
        boolean result = false;
        setContentValueUpdate(news);

        try {
            if (super.update(NEWS_TABLE, getContentValue(), COLUMN_NEWS_ID + "=" + news.newsId, null) > 0) {
                result = true;
            }
        } catch (SQLiteConstraintException sqle) {
        }

        return result;
    }

    /**
     * Rows come back in whatever order SQLite returns, since there is no ORDER BY. An empty table
     * gives an empty list, and null is returned only when rawQuery returns null.
     */
    @Override
    public List<News> fetechNews() {
        List<News> newsList = new ArrayList<News>();

        cursor = super.rawQuery("select * from " + NEWS_TABLE, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    News news = new News(cursor.getInt(1), cursor.getString(2),
                            cursor.getString(3), cursor.getString(4), cursor.getInt(5));
                    newsList.add(news);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return newsList;
        }
        return null;
    }


    @Override
    public int countNews(int newsId) {
        // COUNT(*) always yields exactly one row, so the first row holds the count: with three
        // rows having newsId 7, countNews(7) returns 3.
        cursor = super.rawQuery("SELECT COUNT(*) FROM " + NEWS_TABLE + " where " + COLUMN_NEWS_ID + "=" + newsId, null);
        if (cursor.getCount() > 0) {
            if (cursor != null) {
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    int value = cursor.getInt(0);
                    cursor.close();
                    return value;
                }
                cursor.close();
            }
        }

        return 0;
    }


    @Override
    public int countNews() {
        // Reads the count the same way as countNews(int), but over the whole table.
        cursor = super.rawQuery("SELECT COUNT(*) FROM " + NEWS_TABLE, null);
        if (cursor.getCount() > 0) {
            if (cursor != null) {
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    int value = cursor.getInt(0);
                    cursor.close();
                    return value;
                }
                cursor.close();
            }
        }
        return 0;
    }

    @Override
    public int LatestNewsItemID() {
        // Rows sort by newsId descending; index 1 is the newsId column.
        cursor = super.rawQuery("SELECT * FROM "+NEWS_TABLE+" ORDER BY "+COLUMN_NEWS_ID+" DESC", null);
        // With newsIds 3, 9 and 5 the first row holds 9, which is returned; an empty table gives
        // 0.
        if (cursor.getCount() > 0) {
            if (cursor != null) {
                cursor.moveToFirst();
                if (!cursor.isAfterLast()) {
                    int value = cursor.getInt(1);
                    cursor.close();
                    return value;
                }
                cursor.close();
            }
        }
        cursor.close();
        return 0;
    }

    /**
     * Leaves out id, which AUTOINCREMENT fills, and read, which only update writes.
     */
    private void setContentValue(News news) {
        initialValues = new ContentValues();
        initialValues.put(COLUMN_NEWS_ID, news.newsId);
        initialValues.put(COLUMN_TITLE, news.strTitle);
        initialValues.put(COLUMN_MESSAGE, news.strMessage);
        initialValues.put(COLUMN_CREATE_AT, news.createdAt);
    }

    /**
     * The update map carries only read, so the other columns keep their stored values.
     */
    private void setContentValueUpdate(News news) {
        initialValues = new ContentValues();
        initialValues.put(COLUMN_READ, news.read);
    }

    private ContentValues getContentValue() {
        return initialValues;
    }

}
