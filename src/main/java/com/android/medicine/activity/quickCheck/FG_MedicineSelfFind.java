/*
 * Hub fragment built with AndroidAnnotations, with tiles for the product library, search,
 * diseases, symptoms, self-tests, health indicators, health plans and manufacturers. Once views
 * are bound it configures the embedded navigation bar. Each tile click opens its screen: mostly a
 * fragment hosted in AC_ContainFGBase, while the self-test tile opens an H5 page. A preference
 * flag records whether the self-test tile was tapped, and onResume reads it to show or hide a
 * new-item badge.
 */
package com.android.medicine.activity.quickCheck;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.medicine.activity.FG_MainBase;
import com.android.medicine.activity.common.FG_NavigationContainMsgCount;
import com.android.medicine.activity.common.NavRightClickListener;
import com.android.medicine.activity.common.NavigationListener;
import com.android.medicine.activity.quickCheck.disease.FG_Disease;
import com.android.medicine.activity.quickCheck.factory.FG_BrandList;
import com.android.medicine.activity.quickCheck.healthindicator.FG_HealthIndicator;
import com.android.medicine.activity.quickCheck.product.FG_ProductFirstClass;
import com.android.medicine.activity.quickCheck.scheme.FG_HealthSchemeCatalog;
import com.android.medicine.activity.quickCheck.search.FG_Search;
import com.android.medicine.activity.quickCheck.symptom.FG_Symptom;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_self_find)
public class FG_MedicineSelfFind extends FG_MainBase implements NavRightClickListener {

    /**
     * Injected with the string resource of the same name and used as the search screen's title.
     */
    @StringRes
    String search;

    private NavigationListener navigationListener;

    @ViewById(R.id.newImg)
    ImageView newImg;

    /**
     * Preferences file "health_test"; in this class it holds only the isClick flag.
     */
    private Utils_SharedPreferences sp_health_test;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        sp_health_test = new Utils_SharedPreferences(getActivity(), "health_test");
    }

    @AfterViews
    void afterView() {

        // The navigation bar is a child fragment declared in this layout, so it is looked up
        // through the child fragment manager, and the cast requires it to be
        // FG_NavigationContainMsgCount.
        FG_NavigationContainMsgCount navFragment = (FG_NavigationContainMsgCount) getChildFragmentManager().findFragmentById(R.id.fragment_navigation1);
        navigationListener = navFragment;
        setNavigationFragment(navFragment);
        // This fragment is registered for right-button taps, but onNavRightClick is empty, so
        // those taps have no effect here.
        navigationListener.setNavRightClickListener(this);
        navigationListener.setCenterTxt(getString(R.string.ac_main_tab2));
        navFragment.setRedTheme();
    }

    @Override
    public void onNavRightClick() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume rather than once, so the badge disappears as soon as the user
        // comes back from the self-test page.
        if (!sp_health_test.getBoolean("isClick", false)) {
            newImg.setVisibility(View.VISIBLE);
        } else {
            newImg.setVisibility(View.GONE);
        }
    }


    @Click({R.id.product_layout, R.id.search_rl, R.id.disease_layout,
            R.id.symptom_layout, R.id.health_test_layout, R.id.health_index_layout, R.id.health_plan_layout, R.id.factory_layout})
    void OnClick(View view) {
        // Each case builds its own intent; the self-test case opens its page without one.
        Intent it = null;
        switch (view.getId()) {
            case R.id.product_layout://医学产品库
                it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ProductFirstClass.class.getName(), getString(R.string.medical_info_product));
                startActivity(it);
                break;
            case R.id.search_rl://医学搜索
                // Extras tell the search screen to search products and which entry page it was
                // opened from.
                Bundle bundleProduct = new Bundle();
                bundleProduct.putString("type", "product");//产品
                bundleProduct.putString("fromPage", "zc");
                it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Search.class.getName(), search, bundleProduct);
                startActivity(it);

                break;

            case R.id.disease_layout://常见疾病列表
                it = AC_ContainFGBase.createIntent(getActivity(), FG_Disease.class.getName(), getString(R.string.medical_info_disease));
                startActivity(it);
                break;
            case R.id.symptom_layout://常见症状
                it = AC_ContainFGBase.createIntent(getActivity(), FG_Symptom.class.getName(), getString(R.string.medical_info_symptom));
                startActivity(it);
                break;
            case R.id.health_test_layout://我要自测
                // Written before leaving, so the next onResume hides the badge.
                sp_health_test.put("isClick", true);
                // The page address is the H5 base URL plus a fixed path, titled from resources.
                H5_PageForward.h5ForwardToH5Page(getActivity(), FinalData.BASE_URL_H5_NEW + "QWYH/web/self_check/html/list.html", getString(R.string.medical_info_health_test), -21, false);
                break;
            case R.id.health_index_layout://健康指标
                it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_HealthIndicator.class.getName(), getString(R.string.health_index));
                startActivity(it);
                break;
            case R.id.health_plan_layout://健康方案

                it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_HealthSchemeCatalog.class.getName(), getString(R.string.fg_healthschemecatalog_text_healthscheme));

                startActivity(it);
                break;
            case R.id.factory_layout://生产商
                it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_BrandList.class.getName(), getString(R.string.factory_show));
                startActivity(it);
                break;
            // Only the ids listed in @Click reach this method, so no other id is expected here.
            default:
                break;
        }
    }
}
