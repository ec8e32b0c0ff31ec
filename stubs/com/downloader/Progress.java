// Stands in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves:
// bytes written so far and the total (-1 when the server does not say).
package com.downloader;

public class Progress {

    public long currentBytes;
    public long totalBytes;

    public Progress(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
