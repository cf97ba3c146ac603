/*
 * Downloads an app update in the background and can install it afterwards. Each start command
 * rebuilds the update record from the "QzAppInfo" preferences and derives the apk path from the
 * version name. A new download starts only when none is running, no finished file is already
 * present, and the network is up. The download runs on its own thread, which shares the volatile
 * downloading flag, the apk name and the handler with the service. Before installing, installApk
 * checks that the archive has this app's package name and signing certificates.
 */
package com.qw.android.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import bn.UpdateInfo;

import com.qw.android.R;
import com.qw.android.util.NetworkUtil;

import java.io.File;
import java.util.Arrays;

public class NotificationService extends Service {
    private static final int NOTIFICATION_ID = 0; // 通知id
    private static final int MSG_UPDATE = 1;
    private static final int MSG_RETRY = 3;
    private static final int MSG_DELAYED_STOP = 4; // 延迟停止
    private String apkName; // 安装包文件名
    /**
     * Created once per started download, so that cancel can reach the FileDownloader running
     * inside it.
     */
    DownloadRunnable downloadTask; // 下载线程
    String apkPath;

    Context context; // 上下文
    Notification notification; // 通知
    Handler handler = new UpdateHandler(this); // 消息监听器
    BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    IntentFilter connectivityFilter;
    /**
     * Written by the download thread and read on the main thread, so it is volatile to make each
     * side see the other's updates.
     */
    volatile boolean downloading; // 是否正在下载
    NotificationManager notificationManager; // 通知管理器
    UpdateInfo updateInfo = null;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        connectivityFilter = new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, connectivityFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The update record is read again from preferences on every start, so the values last
        // written there decide the version and URL used.
        SharedPreferences sp = context.getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE);
        boolean isDownloaded = sp.getBoolean(context.getString(R.string.download_complete_flag), false);
        updateInfo = new UpdateInfo();
        updateInfo.setVersionCode(sp.getInt("versionCode_v", 0));
        updateInfo.setVersionName(sp.getString("versionName_v", ""));
        updateInfo.setUpdateLog(sp.getString("updateLog_v", ""));
        updateInfo.setDownloadUrl(sp.getString("downloadUrl_v", ""));
        updateInfo.setUpdateInstall(sp.getInt("updateInstall_v", 0));
        updateInfo.setSize(sp.getString("size_v", ""));
        // Both the skip check and the download use this path, e.g.
        // "<sdcard>/QZ_User/update/2.1.0.apk" for version name "2.1.0".
        String downLoadPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/QZ_User/update/";
        apkName = updateInfo.getVersionName() + ".apk";
        File apkMenifest = new File(downLoadPath + apkName);
        // Starts a download only when three things hold: none is running, the network is up, and
        // it is not the case that the complete flag is set and the file exists. So if the flag is
        // true but the apk was deleted, the download runs again.
        if (!downloading && !(isDownloaded && apkMenifest.exists()) && !(!NetworkUtil.isNetworkAvailable(context))) {
            // 准备就绪，开始下载
            showNotification();

            // An updateInstall value of 1 also opens the blocking progress screen. NEW_TASK is
            // required because a service is not an activity context.
            if (updateInfo.getUpdateInstall() == 1) {
                Intent intentTran = new Intent(this, TranslucentActivity.class);
                intentTran.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentTran);
            }

            if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
                File dir = new File(downLoadPath);
                // 如果目录不存在，则创建一个目录
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                apkPath = downLoadPath + apkName;
                downloadTask = new DownloadRunnable(updateInfo.getDownloadUrl(), dir);
                // The flag is set before the thread starts, so a second start command arriving at
                // once sees a download in progress and skips.
                downloading = true;
                new Thread(downloadTask).start();
                // Clears the complete flag, so a file left by an interrupted run is not mistaken
                // for a finished download on the next start.
                SharedPreferences.Editor editor = context.getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE).edit();
                editor.putBoolean(context.getString(R.string.download_complete_flag), false);
                editor.commit();
            } else {
                Toast.makeText(context, "没有内存卡", Toast.LENGTH_LONG).show();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        unregisterReceiver(connectivityReceiver);
        // Posts the delayed-stop message 600 ms after the service is torn down; the handler
        // decides what it does.
        handler.sendEmptyMessageDelayed(MSG_DELAYED_STOP, 600);
        super.onDestroy();
    }

    // 显示通知
    public void showNotification() {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The content view is a custom RemoteViews layout, and it is kept in a field so progress
        // can later be drawn into the same notification ID.
        notification = new Notification(R.drawable.qz_icon, "问药下载中...", System.currentTimeMillis());
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.notification_version);
        notification.contentView = contentView;
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);
        notification.contentIntent = contentIntent;
        notificationManager.notify(NOTIFICATION_ID, notification);
    }

    // 安装apk
    final void installApk(String path) {
        File apk = new File(path);
        // The installer is opened only for a file that exists and passes the package-name and
        // signature check. Otherwise nothing happens.
        if (apk.exists() && isSignedLikeThisApp(apk)) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.parse("file://" + apk.toString()), "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
    }

    // 校验安装包与当前应用的包名和签名一致
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = context.getPackageManager();
        // getPackageArchiveInfo returns null for a file it cannot parse. A null result, no
        // signatures, or a different package name each reject the file.
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares element by element in order, so both apps must carry the same
            // certificates in the same order.
            return own.signatures != null && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // 下载线程
    final class DownloadRunnable implements Runnable {
        private String url;
        private File file;

        FileDownloader downloader;

        public DownloadRunnable(String url, File file) {
            this.url = url;
            this.file = file;
        }

        @Override
        public void run() {
            try {
                downloader = new FileDownloader(context, url, file, 1, apkName);
                downloader.download(new DownloadProgressListener(this));
                // The flag is cleared on success and on failure, so a later start command can
                // begin a new download.
                downloading = false;
            } catch (Exception e) {
                downloading = false;
                e.printStackTrace();
                // A failure is reported to the main thread as a message with what = -1.
                handler.sendMessage(handler.obtainMessage(-1));
            }
        }

        public void cancel() {
            // Does nothing if run has not yet created the downloader.
            if (downloader != null) {
                downloader.cancel();
            }
        }
    }
} // end of class
