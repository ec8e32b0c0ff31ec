// Stands in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves:
// a listener of a download request.
package com.downloader;

public interface OnStartOrResumeListener {
    void onStartOrResume();
}
