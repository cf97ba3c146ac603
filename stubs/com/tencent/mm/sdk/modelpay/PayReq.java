// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no registry serves in this
// package: a payment request, filled from the order the app's server prepared.
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class PayReq extends BaseReq {
	public static final int COMMAND_PAY_BY_WX = 5;

	public String appId;
	public String partnerId;
	public String prepayId;
	public String nonceStr;
	public String timeStamp;
	public String packageValue;
	public String sign;
	public String extData;

	@Override
	public int getType() {
		return COMMAND_PAY_BY_WX;
	}

	@Override
	public void toBundle(Bundle bundle) {
		super.toBundle(bundle);
		bundle.putString("_wxapi_payreq_appid", appId);
		bundle.putString("_wxapi_payreq_partnerid", partnerId);
		bundle.putString("_wxapi_payreq_prepayid", prepayId);
		bundle.putString("_wxapi_payreq_noncestr", nonceStr);
		bundle.putString("_wxapi_payreq_timestamp", timeStamp);
		bundle.putString("_wxapi_payreq_packagevalue", packageValue);
		bundle.putString("_wxapi_payreq_sign", sign);
		bundle.putString("_wxapi_payreq_extdata", extData);
	}
}
