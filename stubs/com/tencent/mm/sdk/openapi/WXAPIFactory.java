// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no registry serves in this
// package. Billing: no payment is ever made. The stand-in "client" reports itself installed and
// new enough to pay; sendReq records the request (getSentRequests) and answers a payment the way
// the WeChat client does, by starting <package>.wxapi.WXPayEntryActivity with the answer in its
// intent, which handleIntent turns into a PayResp. The answer is "cancelled by the user" (-2)
// unless a test's own call to setStubPayAnswer sets another errCode.
package com.tencent.mm.sdk.openapi;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {
	/** The support level the stand-in client reports (new enough for payment). */
	public static final int STUB_SUPPORT_API = 570425345;

	private static int payAnswer = BaseResp.ErrCode.ERR_USER_CANCEL;
	private static boolean installed = true;
	private static final List<BaseReq> sent = new ArrayList<BaseReq>();

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new StubApi(context, appId);
	}

	/** For tests only: the errCode later payments answer with (default -2, cancelled). */
	public static synchronized void setStubPayAnswer(int errCode) {
		payAnswer = errCode;
	}

	/** For tests only: whether the stand-in client reports itself installed (default true). */
	public static synchronized void setStubInstalled(boolean isInstalled) {
		installed = isInstalled;
	}

	/** Every request sent so far, oldest first. */
	public static synchronized List<BaseReq> getSentRequests() {
		return new ArrayList<BaseReq>(sent);
	}

	private static synchronized int answer() {
		return payAnswer;
	}

	private static synchronized boolean isInstalled() {
		return installed;
	}

	private static synchronized void record(BaseReq req) {
		sent.add(req);
	}

	private static class StubApi implements IWXAPI {
		private final Context context;
		private String appId;

		StubApi(Context context, String appId) {
			this.context = context;
			this.appId = appId;
		}

		@Override
		public boolean registerApp(String appId) {
			this.appId = appId;
			return true;
		}

		@Override
		public boolean isWXAppInstalled() {
			return isInstalled();
		}

		@Override
		public int getWXAppSupportAPI() {
			return isInstalled() ? STUB_SUPPORT_API : 0;
		}

		@Override
		public boolean sendReq(BaseReq req) {
			if (req == null || !isInstalled()) {
				return false;
			}
			record(req);
			if (!(req instanceof PayReq)) {
				return true;
			}
			PayReq pay = (PayReq) req;
			PayResp resp = new PayResp();
			resp.errCode = answer();
			resp.errStr = resp.errCode == 0 ? null : "not paid";
			resp.prepayId = pay.prepayId;
			resp.extData = pay.extData;
			resp.transaction = pay.transaction;
			Bundle extras = new Bundle();
			resp.toBundle(extras);
			Intent intent = new Intent();
			intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
			intent.putExtras(extras);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			try {
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Log.w("WXAPIFactory", "no WXPayEntryActivity to receive the payment answer");
			}
			return true;
		}

		@Override
		public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
			if (intent == null || handler == null || intent.getExtras() == null) {
				return false;
			}
			Bundle extras = intent.getExtras();
			if (extras.getInt("_wxapi_command_type", 0) != PayReq.COMMAND_PAY_BY_WX
					|| !extras.containsKey("_wxapi_baseresp_errcode")) {
				return false;
			}
			handler.onResp(new PayResp(extras));
			return true;
		}
	}
}
