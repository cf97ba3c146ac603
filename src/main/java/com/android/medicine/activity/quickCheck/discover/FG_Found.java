/*
 * Hosts the quick-check discover screen. onCreate reads the isShowBackButton argument, and
 * afterView uses it to show either a titled header or the top layout with a red-themed navigation
 * child fragment; in both cases a FG_FoundMenu_ is then placed in fl_found_menu. Tapping the
 * search box logs two analytics clicks and opens FG_SearchNR in a container activity. The gesture
 * listener and the tool click handlers share popupWindow and dismiss it, and each tool click logs
 * x_fx_jkgj with the tool's name before navigating. When the fragment is shown again, it posts an
 * EventBus event that asks for the search hot words to be refreshed.
 */
package com.android.medicine.activity.quickCheck.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.android.medicine.activity.FG_MainBase;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.FG_NavigationCenterTitle;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.NavigationListener;
import com.android.medicine.activity.my.familymedicine.FG_FamilyMedicine;
import com.android.medicine.activity.quickCheck.disease.FG_Disease;
import com.android.medicine.activity.quickCheck.factory.FG_BrandList;
import com.android.medicine.activity.quickCheck.healthindicator.FG_HealthIndicator;
import com.android.medicine.activity.quickCheck.product.FG_ProductFirstClass;
import com.android.medicine.activity.quickCheck.scheme.FG_HealthSchemeCatalog;
import com.android.medicine.activity.quickCheck.searchNR.FG_FoundMenu_;
import com.android.medicine.activity.quickCheck.searchNew.FG_SearchNR;
import com.android.medicine.activity.quickCheck.symptom.FG_Symptom;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_Found_SpecialLogic;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 快检  -  主界面
 */
@EFragment(R.layout.fg_found)
public class FG_Found extends FG_MainBase {

