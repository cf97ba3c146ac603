/*
 * Shows common diseases as two side-by-side lists, with parent categories on the left and the
 * selected category's subclasses on the right. After the views are bound, the adapters are
 * attached and a class query is sent through API_Disease. The reply arrives as a BN_DiseaseCommon
 * event on the main thread, which fills the parent list, marks row 0 and shows its subclasses.
 * parentList and disease_class_name are shared between the callback and the click handlers: parent
 * clicks replace the name, and child clicks report it and open a disease page. Tapping the error
 * view resends the same request.
 */
package com.android.medicine.activity.quickCheck.disease;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Disease;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseCommon;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseCommonBodyData;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseCommonBodyDataSubclass;
import com.android.medicine.bean.quickCheck.disease.httpParams.HM_DiseaseCommon;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 常见疾病 二级列表
 */
@SuppressLint("NewApi")
@EFragment(R.layout.fg_disease_common_twolist)
public class FG_Disease_Common_TwoList extends FG_MedicineBase {

	@ViewById(R.id.lv_left_parent)
	ListView lv_left_parent;
	@ViewById(R.id.lv_right_child)
	ListView lv_right_child;
	
	@ViewById(R.id.abnormal_network)
	View  networkErrorView;
	@ViewById(R.id.imageView1)
	ImageView    exceptionIsg;
	@ViewById(R.id.tv_abnormal_network1)
	TextView     exceptionMsg;
	
	/**
	 * Both adapters are created and attached in queryDiseaseClass, before the request is sent, so
	 * the response callback always has adapters to fill.
	 */
	private AD_FG_DiseaseCommon_TwoList_Parent parentAdapter ;
	private AD_FG_DiseaseCommon_TwoList_Child childAdapter ;
	
	/**
	 * Set only by a successful response; the left rows come from this same list, so a clicked
	 * position indexes it directly.
	 */
	private List<BN_DiseaseCommonBodyData> parentList;
	int prePosition = 0;
	boolean scrollDown = false;
	/**
	 * Created on the first request and reused for every retry, so each retry sends identical
	 * parameters.
	 */
	private HttpParamsModel  httpParams;
	
