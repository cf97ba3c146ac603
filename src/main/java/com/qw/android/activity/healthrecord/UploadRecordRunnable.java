/*
 * Builds the save request from the insert screen's current widgets and collections and hands it to
 * RecordRequest with result code 60. Only one of the two arrays is filled, chosen by the kind
 * label; the other goes out empty.
 */
package com.qw.android.activity.healthrecord;

import android.widget.CheckBox;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;

/**
 * Saves the record as the page shows it (/record/saveDrugRecord): its date, kind, person, drugs or
 * photos, treatment, days and remark: 60 when saved.
 */
public class UploadRecordRunnable implements Runnable {
	private final HealthRecordInsertRecordActivity activity;

	public UploadRecordRunnable(HealthRecordInsertRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// check is true only when the kind label's trimmed text equals this literal. It picks
		// images over products and sets type to 1 instead of 0.
		boolean check = "检查".equals(activity.checkTextView.getText().toString().trim());
		JSONArray products = new JSONArray();
		JSONArray images = new JSONArray();
		try {
			if (!check) {
				for (Map.Entry<Integer, TextView> row : activity.medicalNameViews.entrySet()) {
					// medicalIds shares its Integer keys with medicalNameViews. A missing id, or
					// one starting with no_proId, is sent as an empty string.
					String id = activity.medicalIds.get(row.getKey());
					products.put(new JSONObject().put("id", id == null || id.startsWith("no_proId") ? "" : id).put("name",
							row.getValue().getText().toString().trim()));
				}
			} else {
				for (String name : activity.photoNames) {
					// From photoNames only entries containing http are sent; every uploadedUrls
					// entry follows them.
					if (name.contains("http")) {
						images.put(name);
					}
				}
				for (String url : activity.uploadedUrls) {
					images.put(url);
				}
			}
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
		// The activity's own remark wins. Otherwise the loaded record's remark is used, or an
		// empty string when there is no record.
		String remark = activity.remark != null ? activity.remark : activity.recordInfo == null ? ""
				: activity.recordInfo.getRemark();
		CheckBox guide = (CheckBox) activity.findViewById(R.id.show_guide_checkBox);
		RecordRequest.send(activity, activity.saveDrugRecordUrl, ApiRequest.json("passportId",
				HealthRecordInsertRecordActivity.passportId, "id", activity.recordInfo == null ? "" : activity.recordInfo.getId(),
				"date", activity.dateTextView.getText().toString(), "type", check ? "1" : "0", "doserId",
				activity.selectedPersonId, "peopleName", activity.selectedPerson.getName(), "treatName",
				activity.treatMedicalNameInput.getText().toString().trim(), "doseDay",
				activity.dayCountInput.getText().toString().trim(), "remark", remark == null ? "" : remark, "guide",
				guide != null && guide.isChecked() ? 1 : 0, "products", products, "images", images), 60);
	}
}
