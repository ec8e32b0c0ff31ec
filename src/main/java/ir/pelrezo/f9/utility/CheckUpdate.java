/*
 * Asks the update endpoint whether a newer build exists and, when it may be downloaded, fetches
 * the package and hands it to the system installer. check() runs first: it queries the API, stores
 * the returned URL in the static link field and opens DialogUpdateApp with the response.
 * download() then runs downloadAsyncTask, whose background step reads the file name and size from
 * response headers. Its onPostExecute calls startdownload(), which fetches the file with
 * PRDownloader while moving progressDoalog, and InstallAPK() opens the result. Every message goes
 * through Dialog.show with the current codeRequest, which drops a message carrying the same code
 * as the last one.
 */
package ir.pelrezo.f9.utility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;

import ir.pelrezo.f9.R;
import ir.pelrezo.f9.services.webapi.ApiClient;
import ir.pelrezo.f9.services.webapi.RestApi;
import ir.pelrezo.f9.sharedPreferences.SharedPreferencesManager;
import ir.pelrezo.f9.ui.dialog.DialogUpdateApp;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckUpdate {

    private Activity activity;

    /**
     * Created once per instance and configured in onPreExecute; startdownload dismisses it on
     * completion, on error and when its checks fail.
     */
    private ProgressDialog progressDoalog;

    /**
     * Static, so a URL stored by check() is seen by every CheckUpdate instance, including one
     * created later only to call download().
     */
    private static String link;
    private static String version;
    private MessageAlertCounter messageAlertCounter;

    private SharedPreferencesManager sdpm;

    private AppVersion appVersion;

    /**
     * Random value from 0 to 99999, renewed by check() and startdownload(); the later outcomes of
     * one round share it, so Dialog.show lets only the first of them through.
     */
    private int codeRequest;

    public CheckUpdate(Activity activity) {
        this.activity  = activity;
        messageAlertCounter = new MessageAlertCounter(activity);
        progressDoalog = new ProgressDialog(activity);
        sdpm = SharedPreferencesManager.getInstance(activity);
        appVersion = new AppVersion(activity);
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        CheckUpdate.link = link;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        CheckUpdate.version = version;
    }


    public void check() {
        String str_version = String.valueOf(79);
        // The device identifier is the plain concatenation of three Build strings, so devices
        // sharing those values send the same identifier.
        String str_strUDID = Build.PRODUCT + Build.MODEL + Build.ID;
        String str_os = "android";

        codeRequest = new Random().nextInt(100000);

        // Without a connection no request is made and only the not_internet message appears.
        if(InternetConnection.checkConnection(activity)) {

            messageAlertCounter.Progress(activity);
            // onfinish shows try_again under the same codeRequest, so whichever of it and the
            // API's result dialog comes first is shown and the other is dropped.
            MessageAlertCounter.setMessageAlertCounterListener(new MessageAlertCounter.MessageAlertCounterListener() {
                @Override
                public void onfinish() {
                    Dialog.show(activity,activity.getResources().getString(R.string.try_again),3,codeRequest);

                }

                @Override
                public void ontick() {

                }

                @Override
                public void onbackPress() {

                }
            });

            RestApi apiService = ApiClient.getClient().create(RestApi.class);

            Call<UpdateModel> call = apiService.getCheckUpdate("4.0.24", str_version, str_os, str_strUDID, "1");

            call.enqueue(new Callback<UpdateModel>() {
                @Override
                public void onResponse(@NonNull Call<UpdateModel> call, @NonNull Response<UpdateModel> response) {
                    try {

                        // Status 101 gets the latest-version message; any other status falls
                        // through to the allowDownload check.
                        if (response.body().getStatus() == 101) {
                            Dialog.show(activity, activity.getResources().getString(R.string.latest_version_software_installed_phone), 2,codeRequest);

                        } else {

                            if (response.body().isAllowDownload()) {

                                // The URL is kept statically because startdownload later reads it
                                // through getLink() as the PRDownloader source.
                                setLink(response.body().getUrl());
                                setVersion(String.valueOf(80));
                                DialogUpdateApp dialogUpdateApp = new DialogUpdateApp(activity, activity,response.body());
                                // A transparent window background leaves only the dialog's own
                                // layout visible.
                                dialogUpdateApp.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialogUpdateApp.show();

                            } else {   // اخطار بروزرسانی

                                Dialog.show(activity,response.body().getDescription(),2,codeRequest);

                            }
                        }
                        // Reached after each branch above has shown or queued its dialog.
                        messageAlertCounter.Dismiss();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<UpdateModel> call, @NonNull Throwable throwable) {
                    // The counter is dismissed before the error dialog so both are not on screen
                    // together.
                    messageAlertCounter.Dismiss();
                    Dialog.show(activity,activity.getResources().getString(R.string.error_communicating_try_again),3,codeRequest);
                }
            });
        }
        else {
            Dialog.show(activity,activity.getResources().getString(R.string.not_internet),1,codeRequest);
        }
    }

    /**
     * A field-initialized task bound to this instance; an AsyncTask can be executed only once, so
     * download() can succeed once per CheckUpdate object.
     */
    AsyncTask downloadAsyncTask = new AsyncTask() {
        @Override
        protected void onPreExecute() {
            // A maximum of 100 matches the percentage that onProgress computes.
            progressDoalog.setMax(100);
            progressDoalog.setCanceledOnTouchOutside(false);
            progressDoalog.setMessage(activity.getResources().getString(R.string.downloading));
            progressDoalog.setTitle("");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDoalog.show();
            super.onPreExecute();
        }


        @Override
        protected Object doInBackground(Object[] objects) {

            try {
                // Only the response headers are used here: the connection is closed right after
                // reading them, and the file itself is fetched later from link.
                URL url = new URL(ApiClient.getClient().baseUrl() + "app/download/firewall/android");

                URLConnection con = url.openConnection();

                String content = con.getHeaderField("content-disposition");
                String length = con.getHeaderField("length");
                disconnect(con);
                String[] h;
                // The last piece after "filename=" is kept; for attachment; filename="app-release
                // 2.apk" it is "app-release 2.apk" after quotes are removed, "app-release2.apk"
                // without spaces, and "app_release2.apk" after hyphens are replaced.
                h = content.split("filename=");
                for (String s : h) {
                    fileName = s;
                }
                fileName=fileName.replace("\"","");
                fileName=fileName.replace(" ", "");
                fileName=fileName.replace("-", "_");
                // getName drops any directory part, so "../x.apk" becomes "x.apk" and the file is
                // written only into the external files directory.
                fileName = new File(fileName).getName();
                if (fileName.equals(".") || fileName.equals("..")) {
                    fileName = "";
                }

                // The size from the "length" header becomes the divisor for the progress
                // percentage.
                totalSize = Long.valueOf(length);
            } catch (IOException e) {
                e.printStackTrace();
            }catch (NullPointerException e){
                Dialog.show(activity,activity.getResources().getString(R.string.not_internet),1,codeRequest);
            }
            return null;
        }



        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            if (fileName != "" || fileName != null) {
                 // startdownload repeats the connection and file-name checks and dismisses the
                 // progress dialog itself when they fail.
                 startdownload();
            }

        }
    };

    /**
     * Call only after check() or setLink() has stored the package URL that startdownload downloads
     * from.
     */
    public void download() {
        downloadAsyncTask.execute("");
    }

    /**
     * Only HTTP connections have disconnect(); other URLConnection kinds are left as they are.
     */
    private static void disconnect(URLConnection connection) {
        if (connection instanceof HttpURLConnection) {
            ((HttpURLConnection) connection).disconnect();
        }
    }


    /**
     * These fields are written by the background step and read by startdownload and its callbacks
     * on the main thread.
     */
    private long totalSize = 0;
    private int progress_cureent = 0;
    private String fileName = "";
    private void startdownload() {
        PRDownloader.initialize(activity);
        // A fresh code keeps download messages from being dropped because the last check dialog
        // used the same value.
        codeRequest = new Random().nextInt(100000);
        if(InternetConnection.checkConnection(activity)) {

            if (fileName != "" && fileName != null) {
                PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                        .setReadTimeout(30_000)
                        .setConnectTimeout(30_000)
                        .build();
                // The second initialize applies 30-second read and connect timeouts to the
                // downloads that follow.
                PRDownloader.initialize(activity, config);
                // The file goes to the app-specific external files directory; onDownloadComplete
                // rebuilds the same path with fileName to find it.
                File destination = new File(activity.getExternalFilesDir(null) + File.separator);

                PRDownloader.download(getLink(), destination.getPath(), fileName)
                        .build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {
                            }
                        })
                        .setOnPauseListener(new OnPauseListener() {
                            @Override
                            public void onPause() {
                                Log.e("onPause", "onPause: true");
                            }
                        })
                        .setOnCancelListener(new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                Dialog.show(activity,activity.getResources().getString(R.string.download_stopped),1,codeRequest);
                            }
                        })
                        .setOnProgressListener(new OnProgressListener() {
                            @Override
                            public void onProgress(Progress progress) {
                                try {
                                    // Multiplying before dividing keeps integer precision: 512000
                                    // bytes of a 2048000-byte total gives 51200000 / 2048000 = 25.
                                    progress_cureent = (int) ((progress.currentBytes * 100) / totalSize);
                                }catch (ArithmeticException exp){
                                    exp.printStackTrace();
                                }
                                progressDoalog.setProgress(progress_cureent);
                            }
                        }).start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                progressDoalog.dismiss();
                                File  dir= new File(activity.getExternalFilesDir(null) + File.separator + fileName);
                                InstallAPK(dir);
                            }

                            @Override
                            public void onError(Error error) {
                                progressDoalog.dismiss();
                                Dialog.show(activity,activity.getResources().getString(R.string.download_stopped_check_internet_again),1,codeRequest);
                            }
                        });
            }else {
                progressDoalog.dismiss();
                Dialog.show(activity,activity.getResources().getString(R.string.not_internet),1,codeRequest);
            }
        }else {
            progressDoalog.dismiss();
            Dialog.show(activity,activity.getResources().getString(R.string.not_internet),1,codeRequest);
        }
    }

    /**
     * Opens the downloaded package with the system installer, choosing the URI form by Android
     * version.
     */
    public void InstallAPK(File dir){

        Intent intent;
        Uri uri;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {

            intent =new Intent(Intent.ACTION_VIEW);
            uri=Uri.fromFile(dir);
        }else {
            intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            uri = FileProvider.getUriForFile(activity, "ir.pelrezo.f9.provider", dir);
        }

        intent.setDataAndType(uri, "application/vnd.android.package-archive");

        // FLAG_GRANT_READ_URI_PERMISSION lets the installer read the content URI, and NEW_TASK
        // starts it as its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        activity.startActivity(intent);
    }


}
