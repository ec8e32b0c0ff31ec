// Stands in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves:
// the listener told of a download's end.
package com.downloader;

public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Error error);
}
