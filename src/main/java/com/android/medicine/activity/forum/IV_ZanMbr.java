/*
 * Fills one member row in a list. bind takes a member record, the viewer's token, the row position
 * and the viewer's passport id, then shows the avatar, name, labels and two counts and wires a
 * follow button. The labels depend on the user type. Types 3 and 4 get the pharmacist label and a
 * follow button, except on the viewer's own row. Any other type gets a V level label and no follow
 * button. The view fields are filled by the subclass after inflation, so bind must run after that.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.home.forum.BN_MbrInfo;
import com.android.medicine.bean.home.forum.ET_AttentionSpecial;
import com.android.medicine.bean.home.forum.ET_AttentionUser;
import com.android.medicine.bean.home.forum.HM_AttentionMbr;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_zan_mbr)
public class IV_ZanMbr extends LinearLayout {

	@ViewById(R.id.tv_attention)
	TextView tv_attention;
	@ViewById(R.id.tv_posts_num)
	TextView tv_posts_num;
	@ViewById(R.id.ll_attention)
	LinearLayout ll_attention;
	@ViewById(R.id.tv_attention_num)
	TextView tv_attention_num;
	@ViewById(R.id.tv_pharmcy_name)
	TextView tv_pharmcy_name;
	@ViewById(R.id.tv_branch_name)
	TextView tv_branch_name;
	@ViewById(R.id.civ_master)
	SketchImageView civ_master;
	@ViewById(R.id.tv_specialist_name)
	TextView tv_specialist_name;
	@ViewById(R.id.tv_lv)
	TextView tv_lv;

	/**
	 * Kept from the constructor and used for the string, color and resource lookups in bind.
	 */
	private Context mContext;

	public IV_ZanMbr(Context context) {
		super(context);
		this.mContext = context;
	}

	/**
	 * passportId must not be null when the member type is 3 or 4, because equals is called on it.
	 * When it matches the member id, the follow button is hidden on the viewer's own row.
	 */
	public void bind(final BN_MbrInfo mbrInfo, final String token,
			final int posotion, String passportId) {

		ImageLoader.getInstance().displayImage(mbrInfo.getHeadImageUrl(),
				civ_master, OptionsType.QUANZI_USER_AVATAR_CIRCULAR,
				SketchImageView.ImageShape.CIRCLE);
		// Type 3 also shows the group name next to the pharmacist label and hides that line when
		// the name is empty. Type 4 never shows it.
		if (mbrInfo.getUserType() == 3) {
			tv_lv.setVisibility(View.GONE);
			tv_pharmcy_name.setVisibility(View.VISIBLE);
			tv_pharmcy_name.setText(mContext.getString(R.string.pharmacist));
			if (!TextUtils.isEmpty(mbrInfo.getGroupName())) {
				tv_branch_name.setVisibility(View.VISIBLE);
				tv_branch_name.setText(mbrInfo.getGroupName());
			} else {
				tv_branch_name.setVisibility(View.GONE);
			}
			if (passportId.equals(mbrInfo.getId())) {
				tv_attention.setVisibility(View.GONE);
			} else {
				tv_attention.setVisibility(View.VISIBLE);
			}

		} else if (mbrInfo.getUserType() == 4) {
			tv_lv.setVisibility(View.GONE);
			tv_pharmcy_name.setVisibility(View.VISIBLE);
			tv_pharmcy_name.setText(mContext.getString(R.string.pharmacist));
			tv_branch_name.setVisibility(View.GONE);
			if (passportId.equals(mbrInfo.getId())) {
				tv_attention.setVisibility(View.GONE);
			} else {
				tv_attention.setVisibility(View.VISIBLE);
			}
		} else {
			tv_lv.setVisibility(View.VISIBLE);
			tv_lv.setText("V" + mbrInfo.getMbrLvl());
			tv_pharmcy_name.setVisibility(View.VISIBLE);
			tv_pharmcy_name.setVisibility(View.GONE);
			tv_branch_name.setVisibility(View.GONE);
			tv_attention.setVisibility(View.GONE);
		}

		// Each count becomes text by joining it to an empty string, so a count of 12 shows as 12.
		tv_attention_num.setText("" + mbrInfo.getPostCount());
		tv_posts_num.setText("" + mbrInfo.getReplyCount());
		// 关注
		if (mbrInfo.isAttnFlag()) {
			tv_attention.setTextColor(mContext.getResources().getColor(
					R.color.color_04));
			tv_attention.setText(R.string.circle_cancel_attention);
			ll_attention
					.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
		} else {
			tv_attention.setTextColor(mContext.getResources().getColor(
					R.color.color_04));
			tv_attention.setText(R.string.attention);
			ll_attention
					.setBackgroundResource(R.drawable.bg_solid_green_corner_5dp);
		}
		tv_attention.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The event carrying the row position is posted before the request is sent.
				EventBus.getDefault().post(
						new ET_AttentionSpecial(posotion,
								ET_AttentionSpecial.TASKID_LOOKMASTER_ATTENTION));
				// The flag is read from the record at click time: 1 when the member is currently
				// followed, 0 when not. The record is not changed here, so the button text stays
				// the same until bind runs again.
				API_Circle.attentionMbr(getContext(), new HM_AttentionMbr(
						mbrInfo.getId(), mbrInfo.isAttnFlag() ? 1 : 0, token),
						ET_AttentionUser.TASKID_LOOKMASTER);
			}
		});
		// This runs after the type branch, so an empty id overrides it. The name becomes the
		// tourist label, and the V level shown for other types is hidden again.
		if (TextUtils.isEmpty(mbrInfo.getId())) {
			tv_specialist_name.setText(mContext
					.getString(R.string.circle_tourist));
			tv_lv.setVisibility(View.GONE);
		} else {
			tv_specialist_name.setText(mbrInfo.getNickName());
		}

	}
}
