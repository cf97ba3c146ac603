/*
 * Loads one product's details by the id passed in the fragment arguments and shows its name,
 * image, factory, spec and category labels, with actions for share, favorite, factory page, H5
 * detail page, pharmacy list and chat. The flow runs onCreate (reads arguments), then afterViews
 * (initView builds the header and the nearby-pharmacy pager, then queryProductDetail sends the
 * request). The answer arrives later on the event bus in onEventMainThread, which stores mDetail,
 * fills the views through setBriefInfo and creates the favorite model once. When opened from the
 * chat screen, the pharmacy section is hidden and no progress dialog is shown.
 */
package com.android.medicine.activity.quickCheck.product;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.method.ArrowKeyMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.chat.FG_ChatNewCustomP2P;
import com.android.medicine.activity.home.nearbypharmacy.FG_PharmacyList;
import com.android.medicine.activity.quickCheck.CollectModelImpl;
import com.android.medicine.activity.quickCheck.factory.FG_BrandDetail;
import com.android.medicine.api.API_Product;
import com.android.medicine.bean.httpParamModels.HM_QueryProductDetail;
import com.android.medicine.bean.nearbypharmacy.BN_ClickToChatNew;
import com.android.medicine.bean.nearbypharmacy.BN_Pharmacy;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_Collect;
import com.android.medicine.bean.quickCheck.product.BN_ProductDetailData;
import com.android.medicine.bean.quickCheck.product.BN_ProductDetailResponse;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Share;
import com.android.medicineCommon.message.chat.FG_ChatNew;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@SuppressLint("NewApi")
@EFragment(R.layout.fg_product_brief)
public class FG_ProductBrief extends FG_MedicineBase implements CollectModelImpl.OnCollectStatusChanged {

	/**
	 * Pager for the nearby-pharmacy pages; hidden entirely in chat mode and when there are no
	 * nearby pharmacies.
	 */
	@ViewById(R.id.tab_vp)
	ViewPager mViewPager;

	@ViewById(R.id.name_tv)
	TextView mNameTv;
	
	@ViewById(R.id.factoryLl)
	LinearLayout factoryLl;

	@ViewById(R.id.spec_tv)
	TextView mSpecTv;

	@ViewById(R.id.makeplace_tv)
	TextView factoryTv;

	@ViewById(R.id.iv_share)
	ImageView iv_share;

	@ViewById(R.id.iv_favorite)
	ImageView iv_favorite;

	@ViewById(R.id.iv_product)
	SketchImageView iv_product;

	@ViewById(R.id.iv_type1)
	ImageView iv_type1;

	@ViewById(R.id.iv_type2)
	ImageView iv_type2;

	@ViewById(R.id.tv_type1)
	TextView tv_type1;

	@ViewById(R.id.tv_type2)
	TextView tv_type2;

	@ViewById(R.id.iv_detail_arrow)
	ImageView iv_detail_arrow;

	@ViewById(R.id.btn_enjoy_promotion)
	Button btnEnjoyPromotion;
	
	@ViewById(R.id.rl_no_exist)
	RelativeLayout rl_no_exist;

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;

	@ViewById(R.id.xsc_root_view)
	XScrollView mScrollView;

	@ViewById(R.id.type_layout)
	LinearLayout type_layout;

	@ViewById(R.id.ll_share_favorite)
	LinearLayout ll_share_favorite;

	@ViewById(R.id.line_1)
	View line_1;

	@ViewById(R.id.ll_pharmacy_nearby)
	FrameLayout ll_pharmacy_nearby;

	@ViewById(R.id.ll_pharmacy_nearby_no)
	LinearLayout ll_pharmacy_nearby_no;

	@ViewById(R.id.abnormal_network)
	LinearLayout ll_abnormal_network;
	@ViewById(R.id.factoryAuthImg)
	ImageView factoryAuthImg;
	/**
	 * Built only in initView's non-chat branch, so it stays null when from matches the chat
	 * screen.
	 */
	private AD_FG_ParmacyNearby fgAdapter;

	/**
	 * Pages of the pager; initView creates exactly one, at index 0.
	 */
	private FG_ProductBrief_Pharmcy[] fragments;

	public static final String PRODUCT_STRING = "product";

	/**
	 * Last product detail with a non-empty short name; null until such a response arrives, which
	 * gates the factory click.
	 */
	private BN_ProductDetailData mDetail;

	/**
	 * Product being shown; stays "" when the fragment has no arguments.
	 */
	private String productId = "";

