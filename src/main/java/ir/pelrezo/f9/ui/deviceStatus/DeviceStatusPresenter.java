package ir.pelrezo.f9.ui.deviceStatus;

public class DeviceStatusPresenter {
    private DeviceStatusView deviceStatusView;
    private DeviceStatusModel deviceStatusModel;
    public DeviceStatusPresenter(DeviceStatusView deviceStatusView,DeviceStatusModel deviceStatusModel){
        this.deviceStatusView=deviceStatusView;
        this.deviceStatusModel=deviceStatusModel;
    }
    /**
     * Gives the view its presenter. Both were set by the constructor, so the view is never null
     * here unless null was passed in.
     */
    public void onCreate(){
        deviceStatusView.setDeviceStatusPresenter(this);
    }
    public void onDestroy() {
    }

}
