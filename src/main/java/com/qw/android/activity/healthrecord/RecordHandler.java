/*
 * Runs on the main thread and drives the record page's save flow. Photo uploads count up in 51.
 * Once all are in, a person without an id is first saved through 1112, and the reply 63 sets the
 * id. The record is then uploaded, and 60 or 61 closes the page with result 123. Request failures
 * come back as 99 and end in the default case.
 */
package com.qw.android.activity.healthrecord;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.google.gson.Gson;
import com.qw.android.activity.ApiRequest;
import com.qw.android.util.DialogUtil;

import org.json.JSONObject;

import java.util.ArrayList;

import model.DrugRecord;

/**
 * 50: a photo was added; 51: a photo is uploaded (the record saves once all are); 60: the record is
 * saved and 61: deleted (the calendar reloads, result 123); 62: the record came and fills the page;
 * 63: the typed person is saved and the record saves; 710: the removed server photos are deleted
 * (/record/deleteRecordImg); 1112: the person is new and is saved first (/record/saveRecordDoser);
 * 99: the message.
 */
public class RecordHandler extends Handler {
	private final HealthRecordInsertRecordActivity activity;

	public RecordHandler(HealthRecordInsertRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 50:
			activity.photoAdapter.setNames(activity.photoNames);
			activity.photoAdapter.notifyDataSetChanged();
			activity.photoGridView.setVisibility(View.VISIBLE);
			break;
		case 51:
			// Each upload posts a String array whose first item is the server URL of the photo.
			activity.uploadedUrls.add(((String[]) msg.obj)[0]);
			activity.uploadCount++;
			// The record saves only when the count reaches the number of local photos. With 3
			// photos, the third 51 triggers it.
			if (activity.uploadCount == activity.localPhotoNames.size()) {
				// A null or empty id means the person is new and must be saved before the record
				// refers to it.
				if (activity.selectedPerson.getId() == null || activity.selectedPerson.getId().length() == 0) {
					sendEmptyMessage(1112);
				} else {
					activity.startUploadRecord();
				}
			}
			break;
		case 60:
		case 61:
			// Both results close the progress dialog and end the page with result 123, which lets
			// the calendar reload.
			DialogUtil.dismissProgress();
			activity.showShortToast(msg.what == 60 ? "保存成功" : "删除成功");
			activity.setResult(123);
			activity.finish();
			activity.overrideTransition("out");
			break;
		case 62:
			JSONObject body = ((JSONObject) msg.obj).optJSONObject("body");
			if (body != null) {
				// Without a body the earlier recordInfo is kept and only given defaults.
				activity.recordInfo = new Gson().fromJson(body.toString(), DrugRecord.class);
			}
			// Null type, doseDay and products get defaults, so the form can be filled without null
			// checks.
			if (activity.recordInfo.getType() == null) {
				activity.recordInfo.setType("0");
			}
			if (activity.recordInfo.getDoseDay() == null) {
				activity.recordInfo.setDoseDay("0");
			}
			if (activity.recordInfo.getProducts() == null) {
				activity.recordInfo.setProducts(new ArrayList<bo.ProductInfo>());
			}
			activity.fillRecordData();
			break;
		case 63:
			JSONObject saved = ((JSONObject) msg.obj).optJSONObject("body");
			// A reply without a body leaves the id empty, and the record upload starts anyway.
			activity.selectedPerson.setId(saved == null ? "" : saved.optString("id"));
			activity.startUploadRecord();
			break;
		case 710:
			// The worker thread gets a copy, so clearing the shared list right after does not
			// affect its loop.
			deleteServerPhotos(new ArrayList<String>(activity.deletedPhotoUrls));
			activity.deletedPhotoUrls.clear();
			break;
		case 1112:
			// The label is read here on the main thread, and the worker gets only the resulting
			// flag. "检查" gives type 2; anything else gives 1.
			final boolean check = "检查".equals(activity.checkTextView.getText().toString().trim());
			new Thread(new Runnable() {
				@Override
				public void run() {
					// RecordRequest adds serverUrl to the path, then posts 63 on success or 99 on
					// failure.
					RecordRequest.send(activity, activity.saveRecordDoserUrl, ApiRequest.json("passportId",
							HealthRecordInsertRecordActivity.passportId, "name", activity.selectedPerson.getName(), "type",
							check ? 2 : 1), 63);
				}
			}).start();
			break;
		// Covers 99, the failure message: the progress dialog closes and the message shows as a
		// toast.
		default:
			DialogUtil.dismissProgress();
			activity.showShortToast((String) msg.obj);
			break;
		}
	}

	private void deleteServerPhotos(final ArrayList<String> urls) {
		// The record id is read once, before the thread starts. With no record loaded, it is sent
		// as an empty id.
		final String recordId = activity.recordInfo == null ? "" : activity.recordInfo.getId();
		new Thread(new Runnable() {
			@Override
			public void run() {
				// One request per URL. A failure posts 99 but does not stop the loop, so the other
				// photos are still requested.
				for (String url : urls) {
					JSONObject answer = ApiRequest.post(HealthRecordInsertRecordActivity.serverUrl
							+ activity.deleteRecordImgUrl, ApiRequest.json("passportId",
							HealthRecordInsertRecordActivity.passportId, "recordId", recordId, "url", url));
					if (!ApiRequest.isOk(answer)) {
						obtainMessage(99, ApiRequest.message(answer)).sendToTarget();
					}
				}
			}
		}).start();
	}
}
