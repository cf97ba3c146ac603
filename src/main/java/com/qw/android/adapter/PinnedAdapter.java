package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.List;
import model.CityItem;

/** The quick check's A to Z disease list. */
public class PinnedAdapter extends SymptomAdapter {
	public PinnedAdapter(Context context, List<CityItem> items) {
		super(context, items);
	}
}