	/**
	 * Filled from the detail's short name in setBriefInfo; used for sharing and the chat bundle,
	 * so it is "" until the detail is loaded.
	 */
	private String productName = "";

	private String productImg = "";

	/**
	 * Current text sizes for content and title; setTextSize cycles them.
	 */
	private float size_content = 15, size_title = 17;

	/**
	 * Name of the opening screen; never null after onCreate, since every caller uses from.equals.
	 */
	private String from = "";
	private String promotionId;

	/**
	 * Counts pending completions before the progress dialog is closed; starts at one.
	 */
	private int mCountDown = 1;
	
	private int mCurrentPos = 0;
	
	/**
	 * Closes the progress dialog only on the call that brings the counter to exactly zero; for
	 * example, the first call takes 1 to 0 and closes it, while a second call takes it to -1 and
	 * does nothing.
	 */
	public void countDown()
	{
		mCountDown--;
		if (mCountDown == 0)
			Utils_Dialog.dismissProgressDialog();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		this.setHasOptionsMenu(true);
		hideActionBar();

		// Arguments may be absent; productId and from then keep their "" defaults.
		Bundle b = getArguments();
		if (b != null) {
			from = b.getString("from");
			// Falls back to "" so later from.equals calls cannot meet a null.
			if (from == null)
				from = "";
			productId = b.getString("productId");
			promotionId = b.getString("promotionId");
		}
	}

	@AfterViews
	public void afterViews() {
		// Views must be set up before the request, because the response handler writes into them.
		initView();

		queryProductDetail();
	}

	/**
	 * Retry from the network-error layout; reissues the same request.
	 */
	@Click(R.id.abnormal_network)
	void abnormalNetwork(View view) {
		queryProductDetail();
	}

	private void initView() {
		headViewRelativeLayout.setTitle(getString(R.string.something_detail, getString(R.string.medical_info_product)));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		headViewRelativeLayout.setRed();

		// Made selectable before any text is set, so the fallback path works on the layout's
		// initial text.
		setTextIsSelectable(mNameTv);
		setTextIsSelectable(tv_type1);
		setTextIsSelectable(tv_type2);
		setTextIsSelectable(factoryTv);
		setTextIsSelectable(mSpecTv);

		iv_detail_arrow.setVisibility(View.VISIBLE);
		mScrollView.setPullRefreshEnable(false);
		mScrollView.setPullLoadEnable(false);

		// Chat mode hides the whole pharmacy section instead of building the pager.
		if (from.equals(FG_ChatNew.class.getSimpleName()))
			pharmacy_no();
		else {
			String[] titles = new String[] { getString(R.string.pharmacy_nearby) }; // 标题数组
			FG_ProductBrief_Pharmcy pharmacy_nearby = new FG_ProductBrief_Pharmcy(mViewPager, 0, this);
			// The adapter counts pages by titles, so this array and titles must have the same
			// length.
			fragments = new FG_ProductBrief_Pharmcy[] { pharmacy_nearby };

			fgAdapter = new AD_FG_ParmacyNearby(getActivity(), getChildFragmentManager(), fragments);
			fgAdapter.setTitles(titles);
			mViewPager.setAdapter(fgAdapter);
			fgAdapter.notifyDataSetChanged();
			// Keeps every page alive; with one fragment the limit is 1.
			mViewPager.setOffscreenPageLimit(fragments.length);
		}
	}

	
	/**
	 * Returns the stored page position, which starts at 0.
	 */
	public int getCurrentPos()
	{
		return mCurrentPos;
	}
	
