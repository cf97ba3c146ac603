/*
 * Binds each chat session into the pharmacy-name row: the nickname goes in the name field and the
 * last content goes in the field laid out for the address.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.List;
import model.ChatSession;

/** The pharmacies a free question went to: name and last message. */
public class DrugListAdapter extends ItemAdapter<ChatSession> {
	public DrugListAdapter(Context context, List<ChatSession> sessions) {
		super(context, sessions, R.layout.item_pharmacy_name_cell);
	}

	@Override
	protected void bind(View row, ChatSession s, int position) {
		setText(row, R.id.pharmacy_name_txt, s.getNickname());
		setText(row, R.id.pharmacy_address_txt, s.getContent());
	}
}
