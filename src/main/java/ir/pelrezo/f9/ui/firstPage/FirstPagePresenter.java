/*
 * Connects the setup view to the model. onCreate registers this presenter with the view, and
 * OnRegister forwards both entered passwords to savePass and returns its result. onSuccess always
 * returns false.
 */
package ir.pelrezo.f9.ui.firstPage;

public class FirstPagePresenter implements FirstPageView.OnFirstPageViewListener {
    private final FirstPageModel firstPageModel;
    private final FirstPageView firstPageView;

    public FirstPagePresenter(FirstPageModel firstPageModel, FirstPageView firstPageView) {
        this.firstPageModel = firstPageModel;
        this.firstPageView = firstPageView;
    }

    public void onCreate() {
        firstPageView.setFirstPagePresenter(this);
    }

    @Override
    public boolean OnRegister(String password, String repeatPass) {
        return firstPageModel.savePass(password, repeatPass);
    }


    @Override
    public boolean onSuccess() {

        return false;
    }

    public void onDestroy() {

    }
}
