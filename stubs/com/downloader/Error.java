// Stands in for PRDownloader (com.mindorks.android:prdownloader), which no registry here serves:
// a failed download. The caller reads nothing from it.
package com.downloader;

public class Error {
}
