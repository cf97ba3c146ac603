/*
 * Shows a pharmacy's home page. afterViews and search-refresh events request the branch homepage.
 * Replies from the network or the cache arrive as EventBus events tagged with this instance's
 * HOMEPAGEINFO id, are kept in body and are drawn by handlerData. handlerData saves the chosen
 * pharmacy's details, then fills four sections in turn: recommended products, discounted products,
 * the first combo package and one block per other product category, counting sections in
 * classCount to decide whether the all-products link shows. Empty product slots get random
 * category shortcuts, and the combo's drugs are paged two per page in a ViewPager with indicator
 * bars.
 */
package com.android.medicine.activity.pharmacies;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.my.mydrug.AD_MyViewPager;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MedicineAskSpecailLogic;
import com.android.medicine.bean.eventtypes.ET_PharmacyHomepageDb;
import com.android.medicine.bean.eventtypes.ET_SearchPharmacy_SpecialLogic;
import com.android.medicine.bean.pharmacies.BN_BranchPageHomeBody;
import com.android.medicine.bean.pharmacies.BN_DiscountPackage;
import com.android.medicine.bean.pharmacies.BN_DiscountPackageDrug;
import com.android.medicine.bean.pharmacies.BN_DrugClassify;
import com.android.medicine.bean.pharmacies.BN_DrugClassifySerializableList;
import com.android.medicine.bean.pharmacies.BN_HomepageProductCategory;
import com.android.medicine.bean.pharmacies.BN_PharmacyProduct;
import com.android.medicine.bean.pharmacies.BN_ProductActTag;
import com.android.medicine.bean.pharmacies.HM_PharmacyProductList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.MyGridView;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.utilsView.Utils_Shape;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_pharmacy_homepage)
public class FG_PharmacyHomepage extends FG_MedicineBase implements ViewPager.OnPageChangeListener {
	/**
	 * Hidden when a network error arrives before any body has loaded, and shown again by
	 * handlerData once data is drawn.
	 */
	@ViewById(R.id.myScrollView)
	ScrollView myScrollView;
	/** 推荐 start **/
	@ViewById(R.id.icon1)
	SketchImageView icon1;
	@ViewById(R.id.icon2)
	SketchImageView icon2;
	@ViewById(R.id.promotionIv1)
	TextView promotionIv1;
	@ViewById(R.id.packagePriceTvTv)
	TextView packagePriceTvTv;
	@ViewById(R.id.shengTv)
	TextView shengTv;
	@ViewById(R.id.promotionIv2)
	TextView promotionIv2;
	@ViewById(R.id.nameTv1)
	TextView nameTv1;
	@ViewById(R.id.nameTv2)
	TextView nameTv2;
	@ViewById(R.id.specTv1)
	TextView specTv1;
	@ViewById(R.id.specTv2)
	TextView specTv2;
	@ViewById(R.id.priceTv1)
	TextView priceTv1;
	@ViewById(R.id.priceTv2)
	TextView priceTv2;

	@ViewById(R.id.recommendPromotionIv1)
	TextView recommendPromotionIv1;
	@ViewById(R.id.recommendPromotionIv2)
	TextView recommendPromotionIv2;
	@ViewById(R.id.recommendPromotionIv3)
	TextView recommendPromotionIv3;
	@ViewById(R.id.recommendPromotionIv4)
	TextView recommendPromotionIv4;
	@ViewById(R.id.taocan_promotion_ll)
	LinearLayout taocanPromotionLl;

	@ViewById(R.id.recommendIcon1)
	SketchImageView recommendIcon1;
	@ViewById(R.id.recommendIcon2)
	SketchImageView recommendIcon2;
	@ViewById(R.id.recommendIcon3)
	SketchImageView recommendIcon3;
	@ViewById(R.id.recommendIcon4)
	SketchImageView recommendIcon4;
	@ViewById(R.id.recommendNameTv1)
	TextView recommendNameTv1;
	@ViewById(R.id.recommendNameTv2)
	TextView recommendNameTv2;
	@ViewById(R.id.recommendNameTv3)
	TextView recommendNameTv3;
	@ViewById(R.id.recommendNameTv4)
	TextView recommendNameTv4;
	@ViewById(R.id.recommendSpecTv1)
	TextView recommendSpecTv1;
	@ViewById(R.id.recommendSpecTv2)
	TextView recommendSpecTv2;
	@ViewById(R.id.recommendSpecTv3)
	TextView recommendSpecTv3;
	@ViewById(R.id.recommendSpecTv4)
	TextView recommendSpecTv4;
	@ViewById(R.id.recommendPriceTv1)
	TextView recommendPriceTv1;
	@ViewById(R.id.recommendPriceTv2)
	TextView recommendPriceTv2;
	@ViewById(R.id.recommendPriceTv3)
	TextView recommendPriceTv3;
	@ViewById(R.id.recommendPriceTv4)
	TextView recommendPriceTv4;
	/** 推荐 end **/
	@ViewById(R.id.packageDescTv)
	TextView packageDescTv;

