package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.qw.android.R;
import java.util.List;

/** The genders to choose from; the shown one (else the default) is marked. */
public class GenderAdapter extends OptionAdapter {
	private final String defaultOption;

	public GenderAdapter(Context context, List<String> options, TextView target, String defaultOption) {
		super(context, options, target);
		this.defaultOption = defaultOption;
	}

	@Override
	protected String selected() {
		String shown = super.selected();
		return items.contains(shown) ? shown : defaultOption;
	}
}
