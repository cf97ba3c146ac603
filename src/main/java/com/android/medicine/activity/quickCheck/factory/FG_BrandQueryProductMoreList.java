/*
 * Shows every product of one factory in a plain list. afterViews attaches the adapter and requests
 * the product list for the "code" argument, using the caller's province and city and tagging the
 * request with this class name. Only replies with resultCode 0, apiStatus 0 and this tag fill the
 * adapter, which keeps out FG_BrandDetail's replies of the same type. Tapping a product opens the
 * preferential drug screen for multi-promotion products, or the H5 product page otherwise.
 */
package com.android.medicine.activity.quickCheck.factory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.imageLoaderUtil.MeasureUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.preferential.FG_PreferentialDrugActivity;
import com.android.medicine.api.API_Factory;
import com.android.medicine.bean.quickCheck.factory.BN_FactoryQueryFactoryProductList;
import com.android.medicine.bean.quickCheck.factory.BN_FactoryQueryFactoryProductListBodyData;
import com.android.medicine.bean.quickCheck.factory.HttpParams.HM_factoryQueryFactoryProductList;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 商家药品更多列表
 */
@EFragment(R.layout.factory_druglist)
public class FG_BrandQueryProductMoreList extends FG_MedicineBase {
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.listView)
	ListView listView;
	private AD_BrandQueryProductMoreList adFactoryQueryProductMoreList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		MeasureUtil.getInstance(getActivity());

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@AfterViews
	public void afterViews() {
		headViewRelativeLayout.setTitle(getString(R.string.more_product_list));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		headViewRelativeLayout.setRed();
		// The adapter is set before the request, so the event handler finds it in place.
		adFactoryQueryProductMoreList = new AD_BrandQueryProductMoreList(getActivity());
		listView.setAdapter(adFactoryQueryProductMoreList);
		Bundle b = getArguments();
		Util_LocationBean locationInfo = Util_Location.getHttpReqLocation(getActivity());

		// Uses the same parameters as FG_BrandDetail's product request; only the tag differs, and
		// the tag decides which screen uses the reply.
		API_Factory.factoryQueryFactoryProductList(new HM_factoryQueryFactoryProductList(b.getString("code"), 1, 0, locationInfo.getProvinceName(), locationInfo.getCityName(),"2.0"), FG_BrandQueryProductMoreList.class.getName());
	}

	@ItemClick(R.id.listView)
	void onItemClick(BN_FactoryQueryFactoryProductListBodyData data) {
		// Multi-promotion products go to the preferential screen by product id alone; single ones
		// also pass their promotion id to the H5 page.
		if(data.isMultiPromotion()){
			Intent it = FG_PreferentialDrugActivity.createIntent(getActivity(), data.getProId());
			startActivity(it);
		}else{
			H5_PageForward.h5ForwardToProductPage(getActivity(), getString(R.string.prederential_drug_detail_title), data.getProId(),data.getPromotionId(), true, "", 2);

		}


	}

	public void onEventMainThread(BN_FactoryQueryFactoryProductList response) {
		if (response.getResultCode() == 0) {
			// Replies with other codes or statuses are dropped without a message or error view,
			// leaving the list as it was.
			if (response.getBody().getApiStatus() == 0 && response.getEventType().equals(FG_BrandQueryProductMoreList.class.getName())) {
				adFactoryQueryProductMoreList.setDatas(response.getBody().getList());
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		headViewRelativeLayout.unregisterEventBus();
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		// Back closes the whole hosting activity, since this screen is started as its own activity
		// from FG_BrandDetail's more row.
		getActivity().finish();
	}

}
