/*
 * Lists health-record people one per row in a text-only layout, binding just each person's name
 * into nameTv.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.List;
import model.CommonPeople;

/** The people of a health record. */
public class PeopleAdapter extends ItemAdapter<CommonPeople> {

	public PeopleAdapter(Context context, List<CommonPeople> people) {
		super(context, people, R.layout.item_text_only);
	}

	@Override
	protected void bind(View row, CommonPeople p, int position) {
		setText(row, R.id.nameTv, p.getName());
	}
}
