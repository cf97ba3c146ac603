/*
 * Home page fragment for page type 3. It shows a shopping cart count badge on the tab button
 * btn_tab_03 and stores that badge's window position in the application object once each time
 * initFinish is false. onCreateView takes its layout from FG_MainPage, binds the button and draws
 * an empty badge, and showShoppingCount can then be called with new counts.
 */
package com.android.medicine.activity.homeConfig;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import com.android.medicine.MedicineApplication;
import com.android.medicine.widget.BadgeView;
import com.qw.android.R;

public class FG_WeiShangOpen extends FG_MainPage {
	
	private BadgeView badgeView;
	private Button btnBadgeView;		// 购物车的红点，现在设置了一个button来显示
	/**
	 * While false, the next global layout pass stores the badge position; the listener sets it to
	 * true so the position is stored once.
	 */
	private boolean initFinish = false;


	public FG_WeiShangOpen() {
		pageType = 3;
	}
	

	public void setInitFinish(boolean initFinish) {
		this.initFinish = initFinish;
	}


	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		btnBadgeView = (Button)view.findViewById(R.id.btn_tab_03);
		// Dropping the old badge makes showShoppingCount rebuild it against this view's new
		// button.
		badgeView = null;
		showShoppingCount(0);
		return view;
	};
	
	/**
	 * 购物车商品数量
	 * 
	 * @param count
	 */

	public void showShoppingCount(int count) {
		if (badgeView == null) {
			badgeView = new BadgeView(getActivity(), btnBadgeView);
			badgeView.setBackgroundResource(R.drawable.new_msg_icon);
			badgeView.setBadgePosition(2);
			badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
			badgeView.setGravity(Gravity.CENTER);
			badgeView.setTextColor(getResources().getColor(R.color.color_04));
			badgeView.setBadgeMargin(10, 10);
		}
		badgeView.show();
		
		// Counts above 99 show "99+", e.g. 150 gives "99+" and 7 gives "7"; zero or negative
		// counts hide both the button and the badge.
		if (count > 0) {
			btnBadgeView.setVisibility(View.VISIBLE);
			badgeView.setVisibility(View.VISIBLE);
			badgeView.setText(String.valueOf((count > 99 ? "99+" : count)));
			badgeView.setBackgroundResource(R.drawable.new_msg_icon);
		} else {
			badgeView.setText(String.valueOf(0));
			btnBadgeView.setVisibility(View.INVISIBLE);
			badgeView.setBackgroundResource(R.color.transparent);
			badgeView.setVisibility(View.INVISIBLE);
		}

		// Each call adds another layout listener; only one that fires while initFinish is false
		// saves the coordinates.
		final int[] locataion = new int[2];
		badgeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				if (!initFinish) {
					initFinish = true;
					badgeView.getLocationInWindow(locataion); // 获取在当前窗口内的绝对坐标

					MedicineApplication mApplication = (MedicineApplication) getActivity().getApplication();
					mApplication.setShoppingcartCount(locataion); // 保存购物车红点的位置
				}
			}
		});

	}



}
