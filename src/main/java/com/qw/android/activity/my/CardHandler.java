/*
 * Handles both CardLoadTask and CancelTask answers for the card screen. The adapter is created
 * lazily on the first message. cardList and displayedCards are changed together, and
 * pendingCancels is emptied after every unlink result.
 */
package com.qw.android.activity.my;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import bo.MemberCard;

import java.util.List;

/**
 * TYPE_DONE (5): a page of cards joins the list. TYPE_EMPTY (3): the number has no cards.
 * TYPE_ALL (7): the queued cards are unlinked. TYPE_ERROR (4): the message, with retry.
 */
public class CardHandler extends Handler {
	private final MemberCardActivity activity;

	public CardHandler(MemberCardActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		// Every message closes the progress dialog and hides the footer first, whatever its code.
		activity.progressDialog.dismiss();
		activity.footerView.setVisibility(View.GONE);
		if (activity.adapter == null) {
			activity.adapter = activity.new MemberCardAdapter();
			activity.listView.setAdapter(activity.adapter);
		}
		switch (msg.what) {
		case 5:
			List<MemberCard> cards = (List<MemberCard>) msg.obj;
			activity.warningLayout.setVisibility(View.GONE);
			activity.cardList.addAll(cards);
			activity.displayedCards.addAll(cards);
			// totalCount follows the size of displayedCards, not any count from the server.
			activity.totalCount = activity.displayedCards.size();
			activity.pageIndex++;
			// A short page ends paging: hasMore becomes false and the footer is removed. For
			// example, pageSize 10 with 4 cards stops here.
			if (cards.size() < activity.pageRequest.getPageSize()) {
				activity.hasMore = false;
				activity.listView.removeFooterView(activity.footerView);
			}
			activity.adapter.notifyDataSetChanged();
			MemberCardActivity.needRefresh = false;
			break;
		case 3:
			activity.hasMore = false;
			activity.warningLayout.setVisibility(View.VISIBLE);
			break;
		case 7:
			// The queued cards are the objects CancelConfirmListener took from displayedCards, so
			// removeAll matches those same entries.
			activity.cardList.removeAll(activity.pendingCancels);
			activity.displayedCards.removeAll(activity.pendingCancels);
			activity.pendingCancels.clear();
			activity.adapter.notifyDataSetChanged();
			if (activity.displayedCards.isEmpty()) {
				activity.warningLayout.setVisibility(View.VISIBLE);
			}
			break;
		default:
			// The default case covers load errors (4) as well as unlink errors. Clearing the queue
			// means cards that failed to unlink stay listed.
			activity.pendingCancels.clear();
			activity.messageDialogBuilder.setMessage((String) msg.obj).show();
			break;
		}
	}
}
