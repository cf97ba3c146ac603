/*
 * Shows one pharmacy branch's product detail and handles the actions on it. A detail body arrives
 * in the fragment arguments, and afterViews hands it to showContent, which fills every section:
 * the rush-sale countdown or the member and regular price, coupons, member rights, activities,
 * combos, instructions, the branch card and the related-product grid. Click handlers open
 * bottom-sheet dialogs or send HTTP tasks, and the results come back on the main thread through
 * the EventBus onEventMainThread overloads. A Handler counts the rush sale down once per second
 * over the shared diff field. Adding a combo merges its quantity with the stored cart entry and
 * then syncs the cart when a token exists.
 */
package com.android.medicine.activity.pharmacies;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devModel.HM_HttpTask;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.FG_MedicineAsk;
import com.android.medicine.activity.proclassify.AD_Member_Qy;
import com.android.medicine.activity.proclassify.AD_PickCoupon;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.activity.proclassify.view.ProBannerView;
import com.android.medicine.activity.shoppingCard.ShoppingcartHelperFactory;
import com.android.medicine.activity.shoppingCard.pre.ShoppingcartHelper_Pre_Interface;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MmallProductByCode;
import com.android.medicine.bean.eventtypes.ET_PharmacyProductDetail;
import com.android.medicine.bean.nearbypharmacy.BN_MmallProductByCodeBodyMicroMallProductBranch;
import com.android.medicine.bean.nearbypharmacy.BN_OnSaleBranch;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyNew;
import com.android.medicine.bean.pharmacies.BN_ActivityListBody;
import com.android.medicine.bean.pharmacies.BN_BranchRedemptionActivityBody;
import com.android.medicine.bean.pharmacies.BN_DiscountPackage;
import com.android.medicine.bean.pharmacies.BN_DiscountPackageDrug;
import com.android.medicine.bean.pharmacies.BN_ProductActTag;
import com.android.medicine.bean.pharmacies.BN_pharmacyProductDetailBody;
import com.android.medicine.bean.pharmacies.HM_MmallProductByCode;
import com.android.medicine.bean.pharmacies.HM_PharmacyProductActivity;
import com.android.medicine.bean.shoppingcar.BN_ShoppingCardListBody;
import com.android.medicine.bean.shoppingcar.HM_SyncShoppingCard;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.ImageLoadUtils;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Math;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicine.widget.MyGridView;
import com.android.medicine.widget.StripTextView;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.Utils_Animator;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.medicineCommon.widgetview.adapter.AD_TaocanList;
import com.android.medicineCommon.widgetview.adapter.BN_DiscountPackageCommon;
import com.android.medicineCommon.widgetview.adapter.BN_DiscountPackageDrugCommon;
import com.android.medicineCommon.xpull2refresh.XScrollViewForPro;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.utilsView.Utils_Shape;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_pharmacy_product_detail)
public class FG_PharmacyProductDetail extends FG_MedicineBase implements AD_TaocanList.TaocanProductCellClickListener, XScrollViewForPro.IXScrollViewListener {

	/**
	 * Seconds left in the rush sale. It is set from the absolute rush timestamp, lowered by one on
	 * each handler tick and split into hours, minutes and seconds by getTimeStr.
	 */
	private long diff;

	@ViewById(R.id.banner_score_rl)
	LinearLayout banner_score_rl;

	/**
	 * Argument key for the calling page, read in onCreate and sent as an analytics attribute.
	 */
	public static final String SOURCE = "source";

	@ViewById(R.id.root_scrollview)
	XScrollViewForPro rootScrollView;

	@ViewById(R.id.taocan_list_view)
	MyListView taocanListView;

	AD_TaocanList mADTaocanList;

	@ViewById(R.id.hlv_production)
	MyGridView hlv_production;

	/**
	 * Product detail read by showContent and by almost every click handler. Most handlers
	 * dereference it without a null check, so it must be set before views are bound.
	 */
	private BN_pharmacyProductDetailBody body;

	/**
	 * Branch of the current body, assigned in showContent. The share, add-to-cart and
	 * pharmacy-click paths read it.
	 */
	private BN_PharmacyNew pharmacy;

	@ViewById(R.id.product_root_ll)
	RelativeLayout rootView;

	/**
	 * When this is true and setMealId is non-empty, showContent opens the combo dialog once it
	 * finds a package with that id.
	 */
	private boolean setMeal;
	private String setMealId;// 套餐Id

	/**
	 * Sent as the parameter of both activity-list requests. Both afterViews and showContent
	 * refresh it from body.
	 */
	private String proId;// 药品详情模板Id
	/**
	 * This product's fetched nearby list. Once it is non-empty, later taps reuse it without a new
	 * request.
	 */
	public List<BN_MmallProductByCodeBodyMicroMallProductBranch> nearbyPharmacies = null;

	private String source;

	/**
	 * Turns on the event bus so the onEventMainThread overloads receive results, then records a
	 * view event whose parent-page attribute is null when no arguments were passed.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
		setNeedEventBus(true);
		hideActionBar();

		if (getArguments() != null) {
			source = getArguments().getString(SOURCE);
		}
		HashMap<String, Object> map = new HashMap<>();
		map.put("上级页面", source);
		Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_spxq_cx, map, true);
	}

	/**
	 * If arguments exist, afterViews overwrites this value with the "body" argument, and this
	 * setter does not redraw anything.
	 */
	public void setBody(BN_pharmacyProductDetailBody body) {
		this.body = body;
	}

