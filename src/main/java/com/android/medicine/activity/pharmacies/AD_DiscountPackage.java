/*
 * Binds a list of discount packages to rows that each show up to six of the package's drugs, the
 * package price and saving, and either a cart button or a sold-out label. getView fills a reused
 * ViewHold, wires each drug row to open the product detail screen, and wires the cart button to
 * build a cart entry from the package. shoppingCard posts that entry on the EventBus with the
 * adapter's taskId and animates a copy of the last shown drug icon toward the cart. The animation
 * end point comes either from endX/endY, set by BN_XYLocation events the adapter receives after
 * registering itself in the constructor, or from the application's stored cart coordinates.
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
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.bean.eventtypes.ET_PharmacyProductListSpecialLogic;
import com.android.medicine.bean.pharmacies.BN_DiscountPackage;
import com.android.medicine.bean.pharmacies.BN_DiscountPackageDrug;
import com.android.medicine.bean.shoppingcar.BN_ShoppingcarDataMode;
import com.android.medicineCommon.utils.Utils_Animator;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

/**
 * 优惠套餐
 */
public class AD_DiscountPackage  extends BaseAdapter {
	/**
	 * Must be an Activity, not only a Context: it starts the detail screen, and its application is
	 * cast to MedicineApplication for the cart position.
	 */
	private Activity context;
	protected LayoutInflater inflater;
	private List<BN_DiscountPackage> mList = new ArrayList<BN_DiscountPackage>();
	/**
	 * Chooses the animation target in shoppingCard: true uses endX/endY from location events,
	 * false asks MedicineApplication for the cart coordinates.
	 */
	private boolean isNewPage;
	/**
	 * End point of the fly-to-cart animation when isNewPage is true; stays -1 until the first
	 * BN_XYLocation event arrives, so a tap before that animates toward -1,-1.
	 */
	private int endX = -1;
	private int endY = -1;
	/**
	 * Passed unchanged into every ET_PharmacyProductListSpecialLogic event this adapter posts, so
	 * the subscriber can tell which caller's adapter added the package.
	 */
	private int taskId;

	public AD_DiscountPackage(Activity context, boolean isNewPage, int taskId) {
		this.context = context;
		this.isNewPage = isNewPage;
		this.taskId = taskId;
		this.inflater = LayoutInflater.from(context);
		// The check keeps the same instance from registering twice; once registered,
		// onEventMainThread receives every posted BN_XYLocation.
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}
	
