/*
 * Renders one invited member as a list row. bind picks a top, middle or bottom background from the
 * row's position, loads the avatar, and shows the nickname, the invite time and whether the member
 * has ordered. The annotated views are injected after inflation, so bind must run only once
 * injection has filled them.
 */
package com.android.medicine.activity.my.invitation;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.my.personinfo.BN_QueryMemberDetailBody;
import com.android.medicine.utils.ImageLoadUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_invite_member)
public class IV_Invite_Member extends LinearLayout {

	@ViewById(R.id.iv_head)
	SimpleDraweeView iv_head;

	@ViewById(R.id.tv_member_nickname)
	TextView tv_member_nickname;

	@ViewById(R.id.tv_buy_status)
	TextView tv_buy_status;

	@ViewById(R.id.tv_time_invite)
	TextView tv_time_invite;

	@ViewById(R.id.coustom_view)
	LinearLayout coustom_view;

	public IV_Invite_Member(Context context) {
		super(context);
	}

	public void bind(BN_QueryMemberDetailBody entity, int position, int size) {

		// With size 3, positions 0, 1 and 2 get the top, middle and bottom backgrounds. With size
		// 1 the first branch wins, so the single row gets the top background.
		if (position == 0) {
			coustom_view.setBackgroundResource(R.drawable.bg_member_top);
		} else if (position == size - 1) {
			coustom_view.setBackgroundResource(R.drawable.bg_member_down);
		} else {
			coustom_view.setBackgroundResource(R.drawable.bg_member_middle);
		}

		ImageLoadUtils.loadImage(iv_head, entity.getHeadImageUrl());
		tv_member_nickname.setText(entity.getNickName());
		// The creation time is shown followed by a suffix meaning "invited".
		tv_time_invite.setText(entity.getCreateDt() + "受邀");

		// When isNewUser is true the row says the member has not ordered yet; otherwise it says
		// they have.
		if (entity.isNewUser()) {
			tv_buy_status.setText("TA还未下单");
		} else {
			tv_buy_status.setText("TA已下单");
		}

	}
}
