package com.android.medicine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.circle.AD_HealthEvulationList;
import com.android.medicine.activity.forum.FG_HealthyCircle;
import com.android.medicine.activity.healthInfo.newhealthyinfo.FG_NewHealthyInfo;
import com.android.medicine.activity.quickCheck.disease.FG_Disease;
import com.android.medicine.activity.quickCheck.healthindicator.FG_HealthIndicator;
import com.android.medicine.activity.quickCheck.product.FG_ProductFirstClass;
import com.android.medicine.activity.quickCheck.scheme.FG_HealthSchemeCatalog;
import com.android.medicine.activity.quickCheck.searchNew.FG_SearchNR;
import com.android.medicine.activity.quickCheck.symptom.FG_Symptom;
import com.android.medicine.api.API_HealthInfo;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.circle.BN_HealthCheckBody;
import com.android.medicine.bean.circle.BN_HealthCheckVO;
import com.android.medicine.bean.eventtypes.ET_HealthCheck;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_health_homepage_v441)
public class FG_Health_Homepage_V441 extends FG_MedicineBase {
	@ViewById(R.id.search_rl)
	RelativeLayout search_rl;
	@ViewById(R.id.iv_jkzb)
	ImageView iv_jkzb;
	@ViewById(R.id.iv_jkfa)
	ImageView iv_jkfa;
	@ViewById(R.id.iv_jkq)
	ImageView iv_jkq;
	@ViewById(R.id.ll_drug)
	LinearLayout ll_drug;
	@ViewById(R.id.ll_disease)
	LinearLayout ll_disease;
	@ViewById(R.id.ll_symptom)
	LinearLayout ll_symptom;
	@ViewById(R.id.ll_read_more)
	LinearLayout ll_read_more;

	@ViewById(R.id.lv_health_evaluation)
	MyListView lv_health_evaluation;

	@StringRes
	String search;
	@ViewById(R.id.sv_health_home_page)
	ScrollView sv_health_home_page;

	AD_HealthEvulationList mAD_healthEvulationList;
	@ViewById(R.id.fx_one)
	LinearLayout fx_one;
	@ViewById(R.id.fx_two)
	LinearLayout fx_two;
	@ViewById(R.id.fx_three)
	LinearLayout fx_three;
	@ViewById(R.id.fx_four)
	LinearLayout fx_four;
	@ViewById(R.id.fx_five)
	LinearLayout fx_five;

