/*
 * Serves two card-choice screens. Each constructor sets exactly one activity field and leaves the
 * other null. onClick then takes the dialog, the row container and the card list from whichever
 * field is set, and rebuilds the rows on every tap.
 */
package com.qw.android.activity.login;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import bo.MemberCard;

/** Closes the card dialog and lists the ticked cards under the card field. */
public class SureClickListener implements View.OnClickListener {
	private final UpgradeRegisterActivity upgrade;
	private final RelevanceMemberCardctivity relevance;

	public SureClickListener(UpgradeRegisterActivity activity) {
		this.upgrade = activity;
		this.relevance = null;
	}

	public SureClickListener(RelevanceMemberCardctivity activity) {
		this.upgrade = null;
		this.relevance = activity;
	}

	@Override
	public void onClick(View v) {
		// All three lines test upgrade != null the same way, so the dialog, container and cards
		// always come from the same screen.
		Dialog dialog = upgrade != null ? upgrade.cardDialog : relevance.memberCardDialog;
		LinearLayout container = upgrade != null ? upgrade.cardContainer : relevance.listLayout;
		List<MemberCard> cards = upgrade != null ? upgrade.memberCards : relevance.memberCards;
		dialog.dismiss();
		// The container is cleared first, so confirming a second time replaces the rows instead of
		// adding duplicates.
		container.removeAllViews();
		// Only the numbers returned by QueryCardsRunnable.selectedCardNos get a row, one plain
		// TextView each, in the order returned.
		for (String cardNo : QueryCardsRunnable.selectedCardNos(cards)) {
			TextView row = new TextView(v.getContext());
			row.setText(cardNo);
			container.addView(row);
		}
	}
}
