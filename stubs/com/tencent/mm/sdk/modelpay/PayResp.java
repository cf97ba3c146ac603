// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no registry serves in this
// package: the answer to a payment request; extData comes back as the request gave it.
package com.tencent.mm.sdk.modelpay;

import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {
	public String prepayId;
	public String returnKey;
	public String extData;

	public PayResp() {
	}

	public PayResp(Bundle bundle) {
		fromBundle(bundle);
	}

	@Override
	public int getType() {
		return PayReq.COMMAND_PAY_BY_WX;
	}

	@Override
	public void toBundle(Bundle bundle) {
		super.toBundle(bundle);
		bundle.putString("_wxapi_payresp_prepayid", prepayId);
		bundle.putString("_wxapi_payresp_returnkey", returnKey);
		bundle.putString("_wxapi_payresp_extdata", extData);
	}

	@Override
	public void fromBundle(Bundle bundle) {
		super.fromBundle(bundle);
		prepayId = bundle.getString("_wxapi_payresp_prepayid");
		returnKey = bundle.getString("_wxapi_payresp_returnkey");
		extData = bundle.getString("_wxapi_payresp_extdata");
	}
}