	/**
	 * Replaces the list reference without copying and without notifying; the caller must call
	 * notifyDataSetChanged afterwards, and must not pass null because getCount calls size on it.
	 */
	public void setDatas(List<BN_DiscountPackage> list){
		mList = list;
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
		// Positions double as ids, so an id names a slot, not a package, and changes meaning after
		// setDatas.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;
		// The first use of a row inflates the layout and caches every view lookup in a ViewHold
		// stored as the row's tag; recycled rows take the holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.taocan_layout, null);
			viewHold = new ViewHold();
			viewHold.taocanTitleTv = (TextView) convertView.findViewById(R.id.taocanTitleTv);
			viewHold.taocanPriceTv = (TextView) convertView.findViewById(R.id.taocanPriceTv);
			viewHold.shengTv = (TextView) convertView.findViewById(R.id.shengTv);
			viewHold.taocan_shoppingCarIv = (ImageView) convertView.findViewById(R.id.taocan_shoppingCarIv);
			viewHold.product_sell_up_tv = (TextView) convertView.findViewById(R.id.product_sell_up_tv);
			
			viewHold.productLl1 = (LinearLayout) convertView.findViewById(R.id.productLl1);
			viewHold.icon1 = (SketchImageView) convertView.findViewById(R.id.icon1);
			viewHold.nameTv1 = (TextView) convertView.findViewById(R.id.nameTv1);
			viewHold.specTv1 = (TextView) convertView.findViewById(R.id.specTv1);
			viewHold.priceTv1 = (TextView) convertView.findViewById(R.id.priceTv1);
			viewHold.oldPriceTv1 = (TextView) convertView.findViewById(R.id.oldPriceTv1);
			
			viewHold.productLl2 = (LinearLayout) convertView.findViewById(R.id.productLl2);
			viewHold.icon2 = (SketchImageView) convertView.findViewById(R.id.icon2);
			viewHold.nameTv2 = (TextView) convertView.findViewById(R.id.nameTv2);
			viewHold.specTv2 = (TextView) convertView.findViewById(R.id.specTv2);
			viewHold.priceTv2 = (TextView) convertView.findViewById(R.id.priceTv2);
			viewHold.oldPriceTv2 = (TextView) convertView.findViewById(R.id.oldPriceTv2);
			
			viewHold.productLl3 = (LinearLayout) convertView.findViewById(R.id.productLl3);
			viewHold.icon3 = (SketchImageView) convertView.findViewById(R.id.icon3);
			viewHold.nameTv3 = (TextView) convertView.findViewById(R.id.nameTv3);
			viewHold.specTv3 = (TextView) convertView.findViewById(R.id.specTv3);
			viewHold.priceTv3 = (TextView) convertView.findViewById(R.id.priceTv3);
			viewHold.oldPriceTv3 = (TextView) convertView.findViewById(R.id.oldPriceTv3);
			
			viewHold.productLl4 = (LinearLayout) convertView.findViewById(R.id.productLl4);
			viewHold.icon4 = (SketchImageView) convertView.findViewById(R.id.icon4);
			viewHold.nameTv4 = (TextView) convertView.findViewById(R.id.nameTv4);
			viewHold.specTv4 = (TextView) convertView.findViewById(R.id.specTv4);
			viewHold.priceTv4 = (TextView) convertView.findViewById(R.id.priceTv4);
			viewHold.oldPriceTv4 = (TextView) convertView.findViewById(R.id.oldPriceTv4);
			
			viewHold.productLl5 = (LinearLayout) convertView.findViewById(R.id.productLl5);
			viewHold.icon5 = (SketchImageView) convertView.findViewById(R.id.icon5);
			viewHold.nameTv5 = (TextView) convertView.findViewById(R.id.nameTv5);
			viewHold.specTv5 = (TextView) convertView.findViewById(R.id.specTv5);
			viewHold.priceTv5 = (TextView) convertView.findViewById(R.id.priceTv5);
			viewHold.oldPriceTv5 = (TextView) convertView.findViewById(R.id.oldPriceTv5);
			
			viewHold.productLl6 = (LinearLayout) convertView.findViewById(R.id.productLl6);
			viewHold.icon6 = (SketchImageView) convertView.findViewById(R.id.icon6);
			viewHold.nameTv6 = (TextView) convertView.findViewById(R.id.nameTv6);
			viewHold.specTv6 = (TextView) convertView.findViewById(R.id.specTv6);
			viewHold.priceTv6 = (TextView) convertView.findViewById(R.id.priceTv6);
			viewHold.oldPriceTv6 = (TextView) convertView.findViewById(R.id.oldPriceTv6);
			
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}

		// A recycled row may still show slots from a package with more drugs, so all six are
		// hidden before the current package's drugs turn them back on.
		viewHold.productLl1.setVisibility(View.GONE);
		viewHold.productLl2.setVisibility(View.GONE);
		viewHold.productLl3.setVisibility(View.GONE);
		viewHold.productLl4.setVisibility(View.GONE);
		viewHold.productLl5.setVisibility(View.GONE);
		viewHold.productLl6.setVisibility(View.GONE);
		
