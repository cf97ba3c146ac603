/*
 * Shows one product category for a disease as a paged grid inside one tab of FG_DiseaseBrief. It
 * sends its first request when its view is created, and LoadMore asks for the next page only while
 * its tab is selected. Replies arrive over the default EventBus tagged with the category. Every
 * tagged reply is reported to the parent's countDown, but only this tab's replies add items, show
 * the no-data view or mark the end of the list. After new content it sets the parent's ViewPager
 * to its own content height and ends the scroll view's loading state.
 */
package com.android.medicine.activity.quickCheck.disease;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.preferential.FG_PreferentialDrugActivity;
import com.android.medicine.activity.quickCheck.product.AD_ProductList;
import com.android.medicine.api.API_Drug;
import com.android.medicine.bean.httpParamModels.HM_QueryProductList;
import com.android.medicine.bean.quickCheck.disease.httpParams.HM_DiseaseProductList;
import com.android.medicine.bean.quickCheck.product.BN_ProductData;
import com.android.medicine.bean.quickCheck.product.BN_ProductResponse;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.widget.MyGridView;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见病详情里的推荐产品
 */
@SuppressLint("NewApi")
public class FG_DiseaseBrief_Product extends FG_MedicineBase{
	/**
	 * The parent's ViewPager, which this tab resizes to fit its content.
	 */
	private View container;
	MyGridView mGridView;
	private AD_ProductList mGridAdapter;
	private int totalHeight = 0;

	/**
	 * Next page to request. It starts at 1 and advances after each non-empty page.
	 */
	public int currPage = 1;

	public int pageSize = 12;

	/**
	 * Every item loaded so far, in grid order; click positions index into it.
	 */
	private List<BN_ProductData> totalList = new ArrayList<BN_ProductData>();

	private boolean isLoading = false;

	private boolean noMoreData = false;
	private boolean noData = false; // 首页请求无数据

	/**
	 * Product category. It also equals the tab position plus one and is the suffix of the event
	 * tag.
	 */
	private int mCurrentType = RecommProduct.TREAT_MEDICINE;

	/**
	 * 页面数据请求
	 */

	private HM_QueryProductList queryProductClassHttpModel = null;

	private RelativeLayout rl_no_data;

	private Fragment mParentFragment;

	private String diseaseId;

	public FG_DiseaseBrief_Product() {
	}

	public FG_DiseaseBrief_Product(View container, int type, Fragment mParentFragment, String diseaseId) {
		this.container = container;
		this.mCurrentType = type;
		this.mParentFragment = mParentFragment;
		this.diseaseId = diseaseId;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Unregistering first keeps a recreated view from registering the same instance twice.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		EventBus.getDefault().register(this);
		return inflater.inflate(R.layout.fg_disease_brief_product, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mGridView = (MyGridView) getView().findViewById(R.id.my_grid_view);
		rl_no_data = (RelativeLayout) getView().findViewById(R.id.rl_no_data);
		initView();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		ImageLoader.getInstance().clearMemoryCache();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public void initView(){
		mGridView.setFocusable(false);
		mGridView.setFocusableInTouchMode(false);
		mGridAdapter = new AD_ProductList(getActivity());
		mGridView.setAdapter(mGridAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ItemClick(position);
				
			}
		});
		// The first page is requested as soon as the grid is ready.
		queryProductListHttp();
	}

	// 回到当前页面，刷新进度状态
	@Override
	public void onResume() {
		super.onResume();
		// Puts the parent scroll view's footer back into this tab's loading state.
		if (isLoading) {
			((FG_DiseaseBrief) mParentFragment).getScrollView().setLoadStatus();
		} else {
			((FG_DiseaseBrief) mParentFragment).getScrollView().loadFinish();
		}
	}

