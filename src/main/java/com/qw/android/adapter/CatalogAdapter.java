/*
 * Holds catalogue entries that arrive after construction through setItems. The selected index
 * starts at -1, so no row is marked until one is set.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import bn.CatalogItem;
import com.qw.android.R;
import java.util.ArrayList;
import java.util.List;

/** The pharmacy list's catalogue filter; the selected entry is marked. */
public class CatalogAdapter extends ItemAdapter<CatalogItem> {
	private int selectedIndex = -1;

	public CatalogAdapter(Context context) {
		super(context, new ArrayList<CatalogItem>(), R.layout.catalog_list_item);
	}

	public void setItems(List<CatalogItem> items) {
		setData(items);
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
		// Redraws at once, so the old row loses its selected state and the new row gains it.
		notifyDataSetChanged();
	}

	@Override
	protected void bind(View row, CatalogItem item, int position) {
		setText(row, R.id.catalog_listview_item_text, item.getValue());
		row.setSelected(position == selectedIndex);
	}
}
