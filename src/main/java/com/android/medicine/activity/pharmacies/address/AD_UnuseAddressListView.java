/*
 * Lists addresses that cannot be chosen, reusing AD_AddressListView's row layout, ViewHolder and
 * bind. Each row is drawn at half opacity, and row clicks are turned off. The edit button stays
 * active and passes the row's address to the EditListener.
 */
package com.android.medicine.activity.pharmacies.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.medicine.bean.pharmacies.BN_Address;
import com.qw.android.R;

import java.util.List;

/**
 * The addresses that cannot be used for the order being confirmed (e.g. out of the delivery area),
 * shown dimmed; the edit button hands the address to the screen (EditListener) to correct it.
 */
public class AD_UnuseAddressListView extends BaseAdapter {

	public interface EditListener {
		void editDo(BN_Address info);
	}

	private final Context context;
	private final List<BN_Address> list;
	private EditListener editListener;

	public AD_UnuseAddressListView(Context context, List<BN_Address> list) {
		this.context = context;
		this.list = list;
	}

	public void setClickEditListener(EditListener editListener) {
		this.editListener = editListener;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Returning false for every position makes the list ignore row clicks and selection. The
		// edit button's own click listener still fires.
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AD_AddressListView.ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_address_list, parent, false);
			holder = new AD_AddressListView.ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (AD_AddressListView.ViewHolder) convertView.getTag();
		}
		final BN_Address address = list.get(position);
		holder.bind(address);
		// The alpha applies to the whole row, the edit button included, and is set on every bind
		// rather than once at inflation.
		convertView.setAlpha(0.5f);
		// The listener is set again on every bind so a recycled row reports its current address;
		// editListener is read at click time.
		holder.tv_address_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editListener != null) {
					editListener.editDo(address);
				}
			}
		});
		return convertView;
	}
}
