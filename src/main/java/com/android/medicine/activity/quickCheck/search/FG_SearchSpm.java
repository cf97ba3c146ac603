/*
 * Shows symptom results that the caller has already fetched, with no request of its own. onCreate
 * reads a serialized BN_SpmQuerySpmByKwIdBody under "spm" and a title under "keyword" from the
 * launching intent's extras. afterViews hands the body's list to AD_SearchSymptom, and a tap opens
 * the H5 symptom detail page for that row.
 */
package com.android.medicine.activity.quickCheck.search;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.bean.quickCheck.search.BN_SpmQuerySpmByKwIdBody;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 症状搜索列表
 */
@EFragment(R.layout.fg_search_spm_list)
public class FG_SearchSpm extends FG_MedicineBase {
    @ViewById(R.id.country_lvcountry)
    ListView mListView;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    private AD_SearchSymptom mProductAdapter;
    private String keyword;


    private BN_SpmQuerySpmByKwIdBody body;

    @SuppressWarnings("static-access")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();

        // The launching intent must carry extras holding this body, because afterViews reads its
        // list straight away.
        body = (BN_SpmQuerySpmByKwIdBody)   getActivity().getIntent().getExtras().getSerializable("spm");
        keyword = getActivity().getIntent().getExtras().getString("keyword");

    }

    @AfterViews
    void afterViews() {

        headViewRelativeLayout.setTitle(keyword);
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        mProductAdapter = new AD_SearchSymptom(getActivity());
        mProductAdapter.setDatas(body.getList());
        mListView.setAdapter(mProductAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes the adapter's data directly.
                String name = mProductAdapter.getTs().get(position).getName();
                String spmCode = mProductAdapter.getTs().get(position).getSpmCode();
                // A row with a null or empty name shows a toast and opens nothing. The detail page
                // itself is keyed by spmCode, not by the name.
                if (name == null || name.equals("")) {
                    ToastUtil.toast(getActivity(), "症状为空");
                    return;
                }
                H5_PageForward.h5ForwardToSymptomDetailPage(getActivity(), getString(R.string.detailTitle), spmCode,FG_MedicineBase.TOKEN,false);

            }

        });

    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();

        // Back closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The header's own event bus registration is dropped together with the view.
        headViewRelativeLayout.unregisterEventBus();
    }
}