	/** 套餐 start **/
	@ViewById(R.id.ll)
	LinearLayout ll;
	@ViewById(R.id.viewpager)
	ViewPager vp;
	/** 底部放大镜 **/
	@ViewById(R.id.allProductLl)
	LinearLayout allProductLl;
	/**
	 * One indicator bar per combo page, rebuilt by initDots, so pointers[i] always belongs to
	 * ViewPager page i.
	 */
	private View[] pointers;
	/**
	 * Index of the highlighted bar, which setCurrentDot dims when another page is selected.
	 */
	private int currentIndex;
	/**
	 * Page views of the combo ViewPager. initViews rebuilds the list on every response, and
	 * initDots and setGridView index into it, so both must run after initViews.
	 */
	private List<View> views;

	@ViewById(R.id.favorableProductRandomCatalogLl)
	LinearLayout favorableProductRandomCatalogLl;
	@ViewById(R.id.recommendProductRandomCatalogLl2)
	LinearLayout recommendProductRandomCatalogLl2;
	@ViewById(R.id.recommendProductRandomCatalogLl4)
	LinearLayout recommendProductRandomCatalogLl4;
	/** 套餐 end **/

	@ViewById(R.id.root_recommendProductLl2)
	LinearLayout rootRecommendProductLl2;
	@ViewById(R.id.root_recommendProductLl4)
	LinearLayout rootRecommendProductLl4;
	@ViewById(R.id.recommendProductLl1)
	LinearLayout recommendProductLl1;
	@ViewById(R.id.recommendProductLl2)
	LinearLayout recommendProductLl2;
	@ViewById(R.id.recommendProductLl3)
	LinearLayout recommendProductLl3;
	@ViewById(R.id.recommendProductLl4)
	LinearLayout recommendProductLl4;
	@ViewById(R.id.favorableProductLl1)
	LinearLayout favorableProductLl1;
	@ViewById(R.id.favorableProductLl2)
	LinearLayout favorableProductLl2;
	@ViewById(R.id.productDownLl)
	LinearLayout productDownLl;
	@ViewById(R.id.favorableProduct_layout)
	RelativeLayout favorableProduct_layout;
	@ViewById(R.id.package_layout)
	RelativeLayout package_layout;
	@ViewById(R.id.recommendProduct_layout)
	RelativeLayout recommendProduct_layout;
	@ViewById(R.id.commonProductContainer)
	LinearLayout commonProductContainer;

	/**
	 * Set from the search refresh event and consumed once in handlerData, which then notifies the
	 * ask page and clears it.
	 */
	private boolean isRefresh;

	/**
	 * Latest homepage reply, from either the network or the cache event; it stays null until the
	 * first one arrives, which the error handler uses to decide whether to hide the page.
	 */
	private BN_BranchPageHomeBody body;

	/** 套餐相关 **/
	private List<BN_DiscountPackageDrug> lists = new ArrayList<BN_DiscountPackageDrug>();
	/**
	 * Number of combo drugs per ViewPager page, used by both initViews and setGridView so that
	 * page counts and page slices agree.
	 */
	private static final int pagesize = 2;
	/** 优惠药品分类id **/
	private static final String favorableProductCategoryId = "39d14193ea1448758bfcadd055e42d7b";

	/**
	 * Returns the generated subclass so the injected views and click handlers exist.
	 */
	public static FG_PharmacyHomepage_ getInstance() {
		return new FG_PharmacyHomepage_();
	}

	/**
	 * Random id drawn once per instance. Every handler compares an event's taskId with it, so
	 * replies to requests made by other instances of this fragment, which arrive on the same
	 * EventBus, are ignored.
	 */
	public int HOMEPAGEINFO = UUID.randomUUID().hashCode();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set in onCreate, before afterViews sends the first request whose reply comes back as an
		// event.
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {
		// Runs once the injected views exist, because the reply handlers write straight into those
		// views.
		queryPharmacyHomepageInfo();
	}

	/**
	 * 请求接口，查询药店首页信息
	 */
	private void queryPharmacyHomepageInfo() {
		// The section counter restarts before each request so handlerData counts only the sections
		// of the new reply.
		classCount = 0;
		// The request asks for the opened pharmacy ("group_id", which AD_PharmacyContent hands
		// over), else for currentBranchId, which this reads.
		getCurrentPharmacyInfo();
		// getArguments must be non-null here. When no "group_id" was passed, the default
		// currentBranchId is used.
		HM_PharmacyProductList httpModel = new HM_PharmacyProductList(getArguments().getString("group_id", currentBranchId));
		// The event carries this instance's task id so the reply can be matched in
		// onEventMainThread.
		ET_PharmacyHomepage et = new ET_PharmacyHomepage(HOMEPAGEINFO, new BN_BranchPageHomeBody());
		API_PharmacyNew.queryBranchHomepage(getActivity(), httpModel, et);
	}

