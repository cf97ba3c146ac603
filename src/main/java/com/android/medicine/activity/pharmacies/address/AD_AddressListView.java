/*
 * Lists delivery addresses from a list owned by the caller. Each row is filled by a shared
 * ViewHolder, whose bind sets the name, the mobile number and the default badge. bind also sets
 * the address text, which fullAddress builds from the address parts. The edit button passes that
 * row's address to the listener given to setClickEditListener. The holder and fullAddress are
 * package-visible, so AD_UnuseAddressListView reuses the same row layout and binding.
 */
package com.android.medicine.activity.pharmacies.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.medicine.bean.pharmacies.BN_Address;
import com.qw.android.R;

import java.util.List;

/**
 * The user's delivery addresses: name, phone, the default mark ("Y") and the full address. The edit
 * button hands the address to the screen (IclickEditListener).
 */
public class AD_AddressListView extends BaseAdapter {

	/**
	 * Receives the address object taken from the list itself, not a copy.
	 */
	public interface IclickEditListener {
		void clickEdit(BN_Address info);
	}

	protected final Context context;
	protected final List<BN_Address> list;
	private IclickEditListener clickEditListener;

	public AD_AddressListView(Context context, List<BN_Address> list) {
		this.context = context;
		this.list = list;
	}

	public void setClickEditListener(IclickEditListener clickEditListener) {
		this.clickEditListener = clickEditListener;
	}

	@Override
	public int getCount() {
		// A null list counts as empty; the list view asks getItem and getView only for positions
		// below this count.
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_address_list, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final BN_Address address = list.get(position);
		holder.bind(address);
		// The listener is set again on every bind because a recycled row now stands for another
		// address. It reads clickEditListener at click time, so a listener set later still takes
		// effect.
		holder.tv_address_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickEditListener != null) {
					clickEditListener.clickEdit(address);
				}
			}
		});
		return convertView;
	}

	/** The full address: province, city, county, village and street part. */
	static String fullAddress(BN_Address address) {
		StringBuilder sb = new StringBuilder();
		append(sb, address.getProvinceName());
		// The city is skipped when it equals the province name. With province P, city P and county
		// C the result is "PC", not "PPC".
		if (address.getCityName() != null && !address.getCityName().equals(address.getProvinceName())) {
			append(sb, address.getCityName());
		}
		append(sb, address.getCountyName());
		append(sb, address.getVillage());
		append(sb, address.getAddress());
		return sb.toString();
	}

	/**
	 * Null parts are skipped, and parts are joined with no separator; all-null parts give an empty
	 * string.
	 */
	private static void append(StringBuilder sb, String part) {
		if (part != null) {
			sb.append(part);
		}
	}

	static class ViewHolder {
		TextView tv_address_nick;
		TextView tv_address_mobile;
		TextView tv_address_default;
		TextView tv_address_detail;
		TextView tv_address_edit;

		ViewHolder(View view) {
			tv_address_nick = (TextView) view.findViewById(R.id.tv_address_nick);
			tv_address_mobile = (TextView) view.findViewById(R.id.tv_address_mobile);
			tv_address_default = (TextView) view.findViewById(R.id.tv_address_default);
			tv_address_detail = (TextView) view.findViewById(R.id.tv_address_detail);
			tv_address_edit = (TextView) view.findViewById(R.id.tv_address_edit);
		}

		void bind(BN_Address address) {
			tv_address_nick.setText(address.getNick());
			tv_address_mobile.setText(address.getMobile());
			// Only the exact string "Y" shows the badge. Null or any other value hides it with
			// GONE, so it takes no room in the row.
			tv_address_default.setVisibility("Y".equals(address.getFlagDefault()) ? View.VISIBLE : View.GONE);
			tv_address_detail.setText(fullAddress(address));
		}
	}
}
