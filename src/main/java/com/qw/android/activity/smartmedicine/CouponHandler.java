/*
 * Applies coupon detail results on the Handler's thread. Unlike the list handlers, it closes no
 * dialog itself.
 */
package com.qw.android.activity.smartmedicine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.qw.android.activity.BaseActivity;
import com.qw.android.barcodescanner.QrCodeActivity;

import model.Order;
import model.Promotion;

/**
 * 0: the reloaded coupon's products are shown; 2: the claimed order opens its QR code
 * (order#coupon#passport#product); 1: the failure message.
 */
public class CouponHandler extends Handler {
	private final CouponDetailActivity activity;

	public CouponHandler(CouponDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Promotion promotion = (Promotion) msg.obj;
			// A reload without products changes nothing. Otherwise the held promotion takes the
			// new products, and the shown list is cleared before rebinding.
			if (promotion.getProducts() != null) {
				activity.promotion.setProducts(promotion.getProducts());
				activity.products.clear();
				activity.bindAppService();
			}
			break;
		case 2:
			Order order = (Order) msg.obj;
			// The promotion must hold at least one product, and only the first product's id goes
			// into the code.
			String productId = activity.promotion.getProducts().get(0).getProId();
			Bundle args = new Bundle();
			// For order A1, coupon C9 and passport P with no product id, the string is A1#C9#P#.
			args.putString(QrCodeActivity.EXTRA_QR_STRING, order.getOrderCode() + "#" + activity.couponId + "#"
					+ BaseActivity.secondaryPassportId + "#" + (productId == null ? "" : productId));
			args.putInt(QrCodeActivity.EXTRA_USE_TIME, order.getUseTime());
			args.putString(QrCodeActivity.EXTRA_ORDER_CODE, order.getOrderCode());
			activity.startActivityForResultWithAnim(activity, QrCodeActivity.class, false, "in", args);
			break;
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
