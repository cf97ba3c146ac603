/*
 * Feeds a list of a pharmacy's activity products, showing image, name, spec, price, and either an
 * add-to-cart button or a sold-out label depending on stock. A tap on the cart button builds a
 * shopping-cart item from the product and the branch and passport values set through setOtherData.
 * It posts that item on the default EventBus with the adapter's taskId, then hands the icon's
 * bitmap and screen position to the optional animation listener. A tap on the row opens the
 * product detail fragment for the product's branch product id. setData replaces the list and
 * refreshes it.
 */
package com.android.medicine.activity.pharmacies;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.bean.eventtypes.ET_Activity_Product;
import com.android.medicine.bean.pharmacies.BN_ActivityProduct;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Product;
import com.android.medicine.utils.Utils_Math;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

public class AD_PharmacyActDrug extends BaseAdapter {

	/**
	 * Empty until setData is called, so the list shows no rows.
	 */
	private List<BN_ActivityProduct> mList = new ArrayList<BN_ActivityProduct>();
	private LayoutInflater inflater;
	private Activity context;
	private String branchId;
	private String branchName;
	/**
	 * These three are null until setOtherData runs, and whatever they hold at click time is copied
	 * into each cart item.
	 */
	private String passportId;
	/**
	 * Sent with every posted cart event so receivers can tell which task the item came from.
	 */
	private int taskId;

	public void setData(List<BN_ActivityProduct> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	public void setOtherData(String paramBranchId, String paramBranchName, String paramPassportId) {
		this.branchId = paramBranchId;
		this.branchName = paramBranchName;
		this.passportId = paramPassportId;
	}

	public AD_PharmacyActDrug(Activity context, int taskId) {
		super();
		this.context = context;
		this.taskId = taskId;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHold hold = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_pharmacydrug, null);
			hold = new ViewHold();
			hold.contentLl = (LinearLayout) convertView.findViewById(R.id.contentLl);
			hold.icon = (SketchImageView) convertView.findViewById(R.id.icon);
			hold.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
			hold.specTv = (TextView) convertView.findViewById(R.id.specTv);
			hold.priceTv = (TextView) convertView.findViewById(R.id.priceTv);
			// 加入购物车按钮
			hold.shoppingCarIv = (ImageView) convertView.findViewById(R.id.shoppingCarIv);
			hold.productSellUpTv = (TextView) convertView.findViewById(R.id.product_sell_up_tv);

			hold.saleLl = (LinearLayout) convertView.findViewById(R.id.sale_ll);
			hold.scoreTv = (TextView) convertView.findViewById(R.id.scoreTv);
			hold.cashTv = (TextView) convertView.findViewById(R.id.cashTv);
			hold.saleTv = (TextView) convertView.findViewById(R.id.saleTv);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		final BN_ActivityProduct product = mList.get(position);
		hold.contentLl.setVisibility(View.VISIBLE);
		// 加载图片
		ImageLoader.getInstance().displayImage(product.getImgUrl(), hold.icon, OptionsType.PRODCUT_LIST, SketchImageView.ImageShape.RECT);
		hold.nameTv.setText(product.getViewName());
		hold.specTv.setText(product.getSpec());
		// The price goes through Utils_Math.prettyDoubleStr and gets the yuan sign as a prefix.
		hold.priceTv.setText("￥" + Utils_Math.prettyDoubleStr(product.getPrice()));
		
		//显示库存为零则显示已售罄同时不显示加入购物车按钮
		if (product.getStock() > 0){
			// A stock of 0 or below hides the cart button and shows the sold-out label. Both views
			// are set in each case because the row may be recycled.
			hold.shoppingCarIv.setVisibility(View.VISIBLE);
			hold.productSellUpTv.setVisibility(View.GONE);
		} else{
			hold.shoppingCarIv.setVisibility(View.GONE);
			hold.productSellUpTv.setVisibility(View.VISIBLE);
		}
		// A final copy of the holder lets the click listener reach this row's icon.
		final ViewHold holder = hold;
		// 加入购物车
		hold.shoppingCarIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 当库存大于0 时加入接口清单
				if (product.getStock() > 0) {
					// The item starts with quantity 0 and unselected, and is handed to whoever
					// receives the event.
					BN_Shoppingcart_Product scp = new BN_Shoppingcart_Product();
					scp.setBranchId(branchId);
					scp.setBranchName(branchName);
					scp.setPassportId(passportId);
					scp.setProSelected(false);
					scp.setQuantity(0);
					scp.setBranchProId(product.getBranchProId());
					scp.setProName(product.getViewName());
					scp.setProSpec(product.getSpec());
					scp.setProImgUrl(product.getImgUrl());
					scp.setProPrice(product.getPrice());
					scp.setProStock(product.getStock());
					scp.setReserve(product.isReserve());
					// Passes the icon as bound in this getView call, which is the image used as
					// the animation source.
					shoppingCard(scp, holder.icon);
				}
			}
		});
		// Replaces any listener left from the previous item, so the tap opens the product the row
		// now shows.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("proId", product.getBranchProId());
				// Tags the opened detail page with the pharmacy-detail source label.
				b.putString("source", "药房详情");
				Intent it = AC_ContainFGBase.createAnotationIntent(context, FG_Production_Detail.class.getName(), "", b);
				context.startActivity(it);
			}
		});
		return convertView;
	}

	/**
	 * Holds the row's child views so recycled rows skip findViewById.
	 */
	static class ViewHold {
		public LinearLayout contentLl;
		public SketchImageView icon;
		public TextView nameTv;
		public TextView specTv;
		public TextView priceTv;
		public ImageView shoppingCarIv;
		public TextView productSellUpTv; // 已售罄

		public LinearLayout saleLl;
		public TextView scoreTv;
		public TextView cashTv;
		public TextView saleTv;
	}

	/**
	 * Posts the cart event first, so it goes out even when no animation listener is set. It then
	 * reads the icon's screen coordinates into a two-element x, y array and turns the icon's
	 * current drawable into a bitmap. The bitmap is resized with Utils_Bitmap.zoomBitmap using the
	 * icon width, and both values go to the listener.
	 */
	private void shoppingCard(BN_Shoppingcart_Product product, ImageView icon) {
		EventBus.getDefault().post(new ET_Activity_Product(taskId, product));

		int[] start_location = new int[2];// 获取表示起始点的一个数组（获取控件在屏幕上开始的位置）
		icon.getLocationOnScreen(start_location);
		Bitmap bitmap = Utils_Bitmap.drawable2Bitmap(icon.getDrawable()); // 这里需要我们传递加入购物车的图片信息
		bitmap = Utils_Bitmap.zoomBitmap(bitmap, icon.getWidth());
		if (null != mAnimmationListener) {
			mAnimmationListener.addAnimation(bitmap, start_location);
		}
	}

	/**
	 * Optional: while it is null, the cart event is still posted but no animation is started.
	 */
	AddShoppingAnimmationListener mAnimmationListener;

	public AddShoppingAnimmationListener getAnimmationListener() {
		return mAnimmationListener;
	}

	public void setAnimmationListener(AddShoppingAnimmationListener animmationListener) {
		this.mAnimmationListener = animmationListener;
	}

	/**
	 * Receives the resized product bitmap and its start point on screen as an x, y array.
	 */
	public interface AddShoppingAnimmationListener {
		public void addAnimation(Bitmap bitmap, int[] start_location);
	}

}
