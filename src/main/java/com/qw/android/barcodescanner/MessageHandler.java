package com.qw.android.barcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.qw.android.activity.ApiRequest;

/**
 * 1: the scanned code's products were found: a drug being added goes back to the caller, else
 * the first product's promotion is asked for; 2: none, the code itself is shown; 3: no answer;
 * 4: a picked picture was decoded (obj: its text, or null).
 */
public class MessageHandler extends Handler {
	private final CaptureActivity activity;

	public MessageHandler(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity.sourceFlag == null) {
			activity.sourceFlag = activity.getIntent().getStringExtra("flg");
		}
		switch (msg.what) {
		case 1:
			if ("AddOrEditDrugActivity".equals(activity.sourceFlag)) {
				Intent intent = new Intent();
				intent.putExtra("DrugInfo", activity.drugList.get(0));
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			} else {
				activity.requestPromotionScan(activity.drugList.get(0).getId());
			}
			break;
		case 2:
			activity.dialPhone(activity.scannedResult);
			break;
		case 3:
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			activity.showShortToast(ApiRequest.NETWORK_FAILED);
			activity.restartPreviewAfterDelay(0L);
			break;
		default:
			String text = (String) msg.obj;
			if (text == null) {
				if (activity.progressDialog != null) {
					activity.progressDialog.dismiss();
				}
				activity.showShortToast("未发现条码");
			} else if (text.startsWith("http") || !activity.checkNetworkConnected()) {
				activity.dialPhone(text);
			} else {
				activity.scannedResult = text;
				new Thread(new QueryProductRunnable(activity, text)).start();
			}
			break;
		}
	}
}