	/**
	 * 产品高度改变时，重新设置ViewPager的高度。已设定当前显示位置，该设定有效。
	 */
	public void resiezeParentViewPageHeight() {
		((FG_DiseaseBrief) mParentFragment).getScrollView().setNoMoreData(noMoreData);
		// Only the selected tab resizes: parent position 1 matches HEALTHY_FOODS (2). The height
		// is content plus the pager's top padding, e.g. 900 + 20 = 920 px.
		int parentPos = ((FG_DiseaseBrief) mParentFragment).getCurrentPos();
		if (parentPos + 1 == mCurrentType && container != null) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
				lp.height = getFGHeight() + container.getPaddingTop();
			DebugLog.w("lp.height = " + lp.height);
			container.setLayoutParams(lp);
		}
	}

	/** GridView Item点击事件 **/
	private void ItemClick(int position) {
		// The grid adapter holds totalList, so the clicked position indexes the same item.
		BN_ProductData productInfo = totalList.get(position);
		String proId = productInfo.getProId();
		@SuppressWarnings("unused")
		String promotionId = productInfo.getPromotionId();

		// 字段isMultiPromotion是返回的字段。如果是true，就进入原来的优惠，如果是false，就进入会员专享。
		if (productInfo.isMultiPromotion()) {

			// Multi-promotion products open the native preferential-drug screen. Others open the
			// H5 product page and send a statistics event.
			Intent it = FG_PreferentialDrugActivity.createIntent(getActivity(), proId,
					FG_PreferentialDrugActivity.fromPage_type_cjb_product);
			startActivity(it);

		} else {
			H5_PageForward.h5ForwardToProductPage(getActivity(),
					getString(R.string.prederential_drug_detail_title), proId, productInfo.getPromotionId(), true, "",
					2);
			statisticsInterface(proId, productInfo.getProName(), "e_cjb_product", TOKEN, false);
		}
	}

	public int getFGHeight() {
		// With no data, the no-data layout's height is used instead of the grid's.
		if (noData) {
			totalHeight = rl_no_data.getHeight();
		} else {
			totalHeight = mGridView.getHeight();
		}
		DebugLog.w("totalHeight = " + totalHeight);
		return totalHeight;
	}

	/**
	 * 请求产品列表
	 */
	private void queryProductListHttp() {
		// Set before sending; loadFinish clears it once a reply is handled.
		isLoading = true;
		Utils_SharedPreferences spLocation = new Utils_SharedPreferences(getActivity(), "location_info");
		// Missing location values are sent as empty strings.
		String city = spLocation.getString("location_cityName", "");
		String province = spLocation.getString("location_province", "");
		// The category is sent as a string, e.g. "2" for healthy foods, with 12 items per page.
		queryProductClassHttpModel = new HM_DiseaseProductList(diseaseId, "" + mCurrentType, currPage, pageSize, province, city, "2.0");
		API_Drug.queryDiseaseProductList( queryProductClassHttpModel, getEventType());
	}

	/**
	 * 滚动 触发
	 */
	public void LoadMore() {
		int parentPos = ((FG_DiseaseBrief) mParentFragment).getCurrentPos();
		// The parent forwards LoadMore to whichever tab it holds; only the selected one sends a
		// request.
		if (parentPos + 1 == mCurrentType) {
			queryProductListHttp();
		}
	}

	public void loadFinish() {
		isLoading = false;
		((FG_DiseaseBrief) mParentFragment).getScrollView().loadFinish();
	}

	private String getEventType() {
		// E.g. the class name followed by "_3" for medical supplies.
		return FG_DiseaseBrief_Product.class.getName() + "_" + mCurrentType;
	}

	public void onEventMainThread(BN_ProductResponse products) {
		if (products == null) {
			return;
		}
		if (products.getEventType() == null)
		{
			return;
		}
		// Every tagged reply reaches countDown, including the other two tabs' replies.
		DebugLog.w("mCurrentType = " + mCurrentType + " ; response.getEventType() = " + products.getEventType());
		((FG_DiseaseBrief) mParentFragment).countDown();

		if (products.getResultCode() == 0 && products.getEventType().equals(getEventType())) {// 请求值网络成功。解析数据。

			if (products.getBody().getApiStatus() == 0) { // 数据正常
				// E.g. a first page of 12 leaves 12 items and currPage 2; a second page of 5
				// leaves 17 items and currPage 3.
				if (products.getBody().getList().size() > 0) {
					int preSize = totalList.size();
					totalList.addAll(products.getBody().getList());
					mGridAdapter.setDatas(totalList);
					// Moves the grid to the first newly added item.
					mGridView.setSelection(preSize);
					++currPage;
					
					// Delayed 100 ms so the height is read after the new items have been handed to
					// the grid, not in the same pass.
					mGridView.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							resiezeParentViewPageHeight();
							loadFinish();
						}
					},100);
					
				} else { // 页面list size == 0
					// An empty first page means no products at all. An empty later page only marks
					// the end of the list.
					if (currPage == 1) {
						loadFinish();
						noData = true;
						mGridView.setVisibility(View.INVISIBLE);
						rl_no_data.setVisibility(View.VISIBLE);

						mGridView.postDelayed(new Runnable() {
							
							@Override
							public void run() {
								resiezeParentViewPageHeight();
								loadFinish();
							}
						},100);

					} else {// 已经不再请求.
						loadFinish();
						// Also passed to the scroll view, which reads this flag again whenever
						// this tab is selected.
						noMoreData = true;
						((FG_DiseaseBrief) mParentFragment).getScrollView().setNoMoreData(noMoreData);
					}
				}
			} else {
				loadFinish();
			}
		} else if (products.getResultCode() == 3) {//网络出错
			// Codes 3, 4 and 2 end loading whatever the tag, so a failed reply for any tab also
			// finishes this tab's load.
			loadFinish();
		}else if(products.getResultCode() == 4){
			loadFinish();
		}
		else if(products.getResultCode() == 2){
			loadFinish();
		}
		else if (products.getEventType().equals(getEventType())) {
			// Other codes end loading only for this tab's own tag; replies for other tabs not
			// matched above change nothing here.
			loadFinish();
		}
	}

	/**
	 * Category ids sent to the server. Each equals its tab position plus one.
	 */
	public interface RecommProduct {
		int TREAT_MEDICINE = 1;// 治疗药品
		int HEALTHY_FOODS = 2;// 营养保健
		int MEDICAL_SUPPLIES = 3;// 医疗器材

	}
}