	@ViewById(R.id.tv_one)
	TextView tv_one;
	@ViewById(R.id.tv_two)
	TextView tv_two;
	@ViewById(R.id.tv_three)
	TextView tv_three;
	@ViewById(R.id.tv_four)
	TextView tv_four;
	@ViewById(R.id.tv_five)
	TextView tv_five;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so onEventMainThread receives the ET_HealthCheck result.
		setNeedEventBus(true);
	}

	@AfterViews
	void afterViews() {
		mAD_healthEvulationList = new AD_HealthEvulationList(getActivity());
		lv_health_evaluation.setAdapter(mAD_healthEvulationList);
		// The result arrives as an ET_HealthCheck event, handled in onEventMainThread.
		API_HealthInfo.getHealthCheck(getActivity());

		// Scrolls back to the top half a second later, after the list and other content have had
		// time to lay out and shift the scroll position.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				sv_health_home_page.scrollTo(0, 0);
			}
		}, 500);
	}

	/**
	 * Fills the five fixed slots from the first five items of the result. The slots are filled
	 * only when the list holds at least five items. Each slot's tag keeps its item
	 * for onClick.
	 */
	public void onEventMainThread(ET_HealthCheck result) {
		if (result.taskId == ET_HealthCheck.TASKID_QUERY_HEALTH_LIST) {
			
			BN_HealthCheckBody body = (BN_HealthCheckBody) result.httpResponse;
			List<BN_HealthCheckVO> list = body.getList();
			
          // Anything beyond the fifth item is dropped.
          if(list.size()>5){
        	  list=list.subList(0, 5);
          }
			// the list shows the same five; ll_health_evaluation_more opens the whole list
			mAD_healthEvulationList.setDatas(list);
			if (list.size() < 5) {
				return;
			}
			
			fx_one.setTag(list.get(0));
			tv_one.setText(list.get(0).getTitle());
			fx_two.setTag(list.get(1));
			
			String one=list.get(1).getTitle();
			// Moves the last two characters of the title onto a second line: "ABCDEF" becomes
			// "ABCD\nEF". The title needs at least two characters for these substrings.
			tv_two.setText(one.substring(0,one.length()-2)+"\n"+one.substring(one.length()-2,one.length()));
			fx_three.setTag(list.get(2));
			tv_three.setText(list.get(2).getTitle());
			fx_four.setTag(list.get(3));
			String four=list.get(3).getTitle();
			tv_four.setText(four.substring(0,four.length()-2)+"\n"+four.substring(four.length()-2,four.length()));
			fx_five.setTag(list.get(4));
			tv_five.setText(list.get(4).getTitle());
		}
	}

	@ItemClick(R.id.lv_health_evaluation)
	void healthItemClick(BN_HealthCheckVO healthCheckVO) {
		// Opens the self-check test page for the tapped item, keyed by its health check id.
		H5_PageForward.h5ForwardToH5Page(getActivity(), FinalData.BASE_URL_H5_NEW + "QWYH/web/self_check/html/health_test.html?id="
				+ healthCheckVO.getHealthCheckId(), healthCheckVO.getTitle(), 2012, false);

	}

	/**
	 * Routes each entry on the page to its screen. The fx_* slots open the item stored in their
	 * tag.
	 */
	@Click({ R.id.search_rl, R.id.ll_drug, R.id.ll_disease, R.id.ll_symptom, R.id.iv_jkq, R.id.iv_jkfa, R.id.iv_jkzb,
			R.id.ll_read_more, R.id.ll_health_evaluation_more,R.id.fx_one,R.id.fx_two,R.id.fx_three,R.id.fx_four,R.id.fx_five})
	void onClick(View view) {
		Intent it;
		switch (view.getId()) {
		case R.id.search_rl:

			// 统计
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_fx_ssk, true);
			Bundle b = new Bundle();
			// Tells the search screen which page it was opened from.
			b.putString("fromPage", "FG_Found");
			it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchNR.class.getName(), search, b);
			startActivity(it);
			break;
		case R.id.ll_drug:

			it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ProductFirstClass.class.getName(),
					getString(R.string.medical_info_product));

			startActivity(it);

			break;
		case R.id.ll_disease:

			it = AC_ContainFGBase.createIntent(getActivity(), FG_Disease.class.getName(),
					getString(R.string.medical_info_disease));

			startActivity(it);

			break;
		case R.id.ll_symptom:

			it = AC_ContainFGBase.createIntent(getActivity(), FG_Symptom.class.getName(),
					getString(R.string.medical_info_symptom));

			startActivity(it);

			break;
		case R.id.iv_jkq:

			Bundle circleBundle = new Bundle();
			circleBundle.putBoolean("isShowBackButton", true);
			it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_HealthyCircle.class.getName(),
					getResources().getString(R.string.title_healthy_circle), circleBundle);
			startActivity(it);
			break;
		case R.id.iv_jkfa:

			it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_HealthSchemeCatalog.class.getName(),
					getString(R.string.fg_healthschemecatalog_text_healthscheme));
			startActivity(it);

			break;
		case R.id.iv_jkzb:

			it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_HealthIndicator.class.getName(),
					getString(R.string.health_index));
			startActivity(it);

			break;
		case R.id.ll_read_more:
			Bundle bundle = new Bundle();
			bundle.putBoolean("isShowBackButton", true);
			it = AC_ContainFGBase.createIntent(getActivity(), FG_NewHealthyInfo.class.getName(),
					getResources().getString(R.string.ac_main_health_title), bundle);
			startActivity(it);
			break;
		case R.id.ll_health_evaluation_more:
			H5_PageForward.h5ForwardToH5Page(getActivity(), FinalData.BASE_URL_H5_NEW + "QWYH/web/self_check/html/list.html",
					getString(R.string.medical_info_health_test), -21, false);
			break;
		// The tag is the item stored when the health check list arrived.
		case R.id.fx_one:
			go2H5((BN_HealthCheckVO) fx_one.getTag());
			break;
		case R.id.fx_two:
			go2H5((BN_HealthCheckVO) fx_two.getTag());
			
			break;
		case R.id.fx_three:
			go2H5((BN_HealthCheckVO) fx_three.getTag());
			
			break;
		case R.id.fx_four:
			go2H5((BN_HealthCheckVO) fx_four.getTag());
			break;
		case R.id.fx_five:
			go2H5((BN_HealthCheckVO) fx_five.getTag());
			break;


		default:
			break;
		}
	}
/**
 * Same target as healthItemClick, used by the five fixed slots.
 */
void go2H5(BN_HealthCheckVO healthCheckVO){
	if (healthCheckVO == null) {
		return;
	}
	H5_PageForward.h5ForwardToH5Page(getActivity(), FinalData.BASE_URL_H5_NEW + "QWYH/web/self_check/html/health_test.html?id="
			+ healthCheckVO.getHealthCheckId(), healthCheckVO.getTitle(), 2012, false);
}
}
