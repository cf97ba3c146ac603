/*
 * Shows a marketing message's web page and, on creation, reports the message read to the server
 * when the bundle carries a message id and either unread counts or a push marker. The server's
 * reply arrives later as an ET_MessageCouponRead event, and only then is the local copy marked
 * read. The static builders put into the bundle the keys that onCreate reads.
 */
package com.android.medicine.h5.ui.activity.marketing;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.medicine.api.API_MessageBox;
import com.android.medicine.bean.eventtypes.ET_MessageCouponRead;
import com.android.medicine.bean.messagebox.BN_MessageCouponReadBody;
import com.android.medicine.bean.messagebox.httpParams.HM_MessageCouponRead;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicineCommon.db.coupon_noti.CouponNotiManager;

/**
 * 网络营销: the web page of a marketing message from the message box or a push. When it comes with
 * unread counts or from a push, the message (messageId) is reported read.
 */
public class FG_MarketingWebviewPage extends FG_WebviewPage {

	/**
	 * Zero, the Bundle default when the key is absent, means no message, and onCreate then sends
	 * no read report.
	 */
	public long messageId;
	public int unreadCounts;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (bundle != null) {
			messageId = bundle.getLong("messageId");
			unreadCounts = bundle.getInt("unreadCounts");
			String fromPageJPush = bundle.getString("fromPageJPush");
			// Example: messageId 12 with unreadCounts 0 and no push marker sends nothing; the same
			// id with unreadCounts 3, or with any non-empty fromPageJPush, sends the report.
			if (messageId != 0 && (unreadCounts > 0 || !TextUtils.isEmpty(fromPageJPush))) {
				API_MessageBox.messageCouponRead(getActivity(), new HM_MessageCouponRead(messageId));
			}
		}
	}

	/**
	 * The server took the read mark: the local copy of the message is marked read too.
	 */
	public void onEventMainThread(ET_MessageCouponRead et) {
		if (et.taskId == ET_MessageCouponRead.TASKID_MESSAGECOUPONREAD) {
			BN_MessageCouponReadBody body = (BN_MessageCouponReadBody) et.httpResponse;
			// A null body or a non-zero apiStatus leaves the local record unread; the activity
			// check covers a reply that arrives after the fragment has left its activity.
			if (body != null && body.getApiStatus() == 0 && getActivity() != null) {
				CouponNotiManager.setReadStatusByMessageId(getActivity(), PASSPORTID, messageId);
			}
		}
	}

	/**
	 * The push builders add no unreadCounts, so here the read report depends only on fromPageJPush
	 * being non-empty.
	 */
	public static Bundle createWithTitleBundleWithJPushHHYXNd(String title, String url, boolean showProgress, int pageType, long messageId, String fromPageJPush) {
		Bundle bundle = createWithTitleBundleWithJPush(title, url, showProgress, pageType, fromPageJPush, "");
		bundle.putLong("messageId", messageId);
		return bundle;
	}

	public static Bundle createWithTitleBundleWithJPushHHYXNd(String title, String url, boolean showProgress, int pageType, long messageId, String fromPageJPush, String nid) {
		Bundle bundle = createWithTitleBundleWithJPush(title, url, showProgress, pageType, fromPageJPush, "", nid);
		bundle.putLong("messageId", messageId);
		return bundle;
	}

	/**
	 * The message box builder adds unreadCounts but no push marker of its own, so the report is
	 * sent only while the count is above zero.
	 */
	public static Bundle createWithTitleBundleHYYX(String title, String url, boolean showProgress, int pageType, long messageId, int unreadCounts) {
		Bundle bundle = createWithTitleBundle(title, url, showProgress, pageType, "");
		bundle.putLong("messageId", messageId);
		bundle.putInt("unreadCounts", unreadCounts);
		return bundle;
	}
}
