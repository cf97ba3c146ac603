package cache;

import java.util.List;

import android.content.Context;

import com.google.gson.reflect.TypeToken;

import model.MonthlyCount;

/** The health record calendar's cached record counts of a month per mobile, with the same expired flag as {@link DrugRecordCache}. */
public class MedicalPicker extends DrugRecordCache {
	public MedicalPicker(Context context) {
		super(context);
	}

	@Override
	protected String prefix() {
		return "monthlyCounts_";
	}

	public List<MonthlyCount> getMonthlyCounts(String dateKey, String mobile) {
		return readList(prefix() + mobile + "_" + dateKey, new TypeToken<List<MonthlyCount>>() {
		}.getType());
	}
}
