/*
 * Holds one news entry: title, body text, date and time strings, and a tick flag, all set once in
 * the constructor.
 */
package ir.pelrezo.f9.ui.newsList;

public class NewsDataItem {

private String title ;
private String text ;
private String date ;
private String time  ;
private boolean tick ;



public  NewsDataItem(String title, String text, String date, String time, boolean tick){
this.title = title ;
this.text = text ;
this.date = date ;
this.time = time ;
this.tick = tick ;

}

    public String getTitle() { return title ;}

    public String getText() {
        return text;
    }
    public String getDate() {
        return date;
    }
    public String getTime() {
        return time;
    }
    /**
     * The primitive field is autoboxed, so this never returns null.
     */
    public Boolean getTick(){
    return tick ;
    }

}
