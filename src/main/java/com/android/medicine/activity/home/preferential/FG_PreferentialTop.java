package com.android.medicine.activity.home.preferential;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.promotion.BN_ActivityCategoryVo;
import com.android.medicine.bean.home.promotion.BN_PreferentialListItem;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.qw.android.R;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Shows the hot-promotion list, filled by ET_PreferentialTopSL events that FG_PreferentialList
 * posts with each matching response. Every tap first records a click statistic, then routes the
 * item the same way the main list does: products with several promotions go to the promotion
 * screen, all others to the H5 product page.
 */
public class FG_PreferentialTop extends FG_MedicineBase {

	protected AD_Preferential adPreferential;

	protected ListView mListView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setNeedEventBus(true);// 设置打开事件订阅
		// Unlike FG_PreferentialList, the adapter gets null as its first argument.
		adPreferential = new AD_Preferential(null, getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		return initRootView(inflater, container);
	}

	protected View initRootView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fg_preferntiallist, container,
				false);
		mListView = (ListView) view.findViewById(R.id.lv_preferential);

		mListView.setAdapter(adPreferential);
		// 数据从第一位展示
		mListView.setSelection(0);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Object obj = parent.getItemAtPosition(position);
				BN_PreferentialListItem itemData = (BN_PreferentialListItem) obj;
				List<BN_ActivityCategoryVo> list =	itemData.getPromotionList();
	
				
				HashMap<String, Object> map =new HashMap<String, Object>();			
				// Logged on every tap, before the routing below, with an empty attribute map.
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_shippinggoods_click, map);
					
				// Same choice as the main list. For a single promotion the first pid is used, or
				// "" when there are no promotions.
				if (itemData.isMultiPromotion()) {				
					Intent it = FG_PreferentialDrugActivity.createIntent(getActivity(),
							itemData.getProId(),FG_PreferentialDrugActivity.fromPage_type_yhsp_click);
					startActivity(it);
				} else {
					String pid="";
					if(list!=null && list.size()>0){
						pid =list.get(0).getPid();
					}
					H5_PageForward.h5ForwardToProductPage(getActivity(),
							getString(R.string.prederential_drug_detail_title),
							itemData.getProId(),pid, true,"",1);
					statisticsInterface(itemData.getProId(),itemData.getProName(),"e_yhsp_click",TOKEN,false);
				}

			}
		});
		
		return view;
	}

	/************************** 接口数据 ********************************/
	public void onEventMainThread(ET_PreferentialTopSL et) {
		if(et.taskId == ET_PreferentialTopSL.TASKID_GET_DATA){
			// Each event replaces all rows, so the list always shows only the latest hot list.
			adPreferential.setDatas(et.normalPromotionList);
		}
	}
	

	public static class ET_PreferentialTopSL extends ET_SpecialLogic {


		public List<BN_PreferentialListItem> normalPromotionList;
		
		public ET_PreferentialTopSL(List<BN_PreferentialListItem> normalPromotionList) {
			// The constructor always sets TASKID_GET_DATA, so every event built this way passes
			// the check in onEventMainThread.
			taskId = ET_PreferentialTopSL.TASKID_GET_DATA;
			this.normalPromotionList = normalPromotionList;
		}

		public static final int TASKID_GET_DATA = UUID.randomUUID().hashCode();
		
	}

}
