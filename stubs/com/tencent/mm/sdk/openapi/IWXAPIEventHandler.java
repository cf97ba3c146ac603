// Stand-in for the WeChat open SDK (com.tencent.mm.sdk), which no registry serves in this
// package: receives the requests and answers that IWXAPI.handleIntent finds in an intent.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
