/*
 * Drives an expandable shopping-cart list in which each group is a branch taken from `parents` and
 * its children are the rows stored in `map` under that branch id. Row objType 1 is a product, 2 a
 * discount package, 3 a redemption item and 4 a promotion title. Each user action follows the same
 * order: change the in-memory row, write the change through `helper`, rebuild the list's
 * redemption rows from helper.checkRedemption, call notifyDataSetChanged, then either post an
 * ET_ShoppingCartSpecialLogic event or call syncShoppingcart on the hosting fragment. Selecting a
 * branch or a row in it clears the selection of every other branch, so only one branch holds
 * selected rows at a time.
 */
package com.android.medicine.activity.shoppingCard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_OPen;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.activity.shoppingCard.pre.ShoppingcartHelper_Pre_Interface;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_ShoppingCartSpecialLogic;
import com.android.medicine.bean.pharmacies.BN_DiscountPackage;
import com.android.medicine.bean.pharmacies.BN_DiscountPackageDrug;
import com.android.medicine.bean.shoppingcar.BN_CartRedemption;
import com.android.medicine.bean.shoppingcar.BN_ShoppingcarDataMode;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Branch;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Product;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Base;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.xiaopan.sketch.SketchImageView;

/**
 * Child views are built from one shared layout that holds every row variant, and getChildView
 * shows only the block that matches the row's objType. Because of this, every bind must set the
 * visibility of all blocks.
 */
