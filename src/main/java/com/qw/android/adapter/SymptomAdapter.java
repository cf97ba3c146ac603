/*
 * Groups names under letter headers without separate header rows: bind compares each item's sort
 * letter with the previous item's letter.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.List;
import model.CityItem;

/** An A to Z list of names; the first name of each letter shows the letter. */
public class SymptomAdapter extends ItemAdapter<CityItem> {
	public SymptomAdapter(Context context, List<CityItem> items) {
		super(context, items, R.layout.item_symptom);
	}

	private static String letterOf(CityItem item) {
		return item.getSortLetter();
	}

	@Override
	protected void bind(View row, CityItem item, int position) {
		String letter = letterOf(item);
		// Equal letters must sit next to each other; letters A, A, B show headers at rows 0 and 2.
		boolean first = position == 0 || letter == null || !letter.equals(letterOf(items.get(position - 1)));
		android.widget.TextView header = (android.widget.TextView) row.findViewById(R.id.image);
		// A null letter hides the header.
		header.setVisibility(first && letter != null ? View.VISIBLE : View.GONE);
		header.setText(letter);
		setText(row, R.id.title, item.getName());
		// The content field of the shared layout is always left empty here.
		setText(row, R.id.content, "");
	}
}
