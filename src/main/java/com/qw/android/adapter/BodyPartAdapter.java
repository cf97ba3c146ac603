/*
 * Serves two item kinds with one row layout. The constructor used decides whether the items are
 * body parts or city items, and bind tells them apart by type at run time.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import bn.CityBean;
import bo.BodyPart;
import com.qw.android.R;
import java.util.List;
import model.CityItem;

/** A name list: the body parts of a figure, or the open cities with the current city marked. */
public class BodyPartAdapter extends ItemAdapter<Object> {
	private final boolean markCurrent;
	private final CityBean current;

	public BodyPartAdapter(Context context, List<BodyPart> parts) {
		super(context, (List) parts, R.layout.item_bodypart);
		this.markCurrent = false;
		this.current = null;
	}

	public BodyPartAdapter(Context context, List<CityItem> cities, boolean markCurrent, CityBean current) {
		super(context, (List) cities, R.layout.item_bodypart);
		this.markCurrent = markCurrent;
		this.current = current;
	}

	public void updateListView(List<CityItem> cities) {
		setData(cities);
	}

	@Override
	protected void bind(View row, Object item, int position) {
		if (item instanceof BodyPart) {
			setText(row, R.id.tv_name, ((BodyPart) item).getName());
		} else {
			String name = ((CityItem) item).getName();
			// A city row is selected only when marking is on, a current city exists and the names
			// match exactly. Otherwise it is unselected, which also clears the state of a reused
			// row.
			boolean isCurrent = markCurrent && current != null && name != null && name.equals(current.getCityName());
			setText(row, R.id.tv_name, name);
			row.setSelected(isCurrent);
		}
	}
}