		// getDruglist must not return null, since size is called on it directly.
		final BN_DiscountPackage bn = mList.get(position);
		final int productSize = bn.getDruglist().size();
		// Each nested level shows one more slot, so slot n appears only when the list has at least
		// n drugs and drugs past the sixth are not displayed. For three drugs, slots 1 to 3 are
		// shown and the else at slot 4 hides it.
		if(productSize > 0){
			final BN_DiscountPackageDrug product1 = bn.getDruglist().get(0);
			viewHold.productLl1.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(product1.getImgUrl(),
					viewHold.icon1, OptionsType.PRODCUT_LIST,SketchImageView.ImageShape.RECT);
			// Shown as name*count, e.g. a drug named A with count 2 reads A*2.
			viewHold.nameTv1.setText(product1.getName() + "*" + product1.getCount());
			viewHold.specTv1.setText(product1.getSpec());
			// Unit price followed by count, e.g. price 12.5 and count 2 reads ￥12.5*2; the total
			// is not computed here.
			viewHold.priceTv1.setText("￥" + product1.getPrice() + "*" + product1.getCount());
			viewHold.productLl1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoProductDetail(product1.getBranchProId());
				}
			});
			if(productSize > 1){
				final BN_DiscountPackageDrug product2 = bn.getDruglist().get(1);
				viewHold.productLl2.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(product2.getImgUrl(),
						viewHold.icon2, OptionsType.PRODCUT_LIST,SketchImageView.ImageShape.RECT);
				viewHold.nameTv2.setText(product2.getName() + "*" + product2.getCount());
				viewHold.specTv2.setText(product2.getSpec());
				viewHold.priceTv2.setText("￥" + product2.getPrice() + "*" + product2.getCount());
				viewHold.productLl2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoProductDetail(product2.getBranchProId());
					}
				});
				if(productSize > 2){
					final BN_DiscountPackageDrug product3 = bn.getDruglist().get(2);
					viewHold.productLl3.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(product3.getImgUrl(),
							viewHold.icon3, OptionsType.PRODCUT_LIST,SketchImageView.ImageShape.RECT);
					viewHold.nameTv3.setText(product3.getName() + "*" + product3.getCount());
					viewHold.specTv3.setText(product3.getSpec());
					viewHold.priceTv3.setText("￥" + product3.getPrice() + "*" + product3.getCount());
					viewHold.productLl3.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							gotoProductDetail(product3.getBranchProId());
						}
					});
					if(productSize > 3){
						final BN_DiscountPackageDrug product4 = bn.getDruglist().get(3);
						viewHold.productLl4.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(product4.getImgUrl(),
								viewHold.icon4, OptionsType.PRODCUT_LIST,SketchImageView.ImageShape.RECT);
						viewHold.nameTv4.setText(product4.getName() + "*" + product4.getCount());
						viewHold.specTv4.setText(product4.getSpec());
						viewHold.priceTv4.setText("￥" + product4.getPrice() + "*" + product4.getCount());
						viewHold.productLl4.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								gotoProductDetail(product4.getBranchProId());
							}
						});
						if(productSize > 4){
							final BN_DiscountPackageDrug product5 = bn.getDruglist().get(4);
							viewHold.productLl5.setVisibility(View.VISIBLE);
							ImageLoader.getInstance().displayImage(product5.getImgUrl(),
									viewHold.icon5, OptionsType.PRODCUT_LIST,SketchImageView.ImageShape.RECT);
							viewHold.nameTv5.setText(product5.getName() + "*" + product5.getCount());
							viewHold.specTv5.setText(product5.getSpec());
							viewHold.priceTv5.setText("￥" + product5.getPrice() + "*" + product5.getCount());
							viewHold.productLl5.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									gotoProductDetail(product5.getBranchProId());
								}
							});
							if(productSize > 5){
								final BN_DiscountPackageDrug product6 = bn.getDruglist().get(5);
								viewHold.productLl6.setVisibility(View.VISIBLE);
								ImageLoader.getInstance().displayImage(product6.getImgUrl(),
										viewHold.icon6, OptionsType.PRODCUT_LIST,SketchImageView.ImageShape.RECT);
								viewHold.nameTv6.setText(product6.getName() + "*" + product6.getCount());
								viewHold.specTv6.setText(product6.getSpec());
								viewHold.priceTv6.setText("￥" + product6.getPrice() + "*" + product6.getCount());
								viewHold.productLl6.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										gotoProductDetail(product6.getBranchProId());
									}
								});
							}else{
								viewHold.productLl6.setVisibility(View.GONE);
							}
						}else{
							viewHold.productLl5.setVisibility(View.GONE);
						}
					}else{
						viewHold.productLl4.setVisibility(View.GONE);
					}
				}else{
					viewHold.productLl3.setVisibility(View.GONE);
				}
			}else{
				viewHold.productLl2.setVisibility(View.GONE);
			}
		}else{
			viewHold.productLl1.setVisibility(View.GONE);
		}
		
		
		
		// Description, package price and saving are set for every package whatever its drug count.
		viewHold.taocanTitleTv.setText(bn.getDesc());
		viewHold.taocanPriceTv.setText("￥" + bn.getPrice());
		viewHold.shengTv.setText("立省￥" + bn.getReduce());
		// The cart button and the sold-out label are never both visible, so a package with empty
		// stock cannot be added from this row.
		if(!bn.getStockEmpty()){
			viewHold.taocan_shoppingCarIv.setVisibility(View.VISIBLE);
			viewHold.product_sell_up_tv.setVisibility(View.GONE);
		}else{
			viewHold.taocan_shoppingCarIv.setVisibility(View.GONE);
			viewHold.product_sell_up_tv.setVisibility(View.VISIBLE);
		}
		// A final copy lets the anonymous click listener reach the holder's icons.
		final ViewHold viewHold1 = viewHold;
		viewHold.taocan_shoppingCarIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The entry carries the package itself with type 2 and the package's reserve
				// value.
				BN_ShoppingcarDataMode bigDataMode = new BN_ShoppingcarDataMode();
				bigDataMode.setObjType(2);
				// These writes change the package object held in mList, not a copy, so after a
				// click that list item keeps quantity 0 and a null id.
				bn.setQuantity(0);
				bn.setId(null);
				bigDataMode.setDiscountPackage(bn);
				bigDataMode.setReserve(bn.getReserve());
				// the last visible product icon is the start point of the fly-to-cart animation
				ImageView img = null;
				// Above 6 the sixth icon is used, as it is the last one shown. A size of 0 makes
				// shoppingCard neither post the cart event nor animate.
				switch(productSize){
				case 1:
					img = viewHold1.icon1;
					break;
				case 2:
					img = viewHold1.icon2;
					break;
				case 3:
					img = viewHold1.icon3;
					break;
				case 4:
					img = viewHold1.icon4;
					break;
				case 5:
					img = viewHold1.icon5;
					break;
				default:
					img = viewHold1.icon6;
					break;
				}
				shoppingCard(bigDataMode, img);
			}
		});
		return convertView;
	}
	
	/**
	 * EventBus calls this on the main thread for each posted BN_XYLocation; the latest coordinates
	 * overwrite earlier ones and are read only when isNewPage is true.
	 */
	public void onEventMainThread(BN_XYLocation bLocation) {
		endX = bLocation.getX();
		endY = bLocation.getY();
	}

	/**
	 * Adds the package to the cart by posting the event first and then plays the animation;
	 * nothing happens when the package has no drugs or no icon was passed.
	 */
	private void shoppingCard(BN_ShoppingcarDataMode bn, ImageView imageView){
		if(bn.getDiscountPackage().getDruglist().size() > 0 && imageView != null){
			EventBus.getDefault().post(new ET_PharmacyProductListSpecialLogic(taskId, bn));
			// Start point of the animation in window coordinates, filled in as x then y.
			int startLocation[] = new int[2];
			imageView.getLocationInWindow(startLocation);
			// 创建第一个图片
			ImageView iconView = new ImageView(context);
			// The flying view shows the source icon's drawable converted to a bitmap and passed to
			// zoomBitmap with the icon's current width; the row's own icon is left in place.
			Bitmap bitmap = Utils_Bitmap.drawable2Bitmap(imageView.getDrawable());
			Bitmap newBitmap = Utils_Bitmap.zoomBitmap(bitmap, imageView.getWidth());
			iconView.setImageBitmap(newBitmap);
			// 添加到动画层并开始动画
			if (isNewPage) {
				// With isNewPage the end point is the last received location; otherwise the first
				// two entries of getShoppingcartCount are used as x and y.
				Utils_Animator.setAnim(iconView, startLocation, context, endX, endY);
			} else {
				MedicineApplication app = (MedicineApplication) context.getApplication();
				int endXY[] = app.getShoppingcartCount();
				Utils_Animator.setAnim(iconView, startLocation, context, endXY[0], endXY[1]);
			}
		}
	}
	
	
	/**
	 * Opens the product detail fragment inside a container activity, passing the drug's branch
	 * product id and a fixed source label.
	 */
	private void gotoProductDetail(String proId) {
		Bundle b = new Bundle();
		b.putString("proId", proId);
		b.putString("source", "药房详情");
		Intent intent = AC_ContainFGBase.createAnotationIntent(context,FG_Production_Detail.class.getName(), "", b);
		context.startActivity(intent);
	}

	/**
	 * Caches the row's views so findViewById runs only once per inflated row; the six numbered
	 * groups map in order to the first six drugs of a package.
	 */
	static class ViewHold {
		public TextView taocanTitleTv,taocanPriceTv,shengTv,product_sell_up_tv;
		public LinearLayout taocanLl;
		public ImageView taocan_shoppingCarIv;
		
		public LinearLayout productLl1;
		public SketchImageView icon1;
		public TextView nameTv1,specTv1,priceTv1,oldPriceTv1;
		
		public LinearLayout productLl2;
		public SketchImageView icon2;
		public TextView nameTv2,specTv2,priceTv2,oldPriceTv2;
		
		public LinearLayout productLl3;
		public SketchImageView icon3;
		public TextView nameTv3,specTv3,priceTv3,oldPriceTv3;
		
		public LinearLayout productLl4;
		public SketchImageView icon4;
		public TextView nameTv4,specTv4,priceTv4,oldPriceTv4;
		
		public LinearLayout productLl5;
		public SketchImageView icon5;
		public TextView nameTv5,specTv5,priceTv5,oldPriceTv5;
		
		public LinearLayout productLl6;
		public SketchImageView icon6;
		public TextView nameTv6,specTv6,priceTv6,oldPriceTv6;
		
	}
}
