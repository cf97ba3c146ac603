// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no registry serves in this
// package: a request sent to the WeChat client.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {
	public String transaction;
	public String openId;

	public abstract int getType();

	public void toBundle(Bundle bundle) {
		bundle.putInt("_wxapi_command_type", getType());
		bundle.putString("_wxapi_basereq_transaction", transaction);
		bundle.putString("_wxapi_basereq_openid", openId);
	}
}
