/*
 * On a confirmed long press, deletes a once-used drug on a worker thread and reports back to
 * uiHandler. The drug is captured as final before the dialog opens, so the row deleted is the one
 * pressed even if the list changes meanwhile.
 */
package com.qw.android.activity.selector;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import com.qw.android.activity.ApiRequest;
import com.qw.android.util.DialogUtil;

import org.json.JSONObject;

import bo.DrugInfo;

/** A long press asks to delete the once-used drug (/drug/deleteEverProduct); the Handler hears 5 or 4. */
public class DrugItemLongClickListener implements AdapterView.OnItemLongClickListener {
	private final OnceDrugActivity activity;

	public DrugItemLongClickListener(OnceDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Out-of-range positions return false, leaving the press unconsumed and showing no dialog.
		if (position >= activity.filteredDrugList.size()) {
			return false;
		}
		final DrugInfo drug = activity.filteredDrugList.get(position);
		DialogUtil.createBuilder(activity).setMessage("确定删除该药品？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!activity.checkNetwork()) {
							return;
						}
						activity.progressDialog.show();
						// ApiRequest.post returns the answer synchronously, so it runs off the
						// main thread; only the handler message touches the UI.
						new Thread(new Runnable() {
							@Override
							public void run() {
								JSONObject answer = ApiRequest.post(activity.deleteEverUrl, ApiRequest.json("passportId",
										OnceDrugActivity.passportId, "productId", drug.getProductId()));
								boolean ok = ApiRequest.isOk(answer);
								// ok picks both parts of the message: what 5 with the DrugInfo, or
								// what 4 with the server's message string.
								activity.uiHandler.obtainMessage(ok ? 5 : 4, ok ? drug : ApiRequest.message(answer))
										.sendToTarget();
							}
						}).start();
					}
				}).setNegativeButton("取消", null).show();
		return true;
	}
}
