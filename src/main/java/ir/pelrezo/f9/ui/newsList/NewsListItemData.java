package ir.pelrezo.f9.ui.newsList;

/**
 * One row of the news list: a NewsDataItem with the news id. The read flag is the item's tick.
 */
public class NewsListItemData extends NewsDataItem {

    private int newsId;

    public NewsListItemData(int newsId, String title, String text, String date, String time, byte read) {
        super(title, text, date, time, read != 0);
        this.newsId = newsId;
    }

    public int getNewsId() {
        return newsId;
    }

    /**
     * 0 for an unread item, 1 for a read one.
     */
    public byte getTick_read() {
        return (byte) (getTick() ? 1 : 0);
    }
}
