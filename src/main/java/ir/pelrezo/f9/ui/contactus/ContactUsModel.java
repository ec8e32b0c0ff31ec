package ir.pelrezo.f9.ui.contactus;

import android.app.Activity;

/**
 * Holds only the activity it was created for.
 */
public class ContactUsModel {
    Activity activity;

    public ContactUsModel(Activity activity){
        this.activity=activity;
    }
}
