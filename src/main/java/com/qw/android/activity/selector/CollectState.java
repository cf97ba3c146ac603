package com.qw.android.activity.selector;

import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;

/** Shows a favourite state that a collect request handed back (obj null: no answer). */
final class CollectState {
	private CollectState() {
	}

	/** The new state, or the old one when no answer came. */
	static boolean show(BaseActivity activity, Message msg, boolean old, TextView text, ImageView image) {
		activity.dismissProgress();
		if (msg.obj == null) {
			activity.showShortToast(ApiRequest.NETWORK_FAILED);
			return old;
		}
		boolean collected = (Boolean) msg.obj;
		text.setText(collected ? "已收藏" : "收藏");
		image.setImageResource(collected ? R.drawable.collected : R.drawable.collect);
		if (msg.arg1 == 1) {
			activity.showShortToast(collected ? "收藏成功" : "已取消收藏");
		}
		return collected;
	}
}
