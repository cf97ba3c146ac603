/*
 * A paged best-seller ranking of products for the current city, loading 10 items per request as
 * the user scrolls. loadData sends a request bean tagged with this class's name, and the event-bus
 * handler accepts only replies carrying that tag. Each non-empty successful page is appended to
 * listViewData, and the page counter is advanced until it passes the server's page count, which
 * turns off load-more. A network failure replaces the list with a retry panel, and tapping a
 * product opens either a promotion list or a web product page.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.MeasureUtil;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.preferential.FG_PreferentialDrugActivity;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.nearbypharmacy.BN_Product;
import com.android.medicine.bean.nearbypharmacy.BN_SellWellProductAll;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_SellWellProduct;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.widget.RotateTextView;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 热销排行榜
 */

@EFragment(R.layout.ac_sellwellproduct)
public class FG_SellWellProducts extends FG_MedicineBase
		implements XListView.IXListViewListener {

	@ViewById(R.id.sell_well_product_listview)
	XListView xListView;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.abnormal_network)
	LinearLayout ll_abnormal_network;
	/**
	 * Next page to request; advanced only after a successful non-empty page, so a failed or empty
	 * page is requested again on retry or the next load-more.
	 */
	private int currentPage = 1;
	private ProductAdapter myProductAdapter;
	/**
	 * Every loaded page in order; the adapter reads this list directly.
	 */
	private List<BN_Product> listViewData = new ArrayList<BN_Product>();
	/**
	 * Page count from the last successful reply.
	 */
	private int totalPage = 1;
	private Context context;
	/**
	 * Set on each request bean and compared in onEventMainThread, so replies with another event
	 * type are ignored.
	 */
	private String className;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		context = getActivity();
		MeasureUtil.getInstance(getActivity());
		className = FG_SellWellProducts.class.getName();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		headViewRelativeLayout.initUnreadCount();
	}

	@AfterViews
	void afterViews(){

		headViewRelativeLayout.setTitle(getString(R.string.sell_well_products_msg));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		headViewRelativeLayout.setRed();

		//让下啦刷新禁用，只打开加载更多功能
		xListView.setPullRefreshEnable(false);
		// Auto load-more calls onLoadMore, which loads the next page; onRefresh is empty because
		// pull-to-refresh is off.
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(true);
		xListView.setXListViewListener(this);

		myProductAdapter = new ProductAdapter();
		xListView.setAdapter(myProductAdapter);
		// Loads the first page.
		loadData();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		headViewRelativeLayout.unregisterEventBus();
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		// Back leaves the whole activity.
		getActivity().finish();
	}

	private void loadData() {

		// The city is read again on each load; no coordinates are sent.
		String city = Util_Location.getHttpReqLocation(getActivity()).getCityName();
		// Asks for currentPage with 10 items per page.
		HM_SellWellProduct hm_sellWellProduct = new HM_SellWellProduct(city, currentPage,10);
		BN_SellWellProductAll bn_sellWellProductAll = new BN_SellWellProductAll();
		bn_sellWellProductAll.setEventType(className);
		API_Pharmacy.getSellWellProducts(hm_sellWellProduct,bn_sellWellProductAll);
	}

	@Click(R.id.refreshNetwork)
	void refreshNetwork_click(){
		// Retry only with a network: it restores the list and requests the same currentPage that
		// failed.
		if (NetworkUtils.isNetworkAvaiable(context)) {
			ll_abnormal_network.setVisibility(View.GONE);
			xListView.setVisibility(View.VISIBLE);
			loadData();
		} else {
			ToastUtil.toast(context, "网络异常");
		}
	}

	@ItemClick(R.id.sell_well_product_listview)
	void itemClick(int position){
		try{
			// List positions are offset by one from listViewData, so position 1 is item 0; the
			// catch covers positions with no item, such as 0.
			BN_Product info = listViewData.get(position - 1);
			String proId = info.getProId();
			info.getPromotionId();
			// A multi-promotion product opens the promotion list for its id; otherwise the web
			// product page gets its id and promotion id.
			if (info.isMultiPromotion()) {// 多个优惠
				Intent it = FG_PreferentialDrugActivity.createIntent(getActivity(), proId);
				startActivity(it);
			} else {// 单个优惠
				H5_PageForward.h5ForwardToProductPage(getActivity(), getString(R.string.prederential_drug_detail_title), proId,
						info.getPromotionId(), true, "", 2);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * 接收服务器数据后，处理UI
	 * @param beanAll
	 */
	public void onEventMainThread(BN_SellWellProductAll beanAll){
		if (beanAll.getEventType().equals(className)) {
			// Called before the result code is checked, so the load-more footer stops in every
			// case.
			xListView.loadFinish();

			if (beanAll.getResultCode() == 0) {
				if (beanAll.getBody().getApiStatus() == 0) { // 后台请求成功
					// Page count is refreshed on every successful reply.
					totalPage = beanAll.getBody().getPageSum();  // 总页数
					// An empty page adds nothing and leaves currentPage and the no-more state
					// unchanged.
					if (beanAll.getBody().getList().size() > 0) {
						listViewData.addAll(beanAll.getBody().getList());	// 总的数据
						myProductAdapter.notifyDataSetChanged();
						currentPage ++;
						// Example: pageSum 1 makes currentPage 2 after the first page, 2 > 1, so
						// load-more is turned off.
						if (currentPage > totalPage) { // 一共3页, 加载到第4页的时候，就禁用”加载更多“
							xListView.setNoMoreData(true);
						}
					}
				} else {
					ToastUtil.toast(getActivity(), beanAll.getBody().getApiMessage());
				}
			} else if (beanAll.getResultCode() == 3) { // 网络异常
				xListView.setVisibility(View.GONE);
				ll_abnormal_network.setVisibility(View.VISIBLE);
				ToastUtil.toast(getActivity(), R.string.network_error);
			} else if (beanAll.getResultCode() == 4) {	// 业务失败
				ToastUtil.toast(getActivity(), beanAll.getMsg());
			} else if (beanAll.getResultCode() == 2){	// 取消请求
			}
		}

	}

	@Override
	public void onRefresh()
	{

	}

	@Override
	public void onLoadMore()
	{
		loadData();
	}

	class ProductAdapter extends BaseAdapter {

		public ProductAdapter() {
		}

		@Override
		public int getCount() {
			// Reports 0 rows when the list is null or empty.
			return listViewData != null && listViewData.size() > 0 ? listViewData.size():0;
		}

		@Override
		public Object getItem(int position) {
			return listViewData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder ;
			// Rows are reused: the holder is built once per inflated view and read back from its
			// tag.
			if(convertView == null){
				convertView = LayoutInflater.from(context).inflate(R.layout.item_product_2, null);
				holder = new ViewHolder();
				holder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
				holder.specTv = (TextView) convertView.findViewById(R.id.spec_tv);
				holder.makeplaceTv = (TextView) convertView.findViewById(R.id.makeplace_tv);
				holder.imageView = (SketchImageView) convertView.findViewById(R.id.product_iv);
				holder.sellWellNum = (RotateTextView) convertView.findViewById(R.id.sell_well_num_textview);
				holder.sellWellNum.setDegrees(-45);
				holder.treatLayout = (LinearLayout) convertView.findViewById(R.id.treat_bottom_hint_msg);
				holder.treatHintTextView = (TextView) convertView.findViewById(R.id.treat_hint_text);
				holder.sellWellLayout = (RelativeLayout) convertView.findViewById(R.id.sell_well_layout);
				//zengsong
				holder.zengIv = (ImageView) convertView.findViewById(R.id.zengIv);
				//sale
				holder.zheIv = (ImageView) convertView.findViewById(R.id.zheIv);
				//di
				holder.diIv = (ImageView) convertView.findViewById(R.id.diIv);
				//te
				holder.teIv = (ImageView) convertView.findViewById(R.id.teIv);
				holder.promotionTv = (TextView)convertView.findViewById(R.id.promotionTv);
				convertView.setTag(holder);
			}else{
				holder = (ViewHolder) convertView.getTag();
			}
			BN_Product info = listViewData.get(position);
			// A non-empty tag shows a gray overlay at alpha 150 of 255 with the tag text.
			if (info.getTag() != null && !info.getTag().equals("")) {
				holder.treatLayout.setVisibility(View.VISIBLE);
				holder.treatLayout.setBackgroundColor(Color.argb(150, 72, 71, 72));
				holder.treatHintTextView.setText(info.getTag());
			} else {
				holder.treatLayout.setVisibility(View.GONE);
			}
			String url = info.getImgUrl();
			ImageLoader.getInstance().displayImage(url, holder.imageView,OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);

			// Positions 0–9 keep the rank badge, NO.1 to NO.10; later rows hide it.
			if (position > 9) { // 序号大于10后，隐藏序号
				holder.sellWellLayout.setVisibility(View.GONE);
			} else {
				holder.sellWellLayout.setVisibility(View.VISIBLE);
			}
			// Only position 9 is both badged and in this branch, so the two-digit NO.10 sits at
			// margins -1,-1 while NO.1–NO.9 use 4,4.
			if (position >= 9) { // 大于10后，序号紧贴框
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(-1, -1, 0, 0);
				holder.sellWellNum.setLayoutParams(params);
			} else {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(4, 4, 0, 0);
				holder.sellWellNum.setLayoutParams(params);
			}
			holder.sellWellNum.setText("NO." + (position + 1));
			holder.nameTv.setText(info.getProName());
			holder.specTv.setText(info.getSpec());
			holder.makeplaceTv.setText(info.getFactory());
			// All four promotion icons are hidden on every row; the promotion text comes from the
			// label alone.
			holder.zengIv.setVisibility(View.GONE);
			holder.zheIv.setVisibility(View.GONE);
			holder.diIv.setVisibility(View.GONE);
			holder.teIv.setVisibility(View.GONE);
			holder.promotionTv.setText(info.getLabel());
			return convertView;
		}

		/**
		 * Cached child views of one row, stored in the row's tag.
		 */
		class ViewHolder{
			SketchImageView imageView;
			TextView nameTv, specTv, makeplaceTv;
			RotateTextView sellWellNum;
			LinearLayout treatLayout;
			TextView treatHintTextView;
			RelativeLayout sellWellLayout;
			//zengsong
			ImageView zengIv;
			//sale
			ImageView zheIv;
			//di
			ImageView diIv;
			//te
			ImageView teIv;
			TextView promotionTv;
		}

	}




}
