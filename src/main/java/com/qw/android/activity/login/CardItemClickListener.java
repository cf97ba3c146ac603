/*
 * Flips the selected flag of the tapped card in the activity's shared memberCards list, then
 * redraws that activity's card adapter. Each constructor sets exactly one of the two activity
 * fields, and that field decides which adapter is refreshed.
 */
package com.qw.android.activity.login;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.List;

import bo.MemberCard;

/** Ticks or unticks a member card in the card dialog. */
public class CardItemClickListener implements AdapterView.OnItemClickListener {
	private final List<MemberCard> cards;
	private final UpgradeRegisterActivity upgrade;
	private final RelevanceMemberCardctivity relevance;

	public CardItemClickListener(UpgradeRegisterActivity activity) {
		// The list reference is taken once here, and the tapped position indexes straight into it,
		// so the adapter must show this same list in the same order.
		this.cards = activity.memberCards;
		this.upgrade = activity;
		this.relevance = null;
	}

	public CardItemClickListener(RelevanceMemberCardctivity activity) {
		this.cards = activity.memberCards;
		this.upgrade = null;
		this.relevance = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MemberCard card = cards.get(position);
		card.setSelected(!card.isSelected());
		// When upgrade is null the other constructor ran, so relevance is set here.
		BaseAdapter adapter = upgrade != null ? upgrade.cardAdapter : relevance.cardAdapter;
		adapter.notifyDataSetChanged();
	}
}
