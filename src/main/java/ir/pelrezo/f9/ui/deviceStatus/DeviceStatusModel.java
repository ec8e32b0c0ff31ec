package ir.pelrezo.f9.ui.deviceStatus;

import android.app.Activity;

/**
 * Keeps the activity reference and exposes no other state.
 */
public class DeviceStatusModel {
    private final Activity activity;
    public DeviceStatusModel(Activity activity){
        this.activity=activity;
    }
}