	/**
	 * When arguments exist they must carry a "body" entry, because its id is read at once. The
	 * three bottom dialogs are created here a single time and reused by hyqyClick,
	 * showOtherPharmacy and pickCouponList. Pull-to-load-more is enabled so that pulling past the
	 * end calls onLoadMore.
	 */
	@AfterViews
	void afterViews() {
		Bundle b = getArguments();
		if (b != null) {
			body = (BN_pharmacyProductDetailBody) b.get("body");
			proId = body.getId();
		}
		qyDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
		phDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
		cpDialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
		banner_score_rl.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.custom_color_01),
				getResources().getColor(R.color.custom_color_01), 0, 12));
		banner_score_tv.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.custom_color_02),
				getResources().getColor(R.color.custom_color_02), 0, 12));
		rootScrollView.setPullLoadEnable(true);
		rootScrollView.setPullRefreshEnable(false);
		rootScrollView.setIXScrollViewListener(this);
		showContent();
	}

	/**
	 * Sections are filled in order, and a later one can override an earlier one. The cash-rebate
	 * block, for example, rewrites nowPriceTv with the plain price after the member price logic
	 * has run.
	 */
	private void showContent() {
		proId = body.getId();

		// The branch badge appears only when the branch name contains the fixed marker text.
		if (body.getBranch().getBranchName().contains("旗舰店")) {
			iv_time_ts.setVisibility(View.VISIBLE);
		} else {
			iv_time_ts.setVisibility(View.GONE);
		}

		List<String> imgUrls = new ArrayList<String>();

		// With no image URLs the banner is not given data, and a default background goes on the
		// placeholder view instead.
		if (body.getImgUrls() != null && body.getImgUrls().size() > 0) {
			imgUrls.addAll(body.getImgUrls());
			bannerView.setImageResources(imgUrls, mAdCycleViewListener);
		} else {
			iv_nopic.setBackgroundResource(R.drawable.bg_product_detail_default);
		}

		// The rush layout replaces the normal price row only when the rush flag is set and a rush
		// price is present.
		if (body.isRushFlag() && !TextUtils.isEmpty(body.getRushPrice())) {
			ly_qg.setVisibility(View.VISIBLE);
			ly_price.setVisibility(View.GONE);
			String price_str = Utils_Math.prettyDoubleStr(body.getRushPrice());
			SpannableStringBuilder sp = new SpannableStringBuilder(price_str);
			// Shrinks the part from the decimal point to the end to 24dp. For "12.50" the span
			// covers ".50", from index 2 to 5.
			sp.setSpan(new AbsoluteSizeSpan(24, true), price_str.indexOf("."), price_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			priceQgTv.setText(sp);
			priceQgOldTv.setText("￥" + Utils_Math.prettyDoubleStr(body.getPrice()));

			// A limit of -1 hides the per-person limit line, and any other value is shown as the
			// count.
			if (body.getRushLimit() == -1) {
				tv_xqms.setVisibility(View.GONE);
			} else {
				tv_xqms.setVisibility(View.VISIBLE);
				tv_xqms.setText("每人限抢" + body.getRushLimit() + "件");
			}
			// Clears any pending tick before restarting, so rendering twice does not run two
			// countdowns at double speed.
			handler.removeMessages(1);
			// A negative timestamp counts down from the same magnitude. At zero the digits show
			// "00" and no tick is scheduled.
			diff = Math.abs(body.getRushTimestamp());
			showQgTime();
			if (diff != 0) {
				Message message = handler.obtainMessage(1);
				handler.sendMessageDelayed(message, 1000);
			}
		} else {
			ly_qg.setVisibility(View.GONE);
			ly_price.setVisibility(View.VISIBLE);

			// There are three pricing cases. A product with an activity shows the plain price with
			// no member tag. Without a card id, the member tag is shown as a teaser. With a card
			// id, the member price takes over.
			if (!body.isHasAct()) {
				if (TextUtils.isEmpty(body.getCardId())) {

					// Only the first tag is used, and getTags must not be null here.
					if (body.getTags().size() > 0) {// 显示会员价标签
						tv_hyj.setVisibility(View.VISIBLE);
						tv_hyj_value.setVisibility(View.VISIBLE);
						tv_hyj.setBackgroundResource(R.drawable.icon_bg_hyj_left);
						BN_ProductActTag tag = body.getTags().get(0);
						// Types 5 and 6 show a discount value and type 7 shows a member price. Any
						// other type leaves the tag visible with its existing text.
						if (tag.getType() == 5 || tag.getType() == 6) {
							tv_hyj.setText("会员最高享");
							tv_hyj_value.setText(tag.getTag() + "折");
						} else if (tag.getType() == 7) {
							tv_hyj.setText("会员价");
							tv_hyj_value.setText("￥" + Utils_Math.prettyDoubleStr(tag.getTag()));
						}
					} else {// 无会员标签
						tv_hyj.setVisibility(View.GONE);
						tv_hyj_value.setVisibility(View.GONE);
					}
					nowPriceTv.setText("￥" + Utils_Math.prettyDoubleStr(body.getPrice()));
					if (!TextUtils.isEmpty(body.getMarketPrice())) {
						oldPriceTv.setText("￥" + Utils_Math.prettyDoubleStr(body.getMarketPrice()));
					}
				} else { // 是会员
					// Uses the member price if present, otherwise the regular price. The
					// struck-through price is then the regular price when a member price exists,
					// otherwise the market price.
					nowPriceTv.setText("￥" + (TextUtils.isEmpty(body.getGmPrice()) ? Utils_Math.prettyDoubleStr(body.getPrice()) : Utils_Math.prettyDoubleStr(body.getGmPrice())));
					if (!TextUtils.isEmpty(body.getGmPrice())) {
						oldPriceTv.setText("￥" + Utils_Math.prettyDoubleStr(body.getPrice()));
					} else if (!TextUtils.isEmpty(body.getMarketPrice())) {
						oldPriceTv.setText("￥" + Utils_Math.prettyDoubleStr(body.getMarketPrice()));
					}
					if (body.getTags().size() > 0) {// 显示会员价标签
						BN_ProductActTag tag = body.getTags().get(0);
						// Each member tag type picks its own background and label. Type 5 keeps
						// the value view visible, while types 6 and 7 hide it.
						if (tag.getType() == 5) {
							tv_hyj.setVisibility(View.VISIBLE);
							tv_hyj_value.setVisibility(View.VISIBLE);
							tv_hyj.setBackgroundResource(R.drawable.icon_bg_hyj_left);
							tv_hyj.setText("折扣价");
							tv_hyj_value.setText("会员日");
						} else if (tag.getType() == 6) {
							tv_hyj.setVisibility(View.VISIBLE);
							tv_hyj_value.setVisibility(View.GONE);
							tv_hyj.setBackgroundResource(R.drawable.icon_bg_hyj);
							tv_hyj.setText("会员折扣价");
						} else if (tag.getType() == 7) {
							tv_hyj.setVisibility(View.VISIBLE);
							tv_hyj_value.setVisibility(View.GONE);
							tv_hyj.setBackgroundResource(R.drawable.icon_bg_hyj);
							tv_hyj.setText("会员价");
						}
					} else {// 无会员标签
						tv_hyj.setVisibility(View.GONE);
						tv_hyj_value.setVisibility(View.GONE);
					}
				}
			} else {
				tv_hyj.setVisibility(View.GONE);
				tv_hyj_value.setVisibility(View.GONE);
				nowPriceTv.setText("￥" + Utils_Math.prettyDoubleStr(body.getPrice()));
				if (!TextUtils.isEmpty(body.getMarketPrice())) {
					oldPriceTv.setText("￥" + Utils_Math.prettyDoubleStr(body.getMarketPrice()));
				}
			}
		}

		// At most three coupon descriptions are previewed here. The full list appears in
		// pickCouponList.
		if (body.getCoupons() == null || body.getCoupons().size() == 0) {
			ly_getcoupon.setVisibility(View.GONE);
		} else {
			ly_getcoupon.setVisibility(View.VISIBLE);

			if (body.getCoupons().size() == 1) {
				tv_coupon1.setVisibility(View.VISIBLE);
				tv_coupon1.setText(body.getCoupons().get(0).getCouponDesc());
			} else if (body.getCoupons().size() == 2) {
				tv_coupon1.setVisibility(View.VISIBLE);
				tv_coupon1.setText(body.getCoupons().get(0).getCouponDesc());
				tv_coupon2.setVisibility(View.VISIBLE);
				tv_coupon2.setText(body.getCoupons().get(1).getCouponDesc());
			} else if (body.getCoupons().size() >= 3) {
				tv_coupon1.setVisibility(View.VISIBLE);
				tv_coupon1.setText(body.getCoupons().get(0).getCouponDesc());
				tv_coupon2.setVisibility(View.VISIBLE);
				tv_coupon2.setText(body.getCoupons().get(1).getCouponDesc());
				tv_coupon3.setVisibility(View.VISIBLE);
				tv_coupon3.setText(body.getCoupons().get(2).getCouponDesc());
			}
		}

		// When a card id exists, the first entry of getCards is read, so that list must not be
		// empty.
		if (TextUtils.isEmpty(body.getCardId())) {
			tv_tjhyqy.setText("升级为会员，享受更多优惠");
			tv_hy_type.setText("升级");
		} else {
			tv_tjhyqy.setText(body.getCards().get(0).getCardRight());
			tv_hy_type.setText("专享");
		}

		// The name is prefixed with a spacing resource and has the spec appended after three
		// spaces.
		nameTv.setText(getResources().getString(R.string.space_10) + body.getName() + "   " + body.getSpec());
		specTv.setText(body.getSpec());
		addressTv.setText(body.getFactory());

		// The share-gift hint shows only for a logged-in user whose body carries share data.
		if (ISLOGIN) {
			if (body.getShareActProDetailVO() == null) {
				iv_fxyl_ts.setVisibility(View.GONE);
			} else {
				iv_fxyl_ts.setVisibility(View.VISIBLE);
			}
		} else {
			iv_fxyl_ts.setVisibility(View.GONE);
		}

		if (TextUtils.isEmpty( body.getProSubTitle())){
			tv_fu_title.setVisibility(View.GONE);
		}else {
			tv_fu_title.setText(Html.fromHtml(body.getProSubTitle()));
			tv_fu_title.setVisibility(View.VISIBLE);
		}

		unitTv.setText(body.getProUnit());
		String scoreActTitle = body.getScoreActTitle();
		if (!TextUtils.isEmpty(scoreActTitle)) {
			banner_score_rl.setVisibility(View.VISIBLE);
			statusRl.setVisibility(View.VISIBLE);
			score_desc_tv.setText(scoreActTitle);
		} else {
			banner_score_rl.setVisibility(View.GONE);
			statusRl.setVisibility(View.GONE);
		}

		// Overwrites any member price set above with the plain price whenever a cash rebate
		// applies.
		if (body.isCashFlag()) {
			rebate_ll.setVisibility(View.VISIBLE);
			nowPriceTv.setText("￥" + Utils_Math.prettyDoubleStr(body.getPrice()));
			tv_fxj.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_03),
					getResources().getColor(R.color.color_03), 0, 3));

			String cashContent = body.getUserDesc();
			rebate_back_price_tv.setText(cashContent);
		} else {
			rebate_ll.setVisibility(View.GONE);
			nowPriceTv.setVisibility(View.VISIBLE);
		}

		// The drug-type row shows only for the sign codes "1a" or "1b". The comparison is
		// case-sensitive.
		if (!TextUtils.isEmpty(body.getSignCode())) {
			if (body.getSignCode().equals("1a") || body.getSignCode().equals("1b")) {
				drugTypeRl.setVisibility(View.VISIBLE);
			} else {
				drugTypeRl.setVisibility(View.GONE);
			}
		} else {
			drugTypeRl.setVisibility(View.GONE);
		}

		// Intro rows are cleared before they are rebuilt, so rendering again does not duplicate
		// them. getActivityIntros must not be null when a tag is present.
		if (!TextUtils.isEmpty(body.getActivityTag())) {
			activity_ll.setVisibility(View.VISIBLE);
			String activityTag = body.getActivityTag();
			activity_catalog_tv.setText(activityTag);
			activity_catalog_tv.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_03),
					getResources().getColor(R.color.color_03), 0, 3));

			List<String> activityIntros = body.getActivityIntros();
			activity_content_ll.removeAllViews();
			for (int i = 0; i < activityIntros.size(); i++) {
				String activityIntro = activityIntros.get(i);
				TextView text = new TextView(getActivity());
				text.setTextColor(getResources().getColor(R.color.color_06));
				text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				text.setText(activityIntro);
				activity_content_ll.addView(text);
			}
		} else {
			activity_ll.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(body.getRedemptionActId())) {
			activity_ll_hg.setVisibility(View.VISIBLE);
			activity_hg_title.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_03),
					getResources().getColor(R.color.color_03), 0, 3));

			redemption_desc_tv.setText(body.getRedemptionInfo());
		} else {
			activity_ll_hg.setVisibility(View.GONE);
		}

		// This method only ever hides the activity section, when none of the rebate, activity tag
		// or redemption id is present.
		if (!body.isCashFlag() && TextUtils.isEmpty(body.getActivityTag()) && TextUtils.isEmpty(body.getRedemptionActId())) {
			ly_huodongqy.setVisibility(View.GONE);
		}

		// The inline list gets only the first combo, but the adapter also receives the total
		// number of combos.
		if (body.getCombos() != null && body.getCombos().size() > 0) {
			taocanListView.setVisibility(View.VISIBLE);
			List<BN_DiscountPackage> temp = body.getCombos();
			List<BN_DiscountPackage> packages = new ArrayList<>();
			packages.add(temp.get(0));
			mADTaocanList = new AD_TaocanList(getActivity(), convertPackageCommon(packages), true, false, this, temp.size());
			taocanListView.setAdapter(mADTaocanList);
		} else {
			taocanListView.setVisibility(View.GONE);
		}

		// getInstructions must not be null. An empty title hides the whole instructions block, and
		// an empty content hides just the body text.
		if (TextUtils.isEmpty(body.getInstructions().getTitle())) {
			functionTitleTv.setVisibility(View.GONE);
			functionRl.setVisibility(View.GONE);
			functionTv.setVisibility(View.GONE);
		} else {
			functionRl.setVisibility(View.VISIBLE);
			functionTitleTv.setVisibility(View.VISIBLE);
			functionTitleTv.setText(body.getInstructions().getTitle());

			if (TextUtils.isEmpty(body.getInstructions().getContent())) {
				functionTv.setVisibility(View.GONE);
			} else {
				functionTv.setVisibility(View.VISIBLE);
				functionTv.setText(Html.fromHtml(body.getInstructions().getContent()));
			}
		}

		pharmacy = body.getBranch();

		ImageLoadUtils.loadImage(pharmacyIv, pharmacy.getBranchLogo());
		pharmacyNameTv.setText(pharmacy.getBranchName());
		distanceTv.setText(pharmacy.getDistance());
		sendGoodsMethodTv.setText(pharmacy.getPostTag());
		tv_pharmacy_address.setText(pharmacy.getBranchAddress());

		// Posted with a delay so the scroll to the top runs after the layout changes made by this
		// pass, such as lists, grid and HTML text.
		Runnable scrollViewRunable = new Runnable() {
			@Override
			public void run() {
				rootScrollView.scrollTo(0, 0);
			}
		};
		handler.postDelayed(scrollViewRunable, 400);

		// Preselects the requested combo and stops at the first package whose id matches.
		if (!TextUtils.isEmpty(setMealId) && setMeal) {
			List<BN_DiscountPackage> packages = body.getCombos();
			if (packages != null) {
				for (int i = 0; i < packages.size(); i++) {
					BN_DiscountPackage discountPackage = packages.get(i);
					if (discountPackage.getPackageId().equals(setMealId)) {
						discountPackage.setExpend(true);
						initComboDialog(convertPackageCommon(packages));
						break;
					}
				}
			}
		}

		// The related-product grid is shown only when the list is non-empty.
		if (body.getEfficacyProductList() != null && body.getEfficacyProductList().size() > 0) {
			ly_tx_pros.setVisibility(View.VISIBLE);
			AD_EfficacyProductGv ad_efficacyProductGv = new AD_EfficacyProductGv(getActivity(), "pro_detatile");
			ad_efficacyProductGv.setDatas(body.getEfficacyProductList());
			hlv_production.setAdapter(ad_efficacyProductGv);
		} else {
			ly_tx_pros.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onImageEvent() {
		Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_spxq_sy, true);
		skipHome();
	}

	/**
	 * Drops countdown ticks and the delayed scroll so none of them runs against destroyed views.
	 */
	@Override
	public void onDestroyView() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	/**
	 * 加入购物车
	 * 
	 * @param finalDiscountPackage
	 */
	private void disCountPackageToShoppingcard(BN_DiscountPackage finalDiscountPackage, String branchId, String branchName) {
		// The helper is picked by the package's reserve flag. A package already stored is merged.
		// For example, a stored quantity of 2 plus 1 being added is written as 3. The whole cart
		// is then serialised and synced.
		ShoppingcartHelper_Pre_Interface helper = ShoppingcartHelperFactory.getInstance().create(finalDiscountPackage.getReserve());
		BN_DiscountPackage discountPackageFromDB = helper.queryDiscountPackageByPackageId(getActivity(), finalDiscountPackage.getPackageId());
		if (discountPackageFromDB != null) {
			finalDiscountPackage.setQuantity(discountPackageFromDB.getQuantity() + finalDiscountPackage.getQuantity());
		}

		finalDiscountPackage.setBranchId(branchId);

		helper.addComboToShoppingcart(getActivity(), finalDiscountPackage, branchName);

		String proJson = syncShoppingcartData();
		syncShoppingCard(proJson);
	}

	/**
	 * 分享有礼
	 */
	@Click(R.id.shareForGift)
	void shareForGift() {
		// When logged in, this reads the share data without a null check, so it relies on the body
		// carrying it. Otherwise the user is sent to login.
		if (ISLOGIN) {
			Utils_Share.getInstance()
					.startShare(new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.SHAREFORGIFT, body.getShareActProDetailVO().getGroupProId(), body.getActTitle())
							.setImageUrl(body.getShareActProDetailVO().getCircleUrl()));
		} else {
			toLogin();
		}
	}

	@Click(R.id.ly_getcoupon)
	void pickCouponClick() {
		pickCouponList();
	}

	@Click(R.id.ly_hyqy)
	void hyqyClick() {
		// The dialog content is inflated again on each tap, while the dialog itself is the one
		// built in afterViews.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_view_membercard_qy, null);
		ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				qyDialog.dismiss();
			}
		});
		ListView lv_qy = (ListView) view.findViewById(R.id.lv_qy);
		AD_Member_Qy ad_member_qy = new AD_Member_Qy(getActivity());
		lv_qy.setAdapter(ad_member_qy);
		ad_member_qy.setDatas(body.getCards());
		Utils_InviteFriendShareDialog.getInstance(getActivity()).dialogStyle(qyDialog, view, Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, true);
	}

	@Click({ R.id.rebate_ll })
	void promotionRl_click(View v) {
		switch (v.getId()) {
		case R.id.rebate_ll: {// 返利详情
			if (body != null && body.isCashFlag()) {
				dialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
				View cashView = LayoutInflater.from(getActivity()).inflate(R.layout.return_cash_popupwindow, null);
				TextView returnCashTv = (TextView) cashView.findViewById(R.id.returnCashTv);
				TextView tv_activity_time = (TextView) cashView.findViewById(R.id.tv_activity_time);
				LinearLayout ll_roles = (LinearLayout) cashView.findViewById(R.id.ll_roles);
				TextView tv_close = (TextView) cashView.findViewById(R.id.closeTv);
				TextView return_cash_role_title_txt = (TextView) cashView.findViewById(R.id.return_cash_role_title_txt);
				returnCashTv.setText(body.getUserDesc());
				tv_activity_time.setText(body.getActDate());
				if (body.getRemarks() != null && body.getRemarks().size() > 0) {
					ll_roles.setVisibility(View.VISIBLE);
					return_cash_role_title_txt.setVisibility(View.VISIBLE);
					for (int i = 0; i < body.getRemarks().size(); i++) {
						TextView remarkTv = new TextView(getActivity());
						remarkTv.setText(body.getRemarks().get(i));
						remarkTv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
						remarkTv.setTextColor(getResources().getColor(R.color.color_07));
						remarkTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_4));
						ll_roles.addView(remarkTv);
					}
				} else {
					ll_roles.setVisibility(View.GONE);
					return_cash_role_title_txt.setVisibility(View.GONE);
				}
				tv_close.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.dismiss();
					}
				});
				Window cashWindow = dialog.getWindow();
				cashWindow.setGravity(Gravity.BOTTOM);
				cashWindow.setWindowAnimations(R.style.share_board_animation);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
				// The content is set after show(). AlertDialog installs its own layout on first
				// show, and setting the view afterwards replaces that layout.
				dialog.setContentView(cashView);
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						// Reverses the background animation started at the end of this block.
						Utils_Animator.productBackOutPopupAnimation(rootView, new Utils_Animator.BackOutPopupListener() {
							@Override
							public void popupBack() {
							}
						});
					}
				});
				// Width is forced to full screen after showing, since the window attributes exist
				// by then.
				WindowManager.LayoutParams cashParams = cashWindow.getAttributes();
				cashParams.width = WindowManager.LayoutParams.MATCH_PARENT;
				dialog.getWindow().setAttributes(cashParams);
				Utils_Animator.productBackInPopupAnimation(rootView);
			}
		}
			break;
		default:
			break;
		}
	}

	@Click(R.id.ly_huodongqy)
	void activityClick() {
		// Logs the tap with the activity title, then requests the activity list for proId. This
		// class's own handler only closes the progress dialog for that task id.
		Map<String, Object> kv = new HashMap<>();
		kv.put("活动的名称", body.getActTitle());
		Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.spxq_hddj, "", kv);

		HM_HttpTask httpTask = API_Common.createHttpTask(getActivity(), HttpType.GET, HttpUrl.BRANCH_PRODUCT_ACTIVITY_URL, new HM_PharmacyProductActivity(proId),
				new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_PRODUCT_ACTIVITY_LIST, new BN_ActivityListBody()));
		API_Common.invokeServerInterface(httpTask);
	}

	/**
	 * 兑换活动
	 */
	@Click(R.id.activity_hg_title)
	void activityHgClick() {

		// Requests the redemption list for proId. Its result type is the redemption body, not the
		// activity list.
		HM_HttpTask httpTask = API_Common.createHttpTask(getActivity(), HttpType.GET, HttpUrl.BRANCH_PRODUCT_ACTIVITY_HG_URL, new HM_PharmacyProductActivity(proId),
				new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_PRODUCT_ACTIVITY_HG_LIST, new BN_BranchRedemptionActivityBody()));
		API_Common.invokeServerInterface(httpTask);
	}

	@Click({ R.id.function_title_tv, R.id.functionRl })
	void functionRl_click() {
		// Posts the same event as onLoadMore, to move to the detailed instructions.
		if (body != null) {
			EventBus.getDefault().post(new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_TO_XQ));
		}
	}

	@Click(R.id.pharmacy_ll)
	void pharmacyLl_click() {

		// Records the branch as the current pharmacy before opening the consultation screen, so
		// that screen can pick it up.
		Map<String, Object> kv = new HashMap<>();
		kv.put("门店的名称", body.getBranch().getBranchName());
		Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.spxq_mddj, "", kv);

		if (pharmacy != null) {
			setCurrentPharmacyInfo(body.getBranch().getBranchId(), body.getBranch().getBranchName());

			Intent it = AC_Chat.createAnotationIntent(getActivity(), FG_MedicineAsk.class.getName(), "");

			getActivity().startActivity(it);
		}
	}

	@Click(R.id.ny_pharmacy_ll)
	void nypharmacyLl_click() {
		// Reuses the cached list when it is non-empty. Otherwise it requests page 1, with up to
		// 100 branches near the current location. The reply or the error handler closes the
		// progress dialog.
		if (nearbyPharmacies != null && nearbyPharmacies.size() != 0) {
			showOtherPharmacy();
		} else {
			Utils_Dialog.showProgressDialog(getActivity());

			Util_LocationBean bean = Util_Location.getHttpReqLocation(getActivity());
			String latitude = bean.getLat();
			String longitude = bean.getLng();

			HM_MmallProductByCode httpModel = new HM_MmallProductByCode("", bean.getCityName(), longitude, latitude, 1, 100, body.getGroupProId());
			API_PharmacyNew.mmallProductSaleBranchs(getActivity(), httpModel, ET_MmallProductByCode.TASKID_SEARCH_PRODUCT_LIST);
		}
	}

	public void syncShoppingCard(String proJson) {
		// Without a token nothing is sent, and the cart stays local only.
		if (!TextUtils.isEmpty(TOKEN)) {
			HM_SyncShoppingCard httpModel = new HM_SyncShoppingCard(TOKEN, proJson, currentPlatformGroupId);
			ET_PharmacyProductDetail et = new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_SHOPPINGCARD, new BN_ShoppingCardListBody());
			API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.SYNC_SHOPPING_CARD, httpModel, et));
		}
	}

	/**
	 * Dismisses the progress dialog for every event of this type, then stores the result in the
	 * product's cache before showing it.
	 */
	public void onEventMainThread(ET_MmallProductByCode myEventType) {
		Utils_Dialog.dismissProgressDialog();
		// An empty reply still replaces the cache, so the next tap fetches again.
		if (myEventType.taskId == ET_MmallProductByCode.TASKID_SEARCH_PRODUCT_LIST) {
			// The local body shadows the product field for the rest of this block.
			BN_OnSaleBranch body = (BN_OnSaleBranch) myEventType.httpResponse;
			nearbyPharmacies = body.getBranchs();
			showOtherPharmacy();
		}
	}

	public void onEventMainThread(ET_PharmacyProductDetail myEventType) {
		Utils_Dialog.dismissProgressDialog();
		// Acts only on the share task. Every other task id, including cart sync, just closes the
		// progress dialog. The share path reads pharmacy, which showContent sets.
		if (myEventType.taskId != ET_PharmacyProductDetail.TASKID_ADD_TO_SHOPPINGCART_SYNC
				&& myEventType.taskId == ET_PharmacyProductDetail.TASKID_SHARE) {// 分享埋点
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.e_sgd_fx);
			if (body != null) {
				Utils_Share.getInstance().startShare(new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.PRODUCT, body.getGroupProId(), body.getName()).setImageUrl(body.getImgUrl())
						.setContent(pharmacy.getBranchName() + "，火热促销中！").setGroupid(pharmacy.getBranchId()).setCity(pharmacy.getCityName()));
			}
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError httpError) {
		Utils_Dialog.dismissProgressDialog();
		if (httpError.taskId == ET_PharmacyProductDetail.TASKID_SHOPPINGCARD && !httpError.isUIGetDbData) {
			ToastUtil.toast(getActivity(), httpError.errorDescription);
			Log.i("==", "==================================同步数据失败=======================");
		}
		if (httpError.taskId == ET_MmallProductByCode.TASKID_SEARCH_PRODUCT_LIST) {
			ToastUtil.toast(getActivity(), httpError.errorDescription);
		}
	}

	/**
	 * Builds new local objects from the common ones. The id, expand and stockEmpty fields are not
	 * copied, and getDruglist must not be null.
	 */
	public BN_DiscountPackage convertPackageCommonToLocal(BN_DiscountPackageCommon packageCommon) {
		BN_DiscountPackage discountPackage = new BN_DiscountPackage();
		discountPackage.setBranchId(packageCommon.getBranchId());
		discountPackage.setDesc(packageCommon.getDesc());
		discountPackage.setPackageId(packageCommon.getPackageId());
		discountPackage.setPrice(packageCommon.getPrice());
		discountPackage.setQuantity(packageCommon.getQuantity());
		discountPackage.setReduce(packageCommon.getReduce());
		discountPackage.setReserve(packageCommon.getReserve());
		discountPackage.setPassportId(packageCommon.getPassportId());

		List<BN_DiscountPackageDrug> drugCommons = new ArrayList<>();
		for (BN_DiscountPackageDrugCommon drugCommon : packageCommon.getDruglist()) {
			BN_DiscountPackageDrug drug = new BN_DiscountPackageDrug();
			drug.setReserve(drugCommon.getReserve());
			drug.setPrice(drugCommon.getPrice());
			drug.setBranchProId(drugCommon.getBranchProId());
			drug.setCount(drugCommon.getCount());
			drug.setImgUrl(drugCommon.getImgUrl());
			drug.setName(drugCommon.getName());
			drug.setBranchProId(drugCommon.getBranchProId());
			drug.setSpec(drugCommon.getSpec());
			drug.setPackageId(drugCommon.getPackageId());
			drug.setStock(drugCommon.getStock());

			drugCommons.add(drug);
		}
		discountPackage.setDruglist(drugCommons);
		return discountPackage;
	}

	/**
	 * Each call builds new objects, so the quantity reset in initComboDialog never changes the
	 * combos stored in body.
	 */
	public List<BN_DiscountPackageCommon> convertPackageCommon(List<BN_DiscountPackage> packages) {
		List<BN_DiscountPackageCommon> packageCommons = new ArrayList<>();
		for (BN_DiscountPackage discountPackage : packages) {
			BN_DiscountPackageCommon packageCommon = new BN_DiscountPackageCommon();
			packageCommon.setBranchId(discountPackage.getBranchId());
			packageCommon.setDesc(discountPackage.getDesc());
			packageCommon.setPackageId(discountPackage.getPackageId());
			packageCommon.setPrice(discountPackage.getPrice());
			packageCommon.setQuantity(discountPackage.getQuantity());
			packageCommon.setReduce(discountPackage.getReduce());
			packageCommon.setReserve(discountPackage.getReserve());
			packageCommon.setPassportId(discountPackage.getPassportId());
			packageCommon.setStockEmpty(discountPackage.getStockEmpty());

			List<BN_DiscountPackageDrugCommon> drugCommons = new ArrayList<>();
			for (BN_DiscountPackageDrug drug : discountPackage.getDruglist()) {
				BN_DiscountPackageDrugCommon drugCommon = new BN_DiscountPackageDrugCommon();
				drugCommon.setReserve(drug.getReserve());
				drugCommon.setPrice(drug.getPrice());
				drugCommon.setBranchProId(drug.getBranchProId());
				drugCommon.setCount(drug.getCount());
				drugCommon.setImgUrl(drug.getImgUrl());
				drugCommon.setName(drug.getName());
				drugCommon.setBranchProId(drug.getBranchProId());
				drugCommon.setSpec(drug.getSpec());
				drugCommon.setPackageId(drug.getPackageId());
				drugCommon.setStock(drug.getStock());

				drugCommons.add(drugCommon);
			}
			packageCommon.setDruglist(drugCommons);
			packageCommons.add(packageCommon);
		}
		return packageCommons;
	}

	@Override
	public void productDetailClick(String proId) {
		Bundle b = new Bundle();
		b.putString("proId", proId);
		b.putString("source", "药房详情");
		Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(), "", b);
		startActivity(intent);
	}

	/**
	 * 套餐入口
	 */
	@Override
	public void taocanProductClick() {
		// Marks the first stored combo as expanded and opens the dialog listing every combo.
		if (body != null) {
			List<BN_DiscountPackage> packages = body.getCombos();
			if (packages != null && packages.size() > 0) {
				packages.get(0).setExpend(true);
				initComboDialog(convertPackageCommon(packages));
			}
		}
	}

	/**
	 * 套餐加入购物车
	 */
	@Override
	public void addToShoppingCar(BN_DiscountPackageCommon packageCommon) {
		// The cart badge refreshes only when the combo's reserve kind matches this product's. The
		// toast text also depends on the reserve flag. The last step closes the popup held in
		// dialog.
		packageCommon.setId(null);
		disCountPackageToShoppingcard(convertPackageCommonToLocal(packageCommon), pharmacy.getBranchId(), pharmacy.getBranchName());
		// 当前商品的修改才 修改到购物车图标
		if (body.isReserve() == packageCommon.getReserve()) {
			EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_REFRESH_SHOPPING_COUNT));
		}
		if (packageCommon.getReserve()) {
			ToastUtil.toast(getActivity(), R.string.taocan_add_shopping_buy_pre_txt);
		} else {
			ToastUtil.toast(getActivity(), R.string.taocan_add_shopping_buy_txt);
		}

		dialog.dismiss();
	}

	/**
	 * dialog holds whichever combo or rebate popup was created last. The other three are created
	 * once in afterViews and reused.
	 */
	private AlertDialog dialog, phDialog, qyDialog, cpDialog;

	private void initComboDialog(List<BN_DiscountPackageCommon> packageCommons) {
		// Each opening starts every combo at quantity 1 with the first one expanded. Any earlier
		// popup is closed so only one stays open.
		for (BN_DiscountPackageCommon packageCommon : packageCommons) {
			packageCommon.setQuantity(1);
		}
		if (packageCommons.size() > 0) {
			packageCommons.get(0).setExpend(true);
		}
		if (dialog != null) {
			dialog.dismiss();
		}
		dialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
		View tao_view = LayoutInflater.from(getActivity()).inflate(R.layout.taocan_popupwindow_420, null);
		MyListView taocanListView = (MyListView) tao_view.findViewById(R.id.taocan_listview);
		taocanListView.setAdapter(new AD_TaocanList(getActivity(), packageCommons, true, true, this));

		RelativeLayout titleRl = (RelativeLayout) tao_view.findViewById(R.id.titleRl);
		titleRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.share_board_animation);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		// Content is set after show(), as with the rebate dialog, so the custom view replaces
		// AlertDialog's default layout.
		dialog.setContentView(tao_view);
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// 动画退回
				Utils_Animator.productBackOutPopupAnimation(rootView, new Utils_Animator.BackOutPopupListener() {

					@Override
					public void popupBack() {

					}
				});
			}
		});
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(params);

		// 动画出现
		Utils_Animator.productBackInPopupAnimation(rootView);
	}

	private void showQgTime() {
		// Codes 2, 3 and 4 select hours, minutes and seconds in getTimeStr.
		hourTv.setText(getTimeStr(2));
		minuteTv.setText(getTimeStr(3));
		secondTv.setText(getTimeStr(4));
	}

	/**
	 * Splits diff into two-digit parts. For 3725 seconds the hour is 1, the minute 2 and the
	 * second 5, giving "01", "02" and "05". Hours are not wrapped, so 90000 seconds gives "25".
	 * When diff is 0 or less every part is "00".
	 */
	private String getTimeStr(int type) {
		long hour = 0;
		long minute = 0;
		long second = 0;
		long timeCount = 0;
		String timeStr = null;
		if (diff > 0) {
			// 时
			hour = diff / 3600;
			// 分
			minute = (diff - 3600 * hour) / 60;
			// 秒
			second = diff - 3600 * hour - 60 * minute;
			if (type == 2) {
				timeCount = hour;
			} else if (type == 3) {
				timeCount = minute;
			} else if (type == 4) {
				timeCount = second;
			}

			// A part of 9 or less gets a leading zero. For example 9 becomes "09" and 10 stays
			// "10".
			if (timeCount > 9) {
				timeStr = Long.toString(timeCount);
			} else {
				timeStr = "0" + Long.toString(timeCount);
			}
		} else {
			/* 倒计时结束 */
			timeStr = "00";
		}
		return timeStr;
	}

	/**
	 * Built during fragment construction on the main thread, so it runs on the main looper. Each
	 * message 1 is one second of countdown.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				// The tick reschedules itself while time remains. At zero it posts a single update
				// event and stops. With diff at 2, the first tick goes to 1 and reschedules, and
				// the second goes to 0, posts the event and stops.
				diff = diff - 1;
				if (diff > 0) {
					Message message = handler.obtainMessage(1);
					handler.sendMessageDelayed(message, 1000);
				}
				if (diff <= 0) {
					EventBus.getDefault().post(new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_UPDATEDETAIL));
				}
				showQgTime();
				break;
			}
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Posts the same event as the instructions tap, then ends the load state so the footer
		// resets.
		EventBus.getDefault().post(new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_TO_XQ));
		rootScrollView.loadFinish();
	}

	/**
	 * 附近在售药房
	 */
	public void showOtherPharmacy() {
		// Lists the cached nearby branches in the reused phDialog. Tapping one closes the dialog
		// and opens that branch's product detail.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_view_branchs_dialog, null);
		ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
		ListView lv_suitable_branch = (ListView) view.findViewById(R.id.lv_suitable_branch);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, 0);
		lv_suitable_branch.setLayoutParams(lp);
		AD_PharmacyOnSales mBranchAdapter = new AD_PharmacyOnSales(getActivity());
		mBranchAdapter.setDatas(nearbyPharmacies);
		lv_suitable_branch.setAdapter(mBranchAdapter);
		lv_suitable_branch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				phDialog.dismiss();
				BN_MmallProductByCodeBodyMicroMallProductBranch branch = (BN_MmallProductByCodeBodyMicroMallProductBranch) parent.getItemAtPosition(position);
				Bundle b = new Bundle();
				b.putString("proId", branch.getBranchProId());
				b.putString("source", "药房详情");
				Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(), "", b);
				startActivity(intent);
			}
		});
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				phDialog.dismiss();
			}
		});
		Utils_InviteFriendShareDialog.getInstance(getActivity()).dialogStyle(phDialog, view, Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, true);
	}

	/**
	 * 领券列表
	 */
	public void pickCouponList() {
		// Lists every coupon of the body in the reused cpDialog. The content view is inflated
		// again on each call.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_view_coupon_dialog, null);
		ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
		ListView lv_suitable_branch = (ListView) view.findViewById(R.id.lv);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, 0);
		lv_suitable_branch.setLayoutParams(lp);
		AD_PickCoupon mBranchAdapter = new AD_PickCoupon(getActivity());
		mBranchAdapter.setDatas(body.getCoupons());
		lv_suitable_branch.setAdapter(mBranchAdapter);
		iv_close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cpDialog.dismiss();
			}
		});
		Utils_InviteFriendShareDialog.getInstance(getActivity()).dialogStyle(cpDialog, view, Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, true);
	}

	@ViewById
	TextView unitTv;
	@ViewById
	TextView priceQgTv;

	@ViewById
	StripTextView priceQgOldTv;

	@ViewById
	TextView tv_qg_title;

	@ViewById
	TextView tv_xqms;
	@ViewById
	TextView hourTv;

	@ViewById
	TextView minuteTv;

	@ViewById
	TextView secondTv;

	@ViewById(R.id.nowPriceTv)
	TextView nowPriceTv;

	@ViewById(R.id.statusRl)
	RelativeLayout statusRl;

	@ViewById(R.id.activity_hg_title)
	TextView activity_hg_title;

	@ViewById(R.id.ly_ny_yf)
	LinearLayout ly_ny_yf;

	@ViewById(R.id.ly_huodongqy)
	LinearLayout ly_huodongqy;

	@ViewById(R.id.distanceTv)
	TextView distanceTv;

	@ViewById(R.id.nameTv)
	TextView nameTv;

	@ViewById(R.id.tv_coupon1)
	TextView tv_coupon1;
	@ViewById(R.id.tv_coupon2)
	TextView tv_coupon2;
	@ViewById(R.id.tv_coupon3)
	TextView tv_coupon3;

	@ViewById(R.id.specTv)
	TextView specTv;
	@ViewById(R.id.addressTv)
	TextView addressTv;
	@ViewById
	TextView tv_fu_title;
	@ViewById(R.id.oldPriceTv)
	StripTextView oldPriceTv;

	@ViewById(R.id.functionTitleTv)
	TextView functionTitleTv;
	@ViewById(R.id.sendGoodsMethodTv)
	TextView sendGoodsMethodTv;

	@ViewById(R.id.score_desc_tv)
	TextView score_desc_tv;

	@ViewById(R.id.banner_score_tv)
	TextView banner_score_tv;

	@ViewById(R.id.tv_hyj_value)
	TextView tv_hyj_value;

	@ViewById(R.id.banner)
	ProBannerView bannerView;

	@ViewById(R.id.fl_banner)
	FrameLayout bannerLayout;

	@ViewById(R.id.activity_ll)
	LinearLayout activity_ll;

	@ViewById(R.id.activity_ll_hg)
	LinearLayout activity_ll_hg;

	@ViewById(R.id.redemption_desc_tv)
	TextView redemption_desc_tv;


	@ViewById(R.id.activity_catalog_tv)
	TextView activity_catalog_tv;

	@ViewById(R.id.activity_content_ll)
	LinearLayout activity_content_ll;

	@ViewById(R.id.ly_tx_pros)
	LinearLayout ly_tx_pros;

	@ViewById(R.id.drugTypeRl)
	RelativeLayout drugTypeRl;

	@ViewById(R.id.pharmacyNameTv)
	TextView pharmacyNameTv;

	@ViewById(R.id.functionTv)
	TextView functionTv;

	@ViewById(R.id.functionRl)
	LinearLayout functionRl;

	@ViewById(R.id.pharmacyIv)
	SimpleDraweeView pharmacyIv;

	@ViewById(R.id.tv_pharmacy_address)
	TextView tv_pharmacy_address;

	@ViewById(R.id.iv_fxyl_ts)
	ImageView iv_fxyl_ts;

	@ViewById(R.id.iv_time_ts)
	ImageView iv_time_ts;

	@ViewById(R.id.iv_nopic)
	SimpleDraweeView iv_nopic;

	@ViewById(R.id.rebate_ll)
	LinearLayout rebate_ll;// 返利详情

	@ViewById(R.id.tv_fxj)
	TextView tv_fxj;// 返利价标记


	@ViewById(R.id.rebate_back_price_tv)
	TextView rebate_back_price_tv;// 返利描述


	int bannerLocationHeight;

	FG_PharmacyProductDetailBanner fgBanner;

	@ViewById(R.id.ly_qg)
	LinearLayout ly_qg;

	@ViewById(R.id.ly_price)
	LinearLayout ly_price;

	@ViewById(R.id.ly_getcoupon)
	LinearLayout ly_getcoupon;

	@ViewById(R.id.ly_hyqy)
	LinearLayout ly_hyqy;

	@ViewById(R.id.tv_hy_type)
	TextView tv_hy_type;

	@ViewById(R.id.tv_tjhyqy)
	TextView tv_tjhyqy;

	@ViewById(R.id.tv_hyj)
	TextView tv_hyj;

	// 显示轮播图
	private ProBannerView.ImageCycleViewListener mAdCycleViewListener = new ProBannerView.ImageCycleViewListener() {
		// Image options are built once, when the fragment creates this listener.
		private DisplayOptions options = ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.bg_product_detail_default);

		@Override
		public void onImageClick(String info, int position, View imageView) {

			// The banner stops cycling while the full-screen preview is open and restarts when the
			// preview closes. The preview opens at the tapped position.
			bannerView.pushImageCycle();
			Dialog dialog = new PhotoPreview(getActivity(), body.getImgUrls(), position);
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					bannerView.startImageCycle();
				}
			});
			dialog.show();
		}

		@Override
		public void displayImage(String imageURL, SketchImageView imageView) {
			ImageLoader.getInstance().displayImage(imageURL, imageView, options, SketchImageView.ImageShape.RECT);
		}
	};
}