	/**
	 * 点击全部商品时
	 * 
	 * @param view
	 */
	@Click({ R.id.allProductLl, R.id.favorablePackageTitieRl, R.id.taocan_promotion_ll, R.id.favorableProductTitieRl, R.id.recommendProductTitieRl })
	void allProductLl_Click(View view) {
		// Records the click statistic before any branch, so all five targets count as the same
		// event.
		Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_gd, true);
		// Each branch stores a category id under "branchCategoryId" before opening the drug list,
		// since the started page's bundle carries only isNewPage. An empty string goes in for the
		// all-products link and the recommended title, "套餐" for both combo entries, and the
		// discounted-category id for the discounted title. The refresh event follows the start.
		sp_pharmacy = new Utils_SharedPreferences(getActivity(), "App_pharmacy");
		switch (view.getId()) {
		case R.id.allProductLl:
			sp_pharmacy.put("branchCategoryId", "");
			goToDrugCategory();
			EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
			break;
		case R.id.favorablePackageTitieRl:
			sp_pharmacy.put("branchCategoryId", "套餐");
			goToDrugCategory();
			EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
			break;
		case R.id.taocan_promotion_ll:
			sp_pharmacy.put("branchCategoryId", "套餐");
			goToDrugCategory();
			EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
			break;
		case R.id.favorableProductTitieRl:
			sp_pharmacy.put("branchCategoryId", favorableProductCategoryId);
			goToDrugCategory();
			EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
			break;
		case R.id.recommendProductTitieRl:
			sp_pharmacy.put("branchCategoryId", "");
			goToDrugCategory();
			EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
			break;
		default:
			break;
		}
	}

	private void goToDrugCategory() {
		// Shared by the title clicks; the category travels through the "App_pharmacy" preferences
		// set just before, not through this bundle.
		Bundle b = new Bundle();
		b.putBoolean("isNewPage", true);

		Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDrug.class.getName(), "", b);
		startActivity(intent);
	}

	/**
	 * 药房首页信息事件订阅函数
	 * 
	 * @param myEventType
	 */
	public void onEventMainThread(ET_PharmacyHomepage myEventType) {
		// The progress dialog is dismissed for any reply of this type, even one whose taskId
		// belongs to another instance.
		Utils_Dialog.dismissProgressDialog();
		if (myEventType.taskId == HOMEPAGEINFO) {
			// The reply is kept so a later network error can still leave the page visible.
			this.body = (BN_BranchPageHomeBody) myEventType.httpResponse;

			handlerData();
		}
	}

	/**
	 * Non-static event type, so only this fragment's instances build it. Its taskId decides which
	 * instance draws the reply.
	 */
	public class ET_PharmacyHomepage extends ET_Base {
		public ET_PharmacyHomepage(int taskId, MedicineBaseModelBody httpResponse) {
			super(taskId, httpResponse);
		}
	}

	/**
	 * 缓存接口 - 药房首页信息事件订阅函数
	 * 
	 * @param eventTypeDb
	 */
	public void onEventMainThread(ET_PharmacyHomepageDb eventTypeDb) {
		// A cached reply with no body is ignored entirely, the dialog included. When both a cached
		// and a network reply arrive, each one redraws the page through handlerData, and the later
		// one wins.
		if (eventTypeDb.httpResponse != null) {
			Utils_Dialog.dismissProgressDialog();
			if (eventTypeDb.taskId == HOMEPAGEINFO) {
				this.body = (BN_BranchPageHomeBody) eventTypeDb.httpResponse;

				handlerData();

			}
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError httpError) {
		Utils_Dialog.dismissProgressDialog();
		if (httpError.taskId == HOMEPAGEINFO) {
			// With nothing drawn yet the page is hidden. If a previous reply exists, its content
			// stays on screen.
			if (body == null) {
				myScrollView.setVisibility(View.GONE);
			} else {
				myScrollView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Counts the sections drawn for the current reply. Each of the recommended, discounted and
	 * combo sections adds one when it has data, and each non-discount category block adds one even
	 * when its products are empty. Any count above zero shows the all-products link.
	 */
	private int classCount = 0;

	private void handlerData() {
		// Re-shown here because a previous error may have hidden it.
		myScrollView.setVisibility(View.VISIBLE);
		sp_pharmacy = new Utils_SharedPreferences(getActivity(), "App_pharmacy");
		String chosenId = sp_pharmacy.getString("branchId", "");
		// The chosen pharmacy's details are written to the "App_pharmacy" preferences before the
		// sections are drawn; another pharmacy's home leaves the chosen one whole.
		if (getArguments().getString("group_id", chosenId).equals(chosenId)) {
			sp_pharmacy.put("branchCityName", body.getCityName());
			sp_pharmacy.put("branchlat", body.getLat());
			sp_pharmacy.put("branchlng", body.getLng());
			sp_pharmacy.put("hasShopkeeper", body.isOnline());
			sp_pharmacy.put("branchTeamId", body.getTeamId());
			sp_pharmacy.put("branchGroupId", body.getGroupId());
			sp_pharmacy.put("hasExpert", body.isHasExpert());
			sp_pharmacy.put("hasLogo", body.getLogo());
			sp_pharmacy.put("branchName", body.getName());
			sp_pharmacy.put("groupName", body.getGroupName());
		}
		// 需要刷新时通知问药页面
		if (isRefresh) {
			// Posted only once per refresh request, because the flag is cleared right after.
			EventBus.getDefault().post(new ET_MedicineAskSpecailLogic(ET_MedicineAskSpecailLogic.TASKID_REFRESH_ISREFESH));
			isRefresh = false;
		}
		// Posted on every drawn reply, cached or live.
		EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_HIDE_LOADING_PHARMACY));
		// The four section handlers all add to classCount, so the visibility check below must come
		// after all of them.
		handlerRecommendProduct();// 推荐药品
		handlerFavorProduct();// 优惠商品
		handlerCombos();// 套餐
		handlerCommonProducts();// 常规药品

		// Example: a reply with no recommended products, no discounted category and no combos, but
		// one other category with an empty product list, still gives classCount 1, so the link
		// shows.
		if (classCount > 0) {
			allProductLl.setVisibility(View.VISIBLE);
		} else {
			allProductLl.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills one recommended cell from recommendProducts[index] and makes it visible. The caller
	 * guarantees the index exists. The image uses the default product drawable as placeholder at a
	 * fixed size.
	 */
	public void initCellView(final List<BN_PharmacyProduct> recommendProducts, int index, SketchImageView recommendIcon, TextView recommendNameTv,
			TextView recommendSpecTv, TextView recommendPriceTv, TextView recommendPromotionIv, LinearLayout recommendProductLl) {
		recommendProductLl.setVisibility(View.VISIBLE);
		final BN_PharmacyProduct fProduct1 = recommendProducts.get(index);
		DisplayOptions options = ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.bg_product_home_default);
		options.setResizeByFixedSize(true);
		recommendIcon.setDisplayOptions(options);
		recommendIcon.setImageShape(SketchImageView.ImageShape.RECT);
		recommendIcon.displayImage(fProduct1.getImgUrl());

		recommendNameTv.setText(fProduct1.getName());
		recommendSpecTv.setText(fProduct1.getSpec());
		recommendPriceTv.setText(fProduct1.getPrice());
		List<BN_ProductActTag> tags = fProduct1.getTags();
		// Only the first tag is shown, because the loop breaks after one pass. Type 1 gets
		// color_04 text on a shape built from color_03 with width 0; any other type gets color_03
		// text on a shape built from color_04 and color_03 with width 1. An empty or null list
		// hides the label.
		if (tags != null && tags.size() > 0) {
			for (BN_ProductActTag tag : tags) {
				recommendPromotionIv.setVisibility(View.VISIBLE);
				recommendPromotionIv.setText(tag.getTag());
				if (tag.getType() == 1) {
					recommendPromotionIv.setTextColor(getResources().getColor(R.color.color_04));
					recommendPromotionIv.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
							getResources().getColor(R.color.color_03), getResources().getColor(R.color.color_03), 0F, 3F));
				} else {
					recommendPromotionIv.setTextColor(getResources().getColor(R.color.color_03));
					recommendPromotionIv.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
							getResources().getColor(R.color.color_04), getResources().getColor(R.color.color_03), 1F, 3F));
				}
				break;
			}
		} else {
			recommendPromotionIv.setVisibility(View.GONE);
		}

		// The listener captures this product, so each redraw replaces the click target with the
		// current reply's product.
		recommendProductLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoProductDetail(fProduct1.getId());
			}
		});
	}

	/** 处理推荐 -药品 数据 **/
	private void handlerRecommendProduct() {
		// A null list skips the whole method, leaving the recommended section exactly as the
		// previous reply drew it.
		final List<BN_PharmacyProduct> recommendProducts = body.getRecommend();
		if (recommendProducts != null) {
			int size = recommendProducts.size();
			// Slots 2 to 4, their random catalogs and the lower row are hidden first so a refresh
			// does not leave cells from the previous response showing. A null list leaves the whole
			// section as it was.
			recommendProductLl2.setVisibility(View.GONE);
			recommendProductLl3.setVisibility(View.GONE);
			recommendProductLl4.setVisibility(View.GONE);
			recommendProductRandomCatalogLl2.setVisibility(View.GONE);
			recommendProductRandomCatalogLl4.setVisibility(View.GONE);
			productDownLl.setVisibility(View.GONE);
			// Example: with 1 product, slot 1 shows and slot 2 becomes a random catalog. With 2,
			// slots 1 and 2 show and the lower row stays hidden. With 3, the lower row opens with
			// slot 3, and slot 4 becomes a random catalog. With 4 or more, all four slots show and
			// the rest are ignored.
			if (size > 0) {
				classCount++;
				recommendProduct_layout.setVisibility(View.VISIBLE);
				initCellView(recommendProducts, 0, recommendIcon1, recommendNameTv1, recommendSpecTv1, recommendPriceTv1, recommendPromotionIv1,
						recommendProductLl1);

				if (size > 1) {
					initCellView(recommendProducts, 1, recommendIcon2, recommendNameTv2, recommendSpecTv2, recommendPriceTv2, recommendPromotionIv2,
							recommendProductLl2);
					if (size > 2) {
						productDownLl.setVisibility(View.VISIBLE);
						initCellView(recommendProducts, 2, recommendIcon3, recommendNameTv3, recommendSpecTv3, recommendPriceTv3, recommendPromotionIv3,
								recommendProductLl3);
						if (size > 3) {
							initCellView(recommendProducts, 3, recommendIcon4, recommendNameTv4, recommendSpecTv4, recommendPriceTv4, recommendPromotionIv4,
									recommendProductLl4);
						} else {
							recommendProductLl4.setVisibility(View.GONE);
							recommendProductRandomCatalogLl4.setVisibility(View.VISIBLE);
							initRandomCatalogView(R.id.recommendProductRandomCatalogLl4, body.getCategories());
						}
					} else {
						productDownLl.setVisibility(View.GONE);
					}

				} else {
					recommendProductLl2.setVisibility(View.GONE);
					recommendProductRandomCatalogLl2.setVisibility(View.VISIBLE);
					initRandomCatalogView(R.id.recommendProductRandomCatalogLl2, body.getCategories());
				}

			} else {
				recommendProduct_layout.setVisibility(View.GONE);
			}
		}
	}

	/** 优惠药品 **/
	private void handlerFavorProduct() {
		List<BN_PharmacyProduct> favorableProducts = null;
		// body.getCategorys must be non-null. There is no break, so if several categories carry
		// the discounted id, the last one's products are used.
		for (int i = 0; i < body.getCategorys().size(); i++) {
			if (body.getCategorys().get(i).getCategoryId().equals(favorableProductCategoryId)) {
				favorableProducts = body.getCategorys().get(i).getProducts();
			}
		}
		DisplayOptions options = ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.bg_product_home_default);
		options.setResizeByFixedSize(true);
		// A missing category or an empty list hides the section without counting it.
		if (favorableProducts != null && favorableProducts.size() > 0) {

			classCount++;
			favorableProduct_layout.setVisibility(View.VISIBLE);
			final BN_PharmacyProduct fProduct1 = favorableProducts.get(0);
			// Shown through the ImageLoader singleton with the fixed-size options built above,
			// unlike the recommended cells, which set options on the view itself.
			ImageLoader.getInstance().displayImage(fProduct1.getImgUrl(), icon1, options, SketchImageView.ImageShape.RECT);
			nameTv1.setText(fProduct1.getName());
			specTv1.setText(fProduct1.getSpec());
			priceTv1.setText(fProduct1.getPrice());
			List<BN_ProductActTag> tags = fProduct1.getTags();
			if (tags != null && tags.size() > 0) {
				// Only the first tag is shown. The colour rules match initCellView, but here an
				// empty tag list leaves the label as it was.
				for (BN_ProductActTag tag : tags) {
					promotionIv1.setVisibility(View.VISIBLE);
					promotionIv1.setText("" + tag.getTag());
					if (tag.getType() == 1) {
						promotionIv1.setTextColor(getResources().getColor(R.color.color_04));
						promotionIv1.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
								getResources().getColor(R.color.color_03), getResources().getColor(R.color.color_03), 0F, 3F));
					} else {
						promotionIv1.setTextColor(getResources().getColor(R.color.color_03));
						promotionIv1.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
								getResources().getColor(R.color.color_04), getResources().getColor(R.color.color_03), 1F, 3F));
					}
					break;
				}
			}

			favorableProductLl1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gotoProductDetail(fProduct1.getId());
				}
			});

			// A second product fills the right slot and hides the random catalog. With only one
			// product, the catalog fragment takes that place.
			if (favorableProducts.size() > 1) {
				favorableProductLl2.setVisibility(View.VISIBLE);
				favorableProductRandomCatalogLl.setVisibility(View.GONE);
				final BN_PharmacyProduct fProduct2 = favorableProducts.get(1);
				favorableProductLl2.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(fProduct2.getImgUrl(), icon2, options, SketchImageView.ImageShape.RECT);
				nameTv2.setText(fProduct2.getName());
				specTv2.setText(fProduct2.getSpec());
				priceTv2.setText(fProduct2.getPrice());
				List<BN_ProductActTag> tags2 = fProduct2.getTags();
				// A default type-1 background is set before the tags are read, so the label has a
				// shape even when the list is empty.
				promotionIv2.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_03), getResources()
						.getColor(R.color.color_03), 0F, 3F));
				if (tags2 != null && tags2.size() > 0) {
					for (BN_ProductActTag tag : tags2) {
						promotionIv2.setVisibility(View.VISIBLE);
						promotionIv2.setText("" + tag.getTag());
						if (tag.getType() == 1) {
							promotionIv2.setTextColor(getResources().getColor(R.color.color_04));
							promotionIv2.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_03),
									getResources().getColor(R.color.color_03), 0F, 3F));
						} else {
							promotionIv2.setTextColor(getResources().getColor(R.color.color_03));
							promotionIv2.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_04),
									getResources().getColor(R.color.color_03), 1F, 3F));
						}
						break;
					}
				}

				favorableProductLl2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoProductDetail(fProduct2.getId());
					}
				});
			} else {
				favorableProductLl2.setVisibility(View.GONE);
				favorableProductRandomCatalogLl.setVisibility(View.VISIBLE);
				initRandomCatalogView(R.id.favorableProductRandomCatalogLl, body.getCategories());
			}

		} else {
			favorableProduct_layout.setVisibility(View.GONE);
		}
	}

	/** 初始化随机目录药品碎片 **/
	private void initRandomCatalogView(int layoutId, List<BN_DrugClassify> drugClassifies) {
		// The categories are wrapped in a serializable holder so they can travel in the child
		// fragment's argument bundle.
		BN_DrugClassifySerializableList list = new BN_DrugClassifySerializableList();
		list.setDrugClassifies(drugClassifies);
		Bundle bundle = new Bundle();
		bundle.putSerializable("RANDOM_CATALOG", list);
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		FG_PharmacyRandomCatalog_ randomCatalog = new FG_PharmacyRandomCatalog_();
		randomCatalog.setArguments(bundle);
		// replace swaps out any catalog fragment added to the same container by an earlier reply,
		// instead of stacking a second one.
		fragmentTransaction.replace(layoutId, randomCatalog);
		// The commit is allowed after state is saved, so a reply arriving while the activity is
		// stopped does not throw.
		fragmentTransaction.commitAllowingStateLoss();
	}

	/** 处理套餐 **/
	private void handlerCombos() {

		// body.getCombos must be non-null. Only the first combo is shown, with its description,
		// price and saving, for example a reduce of 5 shows as "节省5元".
		if (body.getCombos().size() > 0) {
			classCount++;
			package_layout.setVisibility(View.VISIBLE);
			packageDescTv.setText(body.getCombos().get(0).getDesc());
			packagePriceTvTv.setText("" + body.getCombos().get(0).getPrice());// 套餐价格
			shengTv.setText("节省" + body.getCombos().get(0).getReduce() + "元");
			// lists is replaced by the first combo's drugs before paging. initViews must run
			// before initDots, because initDots sizes its bars from the views that initViews
			// builds.
			lists = body.getCombos().get(0).getDruglist();
			initViews();
			initDots();
		} else {
			package_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * 常规商品处理
	 */
	private void handlerCommonProducts() {
		// Earlier category blocks are removed first, so a refresh does not append a second copy.
		commonProductContainer.removeAllViews();
		// 存放除优惠商品外的常规商品分类
		List<BN_HomepageProductCategory> commonProductCategorys = new ArrayList<BN_HomepageProductCategory>();
		// Every category except the discounted one gets its own block, in reply order.
		for (int i = 0; i < body.getCategorys().size(); i++) {
			if (!body.getCategorys().get(i).getCategoryId().equals(favorableProductCategoryId)) {
				commonProductCategorys.add(body.getCategorys().get(i));
			}
		}
		DisplayOptions options = ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.bg_product_home_default);
		options.setResizeByFixedSize(true);
		for (int i = 0; i < commonProductCategorys.size(); i++) {
			final List<BN_PharmacyProduct> commonProducts = commonProductCategorys.get(i).getProducts();
			String categoryName = commonProductCategorys.get(i).getCategoryName();
			// Inflated without a parent; it is attached to the container only at the end of the
			// loop body.
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.pharmacyhomepage_common, null);
			RelativeLayout commonProduct_layout = (RelativeLayout) view.findViewById(R.id.commonProduct_layout);
			RelativeLayout commonProductTitieRl = (RelativeLayout) view.findViewById(R.id.commonProductTitieRl);
			TextView commonProducTtitieTv = (TextView) view.findViewById(R.id.commonProducTtitieTv);
			final String categoryId = commonProductCategorys.get(i).getCategoryId();
			// Captures this block's category id and opens the drug list the same way as the fixed
			// titles.
			commonProductTitieRl.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_gd);
					sp_pharmacy.put("branchCategoryId", categoryId);
					goToDrugCategory();
					EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
				}
			});
			LinearLayout commonProductLl1 = (LinearLayout) view.findViewById(R.id.commonProductLl1);
			SketchImageView commonProductIv1 = (SketchImageView) view.findViewById(R.id.commonProductIv1);
			TextView commonNameTv1 = (TextView) view.findViewById(R.id.commonNameTv1);
			TextView commonSpecTv1 = (TextView) view.findViewById(R.id.commonSpecTv1);
			TextView commonPriceTv1 = (TextView) view.findViewById(R.id.commonPriceTv1);
			LinearLayout commonProductLl2 = (LinearLayout) view.findViewById(R.id.commonProductLl2);
			SketchImageView commonProductIv2 = (SketchImageView) view.findViewById(R.id.commonProductIv2);
			TextView commonNameTv2 = (TextView) view.findViewById(R.id.commonNameTv2);
			TextView commonSpecTv2 = (TextView) view.findViewById(R.id.commonSpecTv2);
			TextView commonPriceTv2 = (TextView) view.findViewById(R.id.commonPriceTv2);
			LinearLayout commonProductRandomCatalogLl = (LinearLayout) view.findViewById(R.id.commonProductRandomCatalogLl);
			TextView promotionIv1 = (TextView)view.findViewById(R.id.promotionIv1);
			TextView promotionIv2 = (TextView)view.findViewById(R.id.promotionIv2);
			// A category with no products still adds its hidden block and still increments
			// classCount below.
			if (commonProducts != null && commonProducts.size() > 0) {
				commonProduct_layout.setVisibility(View.VISIBLE);
				commonProducTtitieTv.setText(categoryName);
				final BN_PharmacyProduct cProduct1 = commonProducts.get(0);
				ImageLoader.getInstance().displayImage(cProduct1.getImgUrl(), commonProductIv1, options, SketchImageView.ImageShape.RECT);
				commonNameTv1.setText(cProduct1.getName());
				commonSpecTv1.setText(cProduct1.getSpec());
				commonPriceTv1.setText("" + cProduct1.getPrice());
				
				commonProductLl1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						gotoProductDetail(cProduct1.getId());
					}
				});
				
				// Only the first tag is shown, with the same colour rules as initCellView. With no
				// tags, the label keeps the state it was inflated with.
				List<BN_ProductActTag> tags = cProduct1.getTags();
				if (tags != null && tags.size() > 0) {
					for (BN_ProductActTag tag : tags) {
						promotionIv1.setVisibility(View.VISIBLE);
						promotionIv1.setText("" + tag.getTag());
						if (tag.getType() == 1) {
							promotionIv1.setTextColor(getResources().getColor(R.color.color_04));
							promotionIv1.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
									getResources().getColor(R.color.color_03), getResources().getColor(R.color.color_03), 0F, 3F));
						} else {
							promotionIv1.setTextColor(getResources().getColor(R.color.color_03));
							promotionIv1.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
									getResources().getColor(R.color.color_04), getResources().getColor(R.color.color_03), 1F, 3F));
						}
						break;
					}
				}
				if (commonProducts.size() > 1) {
					commonProductLl2.setVisibility(View.VISIBLE);
					final BN_PharmacyProduct cProduct2 = commonProducts.get(1);
					ImageLoader.getInstance().displayImage(cProduct2.getImgUrl(), commonProductIv2, options, SketchImageView.ImageShape.RECT);
					commonNameTv2.setText(cProduct2.getName());
					commonSpecTv2.setText(cProduct2.getSpec());
					commonPriceTv2.setText("" + cProduct2.getPrice());
					commonProductLl2.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							gotoProductDetail(cProduct2.getId());
						}
					});
					
					List<BN_ProductActTag> tags2 = cProduct2.getTags();
					if (tags2 != null && tags2.size() > 0) {
						for (BN_ProductActTag tag : tags2) {
							promotionIv2.setVisibility(View.VISIBLE);
							promotionIv2.setText("" + tag.getTag());
							if (tag.getType() == 1) {
								promotionIv2.setTextColor(getResources().getColor(R.color.color_04));
								promotionIv2.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
										getResources().getColor(R.color.color_03), getResources().getColor(R.color.color_03), 0F, 3F));
							} else {
								promotionIv2.setTextColor(getResources().getColor(R.color.color_03));
								promotionIv2.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
										getResources().getColor(R.color.color_04), getResources().getColor(R.color.color_03), 1F, 3F));
							}
							break;
						}
					}
				} else {
					commonProductLl2.setVisibility(View.GONE);
					commonProductRandomCatalogLl.setVisibility(View.VISIBLE);
					commonProdcutRandomCatalog(view,body.getCategories());
				}
			} else {
				commonProduct_layout.setVisibility(View.GONE);
			}
			commonProductContainer.addView(view);
			classCount++;
		}
	}
	
	/**
	 * Builds a grid of category shortcuts inside one category block. A null list leaves the
	 * adapter without data. A tapped item stores its class id as "branchCategoryId", opens the
	 * drug list and posts the same refresh event as the title clicks.
	 */
	private void commonProdcutRandomCatalog(View view, List<BN_DrugClassify> drugClassifies) {
		GridView randomCatalogGridView = (GridView)view.findViewById(R.id.random_catalog_gridview);
		final AD_RandomCatalog mADRandomCatalog = new AD_RandomCatalog(getActivity());
		randomCatalogGridView.setAdapter(mADRandomCatalog);
		if (drugClassifies != null) {
			mADRandomCatalog.setDatas(handleRandomCatalogData(drugClassifies));
		}
		
		randomCatalogGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				BN_DrugClassify drugClassify = (BN_DrugClassify)mADRandomCatalog.getItem(position);
				sp_pharmacy.put("branchCategoryId", drugClassify.getClassID());
				Bundle b = new Bundle();
				b.putBoolean("isNewPage", true);

				Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDrug.class.getName(), "", b);
				startActivity(intent);
				EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
			}
			
		});
	}
	
	/**
	 * Shuffles the given list in place, so the caller's list (body.getCategories) is reordered
	 * too. Example: 10 categories give the first 6 after the shuffle in a new list; 4 categories
	 * return the same list, all 4, in shuffled order.
	 */
	private List<BN_DrugClassify> handleRandomCatalogData(List<BN_DrugClassify> drugClassifies) {
		//随机取分类
		Collections.shuffle(drugClassifies);
		List<BN_DrugClassify> list ;
		if (drugClassifies != null && drugClassifies.size() > 6) {
			list = new ArrayList<BN_DrugClassify>();
			for (int i = 0; i < 6; i++) {
				BN_DrugClassify drugClassify = drugClassifies.get(i);
				list.add(drugClassify);
			}
		}else {
			list = drugClassifies;
		}
		return list;
	}

	/**
	 * 跳转到药品详情
	 * 
	 * @param proId
	 *            药品id
	 */
	private void gotoProductDetail(String proId) {
		// Without a network connection the tap does nothing and shows no message.
		if (NetworkUtils.isNetworkAvaiable(getActivity())) {
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_sp, true);
			Bundle b = new Bundle();
			b.putString("proId",proId);
			// The source label is passed along with the product id in the bundle for the detail
			// page.
			b.putString("source", "药房详情");
			Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(), "", b);
			startActivity(intent);
		}
	}

	/******************************************************************************************************************************************************************************
	 * 套餐
	 ******************************************************************************************************************************************************************************/
	/** 初始化视图viewpager **/
	private void initViews() {

		int count = lists.size(); // 获取套餐数量
		// Example with pagesize 2: 5 drugs give 2 + 1 = 3 pages; 4 drugs give 2 + 0 = 2 pages; 0
		// drugs give no pages.
		int totalPage = (count / pagesize) + (count % pagesize); // 每两条数据一页

		views = new ArrayList<View>();

		// Each page is an empty grid layout. Only page 0 gets its data now, and the other pages
		// are bound when selected.
		for (int i = 0; i < totalPage; ++i) {
			views.add(LayoutInflater.from(getActivity()).inflate(R.layout.gridview_viewpager, null));
		}

		AD_MyViewPager vpAdapter = new AD_MyViewPager(views);
		vp.setAdapter(vpAdapter);
		// This fragment is the page listener, so onPageSelected keeps the bars and the page's grid
		// in step.
		vp.setOnPageChangeListener(this);

		// With no pages, nothing is bound and the pager stays empty.
		if (views.size() > 0) {
			setGridView(0);
			vp.setCurrentItem(0);
		}
	}

	/** 创建指示器 **/
	private void initDots() {
		// Old bars are cleared first, so the bar count always equals the page count of the current
		// combo.
		ll.removeAllViews();

		if (views.size() == 0)
			return;

		pointers = new View[views.size()];
		float density = Utils_Screen.getDensityDpi(getActivity());
		// Bars are 15 by 3 units with a 5-unit right margin, each unit scaled by the value from
		// getDensityDpi.
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams((int) (density * 15), (int) (density * 3));
		mParams.setMargins(0, 0, (int) (density * 5), 0);
		for (int i = 0; i < views.size(); i++) {
			View v = new View(getActivity());
			v.setBackgroundColor(getResources().getColor(R.color.color_08));
			v.setLayoutParams(mParams);
			ll.addView(v);
			pointers[i] = v;
		}

		// The first page starts highlighted, matching the pager's reset to page 0 in initViews.
		currentIndex = 0;
		pointers[0].setBackgroundColor(getResources().getColor(R.color.color_02));
	}

	/** 更改指示器图片 **/
	private void setCurrentDot(int position) {
		// Positions outside the page range are ignored, leaving the current highlight unchanged.
		if (position < 0 || position > views.size() - 1) {
			return;
		}

		// The new bar is lit, then the previous one is dimmed, and currentIndex moves on.
		pointers[position].setBackgroundColor(getResources().getColor(R.color.color_02));
		pointers[currentIndex].setBackgroundColor(getResources().getColor(R.color.color_08));

		currentIndex = position;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// The indicator and the page's grid are updated together. The grid gets a new adapter each
		// time the page is selected.
		setCurrentDot(arg0);
		setGridView(arg0);
	}

	/**
	 * 设置GirdView参数，绑定数据
	 * 
	 * @param position
	 *            页卡索引
	 */
	private void setGridView(int position) {
		int count = lists.size(); // 获取套餐数量
		int totalPage = (count / pagesize) + (count % pagesize); // 每两条数据一页

		MyGridView gridView = (MyGridView) views.get(position).findViewById(R.id.gridView);
		ArrayList<BN_DiscountPackageDrug> datas = new ArrayList<BN_DiscountPackageDrug>();

		int j;
		// The end index is capped at the list size on the last page. Example with 5 drugs over 3
		// pages: page 0 takes drugs 0 and 1, page 1 takes drugs 2 and 3, and page 2 takes only
		// drug 4.
		if ((position + 1) < totalPage) {
			j = (position + 1) * pagesize;
		} else {
			j = lists.size();
		}

		for (int i = position * pagesize; i < j; ++i) {
			datas.add(lists.get(i));
		}

		PackageGridViewAdapter adapter = new PackageGridViewAdapter(getActivity(), datas);
		gridView.setAdapter(adapter);
	}

	/** 搜索药房 特殊逻辑界面 **/
	public void onEventMainThread(ET_SearchPharmacy_SpecialLogic et) {
		// Only the refresh task triggers a new request. Its isRefresh value is kept until
		// handlerData draws the reply.
		if (et.taskId == ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH) {// 刷新数据
			isRefresh = et.isRefresh;
			queryPharmacyHomepageInfo();
		}
	}
}
