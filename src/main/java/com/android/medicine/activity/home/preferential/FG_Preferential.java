/*
 * Builds a promotion page out of child fragments: a navigation bar, a banner, a top section and
 * one product list, all inside an XScrollView. Two filter strips each open a popup: a grid of drug
 * tags or a list of pharmacy groups. The first click on a strip fetches its options, which arrive
 * as an ET_Preferential event. After that the cached list is reused. A selection arriving as an
 * ET_PreferentialSpecialLogic event updates the strip label, closes the popups and asks the list
 * fragment to query again. The same event type also drives the scroll view's load-more state,
 * hides the banner area and scrolls to the top. onScrollChanged pins the filter strip by
 * translating it relative to a placeholder view.
 */
package com.android.medicine.activity.home.preferential;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.imageLoaderUtil.MeasureUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.FG_NavigationLeftRightImg;
import com.android.medicine.activity.common.NavLeftClickListener;
import com.android.medicine.activity.common.NavRightClickListener;
import com.android.medicine.activity.common.NavigationListener;
import com.android.medicine.api.API_ActivePromotion;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.promotion.BN_PreferentialDrugTag;
import com.android.medicine.bean.home.promotion.BN_PreferentialDrugTagBody;
import com.android.medicine.bean.home.promotion.BN_PreferentialPhrams;
import com.android.medicine.bean.home.promotion.BN_PreferentialPhramsBody;
import com.android.medicine.bean.startpage.HM_StartPage;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 
 * @类名: FG_Preferential
 * @功能描述: 页面“活动-爆款特惠”
 * 
 */
public class FG_Preferential extends FG_MedicineBase implements NavRightClickListener, View.OnClickListener, NavLeftClickListener, XScrollView.IXScrollViewListener, XScrollView.Callbacks {

	/**
	 * Created in onCreateView on first creation, or looked up by container id after a restore.
	 * onResume casts it to NavigationListener, so it must be set by then.
	 */
	private FG_NavigationLeftRightImg navFragment;
	private FragmentManager mFragmentManager;
	private XScrollView xScrollView;
	private XListView xListView;
	private View place_holder;
	private LinearLayout title_indicator;
	private View viewPopupWindowShowBg;
	private ImageView iv_to_top;

	private LinearLayout ll_filter_bydrug;
	private LinearLayout ll_filter_byphrams;
	private TextView tv_search_bydrug;
	private TextView tv_search_byphrams;
	private ImageView iv_tag1;
	private ImageView iv_tag2;

	private GridView gvDrugTags;
	private AD_DrugTags gvAdapter;

	private AD_Phrams lvAdapter;

	private PopupWindow popupWindowDrugTag, popupWindowPhrams;
	private NavigationListener navigationListener;

	/**
	 * Null until the first server response. After a non-empty response, index 0 is a synthetic
	 * "all" entry with an empty tag code.
	 */
	private List<BN_PreferentialDrugTag> drugTags;
	private List<BN_PreferentialPhrams> phrams;
	/**
	 * Assigned together with drugTags when the tag list arrives, so onClick can dereference it
	 * once drugTags is non-empty.
	 */
	private BN_PreferentialDrugTag selectedDrugTag;
	private BN_PreferentialPhrams selectedPhrams;
	private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

	/**
	 * One tag per entry of fragments. replaceFragment indexes both arrays with the same index, so
	 * their lengths must match.
	 */
	private String[] fragmentTag = { UUID.randomUUID().toString() };
	private FG_PreferentialList[] fragments;

	/**
	 * 0 means the drug strip is active, 1 the pharmacy strip and -1 neither. changeTxtColor reads
	 * it to colour the two labels.
	 */
	private int tagIndex = -1;// 列表标签，默认-1

	/**
	 * Opens the container activity, which hosts this fragment by class name with no arguments.
	 */
	public static Intent createIntent(Context context) {
		return AC_ContainFGBase.createIntent(context, FG_Preferential.class.getName(), null);
	}

