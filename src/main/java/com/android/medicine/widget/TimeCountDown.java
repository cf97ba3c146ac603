/*
 * Minute and second countdown shown in a TextView. startCountDown queues a message 99 on a
 * Handler, and each message shows the current time, decrements it and queues the next one a second
 * later. Once both values reach zero, the next tick shows zero, hides the view and calls
 * TimeEndListener.timeEnd.
 */
package com.android.medicine.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import java.text.NumberFormat;

public class TimeCountDown{
	private TextView tv;
	private int second;
	private int minute;
	private TimeEndListener listener;

	public TimeCountDown(TextView tv, int minute, int second, TimeEndListener listener) {
		this.tv = tv;
		this.second = second;
		this.minute = minute;
		this.listener = listener;
	}

	private boolean isEnd;

	// 每秒刷新一次倒计时显示
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 99:
					tv.setText(getNumberString());
					if (isEnd) {
						tv.setVisibility(View.GONE);
						if (listener != null) {
							listener.timeEnd();
						}
					} else {
						// Another message is queued only while the countdown has not ended, so the
						// chain stops by itself at zero.
						handler.sendEmptyMessageDelayed(99,
								1000);
					}
					break;
			}
		}
	};

	public void startCountDown() {
		// The first update comes after one second, so the text set before starting stays until
		// then. Calling this again while running adds a second chain of messages.
		handler.sendEmptyMessageDelayed(99, 1000);
	}

	public void stopCountDown() {
		if (handler != null) {
			handler.removeMessages(99);
		}
	}

	private String getNumberString() {
		String result = "剩00分00秒";
		NumberFormat format = NumberFormat.getInstance();
		// 分钟和秒钟都不大于0时，倒计时结束
		if (minute <= 0 && second <= 0) {
			isEnd = true;
		}else {

			format.setMinimumIntegerDigits(2);
			result = "剩"+format.format(minute)+"分"+format.format(second)+"秒";
			second--;
			if(second<0&&minute>0){
				minute--;
				second = 59;
			}
		}

		return result;
	}

	public  interface  TimeEndListener{
		void timeEnd();
	}

}
