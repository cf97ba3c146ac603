/*
 * Shows one expired consultation row with its formatted time, its title and a send-failure icon.
 */
package com.android.medicine.activity.home.message.massConsult.expiredMsg;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicineCommon.db.expiredMsg.BN_ExpiredMsgBodyData;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 功能:过期消息
 */
@EViewGroup(R.layout.item_expired_msg)
public class IV_ExpiredMsg extends LinearLayout {
	@ViewById(R.id.tv_content)
	TextView tv_content;

	@ViewById(R.id.tv_last_send_time)
	TextView tv_last_send_time;

	@ViewById(R.id.iv_send_fail)
	ImageView iv_send_fail;
	private Context context;

	public IV_ExpiredMsg(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(BN_ExpiredMsgBodyData data) {
		tv_last_send_time.setText(data.getConsultFormatShowTime());
		tv_content.setText(data.getConsultTitle());
		// A missing or empty send flag is treated as "1", so the failure icon is hidden when the
		// flag is absent.
		String sendStatus = TextUtils.isEmpty(data.getIsSent()) ? "1":data.getIsSent();
		// Only the value "0" shows the failure icon; "1", null, or any other text hides it.
		iv_send_fail.setVisibility(sendStatus.equals("0") ? View.VISIBLE : View.GONE);
	}

}
