/*
 * Renders one consultation notification row. bind copies the entry's title and preformatted time
 * into the two text views, and shows the unread marker only when the entry has unread messages.
 * The views are injected after inflation, so bind must run on an inflated instance.
 */
package com.android.medicine.activity.home.message;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicineCommon.db.consult_pharmacist_noti.ConsultPharmacistNoti;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 详细描述：咨询推送的信息列表item
 */
@EViewGroup(R.layout.item_consult_pharmacist_noti)
public class IV_ConsultPharmacistNoti extends LinearLayout {
	@ViewById(R.id.tv_consult_pharmacist_title)
	TextView tv_consult_pharmacist_title;
	@ViewById(R.id.tv_consult_pharmacist_time)
	TextView tv_consult_pharmacist_time;
	@ViewById(R.id.iv_consult_pharmacist_unread)
	ImageView iv_consult_pharmacist_unread;
					
	private Context context;
	public IV_ConsultPharmacistNoti(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(ConsultPharmacistNoti data) {
		tv_consult_pharmacist_title.setText(data.getConsultShowTitle());
		tv_consult_pharmacist_time.setText(data.getConsultFormatShowTime());
		// Zero or negative counts hide the marker with INVISIBLE rather than GONE, so the row
		// keeps its width and alignment.
		if (data.getUnreadCounts() > 0) {
			iv_consult_pharmacist_unread.setVisibility(View.VISIBLE);
		} else {
			iv_consult_pharmacist_unread.setVisibility(View.INVISIBLE);
		}
	}
	
}
