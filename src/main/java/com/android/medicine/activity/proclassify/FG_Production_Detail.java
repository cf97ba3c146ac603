/*
 * Loads one product and shows it in a three-page ViewPager under a tab bar, with a bottom action
 * bar. Arguments are read in onCreate, and afterViews wires the tabs and starts the load. The
 * reply arrives in onEventMainThread under TASKID_DETAIL, stores the body and builds the pager; a
 * failed load shows the error panel instead. The body is shared state: tab taps and the consult,
 * shop and add-to-cart buttons do nothing until it is set. The collection state is checked after
 * each load and flipped by the collect button. The cart badge adds up both cart helpers and is
 * refreshed on resume and after cart changes.
 */
package com.android.medicine.activity.proclassify;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.FG_MedicineAsk;
import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_OPen;
import com.android.medicine.activity.pharmacies.FG_PharmacyProductDetail_;
import com.android.medicine.activity.shoppingCard.FG_ShoppingCartRoot;
import com.android.medicine.activity.shoppingCard.ShoppingcartHelper;
import com.android.medicine.activity.shoppingCard.ShoppingcartHelperFactory;
import com.android.medicine.activity.shoppingCard.pre.ShoppingcartHelper_Pre;
import com.android.medicine.activity.shoppingCard.pre.ShoppingcartHelper_Pre_Interface;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.api.API_ProducationClassify;
import com.android.medicine.bean.eventtypes.ET_PharmacyProductDetail;
import com.android.medicine.bean.home.forum.HM_CancelCollection;
import com.android.medicine.bean.home.forum.HM_CheckCollection;
import com.android.medicine.bean.home.forum.HM_MbrCollection;
import com.android.medicine.bean.pharmacies.BN_pharmacyProductDetailBody;
import com.android.medicine.bean.pharmacies.HM_PharmacyProductDetail;
import com.android.medicine.bean.shoppingcar.BN_ShoppingCardSyncData;
import com.android.medicine.bean.shoppingcar.BN_SyncDataItem;
import com.android.medicine.bean.shoppingcar.HM_SyncShoppingCard;
import com.android.medicine.bean.shoppingcar.BN_ShoppingCardListBody;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Product;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.google.gson.Gson;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 商品详情. Loads a product by "proId" (a pharmacy's product, h5/mmall/product/byId) or
 * "groupProId" (a platform product, h5/platform/product/byId) and shows it on three pages: 商品
 * (FG_PharmacyProductDetail with the loaded body), 详情 (the instructions) and 用药方案
 * (FG_ProductRelated). The bottom bar consults the pharmacy, opens it, collects the product, opens
 * the cart and adds the product to the cart.
 * <p>
 * Arguments: proId or groupProId, source (the page it came from), setMeal/setMealId (opened from a
 * set meal), fromPageJPush/messageId (opened from a push).
 */
@EFragment(R.layout.fg_pro_detaile_v450)
public class FG_Production_Detail extends FG_MedicineBase {

	/** Page indexes of vp_contains. */
	public static final int PAGE_SP = 0;
	/**
	 * These indexes must match the page order in DetailPagerAdapter.getItem, where any index other
	 * than PAGE_SP and PAGE_XQ gives the regimen page.
	 */
	public static final int PAGE_XQ = 1;
	public static final int PAGE_YYFA = 2;

	/** Collection type of a product (h5/collection). */
	private static final int COLLECTION_TYPE_PRODUCT = 1;

	@ViewById(R.id.rootView)
	LinearLayout rootView;
	@ViewById(R.id.rl_customer_title)
	RelativeLayout rl_customer_title;
	@ViewById(R.id.back_layout)
	LinearLayout back_layout;
	@ViewById(R.id.ly_title_group)
	LinearLayout ly_title_group;
	@ViewById(R.id.title_tv)
	TextView title_tv;
	@ViewById(R.id.rl_sp)
	RelativeLayout rl_sp;
	@ViewById(R.id.tv_sp)
	TextView tv_sp;
	@ViewById(R.id.line_sp)
	View line_sp;
	@ViewById(R.id.rl_xq)
	RelativeLayout rl_xq;
	@ViewById(R.id.tv_xq)
	TextView tv_xq;
	@ViewById(R.id.line_xq)
	View line_xq;
	@ViewById(R.id.rl_yyfa)
	RelativeLayout rl_yyfa;
	@ViewById(R.id.tv_yyfa)
	TextView tv_yyfa;
	@ViewById(R.id.line_yyfa)
	View line_yyfa;
	@ViewById(R.id.ly_more)
	LinearLayout ly_more;
	@ViewById(R.id.fy_content)
	FrameLayout fy_content;
	@ViewById(R.id.vp_contains)
	ViewPager vp_contains;
	@ViewById(R.id.ly_error)
	LinearLayout ly_error;
	@ViewById(R.id.tv_error_msg)
	TextView tv_error_msg;
	@ViewById(R.id.tv_to_allpro)
	TextView tv_to_allpro;
	@ViewById(R.id.bottomFl)
	FrameLayout bottomFl;
	@ViewById(R.id.consultLl)
	LinearLayout consultLl;
	@ViewById(R.id.dpLl)
	LinearLayout dpLl;
	@ViewById(R.id.scLl)
	LinearLayout scLl;
	@ViewById(R.id.tv_sc)
	TextView tv_sc;
	@ViewById(R.id.shopping_cart_icon)
	TextView shoppingCartIcon;
	@ViewById(R.id.shoppingCartCountTv)
	TextView shoppingCartCountTv;
	@ViewById(R.id.shoppingCardTv)
	TextView shoppingCardTv;
	@ViewById(R.id.animation_img)
	SketchImageView animationImg;

	/**
	 * Replaced by the loaded body's id in showContent. A page opened by groupProId then collects
	 * by that id, and a reload through TASKID_UPDATEDETAIL takes the pharmacy-product request.
	 */
	private String proId;
	private String groupProId;
	private String source;
	private boolean setMeal;
	private String setMealId;
	private String fromPageJPush;
	/**
	 * Read with getLong, so it is 0 when the argument is absent.
	 */
	private long messageId;

	/**
	 * Null until the first detail reply; the guards in the tab and bottom-bar handlers test this.
	 */
	private BN_pharmacyProductDetailBody body;
	/**
	 * Mirrors the collect button's state and decides whether a tap cancels or adds the collection.
	 */
	private boolean collected;
	/**
	 * Kept across reloads so showContent returns to the page that was showing.
	 */
	private int currentPage = PAGE_SP;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		// Without arguments every id stays null, so loadDetail takes the platform request with a
		// null groupProId.
		Bundle b = getArguments();
		if (b != null) {
			proId = b.getString("proId");
			groupProId = b.getString("groupProId");
			source = b.getString("source");
			setMeal = b.getBoolean("setMeal", false);
			setMealId = b.getString("setMealId");
			fromPageJPush = b.getString("fromPageJPush");
			messageId = b.getLong("messageId");
		}
	}

	@AfterViews
	void afterViews() {
		back_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishActivity();
			}
		});
		// Tab taps only move the pager. Its page listener then calls selectTab, so the tab bar
		// follows taps and swipes alike.
		rl_sp.setOnClickListener(new TabClick(PAGE_SP));
		rl_xq.setOnClickListener(new TabClick(PAGE_XQ));
		rl_yyfa.setOnClickListener(new TabClick(PAGE_YYFA));
		ly_more.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The 商品 page holds the share data; it starts the share on this event.
				EventBus.getDefault().post(new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_SHARE));
			}
		});
		tv_to_allpro.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				skipHome();
			}
		});
		vp_contains.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
				// Before the first reply body is null, and no load event is posted for the regimen
				// page.
				if (position == PAGE_YYFA && body != null) {
					// The 用药方案 page loads its regimens when it is first shown.
					EventBus.getDefault().post(new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_LOADREATEDDATA, body.getId()));
				}
			}
		});
		// Marks the first tab before any data arrives; the pager has no adapter yet.
		selectTab(PAGE_SP);
		refreshShoppingCartCount();
		loadDetail();
	}

	@Override
	public void onResume() {
		super.onResume();
		// The cart may change on other screens, so the badge is read again each time this fragment
		// resumes.
		refreshShoppingCartCount();
	}

	private class TabClick implements View.OnClickListener {
		private final int page;

		TabClick(int page) {
			this.page = page;
		}

		@Override
		public void onClick(View v) {
			// Ignored until the detail has loaded, because the pager has no adapter before that.
			if (body != null) {
				vp_contains.setCurrentItem(page);
			}
		}
	}

	/**
	 * Updates only the tab bar and currentPage; it never moves the pager.
	 */
	private void selectTab(int page) {
		currentPage = page;
		tv_sp.setSelected(page == PAGE_SP);
		tv_xq.setSelected(page == PAGE_XQ);
		tv_yyfa.setSelected(page == PAGE_YYFA);
		line_sp.setVisibility(page == PAGE_SP ? View.VISIBLE : View.INVISIBLE);
		line_xq.setVisibility(page == PAGE_XQ ? View.VISIBLE : View.INVISIBLE);
		line_yyfa.setVisibility(page == PAGE_YYFA ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * Asks for the product: by its pharmacy product id when there is one, else by its platform id.
	 */
	private void loadDetail() {
		// Without a location, city, longitude and latitude are sent as empty strings, not nulls.
		Util_LocationBean location = Util_Location.getHttpReqLocation(getActivity());
		String city = location == null ? "" : location.getCityName();
		String lng = location == null ? "" : location.getLng();
		String lat = location == null ? "" : location.getLat();
		Utils_Dialog.showProgressDialog(getActivity());
		// The reply comes back on this event type with TASKID_DETAIL, and onEventMainThread casts
		// its httpResponse to the body type passed here.
		ET_PharmacyProductDetail et = new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_DETAIL, new BN_pharmacyProductDetailBody());
		// proId wins when present. groupProId is sent in both requests, so the pharmacy request
		// also carries the platform id.
		if (!TextUtils.isEmpty(proId)) {
			API_PharmacyNew.pharmacyProductDetail(getActivity(), new HM_PharmacyProductDetail(TOKEN, groupProId, proId, city, lng, lat), et);
		} else {
			API_PharmacyNew.platformProductDetail(getActivity(), new HM_PharmacyProductDetail(TOKEN, groupProId, null, city, lng, lat), et);
		}
	}

	private void showContent() {
		ly_error.setVisibility(View.GONE);
		title_tv.setVisibility(View.GONE);
		ly_title_group.setVisibility(View.VISIBLE);
		fy_content.setVisibility(View.VISIBLE);
		vp_contains.setVisibility(View.VISIBLE);
		bottomFl.setVisibility(View.VISIBLE);
		// A body without an id keeps the proId already held.
		if (body.getId() != null) {
			proId = body.getId();
		}
		// A limit of 2 with three pages keeps every page alive, so switching tabs never destroys
		// the instructions or regimen page.
		vp_contains.setOffscreenPageLimit(2);
		vp_contains.setAdapter(new DetailPagerAdapter(getChildFragmentManager(), body));
		// When currentPage is already the pager's item, setCurrentItem fires no onPageSelected, so
		// the tab bar is updated directly on the next line.
		vp_contains.setCurrentItem(currentPage);
		selectTab(currentPage);
		// Asked again after every load, using the proId just taken from the body.
		checkCollection();
	}

	/**
	 * The tabs are swapped for the plain title while the error panel shows.
	 */
	private void showError(String msg) {
		ly_error.setVisibility(View.VISIBLE);
		tv_error_msg.setText(msg);
		vp_contains.setVisibility(View.GONE);
		bottomFl.setVisibility(View.GONE);
		ly_title_group.setVisibility(View.GONE);
		title_tv.setVisibility(View.VISIBLE);
	}

	private void checkCollection() {
		// A logged-out user, or a product without an id, shows "not collected" and sends no
		// request.
		if (ISLOGIN && !TextUtils.isEmpty(proId)) {
			API_ProducationClassify.checkCollection(getActivity(), new HM_CheckCollection(TOKEN, proId));
		} else {
			showCollected(false);
		}
	}

	private void showCollected(boolean collected) {
		this.collected = collected;
		tv_sc.setSelected(collected);
		tv_sc.setText(collected ? R.string.had_collection_txt : R.string.collection_txt);
	}

	private void refreshShoppingCartCount() {
		if (getActivity() == null || shoppingCartCountTv == null) {
			return;
		}
		// The badge adds the totals of the two cart helpers.
		int count = ShoppingcartHelper.getShoppingCart().queryShoppingcartProductTotalNum(getActivity())
				+ ShoppingcartHelper_Pre.getShoppingCart().queryShoppingcartProductTotalNum(getActivity());
		if (count <= 0) {
			shoppingCartCountTv.setVisibility(View.GONE);
		} else {
			shoppingCartCountTv.setVisibility(View.VISIBLE);
			// 120 items show "99+" and 7 show "7"; a total of zero or less hides the badge.
			shoppingCartCountTv.setText(count > 99 ? "99+" : String.valueOf(count));
		}
	}

	/** 咨询: ask the pharmacy of this product. */
	@Click(R.id.consultLl)
	void consultLl_click() {
		if (body == null || body.getBranch() == null) {
			return;
		}
		// Records the product's branch as the current pharmacy before the consult screen opens.
		setCurrentPharmacyInfo(body.getBranch().getBranchId(), body.getBranch().getBranchName());
		Intent it = AC_Chat.createAnotationIntent(getActivity(), FG_MedicineAsk.class.getName(), "");
		startActivity(it);
	}

	/** 店铺: the pharmacy selling it. */
	@Click(R.id.dpLl)
	void dpLl_click() {
		if (body == null || body.getBranch() == null) {
			return;
		}
		Bundle b = new Bundle();
		b.putString("group_id", body.getBranch().getBranchId());
		Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDetail_OPen.class.getName(), "", b);
		startActivity(intent);
	}

	/** 收藏 / 取消收藏; needs a login. */
	@Click(R.id.scLl)
	void scLl_click() {
		if (!ISLOGIN) {
			toLogin();
			return;
		}
		// Login is checked first, so a logged-out user goes to login even when no id is known yet.
		if (TextUtils.isEmpty(proId)) {
			return;
		}
		Utils_Dialog.showProgressDialog(getActivity());
		// The request follows the collected flag. The flag changes only when the reply arrives, in
		// onEventMainThread.
		if (collected) {
			API_ProducationClassify.cancelCollection(getActivity(), new HM_CancelCollection(TOKEN, proId, COLLECTION_TYPE_PRODUCT));
		} else {
			API_ProducationClassify.mbrCollection(getActivity(), new HM_MbrCollection(TOKEN, proId, COLLECTION_TYPE_PRODUCT));
		}
	}

	/** The cart. */
	@Click(R.id.shopping_cart_icon)
	void shoppingCardFl_click() {
		startActivity(FG_ShoppingCartRoot.createIntent(getActivity(), 0));
	}

	/** 加入购物车: the product goes into the cart (the reserve cart for a reserve product). */
	@Click(R.id.shoppingCardTv)
	void shoppingCardTv_click() {
		if (body == null || body.getBranch() == null) {
			return;
		}
		// The body's reserve flag picks the cart helper, so the row goes into the matching cart.
		ShoppingcartHelper_Pre_Interface helper = ShoppingcartHelperFactory.getInstance().create(body.isReserve());
		BN_Shoppingcart_Product productDb = new BN_Shoppingcart_Product();
		productDb.setBranchId(body.getBranch().getBranchId());
		productDb.setBranchName(body.getBranch().getBranchName());
		productDb.setBranchProId(body.getId());
		productDb.setProCode(body.getCode());
		productDb.setProName(body.getName());
		productDb.setProSpec(body.getSpec());
		productDb.setProImgUrl(body.getImgUrl());
		productDb.setProPrice(body.getPrice());
		if (body.isRushFlag() && !TextUtils.isEmpty(body.getRushPrice())) { // the running flash sale's price and limit, as a member's cart row has them
			productDb.setCartRushFlag(true);
			// A rush price that is not a number makes Double.valueOf throw NumberFormatException
			// here.
			productDb.setCartRushPrice(Double.valueOf(body.getRushPrice()));
			// A limit of -1 leaves the description null; a limit of 3 gives "限购3件，超出部分按原价".
			productDb.setCartRushLimitDesc(body.getRushLimit() == -1 ? null : "限购" + body.getRushLimit() + "件，超出部分按原价");
		}
		productDb.setProStock(body.getStock());
		productDb.setSaleStock(body.getSaleStock());
		productDb.setPassportId(PASSPORTID);
		productDb.setProSelected(true);
		productDb.setQuantity(0);
		helper.addProductToShoppingcart(getActivity(), productDb);
		// The row is stored locally first, and the sync then sends both carts' rows. The badge is
		// refreshed at once from local data, without waiting for the server.
		syncShoppingCard(syncShoppingcartData());
		refreshShoppingCartCount();
		// Tells the main screen to refresh its own cart count.
		EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_REFRESH_SHOPPING_COUNT));
		ToastUtil.toast(getActivity(), "成功添加到购物车");
	}

	@Override
	protected String syncShoppingcartData() {
		BN_ShoppingCardSyncData syncData = new BN_ShoppingCardSyncData();
		List<BN_SyncDataItem> allItems = new ArrayList<BN_SyncDataItem>();
		allItems.addAll(ShoppingcartHelperFactory.getInstance().create(false).syncRequestJson(getActivity()));
		allItems.addAll(ShoppingcartHelperFactory.getInstance().create(true).syncRequestJson(getActivity()));
		syncData.setBranchProIds(allItems);
		return new Gson().toJson(syncData);
	}

	private void syncShoppingCard(String proJson) {
		// With no token no request is sent, so the product stays only in the local cart.
		if (!TextUtils.isEmpty(TOKEN)) {
			HM_SyncShoppingCard httpModel = new HM_SyncShoppingCard(TOKEN, proJson, currentPlatformGroupId);
			ET_PharmacyProductDetail et = new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_ADD_TO_SHOPPINGCART_SYNC, new BN_ShoppingCardListBody());
			API_Common.invokeServerInterface(API_Common.createHttpTask(getActivity(), HttpType.POST_KEY_VALUE, HttpUrl.SYNC_SHOPPING_CARD, httpModel, et));
		}
	}

	public void onEventMainThread(ET_PharmacyProductDetail et) {
		if (et.taskId == ET_PharmacyProductDetail.TASKID_DETAIL) {
			Utils_Dialog.dismissProgressDialog();
			body = (BN_pharmacyProductDetailBody) et.httpResponse;
			showContent();
		} else if (et.taskId == ET_PharmacyProductDetail.TASKID_UPDATEDETAIL) {
			loadDetail();
		} else if (et.taskId == ET_PharmacyProductDetail.TASKID_TO_XQ) {
			// Ignored before the body loads. TASKID_TO_SP below moves the pager without this
			// check.
			if (body != null) {
				vp_contains.setCurrentItem(PAGE_XQ);
			}
		} else if (et.taskId == ET_PharmacyProductDetail.TASKID_TO_SP) {
			vp_contains.setCurrentItem(PAGE_SP);
		} else if (et.taskId == ET_PharmacyProductDetail.TASKID_CHECK_COOLLECTION) {
			// A product that is collected answers with apiStatus 0; one that is not answers with
			// an error status (handled in onEventMainThread(ET_HttpError)).
			showCollected(true);
		} else if (et.taskId == ET_PharmacyProductDetail.TASKID_SC_PRO) {
			Utils_Dialog.dismissProgressDialog();
			showCollected(true);
			ToastUtil.toast(getActivity(), R.string.collectSucess);
		} else if (et.taskId == ET_PharmacyProductDetail.TASKID_CANCEL_SC_PRO) {
			Utils_Dialog.dismissProgressDialog();
			showCollected(false);
			ToastUtil.toast(getActivity(), R.string.collectCanceled);
		} else if (et.taskId == ET_PharmacyProductDetail.TASKID_ADD_TO_SHOPPINGCART_SYNC
				|| et.taskId == ET_PharmacyProductDetail.TASKID_SHOPPINGCARD) {
			// The sync reply and the cart event both read the local count again.
			refreshShoppingCartCount();
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError httpError) {
		// A failed load shows the server's message, or the product-not-exist text when the message
		// is empty.
		if (httpError.taskId == ET_PharmacyProductDetail.TASKID_DETAIL) {
			Utils_Dialog.dismissProgressDialog();
			showError(TextUtils.isEmpty(httpError.errorDescription) ? getString(R.string.product_not_exist) : httpError.errorDescription);
		} else if (httpError.taskId == ET_PharmacyProductDetail.TASKID_CHECK_COOLLECTION) {
			// The check showed no progress dialog, so none is dismissed here.
			showCollected(false);
		} else if (httpError.taskId == ET_PharmacyProductDetail.TASKID_SC_PRO
				|| httpError.taskId == ET_PharmacyProductDetail.TASKID_CANCEL_SC_PRO) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), httpError.errorDescription);
		} else if (httpError.taskId == ET_PharmacyProductDetail.TASKID_ADD_TO_SHOPPINGCART_SYNC && !httpError.isUIGetDbData) {
			ToastUtil.toast(getActivity(), httpError.errorDescription);
		}
	}

	/**
	 * The three pages; each page gets the loaded product under "body".
	 */
	static class DetailPagerAdapter extends FragmentPagerAdapter {
		/**
		 * The same body object goes to all three pages.
		 */
		private final BN_pharmacyProductDetailBody body;

		DetailPagerAdapter(FragmentManager fm, BN_pharmacyProductDetailBody body) {
			super(fm);
			this.body = body;
		}

		@Override
		public Fragment getItem(int position) {
			// Each page gets the body through its arguments as a Serializable, so the fragment
			// manager can restore it when it re-creates the page.
			Bundle b = new Bundle();
			b.putSerializable("body", body);
			Fragment fragment;
			if (position == PAGE_SP) {
				fragment = new FG_PharmacyProductDetail_();
			} else if (position == PAGE_XQ) {
				fragment = new FG_ProductInstructions();
			} else {
				fragment = new FG_ProductRelated();
			}
			fragment.setArguments(b);
			return fragment;
		}

		@Override
		public int getCount() {
			return 3;
		}
	}

	/**
	 * 详情: the product's instructions (title and HTML content).
	 */
	public static class FG_ProductInstructions extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			ScrollView scrollView = new ScrollView(getActivity());
			LinearLayout content = new LinearLayout(getActivity());
			content.setOrientation(LinearLayout.VERTICAL);
			// A 12dp padding in pixels, e.g. 36 px at density 3.0.
			int padding = (int) (12 * getResources().getDisplayMetrics().density);
			content.setPadding(padding, padding, padding, padding);
			TextView titleTv = new TextView(getActivity());
			TextView contentTv = new TextView(getActivity());
			content.addView(titleTv);
			content.addView(contentTv);
			scrollView.addView(content);
			// Missing arguments or a missing body leave both text views empty.
			BN_pharmacyProductDetailBody body = getArguments() == null ? null : (BN_pharmacyProductDetailBody) getArguments().get("body");
			if (body != null && body.getInstructions() != null) {
				titleTv.setText(body.getInstructions().getTitle());
				String html = body.getInstructions().getContent();
				// Null or empty content shows nothing; otherwise Html.fromHtml turns the markup
				// into styled text.
				contentTv.setText(TextUtils.isEmpty(html) ? "" : Html.fromHtml(html));
			}
			return scrollView;
		}
	}
}
