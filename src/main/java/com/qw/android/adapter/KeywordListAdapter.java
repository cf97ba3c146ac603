package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import bo.Drug;
import com.qw.android.R;
import java.util.List;

/** Search keywords of the drug helper's search. */
public class KeywordListAdapter extends KeywordAdapter {
	public KeywordListAdapter(Context context, List<Drug> keywords) {
		super(context, keywords);
	}
}
