package com.qw.android.activity.smartmedicine;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import bo.DrugInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows what the loaders bring: 0 the first page of drugs, 1 a further page, 4 the cached drugs; 3
 * a page of health knowledge, 888 the cached knowledge; 5 the failure message.
 */
public class RecommendHandler extends Handler {
	private final RecommendSmallClassActivity activity;

	public RecommendHandler(RecommendSmallClassActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		activity.footView.setVisibility(View.GONE);
		switch (msg.what) {
		case 0:
		case 4:
			activity.drugList.clear();
			// fall through: the page is added as a further one
		case 1:
			List<DrugInfo> drugs = msg.what == 4 ? activity.cachedDrugs : (List<DrugInfo>) msg.obj;
			activity.drugList.addAll(drugs);
			activity.hasMoreDrugs = msg.what != 4 && drugs.size() >= activity.drugPageSize;
			activity.drugPageIndex++;
			if (activity.drugAdapter == null) {
				activity.drugAdapter = activity.new DrugAdapter(activity);
				footer(activity.drugListView, activity.hasMoreDrugs);
				activity.drugListView.setAdapter(activity.drugAdapter);
			} else if (!activity.hasMoreDrugs) {
				footer(activity.drugListView, false);
			}
			activity.drugAdapter.notifyDataSetChanged();
			activity.noRecordLayout.setVisibility(activity.drugList.isEmpty() ? View.VISIBLE : View.GONE);
			break;
		case 3:
		case 888:
			List<DrugInfo> lore = msg.what == 888 ? activity.cachedHealthLore : (List<DrugInfo>) msg.obj;
			if (msg.what == 888) {
				activity.healthLoreList.clear();
			}
			activity.healthLoreList.addAll(lore);
			activity.hasMoreLore = msg.what != 888 && lore.size() >= activity.lorePageSize;
			activity.lorePageIndex++;
			if (activity.healthLoreAdapter == null) {
				activity.healthLoreAdapter = activity.new HealthLoreAdapter(activity, activity.healthLoreList);
				activity.loreListView.setAdapter(activity.healthLoreAdapter);
			}
			activity.healthLoreAdapter.notifyDataSetChanged();
			break;
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
	}

	/** The loading row shows under the list while more pages may come. */
	private void footer(ListView list, boolean more) {
		if (more) {
			list.addFooterView(activity.footView);
		} else {
			list.removeFooterView(activity.footView);
		}
	}
}
