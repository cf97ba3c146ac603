package com.android.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts. A null context or an empty text shows nothing; calls from a worker thread are
 * moved to the main thread.
 */
public class ToastUtil {

	private static Toast toast;

	public static void toast(Context context, String text) {
		show(context, text);
	}

	public static void toast(Context context, int resId) {
		if (context == null) {
			return;
		}
		show(context, context.getString(resId));
	}

	private static void show(final Context context, final String text) {
		if (context == null || TextUtils.isEmpty(text)) {
			return;
		}
		if (Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					show(context, text);
				}
			});
			return;
		}
		if (toast != null) {
			toast.cancel();
		}
		toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context,
				text, Toast.LENGTH_SHORT);
		toast.show();
	}
}
