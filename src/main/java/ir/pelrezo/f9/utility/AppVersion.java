/*
 * Reads the versionName of the fixed package "ir.pelrezo.f9" through the given activity's
 * PackageManager and returns it as a string.
 */
package ir.pelrezo.f9.utility;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppVersion {

    private Activity activity;

    public AppVersion(Activity activity) {
        this.activity = activity;
    }

    public String get_version(){
        String version = "";
        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo("ir.pelrezo.f9",0);
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }
}
