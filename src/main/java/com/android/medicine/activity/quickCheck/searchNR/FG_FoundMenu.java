/*
 * Fragment showing a menu of health tools, where each tap is logged to analytics and then opens
 * the matching screen. ClickMenu handles all eight menu entries: each first records a plain click
 * event, then records a shared tool event with the tool's display name as an attribute, and
 * finally opens a container activity hosting the chosen fragment or an H5 page. The
 * family-medicine entry is the only one gated on login.
 */
package com.android.medicine.activity.quickCheck.searchNR;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.my.familymedicine.FG_FamilyMedicine;
import com.android.medicine.activity.quickCheck.disease.FG_Disease;
import com.android.medicine.activity.quickCheck.factory.FG_BrandList;
import com.android.medicine.activity.quickCheck.healthindicator.FG_HealthIndicator;
import com.android.medicine.activity.quickCheck.product.FG_ProductFirstClass;
import com.android.medicine.activity.quickCheck.scheme.FG_HealthSchemeCatalog;
import com.android.medicine.activity.quickCheck.symptom.FG_Symptom;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fg_window_found_menu)
public class FG_FoundMenu extends FG_MedicineBase {

    /**
     * Attribute map reused across clicks. Every case puts its tool name under the same key "工具名",
     * so each click overwrites the previous value before the map is sent.
     */
    HashMap<String, Object> map = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Turns on the base class's event bus handling, drops the options menu and hides the
        // action bar.
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();

    }

    @AfterViews
    public void afterViews() {

    }


    /**
     * Bound by AndroidAnnotations to all eight menu containers. The view id selects the case, and
     * any id not listed falls to default and does nothing.
     */
    @Click({R.id.ll_drug, R.id.ll_family_medicine, R.id.ll_jiankangfangan, R.id.ll_pinpai, R.id.ll_jibing,
            R.id.ll_zhengzhuang, R.id.ll_jiankangpince, R.id.ll_jiancezhibiao})
    void ClickMenu(View view) {
        Intent it;
        switch (view.getId()) {
            case R.id.ll_drug:
                // Each case first logs a click constant specific to its tool, then the common
                // x_fx_jkgj event with the attribute map. This gives one event per tool plus one
                // shared event that carries the tool name.
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_zc_yp, true);
                map.put("工具名", getString(R.string.medical_info_product));
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);
                // The same string resource serves as the tool name in analytics and as the title
                // argument of the intent.
                it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ProductFirstClass.class.getName(),
                        getString(R.string.medical_info_product));
                startActivity(it);
                break;
            case R.id.ll_family_medicine:
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_zc_jtyx, true);
                map.put("工具名", getString(R.string.family_medicine));
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);
                // ISLOGIN comes from the base fragment. A logged-in user goes straight to family
                // medicine; otherwise toLogin is given the target class name with "_" appended,
                // plus the title.
                if (ISLOGIN) {
                    it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_FamilyMedicine.class.getName(),
                            getString(R.string.family_medicine), null);
                    startActivity(it);
                } else {
                    toLogin(FG_FamilyMedicine.class.getName() + "_", getString(R.string.family_medicine));
                }
                break;
            case R.id.ll_jiankangfangan:
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_zc_jkfa, true);
                map.put("工具名", getString(R.string.fg_healthschemecatalog_text_healthscheme));
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);
                it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_HealthSchemeCatalog.class.getName(),
                        getString(R.string.fg_healthschemecatalog_text_healthscheme));
                startActivity(it);
                break;
            case R.id.ll_pinpai:
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_zc_pp, true);
                map.put("工具名", getString(R.string.factory_show));
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);
                it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_BrandList.class.getName(),
                        getString(R.string.factory_show));
                startActivity(it);
                break;
            case R.id.ll_jibing:
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_zc_jb, true);
                map.put("工具名", getString(R.string.medical_info_disease));
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);
                // Disease and symptom use createIntent rather than createAnotationIntent, still
                // passing the plain class name.
                it = AC_ContainFGBase.createIntent(getActivity(), FG_Disease.class.getName(),
                        getString(R.string.medical_info_disease));
                startActivity(it);
                break;
            case R.id.ll_zhengzhuang:
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_zc_zz, true);
                map.put("工具名", getString(R.string.medical_info_symptom));
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);
                it = AC_ContainFGBase.createIntent(getActivity(), FG_Symptom.class.getName(),
                        getString(R.string.medical_info_symptom));
                startActivity(it);
                break;
            case R.id.ll_jiankangpince:
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_zc_jkpc, true);
                map.put("工具名", getString(R.string.medical_info_health_test));
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);
                // Health self-check is the one entry that opens a web page instead of a fragment.
                // Its URL is the H5 base address plus a fixed list-page path, with the tool name
                // as the title.
                H5_PageForward.h5ForwardToH5Page(getActivity(),
                        FinalData.BASE_URL_H5_NEW+"QWYH/web/self_check/html/list.html",
                        getString(R.string.medical_info_health_test), -21, false);
                break;
            case R.id.ll_jiancezhibiao:
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_zc_zb, true);
                map.put("工具名", getString(R.string.health_index));
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_fx_jkgj, map, true);
                it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_HealthIndicator.class.getName(),
                        getString(R.string.health_index));
                startActivity(it);
                break;
            default:
                break;
        }
    }
}