	/**
	 * The hosting activity, captured in onCreate and used to build the gesture detector.
	 */
	private Context context;
	/**
	 * Injected string resource, passed as the title of the search page.
	 */
	@StringRes
	String search;
	@ViewById
	LinearLayout ll_all_layout;
	private FG_Found_ViewPager fgFoundViewPager;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.top_all_layout)
	LinearLayout top_all_layout;
	/**
	 * Stays false when there are no arguments, so the embedded layout with the top bar is the
	 * default.
	 */
	private boolean isShowBackButton = false;

	/**
	 * Field initializers run at construction, so onGestureListener already exists when onCreate
	 * builds this detector from it.
	 */
	GestureDetector mGestureDetector;
	/**
	 * Set only in the embedded branch of afterView and left null in back-button mode.
	 */
	NavigationListener navigationListener;
	/**
	 * The gesture paths check for null and for showing before dismissing this popup; the tool
	 * handlers dismiss it directly.
	 */
	PopupWindow popupWindow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		setNeedEventBus(true);
		mGestureDetector = new GestureDetector(context, onGestureListener);
		Bundle bundle = getArguments();
		// A fragment created without arguments has a null bundle, and in that case the flag keeps
		// its false default.
		if (null != bundle){
			isShowBackButton=bundle.getBoolean("isShowBackButton");
		}
	}

	@AfterViews
	void afterView() {
		// Back-button mode hides the top layout and shows the header, titled with the main tab
		// name and with this fragment set as its event handler.
		if(isShowBackButton){
			top_all_layout.setVisibility(View.GONE);
			headViewRelativeLayout.setVisibility(View.VISIBLE);
			headViewRelativeLayout.setTitle(getString(R.string.ac_main_tab2));
			headViewRelativeLayout.setHeadViewEvent(this);
			headViewRelativeLayout.setShowMessageItem(false);
			headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		}else {
			top_all_layout.setVisibility(View.VISIBLE);
			headViewRelativeLayout.setVisibility(View.GONE);
			// The navigation and view-pager fragments are looked up by id in the child fragment
			// manager, so the layout must declare them; fgFoundViewPager therefore stays null in
			// back-button mode.
			FG_NavigationCenterTitle navFragment = (FG_NavigationCenterTitle)getChildFragmentManager().findFragmentById(R.id.fragment_navigation);
			navigationListener = navFragment;
			navigationListener.setCenterTxt(getResources().getString(R.string.found));
			navFragment.setRedTheme();
			fgFoundViewPager = (FG_Found_ViewPager)getChildFragmentManager().findFragmentById(R.id.fragment_found_viewpager);
		}
		// This runs in both modes, so the menu area is always filled.
		FragmentManager fragmentManager=getChildFragmentManager();
		FragmentTransaction fragmentTransaction=fragmentManager.beginTransaction();
		// replace removes any fragment already in fl_found_menu, so running afterView again leaves
		// a single menu instance.
		fragmentTransaction.replace(R.id.fl_found_menu, new FG_FoundMenu_());
		// commitAllowingStateLoss lets the commit go through even after state has been saved, with
		// the trade-off that the change can be lost on restore.
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * search_rl is the only bound id, so the default branch is never reached through this
	 * annotation.
	 */
	@Click({ R.id.search_rl })
	void OnClick(View view) {
		switch (view.getId()) {
		case R.id.search_rl:
			// Two events are logged for one tap: one for the home-top search box and one for the
			// discover search entry.
			Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_zc_djssk, true);	// 点击首页顶部搜索框
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_fx_ssk, true);	// 搜索，入口统计
			Bundle b = new Bundle();
			b.putString("fromPage", "FG_Found");
			// The launch is tagged with fromPage=FG_Found and titled with the search string
			// resource.
			Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchNR.class.getName(), search, b);
			startActivity(it);
			break;
		default:
			break;
		}
	}

	public GestureDetector.OnGestureListener onGestureListener = new GestureDetector.OnGestureListener() {

		@Override
		public boolean onDown(MotionEvent e) {
			// Returning true accepts the down event, so the detector keeps tracking the gesture
			// and can report taps and flings.
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {

		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// The tap is logged every time, whether or not the popup is showing.
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_fx_jkgjsh, true);	// 快检界面-工具栏隐藏
			if (null != popupWindow && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			// Returning false leaves the tap unconsumed.
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {

		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
			// The horizontal checks do nothing; only the vertical test below acts.
			if (e1.getX() - e2.getX() > 10.0F) {

			} else if (e1.getX() - e2.getX() > 10.0F) {

			}
			// e1 is the start and e2 the end, so a positive difference means an upward swipe; for
			// example, a swipe from y=400 to y=380 gives 20, which is above 10 and dismisses the
			// popup.
			if (e1.getY() - e2.getY() > 10.0F) {
				if (null != popupWindow && popupWindow.isShowing()) {
					popupWindow.dismiss();
				}
			} else if (e1.getY() - e2.getY() > 10.0F)
				;
			// The fling is never reported as consumed.
			return false;
		}

	};

	/**
	 * Wires the eight tool entries in contentView, which must contain every listed id. Each
	 * handler logs x_fx_jkgj with 工具名 set to the tool's display name, dismisses the popup, and
	 * then navigates.
	 */
	private void showClick(View contentView) {
		LinearLayout ll_family_medicine = (LinearLayout) contentView.findViewById(R.id.ll_family_medicine);
		ll_family_medicine.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 家庭药箱
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("工具名", getString(R.string.family_medicine));
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);

				popupWindow.dismiss();
				// A logged-in user opens the family medicine box directly. Otherwise login is
				// requested with the target class name plus "_", which is the
				// AndroidAnnotations-generated subclass, so the box can be opened after login.
				if (FG_MedicineBase.ISLOGIN) {
					Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_FamilyMedicine.class.getName(), getString(R.string.family_medicine), null);
					startActivity(it);
				} else {
					toLogin(FG_FamilyMedicine.class.getName() + "_", getString(R.string.family_medicine));
				}
			}
		});
		LinearLayout ll_jiankangpince = (LinearLayout) contentView.findViewById(R.id.ll_jiankangpince);
		ll_jiankangpince.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("工具名", getString(R.string.medical_info_health_test));
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);
				popupWindow.dismiss();
				// The health test is an H5 page whose URL is built from FinalData.BASE_URL_H5_NEW
				// plus a fixed path.
				H5_PageForward.h5ForwardToH5Page(getActivity(), FinalData.BASE_URL_H5_NEW + "QWYH/web/self_check/html/list.html", getString(R.string.medical_info_health_test), -21, false);
			}
		});

		LinearLayout ll_drug = (LinearLayout) contentView.findViewById(R.id.ll_drug);
		ll_drug.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("工具名", getString(R.string.medical_info_product));
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);
				popupWindow.dismiss();
				Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ProductFirstClass.class.getName(), getString(R.string.medical_info_product));
				startActivity(it);
			}
		});
		LinearLayout ll_jibing = (LinearLayout) contentView.findViewById(R.id.ll_jibing);
		ll_jibing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("工具名", getString(R.string.medical_info_disease));
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);
				popupWindow.dismiss();
				// Disease and symptom use createIntent, while the other tools use
				// createAnotationIntent.
				Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_Disease.class.getName(), getString(R.string.medical_info_disease));
				startActivity(it);
			}
		});

		LinearLayout ll_zhengzhuang = (LinearLayout) contentView.findViewById(R.id.ll_zhengzhuang);
		ll_zhengzhuang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("工具名", getString(R.string.medical_info_symptom));
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);
				popupWindow.dismiss();
				Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_Symptom.class.getName(), getString(R.string.medical_info_symptom));
				startActivity(it);
			}
		});

		LinearLayout ll_jiancezhibiao = (LinearLayout) contentView.findViewById(R.id.ll_jiancezhibiao);
		ll_jiancezhibiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("工具名", getString(R.string.health_index));
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);
				popupWindow.dismiss();
				Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_HealthIndicator.class.getName(), getString(R.string.health_index));
				startActivity(it);
			}
		});

		LinearLayout ll_jiankangfangan = (LinearLayout) contentView.findViewById(R.id.ll_jiankangfangan);
		ll_jiankangfangan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("工具名", getString(R.string.fg_healthschemecatalog_text_healthscheme));
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);

				popupWindow.dismiss();
				Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_HealthSchemeCatalog.class.getName(), getString(R.string.fg_healthschemecatalog_text_healthscheme));
				startActivity(it);
			}
		});

		LinearLayout ll_pinpai = (LinearLayout) contentView.findViewById(R.id.ll_pinpai);
		ll_pinpai.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("工具名", getString(R.string.factory_show));
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);
				popupWindow.dismiss();
				Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_BrandList.class.getName(), getString(R.string.factory_show));
				startActivity(it);
			}
		});
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Only the transition to visible triggers the refresh; hiding the fragment posts nothing.
		if (!hidden) {
			//页面重新显示时刷新搜索热词
			EventBus.getDefault().post(new ET_Found_SpecialLogic(ET_Found_SpecialLogic.TASKID_DISCOVERSEARCHHOTWORD_REFRESH));
		}
	}


	@Override
	public void onBackEvent() {
		super.onBackEvent();
		// The back tap is logged after the base class has handled the back event.
		Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_zc_fh, true);	// 返回按钮
	}


}
