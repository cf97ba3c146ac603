package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.List;
import model.CityItem;

/** The symptom check's A to Z list. */
public class PinnedSymptomAdapter extends SymptomAdapter {
	public PinnedSymptomAdapter(Context context, List<CityItem> items) {
		super(context, items);
	}
}