	@Override
	public void onNavLeftClick() {
		getActivity().finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideActionBar();
		setNeedEventBus(true);
		// Location info is kept in its own preferences file named "location_info".
		sharedPreferences = new Utils_SharedPreferences(getActivity(), "location_info");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fg_preferential, container, false);
		// The child fragments are added only on first creation. After a restore, the child
		// FragmentManager re-creates them instead, and the navigation fragment is found there;
		// the restored list, whose tag this instance does not know, gives way to the one
		// replaceFragment adds below.
		if (savedInstanceState == null) {
			// 添加导航栏fragment
			navFragment = new FG_NavigationLeftRightImg();
			FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.rl_navigation, navFragment);
			fragmentTransaction.replace(R.id.rl_preferential_banner, new FG_PreferentialBanner());
			fragmentTransaction.replace(R.id.rl_preferential_top, new FG_PreferentialTop());
			fragmentTransaction.commitAllowingStateLoss();
		} else {
			navFragment = (FG_NavigationLeftRightImg) getChildFragmentManager().findFragmentById(R.id.rl_navigation);
			// commitNow applies the removal at once, so the list slot is empty before
			// replaceFragment(0) adds the new list.
			getChildFragmentManager().beginTransaction().remove(getChildFragmentManager().findFragmentById(R.id.rl_preferential_list)).commitNowAllowingStateLoss();
		}
		// Dimmed overlay shown behind either popup. Tapping it dismisses the popups through
		// onClick.
		viewPopupWindowShowBg = view.findViewById(R.id.bgview);
		viewPopupWindowShowBg.setOnClickListener(this);

		ll_filter_bydrug = (LinearLayout) view.findViewById(R.id.ll_filter_bydrug);
		ll_filter_byphrams = (LinearLayout) view.findViewById(R.id.ll_filter_byphrams);
		tv_search_bydrug = (TextView) view.findViewById(R.id.tv_search_bydrug);
		tv_search_byphrams = (TextView) view.findViewById(R.id.tv_search_byphrams);
		iv_tag1 = (ImageView) view.findViewById(R.id.iv_tag1);
		iv_tag2 = (ImageView) view.findViewById(R.id.iv_tag2);

		// scrollView 统一处理标签滚动到顶部后的固定状态
		xScrollView = (XScrollView) view.findViewById(R.id.xsv_preferential);
		place_holder = view.findViewById(R.id.place_holder);
		title_indicator = (LinearLayout) view.findViewById(R.id.title_indicator);
		iv_to_top = (ImageView) view.findViewById(R.id.iv_to_top);
		iv_to_top.setOnClickListener(this);

		ll_filter_bydrug.setOnClickListener(this);
		ll_filter_byphrams.setOnClickListener(this);

		// Pull-to-refresh is off and load-more is on, but only on request (no auto load).
		// onLoadMore passes the request to the list fragment.
		xScrollView.setPullRefreshEnable(false);
		xScrollView.setPullLoadEnable(true);
		xScrollView.setAutoLoadEnable(false);
		xScrollView.setIXScrollViewListener(this);
		xScrollView.setCallbacks(this);

		// A single list fragment. refreshData, onLoadMore and replaceFragment(0) all address index
		// 0.
		fragments = new FG_PreferentialList[] { new FG_PreferentialList() };

		// Reruns onScrollChanged on every layout pass, so the pinned strip also follows changes in
		// content height, not only scrolling.
		mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				onScrollChanged();

			}
		};
		xScrollView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

		// Adds or shows the list fragment. changeTxtColor(-1) then starts both labels in the
		// inactive colour.
		replaceFragment(0);
		changeTxtColor(tagIndex);
		return view;
	}

	public XScrollView getScrollView() {
		return xScrollView;
	}

	/**
	 * 点击筛选标签时：滚动view到ViewPager出现在屏幕顶端
	 */
	private void pickLayoutScrollToTop() {
		// The placeholder's top is in scroll-content coordinates, so scrolling to it brings the
		// filter strip to the top of the viewport.
		int holder_top = place_holder.getTop();
		xScrollView.smoothScrollTo(0, holder_top);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Navigation texts and listeners are set again on every resume, using the fragment found
		// or created in onCreateView.
		navigationListener = (NavigationListener) navFragment;
		navigationListener.setLeftTxt(getString(R.string.prederential_title));
		navigationListener.setRightImg(R.drawable.img_search);
		navigationListener.setNavRightClickListener(this);
		navigationListener.setNavLeftClickListener(this);
	};

	@Override
	public void onNavRightClick() {
		startActivity(FG_PreferentialSearch.createIntent(getActivity()));
	}

	@Override
	public void onClick(View v) {
		// Province and city from the current location form the request parameters. Only the two
		// fetch branches below use them.
		Util_LocationBean locationBean = Util_Location.getHttpReqLocation(getActivity());
		HM_StartPage requestParams = new HM_StartPage(locationBean.getProvinceName(), locationBean.getCityName());
		if (v.getId() == R.id.bgview) {
			hidePopupwindow();
		} else if (v.getId() == R.id.ll_filter_bydrug) {
			tagIndex = 0;
			changeTxtColor(tagIndex);
			// With nothing cached, it shows a progress dialog and requests the tags. The popup
			// opens later in onEventMainThread once the response arrives.
			if (drugTags == null || drugTags.size() <= 0) {
				Utils_Dialog.showProgressDialog(getActivity());
				API_ActivePromotion.drugTagByCity(getActivity(), requestParams);
			} else {
				for (BN_PreferentialDrugTag item : drugTags) {
					// Marks the entry whose code matches the current selection, then reopens the
					// popup with the cached list.
					if (item.getTagCode().equals(selectedDrugTag.getTagCode())) {
						item.setSelected(true);
						break;
					}
				}
				initPopuptWindowDrugTag();
				pickLayoutScrollToTop();
			}
		} else if (v.getId() == R.id.ll_filter_byphrams) {
			tagIndex = 1;
			changeTxtColor(tagIndex);
			if (phrams == null || phrams.size() <= 0) {
				Utils_Dialog.showProgressDialog(getActivity());
				API_ActivePromotion.drugFilterGroup(getActivity(), requestParams);
			} else {
				for (BN_PreferentialPhrams item : phrams) {
					// selectedPhrams is checked for null here, unlike the drug branch.
					if (selectedPhrams != null && item.getGroupId().equals(selectedPhrams.getGroupId())) {
						item.setSelected(true);
						break;
					}
				}
				initPopuptWindowPhrams();
				pickLayoutScrollToTop();
			}
		} else if (v.getId() == R.id.iv_to_top) {
			// Scrolls back to the top after a 50 ms delay on the base handler.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					xScrollView.smoothScrollTo(0, 0);
				}
			}, 50);
		}
	}

	/**
	 * Dismisses whichever popup is showing, hides the overlay, turns both arrows back down and
	 * resets tagIndex to -1, so both labels turn inactive.
	 */
	private void hidePopupwindow() {
		if (popupWindowDrugTag != null && popupWindowDrugTag.isShowing()) {
			popupWindowDrugTag.dismiss();
		}
		if (popupWindowPhrams != null && popupWindowPhrams.isShowing()) {
			popupWindowPhrams.dismiss();
		}
		viewPopupWindowShowBg.setVisibility(View.GONE);
		iv_tag1.setImageResource(R.drawable.btn_img_down);
		iv_tag2.setImageResource(R.drawable.btn_img_down);
		tagIndex = -1;
		changeTxtColor(tagIndex);
	}

	/**
	 * Dismisses the progress dialog shown in onClick, then casts the response body according to
	 * the task id. If the list comes back null or empty, no popup opens and the field stays empty,
	 * so the next click fetches again.
	 */
	public void onEventMainThread(ET_Preferential et) {
		Utils_Dialog.dismissProgressDialog();
		if (et.taskId == ET_Preferential.TASKID_DRUG_TAGS/** 获取搜索栏下拉列表标签 */
		) {
			BN_PreferentialDrugTagBody body = (BN_PreferentialDrugTagBody) et.httpResponse;
			drugTags = body.getList();
			if (drugTags != null && drugTags.size() > 0) {
				// The prepended "全部" entry has an empty code and becomes the current selection.
				// Each fresh load therefore resets the drug selection to "all".
				BN_PreferentialDrugTag allTag = new BN_PreferentialDrugTag();
				allTag.setTagCode("");
				allTag.setTagName("全部");
				allTag.setSelected(true);
				drugTags.add(0, allTag);
				this.selectedDrugTag = allTag;
				initPopuptWindowDrugTag();
			}
		} else if (et.taskId == ET_Preferential.TASKID_PHRAMS/** 获取药房下拉列表 */
		) {
			BN_PreferentialPhramsBody body = (BN_PreferentialPhramsBody) et.httpResponse;
			phrams = body.getList();
			if (phrams != null && phrams.size() > 0) {
				// Same pattern for pharmacies: an empty-id "全部药房" entry is put first and selected.
				BN_PreferentialPhrams preferentialPhrams = new BN_PreferentialPhrams();
				preferentialPhrams.setGroupId("");
				preferentialPhrams.setGroupName("全部药房");
				preferentialPhrams.setSelected(true);
				phrams.add(0, preferentialPhrams);
				selectedPhrams = preferentialPhrams;
				initPopuptWindowPhrams();
			}
		}
	}

	public void onEventMainThread(ET_PreferentialSpecialLogic et) {
		if (et.taskId == ET_PreferentialSpecialLogic.TASKID_CHOOSED_DRUG/** 选择药品标签 */
		) {
			tagIndex = 0;
			// Shows the chosen name on the strip, closes the popup and requeries the list with the
			// new filter.
			selectedDrugTag = et.drugTag;
			tv_search_bydrug.setText(selectedDrugTag.getTagName());
			hidePopupwindow();
			refreshData();
		} else if (et.taskId == ET_PreferentialSpecialLogic.TASKID_CHOOSED_PHRAMS/** 选择药房 */
		) {
			tagIndex = 1;
			// Same flow for a pharmacy group: update the label, close the popup, requery.
			selectedPhrams = et.phrams;
			tv_search_byphrams.setText(selectedPhrams.getGroupName());
			hidePopupwindow();
			refreshData();
		} else if (et.taskId == ET_PreferentialSpecialLogic.TASKID_GET_LISTDATA_END/** 数据请求结束 */
				|| et.taskId == ET_PreferentialSpecialLogic.TASKID_GET_LISTDATA_START/** 数据请求开始 */
		) {
		} else if (et.taskId == ET_PreferentialSpecialLogic.TASKID_FINISH_SELF/** 关闭当前页面 */
		)
			getActivity().finish();
		else if (et.taskId == ET_PreferentialSpecialLogic.TASKID_SCROLL_VIEW_LOADING/** xscrollview加载中 */
		)
			xScrollView.setLoadStatus();
		else if (et.taskId == ET_PreferentialSpecialLogic.TASKID_SCROLL_VIEW_LOADFINISH/** xscrollview加载完成 */
		)
			xScrollView.loadFinish();
		else if (et.taskId == ET_PreferentialSpecialLogic.TASKID_SCROLL_VIEW_NOMOREDATA)/** xscrollview没有更多数据 */
			xScrollView.setNoMoreData(true);
		else if (et.taskId == ET_PreferentialSpecialLogic.TASKID_SCROLL_VIEW_RESTART_LOAD/** xscrollview重新启动加载/点击重新加载   */
		)
			xScrollView.setNoMoreData(false);
		else if (et.taskId == ET_PreferentialSpecialLogic.TASKID_NO_BANNER/** 没有banner时隐藏banner区域 */
		) {
			// Hides the banner container when the banner fragment reports that it has no banners.
			getView().findViewById(R.id.rl_preferential_banner).setVisibility(View.GONE);
		} else if (et.taskId == ET_PreferentialSpecialLogic.TASKID_SCROLL_TO_TOP) {
			// Same delayed scroll-to-top as the back-to-top button.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					xScrollView.smoothScrollTo(0, 0);
				}
			}, 50);
		}
	}

	/***
	 * 刷新
	 */
	private void refreshData() {
		// Builds analytics attributes from the chosen names and logs a click event. Then it
		// queries with the tag code and the group id, each defaulting to "". For example, with
		// "全部" chosen and no pharmacy picked yet, the call is queryDrugs("", "", "").
		HashMap<String, Object> map = new HashMap<>();
		String tagCode = "";
		if (this.selectedDrugTag != null) {
			tagCode = selectedDrugTag.getTagCode();
			map.put("按用途", selectedDrugTag.getTagName());
		}
		String groupId = "";
		if (this.selectedPhrams != null) {
			groupId = selectedPhrams.getGroupId();
			map.put("按药店", selectedPhrams.getGroupName());
		}
		Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_shippinggoods_list, map);
		fragments[0].queryDrugs(tagCode, groupId, "");
	}

	/**
	 * 切换fragment
	 */
	protected void replaceFragment(int fregmentIndex) {
		// Hides every tagged child, then either adds the fragment at the index under its tag or
		// shows the one already present.
		mFragmentManager = getChildFragmentManager();
		FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			if (mFragmentManager.findFragmentByTag(fragmentTag[i]) != null) {
				mFragmentTransaction.hide(mFragmentManager.findFragmentByTag(fragmentTag[i]));
			}
		}
		Fragment fragment = mFragmentManager.findFragmentByTag(fragmentTag[fregmentIndex]);
		if (fragment == null) {// 如果fragment对象==null
			mFragmentTransaction.add(R.id.rl_preferential_list, fragments[fregmentIndex], fragmentTag[fregmentIndex]);
			// Arguments are set after add but before the transaction runs, so the list fragment
			// has them when it is attached.
			if (fregmentIndex == 0)
				fragments[fregmentIndex].setArguments(FG_PreferentialList.createBundle(FG_PreferentialList.SEARCHTAG_DRUG));
		} else {
			mFragmentTransaction.show(fragment);
		}
		mFragmentTransaction.commitAllowingStateLoss(); // 提交
		// Runs the transaction now, so fragments[0] is attached before any later queryDrugs or
		// LoadMore call.
		mFragmentManager.executePendingTransactions();
	}

	/**
	 * 改变标签颜色
	 */
	private void changeTxtColor(int tabIndex) {
		// color_02 marks the active strip and color_06 the inactive one. Any index other than 0 or
		// 1 makes both inactive.
		if (tabIndex == 0) {
			tv_search_bydrug.setTextColor(getResources().getColor(R.color.color_02));
			tv_search_byphrams.setTextColor(getResources().getColor(R.color.color_06));
		} else if (tabIndex == 1) {
			tv_search_bydrug.setTextColor(getResources().getColor(R.color.color_06));
			tv_search_byphrams.setTextColor(getResources().getColor(R.color.color_02));
		} else {
			tv_search_bydrug.setTextColor(getResources().getColor(R.color.color_06));
			tv_search_byphrams.setTextColor(getResources().getColor(R.color.color_06));
		}
	}

	/**
	 * Creates the popup once, at full screen width and half the screen height (for example 1920 px
	 * tall gives 960). Later calls dismiss a showing popup and show it again with the current
	 * data.
	 */
	private void initPopuptWindowDrugTag() {
		if (popupWindowDrugTag == null) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_gridview, null);
			// 创建一个PopuWindow对象
			/** 高度占整个屏幕的50% */
			popupWindowDrugTag = new PopupWindow(view, MeasureUtil.getInstance(getActivity()).getScreenWidth(),
					(int) (MeasureUtil.getInstance(getActivity()).getScreenHeight() * 0.5));
			gvDrugTags = (GridView) view.findViewById(R.id.GridView);
			gvAdapter = new AD_DrugTags(getActivity());
			gvDrugTags.setAdapter(gvAdapter);
		} else if (popupWindowDrugTag.isShowing()) {
			popupWindowDrugTag.dismiss();
		}
		gvAdapter.setDatas(drugTags);
		// Drops down directly below the drug strip, then shows the overlay and turns the arrow up.
		popupWindowDrugTag.showAsDropDown(ll_filter_bydrug);

		viewPopupWindowShowBg.setVisibility(View.VISIBLE);
		iv_tag1.setImageResource(R.drawable.btn_img_up);
	}

	/**
	 * Same lazy creation as the drug popup, but with an XListView whose pull refresh and pull load
	 * are both disabled.
	 */
	private void initPopuptWindowPhrams() {
		if (popupWindowPhrams == null) {
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_xlistview, null);
			// 创建一个PopuWindow对象
			popupWindowPhrams = new PopupWindow(view, MeasureUtil.getInstance(getActivity()).getScreenWidth(),
					(int) (MeasureUtil.getInstance(getActivity()).getScreenHeight() * 0.5));

			xListView = (XListView) view.findViewById(R.id.xlistview_include);
			xListView.setPullLoadEnable(false);
			xListView.setPullRefreshEnable(false);
			lvAdapter = new AD_Phrams(getActivity());
			xListView.setAdapter(lvAdapter);
		} else if (popupWindowPhrams.isShowing()) {
			popupWindowPhrams.dismiss();
		}
		lvAdapter.setDatas(phrams);
		// The y offset equals the strip's top within its parent, which pushes the popup down by
		// that many pixels.
		popupWindowPhrams.showAsDropDown(ll_filter_byphrams, 0, ll_filter_byphrams.getTop());

		viewPopupWindowShowBg.setVisibility(View.VISIBLE);
		iv_tag2.setImageResource(R.drawable.btn_img_up);
	}

	/**
	 * State for onScrollChanged: the previous offset (-1 before the first call), a count of
	 * consecutive unchanged offsets, and whether the layout listener is registered.
	 */
	int preOffset = -1;
	int maxRepeatTimes = 0;
	boolean ViewTreeObserverSeted = false;

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onScrollChanged() {
		// offset is the placeholder's distance below the top of the viewport. The strip is
		// translated by max(0, offset), so it follows the placeholder and then sticks at 0.
		// Example: holder 600 and scroll 200 give a translation of 400; scroll 800 gives -200,
		// which clamps to 0.
		int holder_top = place_holder.getTop();
		int scroll_y = xScrollView.getScrollY();
		int offset = holder_top - scroll_y;
		// When both the previous and the current offset are negative, the strip is already at 0,
		// so the translation is not set again.
		if (preOffset >= 0 || offset >= 0) {
			title_indicator.setTranslationY(Math.max(0, offset));
		}
		// Counts consecutive layout or scroll calls in which the offset did not change.
		if (offset == preOffset) {
			maxRepeatTimes++;
		}
		/** 当与上一次偏移值不同且未安装监听器，则安装监听器 **/
		if (offset != preOffset && (!ViewTreeObserverSeted)) {
			// Re-registers the layout listener when the offset moves, and sets the counter to -1
			// so counting starts fresh.
			xScrollView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
			ViewTreeObserverSeted = true;
			maxRepeatTimes = -1;
		}
		// After 100 unchanged offsets the layout listener is removed, so idle layout passes stop
		// recomputing the strip.
		if (maxRepeatTimes >= 100) {// 处理不再移动时，未remove监听器的情况
			// The removal method was renamed at Jelly Bean, so the older name is used below that
			// level.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				xScrollView.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
			} else {
				xScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
			}
			ViewTreeObserverSeted = false;
		}
		preOffset = offset;
		// The back-to-top button is visible as soon as the content has scrolled at all.
		if (scroll_y > 0) {// 控制回到顶部按钮的显示
			iv_to_top.setVisibility(View.VISIBLE);
		} else {
			iv_to_top.setVisibility(View.GONE);
		}
	}

	/**
	 * Left empty because pull-to-refresh is disabled in onCreateView.
	 */
	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		// Load-more goes to the list fragment. The scroll view's loading state is updated through
		// the SCROLL_VIEW_* events handled in onEventMainThread.
		fragments[0].LoadMore();
	}

	/**
	 * The constructor overload picks the task id, so the body type always matches the id that
	 * onEventMainThread casts on. The ids come from random UUID hashes, so they differ on every
	 * process start.
	 */
	public static class ET_Preferential extends ET_Base {
		/** 获取搜索栏标签 */
		public static int TASKID_DRUG_TAGS = UUID.randomUUID().hashCode();
		/** 获取药房列表 */
		public static int TASKID_PHRAMS = UUID.randomUUID().hashCode();

		/**
		 * A drug-tag response, tagged TASKID_DRUG_TAGS.
		 */
		public ET_Preferential(BN_PreferentialDrugTagBody httpResponse) {
			super(TASKID_DRUG_TAGS, httpResponse);
		}

		/**
		 * A pharmacy-group response, tagged TASKID_PHRAMS.
		 */
		public ET_Preferential(BN_PreferentialPhramsBody httpResponse) {
			super(TASKID_PHRAMS, httpResponse);
		}
	}

	/**
	 * 爆款特惠页面内部的事件
	 *
	 */
	public static class ET_PreferentialSpecialLogic extends ET_SpecialLogic {
		/** 选择药品标签 */
		public static final int TASKID_CHOOSED_DRUG = UUID.randomUUID().hashCode();
		/** 选择药店 */
		public static final int TASKID_CHOOSED_PHRAMS = UUID.randomUUID().hashCode();
		/** 数据请求联网开始 */
		public static final int TASKID_GET_LISTDATA_START = UUID.randomUUID().hashCode();
		/** 数据请求联网结束 */
		public static final int TASKID_GET_LISTDATA_END = UUID.randomUUID().hashCode();
		/** 关闭自身目标 */
		public static final int TASKID_FINISH_SELF = UUID.randomUUID().hashCode();
		/** xscrollview加载中 */
		public static final int TASKID_SCROLL_VIEW_LOADING = UUID.randomUUID().hashCode();
		/** xscrollview加载完成 */
		public static final int TASKID_SCROLL_VIEW_LOADFINISH = UUID.randomUUID().hashCode();
		/** xscrollview没有更多数据 */
		public static final int TASKID_SCROLL_VIEW_NOMOREDATA = UUID.randomUUID().hashCode();
		/** xscrollview重新启动加载/点击重新加载  */
		public static final int TASKID_SCROLL_VIEW_RESTART_LOAD = UUID.randomUUID().hashCode();
		/**
		 * Posted by FG_PreferentialBanner.noBanner so the page hides the banner container.
		 */
		public static final int TASKID_NO_BANNER = UUID.randomUUID().hashCode();
		/** 滑动到滚动内容顶端 */
		public static final int TASKID_SCROLL_TO_TOP = UUID.randomUUID().hashCode();
		/** 药品筛选标签 */
		public BN_PreferentialDrugTag drugTag;
		/** 药房类型 */
		public BN_PreferentialPhrams phrams;

		/**
		 * A selection event for a drug tag. onEventMainThread reads drugTag.
		 */
		public ET_PreferentialSpecialLogic(BN_PreferentialDrugTag drugTag) {
			this.taskId = TASKID_CHOOSED_DRUG;
			this.drugTag = drugTag;
		}

		/**
		 * A selection event for a pharmacy group. onEventMainThread reads phrams.
		 */
		public ET_PreferentialSpecialLogic(BN_PreferentialPhrams phrams) {
			this.taskId = TASKID_CHOOSED_PHRAMS;
			this.phrams = phrams;

		}

		/**
		 * A plain signal event carrying only a task id, such as the scroll or no-banner ids.
		 */
		public ET_PreferentialSpecialLogic(int taskId) {
			this.taskId = taskId;
		}

	}

}
