/*
 * Holds one news item as public fields that mirror the news table columns except id, with a
 * toString that prints each field.
 */
package ir.pelrezo.f9.db.table.news;

public class News {
    /**
     * An Integer, so it can be null, although the table declares newsId NOT NULL.
     */
    public Integer newsId;
    public String strTitle;
    public String strMessage;
    public String createdAt;
    /**
     * Stored only by NewsDAO.update; NewsDAO.addNews leaves the read column out of the inserted
     * row.
     */
    public int read;

    public News(Integer newsId, String strTitle, String strMessage, String createdAt, int read) {
        this.newsId = newsId;
        this.strTitle = strTitle;
        this.strMessage = strMessage;
        this.createdAt = createdAt;
        this.read = read;
    }


    @Override
    public String toString() {
        return "News{" +
                "newsId=" + newsId +
                ", strTitle='" + strTitle + '\'' +
                ", strMessage='" + strMessage + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", read=" + read +
                '}';
    }


}
