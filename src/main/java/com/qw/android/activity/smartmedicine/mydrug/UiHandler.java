/*
 * Fills DrugDetailActivity's views from messages on the UI thread. The box entry arrives as 0;
 * that marks the screen loaded and starts loadSimilarDrugs, so message 1 with the similar list
 * follows it. Any other what shows its text as a toast. The static dosage helper builds the usage
 * line from the entry's method, amount and schedule.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import bo.DrugInfo;
import model.MyDrugInfo;

import java.util.List;

/**
 * 0: shows the box entry (name, source, tags, user, dosage, effect) and loads similar drugs; 1:
 * shows the similar drugs in pages of 6 (at most 2 pages); 2: the failure message.
 */
public class UiHandler extends Handler {
	private final DrugDetailActivity activity;

	public UiHandler(DrugDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		switch (msg.what) {
		case 0:
			MyDrugInfo drug = (MyDrugInfo) msg.obj;
			activity.drugInfo = drug;
			activity.isLoaded = true;
			// The drug name is preferred, and the plain name is used when it is null.
			activity.nameTv.setText(drug.getDrugName() != null ? drug.getDrugName() : drug.getName());
			activity.sourceTv.setText(drug.getSourceName());
			boolean first = show(activity.typeOneTv, activity.typeOneImg, drug.getSystemTag());
			boolean second = show(activity.typeTwoTv, activity.typeTwoImg, drug.getUserTag());
			// The tag row hides only when both the system tag and the user tag are empty.
			activity.typeLayout.setVisibility(first || second ? View.VISIBLE : View.GONE);
			activity.userTv.setText(drug.getUserName());
			activity.methodTv.setText(dosage(drug));
			boolean effect = drug.getEffectTag() != null && drug.getEffectTag().length() > 0;
			activity.productEffectLayout.setVisibility(effect ? View.VISIBLE : View.GONE);
			activity.productEffectTv.setText(drug.getEffectTag());
			activity.loadSimilarDrugs();
			break;
		case 1:
			activity.similarDrugs.clear();
			activity.similarDrugs.addAll((List<DrugInfo>) msg.obj);
			if (activity.similarDrugs.isEmpty()) {
				activity.similarLayout.setVisibility(View.GONE);
			} else {
				activity.similarLayout.setVisibility(View.VISIBLE);
				// More than 6 drugs give 2 pages and up to 6 give 1, so 7 or 20 drugs both ask for
				// 2 pages.
				activity.setupPager(activity.similarDrugs.size() > 6 ? 2 : 1);
				activity.initDots();
			}
			break;
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
	}

	private static boolean show(android.widget.TextView text, android.widget.ImageView icon, String tag) {
		// A null tag and an empty tag both hide the text and the icon; the text is still set to
		// that null or empty value.
		boolean shown = tag != null && tag.length() > 0;
		text.setText(tag);
		text.setVisibility(shown ? View.VISIBLE : View.GONE);
		icon.setVisibility(shown ? View.VISIBLE : View.GONE);
		return shown;
	}

	/** As the box list writes it: "口服,一次2片,1日3次", or "...,即需即用" for an interval of 0. */
	static String dosage(MyDrugInfo drug) {
		// A null or empty use method gives the fixed 暂无用法用量 text, whatever the other fields hold.
		if (drug.getUseMethod() == null || drug.getUseMethod().length() == 0) {
			return "暂无用法用量";
		}
		String dose = drug.getUseMethod() + ",一次" + drug.getPerCount() + drug.getUnit();
		// With interval 0 the times field is never read, so the line ends in 即需即用 instead of a
		// schedule.
		return drug.getIntervalDay() == 0 ? dose + ",即需即用" : dose + "," + drug.getIntervalDay() + "日" + drug.getDrugTime() + "次";
	}
}
