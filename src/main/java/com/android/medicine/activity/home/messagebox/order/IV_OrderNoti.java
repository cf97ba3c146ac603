/*
 * Row view for one order notification, inflated from item_order_noti by AndroidAnnotations; bind
 * copies the title, show time and content into the text views and sets the unread marker.
 */
package com.android.medicine.activity.home.messagebox.order;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicineCommon.db.order_noti.OrderNoti;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_order_noti)
public class IV_OrderNoti extends LinearLayout {
	@ViewById(R.id.tv_consult_pharmacist_title)
	TextView tv_consult_pharmacist_title;

	@ViewById(R.id.tv_consult_pharmacist_time)
	TextView tv_consult_pharmacist_time;

	@ViewById(R.id.tv_consult_pharmacist_content)
	TextView tv_consult_pharmacist_content;

	@ViewById(R.id.iv_consult_pharmacist_unread)
	ImageView iv_consult_pharmacist_unread;

	private Context context;

	public IV_OrderNoti(Context context) {
		super(context);
		this.context = context;

	}

	public void bind(OrderNoti data) {

		tv_consult_pharmacist_title.setText(data.getTitle());
		tv_consult_pharmacist_time.setText(data.getShowTime());
		tv_consult_pharmacist_content.setText(data.getContent());

		// Any positive unread count shows the dot. Zero or less makes it INVISIBLE, which keeps
		// its space, so the row layout does not shift between read and unread rows.
		if (data.getUnreadCounts() > 0)
			iv_consult_pharmacist_unread.setVisibility(View.VISIBLE);
		else
			iv_consult_pharmacist_unread.setVisibility(View.INVISIBLE);
	}
}
