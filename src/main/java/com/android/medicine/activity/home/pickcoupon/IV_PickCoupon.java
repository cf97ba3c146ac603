/*
 * Wraps a CouponView and configures it for two lists. bind serves the coupon list, and
 * bindMyCoupon serves coupon picking, where source chooses the layout and the status rule. Both
 * switch to the small layout first, then set the status before showing the coupon.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.content.Context;
import android.widget.LinearLayout;

import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.medicine.widget.CouponView;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 *卡券
 * 
 */
@EViewGroup(R.layout.layout_coupon_view)
public class IV_PickCoupon extends LinearLayout {

	@ViewById(R.id.rl_coupon_view)
	CouponView couponView;

	Context mContext ;

	public IV_PickCoupon(Context context) {
		super(context);
		mContext = context ;
	}


	//选择优惠券回显
	public void bindMyCoupon(BN_CouponBodyNew  dataEntity, int position,int source, int payType, String couponId) {
		// Every source starts from the small layout. Source 1 marks an empty coupon with status 1
		// and any other coupon with 0.
		couponView.setSmallLayout();
		if(source == 1){
			if (dataEntity.isEmpty())
				couponView.setCouponStatus(1);
			else
				couponView.setCouponStatus(0);
			couponView.showCouponView(dataEntity);
		}
		// Source 2 shows the plain coupon view. Any source other than 1 and 2 shows the detail
		// view, with status 2 when received and 0 otherwise.
		else if (source == 2) {
			couponView.showCouponView(dataEntity);
		}else{
			// 0-未领取 1-抢光   2-已领取 3-待生效  4-已失效 5- 过期
			if (dataEntity.getStatus() == 2)//已领取
				couponView.setCouponStatus(2);
			else
				couponView.setCouponStatus(0);
			couponView.showCouponDetailView(dataEntity);
		}

		// Set both ways on each call, so the flag never carries over from an earlier bind of the
		// same view; only entity status 4 turns it on.
		if (dataEntity.getStatus() == 4)//已失效
			couponView.setOverDue(true);
		else
			couponView.setOverDue(false);

			if (source == 2) {
				// couponId is dereferenced here, so source 2 needs a non-null id. A null entity id
				// just leaves the view unselected.
				if (couponId.equals(dataEntity.getCouponId())) {
					couponView.setSelected(true);
				} else {
					couponView.setSelected(false);
				}
			}

			//跳转到单品详情
			couponView.setJumpToDetaile(mContext ,dataEntity.getGroupProId());

	}

	//库券列表显示
	public void bind(final BN_CouponBodyNew data, final boolean isLogin,
					 final boolean isTop, final int position) {
		couponView.setSmallLayout();
	// Same rule as source 1 above: an empty coupon gets status 1, any other gets 0.
	if (data.isEmpty())
			couponView.setCouponStatus(1);
		else
			couponView.setCouponStatus(0);
		couponView.showCouponView(data);
	}

	public CouponView getCouponView() {
		return couponView;
	}

}
