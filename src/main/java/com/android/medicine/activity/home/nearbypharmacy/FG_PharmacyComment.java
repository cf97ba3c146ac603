/*
 * Shows one pharmacy's reviews as a paged list. The pharmacy id comes from fragment arguments, and
 * each request is tagged with className so the handler acts only on matching
 * BN_PharmacyCommentListAll events. A successful page is appended to list and advances
 * currentPage, and an empty page stops load-more. apiStatus 1, or a list with nothing in it, shows
 * the no-data view. A network failure shows an exception panel; tapping it clears everything and
 * reloads from page 1.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.my.myinvaluate.AD_MyInvaluate;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyComment;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyCommentListAll;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_PharmacyComment;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 	药店评价列表
 */
@EFragment(R.layout.fg_pharmacy_comment)
public class FG_PharmacyComment extends FG_MedicineBase implements XListView.IXListViewListener {

	@ViewById(R.id.lv_pharmacy_comment)
	XListView lv_pharmacy_comment;
	@ViewById(R.id.ll_no_data)
	LinearLayout ll_no_data;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	/**
	 * Key under which callers put the pharmacy id into the fragment arguments.
	 */
	public static final String PHARMACYID = "pharmacy_id";
	private String pharmacy_id = "";
	
	//网络异常处理
	@ViewById(R.id.exceptionRl)
	LinearLayout exceptionRl;
	@ViewById(R.id.exceptionImg)
	ImageView exceptionIsg;
	@ViewById(R.id.exceptionTxt)
	TextView exceptionMsg;
	
	private int totalPage = 1;
	private int currentPage = 1;
	
	private AD_MyInvaluate ad_PharmacyComment;
	private Context context;
	// 存储数据的数组列表
	private List<BN_PharmacyComment> list = new ArrayList<BN_PharmacyComment>(); 
	
	/**
	 * Tags each request with this class name, so only responses sent from here are handled.
	 */
	private String className;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		context = getActivity();
		// The arguments must be set before onCreate; if there are none, getArguments() returns
		// null and this line throws.
		pharmacy_id = getArguments().getString(PHARMACYID);
		className = FG_PharmacyComment.class.getName();
	}

	@AfterViews
	void afterViews() {
		headViewRelativeLayout.setTitle(getString(R.string.pharmacy_rating));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		headViewRelativeLayout.setMoreItemVisible(View.GONE);

		lv_pharmacy_comment.setPullRefreshEnable(false);
		lv_pharmacy_comment.setPullLoadEnable(true);
		lv_pharmacy_comment.setAutoLoadEnable(true);
		lv_pharmacy_comment.setXListViewListener(this);

		ad_PharmacyComment = new AD_MyInvaluate(context, 2);
		ad_PharmacyComment.setDatas(list);
		lv_pharmacy_comment.setAdapter(ad_PharmacyComment);
		
		// The progress dialog is shown only for this first load; later pages rely on the list's
		// footer.
		Utils_Dialog.showProgressDialog(getActivity());
		loadData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		headViewRelativeLayout.unregisterEventBus();
	}
	
	public void onEventMainThread(BN_PharmacyCommentListAll beanAll) {
		// These run before the tag check, so a response meant for another screen also closes the
		// dialog and footer.
		lv_pharmacy_comment.loadFinish();
		Utils_Dialog.dismissProgressDialog();
		if (beanAll.getEventType().equals(className) && beanAll.getResultCode() == 0) {
			if (beanAll.getBody().getApiStatus() == 0) {
				exceptionRl.setVisibility(View.GONE);
				totalPage = beanAll.getBody().getPageSum();
				list.addAll(beanAll.getBody().getAppraises());
				// Load-more keeps going until a page comes back empty, whatever pageSum says.
				if (beanAll.getBody().getAppraises().size() > 0) {
					lv_pharmacy_comment.setNoMoreData(false);
				} else {
					lv_pharmacy_comment.setNoMoreData(true);
				}
				// This checks the accumulated list, so an empty later page keeps the earlier rows
				// on screen and leaves currentPage unchanged.
				if (list.size() > 0) {
					ll_no_data.setVisibility(View.GONE);
					lv_pharmacy_comment.setVisibility(View.VISIBLE);
					ad_PharmacyComment.setDatas(list);
					ad_PharmacyComment.notifyDataSetChanged();
					currentPage++;
				} else {
					ll_no_data.setVisibility(View.VISIBLE);
					lv_pharmacy_comment.setVisibility(View.GONE);
				}
			} else if(beanAll.getBody().getApiStatus() == 1){
				// apiStatus 1 is shown as "no reviews": the list is hidden and the no-data text is
				// replaced.
				exceptionRl.setVisibility(View.GONE);
				ll_no_data.setVisibility(View.VISIBLE);
				lv_pharmacy_comment.setVisibility(View.GONE);
				TextView tv_no_data = (TextView)ll_no_data.findViewById(R.id.no_data_tv);
				tv_no_data.setText(getResources().getString(R.string.tv_no_comment));
			} else {
				ToastUtil.toast(getActivity(), beanAll.getBody().getApiMessage());
			}
		} else if (beanAll.getEventType().equals(className) && beanAll.getResultCode() == 3) {
			ToastUtil.toast(getActivity(), R.string.network_error); // 网络问题
			// A network error hides the list and shows the retry panel, while a parse or interface
			// error only shows a toast.
			exceptionRl.setVisibility(View.VISIBLE);
			lv_pharmacy_comment.setVisibility(View.GONE);
			exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
			exceptionMsg.setText(getResources().getString(R.string.network_error_notice));
		} else if (beanAll.getEventType().equals(className) && beanAll.getResultCode() == 4) {
			ToastUtil.toast(getActivity(), beanAll.getMsg()); // 接口异常，解析异常
		} else if (beanAll.getResultCode() == 2) { // 获取token
			
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		loadData();
	}

	private void loadData() {
		HM_PharmacyComment hm = new HM_PharmacyComment(pharmacy_id,
				currentPage, 10);
		BN_PharmacyCommentListAll returnAll = new BN_PharmacyCommentListAll();
		// The tag is set on the result object before the call so that the handler can match the
		// response.
		returnAll.setEventType(className);
		API_Pharmacy.getPharmacyCommnet(hm, returnAll);
	}

	//网络异常事件
	@Click(R.id.exceptionRl)
	void click(){
		// Retry resets the adapter data, the list and the page to 1 before reloading; the panel
		// stays visible until a response with apiStatus 0 or 1 hides it.
		ad_PharmacyComment.setDatas(null);
		list.clear();
		currentPage = 1;
		loadData();
	}
	
		@Override
	public void onBackEvent() {
		super.onBackEvent();
		// Back closes the whole host Activity.
		getActivity().finish();
	}
}
