/*
 * Starts a WeChat payment from a server-prepared order. pay creates and registers the WeChat API
 * client, checks first that the app is installed and then that its API level is new enough, and
 * only then parses the order JSON into a PayReq and sends it. Each failure is reported on the UI
 * thread: a dialog if WeChat is missing, a toast for an old version or a parse error. The two
 * platform checks depend on the api field that pay sets.
 */
package com.android.medicine.pay.weixin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.medicine.pay.PayResultListener;
import com.android.medicine.pay.PayStrategy;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class WeixinPay extends PayStrategy {
	private IWXAPI api;
	NiftyDialogBuilder dialog;

	@Override
	public void pay(final Activity mContext, String prepareOrderContent, String payId, String orderId) {
		// A new client is created on every pay call, with the app id read from resources.
		api = WXAPIFactory.createWXAPI(mContext, mContext.getResources().getString(R.string.weixin_app_id));
		api.registerApp(mContext.getResources().getString(R.string.weixin_app_id));
		if (isPlatformInstalled()) {
			if (isPlatformAPISupport()) {
				try {
					// The order string must be JSON holding appid, partnerid, prepayid, noncestr,
					// timestamp, packagevalue and sign. A missing key throws JSONException, which
					// the catch below turns into a toast.
					JSONObject json = new JSONObject(prepareOrderContent);
					PayReq req = new PayReq();
					req.appId = json.getString("appid");
					req.partnerId = json.getString("partnerid");
					req.prepayId = json.getString("prepayid");
					req.nonceStr = json.getString("noncestr");
					req.timeStamp = json.getString("timestamp");
					req.packageValue = json.getString("packagevalue");
					req.sign = json.getString("sign");
					// Joins the two ids with a fixed separator; for example, payId 12 and orderId
					// 34 give 12_#QZSP#_34.
					req.extData = payId + "_#QZSP#_" + orderId;
					api.sendReq(req);
				} catch (Exception e) {
					Log.e("PAY_GET", "异常：" + e.getMessage());
					// runOnUiThread shows the toast on the main thread, whichever thread pay was
					// called from.
					mContext.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(mContext, "异常：" + e.getMessage(), Toast.LENGTH_SHORT).show();
						}
					});
				}
			} else {
				mContext.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(mContext,mContext.getString(R.string.note_weixin_api_version_not_support), Toast.LENGTH_SHORT).show();
					}
				});
			}
		} else {
			mContext.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showNoInstallWeixinWarning(mContext);
				}
			});
		}
	}

	/**
	 * The dialog is kept in a field so that the OK click listener can dismiss it.
	 */
	private void showNoInstallWeixinWarning(Context mContext) {
		dialog = Utils_CustomDialog.getInstance(mContext).createDialogNoTitle(mContext.getString(R.string.note_not_install_weixin),
				null, mContext.getString(R.string.str_ok), null, null, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	@Override
	public void setPayResultListener(PayResultListener payResultListener) {

	}

	@Override
	public boolean isPlatformAPISupport() {
		// 微信客户端支持支付所需的最低API版本
		if (api != null && (api.getWXAppSupportAPI() >= 570425345)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean isPlatformInstalled() {
		// Returns false until pay has created the client.
		if (api != null) {
			return api.isWXAppInstalled();
		} else {
			return false;
		}
	}

}
