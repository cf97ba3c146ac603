/*
 * Shows the products found for a scanned barcode and routes a tap on one of them to a detail page.
 * onCreate reads the barcode, an error marker and a caller tag from the arguments, along with the
 * request location. afterViews then either shows the empty state at once or sends one of two
 * barcode queries, chosen by whether the caller tag is "MainPlatformActivity", and attaches the
 * matching adapter. The reply arrives in an onEventMainThread handler, which fills that adapter
 * and switches between the list and the empty view. A tap opens a detail page directly, or first
 * asks which branches sell the product, with the code field carrying the product ID from the tap
 * to that later reply.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.api.API_Scan;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_IndexSearchProductByCode;
import com.android.medicine.bean.eventtypes.ET_MmallProductByCode;
import com.android.medicine.bean.eventtypes.ET_PlateformSearchProductByCode;
import com.android.medicine.bean.httpParamModels.HM_QueryPlatformProductByBarCode;
import com.android.medicine.bean.httpParamModels.HM_QueryProductByBarCode;
import com.android.medicine.bean.nearbypharmacy.BN_MmallProductByCodeBodyMicroMallProductBranch;
import com.android.medicine.bean.nearbypharmacy.BN_OnSaleBranch;
import com.android.medicine.bean.pharmacies.HM_MmallProductByCode;
import com.android.medicine.bean.quickCheck.search.BN_FuzzySearchMshopBody;
import com.android.medicine.bean.quickCheck.search.BN_FuzzySearchMshopBodyProduct;
import com.android.medicine.bean.quickCheck.search.BN_PlateformScanBody;
import com.android.medicine.bean.quickCheck.search.BN_PlateformScanBodyProduct;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * The generated subclass inflates this layout and injects the ViewById fields before afterViews
 * runs.
 */
