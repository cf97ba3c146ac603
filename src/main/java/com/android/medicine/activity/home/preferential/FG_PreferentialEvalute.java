/*
 * Evaluation screen whose return path posts finish events to the share page and to an open
 * shipping-goods screen, then opens a new shipping-goods list with tag 1 and closes itself.
 */
package com.android.medicine.activity.home.preferential;

import com.android.medicine.activity.home.pickcoupon.FG_Evaluate;
import com.android.medicine.activity.my.shippinggoods.FG_ShippingGoods;
import com.android.medicine.bean.share.ET_ShareSpecialLogic;

import de.greenrobot.event.EventBus;

/**
 * 优惠界面
 */
public class FG_PreferentialEvalute extends FG_Evaluate {

	@Override
	protected void skipToCouponList() {
		EventBus.getDefault().post(
				new ET_ShareSpecialLogic(ET_ShareSpecialLogic.TASKID_FINISH_SELF,0));
		EventBus.getDefault()
				.post(new FG_ShippingGoods.ET_ShippingGoodsSpecialLogic(
						FG_ShippingGoods.ET_ShippingGoodsSpecialLogic.TASKID_FINISH_SELF));
		startActivity(FG_ShippingGoods.createIntent(getActivity(),1));
		getActivity().finish();
	}
}
