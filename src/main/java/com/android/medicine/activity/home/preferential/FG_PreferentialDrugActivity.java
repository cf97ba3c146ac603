/*
 * Shows one product's list of promotions. The createIntent overloads pack proId with an optional
 * branchId or fromPage. onCreateView reads them back, shows a progress dialog and requests the
 * channel product detail for the current city. onEventMainThread fills the product header and the
 * adapter from that reply. An item click opens the product H5 page with the clicked promotion's
 * pid and logs statistics chosen by fromPage. A TASKID_FINISH_SELF event, posted after a coupon is
 * used, closes the activity.
 */
package com.android.medicine.activity.home.preferential;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.NavRightClickListener;
import com.android.medicine.activity.common.NavigationListener;
import com.android.medicine.api.API_ActivePromotion;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.channel.HM_ChannelProductDetail;
import com.android.medicine.bean.home.promotion.BN_ActivityCategoryVo;
import com.android.medicine.bean.home.promotion.BN_PreferentialDrugActivityBody;
import com.android.medicine.bean.home.promotion.BN_PreferentialListItem;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

/**
 * 药品活动 
 *
 */
public class FG_PreferentialDrugActivity extends FG_MedicineBase implements NavRightClickListener {

	/**
	 * Header views are filled from the detail reply in onEventMainThread.
	 */
	private SketchImageView iv_drug_icon;// 药品图片
	private TextView tv_drug_name;// 药品名称
	private TextView tv_drug_spec;// 药品规格
	private TextView tv_drug_phrams_name;// 药品厂家
	private TextView tv_num;// 活动数量
	// 查询药房跳转页面标识码区分跳转哪个页面
	public static int fromPage_type_yhsp_click = 1;	//优惠商品详情 
	public static int fromPage_type_yp_css = 2;	//药品搜索
	public static int fromPage_type_zc_product = 3;	//专场
	public static int fromPage_type_cjb_product = 4;	//超级榜
	public static int fromPage_type_jkfa_product = 5;	//健康方案
	
	/**
	 * The list is filled only from the detail reply, with paging and refresh turned off.
	 */
	private XListView xListView;
	
	// 从哪个页面跳转过来
	private int fromPage = 0;
	// 从上一个界面带进来的proId
	private String proId;
	// 从上一个界面带进来的branchId
	private String branchId = "";
	/**
	 * Created in onCreate, so it already exists when onCreateView attaches it to the list.
	 */
	private AD_PreferentialDrugActivity lvAdapter;
	private NavigationListener navigationListener;
	/**
	 * Null until the detail reply arrives; the item-click handler dereferences it.
	 */
	private BN_PreferentialListItem body;// 后台返回的实体
	// 跳转商品活动详情所需的必要字段--pid
	private String pid = "";
	

	
	/**
	 * Without branchId or fromPage, onCreateView reads "" and 0; 0 matches no statistics branch.
	 */
	public static Intent createIntent(Context context, String proId) {
		Bundle b = new Bundle();
		b.putString("proId", proId);
		Intent it = AC_ContainFGBase.createIntent(context,
				FG_PreferentialDrugActivity.class.getName(), null, b);
		return it;
	}

	public static Intent createIntent(Context context, String proId,
			String branchId) {
		Bundle b = new Bundle();
		b.putString("proId", proId);
		b.putString("branchId", branchId);
		Intent it = AC_ContainFGBase.createIntent(context,
				FG_PreferentialDrugActivity.class.getName(), null, b);
		return it;
	}

	/**
	 * 返回某一种商品的活动列表
	 * @param context
	 * @param proId
	 * @param fromPage 1 优惠商品详情 2 药品搜索 3 专场 4 超级榜 5 健康方案
	 * @return
	 */
	public static Intent createIntent(Context context, String proId,
			int fromPage) {
		Bundle b = new Bundle();
		b.putString("proId", proId);
		b.putInt("fromPage", fromPage);
		Intent it = AC_ContainFGBase.createIntent(context,
				FG_PreferentialDrugActivity.class.getName(), null, b);
		return it;
	}

