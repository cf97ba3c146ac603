/*
 * Binds a pharmacy's product list to rows showing image, name, spec, price, activity tags and
 * stock state, and lets a row either open the product detail page or add the product to the
 * shopping cart. Cart adds are not stored here: they are posted on EventBus as an event carrying
 * taskId, and then a fly-to-cart animation runs from the row image. The adapter registers itself
 * on EventBus in its constructor so that location events can set the animation target used when
 * isNewPage is true. Call setOtherData and setCardId before rows are clicked or drawn, since cart
 * entries and member labels read those fields at that time.
 */
package com.android.medicine.activity.pharmacies;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_PharmacyProductListSpecialLogic;
import com.android.medicine.bean.pharmacies.BN_PharmacyProduct;
import com.android.medicine.bean.pharmacies.BN_ProductActTag;
import com.android.medicine.bean.shoppingcar.BN_ShoppingcarDataMode;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Product;
import com.android.medicine.utils.Utils_Math;
import com.android.medicineCommon.utils.Utils_Animator;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.utilsView.Utils_Shape;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

public class AD_PharmacyCommonDrug extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * The list passed to setData is held by reference, not copied, so later changes by the caller
	 * show up on the next redraw; passing null makes getCount throw.
	 */
	private List<BN_PharmacyProduct> mList = new ArrayList<BN_PharmacyProduct>();
	/**
	 * Rounded background built once in the constructor; getView gives each sale label a fresh copy
	 * of it.
	 */
	private Drawable saleBg;

	private Activity context;
	/**
	 * When true, the cart animation flies to endX/endY from the location event; otherwise it reads
	 * its target from the application object.
	 */
	private boolean isNewPage;
	/**
	 * Sent with every cart event so that listeners can tell which screen's list the add came from.
	 */
	private int taskId;

	/**
	 * Stays -1 until an event reaches onEventMainThread, so an animation started before that aims
	 * at (-1, -1).
	 */
	private int endX = -1;
	private int endY = -1;

	/**
	 * These four values are only read inside click handlers and while binding, so setting them
	 * later affects only later clicks and redraws.
	 */
	private String branchId;
	private String branchName;
	private String passportId;
	private String memberCardId;

	/**
	 * Registration is guarded because EventBus rejects registering the same subscriber twice.
	 */
	public AD_PharmacyCommonDrug(Activity context, boolean isNewPage, int taskId) {
		this.context = context;
		this.isNewPage = isNewPage;
		this.taskId = taskId;
		inflater = LayoutInflater.from(context);
		if(!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		saleBg = Utils_Shape.getGradientDrawable(context, Utils_Shape.ShapeType.RECTANGLE,
				context.getResources().getColor(R.color.color_03), context.getResources().getColor(
						R.color.color_03), 0, 3);
	}

	/**
	 * Replaces the list and redraws at once.
	 */
	public void setData(List<BN_PharmacyProduct> list) {
		mList = list;
		AD_PharmacyCommonDrug.this.notifyDataSetChanged();
	}

	/**
	 * Copied into every cart entry built when the cart icon is clicked; if this was never called,
	 * those entries carry null branch and passport values.
	 */
	public void setOtherData(String branchId, String branchName, String passportId) {
		this.branchId = branchId;
		this.branchName = branchName;
		this.passportId = passportId;
	}

	/**
	 * An empty or null id switches member tags to the "best discount" wording, and a non-empty id
	 * switches them to the member-price wording in getView.
	 */
	public void setCardId(String cardId) {
		this.memberCardId = cardId;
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
		ViewHold viewHold;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_pharmacydrug, null);
			viewHold = new ViewHold();
			viewHold.contentLl = (LinearLayout) convertView.findViewById(R.id.contentLl);
			viewHold.icon = (SketchImageView) convertView.findViewById(R.id.icon);
			viewHold.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
			viewHold.specTv = (TextView) convertView.findViewById(R.id.specTv);
			viewHold.priceTv = (TextView) convertView.findViewById(R.id.priceTv);
			viewHold.oldPriceTv = (TextView) convertView.findViewById(R.id.oldPriceTv);
			viewHold.shoppingCarIv = (ImageView) convertView.findViewById(R.id.shoppingCarIv);
			viewHold.productSellUpTv = (TextView) convertView.findViewById(R.id.product_sell_up_tv);
			viewHold.saleLl = (LinearLayout) convertView.findViewById(R.id.sale_ll);
			viewHold.scoreTv = (TextView) convertView.findViewById(R.id.scoreTv);
			viewHold.cashTv = (TextView) convertView.findViewById(R.id.cashTv);
			viewHold.saleTv = (TextView) convertView.findViewById(R.id.saleTv);
			viewHold.ly_hyqy = (LinearLayout) convertView.findViewById(R.id.ly_hyqy);
			viewHold.tv_hy_title = (TextView) convertView.findViewById(R.id.tv_hyj);
			viewHold.tv_hy_value = (TextView) convertView.findViewById(R.id.tv_hyj_value);
			viewHold.tv_fu_title = (TextView) convertView.findViewById(R.id.tv_fu_title);
			// Keeps the layout's original member-title background, because tag types 6 and 7
			// replace it and each bind has to restore it.
			viewHold.hyTitleBg = viewHold.tv_hy_title.getBackground();

			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		final BN_PharmacyProduct product = mList.get(position);

		// Each sale label gets its own copy of the drawable built in the constructor.
		viewHold.saleTv.setBackgroundDrawable(saleBg.getConstantState().newDrawable());

		viewHold.contentLl.setVisibility(View.VISIBLE);
		ImageLoader.getInstance().displayImage(product.getImgUrl(), viewHold.icon,
				OptionsType.PRODCUT_LIST, SketchImageView.ImageShape.RECT);
		viewHold.nameTv.setText(product.getName());
		viewHold.specTv.setText(product.getSpec());
		viewHold.priceTv.setText("￥" + Utils_Math.prettyDoubleStr(product.getPrice()));
		if (!TextUtils.isEmpty(product.getMarketPrice())) {
			viewHold.oldPriceTv.setText("￥" + Utils_Math.prettyDoubleStr(product.getMarketPrice()));
		} else {
			viewHold.oldPriceTv.setText("");
		}

		if (TextUtils.isEmpty(product.getProSubTitle())){
			viewHold.tv_fu_title.setVisibility(View.GONE);
		}else {
			viewHold.tv_fu_title.setVisibility(View.VISIBLE);
			viewHold.tv_fu_title.setText(product.getProSubTitle());
		}

		// Every tag view starts hidden and the member value starts visible, and only the tags
		// present on this product turn them back on.
		viewHold.saleTv.setVisibility(View.GONE);
		viewHold.scoreTv.setVisibility(View.GONE);
		viewHold.cashTv.setVisibility(View.GONE);
		viewHold.ly_hyqy.setVisibility(View.GONE);
		viewHold.tv_hy_title.setBackgroundDrawable(viewHold.hyTitleBg);
		viewHold.tv_hy_value.setVisibility(View.VISIBLE);
		List<BN_ProductActTag> actTagList = product.getTags();
		if (actTagList != null && actTagList.size() > 0) {
			// Types 1, 2 and 3 each fill their own label, and types 5, 6 and 7 all share the
			// member block, so a later tag of the same kind overwrites the text of an earlier one.
			// Any other type is ignored.
			for (BN_ProductActTag actTag : actTagList) {

				if (actTag.getType() == 1) {
					viewHold.saleTv.setVisibility(View.VISIBLE);
					viewHold.saleTv.setText(actTag.getTag());
				} else if (actTag.getType() == 2) {
					viewHold.cashTv.setVisibility(View.VISIBLE);
					viewHold.cashTv.setText(actTag.getTag());
				} else if (actTag.getType() == 3) {
					viewHold.scoreTv.setVisibility(View.VISIBLE);
					viewHold.scoreTv.setText(actTag.getTag());
				} else if (actTag.getType() == 5) {
					// With no card and tag "8.5", the member block reads "会员最高享" followed by
					// "8.5折". With a card, the fixed texts below are used and the tag value is not
					// shown.
					viewHold.ly_hyqy.setVisibility(View.VISIBLE);
					if(TextUtils.isEmpty(memberCardId)){
						viewHold.tv_hy_title.setText("会员最高享");
						viewHold.tv_hy_value.setText(actTag.getTag()+"折");
					}else {
						viewHold.tv_hy_title.setText("折扣价");
						viewHold.tv_hy_value.setText("会员日");
					}
				} else if (actTag.getType() == 6) {
					viewHold.ly_hyqy.setVisibility(View.VISIBLE);

					if(TextUtils.isEmpty(memberCardId)){
						viewHold.tv_hy_title.setText("会员最高享");
						viewHold.tv_hy_value.setText(actTag.getTag() + "折");
					}else {
						viewHold.tv_hy_title.setText("会员折扣价");
						// Hides the value and moves the label onto the member-price background;
						// the next bind restores the background from hyTitleBg.
						viewHold.tv_hy_title.setBackgroundResource(R.drawable.icon_bg_hyj);
						viewHold.tv_hy_value.setVisibility(View.GONE);
					}

				} else if (actTag.getType() == 7) {
					viewHold.ly_hyqy.setVisibility(View.VISIBLE);

					if(TextUtils.isEmpty(memberCardId)){
						viewHold.tv_hy_title.setText("会员价");
						viewHold.tv_hy_value.setText("￥" + actTag.getTag());
					}else {
						viewHold.tv_hy_title.setText("会员价");
						viewHold.tv_hy_title.setBackgroundResource(R.drawable.icon_bg_hyj);
						viewHold.tv_hy_value.setVisibility(View.GONE);
					}
				}
			}
		}

		// Only products with stock above zero show the cart icon; others show the sold-out label
		// in its place.
		if (product.getStock() > 0) {
			viewHold.shoppingCarIv.setVisibility(View.VISIBLE);
			viewHold.productSellUpTv.setVisibility(View.GONE);
		} else {
			viewHold.shoppingCarIv.setVisibility(View.GONE);
			viewHold.productSellUpTv.setVisibility(View.VISIBLE);
		}

		// Final copy so that the click listener can reach this row's image for the animation.
		final ViewHold viewHold1 = viewHold;
		viewHold.shoppingCarIv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The check adds saleStock, but the icon is only visible when stock is above zero,
				// so in practice this passes whenever the icon can be tapped.
				if (product.getStock() + product.getSaleStock() > 0) {
					// The entry starts with quantity 0 and unselected; listeners of the posted
					// event handle the actual add.
					BN_Shoppingcart_Product productDb = new BN_Shoppingcart_Product();
					productDb.setBranchId(branchId);
					productDb.setBranchName(branchName);
					productDb.setPassportId(passportId);
					productDb.setProSelected(false);
					productDb.setQuantity(0);
					productDb.setBranchProId(product.getId());
					productDb.setProCode(product.getCode());
					productDb.setProName(product.getName());
					productDb.setProBrand(product.getBrand());
					productDb.setProSpec(product.getSpec());
					productDb.setProImgUrl(product.getImgUrl());
					productDb.setProPrice(product.getPrice());
					productDb.setProStock(product.getStock());
					productDb.setSaleStock(product.getSaleStock());
					// Only the first promotion is copied into the cart entry; any others are left
					// out.
					if (product.getPromotions() != null && product.getPromotions().size() > 0) {
						productDb.setProTitle(product.getPromotions().get(0).getTitle());
						productDb.setProType(product.getPromotions().get(0).getType());
						productDb.setProShowType(product.getPromotions().get(0).getShowType());
						productDb.setProValue(product.getPromotions().get(0).getValue());
						productDb.setProUnitNum(product.getPromotions().get(0).getUnitNum());
						productDb.setProLmitConsume(product.getPromotions().get(0).getLimitConsume());
						productDb.setProPresentNum(product.getPromotions().get(0).getPresentNum());
						productDb.setProPresentUnit(product.getPromotions().get(0).getPresentUnit());
						productDb.setProPresentName(product.getPromotions().get(0).getPresentName());
						productDb.setProPromotionId(product.getPromotions().get(0).getId());
						productDb.setLimitQty(product.getPromotions().get(0).getLimitQty());
					}
					BN_ShoppingcarDataMode dataMode = new BN_ShoppingcarDataMode();
					dataMode.setObjType(1);
					dataMode.setProduct(productDb);
					dataMode.setReserve(product.isReserve());
					shoppingCard(dataMode, viewHold1.icon);
				}
			}
		});

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Analytics attributes: always the product name, plus the first promotion's title
				// and its value with a "￥" prefix when a promotion exists.
				HashMap<String, Object> map = new HashMap<>();
				map.put("药品名", product.getName());

				if(product.getPromotions() != null && product.getPromotions().size() > 0){
					map.put("活动名", product.getPromotions().get(0).getTitle());
					map.put("价格", "￥" +  product.getPromotions().get(0).getValue());
				}

				Utils_Data.clickDataByAttributes(context, ZhuGeIOStatistics.x_dnyp_yp, map, true);

				// The detail page gets the product id and a fixed source label.
				Bundle b = new Bundle();
				b.putString("proId", product.getId());
				b.putString("source", "药房详情");
				Intent productDetail = AC_ContainFGBase.createAnotationIntent(context, FG_Production_Detail.class.getName(), "", b);
				context.startActivity(productDetail);
			}
		});

		return convertView;
	}

	/**
	 * Posts the cart event first, so the add happens even if the animation setup below fails.
	 */
	private void shoppingCard(BN_ShoppingcarDataMode dataMode, ImageView icon) {
		EventBus.getDefault().post(new ET_PharmacyProductListSpecialLogic(taskId, dataMode));
		// 开始执行动画
		int[] startLocation = new int[2];// 一个整型数组，用来存储图片在屏幕的X、Y坐标
		icon.getLocationInWindow(startLocation);// 获取商品图片的X、Y坐标（这也是动画开始的坐标）
		ImageView buyImg = new ImageView(context);// buyImg是动画的图片
		Bitmap bitmap = Utils_Bitmap.drawable2Bitmap(icon.getDrawable());
		// Scales the image to the icon's on-screen width, so the flying copy starts at the same
		// size as the row image.
		bitmap = Utils_Bitmap.zoomBitmap(bitmap, icon.getWidth());
		buyImg.setImageBitmap(bitmap);// 设置buyImg的图片

		if(isNewPage){
			Utils_Animator.setAnim(buyImg, startLocation,context, endX, endY);
		}else{
			// The int[] from the application is read as target x at index 0 and target y at index
			// 1.
			MedicineApplication application = (MedicineApplication)context.getApplication();
			int[] endXY = application.getShoppingcartCount();
			Utils_Animator.setAnim(buyImg, startLocation, context, endXY[0], endXY[1]);
		}

	}

	/**
	 * Caches the row's child views in the row tag so findViewById runs only when a row is
	 * inflated.
	 */
	static class ViewHold {
		public LinearLayout contentLl;
		public SketchImageView icon;
		public TextView nameTv;
		public TextView specTv;
		public TextView priceTv;
		public TextView oldPriceTv;
		public ImageView shoppingCarIv;
		public TextView productSellUpTv;
		public LinearLayout saleLl;
		public TextView scoreTv;
		public TextView cashTv;
		public TextView saleTv;
		public LinearLayout ly_hyqy;
		public TextView tv_hy_title;
		public TextView tv_hy_value;
		public TextView tv_fu_title;
		/**
		 * Background of tv_hy_title as first inflated, kept so that it can be restored after types
		 * 6 and 7 change it.
		 */
		public Drawable hyTitleBg;
	}

	/**
	 * By EventBus naming, this runs on the main thread for each posted BN_XYLocation and updates
	 * the animation target for later cart clicks.
	 */
	public void onEventMainThread(BN_XYLocation location){
		endX = location.getX();
		endY = location.getY();
	}

}
