/*
 * Shows each body region's name in the shared body-part row layout, one row per region; a null
 * name shows as empty.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.List;
import model.BodyRegion;

/** The regions of a body part. */
public class BodyRegionAdapter extends ItemAdapter<BodyRegion> {
	public BodyRegionAdapter(Context context, List<BodyRegion> regions) {
		super(context, regions, R.layout.item_bodypart);
	}

	@Override
	protected void bind(View row, BodyRegion region, int position) {
		setText(row, R.id.tv_name, region.getName());
	}
}
