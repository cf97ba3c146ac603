/*
 * Runs on the main thread and applies the results of the usage load and the save to the drug form.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;

import bo.DrugInfo;

import org.json.JSONObject;

/**
 * 0: the product's usage fills the empty parts of the form; 1: saved, back to the box; 2: the
 * failure message, and saving may be tried again.
 */
public class ProductHandler extends Handler {
	private final AddOrEditDrugActivity activity;

	public ProductHandler(AddOrEditDrugActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		switch (msg.what) {
		case 0:
			JSONObject usage = (JSONObject) msg.obj;
			// The whole usage is also kept on the form as a DrugInfo.
			activity.drugUsage = new Gson().fromJson(usage.toString(), DrugInfo.class);
			// Fields the user already filled are kept; only empty ones take the product's values.
			fill(activity.methodTextView, usage.optString("useMethod"));
			fill(activity.unitTextView, usage.optString("unit"));
			if (activity.quantityEditText.getText().length() == 0) {
				activity.quantityEditText.setText(usage.optString("perCount"));
			}
			activity.methodAndNumTextView.setText(activity.bindAppService());
			break;
		case 1:
			activity.showShortToast("保存成功");
			activity.startActivityWithFlag(activity, MyDrugListActivity.class, true, "in", "0");
			break;
		default:
			// The save control is made clickable again so the save can be retried. A failed usage
			// load also lands here and just shows its message.
			activity.saveTextView.setClickable(true);
			activity.showShortToast((String) msg.obj);
			break;
		}
	}

	private static void fill(android.widget.TextView view, String value) {
		// An empty server value never overwrites anything, and optString gives "" for a missing
		// key.
		if (view.getText().length() == 0 && value.length() > 0) {
			view.setText(value);
		}
	}
}
