/*
 * Row view for one gift package in the package list. bind fills the title, expiry and source
 * label, then uses the status to show exactly one of three controls: the claim button, the view
 * button or the expired overlay. Both buttons post an ET_MyPacakge carrying the row's record on
 * the default EventBus, leaving the action to whichever screen listens.
 */
package com.android.medicine.activity.my.mypackage;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.bean.eventtypes.ET_MyPacakge;
import com.android.medicine.bean.my.mypackage.BN_GiftPkgRecord;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Dec: Item of  我的礼包
 */
@EViewGroup(R.layout.item_mypackage)
public class IV_MyPackage extends LinearLayout {
	@ViewById(R.id.tv_name)
	TextView tv_name;
	@ViewById(R.id.tv_date)
	TextView tv_date;
	@ViewById(R.id.tv_from)
	TextView tv_from;
	@ViewById(R.id.bt_ck)
	Button bt_ck;
	@ViewById(R.id.bt_ljck)
	Button bt_ljck;
	@ViewById(R.id.rl_ygq)
	RelativeLayout rl_ygq;


	public IV_MyPackage(Context context) {
		super(context);
	}

	/**
	 * Called on every reuse of the row. Source codes 1 to 12 map to labels; any other code clears
	 * tv_from.
	 */
	public void bind(final BN_GiftPkgRecord entity) {
		tv_name.setText(entity.getGiftPkgTitle());
		// The expiry is shown exactly as received, after a fixed label.
		tv_date.setText("有效期至 " + entity.getGiftPkgEnd());
		switch (entity.getSource()) {
		case 1:
			tv_from.setText("来源:营销礼包派发");
			break;
		case 2:
			tv_from.setText("来源:会员卡开卡有礼");
			break;
		case 3:
			tv_from.setText("来源:邀请有礼");
			break;
		case 4:
			tv_from.setText("来源:受邀礼包");
			break;
		case 5:
			tv_from.setText("来源:生日有礼");
			break;
		case 6:
			tv_from.setText("来源:完善有礼");
			break;
		case 7:
			tv_from.setText("来源:首单有礼");
			break;
		case 8:
			tv_from.setText("来源:新人专享大礼包");
			break;
		case 9:
			tv_from.setText("来源:会员卡每月赠送");
			break;
		case 10:
			tv_from.setText("来源:订单满额活动");
			break;
		case 11:
			tv_from.setText("来源:充值赠送");
			break;

		case 12:
			tv_from.setText("来源:分享有礼");
			break;

		default:
			tv_from.setText("");
			break;
		}
		// Every branch sets all three views, so a reused row never keeps a state from its previous
		// record. Status 1 shows bt_ljck, 2 shows bt_ck, and any other value, such as 0 or 3,
		// shows rl_ygq.
		if (entity.getStatus() == 1) {// 待领取
			bt_ljck.setVisibility(View.VISIBLE);
			bt_ck.setVisibility(View.GONE);
			rl_ygq.setVisibility(View.GONE);
		} else if (entity.getStatus() == 2) {
			bt_ljck.setVisibility(View.GONE);
			bt_ck.setVisibility(View.VISIBLE);
			rl_ygq.setVisibility(View.GONE);
		} else {// 已过期
			bt_ljck.setVisibility(View.GONE);
			bt_ck.setVisibility(View.GONE);
			rl_ygq.setVisibility(View.VISIBLE);
		}

		// 立即查看
		bt_ljck.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				EventBus.getDefault().post(
						new ET_MyPacakge(ET_MyPacakge.TASKID_UNPACKAGE, entity));
			}
		});

		// 查看礼包详情
		bt_ck.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				EventBus.getDefault().post(
						new ET_MyPacakge(ET_MyPacakge.TASKID_TODEATILE, entity));
			}
		});
	}

}
