package com.android.medicine.activity.homeConfig;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.android.medicine.widget.BadgeView;
import com.qw.android.R;

/**
 * Home page for pageType 4 (PAGE_YX_SERVER) that shows a cart badge on the btn_tab_03 button.
 */
public class FG_ServiceOpen extends FG_MainPage{
	
	
	private BadgeView badgeView;
	private Button btnBadgeView; // 购物车的红点，现在设置了一个button来显示

	
	public FG_ServiceOpen() {
		pageType = 4;
	}
	

	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		btnBadgeView = (Button)view.findViewById(R.id.btn_tab_03);
		badgeView = null;
		return view;
	};
	
	/**
	 * 购物车商品数量
	 * 
	 * @param count
	 */
	public void showShoppingCount(int count){
		// The badge is built on the first call after each onCreateView and attached to btnBadgeView, so this must run
		// after onCreateView has set that field.
		if (badgeView == null) {
			badgeView = new BadgeView(getActivity(), btnBadgeView);
			badgeView.setBackgroundResource(R.drawable.new_msg_icon);
			badgeView.setBadgePosition(2);
			badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
			badgeView.setGravity(Gravity.CENTER);
		}

		if (count > 0) {
			badgeView.show();
			btnBadgeView.setVisibility(View.VISIBLE);
			// Counts above 99 show as "99+": 150 gives "99+", 7 gives "7".
			badgeView.setText(String.valueOf((count > 99 ? "99+" : count)));
		} else {
			badgeView.hide();
			btnBadgeView.setVisibility(View.INVISIBLE);
		}
	}
}
