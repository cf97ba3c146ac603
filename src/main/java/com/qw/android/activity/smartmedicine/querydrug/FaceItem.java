/*
 * Updates PharmacyDetailActivity from CollectStateThread and CollectStateRunnable: message 1
 * carries the follow state, 2 the best sellers, and any other what shows its text as a toast.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qw.android.R;

import model.Product;

import java.util.List;

/**
 * 1: shows whether the pharmacy is followed (arg1 2/3: tells the change, and the followed list is
 * marked); 2: shows the best sellers; 0: the network message.
 */
public class FaceItem extends Handler {
	private final PharmacyDetailActivity activity;

	public FaceItem(PharmacyDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// The follow control is enabled again on every message, failures included, so it is usable
		// after any answer.
		activity.collectLayout.setEnabled(true);
		switch (msg.what) {
		case 1:
			activity.isCollected = (Boolean) msg.obj;
			activity.collectImg.setImageResource(activity.isCollected ? R.drawable.icon_collected : R.drawable.icon_collection);
			activity.collectTv.setText(activity.isCollected ? "已关注" : "关注");
			// arg1 is the collect method: 1 is a status check and stays silent, while 2 and 3 come
			// from follow and unfollow and get a toast.
			if (msg.arg1 == 2 || msg.arg1 == 3) {
				activity.showShortToast(activity.isCollected ? "关注成功" : "已取消关注");
				// The stored record is updated only once the profile with an account id has
				// loaded.
				if (activity.storeInfo != null && activity.storeInfo.getAccountId() != null) {
					activity.storeHelper.updateAttention(activity.storeInfo.getAccountId());
				}
			}
			break;
		case 2:
			activity.products.clear();
			activity.products.addAll((List<Product>) msg.obj);
			activity.sellWellAdapter.notifyDataSetChanged();
			activity.productEmptyTv.setVisibility(activity.products.isEmpty() ? View.VISIBLE : View.GONE);
			// The more button shows only past 2 products: 3 shows it and 2 hides it.
			activity.productMoreBtn.setVisibility(activity.products.size() > 2 ? View.VISIBLE : View.GONE);
			break;
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