@EFragment(R.layout.fg_index_search_list_mshopscan)
public class FG_Index_Search_List_MshopScan extends FG_MedicineBase {
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.lv_mmall_search_list)
	ListView lv_mmall_search_list;
	@ViewById(R.id.no_record_rl_product)
	RelativeLayout no_record_rl_product;
	@ViewById(R.id.msg)
	TextView msg;
	/**
	 * afterViews creates at most one of these two adapters, using the same caller test as the
	 * query it sends.
	 */
	private AD_FuzzySearchMshop mShopAdapter;
	private AD_PlateformScanSearch mAdPlateformScanSearch;
	// 条形码
	private String barcodeStr = "";
	//异常条形码值
	private String errorBarcode = "";
	Context ctx;
	String city;

	/**
	 * Set on each store-path tap and read again when the branch lookup replies or fails, so the
	 * fallback page gets the product tapped last.
	 */
	String code = ""; // 商品ID
	private String latitude;// 纬度
	private String longitude;// 经度
	@ViewById(R.id.cancel_btn)
	Button cancelBtn;// 取消按钮
	private BN_FuzzySearchMshopBody fuzzySearchMshopBody;
	private BN_PlateformScanBody plateformScanBody;
	/**
	 * Set from whether the first store result has a branch product ID, then applied to every row
	 * when routing taps.
	 */
	private boolean isInPharmacy = false;
	/**
	 * Found inside the header view that afterViews adds; it stays null when the error marker skips
	 * that header.
	 */
	private LinearLayout ll_no_search_result;
	/**
	 * Only the exact value "MainPlatformActivity" selects the platform query; any other value, or
	 * none, selects the store query.
	 */
	private String from;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		ctx = getActivity();
		Bundle bundle = getArguments();
		if (bundle != null) {
			barcodeStr = bundle.getString("barcodeStr");
			// errorBarcode keeps its empty default unless the key is present, so afterViews takes
			// the empty path only when the caller passes "-1".
			if(bundle.containsKey("errorBarcode")){
				errorBarcode = bundle.getString("errorBarcode");
			}
			if (bundle.containsKey("from")) {
				from = bundle.getString("from");
			}
		}

		// The latitude and longitude are sent again later with the branch lookup in
		// loadBranchData.
		latitude = Util_Location.getHttpReqLocation(getActivity()).getLat();
		longitude = Util_Location.getHttpReqLocation(getActivity()).getLng();
		city = Util_Location.getHttpReqLocation(getActivity()).getCityName();
		// Logs an analytics click event when the screen is created.
		Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sysm_jgym,
				true);
	}

	@AfterViews
	void afterViews() {
		headViewRelativeLayout.setTitle(getResources()
				.getString(R.string.products));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		// An error marker of "-1" shows the no-record view straight away and sends no query.
		if(errorBarcode.equals("-1")){
			no_record_rl_product.setVisibility(View.VISIBLE);
			lv_mmall_search_list.setVisibility(View.GONE);
			msg.setText("抱歉，没有为您找到相关商品");
		} else {
			// Without a network, no query is sent and no adapter is attached.
			if (NetworkUtils.isNetworkAvaiable(getActivity())) {
				if ("MainPlatformActivity".equals(from)) {
					// 查询平台扫描搜索商品列表
					HM_QueryPlatformProductByBarCode searchBarcodeParamModel = new HM_QueryPlatformProductByBarCode(barcodeStr, currentCityName);
					// The event carries the task ID that the platform handler below matches on,
					// together with a body of the type that handler casts the reply to.
					ET_PlateformSearchProductByCode plateformSearchProductByCode = new ET_PlateformSearchProductByCode(
							ET_PlateformSearchProductByCode.TASKID_BYBARCODE,
							new BN_PlateformScanBody());
					API_Scan.searchPlatformProductByBarCode(getActivity(),
							searchBarcodeParamModel, plateformSearchProductByCode);

					mAdPlateformScanSearch = new AD_PlateformScanSearch(getActivity());
					lv_mmall_search_list.setAdapter(mAdPlateformScanSearch);
				} else {
					// 扫描搜索商品列表
					HM_QueryProductByBarCode searchBarcodeParamModel = new HM_QueryProductByBarCode(currentBranchId,barcodeStr);
					// The store query sends the current branch ID with the barcode, and its reply
					// goes to the ET_IndexSearchProductByCode handler.
					ET_IndexSearchProductByCode indexSearchProductByCode = new ET_IndexSearchProductByCode(
							ET_IndexSearchProductByCode.TASKID_BYBARCODE,
							new BN_FuzzySearchMshopBody());
					API_Scan.searchProductByBarCode(getActivity(),
							searchBarcodeParamModel, indexSearchProductByCode);

					mShopAdapter = new AD_FuzzySearchMshop(getActivity());
					lv_mmall_search_list.setAdapter(mShopAdapter);
				}
			}

			// The header is added in both network cases. Its inner panel is shown only when the
			// first store result lacks a branch product ID.
			View headView = getActivity().getLayoutInflater().inflate(
					R.layout.fg_pharmacy_no_search_result, null);
			ll_no_search_result = (LinearLayout) headView
					.findViewById(R.id.ll_no_search_result);
			lv_mmall_search_list.addHeaderView(headView);
		}

	}

	@Click({ R.id.cancel_btn })
	void click(View v) {
		switch (v.getId()) {
		case R.id.cancel_btn:
			// Cancel closes the whole hosting activity, not just this fragment.
			getActivity().finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 查看详情
	 */
	@ItemClick(R.id.lv_mmall_search_list)
	void itemHistory(Object object) {
		// The row object is cast to the product type of the adapter that afterViews attached,
		// chosen by the same caller test.
		if ("MainPlatformActivity".equals(from)) {
			BN_PlateformScanBodyProduct product = (BN_PlateformScanBodyProduct) object;
	        Bundle bundle = new Bundle();
	        // Platform products open the native detail page keyed by group product ID.
	        bundle.putString("groupProId", product.getGroupProId());
	        bundle.putString("source", "首页扫描");
	        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
	                FG_Production_Detail.class.getName(), "", bundle);// 传递数据
	        startActivity(intent);
		} else {
			BN_FuzzySearchMshopBodyProduct bodyProduct = (BN_FuzzySearchMshopBodyProduct) object;
			if (bodyProduct != null) {
				Utils_Data.clickData(getActivity(),
						ZhuGeIOStatistics.x_sysm_jgym_jrxq, true);

				code = bodyProduct.getProId();
				// With no price to show, the product opens as an H5 page by its product ID instead
				// of the native detail page.
				if (TextUtils.isEmpty(bodyProduct.getShowPrice())) {

					H5_PageForward.h5ForwardToProductPage(getActivity(),
							getString(R.string.prederential_drug_detail_title),
							code, "", true, "", 2);
				} else {
					// isInPharmacy comes from the first result in the store result handler. The
					// proId sent here is read from the tapped result.
					if (isInPharmacy) {
						Bundle bundle = new Bundle();
						bundle.putString("proId", bodyProduct.getBranchProId());
						bundle.putString("source", "首页扫描");
						Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
								FG_Production_Detail.class.getName(), "",
								bundle);// 传递数据
						startActivity(intent);
					} else {
						// The branch lookup runs, and its reply, handled below, decides which page
						// opens.
						loadBranchData(code);
					}
				}
			}
		}
	}

	/**
	 * Handles the reply to loadBranchData. Exactly one branch opens that branch's product detail;
	 * any other count, including zero, or a null list opens the result detail page for code.
	 */
	public void onEventMainThread(ET_MmallProductByCode myEventType) {
		// Closes the dialog opened by loadBranchData before the task ID is checked.
		Utils_Dialog.dismissProgressDialog();
		if (myEventType.taskId == ET_MmallProductByCode.TASKID_SEARCH_PRODUCT_LIST_BARCODE) {

			BN_OnSaleBranch bn_onSaleBranch = (BN_OnSaleBranch) myEventType.httpResponse;
			List<BN_MmallProductByCodeBodyMicroMallProductBranch> branchs = bn_onSaleBranch
					.getBranchs();
			if (branchs != null) {
				if (branchs.size() == 1) {
					// 跳转至商品详情页
					Bundle bundle = new Bundle();
					bundle.putString("proId", branchs.get(0)
							.getBranchProId());
					bundle.putString("source", "首页扫描");
					Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
							FG_Production_Detail.class.getName(), "",
							bundle);// 传递数据
					startActivity(intent);
				} else {
					Intent it = FG_Index_Search_Result_Detail
							.createAnotationIntent(getActivity(), code, "首页二维码");
					getActivity().startActivity(it);
				}
			} else {
				Intent it = FG_Index_Search_Result_Detail
						.createAnotationIntent(getActivity(), code, "首页二维码");
				getActivity().startActivity(it);
			}

		}
	}

	/**
	 * Shows a progress dialog, then asks for the branches selling the product near the request
	 * location, passing the fixed arguments 1 and 10. The dialog is closed by either the reply
	 * handler or the error handler.
	 */
	private void loadBranchData(String code) {
		Utils_Dialog.showProgressDialog(getActivity());
		HM_MmallProductByCode hm_mmallProductByCode = new HM_MmallProductByCode(
				code, currentBranchofCityName, longitude, latitude, 1, 10);
		API_PharmacyNew
				.mmallProductSaleBranchs(
						getActivity(),
						hm_mmallProductByCode,
						ET_MmallProductByCode.TASKID_SEARCH_PRODUCT_LIST_BARCODE);
	}

	/**
	 * A non-empty list hides the empty view, and only the first item's branch product ID sets
	 * isInPharmacy and the header panel. For example, if the first item has an empty branch ID,
	 * isInPharmacy becomes false, so every priced tap goes through loadBranchData.
	 */
	public void onEventMainThread(ET_IndexSearchProductByCode myEventType) {
		// 商品列表（扫描搜索）
		if (myEventType.taskId == ET_IndexSearchProductByCode.TASKID_BYBARCODE) {
			fuzzySearchMshopBody = (BN_FuzzySearchMshopBody) myEventType.httpResponse;
			List<BN_FuzzySearchMshopBodyProduct> list = fuzzySearchMshopBody
					.getList();
			if (list != null && list.size() != 0) {
				no_record_rl_product.setVisibility(View.GONE);
				lv_mmall_search_list.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(list.get(0).getBranchProId())) {
					isInPharmacy = false;
					ll_no_search_result.setVisibility(View.VISIBLE);
				} else {
					isInPharmacy = true;
					ll_no_search_result.setVisibility(View.GONE);
				}
				mShopAdapter.setDatas(list);
			} else {
				no_record_rl_product.setVisibility(View.VISIBLE);
				lv_mmall_search_list.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Works like the store handler above, but skips the branch check and the header panel.
	 */
	public void onEventMainThread(ET_PlateformSearchProductByCode myEventType) {
		// 商品列表（扫描搜索）
		if (myEventType.taskId == ET_PlateformSearchProductByCode.TASKID_BYBARCODE) {
			plateformScanBody = (BN_PlateformScanBody) myEventType.httpResponse;
			List<BN_PlateformScanBodyProduct> productList = plateformScanBody.getList();
			if (productList != null && productList.size() != 0) {
				no_record_rl_product.setVisibility(View.GONE);
				lv_mmall_search_list.setVisibility(View.VISIBLE);
				mAdPlateformScanSearch.setDatas(productList);
			} else {
				no_record_rl_product.setVisibility(View.VISIBLE);
				lv_mmall_search_list.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError et) {
		// For either barcode query, a non-zero error code shows the empty view, while an error
		// code of 0 leaves the screen unchanged.
		if (et.taskId == ET_IndexSearchProductByCode.TASKID_BYBARCODE
				|| et.taskId == ET_PlateformSearchProductByCode.TASKID_BYBARCODE) {
			if (et.errorCode != 0) {
				no_record_rl_product.setVisibility(View.VISIBLE);
				lv_mmall_search_list.setVisibility(View.GONE);
			}
		} else if (et.taskId == ET_MmallProductByCode.TASKID_SEARCH_PRODUCT_LIST_BARCODE) {
			// Only apiStatus 2 falls back to the result detail page. Other failures of the branch
			// lookup only close the dialog here.
			Utils_Dialog.dismissProgressDialog();
			if (et.httpResponse.apiStatus == 2) {
				Intent it = FG_Index_Search_Result_Detail
						.createAnotationIntent(getActivity(), code, "首页二维码");
				getActivity().startActivity(it);
			}
		}

	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Releases the header view's event bus registration when the view is torn down.
		headViewRelativeLayout.unregisterEventBus();
	}
}