	public static FG_Disease_Common_TwoList_ newInstance() {
		return new FG_Disease_Common_TwoList_();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState) ; 
		// The event bus must be on before the request goes out, or onEventMainThread would never
		// receive the BN_DiseaseCommon reply.
		setNeedEventBus(true);
	} 
	@AfterViews
	public void queryDiseaseClass(){
		
		parentAdapter =new AD_FG_DiseaseCommon_TwoList_Parent(getActivity()) ;
		childAdapter = new AD_FG_DiseaseCommon_TwoList_Child(getActivity()) ; 
		
		lv_left_parent.setAdapter(parentAdapter);
		lv_right_child.setAdapter(childAdapter);
		
		sengHttpTask() ; 
		
		networkErrorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A retry goes through the same path, and the callback decides again which views
				// to show.
				sengHttpTask() ; 
			}
		});
	}
	
	@ItemClick(R.id.lv_left_parent)
	void parentItemClick(int position){
   		// The adapter selection only highlights the row, while the ListView call scrolls to it;
   		// the right list is then replaced with that parent's subclasses.
   		parentAdapter.setSelection(position);
   		childAdapter.setDatas(parentList.get(position).getSubClass());
   		// Kept in a field so later child clicks can report which parent they came from.
   		disease_class_name = parentList.get(position).getName();
   		lv_left_parent.setSelection(position);
   		
   		HashMap<String,Object>  map = new HashMap<String,Object>() ;
   		map.put("\u75be\u75c5-\u4e00\u7ea7\u70b9\u51fb", disease_class_name) ;
		Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_jb_1, map, true);		// 统计-疾病一级点击
	}
	
	// 疾病分类名称，用于统计
	private String disease_class_name ;	
   	
   	@ItemClick(R.id.lv_right_child)
	void childItemClick(BN_DiseaseCommonBodyDataSubclass child){
   			Bundle  b = new Bundle() ;
   			b.putString("diseaseId", child.getDiseaseId());
   			b.putString("diseaseName", child.getName());
   			// Type "A" opens the brief page and any other type opens the detail page; both get
   			// diseaseId and diseaseName in the bundle and the child name as title. getType() must
   			// not be null here.
   			if(child.getType().equals("A")){
   				Intent it =     AC_ContainFGBase.createAnotationIntent(getActivity(), FG_DiseaseBrief.class.getName(), child.getName(),  b) ; 
   				startActivity(it);
   			}else{
   				Intent it =     AC_ContainFGBase.createAnotationIntent(getActivity(), FG_DiseaseDetail.class.getName(), child.getName(),  b) ; 
   				startActivity(it);
   			}
   			
   			// Reports the selected parent name, which is row 0 until another parent is
   			// clicked.
   			HashMap<String,Object>  map = new HashMap<String,Object>() ;
   			map.put("\u75be\u75c5-\u4e8c\u7ea7\u70b9\u51fb", disease_class_name) ;		// 统计用
   			Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_jb_2, map, true);		// 统计-疾病二级点击
   	}
   	
   	// 发起网络请求
   	private void sengHttpTask(){
   		if(httpParams==null){
	   		httpParams =       new HM_DiseaseCommon(1,0) ; 
	   	}
		// The result is not returned; it comes back later as an event handled by
		// onEventMainThread.
		API_Disease.queryDiseaseClass(getActivity(), httpParams,true);
		
   	}
   	
   	// 查询的回调接口 在这里处理逻辑
   	public void onEventMainThread(BN_DiseaseCommon response){
		
   		
		// Success needs both a transport result of 0 and an API status of 0; an API failure only
		// shows the server message, if it is non-empty.
		if(response.getResultCode()==0  ){
			if(response.getBody().getApiStatus()==0){
				if(response.getBody()!=null){
					parentList = response.getBody().getList() ; 
					parentAdapter.setDatas(parentList) ; 
					
					// Row 0 is highlighted even for an empty list, but with an empty list the
					// child adapter keeps whatever it held before.
					parentAdapter.setSelection(0);	// 设置第一行为选中状态
					if(!parentList.isEmpty()){
						childAdapter.setDatas(parentList.get(0).getSubClass()) ; 
						disease_class_name = parentList.get(0).getName();
					}
					
					// The lists and the error view are toggled as a pair, so only one of them is
					// visible at a time.
					networkErrorView.setVisibility(View.GONE);
					lv_left_parent.setVisibility(View.VISIBLE);
					lv_right_child.setVisibility(View.VISIBLE);
				}
			}else{
				if(!TextUtils.isEmpty(response.getBody().getApiMessage())){
					ToastUtil.toast(getActivity(), response.getBody().getApiMessage()) ;
				}
			}
		}else if(response.getResultCode()==3){
			// Result 3 with flag -1 always shows the error view, while flag 5 hides the lists only
			// if nothing has loaded yet, so earlier data stays on screen and just a toast appears.
			if(response.getDataBaseFlag()==-1){
				networkErrorView.setVisibility(View.VISIBLE);
				lv_left_parent.setVisibility(View.GONE);
				lv_right_child.setVisibility(View.GONE);
			}else if(response.getDataBaseFlag()==5){
				if(parentAdapter.getCount()==0){
					networkErrorView.setVisibility(View.VISIBLE);
					lv_left_parent.setVisibility(View.GONE);
					lv_right_child.setVisibility(View.GONE);
				}
				ToastUtil.toast(getActivity(), R.string.network_error);
			}
		}else if(response.getResultCode()==2 || response.getResultCode()==4){
			// For results 2 and 4, the error view replaces the lists only when the adapter is
			// still empty; the server message is shown either way.
			if(parentAdapter.getCount()==0){
				networkErrorView.setVisibility(View.VISIBLE);
				lv_left_parent.setVisibility(View.GONE);
				lv_right_child.setVisibility(View.GONE);
			}
			ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
		}else if(response.getResultCode()==2 || response.getResultCode()==4){
			if(parentAdapter.getCount()==0){
				lv_left_parent.setVisibility(View.GONE);
				lv_right_child.setVisibility(View.GONE);
				networkErrorView.setVisibility(View.VISIBLE);
				exceptionIsg.setImageResource(R.drawable.image_no_content);
				exceptionMsg.setText(getResources().getString(R.string.server_error));
			}
			ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
		}
	}
}