	/**
	 * setNeedEventBus(true) is set here, before onCreateView sends the detail request whose reply
	 * comes through onEventMainThread.
	 */
	public void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		hideActionBar();
		lvAdapter= new AD_PreferentialDrugActivity(getActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View rootView = inflater.inflate(R.layout.fg_preferential_drugactivity,container, false);
		iv_drug_icon = (SketchImageView) rootView.findViewById(R.id.iv_drug_icon);
		tv_drug_name = (TextView) rootView.findViewById(R.id.tv_drug_name);
		tv_drug_spec = (TextView) rootView.findViewById(R.id.tv_drug_spec);
		tv_drug_phrams_name = (TextView) rootView.findViewById(R.id.tv_drug_phrams_name);
		tv_num = (TextView) rootView.findViewById(R.id.tv_num);
		xListView = (XListView) rootView.findViewById(R.id.xlistview_include);
		// Pull loading and refresh are off because one response supplies the whole list.
		xListView.setPullLoadEnable(false);
		xListView.setPullRefreshEnable(false);
		xListView.setAdapter(lvAdapter);
		xListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(
					AdapterView<?> parent,
					View view,
					int position,
					long id) {
				List<BN_ActivityCategoryVo> list = body.getPromotionList();
				if (list != null) {
					if (list.size() > 0) {
						// Positions are offset by one against the list, e.g. tapping position 1
						// takes promotion index 0.
						pid = list.get(position - 1).getPid();
					}
				}
				// Navigation happens even when no pid was found, with proId, the pid and a fixed
				// flag set.
				H5_PageForward.h5ForwardToProductPage(
						getActivity(),
						getString(R.string.prederential_drug_detail_title), proId,
						pid, true, "", 1);
				//跳转商品跳转至统计
				if (fromPage == fromPage_type_yhsp_click) {//优惠列表商品跳转
					statisticsInterface(proId, body.getProName(), "e_yhsp_click", TOKEN, false);
				} else if(fromPage == fromPage_type_yp_css){//药品搜索跳
					statisticsInterface(proId, body.getProName(), "e_yp_css", TOKEN, false);
				} else if(fromPage == fromPage_type_zc_product){//专场跳转
					statisticsInterface(proId, body.getProName(), "e_zc_product", TOKEN, false);
				} else if(fromPage == fromPage_type_cjb_product){//超级榜跳转
					statisticsInterface(proId, body.getProName(), "e_cjb_product", TOKEN, false);
				} else if(fromPage == fromPage_type_jkfa_product){//健康方案跳转
					statisticsInterface(proId, body.getProName(), "e_jkfa_product", TOKEN, false);
				}
				
				//统计点击事件
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("药品名", body.getProName());
				// The click event name is x_pd_ypxq with "_FG_ChannelList" appended, and the
				// product name as its attribute.
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_pd_ypxq + "_FG_ChannelList", hashMap);
			}
		});
		// The city name from this location is sent with the detail request.
		Util_LocationBean locationInfo = Util_Location.getHttpReqLocation(getActivity());
		Utils_Dialog.showProgressDialog(getActivity());
		proId = getArguments().getString("proId");
		// A missing branchId becomes "" so the request always has a value.
		branchId = getArguments().getString("branchId", "");
		// getInt returns 0 when "fromPage" was not put in the Bundle.
		fromPage = getArguments().getInt("fromPage");
		// The request is tagged with FG_PreferentialList's task id, so its reply comes in as an
		// ET_PreferentialList and is handled below.
		API_ActivePromotion.activityChannelProductDetail(getActivity(), new HM_ChannelProductDetail(locationInfo.getCityName(), 
				proId, branchId), FG_PreferentialList.ET_PreferentialList.TASKID_CHANNEL_DETAIL);
		return rootView;
	}

	public void onEventMainThread(FG_PreferentialList.ET_PreferentialList et) {
		if (et.taskId == FG_PreferentialList.ET_PreferentialList.TASKID_CHANNEL_DETAIL) {
			// The progress dialog shown in onCreateView is dismissed as soon as the reply arrives.
			Utils_Dialog.dismissProgressDialog();
			// The cast assumes this task id always carries a BN_PreferentialListItem.
			body = (BN_PreferentialListItem) et.httpResponse;
			// The product image is shown as a rounded rectangle with radius 8, using the default
			// goods image as placeholder.
			ImageLoader.getInstance().displayImage(
					body.getImgUrl(),
					iv_drug_icon,
					ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.img_goods_default, 8),
					SketchImageView.ImageShape.ROUNDED_RECT);
			tv_drug_name.setText(body.getProName());
			tv_drug_spec.setText(body.getSpec());
			tv_drug_phrams_name.setText(body.getFactoryName());
			List<BN_ActivityCategoryVo> promotionList = body.getPromotionList();
			// A null promotion list is treated as empty, so the header reads "0个活动" and the
			// adapter gets no rows.
			if (promotionList == null) {
				promotionList = new ArrayList<BN_ActivityCategoryVo>();
			}
			tv_num.setText(promotionList.size() + "个活动");
			lvAdapter.setDatas(promotionList);
		}
	}

	public static class ET_PreferentialDrugActivity extends ET_Base {
		/**
		 * Task id built from a random UUID's hash when the class loads, so it differs on each run
		 * of the process.
		 */
		public static int TASKID_QUERY_INFO = UUID.randomUUID().hashCode();

		public ET_PreferentialDrugActivity(BN_PreferentialDrugActivityBody httpResponse) {
			super(TASKID_QUERY_INFO, httpResponse);
		}

	}
	/**
	 * 目的：使用成功后 优惠活动--商品详情
	 *
	 */
	public static class ET_PreferentialDrugActivitySpecialLogic extends ET_SpecialLogic {
		/**
		 * Final random id that the coupon success code posts to close this page.
		 */
		public final static int TASKID_FINISH_SELF = UUID.randomUUID().hashCode();
		public ET_PreferentialDrugActivitySpecialLogic(int taskId) {
			this.taskId = taskId;
		}
	}
	
	/**
	 * 目的：使用成功后 优惠活动--商品详情
	 *
	 */
	public void onEventMainThread(ET_PreferentialDrugActivitySpecialLogic et) {
		if (et.taskId == ET_PreferentialDrugActivitySpecialLogic.TASKID_FINISH_SELF) {
			// Closes the whole hosting activity, not just this fragment.
			getActivity().finish();
		}
	}
	
	
	
	public void onResume() {
		super.onResume();
		// The navigation fragment is looked up on each resume and is expected at
		// R.id.frament_navigation.
		navigationListener = (NavigationListener) getChildFragmentManager()
				.findFragmentById(R.id.frament_navigation);
		navigationListener.setLeftTxt(getString(R.string.activity_list));
	}

	@Override
	public void onNavRightClick() {
	}

}
