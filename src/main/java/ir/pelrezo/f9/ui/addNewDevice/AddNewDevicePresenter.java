/*
 * Connects the view to the model. onCreate registers the presenter as the view's listener, and
 * from then on the view's dismiss, insert and setData calls pass straight to the model with the
 * same arguments.
 */
package ir.pelrezo.f9.ui.addNewDevice;

public class AddNewDevicePresenter implements AddNewDeviceView.Listener {

    private AddNewDeviceModel addNewDeviceModel;
    private AddNewDeviceView addNewDeviceView;

    public AddNewDevicePresenter(AddNewDeviceModel addNewDeviceModel, AddNewDeviceView addNewDeviceView) {
        this.addNewDeviceModel = addNewDeviceModel;
        this.addNewDeviceView = addNewDeviceView;
    }

    /**
     * Hands this presenter to the view as its listener; the activity calls this right after
     * construction.
     */
    public void onCreate() {
        addNewDeviceView.setAddNewDevicePresenter(this);
    }

    public void onDestroy() {
    }

    @Override
    public void dismiss() {
        addNewDeviceModel.dismiss();
    }
    @Override
    public void insert(int versionCode, String versionName) {
        addNewDeviceModel.insert(versionCode,versionName);
    }

    @Override
    public void setData(int deviceType, int userType, int simType, int operatorType,
                        String deviceName, String simNumber, String devicePassword, String templateChargeRequest) {
        addNewDeviceModel.setData(deviceType,userType,simType,operatorType,deviceName,simNumber,devicePassword,templateChargeRequest);
    }
}