	/**
	 * Sizes the pager to the height reported by the page fragment at position. It needs fgAdapter
	 * to exist (non-chat mode) and the pager to sit in a LinearLayout, since the layout params are
	 * cast to that type.
	 */
	private void resiezeViewPagerHeight(int position) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
		lp.height = ((FG_ProductBrief_Pharmcy) fgAdapter.getItem(position)).getFGHeight();
		DebugLog.w("lp.height = " + lp.height);
		mViewPager.setLayoutParams(lp);
	}

	/**
	 * Pager adapter over a fixed fragment array; the page count comes from the titles, not the
	 * fragments.
	 */
	public class AD_FG_ParmacyNearby extends FragmentPagerAdapter {
		protected String[] fragmentTitles = new String[] {};
		protected Fragment[] fragments;

		public AD_FG_ParmacyNearby(FragmentActivity ac, FragmentManager fm, Fragment[] fragments) {
			super(fm);
			this.fragments = fragments;
		}

		/**
		 * Null is ignored, keeping the empty default, so getCount stays 0 until real titles are
		 * set.
		 */
		public void setTitles(String[] titles) {
			if (titles != null) {
				fragmentTitles = titles;
				notifyDataSetChanged();
			}
		}

		@Override
		public Fragment getItem(int position) {
			return fragments[position];
		}

		@Override
		public int getCount() {
			return fragmentTitles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo wraps any position back into the title range, for example position 1 with
			// one title gives title 0.
			return fragmentTitles[position % fragmentTitles.length];
		}
	}

	@Click({ R.id.iv_share, R.id.iv_favorite, R.id.tv_view_all_pharmacy, R.id.rl_detail_arrow, R.id.factoryLl})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_share:
			Utils_Share.getInstance().startShare(new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.PRODUCT, productId, productName));
			break;
		// Favorite works only after the first successful detail response has created
		// collectModelImpl; the current token and login flag are passed on each tap.
		case R.id.iv_favorite:
			if (collectModelImpl != null) {
				collectModelImpl.setFavImageView(iv_favorite);
				collectModelImpl.setToken(TOKEN);
				collectModelImpl.changeCollectStatus(ISLOGIN);
			}
			break;
		case R.id.tv_view_all_pharmacy:
			Intent all_Pharmacy = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyList.class.getName(), getString(R.string.pharmacy_nearby));
			startActivity(all_Pharmacy);
			break;
		case R.id.factoryLl:
			// Opens the factory page only when a detail is loaded and it carries a factory code;
			// the same condition colors the factory text in setBriefInfo.
			if (mDetail != null && !TextUtils.isEmpty(mDetail.getFactoryCode()))
			{
				Bundle b = new Bundle();
				b.putString("code", mDetail.getFactoryCode());
				Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_BrandDetail.class.getName(), getString(R.string.factory_detail), b);
				startActivity(it);
			}
			break;
		case R.id.rl_detail_arrow:
			H5_PageForward.h5ForwardToProductPage(getActivity(), getString(R.string.prederential_drug_detail_title), productId, promotionId,
					true, "", 2);
			break;
		default:
			break;
		}
	}

	/**
	 * Created once, in the detail response handler; while null, the favorite tap, resume and pause
	 * steps are skipped.
	 */
	private CollectModelImpl collectModelImpl;

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		getActivity().finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (collectModelImpl != null) {
			getUserInfo();
			collectModelImpl.registerEventBus();
			collectModelImpl.getHmCollect().token = TOKEN;
			collectModelImpl.checkCollectStatus(ISLOGIN);
		}

		headViewRelativeLayout.initUnreadCount();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (collectModelImpl != null) {
			collectModelImpl.unregisterEventBus();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		headViewRelativeLayout.unregisterEventBus();
	}

	private void queryProductDetail() {
		// Without a network, shows the retry layout and a toast instead of sending the request.
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			ll_abnormal_network.setVisibility(View.GONE);
			if (!from.equals(FG_ChatNew.class.getSimpleName()))
				Utils_Dialog.showProgressDialog(getActivity());
			HM_QueryProductDetail queryProductClassHttpModel = new HM_QueryProductDetail(productId);
			// The result comes back asynchronously as a BN_ProductDetailResponse on the event bus.
			API_Product.queryProductDetail(queryProductClassHttpModel);
		} else {
			ll_abnormal_network.setVisibility(View.VISIBLE);
			ToastUtil.toast(getActivity(), getString(R.string.network_error));
		}
	}

	/**
	 * Handles the detail response. With result code 0 and api status 0, an empty short name shows
	 * the not-exist layout; otherwise the detail is stored and shown. Api status 1 also shows the
	 * not-exist layout, and any other status shows its non-empty message as a toast. Result codes
	 * 2 and 3 do nothing.
	 */
	public void onEventMainThread(BN_ProductDetailResponse productDetails) {
		if (productDetails.getResultCode() == 0) {
			if (productDetails.getBody().getApiStatus() == 0) {
				if (TextUtils.isEmpty(productDetails.getBody().getShortName()))
					rl_no_exist.setVisibility(View.VISIBLE);
				else {
					mDetail = productDetails.getBody();
					setBriefInfo();
					// A retry reuses the existing collect model rather than building a second one.
					if (collectModelImpl == null) {
						HM_Collect httpModel = new HM_Collect(TOKEN, mDetail.getId(), 1, "");
						collectModelImpl = new CollectModelImpl(getActivity(), httpModel, this);
						collectModelImpl.setFavImageView(iv_favorite);
						collectModelImpl.getHmCollect().token = TOKEN;
						collectModelImpl.checkCollectStatus(ISLOGIN);
					}
				}
			} else if (productDetails.getBody().getApiStatus() == 1){
				rl_no_exist.setVisibility(View.VISIBLE);
			} else if (productDetails.getBody().getApiMessage() != null && !productDetails.getBody().getApiMessage().equals("")) {
				ToastUtil.toast(getActivity(), productDetails.getBody().getApiMessage());
			}
		} else if (productDetails.getResultCode() == 3) {
		} else if (productDetails.getResultCode() == 2) {
		}
	}

	/**
	 * Opens a chat with the tapped pharmacy and the current product, or sends the user to login
	 * first. The product name and image stay "" if the detail has not loaded yet.
	 */
	public void onEventMainThread(BN_ClickToChatNew click2ChatNew) {
		if (ISLOGIN) {
			BN_Pharmacy pharmacy = click2ChatNew.getPharmacy();
			Bundle b = FG_ChatNewCustomP2P.createBundle(pharmacy.getName(), 0, null,
					0, pharmacy.getId(), productId, productName, productImg);
			Intent it = AC_Chat.createIntent(getActivity(), FG_ChatNewCustomP2P.class.getName(), "\u54a8\u8be2\u836f\u5e08", b, AC_Chat.class);
			getActivity().startActivity(it);
		} else
			forwardToLoginPage();
	}

	/**
	 * Chat mode: hides the divider, the pager and both the list and the empty-list hint.
	 */
	public void pharmacy_no() {
		line_1.setVisibility(View.GONE);
		mViewPager.setVisibility(View.GONE);
		ll_pharmacy_nearby.setVisibility(View.GONE);
		ll_pharmacy_nearby_no.setVisibility(View.GONE);
	}

	/**
	 * No nearby pharmacies: hides the pager and list and shows the empty hint instead.
	 */
	public void pharmacy_nearby_no() {
		mViewPager.setVisibility(View.GONE);
		ll_pharmacy_nearby.setVisibility(View.GONE);
		ll_pharmacy_nearby_no.setVisibility(View.VISIBLE);
	}

	/**
	 * Steps both sizes up by 3 and wraps at a ceiling. Content cycles 15, 18, 21; adding 3 to 21
	 * gives 24, which resets it to 15. Title cycles 17, 20, 23, then 26 resets it to 17.
	 */
	private void setTextSize() {
		size_content += 3;
		size_title += 3;
		size_content = size_content >= 24 ? 15 : size_content;
		size_title = size_title >= 26 ? 17 : size_title;
	}

	@SuppressLint("NewApi")
	public void setTextIsSelectable(TextView text) {
		// Build.VERSION.SDK is a string, so it is parsed; API 11 and above have
		// setTextIsSelectable built in.
		if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
			text.setTextIsSelectable(true);
		} else {
			text.setFocusableInTouchMode(true);
			text.setFocusable(true);
			text.setClickable(true);
			text.setLongClickable(true);
			text.setMovementMethod(ArrowKeyMovementMethod.getInstance());
			// Re-setting the text as SPANNABLE lets the movement method hold a selection on older
			// platforms.
			text.setText(text.getText(), TextView.BufferType.SPANNABLE);
		}
	}

	@Override
	public void collectStatus(String status) {

	}

	/**
	 * Copies mDetail into the views; does nothing while mDetail is null. The factory text is
	 * highlighted only when the factory is authorized and has a code, matching the condition for
	 * opening the factory page.
	 */
	public void setBriefInfo() {
		if (mDetail != null) {
			productName = mDetail.getShortName();
			iv_product.setVisibility(View.VISIBLE);
			productImg = mDetail.getImgUrl();

			ImageLoader.getInstance().displayImage(productImg, iv_product, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
			mNameTv.setText(productName);
			mNameTv.setTextSize(size_title);
			factoryTv.setText(mDetail.getFactory());
			factoryTv.setTextSize(size_content);
			if (mDetail.getFactoryAuth() == 1 && !TextUtils.isEmpty(mDetail.getFactoryCode()))
				factoryTv.setTextColor(getResources().getColor(R.color.color_02));
			else 
				factoryTv.setTextColor(getResources().getColor(R.color.color_07));
			// Spec is written only when present, so a null spec leaves the view's previous text
			// and size.
			if (mDetail.getSpec() != null) {
				mSpecTv.setText(mDetail.getSpec());
				mSpecTv.setTextSize(size_content);
			}
			DebugLog.w("mDetail.getSignCode().toString() = " + mDetail.getSignCode().toString());
			// Maps the sign code to category labels. Codes 1a to 3b set two labels and two icons.
			// Codes 4c to 13 set only the first label and hide the second label and both icons.
			// Any other code hides the whole type row. An empty code also hides the row.
			if (!TextUtils.isEmpty(mDetail.getSignCode().toString())) {
				String typeString1 = "", typeString2 = "";
				type_layout.setVisibility(View.VISIBLE);
				if (mDetail.getSignCode().equals("1a")) {
					typeString1 = getString(R.string.chufangyao);
					typeString2 = getString(R.string.xiyao);
					iv_type1.setBackgroundResource(R.drawable.rx);
					iv_type2.setBackgroundResource(R.drawable.xiyao);
				} else if (mDetail.getSignCode().equals("1b")) {
					typeString1 = getString(R.string.chufangyao);
					typeString2 = getString(R.string.zhongcengyao);
					iv_type1.setBackgroundResource(R.drawable.rx);
					iv_type2.setBackgroundResource(R.drawable.zhong_cheng_yao);
				} else if (mDetail.getSignCode().equals("2a")) {
					typeString1 = getString(R.string.jialei_otc_feichufangyao);
					typeString2 = getString(R.string.xiyao);
					iv_type1.setBackgroundResource(R.drawable.otca);
					iv_type2.setBackgroundResource(R.drawable.xiyao);
				} else if (mDetail.getSignCode().equals("2b")) {
					typeString1 = getString(R.string.jialei_otc_feichufangyao);
					typeString2 = getString(R.string.zhongcengyao);
					iv_type1.setBackgroundResource(R.drawable.otca);
					iv_type2.setBackgroundResource(R.drawable.zhong_cheng_yao);
				} else if (mDetail.getSignCode().equals("3a")) {
					typeString1 = getString(R.string.yilei_otc_feichufangyao);
					typeString2 = getString(R.string.xiyao);
					iv_type1.setBackgroundResource(R.drawable.otcb);
					iv_type2.setBackgroundResource(R.drawable.xiyao);
				} else if (mDetail.getSignCode().equals("3b")) {
					typeString1 = getString(R.string.yilei_otc_feichufangyao);
					typeString2 = getString(R.string.zhongcengyao);
					iv_type1.setBackgroundResource(R.drawable.otcb);
					iv_type2.setBackgroundResource(R.drawable.zhong_cheng_yao);
				} else if (mDetail.getSignCode().equals("4c")) {
					typeString1 = getString(R.string.dingxingbaozhuangzhongyaoyinpian);
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else if (mDetail.getSignCode().equals("4d")) {
					typeString1 = getString(R.string.sanzhuangzhongyaoyinpian);
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else if (mDetail.getSignCode().equals("5")) {
					typeString1 = getString(R.string.baojianshiping);
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else if (mDetail.getSignCode().equals("6")) {
					typeString1 = getString(R.string.shiping);
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else if (mDetail.getSignCode().equals("7")) {
					typeString1 = getString(R.string.xiezihaoyilei);
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else if (mDetail.getSignCode().equals("8")) {
					typeString1 = getString(R.string.xiezihaoerlei);
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else if (mDetail.getSignCode().equals("9")) {
					typeString1 = getString(R.string.xiezihaosanlei);
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else if (mDetail.getSignCode().equals("10")) {
					typeString1 = getString(R.string.xiaozihao);
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else if (mDetail.getSignCode().equals("11")) {
					typeString1 = getString(R.string.zhuangzihao);
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else if (mDetail.getSignCode().equals("12")) {
					typeString1 = getString(R.string.wupizhunhao);
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else if (mDetail.getSignCode().equals("13")) {
					typeString1 = getString(R.string.qita);
					tv_type2.setVisibility(View.GONE);
					iv_type1.setVisibility(View.GONE);
					iv_type2.setVisibility(View.GONE);
				} else
					type_layout.setVisibility(View.GONE);

				// Both labels are always written, so single-label codes leave typeString2 as "" in
				// the hidden second view.
				tv_type1.setText(typeString1);
				tv_type2.setText(typeString2);
				DebugLog.e("type: " + mDetail.getType());
			} else
				type_layout.setVisibility(View.GONE);
		}
	}
}
