package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.qw.android.R;
import java.util.List;

/** A list of options; the one the text view shows is marked. */
public class OptionAdapter extends ItemAdapter<String> {
	private final TextView target;

	public OptionAdapter(Context context, List<String> options, TextView target) {
		super(context, options, R.layout.item_makeplace);
		this.target = target;
	}

	/** The option the screen shows as chosen. */
	protected String selected() {
		return target.getText().toString();
	}

	@Override
	protected void bind(View row, String option, int position) {
		setText(row, R.id.name_tv, option);
		row.findViewById(R.id.selected_icon_img).setVisibility(option.equals(selected()) ? View.VISIBLE : View.INVISIBLE);
	}
}
