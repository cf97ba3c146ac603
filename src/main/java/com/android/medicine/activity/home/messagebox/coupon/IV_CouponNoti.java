/*
 * Renders one coupon or wallet notification row from a CouponNoti; AndroidAnnotations inflates
 * item_message_notify and fills the @ViewById fields before bind can be used. bind picks one of
 * three sections by the numeric type: the wallet summary widget for types 1009 to 1013, the
 * member-update block for 1019, and the normal message block for any other type. Each branch sets
 * the visibility of all three containers, so whatever an earlier bind showed is hidden again.
 */
package com.android.medicine.activity.home.messagebox.coupon;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicineCommon.db.coupon_noti.CouponNoti;
import com.android.medicineCommon.widgetview.CustomWalletMsgInfo;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_message_notify)
public class IV_CouponNoti extends LinearLayout {
	@ViewById(R.id.tv_time)
	TextView tv_time;

	@ViewById(R.id.tv_message_title)
	TextView tv_message_title;

	@ViewById(R.id.iv_message_picture)
	SketchImageView iv_message_picture;

	@ViewById(R.id.tv_message_content)
	TextView tv_message_content;

	@ViewById(R.id.tv_look_main)
	TextView tv_look_main;

	@ViewById(R.id.ll_wallet_msg_root)
	CustomWalletMsgInfo mCustomWalletMsgInfo;

	@ViewById(R.id.ll_member_update)
	LinearLayout ll_member_update;

	@ViewById(R.id.rl_query_detail)
	RelativeLayout rl_query_detail;

	@ViewById(R.id.tv_update_time)
	TextView tv_update_time;

	@ViewById(R.id.tv_hyy)
	TextView tv_hyy;

	@ViewById(R.id.tv_msg_content)
	TextView tv_msg_content;

	@ViewById(R.id.tv_msg_time)
	TextView tv_msg_time;

	@ViewById(R.id.tv_yxq)
	TextView tv_yxq;

	@ViewById(R.id.ll_normal_msg)
	LinearLayout ll_normal_msg;

	/**
	 * Set only in the constructor; used to format amounts through string resources and to build
	 * image-loading options.
	 */
	private Context context;

	public IV_CouponNoti(Context context) {
		super(context);
		this.context = context;

	}

	public void bind(CouponNoti data) {

		// 说明type是余额相关的
		if (data.getType() == 1009 || data.getType() == 1010
				|| data.getType() == 1011 || data.getType() == 1012
				|| data.getType() == 1013) {
			ll_normal_msg.setVisibility(View.GONE);
			mCustomWalletMsgInfo.setVisibility(View.VISIBLE);
			ll_member_update.setVisibility(View.GONE);
			// Types 1009 and 1010 pass the amount formatted by the dollarStr resource, then order
			// code and order date. 1011 passes the wallet_my label in place of the order code and
			// moves the order code last. 1012 and 1013 pass only the remark after the amount.
			if (data.getType() == 1009) {
				mCustomWalletMsgInfo.setValues(
						data.getType(),
						data.getDate(),
						context.getString(R.string.dollarStr, data.getAmount()),
						data.getOrderCode(), data.getOrderDate());
			} else if (data.getType() == 1010) {
				mCustomWalletMsgInfo.setValues(
						data.getType(),
						data.getDate(),
						context.getString(R.string.dollarStr, data.getAmount()),
						data.getOrderCode(), data.getOrderDate());
			} else if (data.getType() == 1011) {
				mCustomWalletMsgInfo.setValues(
						data.getType(),
						data.getDate(),
						context.getString(R.string.dollarStr, data.getAmount()),
						context.getResources().getString(R.string.wallet_my),
						data.getOrderCode());
			} else if (data.getType() == 1012) {
				mCustomWalletMsgInfo.setValues(data.getType(), data.getDate(),
						context.getString(R.string.dollarStr, data.getAmount()),
						data.getRemark());
			} else if (data.getType() == 1013) {
				mCustomWalletMsgInfo.setValues(data.getType(), data.getDate(),
						context.getString(R.string.dollarStr, data.getAmount()),
						data.getRemark());
			}
		} else if (data.getType() == 1019) {
			ll_normal_msg.setVisibility(View.GONE);
			mCustomWalletMsgInfo.setVisibility(View.GONE);
			ll_member_update.setVisibility(View.VISIBLE);
			// Content is split on the full-width colon. "A：B：C" gives ["A","B","C"], so tv_hyy
			// shows "A：" and tv_msg_content shows "B". strs[1] is read without a length check, so
			// content must hold at least one such colon.
			String[] strs = data.getContent().split("：");

			// Both time views get the same formatted time, while tv_update_time below gets the raw
			// date and tv_yxq the end time.
			tv_time.setText(data.getFormatShowTime());
			tv_msg_time.setText(data.getFormatShowTime());
			tv_hyy.setText(strs[0] + "：");
			tv_msg_content.setText(strs[1]);
			tv_yxq.setText(data.getEndtime());
			tv_update_time.setText(data.getDate());
		} else {
			ll_normal_msg.setVisibility(View.VISIBLE);
			mCustomWalletMsgInfo.setVisibility(View.GONE);
			ll_member_update.setVisibility(View.GONE);
			tv_time.setText(data.getFormatShowTime());

			// A null or empty title removes the title view from the layout instead of leaving a
			// blank line.
			if (TextUtils.isEmpty(data.getShowTitle())) {
				tv_message_title.setVisibility(View.GONE);
			} else {
				tv_message_title.setText(data.getShowTitle());
				tv_message_title.setVisibility(View.VISIBLE);
			}

			// Types 1001 and 1 always show the bundled coupon drawable and ignore imgUrl.
			if (data.getType() == 1001 || data.getType() == 1) {
				iv_message_picture.setVisibility(View.VISIBLE);
				iv_message_picture
						.setImageResource(R.drawable.iv_message_coupon);
				if (TextUtils.isEmpty(data.getContent())) {
					tv_message_content.setVisibility(View.GONE);
				} else {
					tv_message_content.setText(data.getContent());
					tv_message_content.setVisibility(View.VISIBLE);
				}
			} else {
				// 图片
				if (!TextUtils.isEmpty(data.getImgUrl())) {
					iv_message_picture.setVisibility(View.VISIBLE);
					// Remote images load without rounding into a rectangular shape, with
					// bg_default_news passed as the default drawable.
					ImageLoader.getInstance().displayImage(
							data.getImgUrl(),
							iv_message_picture,
							ImageLoaderUtil.getInstance(context)
									.createNoRoundedOptions(
											R.drawable.bg_default_news),
							SketchImageView.ImageShape.RECT);
				} else {
					// Without a URL the picture area is removed from the layout.
					iv_message_picture.setVisibility(View.GONE);
				}
				// 内容
				if (TextUtils.isEmpty(data.getContent())) {
					tv_message_content.setVisibility(View.GONE);
				} else {
					tv_message_content.setText(data.getContent());
					tv_message_content.setVisibility(View.VISIBLE);
				}
			}

			// 查看详情
			if (data.getType() == 100609 || data.getType() == 1000
					|| data.getType() == 1008) {
				// Types 100609, 1000 and 1008 get no view-details link; every other type in this
				// branch shows it.
				tv_look_main.setVisibility(View.GONE);
			} else {
				tv_look_main.setVisibility(View.VISIBLE);
			}
		}
	}
}
