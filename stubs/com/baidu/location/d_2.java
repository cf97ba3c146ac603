// Stand-in for the Baidu location SDK's client (com.baidu.location, shrunk name d;
// LocationClient), which no registry serves. Positioning is a device: the fix comes from the
// settings that the AMap stand-in reads (stub.location.*). i() starts the client and d() requests
// a fix; each request answers the registered listeners once, on the main thread, and with a
// scan span of 1000 ms or more the client keeps answering at that interval until it is stopped
// (j()). b(listener) registers a listener, a(option) sets the options, f() tells if started.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
	private static final int MIN_SPAN = 1000;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<b_2> listeners = new ArrayList<b_2>();
	private g_2 option = new g_2();
	private boolean started;

	private final Runnable deliver = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			a_2 fix = new a_2(AMapLocationClient.currentFix());
			for (b_2 listener : new ArrayList<b_2>(listeners)) {
				listener.a(fix);
			}
			if (option.scanSpan >= MIN_SPAN) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public d_2(Context context) {
	}

	public void b(b_2 listener) {
		listeners.add(listener);
	}

	public void a(g_2 option) {
		this.option = option;
	}

	public void i() {
		started = true;
		d();
	}

	public void j() {
		started = false;
		handler.removeCallbacks(deliver);
	}

	public boolean f() {
		return started;
	}

	public void d() {
		handler.removeCallbacks(deliver);
		handler.post(deliver);
	}
}
