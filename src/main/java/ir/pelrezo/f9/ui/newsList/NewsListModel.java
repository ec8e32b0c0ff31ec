/*
 * Holds the activity it was created for and has no other state or behaviour.
 */
package ir.pelrezo.f9.ui.newsList;

import android.app.Activity;

public class NewsListModel
{
    private Activity activity;


    public NewsListModel(Activity activity)
    {
        this.activity = activity;
    }

}
