/*
 * Holds one news item (id, title, message text and creation time as an unparsed string) in public
 * fields that the constructor sets and that matching getters return.
 */
package ir.pelrezo.f9.ui.newsList;

public class NewsModel {

    public int newsId;
    public String strTitle;
    public String strMessage;
    public String created_at;

    public NewsModel(int newsId, String strTitle, String strMessage, String created_at) {
        this.newsId = newsId;
        this.strTitle = strTitle;
        this.strMessage = strMessage;
        this.created_at = created_at;
    }

    public int getNewsId() {
        return newsId;
    }

    public String getStrTitle() {
        return strTitle;
    }

    public String getStrMessage() {
        return strMessage;
    }

    public String getCreated_at() {
        return created_at;
    }
}
