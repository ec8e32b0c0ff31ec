/*
 * Checks how MainActivity fetches news from the web API, stores it and flags it with a badge, and
 * how the news list and an opened item mark news read. The @Before step starts the API with
 * API_DATA and seeds the login and one device. Each test logs in, waits for the background fetch
 * to fill the news table, then follows the activities opened from the message icon. Stored state
 * is read straight from DataBase.newsDAO, and rows come from the list's RecyclerView.
 */
package ir.pelrezo.f9.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import ir.pelrezo.f9.AppTest;
import ir.pelrezo.f9.R;
import ir.pelrezo.f9.db.DataBase;
import ir.pelrezo.f9.db.table.news.News;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;

/** News fetched from the web API stand-in (items 7 and 9 in stubs/webapi/data/news.json). */
public class NewsTest extends AppTest {

    @Before
    public void startApi() throws Exception {
        startApi(API_DATA);
        seedLogin("123456");
        seedDevice(1, "Home", "09121234567", "1234", 0, 500200, "F9");
    }

    @Test
    public void mainScreenFetchesNewsListShowsNewestFirstAndOpeningOneMarksItRead() throws Exception {
        Activity main = loginToMain("123456", "Home");
        // The fetch runs in the background, so the test polls the row count, up to 10000, before
        // checking the badge.
        waitFor(() -> DataBase.newsDAO.countNews() == 2, 10000);
        TextView badge = main.findViewById(R.id.tv_main_message);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(text(R.string.new_message), badge.getText().toString());

        tap(main.findViewById(R.id.img_main_message));
        Activity list = next(main);
        // Opening the list hides the badge and clears NEW_NEWS.
        assertEquals(View.GONE, badge.getVisibility());
        assertFalse(prefs.getBoolean(SharedPreferencesManager.Key.NEW_NEWS));
        // Item 9 is listed before item 7, and an unread row hides its tick.
        assertEquals("New wireless sensors", rowText(list, 0, R.id.tv_row_news_title));
        assertEquals("Winter service hours", rowText(list, 1, R.id.tv_row_news_title));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.img_row_news_tick).getVisibility());

        // Tapping the row text opens the item, which marks 9 as read while 7 stays unread.
        tap(row(list, 0).findViewById(R.id.tv_row_news_nuit_text));
        Activity open = next(list);
        assertEquals("New wireless sensors", ((TextView) open.findViewById(R.id.tv_fragment_open_news_title)).getText().toString());
        assertEquals("Two new wireless door sensors now work with the panel.", ((TextView) open.findViewById(R.id.tv_fragment_open_news_text)).getText().toString());
        assertEquals("2024-02-20", ((TextView) open.findViewById(R.id.tv_fragment_open_news_date)).getText().toString());
        assertEquals(1, read(9));
        assertEquals(0, read(7));

        tap(main.findViewById(R.id.img_main_message));
        Activity again = next(main);
        // A freshly opened list shows the tick only on the row that is now read.
        assertEquals(View.VISIBLE, row(again, 0).findViewById(R.id.img_row_news_tick).getVisibility());
        assertEquals(View.GONE, row(again, 1).findViewById(R.id.img_row_news_tick).getVisibility());
    }

    @Test
    public void aLaterMainScreenStoresNoItemTwice() throws Exception {
        Activity main = loginToMain("123456", "Home");
        waitFor(() -> DataBase.newsDAO.countNews() == 2, 10000);
        tap(main.findViewById(R.id.img_main_message));
        Activity list = next(main);
        tap(list.findViewById(R.id.img_back_news_list));
        Activity again = next(list);
        // A null condition just waits the full 2000, so a second fetch from the new main screen
        // has time to finish.
        waitFor(null, 2000);
        // There are still two rows with latest id 9 and no badge, so the repeat fetch stored
        // nothing new and did not bring the badge back.
        assertEquals(2, DataBase.newsDAO.countNews());
        assertEquals(9, DataBase.newsDAO.LatestNewsItemID());
        assertEquals(View.GONE, again.findViewById(R.id.tv_main_message).getVisibility());
    }

    @Test
    public void withoutConnectionNothingIsFetchedAndTheEmptyListSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With the active network reported as disconnected Wi-Fi, the app must fetch nothing.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Activity main = loginToMain("123456", "Home");
        idle(3000);
        assertEquals(0, DataBase.newsDAO.countNews());
        tap(main.findViewById(R.id.img_main_message));
        assertEquals(text(R.string.message_list_empty), toast());
        // An empty list gives a toast and starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private static View row(Activity list, int position) {
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so only rows
        // on screen can be read.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Activity list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private static int read(int newsId) {
        // Scans every stored item for newsId and returns its read flag. An absent id throws, so
        // the test fails instead of reading a default.
        for (News news : DataBase.newsDAO.fetechNews())
            if (news.newsId == newsId)
                return news.read;
        throw new AssertionError("no news " + newsId);
    }
}
