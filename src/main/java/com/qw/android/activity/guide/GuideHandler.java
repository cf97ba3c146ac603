/*
 * Applies the results that the guidance loaders post to the screen, on the handler's thread. One
 * instance serves one screen: the constructor that was used sets either items or feed, and
 * handleMessage picks the branch by which one is non-null. Loaders put a code in what, a list or a
 * server text in obj, and a position in arg1. The branch changes the screen's lists in place and
 * then refreshes the empty-state view, the footer and the adapter.
 */
package com.qw.android.activity.guide;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qw.android.util.DialogUtil;

import java.util.ArrayList;

import bo.DiseaseInfo;
import bo.DrugGuideInfo;
import bo.DrugInfo;

/**
 * Results of the guidance screens. Guidance items (DrugGuideActivity): 1 loaded, 2 deleted (arg1
 * position), 3 failed. Guidance feed (HealthGuideActivity): 17 types loaded, 18 a page of messages,
 * 19 no page, 22 deleted (arg1 position), 23 failed.
 */
public class GuideHandler extends Handler {
	static final int ITEMS_LOADED = 1;
	static final int DELETED = 2;
	static final int FAILED = 3;
	static final int TYPES_LOADED = 17;
	static final int LIST_LOADED = 18;
	static final int LIST_FAILED = 19;
	static final int MESSAGE_DELETED = 22;
	static final int ERROR = 23;

	/**
	 * Only one of items and feed is set, so the null one decides which branch handles every
	 * message.
	 */
	private DrugGuideActivity items;
	private HealthGuideActivity feed;

	public GuideHandler(DrugGuideActivity activity) {
		this.items = activity;
	}

	public GuideHandler(HealthGuideActivity activity) {
		this.feed = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (items != null) {
			handleItems(msg);
		} else {
			handleFeed(msg);
		}
	}

	@SuppressWarnings("unchecked")
	private void handleItems(Message msg) {
		// The loading dialog is dismissed for every message, including unknown codes that return
		// early below.
		DialogUtil.dismissLoading();
		// guideFlag selects the list and adapter for every case, so it must match the element type
		// the loader put in msg.obj.
		boolean drugs = "drug".equals(items.guideFlag);
		switch (msg.what) {
		case ITEMS_LOADED:
			if (drugs) {
				items.drugGuides.clear();
				items.drugGuides.addAll((ArrayList<DrugInfo>) msg.obj);
			} else {
				items.diseaseGuides.clear();
				items.diseaseGuides.addAll((ArrayList<DiseaseInfo>) msg.obj);
			}
			break;
		case DELETED:
			if (drugs) {
				// arg1 is an index, and remove(int) drops that position, so arg1 must still be
				// valid in the current list.
				items.drugGuides.remove(msg.arg1);
			} else {
				items.diseaseGuides.remove(msg.arg1);
			}
			items.showShortToast("删除成功");
			break;
		case FAILED:
			items.showShortToast((String) msg.obj);
			break;
		default:
			// Unknown codes skip the empty-view and adapter refresh.
			return;
		}
		// Example: deleting the only drug item leaves a count of 0, so the no-record layout
		// becomes visible.
		int count = drugs ? items.drugGuides.size() : items.diseaseGuides.size();
		items.noRecordLayout.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
		if (drugs) {
			items.gridAdapter.notifyDataSetChanged();
		} else {
			items.diseaseAdapter.notifyDataSetChanged();
		}
	}

	@SuppressWarnings("unchecked")
	private void handleFeed(Message msg) {
		// shown aliases the current tab's list, so the clear, addAll and remove calls below change
		// the activity's list directly.
		ArrayList<DrugGuideInfo> shown = feed.currentTab == HealthGuideActivity.TYPE_DRUG ? feed.drugGuides : feed.diseaseGuides;
		switch (msg.what) {
		case TYPES_LOADED:
			// The tab restarts: its list is emptied, a new adapter is bound and refreshGuides is
			// called. The return skips the progress, footer and empty-view handling below.
			shown.clear();
			feed.listAdapter = feed.new GuideListAdapter(shown);
			feed.guideListView.setAdapter(feed.listAdapter);
			feed.refreshGuides();
			return;
		case LIST_LOADED:
			ArrayList<DrugGuideInfo> page = (ArrayList<DrugGuideInfo>) msg.obj;
			shown.addAll(page);
			feed.pageIndex++;
			// A full page means more may follow. Example: with a pageSize of 10, a page of 10
			// gives true and a page of 7 gives false.
			feed.hasMore = page.size() >= feed.pageSize;
			int unread = 0;
			// Counts across every loaded page of the tab, not only this one; each message with a
			// non-zero unread value adds one.
			for (DrugGuideInfo guide : shown) {
				unread += guide.getUnread() != 0 ? 1 : 0;
			}
			if (feed.currentTab == HealthGuideActivity.TYPE_DRUG) {
				feed.drugHasMsg = unread;
				feed.drugRedDot.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
			} else {
				feed.diseaseHasMsg = unread;
				feed.diseaseRedDot.setVisibility(unread > 0 ? View.VISIBLE : View.INVISIBLE);
			}
			break;
		case LIST_FAILED:
			// Paging stops; the text in obj is not shown.
			feed.hasMore = false;
			break;
		case MESSAGE_DELETED:
			shown.remove(msg.arg1);
			feed.showShortToast("删除成功");
			break;
		case ERROR:
			feed.showShortToast((String) msg.obj);
			break;
		default:
			return;
		}
		feed.dismissProgress();
		// The footer is removed first and re-added only when more pages exist and the list is
		// non-empty, so at most one footer is attached; it starts hidden.
		if (feed.guideListView.getFooterViewsCount() > 0) {
			feed.guideListView.removeFooterView(feed.footerView);
		}
		if (feed.hasMore && shown.size() > 0) {
			feed.guideListView.addFooterView(feed.footerView);
			feed.footerView.setVisibility(View.GONE);
		}
		feed.noRecordLayout.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
		// listAdapter stays null until the first TYPES_LOADED creates it.
		if (feed.listAdapter != null) {
			feed.listAdapter.notifyDataSetChanged();
		}
	}
}
