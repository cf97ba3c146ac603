package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.qw.android.R;
import java.util.List;

/** The makers to filter a product list by; the chosen one is marked. */
public class PlaceAdapter extends OptionAdapter {
	public PlaceAdapter(Context context, List<String> places, TextView target) {
		super(context, places, target);
	}
}
