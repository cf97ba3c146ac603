/*
 * Shows the diseases matching one keyword id and opens the chosen one. onCreate reads keyword and
 * kwId from the intent extras. afterViews titles the header with the keyword, wires the list and
 * sends a single request for page 1 of up to 100 diseases. onEventMainThread fills the adapter
 * from the reply or shows the no-record view. A tap opens FG_DiseaseBrief or FG_DiseaseDetail
 * depending on the row's type.
 */
package com.android.medicine.activity.quickCheck.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.quickCheck.disease.FG_DiseaseBrief;
import com.android.medicine.activity.quickCheck.disease.FG_DiseaseDetail;
import com.android.medicine.api.API_Drug;
import com.android.medicine.bean.quickCheck.search.BN_DiseaseQueryDiseaseByKwId;
import com.android.medicine.bean.quickCheck.search.BN_DiseaseQueryProductByKwIdBodyData;
import com.android.medicine.bean.quickCheck.search.HM_DiseaseQueryDiseaseByKwId;
import com.android.medicine.utils.Utils_Dialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
* 疾病搜索结果列表
*/
@EFragment(R.layout.fg_search_disease_list)
public class FG_SearchDisease extends FG_MedicineBase implements AbsListView.OnScrollListener{
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    /***搜索疾病列表****/
    @ViewById(R.id.disease_lv)
    ListView mListView;
    private AD_SearchDisease mProductAdapter;//搜索疾病的适配器

    /**
     * Fixed at page 1 with 100 rows; neither value changes after the request.
     */
    private int currPage = 1;
    private int pageSize = 100;
    private String keyword;
    private String kwId;
    @ViewById(R.id.no_record_rl)
    RelativeLayout no_record_rl;

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        // The screen must be started with extras, since getExtras() is read without a check; the
        // keyword becomes the header title.
        keyword=getActivity().getIntent().getExtras().getString("keyword");
        kwId=getActivity().getIntent().getExtras().getString("kwId");
	}
	@AfterViews
	void afterViews(){
		headViewRelativeLayout.setTitle(keyword);
		headViewRelativeLayout.setHeadViewEvent(this);
		// Hides the message entry and the more button in the header.
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);

		mProductAdapter = new AD_SearchDisease(getActivity());
		mListView.setAdapter(mProductAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String diseaseId=mProductAdapter.getTs().get(position).getDiseaseId();
				// Only rows with a non-empty diseaseId open a page; others show a toast.
				if(diseaseId!=null&&!diseaseId.equals("")){
				Bundle b = new Bundle();
				b.putString("diseaseId", diseaseId);
				b.putString("diseaseName", mProductAdapter.getTs().get(position).getName());
				// Type "A" goes to FG_DiseaseBrief and any other type to FG_DiseaseDetail; both
				// get the same diseaseId and diseaseName, with the name as title.
				if(mProductAdapter.getTs().get(position).getType().equals("A")){//有简要版本
					Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
							FG_DiseaseBrief.class.getName(), mProductAdapter.getTs().get(position)
							.getName(), b);
					startActivity(it);		
				}else{//详细版
					Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(),
							FG_DiseaseDetail.class.getName(), mProductAdapter.getTs().get(position)
							.getName(), b);
					startActivity(it);
				}
				}else{
					ToastUtil.toast(getActivity(), "此商品不存在");
				}

			}
		});
		mListView.setOnScrollListener(this);
		if (NetworkUtils.isNetworkAvaiable(getActivity())){
            // The dialog cannot be cancelled and is closed only by the response handler; without
            // network nothing is requested and the list stays empty.
            Utils_Dialog.showProgressNoCanceledDialog(getActivity());
            API_Drug.queryDiseaseByKwId(new HM_DiseaseQueryDiseaseByKwId(kwId,
                    currPage, pageSize, TOKEN, 0));
        }
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		getActivity().finish();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes the header's event-bus registration when the view goes away.
		headViewRelativeLayout.unregisterEventBus();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {		
	}
	public void onEventMainThread(BN_DiseaseQueryDiseaseByKwId response) {
        Utils_Dialog.dismissProgressDialog();
        // A non-zero resultCode only closes the dialog; a non-zero apiStatus also shows the
        // server's message.
        if (response.getResultCode() == 0) {
            if (response.getBody().getApiStatus() == 0) {
            	if(response.getBody().getList().size()>0){
            		mProductAdapter.setDatas(response.getBody().getList());		
            	}else{
            		// An empty list is replaced by the no-record layout.
            		no_record_rl.setVisibility(View.VISIBLE);
            		mListView.setVisibility(View.GONE);
            	}
            } else {
                ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
            }
        }
    }
}
