/*
 * Keeps the downloading flag that other classes read. Progress sets it, done and failure clear it,
 * and a retry starts the service again only when the flag is clear. Each percent, 100 on
 * completion and -1 on failure are also broadcast so the forced-update screen can follow.
 */
package com.qw.android.download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.qw.android.R;

/**
 * 1 (MSG_UPDATE): the percent in the notification and to the forced-update screen. 2: done, the
 * APK installs. -1: failed. 3 (MSG_RETRY): the network is back, the download starts again. 4
 * (MSG_DELAYED_STOP): the notification goes.
 */
public class UpdateHandler extends Handler {
	private final NotificationService service;

	public UpdateHandler(NotificationService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			service.downloading = true;
			if (service.notification != null) {
				service.notification.tickerText = "问药下载中..." + msg.arg1 + "%";
				service.notificationManager.notify(0, service.notification);
			}
			broadcast(msg.arg1);
			break;
		case 2:
			service.downloading = false;
			// commit writes synchronously, so the flag is stored even though the service stops
			// right after.
			service.getSharedPreferences("QzAppInfo", Context.MODE_PRIVATE).edit()
					.putBoolean(service.getString(R.string.download_complete_flag), true).commit();
			broadcast(100);
			service.installApk((String) msg.obj);
			service.stopSelf();
			break;
		case -1:
			service.downloading = false;
			Toast.makeText(service, "下载失败，请检查网络", Toast.LENGTH_SHORT).show();
			broadcast(-1);
			break;
		case 3:
			if (!service.downloading) {
				// Starting a service that is already running delivers another start command to it
				// rather than creating a second instance.
				service.startService(new Intent(service, NotificationService.class));
			}
			break;
		case 4:
			if (service.notificationManager != null) {
				service.notificationManager.cancel(0);
			}
			break;
		default:
			break;
		}
	}

	private void broadcast(int percent) {
		Intent intent = new Intent("com.android.qiangzhi_update");
		intent.putExtra("progress", percent);
		service.sendBroadcast(intent);
	}
}
