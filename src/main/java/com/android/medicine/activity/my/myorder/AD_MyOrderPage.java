/*
 * Adapter for an order list page. It builds IV_OrderPage rows and hands each one the
 * OnClickContentListener through which row actions reach the hosting screen.
 */
package com.android.medicine.activity.my.myorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.myorder.BN_QueryOrderBodyData;

public class AD_MyOrderPage extends AD_MedicineBase<BN_QueryOrderBodyData> {
	
	private Context context;
	private OnClickContentListener listener; //订单操作回调

	public AD_MyOrderPage(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_OrderPage view;
		if (convertView != null) {
			view = (IV_OrderPage) convertView;
		} else {
			// The listener is passed only when a row is first built. setOnClickContentListener
			// must therefore run before rows are created, and recycled rows keep the listener they
			// were built with.
			view = IV_OrderPage_.build(context, listener);
		}

		view.bind(ts.get(position));

		return view;
	}
	
	/**
	 * 设置订单操作回调
	 * 
	 * @param listener
	 */
	public void setOnClickContentListener(OnClickContentListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 订单操作回调接口
	 */
	public interface OnClickContentListener {		
		
		public void cancelOrder(String orderId);
		
		public void checkLogistics(String expressName, String expressNo);
		
		/***
		 * 校验二维码
		 * @param code
		 */
		public void verify(String code);
		
		/**
		 * 申请退货
		 * @param orderId
		 */
		public void cancelRequest(String orderId, String orderType);
		
		/**
		 * 再次购买
		 * @param orderId
		 */
		public void toBuyAgin(String orderId);
		
		
		/***
		 * 评价订单
		 * @param orderId
		 */
		public void toComment(String orderId, int type);
				
		
		/***
		 * 添加商品提醒
		 * @param orderId
		 */
		public void addProRemind(String orderId);
		
		public void callPhone(String phone);

		void deleteOrder(String orderId);

		/**
		 * The payment callback gets the order's id, total price, add time and combo value together
		 * in one call.
		 */
		public void toPayOrder(String orderId, double totalPrice, String addTime, String combo);
	}
}
