package ir.pelrezo.f9.ui.contactus;

/**
 * Lifecycle hooks with empty bodies. ContactUsActivity calls onCreate.
 */
public class ContactUsPresenter {
    public void onCreate() {
    }

    public void onDestroy() {
    }
}
