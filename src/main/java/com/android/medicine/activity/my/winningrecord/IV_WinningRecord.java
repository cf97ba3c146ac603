/*
 * Binds one winning-record entry from a BN_GroupAwardRecordVO into a list-row view, filling the
 * name, image, source and time. The view fields are injected by the generated subclass
 * IV_WinningRecord_, so bind must run only after that subclass has inflated the layout. For award
 * type 7, the address row shows either the filled-in consignee and delivery note or a blue link
 * that opens an address page. The static flag FG_WinningRecord.userAddress chooses which page.
 * Tapping the whole row logs a statistics event and, for award type 1, opens the coupon detail
 * page.
 */
package com.android.medicine.activity.my.winningrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.my.coupon.FG_CouponDetail;
import com.android.medicine.activity.pharmacies.address.FG_ChangeAddress;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.my.winningrecord.BN_GroupAwardRecordVO;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Row layout root; the annotation ties this class to item_winningrecord.
 */
@EViewGroup(R.layout.item_winningrecord)
public class IV_WinningRecord extends LinearLayout {

	@ViewById(R.id.tv_name)
	TextView tv_name;

	@ViewById(R.id.tv_desc)
	TextView tv_desc;

	@ViewById(R.id.iv_image)
	SketchImageView iv_image;

	@ViewById(R.id.tv_address)
	TextView tv_address;

	@ViewById(R.id.ll_mark)
	LinearLayout ll_mark;

	@ViewById(R.id.line_mark)
	View line_mark;

	@ViewById(R.id.iv_arrow)
	ImageView iv_arrow;

	@ViewById(R.id.tv_mark)
	TextView tv_mark;

	@ViewById(R.id.ll_item_winningrecord)
	LinearLayout ll_item_winningrecord;

	@ViewById(R.id.tv_time)
	TextView tv_time;

	/**
	 * Kept from the constructor and used for string lookups and for starting activities from both
	 * click listeners.
	 */
	private Context context;

	public IV_WinningRecord(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * data is final so that the click listeners created here capture this row's record.
	 */
	public void bind(final BN_GroupAwardRecordVO data) {
		tv_name.setText("奖品名称：" + data.getAwardTitle());
		iv_image.setDisplayOptions(OptionsType.NORMAL_GOOD);
		iv_image.setImageShape(SketchImageView.ImageShape.RECT);
		iv_image.displayImage(data.getImgUrl());
		// Values 1 to 5 each pick a different string resource after the same prefix; any other
		// value leaves tv_desc with whatever text it already had.
		if(data.getLottType() == 1){
			tv_desc.setText("奖品来源："+context.getString(R.string.winningrecord_dzp));
		} else if(data.getLottType() == 2){
			tv_desc.setText("奖品来源："+context.getString(R.string.winningrecord_fp));
		} else if(data.getLottType() == 3){
			tv_desc.setText("奖品来源："+context.getString(R.string.winningrecord_yyy));
		} else if(data.getLottType() == 4){
			tv_desc.setText("奖品来源："+context.getString(R.string.winningrecord_ggl));
		} else if(data.getLottType() == 5){
			tv_desc.setText("奖品来源："+context.getString(R.string.winningrecord_jgg));
		}

		//如果是实物兑换
		tv_time.setText("中奖时间：" + data.getWonDate());
		// Only this type shows the address row, and it hides the arrow; every other type hides the
		// address and shows the arrow.
		if (data.getAwardType() == 7) {
			tv_address.setVisibility(VISIBLE);
			iv_arrow.setVisibility(GONE);
			// A non-empty address counts as already submitted: consignee, mobile and address are
			// joined with commas, and the note joins express company and waybill number with no
			// separator.
			if (!TextUtils.isEmpty(data.getConsigneeAddr())) {
				tv_address.setText("收货地址：" + data.getConsignee() + "," + data.getConsigneeMobile() + "," + data.getConsigneeAddr());
				tv_address.setClickable(false);
				tv_mark.setText("备注:" + data.getExpressCompany() + data.getWaybillNO());
				line_mark.setVisibility(VISIBLE);
				ll_mark.setVisibility(VISIBLE);
			} else {
				// No address yet: the note area is hidden, and the label goes through
				// Html.fromHtml so the font tag renders the link text in blue.
				line_mark.setVisibility(GONE);
				ll_mark.setVisibility(GONE);
				StringBuilder text = new StringBuilder();
				text.append("收货地址：");
				text.append("<font color=blue>" + "立即填写" + "</font>");
				tv_address.setClickable(true);
				tv_address.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent;
						// When the flag is false, FG_PostAddress opens with pageType 0 to add an
						// address; when it is true, FG_ChangeAddress opens to pick one. Both
						// receive the record id as wId.
						if (!FG_WinningRecord.userAddress) {
							Bundle bundle = new Bundle();
							bundle.putInt("pageType", 0);
							bundle.putString("wId", data.getId());
							intent = AC_ContainFGBase.createAnotationIntent(getContext(), FG_PostAddress.class.getName(), getResources().getString(R.string.add_address), bundle);
							context.startActivity(intent);
						} else {
							Bundle bundle = new Bundle();
							bundle.putInt("from", 0);
							bundle.putString("pageFrom", "Winningrecord");
							bundle.putString("wId", data.getId());
							Intent itSite = AC_ContainFGBase.createAnotationIntent(getContext(), FG_ChangeAddress.class.getName(), "", bundle);
							context.startActivity(itSite);
						}
					}
				});
				tv_address.setText(Html.fromHtml(text.toString()));
			}

		} else {
			tv_address.setVisibility(GONE);
			iv_arrow.setVisibility(VISIBLE);
		}

		// A new row listener is set on every bind; the statistics event fires for all award types,
		// but only type 1 navigates.
		ll_item_winningrecord.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Utils_Data.clickData(context, ZhuGeIOStatistics.x_wd_zjjl_dj, true);
				if (data.getAwardType() == 1) {//优惠券
					Bundle b = new Bundle();
					// The coupon detail page reads the coupon id under the key mycouponid.
					b.putString("mycouponid", data.getMyCouponId());
					Intent it = AC_ContainFGBase.createAnotationIntent(context, FG_CouponDetail.class.getName(), "优惠券详情", b);
					context.startActivity(it);

				}

			}
		});

	}
}
