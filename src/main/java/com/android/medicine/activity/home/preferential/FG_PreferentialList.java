/*
 * Shows a paged list of nearby promotional products and drives its loading through EventBus
 * events. queryDrugs builds or reuses the paging request and sends it with the fragment's
 * searchTag as task id. The matching ET_PreferentialList response is handled in onEventMainThread,
 * which fills or appends the adapter and advances requestParams.page. It also forwards the
 * hot-promotion list to FG_PreferentialTop. Each step posts ET_PreferentialSpecialLogic signals
 * (start, loading, restart, finish, no more data, end) so FG_Preferential can drive its scroll
 * view. LoadMore repeats the last query conditions to fetch the next page.
 */
package com.android.medicine.activity.home.preferential;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.debugLogUtils.Log2FileUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_ActivePromotion;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.channel.BN_PinDaoList;
import com.android.medicine.bean.home.promotion.BN_ActivityCategoryVo;
import com.android.medicine.bean.home.promotion.BN_PreferentialListBody;
import com.android.medicine.bean.home.promotion.BN_PreferentialListItem;
import com.android.medicine.bean.home.promotion.httpParams.HM_PreferentialList;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class FG_PreferentialList extends FG_MedicineBase {

	// 接口请求参数对象
	protected HM_PreferentialList requestParams;

	// 取数据的控制变量默认为取商品数据
	protected int searchTag = SEARCHTAG_DRUG;

	// 搜索商品
	public static final int SEARCHTAG_DRUG = UUID.randomUUID().hashCode();
	// 搜索关键字
	public static final int SEARCHTAG_KEYWORDS = UUID.randomUUID().hashCode();

	/**
	 * Created once in onCreate with this fragment as owner. A response for page 1 replaces its
	 * rows and a later page appends to them.
	 */
	protected AD_Preferential adPreferential;

	protected ListView mListView;

	/**
	 * Conditions of the last request that was built. queryDrugs compares new arguments with these
	 * to decide whether paging restarts, and calls equals on them, so callers must pass non-null
	 * strings.
	 */
	private String queryConditions_tagCode = "";
	private String queryConditions_groupId = "";
	private String queryConditions_keyword = "";
	
	/**
	 * Only read when a new request is built, so a subclass must change it before the first
	 * queryDrugs call. FG_PreferentialSearchList sets 500 in onCreate.
	 */
	protected int pageSize = 30;

	/**
	 * The only key read back in onCreateView is "searchTag". Both tag constants come from random
	 * UUIDs at class load, so they differ on every run and must not be stored across processes.
	 */
	public static Bundle createBundle(int searchTag) {
		Bundle b = new Bundle();
		b.putInt("searchTag", searchTag);
		return b;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setNeedEventBus(true);// 设置打开事件订阅
		adPreferential = new AD_Preferential(this, getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = initRootView(inflater, container);
		// Arguments are required here. In keyword mode nothing loads until a caller, such as
		// FG_PreferentialSearch, calls queryDrugs itself.
		searchTag = getArguments().getInt("searchTag");
		if (searchTag != SEARCHTAG_KEYWORDS) {
			// All stored conditions start as "", so passing them unchanged leaves requestParams
			// null on first entry and builds a page-1 request.
			queryDrugs(queryConditions_tagCode, queryConditions_groupId,
					queryConditions_keyword);
		}
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// Empty hook, called before any routing, so subclasses can record their own click
				// statistics.
				tongjiItem();
				
				Object obj = parent.getItemAtPosition(position);
				BN_PreferentialListItem itemData = (BN_PreferentialListItem) obj;
				if(itemData!=null){
					List<BN_ActivityCategoryVo> list =	itemData.getPromotionList();
					
					// A product with several promotions opens the dedicated promotion screen.
					// Otherwise the H5 product page opens with the first promotion's pid, or ""
					// when the list is null or empty.
					if (itemData.isMultiPromotion()) {				
						Intent it = FG_PreferentialDrugActivity.createIntent(getActivity(),
								itemData.getProId(),FG_PreferentialDrugActivity.fromPage_type_yhsp_click);
						startActivity(it);
					} else {
						Log2FileUtil.saveLog2Sdcard("########FG_PreferentialList itemclick 0000 ########");
						String pid="";
						if(list!=null && list.size()>0){
							pid =list.get(0).getPid();
						}
						Log2FileUtil.saveLog2Sdcard("########FG_PreferentialList itemclick 1111 ########");				
						H5_PageForward.h5ForwardToProductPage(getActivity(),
								getString(R.string.prederential_drug_detail_title),
								itemData.getProId(),pid, true,"",1);
						// Both statistics calls run only on the single-promotion path.
						statisticsInterface(itemData.getProId(),itemData.getProName(),"e_yhsp_click",TOKEN,false);
						HashMap<String, Object> map =new HashMap<String, Object>();
						map.put("商品内容", itemData.getProName());
						Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yhsplb_dj, map,true);	
					}
				}
			}
		});
		return rootView;
	}
	
	public void tongjiItem(){
		
	}

	protected View initRootView(LayoutInflater inflater, ViewGroup container) {
		View view = inflater.inflate(R.layout.fg_preferntiallist, container,
				false);
		mListView = (ListView) view.findViewById(R.id.lv_preferential);

		// The adapter must already exist, which holds because onCreate runs before onCreateView.
		mListView.setAdapter(adPreferential);

		// 数据从第一位展示
		mListView.setSelection(0);
		return view;
	}

	/**
	 * 重组数据
	 */
	public void reOrganizeData(List<BN_PreferentialListItem> t) {
		// Marks each item in place before it reaches the adapter. For example, 0 promotions gives
		// havePromotion=false, 2 gives true, and 3 gives true with moreThan2=true. moreThan2 is
		// only ever set to true here, never cleared.
		for (Iterator<BN_PreferentialListItem> iterator = t.iterator(); iterator
				.hasNext();) {
			BN_PreferentialListItem item = iterator.next();
			List<BN_ActivityCategoryVo> promotionList = item
					.getPromotionList();
			if (promotionList == null || promotionList.size() == 0) {
				item.setHavePromotion(false);
			} else {
				item.setHavePromotion(true);
				if (promotionList.size() > 2) {
					item.setMoreThan2(true);
				} 
			}
		}
	}

	/************************** 接口数据 ********************************/
	public void onEventMainThread(ET_PreferentialList et) {
		// The dialog is dismissed and LOADFINISH is posted for every ET_PreferentialList event,
		// even one whose taskId belongs to another request.
		Utils_Dialog.dismissProgressDialog();
		EventBus.getDefault().post(
				new FG_Preferential.ET_PreferentialSpecialLogic(
						FG_Preferential.ET_PreferentialSpecialLogic.TASKID_SCROLL_VIEW_LOADFINISH));
		// The request was sent with searchTag as task id, so only its own responses pass this
		// check.
		if (et.taskId == searchTag) {
			BN_PreferentialListBody body = (BN_PreferentialListBody) et.httpResponse;
			if (getView() != null) {
				View viewNodata = getView().findViewById(R.id.rl_load_fail);
				TextView tv = (TextView) getView().findViewById(
						R.id.tv_no_prefertial);
				tv.setText(getString(R.string.prederential_no_data));
				List<BN_PreferentialListItem> normalPromotionList = body
						.getNormalPromotionList();
				
				// The hot list goes to FG_PreferentialTop on every matching response, including
				// later pages.
				EventBus.getDefault().post(
						new FG_PreferentialTop.ET_PreferentialTopSL(body.getHotPromotionList()));
				
				if (normalPromotionList != null && normalPromotionList.size() > 0) {
					viewNodata.setVisibility(View.GONE);
					reOrganizeData(normalPromotionList);
					// Paging trace: a request starts at page 1 and the first non-empty response
					// replaces the rows, making page 2. LoadMore then sends page 2, whose rows are
					// appended, making page 3.
					if (requestParams.page != 1) {
						adPreferential.addDatas(normalPromotionList);
					} else {
						adPreferential.setDatas(normalPromotionList);
					}

					requestParams.page++;
				} else {
					// An empty first page shows the no-data panel and hands the empty or null list
					// to the adapter. An empty later page keeps the existing rows and only signals
					// that no more data exists.
					if (requestParams.page == 1) {
						viewNodata.setVisibility(View.VISIBLE);
						adPreferential.setDatas(normalPromotionList);
					}
					EventBus.getDefault().post(
							new FG_Preferential.ET_PreferentialSpecialLogic(
									FG_Preferential.ET_PreferentialSpecialLogic.TASKID_SCROLL_VIEW_NOMOREDATA));
				}
			}

			// Posted even when the view is gone, so listeners always see the request finish.
			EventBus.getDefault()
					.post(new FG_Preferential.ET_PreferentialSpecialLogic(
							FG_Preferential.ET_PreferentialSpecialLogic.TASKID_GET_LISTDATA_END));
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError et) {
		// Code 2 shows the no-activity-in-city text. The 9001 code, read from a string resource,
		// shows a network-error icon and message. Every other error falls back to the base
		// handler.
		if (et.errorCode == 2) {
			if (getView() != null) {
				View viewNodata = getView().findViewById(R.id.rl_load_fail);
				viewNodata.setVisibility(View.VISIBLE);
				getView().findViewById(R.id.tv_no_prefertial).setVisibility(
						View.GONE);
				getView().findViewById(R.id.tv_city_noactivity).setVisibility(
						View.VISIBLE);
			}
			
		}else if(et.errorCode==Integer.parseInt(getString(R.string.errorcode_9001))){
			if (getView() != null) {
				View viewNodata = getView().findViewById(R.id.rl_load_fail);
				viewNodata.setVisibility(View.VISIBLE);
				// setCompoundDrawables draws using the drawable's own bounds, so the bounds are
				// set to its minimum size first, or the icon would not show.
				Drawable networkErrorDw = getActivity().getResources().getDrawable(R.drawable.abnormal_network);
				networkErrorDw.setBounds(0, 0,networkErrorDw.getMinimumWidth(),
						networkErrorDw.getMinimumHeight());
				TextView tv = (TextView) viewNodata
						.findViewById(R.id.tv_no_prefertial);
				tv.setCompoundDrawables(null,
						networkErrorDw, null, null);
				tv.setText(getString(R.string.network_error_notice));
			}
			
		} 
		else {
			super.onEventMainThread(et);
		}

	}

	/**
	 * The list-body and channel-list constructors keep their taskId argument. The product-detail
	 * one ignores it and takes the static id for its response type.
	 */
	public static class ET_PreferentialList extends ET_Base {
		public ET_PreferentialList(int taskId, BN_PreferentialListBody httpResponse) {
			super(taskId, httpResponse);

			// The taskId passed with the request is kept, so each response carries the id its
			// request was sent with.
			this.taskId = taskId;

		}
		public ET_PreferentialList(int taskId, BN_PinDaoList httpResponse) {
			super(taskId, httpResponse);
			
			this.taskId = taskId;
			
		}
		public ET_PreferentialList(int taskId, BN_PreferentialListItem httpResponse) {
			super(taskId, httpResponse);
			
			this.taskId = TASKID_CHANNEL_DETAIL;
			
		}
		/*************************** taskId ****************************************/
		public static int TASKID_ADD_FAMILY = UUID.randomUUID().hashCode();
		/**
		 * Unlike the other ids, TASKID_ADD_FAMILY is rewritten by queryDrugs to the current
		 * searchTag. Because it is static, it holds the tag of whichever instance queried last.
		 */
		public static int TASKID_CHANNEL_PRODUCT_LIST = UUID.randomUUID().hashCode();
		public static int TASKID_CHANNEL_DETAIL = UUID.randomUUID().hashCode();
	}

	/**
	 * page equals 2 only after exactly one page has loaded, so the scroll-to-top request is sent
	 * after the first page alone.
	 */
	public void layoutLastOne(){
		if(requestParams!=null && requestParams.page == 2){
			EventBus.getDefault().post(
					new FG_Preferential.ET_PreferentialSpecialLogic(
							FG_Preferential.ET_PreferentialSpecialLogic.TASKID_SCROLL_TO_TOP));
		}
	}
	
	/**
	 * 加载更多
	 */
	public void LoadMore(){
		// Reuses the stored conditions without forceLoad, so the existing requestParams and its
		// next page number are kept.
		queryDrugs(queryConditions_tagCode, queryConditions_groupId,
				queryConditions_keyword);
	}
	
	public void queryDrugs(String tagcode,String groupId,String keyword){
		queryDrugs(tagcode, groupId, keyword, false);
	}
	
	public void queryDrugs(String tagcode,String groupId,String keyword,boolean forceLoad) {
		// Does nothing while the fragment is detached, because the dialog, location lookup and
		// request all need the activity.
		if(getActivity()!=null){
			// A change in any condition drops the request, so the next fetch starts again at page
			// 1 with the new filters.
			if ((!queryConditions_tagCode.equals(tagcode)) || (!queryConditions_groupId.equals(groupId))
				|| (!queryConditions_keyword.equals(keyword))) {
				requestParams = null;
			}
	
			if(forceLoad){
				requestParams = null;
			}
			
			// In drug mode the progress dialog appears only for a first-page load, not for
			// load-more.
			if (searchTag == SEARCHTAG_DRUG) {
				if ((requestParams == null || requestParams.page == 1)) {
					Utils_Dialog.showProgressDialog(getActivity());
				}
			}
	
			if (requestParams == null) {
	
				// The request carries the current city name and coordinates, read once when paging
				// restarts and reused for later pages.
				Util_LocationBean locationInfo =Util_Location.getHttpReqLocation(getActivity());
				
				requestParams = new HM_PreferentialList(1, pageSize,
						locationInfo.getCityName(), locationInfo.getLng(),
						locationInfo.getLat());
				requestParams.tagCode = tagcode;
				requestParams.groupId = groupId;
				requestParams.keyword = keyword;
				
				// Stored only here, when a new request is built, so the next call compares against
				// the conditions actually in use.
				queryConditions_tagCode = tagcode;
				queryConditions_groupId = groupId;
				queryConditions_keyword = keyword;
				
				// Tells the parent scroll view that loading starts over from the top.
				EventBus.getDefault().post(
						new FG_Preferential.ET_PreferentialSpecialLogic(
								FG_Preferential.ET_PreferentialSpecialLogic.TASKID_SCROLL_VIEW_RESTART_LOAD));
			}
			
			EventBus.getDefault().post(
					new FG_Preferential.ET_PreferentialSpecialLogic(
							FG_Preferential.ET_PreferentialSpecialLogic.TASKID_SCROLL_VIEW_LOADING));
	
			ET_PreferentialList.TASKID_ADD_FAMILY = searchTag;
			// The response event carries this id back, which is what the searchTag check in
			// onEventMainThread relies on.
			API_ActivePromotion.drugNearby(getActivity(), requestParams,
					ET_PreferentialList.TASKID_ADD_FAMILY);
	
			EventBus.getDefault()
					.post(new FG_Preferential.ET_PreferentialSpecialLogic(
							FG_Preferential.ET_PreferentialSpecialLogic.TASKID_GET_LISTDATA_START));
		}

	}

}
