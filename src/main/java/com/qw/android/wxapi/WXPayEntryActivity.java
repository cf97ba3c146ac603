/*
 * Receives the WeChat SDK's payment result and turns it into app events. onCreate and onNewIntent
 * hand each incoming intent to the WeChat API, which calls back onResp. onResp reads the page
 * origin from the PAY_FILE preferences and splits the payment's extra data into a pay number and
 * an order id. It then posts an ET_PaySpecailLogic event on the default EventBus and closes the
 * activity. The cancel warning dialog reuses the pageFrom and orderId values that onResp stored.
 */
package com.qw.android.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.my.myorder.FG_OrderDetail;
import com.android.medicine.bean.eventtypes.ET_PaySpecailLogic;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "WXPayEntryActivity";
	
    /**
     * Created in onCreate from the app id string resource; onNewIntent depends on it already being
     * set.
     */
    private IWXAPI api;
    NiftyDialogBuilder dialog;
    private String pageFrom;
    private String payId;       //订单号
    private String orderId;     //订单Id
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
    	
		api = WXAPIFactory.createWXAPI(this, getString(R.string.weixin_app_id));
    	api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see this result rather than the
		// launch intent.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		DebugLog.d(TAG, "onPayFinish,errCode = " + resp.errCode);
		Utils_SharedPreferences sSpPay = new Utils_SharedPreferences(WXPayEntryActivity.this, "PAY_FILE");
		// Falls back to an empty string when no FROM_PAGE entry exists.
		pageFrom = sSpPay.getString("FROM_PAGE", "");
		Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String payResult = bundle.getString("_wxapi_payresp_extdata");
        // The extra data holds payId and orderId joined by the marker, so "A1_#QZSP#_B2" splits
        // into "A1" and "B2". Any other piece count leaves both fields as they were, because the
        // fields persist across callbacks.
        if(payResult.contains("_#QZSP#_")) {
        	String[] sPayResult = payResult.split("_#QZSP#_");
        	if(sPayResult.length == 2) {
        		payId =  sPayResult[0];
        		orderId = sPayResult[1];
        	}
        }
		// The success event carries the pay number, while the generic failure event below carries
		// none.
		if(resp.errCode == 0) {
			//支付成功
			EventBus.getDefault().post(new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_WEIXIN_PAY, payId));
			WXPayEntryActivity.this.finish();
		} else if(resp.errCode == -5) {
			//版本过低，不支持支付
			runOnUiThread(new Runnable() {
				public void run() {
					// Runs inside the UI-thread runnable, so finishing happens only after the
					// toast has been created and shown.
					Toast.makeText(WXPayEntryActivity.this, getString(R.string.note_weixin_api_version_not_support), Toast.LENGTH_SHORT).show();
					WXPayEntryActivity.this.finish();
				}
			});
		} else {
			//其它错误
			EventBus.getDefault().post(new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_WEIXIN_PAY_FAIL));
			WXPayEntryActivity.this.finish();
		}
	}
	
	
	/**
	 * Asks the user to confirm abandoning the payment. On OK it posts the H5 pay-end event, opens
	 * the order detail page for orderId unless pageFrom is orderDetail, and then finishes this
	 * activity.
	 */
	private void showCancelPayWarning() {
		dialog = Utils_CustomDialog.getInstance(this).createDialogNoTitle(
				getString(R.string.str_cancel_pay_warning), null, getString(R.string.str_ok), null, null, 
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
		                EventBus.getDefault().post(new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_H5_PAY_END));
						// An empty pageFrom, the default read in onResp, also leads to opening the
						// detail page.
						if (!pageFrom.equals("orderDetail")) {
							Intent intent = AC_ContainFGBase.createAnotationIntent(WXPayEntryActivity.this, FG_OrderDetail.class.getName(), 
									getString(R.string.fg_order_detail_title), FG_OrderDetail.createBundle(orderId));
							startActivity(intent);
						}
						WXPayEntryActivity.this.finish();
					};
				});
		dialog.show();
	}
}