public class AD_ShoppingCart extends BaseExpandableListAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Group list whose order defines group positions. Deleting a branch's last row and the
	 * clear-all action remove entries from it in place.
	 */
	private List<BN_Shoppingcart_Branch> parents;
	/**
	 * Child rows keyed by branch id. The lists it returns are edited in place by
	 * refreshRedemptionData and deleteOperation, so the holder of this map sees those changes.
	 */
	private Map<String, List<BN_ShoppingcarDataMode>> map;
	private ShoppingcartHelper_Pre_Interface helper;
	/**
	 * The fragment passed to the constructor, cast to this interface. A null fragment leaves it
	 * null, which is why every use is null-checked.
	 */
	private IShoppingCart mIShoppingCart;

	private boolean reserve;
	/**
	 * Holds the single open delete-confirmation dialog. dismissDialog closes it before a new one
	 * is created, so two confirmations never stack.
	 */
	private NiftyDialogBuilder myDialog;

	/**
	 * The fragment must implement IShoppingCart; otherwise the cast below throws when the adapter
	 * is constructed.
	 */
	public AD_ShoppingCart(Activity context, List<BN_Shoppingcart_Branch> parents, Map<String, List<BN_ShoppingcarDataMode>> map, ShoppingcartHelper_Pre_Interface helper,
			Fragment mFragment, boolean reserve) {
		this.context = context;
		this.parents = parents;
		this.map = map;
		this.inflater = LayoutInflater.from(context);
		this.helper = helper;
		mIShoppingCart = (IShoppingCart) mFragment;
		this.reserve = reserve;
	}

	/**
	 * A null list or null map is ignored and the previous data stays shown. Otherwise both
	 * references are replaced and the whole list is redrawn.
	 */
	public void setData(List<BN_Shoppingcart_Branch> parents, Map<String, List<BN_ShoppingcarDataMode>> map) {
		if (parents == null || map == null) {
			return;
		}
		this.parents = parents;
		this.map = map;
		this.notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return parents.size();
	}

	/**
	 * Returns 0 when there are no groups or when the branch id has no entry in the map. For
	 * example, a branch with no list in the map reports no children instead of failing.
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		int size = 0;
		if (parents.size() > 0) {
			String key = parents.get(groupPosition).getBranchId();
			if (map.get(key) == null) {
				size = 0;
			} else {
				size = map.get(key).size();
			}
		}
		return size;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return parents.get(groupPosition);
	}

	/**
	 * Expects a list to exist for the branch; getChildrenCount reports 0 when it is missing, so
	 * the list view never asks for a child of such a group.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		String key = parents.get(groupPosition).getBranchId();
		return map.get(key).get(childPosition);
	}

	/**
	 * Ids are the positions themselves, so a child id is unique only within its own group.
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	/**
	 * Caches the group-row views looked up when the row is inflated, so recycled rows skip
	 * findViewById.
	 */
	class ParentViewHolder {
		TextView pharmacyNameTv;
		ImageView selectPharmacyIv;
		LinearLayout selectPharmacyLl;
		RelativeLayout onlinePayRl;
		LinearLayout parent_branch_title_layout;
	}

	/**
	 * Holds every view the shared child layout can show: the product block, the discount-package
	 * block with a horizontal summary (three slots) and a vertical list (five slots), the
	 * redemption header, and the promotion-title strip.
	 */
	class ViewHolder {
		// 活动标题
		LinearLayout ly_act_title;
		TextView tv_act_name;
		TextView tv_act_title;

		RelativeLayout productInfoRl;
		LinearLayout selectProductLl;
		ImageView selectProductIv;
		SketchImageView productIv;
		TextView productNameTv;
		TextView specTv;
		TextView priceTv;
		TextView tv_qgms;// 限购描述
		ImageView iv_jiao;// 左上角的小角图标
		LinearLayout countLl;
		TextView addTv;
		TextView jianTv;
		TextView countTv;
		TextView product_disable_status_tv;
		TextView clean_disable_product_or_taocan_tv;
		TextView productStock;
		TextView productCountTv;// 商品失效时的数量显示
		View shoppingcart_line_view;

		LinearLayout taocanLl;
		LinearLayout selectTaoLl;
		ImageView selectTaoIv;
		TextView taocanPriceTv;
		TextView taoAddTv;
		TextView taoJianTv;
		TextView taoCountTv;
		TextView taocanCountTv;// 套餐失效时的数量显示
		LinearLayout taocan_count_ll;
		TextView taocan_disable_status_tv;

		RelativeLayout huanRl; // 换购
		TextView huanTv; // 换购文字

		LinearLayout productLl1;
		SketchImageView icon1;
		TextView nameTv1;
		TextView specTv1;
		TextView priceTv1;
		TextView stock_tv1;

		LinearLayout productLl2;
		SketchImageView icon2;
		TextView nameTv2;
		TextView specTv2;
		TextView priceTv2;
		TextView stock_tv2;

		LinearLayout productLl3;
		SketchImageView icon3;
		TextView nameTv3;
		TextView specTv3;
		TextView priceTv3;
		TextView stock_tv3;

		LinearLayout productLl4;
		SketchImageView icon4;
		TextView nameTv4;
		TextView specTv4;
		TextView priceTv4;
		TextView stock_tv4;

		LinearLayout productLl5;
		SketchImageView icon5;
		TextView nameTv5;
		TextView specTv5;
		TextView priceTv5;
		TextView stock_tv5;

		LinearLayout parent_shopping_layout;
		// 套餐商品横向显示相关
		public SketchImageView horizontal_icon1;
		public SketchImageView horizontal_icon2;
		public SketchImageView horizontal_icon3;
		public LinearLayout product_one_ll;
		public LinearLayout product_two_ll;
		public LinearLayout product_three_ll;
		public TextView product_one_num_tv;
		public TextView product_two_num_tv;
		public TextView product_three_num_tv;
		public ImageView products_more_iv;
		public ImageView products_arrow_iv;
		public LinearLayout taocan_products_ll;
		public LinearLayout taocan_vertical_Ll;
		public TextView product_one_stock_tv;
		public TextView product_two_stock_tv;
		public TextView product_three_stock_tv;

	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		final BN_Shoppingcart_Branch branch = parents.get(groupPosition);
		final ParentViewHolder parentViewHolder;
		// A new row is inflated and tagged with its holder; a recycled row gets its holder back
		// from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shoppingcard_groupview, null);
			parentViewHolder = new ParentViewHolder();
			parentViewHolder.parent_branch_title_layout = (LinearLayout) convertView.findViewById(R.id.parent_branch_title_layout);
			parentViewHolder.selectPharmacyLl = (LinearLayout) convertView.findViewById(R.id.selectPharmacyLl);
			parentViewHolder.pharmacyNameTv = (TextView) convertView.findViewById(R.id.pharmacNameTv);
			parentViewHolder.selectPharmacyIv = (ImageView) convertView.findViewById(R.id.selectPharmacyIv);
			parentViewHolder.onlinePayRl = (RelativeLayout) convertView.findViewById(R.id.onlinePayRl);
			convertView.setTag(parentViewHolder);
		} else {
			parentViewHolder = (ParentViewHolder) convertView.getTag();
		}
		//无效组“此套餐/产品已失效”和“清除所有”
		if (parents.get(groupPosition).getBranchId().equals("DISABLE_PRODUCT_OR_TAOCAN_PARENT_ID")) {
			// The group that collects invalid products and packages has no branch header; its rows
			// show a clear-all action instead.
			parentViewHolder.parent_branch_title_layout.setVisibility(View.GONE);
		} else {
			parentViewHolder.parent_branch_title_layout.setVisibility(View.VISIBLE);
		}
		parentViewHolder.pharmacyNameTv.setText(parents.get(groupPosition).getBranchName());

		// The icon is reset on every bind because a recycled row may still carry another branch's
		// state.
		if (branch.getBranchSelected()) {
			parentViewHolder.selectPharmacyIv.setImageResource(R.drawable.img_selected);
		} else {
			parentViewHolder.selectPharmacyIv.setImageResource(R.drawable.img_no_select);
		}
		// The click toggles the whole branch. Before clearing, it runs the helper's redemption and
		// selected-branch lookups; the passport-id lookup runs only when the fragment interface is
		// present.
		parentViewHolder.selectPharmacyLl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				List<BN_ShoppingcarDataMode> modes = map.get(branch.getBranchId());
				if (branch.getBranchSelected()) {
					if (mIShoppingCart != null) {
						helper.queryRedemptionByBranchId(context, branch.getBranchId(), mIShoppingCart.getPassportId());
					}
					helper.querySelectedProductBranchId(context);
					branchCancelSelectOperation(parentViewHolder, branch, modes);
				} else {
					branchSelectOperation(parentViewHolder, branch, modes);
				}
			}

		});

		// Tapping anywhere else on the group row opens the pharmacy detail screen, passing the
		// branch id as "group_id".
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle b = new Bundle();
				b.putString("group_id", branch.getBranchId());

				Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_PharmacyDetail_OPen.class.getName(), "", b);
				context.startActivity(intent);
			}
		});

		/**
		 * 在线支付
		 */
		parentViewHolder.onlinePayRl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The branch group name is URL-encoded with Uri.encode, so names containing spaces
				// or non-ASCII characters stay a valid query value.
				String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/cart/html/warrant.html?bname=" + Uri.encode(branch.getGroupName());
				H5_PageForward.h5ForwardToPopPage(context, url);
			}
		});
		return convertView;
	}

	/**
	 * Clears the branch flag and the flag on every row of the branch, then writes both through the
	 * helper in one call.
	 */
	private void branchCancelSelectOperation(ParentViewHolder parentViewHolder, BN_Shoppingcart_Branch branch, List<BN_ShoppingcarDataMode> modes) {
		branch.setBranchSelected(false);
		parentViewHolder.selectPharmacyIv.setImageResource(R.drawable.img_no_select);
		for (int i = 0; i < modes.size(); i++) {
			BN_ShoppingcarDataMode mode = modes.get(i);
			mode.setSelect(false);
		}

		helper.updateBranchAndProductSelectedStatus(context, branch, branch.getBranchSelected());
		// The branch flag was set to false just above, so this takes the first path and strips all
		// of the branch's redemption rows without loading new ones.
		if (!branch.getBranchSelected()) {
			refreshRedemptionData(modes, null);
		} else {
			List<BN_CartRedemption> redemptions = helper.checkRedemption(context);
			refreshRedemptionData(modes, redemptions);
		}
		EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));

		this.notifyDataSetChanged();
	}

	/**
	 * Marks the branch and all of its rows selected. It then deselects every other branch, both in
	 * memory and through the helper, and removes their redemption rows.
	 */
	private void branchSelectOperation(ParentViewHolder parentViewHolder, BN_Shoppingcart_Branch branch, List<BN_ShoppingcarDataMode> modes) {
		branch.setBranchSelected(true);
		parentViewHolder.selectPharmacyIv.setImageResource(R.drawable.img_selected);

		for (int i = 0; i < modes.size(); i++) {
			BN_ShoppingcarDataMode mode = modes.get(i);
			mode.setSelect(true);
		}

		// Each other branch first has its redemption selection reset by branch id and its
		// redemption rows removed. Its own flag and its rows' flags are then cleared, so no row
		// outside the tapped branch stays selected.
		for (int i = 0; i < parents.size(); i++) {
			if (!branch.getBranchId().equals(parents.get(i).getBranchId())) {
				helper.updateRedemptionSelectedStatus(context, parents.get(i).getBranchId());
				refreshRedemptionData(map.get(parents.get(i).getBranchId()), null);
				parents.get(i).setBranchSelected(false);
				helper.updateBranchAndProductSelectedStatus(context, parents.get(i), false);

				List<BN_ShoppingcarDataMode> productsFromOther = map.get(parents.get(i).getBranchId());
				for (BN_ShoppingcarDataMode mode : productsFromOther) {
					mode.setSelect(false);
				}
			}
		}
		// helper.checkRedemption takes only the context, so it is called after all the selection
		// changes above have been written through the helper.
		helper.updateBranchAndProductSelectedStatus(context, branch, branch.getBranchSelected());
		if (!branch.getBranchSelected()) {
			refreshRedemptionData(modes, null);
		} else {
			List<BN_CartRedemption> redemptions = helper.checkRedemption(context);
			refreshRedemptionData(modes, redemptions);
		}
		EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));

		this.notifyDataSetChanged();
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		// Child rows are recycled the same way as group rows: a new row is inflated once, and a
		// reused row gets its ViewHolder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shoppingcard_childview, null);
			holder = new ViewHolder();
			holder.huanRl = (RelativeLayout) convertView.findViewById(R.id.huanRl);
			holder.huanTv = (TextView) convertView.findViewById(R.id.huanTv);
			holder.parent_shopping_layout = (LinearLayout) convertView.findViewById(R.id.parent_shopping_layout);
			holder.shoppingcart_line_view = convertView.findViewById(R.id.shoppingcart_line_view);
			holder.ly_act_title = (LinearLayout) convertView.findViewById(R.id.ly_act_title);
			holder.tv_act_name = (TextView) convertView.findViewById(R.id.tv_act_name);
			holder.tv_act_title = (TextView) convertView.findViewById(R.id.tv_act_title);

			holder.productInfoRl = (RelativeLayout) convertView.findViewById(R.id.productInfoRl);
			holder.selectProductLl = (LinearLayout) convertView.findViewById(R.id.selectProductLl);
			holder.selectProductIv = (ImageView) convertView.findViewById(R.id.selectProductIv);
			holder.productIv = (SketchImageView) convertView.findViewById(R.id.productIv);
			holder.productNameTv = (TextView) convertView.findViewById(R.id.productNameTv);
			holder.specTv = (TextView) convertView.findViewById(R.id.specTv);
			holder.priceTv = (TextView) convertView.findViewById(R.id.priceTv);
			holder.countLl = (LinearLayout) convertView.findViewById(R.id.countLl);
			holder.addTv = (TextView) convertView.findViewById(R.id.addTv);
			holder.countTv = (TextView) convertView.findViewById(R.id.countTv);
			holder.jianTv = (TextView) convertView.findViewById(R.id.jianTv);
			holder.productStock = (TextView) convertView.findViewById(R.id.product_stock_tv);
			holder.productCountTv = (TextView) convertView.findViewById(R.id.product_count_tv);
			holder.product_disable_status_tv = (TextView) convertView.findViewById(R.id.product_disable_status_tv);
			holder.iv_jiao = (ImageView) convertView.findViewById(R.id.iv_jiao);
			holder.tv_qgms = (TextView) convertView.findViewById(R.id.tv_xgms);

			holder.taocanLl = (LinearLayout) convertView.findViewById(R.id.taocanLl);
			holder.taocan_count_ll = (LinearLayout) convertView.findViewById(R.id.taocan_count_ll);
			// 套餐商品横向显示相关
			holder.taocan_products_ll = (LinearLayout) convertView.findViewById(R.id.taocan_products_ll);
			holder.product_one_ll = (LinearLayout) convertView.findViewById(R.id.product_one_ll);
			holder.product_two_ll = (LinearLayout) convertView.findViewById(R.id.product_two_ll);
			holder.product_three_ll = (LinearLayout) convertView.findViewById(R.id.product_three_ll);
			holder.horizontal_icon1 = (SketchImageView) convertView.findViewById(R.id.horizontal_icon1);
			holder.horizontal_icon2 = (SketchImageView) convertView.findViewById(R.id.horizontal_icon2);
			holder.horizontal_icon3 = (SketchImageView) convertView.findViewById(R.id.horizontal_icon3);
			holder.product_one_num_tv = (TextView) convertView.findViewById(R.id.product_one_num_tv);
			holder.product_two_num_tv = (TextView) convertView.findViewById(R.id.product_two_num_tv);
			holder.product_three_num_tv = (TextView) convertView.findViewById(R.id.product_three_num_tv);
			holder.products_more_iv = (ImageView) convertView.findViewById(R.id.products_more_iv);
			holder.products_arrow_iv = (ImageView) convertView.findViewById(R.id.products_arrow_iv);
			holder.taocan_vertical_Ll = (LinearLayout) convertView.findViewById(R.id.taocan_vertical_Ll);

			holder.product_one_stock_tv = (TextView) convertView.findViewById(R.id.product_one_stock_tv);
			holder.product_two_stock_tv = (TextView) convertView.findViewById(R.id.product_two_stock_tv);
			holder.product_three_stock_tv = (TextView) convertView.findViewById(R.id.product_three_stock_tv);

			holder.productLl1 = (LinearLayout) convertView.findViewById(R.id.productLl1);
			holder.icon1 = (SketchImageView) convertView.findViewById(R.id.icon1);
			holder.nameTv1 = (TextView) convertView.findViewById(R.id.nameTv1);
			holder.specTv1 = (TextView) convertView.findViewById(R.id.specTv1);
			holder.priceTv1 = (TextView) convertView.findViewById(R.id.priceTv1);
			holder.stock_tv1 = (TextView) convertView.findViewById(R.id.stock_tv1);

			holder.productLl2 = (LinearLayout) convertView.findViewById(R.id.productLl2);
			holder.icon2 = (SketchImageView) convertView.findViewById(R.id.icon2);
			holder.nameTv2 = (TextView) convertView.findViewById(R.id.nameTv2);
			holder.specTv2 = (TextView) convertView.findViewById(R.id.specTv2);
			holder.priceTv2 = (TextView) convertView.findViewById(R.id.priceTv2);
			holder.stock_tv2 = (TextView) convertView.findViewById(R.id.stock_tv2);

			holder.productLl3 = (LinearLayout) convertView.findViewById(R.id.productLl3);
			holder.icon3 = (SketchImageView) convertView.findViewById(R.id.icon3);
			holder.nameTv3 = (TextView) convertView.findViewById(R.id.nameTv3);
			holder.specTv3 = (TextView) convertView.findViewById(R.id.specTv3);
			holder.priceTv3 = (TextView) convertView.findViewById(R.id.priceTv3);
			holder.stock_tv3 = (TextView) convertView.findViewById(R.id.stock_tv3);

			holder.productLl4 = (LinearLayout) convertView.findViewById(R.id.productLl4);
			holder.icon4 = (SketchImageView) convertView.findViewById(R.id.icon4);
			holder.nameTv4 = (TextView) convertView.findViewById(R.id.nameTv4);
			holder.specTv4 = (TextView) convertView.findViewById(R.id.specTv4);
			holder.priceTv4 = (TextView) convertView.findViewById(R.id.priceTv4);
			holder.stock_tv4 = (TextView) convertView.findViewById(R.id.stock_tv4);

			holder.productLl5 = (LinearLayout) convertView.findViewById(R.id.productLl5);
			holder.icon5 = (SketchImageView) convertView.findViewById(R.id.icon5);
			holder.nameTv5 = (TextView) convertView.findViewById(R.id.nameTv5);
			holder.specTv5 = (TextView) convertView.findViewById(R.id.specTv5);
			holder.priceTv5 = (TextView) convertView.findViewById(R.id.priceTv5);
			holder.stock_tv5 = (TextView) convertView.findViewById(R.id.stock_tv5);

			holder.selectTaoLl = (LinearLayout) convertView.findViewById(R.id.selectTaoLl);
			holder.selectTaoIv = (ImageView) convertView.findViewById(R.id.selectTaoIv);
			holder.taocanPriceTv = (TextView) convertView.findViewById(R.id.taocanPriceTv);
			holder.taoAddTv = (TextView) convertView.findViewById(R.id.taoAddTv);
			holder.taoCountTv = (TextView) convertView.findViewById(R.id.taoCountTv);
			holder.taoJianTv = (TextView) convertView.findViewById(R.id.taoJianTv);
			holder.taocanCountTv = (TextView) convertView.findViewById(R.id.taocan_count_tv);
			holder.taocan_disable_status_tv = (TextView) convertView.findViewById(R.id.taocan_disable_status_tv);
			holder.clean_disable_product_or_taocan_tv = (TextView) convertView.findViewById(R.id.clean_disable_product_or_taocan_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The branch's list is read from the map without a null check, so it must exist for any
		// child position the list view asks about.
		final BN_Shoppingcart_Branch branch = parents.get(groupPosition);
		final String key = branch.getBranchId();
		final List<BN_ShoppingcarDataMode> mList = map.get(key);
		final BN_ShoppingcarDataMode mode = mList.get(childPosition);

		//无效组“此套餐/产品已失效”和“清除所有”时显示“清除所有”
		if (branch.getBranchId().equals("DISABLE_PRODUCT_OR_TAOCAN_PARENT_ID")) {
			// Only the last child of the invalid group shows clear-all. With three invalid rows,
			// child positions 0 and 1 hide it and position 2 shows it, because 3 == 2 + 1.
			if (mList.size() == childPosition + 1) {
				holder.clean_disable_product_or_taocan_tv.setVisibility(View.VISIBLE);
			} else {
				holder.clean_disable_product_or_taocan_tv.setVisibility(View.GONE);
			}
		} else {
			holder.clean_disable_product_or_taocan_tv.setVisibility(View.GONE);
		}

		// Every branch below sets the visibility of the title, product, package and redemption
		// blocks, because a recycled view may come from a row of another type.
		if (mode.getObjType() == 1) {// 商品
			holder.ly_act_title.setVisibility(View.GONE);
			holder.productInfoRl.setVisibility(View.VISIBLE);
			holder.taocanLl.setVisibility(View.GONE);
			holder.huanRl.setVisibility(View.GONE);
			handlerProduct(holder, mList, key, branch, mode);
			holder.parent_shopping_layout.setBackgroundColor(context.getResources().getColor(R.color.color_04));
			holder.productInfoRl.setBackgroundColor(context.getResources().getColor(R.color.color_04));
		} else if (mode.getObjType() == 2) {// 套餐
			holder.ly_act_title.setVisibility(View.GONE);
			holder.productInfoRl.setVisibility(View.GONE);
			holder.taocanLl.setVisibility(View.VISIBLE);
			holder.huanRl.setVisibility(View.GONE);
			handlerTaocan(holder, mList, key, branch, mode);
			holder.parent_shopping_layout.setBackgroundColor(context.getResources().getColor(R.color.color_04));
			holder.productInfoRl.setBackgroundColor(context.getResources().getColor(R.color.color_04));
		} else if (mode.getObjType() == 4) {// 活动标题
			holder.ly_act_title.setVisibility(View.VISIBLE);
			holder.productInfoRl.setVisibility(View.GONE);
			holder.taocanLl.setVisibility(View.GONE);
			holder.huanRl.setVisibility(View.GONE);
			holder.tv_act_name.setText(mode.getCartPromotionAct().getTag());
			holder.tv_act_title.setText(mode.getCartPromotionAct().getActRuleDesc());
			holder.parent_shopping_layout.setBackgroundColor(context.getResources().getColor(R.color.color_04));
			holder.productInfoRl.setBackgroundColor(context.getResources().getColor(R.color.color_04));
		} else if (mode.getObjType() == 3) {// 换购商品
			// Redemption rows reuse the product block, so the invalid label and the selection icon
			// are reset here; a recycled invalid product row may have changed them.
			holder.ly_act_title.setVisibility(View.GONE);
			holder.product_disable_status_tv.setVisibility(View.GONE);
			holder.selectProductIv.setVisibility(View.VISIBLE);

			holder.productInfoRl.setVisibility(View.VISIBLE);
			holder.taocanLl.setVisibility(View.GONE);
			holder.huanRl.setVisibility(View.VISIBLE);
			handlerRedemption(holder, mList, branch, mode);
			holder.parent_shopping_layout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shopping_car_huangou_bg));
			holder.productInfoRl.setBackgroundColor(context.getResources().getColor(R.color.custom_color_04));
		}

		//编辑商品数量
		holder.countTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				changeProductCount(holder.countTv, mode, holder, mList, branch);
			}
		});

		// These count labels open the edit-quantity dialog. Listeners are attached again on every
		// bind so that they act on the row currently shown, not the one the view was first built
		// for.
		holder.taoCountTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				changeProductCount(holder.taoCountTv, mode, holder, mList, branch);
			}
		});

		//删除无效组“此套餐/产品已失效”和“清除所有”
		holder.clean_disable_product_or_taocan_tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes the invalid rows through the helper, drops the whole invalid group from
				// `parents`, redraws, and asks the fragment to sync the cart.
				helper.cleanDisableShoppingcartData(context);
				parents.remove(branch);
				notifyDataSetChanged();
				if (mIShoppingCart != null) {
					mIShoppingCart.syncShoppingcart();
				}
			}
		});

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Fills the product block and wires its select, add, subtract, tap (detail) and long-press
	 * (delete) actions to the row's mode.
	 */
	private void handlerProduct(final ViewHolder holder, final List<BN_ShoppingcarDataMode> mList, final String key, final BN_Shoppingcart_Branch branch, final BN_ShoppingcarDataMode mode) {
		final BN_Shoppingcart_Product product = mode.getProduct();
		// set view
		ImageLoader.getInstance().displayImage(product.getProImgUrl(), holder.productIv, OptionsType.PRODCUT_LIST, SketchImageView.ImageShape.RECT);
		holder.productNameTv.setText(product.getProName());
		holder.specTv.setText(product.getProSpec());

		// Price choice, in order: a rush-sale row shows the rush price and, when a limit
		// description exists, the corner badge and limit text. Otherwise a discount-flagged row
		// shows the member price, unless its tag is "1". All other rows show the list price. For
		// example, a row with the discount flag and tag "1" shows getProPrice.
		if (product.getCartRushFlag()) {
			holder.priceTv.setText("￥" + product.getCartRushPrice());
			if (TextUtils.isEmpty(product.getCartRushLimitDesc())) {
				holder.iv_jiao.setVisibility(View.GONE);
				holder.tv_qgms.setVisibility(View.GONE);
			} else {
				holder.iv_jiao.setVisibility(View.VISIBLE);
				holder.tv_qgms.setVisibility(View.VISIBLE);
				holder.tv_qgms.setText(product.getCartRushLimitDesc());
			}
		} else {
			if (product.getCartDiscountFlag() && !"1".equals(product.getTag())) { // TAG 为 1 时不显示会员价
				holder.priceTv.setText("￥" + product.getCartMemberPrice()); // 会员有优惠
				holder.iv_jiao.setVisibility(View.GONE);
				holder.tv_qgms.setVisibility(View.GONE);
			} else {
				holder.priceTv.setText("￥" + product.getProPrice()); // 会员没有优惠
				holder.iv_jiao.setVisibility(View.GONE);
				holder.tv_qgms.setVisibility(View.GONE);
			}
		}
		// The stepper count and the read-only "x" count both show the row's quantity; only one of
		// them is visible, depending on the invalid flag.
		holder.countTv.setText("" + product.getQuantity());
		//无效商品不显示选择框
		holder.shoppingcart_line_view.setVisibility(View.VISIBLE);
		// An invalid product cannot be selected or stepped. The stepper and selection icon are
		// hidden, and the quantity is shown as plain "xN" text next to the invalid label.
		if (product.getProInvalidFlag()) {
			holder.productCountTv.setVisibility(View.VISIBLE);
			holder.countLl.setVisibility(View.GONE);
			holder.productCountTv.setText("x" + product.getQuantity());
			holder.product_disable_status_tv.setVisibility(View.VISIBLE);
			holder.selectProductIv.setVisibility(View.GONE);
		} else {
			holder.productCountTv.setVisibility(View.GONE);
			holder.countLl.setVisibility(View.VISIBLE);
			holder.product_disable_status_tv.setVisibility(View.GONE);
			holder.selectProductIv.setVisibility(View.VISIBLE);
		}

		if (product.getProSelected()) {
			holder.selectProductIv.setImageResource(R.drawable.img_selected);
		} else {
			holder.selectProductIv.setImageResource(R.drawable.img_no_select);
		}

		holder.selectProductLl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				handlerSelectLogic(holder, mList, branch, key, mode, holder.selectProductIv);
			}

		});
		// Colors and enabled state are restored here because handlerRedemption disables both
		// buttons, and this view may have been recycled from a redemption row.
		holder.addTv.setTextColor(context.getResources().getColor(R.color.color_07));
		holder.jianTv.setTextColor(context.getResources().getColor(R.color.color_07));
		holder.addTv.setEnabled(true);
		holder.jianTv.setEnabled(true);
		holder.addTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Adding stops at 999 with a toast. The edit dialog also caps at 999, so the
				// quantity cannot get past this check.
				if (mode.getQuantity() == 999) {
					ToastUtil.toast(context, R.string.max_buy_count_msg);
				} else {
					handlerAddLogic(holder, mList, branch, mode, holder.countTv);
				}

			}

		});
		holder.jianTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				handlerJianLogic(holder, mList, branch, mode, holder.countTv);
			}

		});
		// Tapping the product block opens its detail by branch product id; a long press asks for
		// confirmation before deleting the row.
		holder.productInfoRl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				gotoProductDetail(product.getBranchProId());
			}
		});
		holder.productInfoRl.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				handlerdeleteLogic(mList, mode, branch);
				return true;
			}
		});
		// Updates the out-of-stock label from the helper's check of this product.
		checkStock(holder, product);
	}

	/**
	 * Fills the discount-package block and wires its select, expand, add, subtract and long-press
	 * delete actions.
	 */
	private void handlerTaocan(final ViewHolder holder, final List<BN_ShoppingcarDataMode> mList, final String key, final BN_Shoppingcart_Branch branch, final BN_ShoppingcarDataMode mode) {
		final BN_DiscountPackage discountPackage = mode.getDiscountPackage();
		initTaocanDisplay(holder, discountPackage);

		holder.taocanPriceTv.setText("￥" + discountPackage.getPrice());
		// An invalid package, like an invalid product, hides its stepper and selection icon and
		// shows its quantity as "xN" text.
		holder.taoCountTv.setText("" + discountPackage.getQuantity());
		//无效商品不显示选择框
		if (discountPackage.getComboInvalidFlag()) {
			holder.taocanCountTv.setVisibility(View.VISIBLE);
			holder.taocan_count_ll.setVisibility(View.GONE);
			holder.taocanCountTv.setText("x" + discountPackage.getQuantity());
			holder.taocan_disable_status_tv.setVisibility(View.VISIBLE);
			holder.selectTaoIv.setVisibility(View.GONE);
		} else {
			holder.taocanCountTv.setVisibility(View.GONE);
			holder.taocan_count_ll.setVisibility(View.VISIBLE);
			holder.taocan_disable_status_tv.setVisibility(View.GONE);
			holder.selectTaoIv.setVisibility(View.VISIBLE);
		}

		if (discountPackage.getIsSelect()) {
			holder.selectTaoIv.setImageResource(R.drawable.img_selected);
		} else {
			holder.selectTaoIv.setImageResource(R.drawable.img_no_select);
		}

		holder.selectTaoLl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				handlerSelectLogic(holder, mList, branch, key, mode, holder.selectTaoIv);
			}

		});
		// The expanded flag lives on the package bean, so it survives view recycling;
		// initTaocanDisplay reads it on the redraw that follows.
		holder.taocan_products_ll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 点击横向的套餐商品布局时切换展开状态
				discountPackage.setExpend(!discountPackage.isExpend());
				notifyDataSetChanged();
			}
		});

		// The arrow toggles the same flag as the horizontal strip, so either one switches between
		// the compact and the full list.
		holder.products_arrow_iv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				discountPackage.setExpend(!discountPackage.isExpend());
				notifyDataSetChanged();
			}

		});

		// Adding to a package uses the same 999 cap as a product row.
		holder.taoAddTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (mode.getQuantity() == 999) {
					ToastUtil.toast(context, R.string.max_buy_count_msg);
				} else {
					handlerAddLogic(holder, mList, branch, mode, holder.taoCountTv);
				}
			}

		});
		holder.taoJianTv.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				handlerJianLogic(holder, mList, branch, mode, holder.taoCountTv);

			}

		});

		// A long press on any of the five vertical item rows, or on the package block, asks to
		// delete the whole package row, not a single item.
		holder.productLl1.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View view) {
				handlerdeleteLogic(mList, mode, branch);
				return true;
			}

		});
		holder.productLl2.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View view) {
				handlerdeleteLogic(mList, mode, branch);
				return true;
			}

		});
		holder.productLl3.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View view) {
				handlerdeleteLogic(mList, mode, branch);
				return true;
			}

		});
		holder.productLl4.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View view) {
				handlerdeleteLogic(mList, mode, branch);
				return true;
			}

		});
		holder.productLl5.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View view) {
				handlerdeleteLogic(mList, mode, branch);
				return true;
			}

		});

		// The package block itself gets the same long-press delete.
		holder.taocanLl.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View view) {
				handlerdeleteLogic(mList, mode, branch);
				return true;
			}

		});

	}

	/**
	 * 判断套餐中商品的库存量是否满足套餐中该商品的数量
	 * @param productStockTv 库存不足提示的textview
	 * @param packageDrug 套餐中的商品
	 */
	public void checkTaocanProductStock(TextView productStockTv, BN_DiscountPackageDrug packageDrug) {
		// The warning shows when the stock cannot cover the count this package needs. Stock 1 with
		// count 2 shows it; stock 2 with count 2 hides it.
		if (packageDrug.getStock() >= packageDrug.getCount()) {
			productStockTv.setVisibility(View.GONE);
		} else {
			productStockTv.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Redemption rows reuse the product block. They can only be deselected, never stepped, and
	 * their header opens a picker of the other redemption choices for the same activity.
	 */
	private void handlerRedemption(final ViewHolder holder, final List<BN_ShoppingcarDataMode> mList, final BN_Shoppingcart_Branch branch, final BN_ShoppingcarDataMode mode) {
		final BN_CartRedemption redemption = mode.getRedemption();

		// An unselected redemption hides its product block, but the header stays visible so the
		// user can still open the picker.
		if (redemption.getIsSelect()) {// 选中才显示
			holder.productInfoRl.setVisibility(View.VISIBLE);
		} else {
			holder.productInfoRl.setVisibility(View.GONE);
		}
		// The product divider is hidden because the redemption row draws its own background.
		holder.shoppingcart_line_view.setVisibility(View.GONE);
		ImageLoader.getInstance().displayImage(redemption.getProImgUrl(), holder.productIv, OptionsType.PRODCUT_LIST, SketchImageView.ImageShape.RECT);
		holder.productNameTv.setText(redemption.getProName());
		holder.specTv.setText(redemption.getProSpec());
		holder.priceTv.setText("￥" + redemption.getSalePrice());
		holder.countTv.setText("" + redemption.getQuantity());
		// The icon is always shown as selected, since only selected redemptions have a visible
		// product block.
		holder.selectProductIv.setImageResource(R.drawable.img_selected);
		holder.selectProductLl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Deselecting writes the change by activity rule id and branch product id, hides
				// the block, and rebuilds the redemption rows from the helper's result.
				redemption.setIsSelect(false);
				helper.updateRedemptionSelectedStatusByActRuleId(context, redemption.getActRuleId(), redemption.getBranchProId(), false);
				holder.productInfoRl.setVisibility(View.GONE);
				List<BN_CartRedemption> redemptionList = helper.checkRedemption(context);
				refreshRedemptionData(mList, redemptionList);
				notifyDataSetChanged();
				EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));
			}

		});
		// The stepper is hidden and both buttons are disabled, so a redemption quantity cannot be
		// changed from the cart.
		holder.countLl.setVisibility(View.GONE);
		holder.addTv.setEnabled(false);
		holder.jianTv.setEnabled(false);
		holder.productInfoRl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Gift source 2 opens the H5 gift page by gift id, and source 1 opens the product
				// detail by gift branch product id. Any other value does nothing on tap.
				if (redemption.getGiftSource() == 2) {

					Intent intent = H5_PageForward.giftProduct(context, context.getString(R.string.gift_txt), false, redemption.getGiftId());
					context.startActivity(intent);
				} else if (redemption.getGiftSource() == 1) {
					gotoProductDetail(redemption.getGiftBranchProId());
				}

			}

		});
		// The long press goes to the redemption overload of deleteProductDialog, not the
		// product-row delete.
		holder.productInfoRl.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				// The selected flag is cleared once the deletion is confirmed.
				deleteProductDialog(holder, mList, redemption, branch.getBranchId());
				return true;
			}
		});

		// The header looks up every redemption for this branch and activity id and shows them in
		// the picker dialog.
		holder.huanRl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				List<BN_CartRedemption> redemptions = helper.queryAllRedemptionsByActivityId(context, branch.getBranchId(), redemption.getActId());
				displayHuanListView(mList, redemptions);
			}

		});

		// Condition type 1 is a price threshold and shows the value as stored. Any other type is
		// an item-count threshold and shows the value truncated to an int, so 3.0 appears as 3.
		if (redemption.getConditionType() == 1) {
			holder.huanTv.setText("商品原价满" + redemption.getConditionVal() + "元可换购商品");
		} else {
			holder.huanTv.setText("满" + redemption.getConditionVal().intValue() + "件可换购商品");
		}
		// 商品库存

		int stockStatus = redemption.getStock();
		// For redemptions, only a stock of zero or less shows the out-of-stock label.
		if (stockStatus > 0) {
			holder.productStock.setVisibility(View.GONE);
		} else {
			holder.productStock.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Toggles one row's selection and keeps the branch flag consistent with its rows, then
	 * rebuilds the redemption rows.
	 */
	private void handlerSelectLogic(ViewHolder holder, List<BN_ShoppingcarDataMode> mList, BN_Shoppingcart_Branch branch, String key, BN_ShoppingcarDataMode mode, ImageView mySelectIv) {
		// When deselecting, the branch flag is always cleared, because one unselected row means
		// the branch is no longer fully selected.
		if (mode.getSelect()) {
			mode.setSelect(false);
			mySelectIv.setImageResource(R.drawable.img_no_select);

			branch.setBranchSelected(false);
			helper.updateBranchSelectedStatus(context, branch);
			helper.updateModeSelectedStatus(context, mode);
			List<BN_CartRedemption> redemptionList = helper.checkRedemption(context);

			refreshRedemptionData(mList, redemptionList);
			EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));
			notifyDataSetChanged();
		} else {
			// When selecting, every other branch is cleared first, as in branchSelectOperation, so
			// selection stays within one branch.
			mode.setSelect(true);
			mySelectIv.setImageResource(R.drawable.img_selected);

			for (int i = 0; i < parents.size(); i++) {
				if (!key.equals(parents.get(i).getBranchId())) {
					parents.get(i).setBranchSelected(false);
					refreshRedemptionData(map.get(parents.get(i).getBranchId()), null);
					List<BN_ShoppingcarDataMode> modes = map.get(parents.get(i).getBranchId());
					for (BN_ShoppingcarDataMode mode1 : modes) {
						mode1.setSelect(false);
					}
					helper.updateBranchAndProductSelectedStatus(context, parents.get(i), false);
				}
			}
			// Counts unselected rows that are not redemption rows. The branch becomes selected
			// only when none are left. For example, with three products of which two were already
			// selected, ticking the third gives a count of 0.
			int noselectCount = 0;
			for (int i = 0; i < mList.size(); i++) {
				if (!mList.get(i).getSelect() && mList.get(i).getObjType() != 3) {
					noselectCount++;
				}
			}
			if (noselectCount == 0) {
				branch.setBranchSelected(true);
				helper.updateBranchSelectedStatus(context, branch);
			}
			helper.updateModeSelectedStatus(context, mode);
			List<BN_CartRedemption> redemptionList = helper.checkRedemption(context);

			refreshRedemptionData(mList, redemptionList);
		}
		// 还是更新一下吧
		helper.updateModeSelectedStatus(context, mode);
		// Both paths end by writing the row again, posting a refresh event and redrawing.
		EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));
		this.notifyDataSetChanged();
	}

	/**
	 * Records the click statistic, raises the quantity by one, and updates the label at once
	 * before writing through the helper.
	 */
	private void handlerAddLogic(ViewHolder holder, List<BN_ShoppingcarDataMode> mList, BN_Shoppingcart_Branch branch, BN_ShoppingcarDataMode mode, TextView myCountTv) {
		Utils_Data.clickData(context, ZhuGeIOStatistics.x_gwc_jj, true);
		mode.setQuantity(mode.getQuantity() + 1);
		myCountTv.setText("" + mode.getQuantity());

		// Products are written with addProductToShoppingcart and packages with
		// addComboToShoppingcart. jianOperation uses the same calls after lowering the quantity,
		// so they carry the row's current quantity whether it went up or down.
		if (mode.getObjType() == 1) {
			helper.addProductToShoppingcart(context, mode.getProduct());
			checkStock(holder, mode.getProduct());
		} else if (mode.getObjType() == 2) {
			helper.addComboToShoppingcart(context, mode.getDiscountPackage(), branch.getBranchName());
		}

		// Redemption rows are rebuilt only when this branch is the one the helper reports as
		// holding the selected products; quantity changes in other branches leave them untouched.
		if (branch.getBranchId().equals(helper.querySelectedProductBranchId(context))) {
			List<BN_CartRedemption> redemptionList = helper.checkRedemption(context);
			refreshRedemptionData(mList, redemptionList);
		}
		this.notifyDataSetChanged();

		// Posts a sync event rather than a refresh, unlike the selection handlers.
		EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_SYNC));
	}

	private void handlerJianLogic(ViewHolder holder, List<BN_ShoppingcarDataMode> mList, BN_Shoppingcart_Branch branch, BN_ShoppingcarDataMode mode, TextView myCountTv) {
		Utils_Data.clickData(context, ZhuGeIOStatistics.x_gwc_jj, true);
		// At quantity 1 the minus button asks to delete the row instead of going to 0. The sync
		// event below is posted right away, before the dialog is answered.
		if (mode.getQuantity() == 1) {
			handlerdeleteLogic(mList, mode, branch);
		} else {
			jianOperation(holder, mList, branch, mode, myCountTv);
		}
		EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_SYNC));
	}

	/**
	 * A change count of 0 means a single step down.
	 */
	private void jianOperation(ViewHolder holder, List<BN_ShoppingcarDataMode> mList, BN_Shoppingcart_Branch branch, BN_ShoppingcarDataMode mode, TextView myCountTv) {
		jianOperation(holder, mList, branch, mode, myCountTv, 0);
	}

	/**
	 * 商品数量减
	 * @param holder
	 * @param mList
	 * @param branch
	 * @param mode
	 * @param myCountTv
	 * @param changeCount 由于编辑数量弹窗减数量直接调到指定数量而非递减需要另外处理
	 */
	private void jianOperation(ViewHolder holder, List<BN_ShoppingcarDataMode> mList, BN_Shoppingcart_Branch branch, BN_ShoppingcarDataMode mode, TextView myCountTv, int changeCount) {
		// Change count 0 subtracts one. Any other value is set directly, so an edit from 5 to 2
		// sets 2 instead of stepping down three times.
		if (changeCount == 0) {//直接点击减号情况
			mode.setQuantity(mode.getQuantity() - 1);
		} else {//通过编辑弹窗减数量的情况
			mode.setQuantity(changeCount);
		}
		myCountTv.setText("" + mode.getQuantity());

		if (mode.getObjType() == 1) {
			helper.addProductToShoppingcart(context, mode.getProduct());
			checkStock(holder, mode.getProduct());
		} else if (mode.getObjType() == 2) {
			helper.addComboToShoppingcart(context, mode.getDiscountPackage(), branch.getBranchName());
		}

		if (branch.getBranchId().equals(helper.querySelectedProductBranchId(context))) {
			List<BN_CartRedemption> redemptionList = helper.checkRedemption(context);
			refreshRedemptionData(mList, redemptionList);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Deletion always goes through the confirmation dialog.
	 */
	private void handlerdeleteLogic(List<BN_ShoppingcarDataMode> mList, BN_ShoppingcarDataMode mode, BN_Shoppingcart_Branch branch) {
		deleteProductDialog(mList, mode, branch);
	}

	/**
	 * 删除商品弹窗
	 */
	private void deleteProductDialog(final List<BN_ShoppingcarDataMode> mList, final BN_ShoppingcarDataMode mode, final BN_Shoppingcart_Branch branch) {
		// The prompt depends on the row type. Only products (1) and packages (2) reach this
		// dialog, so other types would get a null message.
		String deleteNotice = null;
		if (mode.getObjType() == 1) {
			deleteNotice = "您确定要删除此商品吗？";
		} else if (mode.getObjType() == 2) {
			deleteNotice = "您确定要删除此套餐吗？";
		}

		// Any previous confirmation is closed before `myDialog` is replaced.
		dismissDialog();
		myDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null, deleteNotice, context.getString(R.string.cancel), context.getString(R.string.ok), null,
				new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						myDialog.dismiss();
					}
				}, new OnClickListener() {
					@Override
					public void onClick(View v) {
						myDialog.dismiss();
						// The delete runs only from the confirm button; cancel just closes the
						// dialog.
						deleteOperation(mList, mode, branch);

					}
				});
		myDialog.show();
	}

	/*  删除商品处理    */
	private void deleteOperation(List<BN_ShoppingcarDataMode> mList, BN_ShoppingcarDataMode mode, BN_Shoppingcart_Branch branch) {

		// 如果要删除的商品是门店里最后一个商品，移除门店并更新其换购商品的选中状态
		if (helper.queryBranchCountNoWithRedemption(context, branch.getBranchId()) == 1) {
			// The helper's count for the branch excludes redemption rows. It is taken before the
			// row is removed, so a count of 1 means this row is the branch's last, and the whole
			// group is dropped along with its redemption selection.
			parents.remove(branch);
			helper.updateRedemptionSelectedStatus(context, branch.getBranchId());
		}

		// The row is removed from the in-memory list first and then deleted through the helper.
		mList.remove(mode);
		helper.deleteShoppingcartDataMode(context, mode);
		// The branch stays selected only if every remaining non-redemption row is selected. An
		// empty list leaves it true, because the loop finds nothing unselected.
		boolean branchSelected = true;
		for (BN_ShoppingcarDataMode mode_ : mList) {
			if (!mode_.getSelect() && mode_.getObjType() != 3) {
				branchSelected = false;
				break;
			}
		}
		if (branchSelected) {
			// 组内数据全选才会true
			branch.setBranchSelected(true);
		} else {
			branch.setBranchSelected(false);
		}
		helper.updateBranchSelectedStatus(context, branch);
		// As with quantity changes, redemption rows are rebuilt only for the branch that holds the
		// selected products.
		if (branch.getBranchId().equals(helper.querySelectedProductBranchId(context))) {
			List<BN_CartRedemption> redemptionList = helper.checkRedemption(context);
			refreshRedemptionData(mList, redemptionList);
		}
		notifyDataSetChanged();
		// Deleting ends with a full cart sync through the fragment, not an event.
		if (mIShoppingCart != null) {
			mIShoppingCart.syncShoppingcart();
		}
	}

	/**
	 * 商品库存
	 * @param holder
	 * @param product
	 */
	public void checkStock(ViewHolder holder, BN_Shoppingcart_Product product) {
		// Shows the out-of-stock label when the helper's stock check for this product fails.
		boolean stockStatus = helper.checkProductStock(product);
		if (stockStatus) {
			holder.productStock.setVisibility(View.GONE);
		} else {
			holder.productStock.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 删除弹窗
	 */
	private void deleteProductDialog(final ViewHolder holder, final List<BN_ShoppingcarDataMode> mList, final BN_CartRedemption redemption, String branchId) {
		// On confirm, the redemption is only deselected, written through the helper and hidden.
		// Its data stays available to the picker.
		String notice = "确定要删除此商品吗？";
		dismissDialog();
		myDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null, notice, context.getString(R.string.cancel), "确定", null, new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				myDialog.dismiss();
			}
		}, new OnClickListener() {
			@Override
			public void onClick(View v) {
				myDialog.dismiss();
				// Same steps as tapping the selection icon on a redemption row, followed by a
				// refresh event.
				redemption.setIsSelect(false);
				helper.updateRedemptionSelectedStatusByActRuleId(context, redemption.getActRuleId(), redemption.getBranchProId(), false);
				holder.productInfoRl.setVisibility(View.GONE);
				// 刷新换购商品
				List<BN_CartRedemption> redemptionList = helper.checkRedemption(context);
				refreshRedemptionData(mList, redemptionList);
				notifyDataSetChanged();
				EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));

			}

		});
		myDialog.show();
	}

	/**
	 * 套餐布局显示
	 * @param holder
	 * @param discountPackage
	 */
	private void initTaocanDisplay(ViewHolder holder, BN_DiscountPackage discountPackage) {
		// Expanded packages list up to five items vertically; collapsed packages show up to three
		// icons horizontally, plus a "more" icon.
		List<BN_DiscountPackageDrug> druglist = discountPackage.getDruglist();
		if (discountPackage.isExpend()) {
			holder.products_more_iv.setVisibility(View.GONE);
			holder.products_arrow_iv.setImageResource(R.drawable.taocan_arr_up);
			holder.taocan_products_ll.setVisibility(View.GONE);
			holder.taocan_vertical_Ll.setVisibility(View.VISIBLE);

			//set vertical product information
			final int productSize = druglist.size();
			// All five vertical rows are hidden first, and the nested checks then show exactly the
			// first min(size, 5) rows. With four items, rows 1–4 are filled and row 5 stays gone;
			// items after the fifth are never shown.
			holder.productLl1.setVisibility(View.GONE);
			holder.productLl2.setVisibility(View.GONE);
			holder.productLl3.setVisibility(View.GONE);
			holder.productLl4.setVisibility(View.GONE);
			holder.productLl5.setVisibility(View.GONE);
			// Each item shows its name and price followed by "*count". The stock warning compares
			// stock with the count the package needs, and a tap opens that item's detail.
			if (productSize > 0) {
				final BN_DiscountPackageDrug product1 = discountPackage.getDruglist().get(0);
				holder.productLl1.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(product1.getImgUrl(), holder.icon1, OptionsType.PRODCUT_LIST, SketchImageView.ImageShape.RECT);
				holder.nameTv1.setText(product1.getName() + "*" + product1.getCount());
				holder.specTv1.setText(product1.getSpec());
				holder.priceTv1.setText("￥" + product1.getPrice() + "*" + product1.getCount());
				holder.productLl1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoProductDetail(product1.getBranchProId());
					}
				});
				checkTaocanProductStock(holder.stock_tv1, product1);

				if (productSize > 1) {
					final BN_DiscountPackageDrug product2 = discountPackage.getDruglist().get(1);
					holder.productLl2.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(product2.getImgUrl(), holder.icon2, OptionsType.PRODCUT_LIST, SketchImageView.ImageShape.RECT);
					holder.nameTv2.setText(product2.getName() + "*" + product2.getCount());

					holder.specTv2.setText(product2.getSpec());
					holder.priceTv2.setText("￥" + product2.getPrice() + "*" + product2.getCount());
					holder.productLl2.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							gotoProductDetail(product2.getBranchProId());
						}
					});
					checkTaocanProductStock(holder.stock_tv2, product2);

					if (productSize > 2) {
						final BN_DiscountPackageDrug product3 = discountPackage.getDruglist().get(2);
						holder.productLl3.setVisibility(View.VISIBLE);
						ImageLoader.getInstance().displayImage(product3.getImgUrl(), holder.icon3, OptionsType.PRODCUT_LIST, SketchImageView.ImageShape.RECT);
						holder.nameTv3.setText(product3.getName() + "*" + product3.getCount());
						holder.specTv3.setText(product3.getSpec());
						holder.priceTv3.setText("￥" + product3.getPrice() + "*" + product3.getCount());
						holder.productLl3.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								gotoProductDetail(product3.getBranchProId());
							}
						});
						checkTaocanProductStock(holder.stock_tv3, product3);

						if (productSize > 3) {
							final BN_DiscountPackageDrug product4 = discountPackage.getDruglist().get(3);
							holder.productLl4.setVisibility(View.VISIBLE);
							ImageLoader.getInstance().displayImage(product4.getImgUrl(), holder.icon4, OptionsType.PRODCUT_LIST, SketchImageView.ImageShape.RECT);
							holder.nameTv4.setText(product4.getName() + "*" + product4.getCount());
							holder.specTv4.setText(product4.getSpec());
							holder.priceTv4.setText("￥" + product4.getPrice() + "*" + product4.getCount());
							holder.productLl4.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View v) {
									gotoProductDetail(product4.getBranchProId());
								}
							});
							checkTaocanProductStock(holder.stock_tv4, product4);

							if (productSize > 4) {
								final BN_DiscountPackageDrug product5 = discountPackage.getDruglist().get(4);
								holder.productLl5.setVisibility(View.VISIBLE);
								ImageLoader.getInstance().displayImage(product5.getImgUrl(), holder.icon5, OptionsType.PRODCUT_LIST, SketchImageView.ImageShape.RECT);
								holder.nameTv5.setText(product5.getName() + "*" + product5.getCount());
								holder.specTv5.setText(product5.getSpec());
								holder.priceTv5.setText("￥" + product5.getPrice() + "*" + product5.getCount());
								holder.productLl5.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {
										gotoProductDetail(product5.getBranchProId());
									}
								});
								checkTaocanProductStock(holder.stock_tv5, product5);
							} else {
								holder.productLl5.setVisibility(View.GONE);
							}
						} else {
							holder.productLl4.setVisibility(View.GONE);
						}
					} else {
						holder.productLl3.setVisibility(View.GONE);
					}
				} else {
					holder.productLl2.setVisibility(View.GONE);
				}
			} else {
				holder.productLl1.setVisibility(View.GONE);
			}

		} else {
			// The collapsed state shows the horizontal strip with its "more" icon and a down arrow
			// instead of the vertical list.
			holder.products_more_iv.setVisibility(View.VISIBLE);
			holder.products_arrow_iv.setImageResource(R.drawable.taocan_arr_down);
			holder.taocan_products_ll.setVisibility(View.VISIBLE);
			holder.taocan_vertical_Ll.setVisibility(View.GONE);
			//set horizontal information

			List<LinearLayout> horizontalProductLl = new ArrayList<LinearLayout>();
			// The four lists are built in slot order, so index i in each of them refers to the
			// same horizontal slot.
			horizontalProductLl.add(holder.product_one_ll);
			horizontalProductLl.add(holder.product_two_ll);
			horizontalProductLl.add(holder.product_three_ll);

			List<TextView> horizontalProductCountLl = new ArrayList<TextView>();
			horizontalProductCountLl.add(holder.product_one_num_tv);
			horizontalProductCountLl.add(holder.product_two_num_tv);
			horizontalProductCountLl.add(holder.product_three_num_tv);

			List<SketchImageView> horizontalProductIconLl = new ArrayList<SketchImageView>();
			horizontalProductIconLl.add(holder.horizontal_icon1);
			horizontalProductIconLl.add(holder.horizontal_icon2);
			horizontalProductIconLl.add(holder.horizontal_icon3);

			List<TextView> horizontalProductStockLl = new ArrayList<TextView>();
			horizontalProductStockLl.add(holder.product_one_stock_tv);
			horizontalProductStockLl.add(holder.product_two_stock_tv);
			horizontalProductStockLl.add(holder.product_three_stock_tv);
			horizontalProductOperation(druglist, holder.products_more_iv, horizontalProductLl, horizontalProductIconLl, horizontalProductCountLl, horizontalProductStockLl);
		}
	}

	private void horizontalProductOperation(List<BN_DiscountPackageDrug> packageDrugs, ImageView moreIV, List<LinearLayout> productLl, List<SketchImageView> productIcons, List<TextView> productCount,
											List<TextView> productStock) {
		// Slots are made INVISIBLE rather than GONE, so unused slots still take up space and the
		// filled ones keep their positions.
		for (LinearLayout layout : productLl) {
			layout.setVisibility(View.INVISIBLE);
		}
		// The "more" icon shows only when there are more items than the three slots. With five
		// items, three slots are filled and the icon is visible.
		if (packageDrugs.size() > 3) {
			moreIV.setVisibility(View.VISIBLE);
		} else {
			moreIV.setVisibility(View.GONE);
		}
		int drugSize;
		if (packageDrugs.size() > 3) {
			drugSize = 3;
		} else {
			drugSize = packageDrugs.size();
		}
		for (int i = 0; i < drugSize; i++) {
			BN_DiscountPackageDrug packageDrug = packageDrugs.get(i);
			productLl.get(i).setVisibility(View.VISIBLE);
			productCount.get(i).setText("X" + packageDrug.getCount());
			//set icon
			ImageLoader.getInstance().displayImage(packageDrug.getImgUrl(), productIcons.get(i), OptionsType.PRODCUT_LIST, SketchImageView.ImageShape.RECT);
			// Unlike the vertical list, this warning only checks for zero stock and ignores the
			// count the package needs.
			if (packageDrug.getStock() > 0) {
				productStock.get(i).setVisibility(View.GONE);
			} else {
				productStock.get(i).setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 跳转到商品详情
	 */
	private void gotoProductDetail(String proId) {

		// Opens the product detail screen with the product id and the cart as the source label.
		Bundle b = new Bundle();
		b.putString("proId", proId);
		b.putString("source", "购物车");
		Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_Production_Detail.class.getName(), "", b);
		context.startActivity(intent);
	}

	/**
	 * 换购展示
	 * @param cartRedemptions
	 */
	private void displayHuanListView(final List<BN_ShoppingcarDataMode> mList, final List<BN_CartRedemption> cartRedemptions) {
		// A null or empty candidate list shows a toast instead of opening the picker.
		if (cartRedemptions != null && cartRedemptions.size() != 0) {
			final AlertDialog dialog = new AlertDialog.Builder(context, R.style.share_board).create();
			View huan_view = LayoutInflater.from(context).inflate(R.layout.huangou_popupwindow, null);
			RelativeLayout titleRl = (RelativeLayout) huan_view.findViewById(R.id.titleRl);
			titleRl.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
			ListView productLv = (ListView) huan_view.findViewById(R.id.productLv);
			final AD_HuangouPopupwindow adapter = new AD_HuangouPopupwindow(context, cartRedemptions);
			productLv.setAdapter(adapter);
			TextView okTv = (TextView) huan_view.findViewById(R.id.okTv);
			okTv.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// OK writes the picker adapter's choices through the helper, rebuilds the
					// redemption rows from the new result, and posts a refresh.
					helper.updateRedemptionStataus(context, adapter.getDatas());
					refreshRedemptionData(mList, helper.checkRedemption(context));
					notifyDataSetChanged();
					EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));
					dialog.dismiss();
				}
			});
			// The dialog sits at the bottom with the share-board animation and closes when touched
			// outside.
			Window window = dialog.getWindow();
			window.setGravity(Gravity.BOTTOM);
			window.setWindowAnimations(R.style.share_board_animation);
			dialog.setCanceledOnTouchOutside(true);

			// Dismissal in any way (OK, title tap or outside touch) posts the redemption event
			// with true, pairing with the false posted when the dialog opens.
			dialog.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_HUANGOU_REFERSH, true));
				}
			});
			dialog.show();
			// Posted right after the picker is shown, with false; the dismiss listener posts the
			// same task with true.
			EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_HUANGOU_REFERSH, false));
			// The content is set after show(), because showing an AlertDialog built without
			// content installs its own layout first. The width is then widened to match the
			// parent.
			dialog.setContentView(huan_view);
			WindowManager.LayoutParams params = window.getAttributes();
			params.width = LayoutParams.MATCH_PARENT;
			dialog.getWindow().setAttributes(params);
		} else {
			ToastUtil.toast(context, "暂无换购商品");
		}

	}

	/**
	 * 换购商品刷新 1、首先将mList中已有的换购商品清空 2、如果参数redemptions不为空，将其添加入mList
	 * @param mList
	 * @param redemptions
	 */
	private void refreshRedemptionData(List<BN_ShoppingcarDataMode> mList, List<BN_CartRedemption> redemptions) {
		// Matches are collected first and removed with removeAll, so the list is not changed while
		// the index loop runs.
		List<BN_ShoppingcarDataMode> deleteList = new ArrayList<BN_ShoppingcarDataMode>();
		for (int i = 0; i < mList.size(); i++) {
			if (mList.get(i).getObjType() == 3) {
				deleteList.add(mList.get(i));
			}
		}
		// New redemption rows are appended, so they always follow the list's other rows. For
		// [product, product, old redemption] with two new redemptions, the result is [product,
		// product, R1, R2]. A null argument only removes the old rows.
		mList.removeAll(deleteList);
		if (redemptions != null) {
			for (BN_CartRedemption redemption : redemptions) {
				BN_ShoppingcarDataMode dataMode = new BN_ShoppingcarDataMode();
				dataMode.setObjType(3);
				dataMode.setRedemption(redemption);
				mList.add(dataMode);
			}
		}
	}

	/**
	 *换购条件
	 * @param mList
	 * @return
	 */
	@SuppressWarnings("unused")
	private String getRedemptionCondition(List<BN_ShoppingcarDataMode> mList) {
		// Returns the limit price of the first redemption row as text, or "" when the list has
		// none.
		String huangouCondition = "";
		for (BN_ShoppingcarDataMode dataMode : mList) {
			if (dataMode.getObjType() == 3) {
				huangouCondition = "" + dataMode.getRedemption().getLimitPrice();
				break;
			}
		}
		return huangouCondition;
	}

	/**
	 * Closes the shared confirmation dialog if one was ever created.
	 */
	private void dismissDialog() {
		if (myDialog != null) {
			myDialog.dismiss();
		}

	}

	/**
	 * 商品数量编辑
	 * */
	private void changeProductCount(final TextView countTv, final BN_ShoppingcarDataMode mode, final ViewHolder holder, final List<BN_ShoppingcarDataMode> mList,
									final BN_Shoppingcart_Branch branch) {
		// Opens a dialog to type a quantity, pre-filled with the current label text. Its minus and
		// plus buttons stay within 1 to 999, and OK applies the value by decreasing or increasing.
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_change_product_count, null);
		TextView reduceTv = (TextView) view.findViewById(R.id.reduce_count_tv);
		TextView addTv = (TextView) view.findViewById(R.id.add_count_tv);
		final EditText countEt = (EditText) view.findViewById(R.id.count_et);
		final NiftyDialogBuilder niftyDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null, null, null, null, view, null, null);
		// The soft keyboard is requested once the dialog is showing, because the field cannot take
		// input focus before then.
		niftyDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(countEt, InputMethodManager.SHOW_IMPLICIT);
			}
		});
		niftyDialog.show();
		countEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Drops one leading zero whenever the text is longer than one character. Setting
				// the text fires this watcher again, so "005" becomes "05" and then "5", while a
				// lone "0" is kept.
				if (countEt.getText().toString().startsWith("0") && countEt.getText().length() > 1) {
					countEt.setText(countEt.getText().toString().substring(1));
					Utils_Base.changeEditTextToLastSelection(countEt);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The watcher is attached before the field is filled, so a leading zero in the current
		// count is stripped too.
		countEt.setText(countTv.getText().toString());
		Utils_Base.changeEditTextToLastSelection(countEt);
		Button reduceBtn = (Button) view.findViewById(R.id.cancel_btn);
		Button okBtn = (Button) view.findViewById(R.id.ok_btn);
		reduceTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// An empty field counts as 0. Going below 1 shows a toast and the field is reset
				// to 1; for example, "1" goes to 0, shows the toast, and is written back as "1".
				String countStr = countEt.getText().toString();
				// 输入框为空时按 0 处理
				int count = TextUtils.isEmpty(countStr.trim()) ? 0 : Integer.parseInt(countStr);
				count--;
				countEt.setText(count + "");
				if (count <= 0) {
					ToastUtil.toast(context, R.string.min_buy_count_msg);
				}
				countEt.setText((count <= 0 ? 1 : count) + "");
				Utils_Base.changeEditTextToLastSelection(countEt);
			}
		});
		addTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String countStr = countEt.getText().toString();
				// 输入框为空时按 0 处理
				int count = TextUtils.isEmpty(countStr.trim()) ? 0 : Integer.parseInt(countStr);
				// Going above 999 shows a toast and the field is reset to 999.
				count++;
				countEt.setText(count + "");
				if (count > 999) {
					ToastUtil.toast(context, R.string.max_buy_count_msg);
				}
				countEt.setText((count > 999 ? 999 : count) + "");
				Utils_Base.changeEditTextToLastSelection(countEt);
			}
		});
		reduceBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				niftyDialog.dismiss();
			}
		});
		okBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// An empty field is read as 0 and then raised to 1 with a toast. Values above 999
				// are lowered to 999.
				String countStr = countEt.getText().toString();
				int count = 0;
				if (!TextUtils.isEmpty(countStr.trim())) {
					count = Integer.parseInt(countStr);
				}
				if (count <= 0) {
					ToastUtil.toast(context, R.string.min_buy_count_msg);
					count = count <= 0 ? 1 : count;
				} else if (count > 999) {
					ToastUtil.toast(context, R.string.max_buy_count_msg);
					count = count >= 999 ? 999 : count;
				}
				// 数量变少
				if (count < mode.getQuantity()) {
					// A smaller count goes through jianOperation with the exact value, then a
					// refresh event is posted.
					jianOperation(holder, mList, branch, mode, countTv, count);
					EventBus.getDefault().post(new ET_ShoppingCartSpecialLogic(ET_ShoppingCartSpecialLogic.TASKID_REFRESH));
				} else {
					// 数量变多或不变
					mode.setQuantity(count);
					// A larger or equal count is stored on the row first; dialogInputNum then
					// writes it through the helper and syncs, so even an unchanged count is
					// written again.
					dialogInputNum(holder, mList, branch, mode, countTv);
				}
				niftyDialog.dismiss();
			}
		});
	}

	/*  数量变多，增加处理    */
	private void dialogInputNum(ViewHolder holder, List<BN_ShoppingcarDataMode> mList, BN_Shoppingcart_Branch branch, BN_ShoppingcarDataMode mode, TextView myCountTv) {
		// The caller has already stored the new quantity. This updates the label, writes the row
		// through the helper, rebuilds the selected branch's redemption rows, redraws, and asks
		// the fragment to sync.
		mode.setQuantity(mode.getQuantity());
		myCountTv.setText("" + mode.getQuantity());

		if (mode.getObjType() == 1) {
			helper.addProductToShoppingcart(context, mode.getProduct());
			checkStock(holder, mode.getProduct());

		} else if (mode.getObjType() == 2) {
			helper.addComboToShoppingcart(context, mode.getDiscountPackage(), branch.getBranchName());
		}

		if (branch.getBranchId().equals(helper.querySelectedProductBranchId(context))) {
			List<BN_CartRedemption> redemptions = helper.checkRedemption(context);
			refreshRedemptionData(mList, redemptions);
		}

		this.notifyDataSetChanged();
		if (mIShoppingCart != null) {
			mIShoppingCart.syncShoppingcart();
		}
	}

}
