/*
 * Finds root paths of removable or secondary storage volumes. On KitKat and later it takes each
 * app-specific external files directory, cuts it back to its volume root, and keeps it only if the
 * system reports it removable (Lollipop and later) or it appears in the SECONDARY_STORAGE
 * environment text. On older versions it splits that variable alone, with duplicates removed
 * through a set.
 */
package ir.pelrezo.f9.micro;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Storage {

    public static String[] getStorageDirectories(Context context) {
        // Final set of paths
        final List<String> tmpList = new ArrayList<>();
        String[] storageDirectories = null;

        // Other external storage paths (removable sd card for ex.)
        String rawSecondaryStorage = System.getenv("SECONDARY_STORAGE");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final File[] files = context.getExternalFilesDirs(null);
            for (final File file : files) {
                if (file == null) {
                    continue;
                }
                // Everything from "/Android" onward is dropped, so
                // "/storage/sdcard1/Android/data/app/files" becomes "/storage/sdcard1".
                String path = file.getPath().split("/Android")[0];
                //Removable
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Environment.isExternalStorageRemovable(file))
                        ||
                        // Otherwise accept paths listed in SECONDARY_STORAGE
                        (rawSecondaryStorage != null && rawSecondaryStorage.contains(path))) {
                    // The SECONDARY_STORAGE test is a substring match, and it is the only way a
                    // path is accepted on KitKat itself; this list, unlike the older branch, is
                    // not deduplicated.
                    tmpList.add(path);
                }
            }
            storageDirectories = tmpList.toArray(new String[0]);
        } else {
            // Before KitKat only SECONDARY_STORAGE is used
            final Set<String> rv = new HashSet<>();

            // A null or empty variable leaves the set empty, so the result is an empty array
            // rather than null.
            if (!TextUtils.isEmpty(rawSecondaryStorage)) {
                // Raw secondary storage
                Collections.addAll(rv, rawSecondaryStorage.split(File.pathSeparator));
            }

            // Convert set to string array
            storageDirectories = rv.toArray(new String[rv.size()]);
        }

        return storageDirectories;
    }
}
