/*
 * Loads the full symptom list with fixed parameters, groups it by initial-letter field with common
 * symptoms first, and shows it in a pinned-section list with a side index bar; tapping a symptom
 * opens its detail web page. sengHttpTask sends the request on first display and again whenever
 * the error view is tapped, and onEventMainThread receives the answer. A successful answer is
 * regrouped as a background task and pushed to the adapter and side bar on the UI thread. Failure
 * codes show the error view or a toast, depending on whether rows are already listed.
 */
package com.android.medicine.activity.quickCheck.symptom;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.devHttpUtil.HttpUtils;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Spm;
import com.android.medicine.bean.quickCheck.disease.BN_WikiItem;
import com.android.medicine.bean.quickCheck.symptom.BN_SymptomWiki;
import com.android.medicine.bean.quickCheck.symptom.BN_SymptomWikiBodyData;
import com.android.medicine.bean.quickCheck.symptom.httpParams.HM_SymptomWiki;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.toast.ToastUtil;
import com.hb.views.PinnedSectionListView;
import com.hb.views.SideBar;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_disease_wiki)
public class FG_Symptom_Wiki extends FG_MedicineBase {

    @ViewById(R.id.PinnedSectionListView)
    PinnedSectionListView listview;

    @ViewById(R.id.sideBar)
    SideBar sideBar;

    @ViewById(R.id.abnormal_network)
    View networkErrorView;

    @ViewById(R.id.imageView1)
    ImageView exceptionIsg;

    @ViewById(R.id.tv_abnormal_network1)
    TextView exceptionMsg;

    private AD_FG_SymptonWiki lvAdapter;

    /**
     * Built on the first request and reused on retries, so every request sends the same values.
     */
    private HttpParamsModel httpParams;

    public static FG_Symptom_Wiki_ newInstance() {
        return new FG_Symptom_Wiki_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        lvAdapter = new AD_FG_SymptonWiki(getActivity());
    }

    @AfterViews
    public void queryAllDisease() {
        listview.setShadowVisible(true);
        listview.setAdapter(lvAdapter);
        // The side bar is linked to the list now but gets its letters only after a successful
        // response.
        sideBar.setListView(listview);
        sengHttpTask();

        // A retry sends the same cached parameters.
        networkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sengHttpTask();
            }
        });
    }

    private void sengHttpTask() {
        if (httpParams == null)
            httpParams = new HM_SymptomWiki(1, 0);
        // No tag is passed, and onEventMainThread handles every BN_SymptomWiki it receives.
        API_Spm.querySpmInfoList(getActivity(), httpParams, true);
    }

    @ItemClick(R.id.PinnedSectionListView)
    void diseaseItemClick(BN_WikiItem itemData) {
        // Rows without symptom data ignore the tap.
        if (itemData.getSymptomData() != null) {
            BN_SymptomWikiBodyData data = itemData.getSymptomData();
            H5_PageForward.h5ForwardToSymptomDetailPage(getActivity(),
                    getString(R.string.detailTitle), data.getSpmCode(),
                    TOKEN, false);
        }
    }

    public void onEventMainThread(final BN_SymptomWiki response) {
        // 如果请求成功
        if (response.getResultCode() == 0) {
            // 拼音处理转成bean
            Runnable run = new Runnable() {
                @Override
                public void run() {

                    // Any exception while grouping, such as from a null body or list, is printed.
                    // The list keeps its previous content and the error view is not shown.
                    try {


                        // Keys sort in natural string order, giving the section order after the
                        // common group.
                        TreeMap<String, List<BN_SymptomWikiBodyData>> maps = new TreeMap();

                        String[] filters;
                        List<BN_WikiItem> items;

                        List<BN_SymptomWikiBodyData> datas = response.getBody().getList();

                        BN_SymptomWikiBodyData data;
                        int len = datas.size();
                        for (int i = 0; i < len; i++) {
                            data = datas.get(i);
                            // 将常见症状单拎出来
                            if (data.getUsual() == 1) {
                                // The common-symptom key replaces the item's own liter on the
                                // response bean, so the item appears only in the common group.
                                data.setLiter(getString(R.string.usual_symptom));
                            }
                            if (maps.get(data.getLiter()) == null) {
                                List<BN_SymptomWikiBodyData> values = new ArrayList<>();
                                maps.put(data.getLiter(), values);
                            }
                            maps.get(data.getLiter()).add(data);

                        }
                        // Sized to the number of distinct keys, with one index letter and one
                        // section each.
                        filters = new String[maps.size()];
                        // 1.先出拼音开头列表key, 变成bean传入adapter

                        items = new ArrayList<>();

                        int index = 0;

                        int sectionPosition = 0;

                        // Flat index of the next section header; each group adds one header row
                        // plus its symptoms.
                        int listPosition = 0;

                        AD_FG_SymptonWiki.SectionItem[] sectionItems = new AD_FG_SymptonWiki.SectionItem[maps.size()];

                        // Pulls out only the common-symptom group first; the break ends the scan
                        // once it is found.
                        Iterator<String> it = maps.keySet().iterator();
                        while (it.hasNext()) {

                            String paramKey = it.next();
                            if (paramKey.equals(getString(R.string.usual_symptom))) {
                                List<BN_SymptomWikiBodyData> paramsValue = maps.get(paramKey);
                                BN_WikiItem item;
                                item = new BN_WikiItem(paramKey);
                                items.add(item); // 拼音开头的
                                for (BN_SymptomWikiBodyData bd : paramsValue) {
                                    items.add(new BN_WikiItem(paramKey, bd));
                                }
                                filters[index] = getString(R.string.usual);
                                AD_FG_SymptonWiki.SectionItem sectionItem = lvAdapter.new SectionItem(paramKey, sectionPosition, listPosition);
                                sectionItems[index] = sectionItem;
                                sectionPosition++;
                                index++;
                                // Example: groups common (2 symptoms), C (1) and D (4) put headers
                                // at rows 0, 3 and 5, with symptoms in rows 1-2, 4 and 6-9.
                                listPosition += paramsValue.size() + 1;
                                break; // 只提出常见症状开头
                            }
                        }

                        // Adds every other group in key order into the following slots; with no
                        // common group they start at slot 0.
                        Iterator<String> it2 = maps.keySet().iterator();
                        while (it2.hasNext()) {
                            String paramKey = it2.next();
                            if (!paramKey.equals(getString(R.string.usual_symptom))) {
                                List<BN_SymptomWikiBodyData> paramsValue = maps.get(paramKey);
                                BN_WikiItem item;
                                item = new BN_WikiItem(paramKey);
                                items.add(item); // 拼音开头的
                                for (BN_SymptomWikiBodyData bd : paramsValue) {
                                    items.add(new BN_WikiItem(paramKey, bd));
                                }
                                filters[index] = paramKey;
                                AD_FG_SymptonWiki.SectionItem sectionItem = lvAdapter.new SectionItem(paramKey, sectionPosition, listPosition);
                                sectionItems[index] = sectionItem;
                                sectionPosition++;
                                index++;
                                listPosition += paramsValue.size() + 1;
                            }
                        }

                        // Results are dropped if the fragment has been detached in the meantime.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The adapter and views are changed only on the UI thread; the
                                    // side bar is shown and the error view hidden in the same
                                    // step.
                                    lvAdapter.setSections(sectionItems);
                                    lvAdapter.setDatas(items);
                                    sideBar.setFilters(filters);
                                    sideBar.setVisibility(View.VISIBLE);
                                    networkErrorView.setVisibility(View.GONE);
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // Runs the grouping off the main thread; the response stays in use after this method
            // returns, which is why it is final.
            HttpUtils.getInstance().exeBackgroundTask(run);

        } else if (response.getResultCode() == 3) {// 无网
            // With flag -1 the error view replaces the list and the side bar is hidden. With flag
            // 5 that happens only when the list is empty, and a network-error toast is shown
            // either way. Other flags do nothing.
            if (response.getDataBaseFlag() == -1) {
                networkErrorView.setVisibility(View.VISIBLE);
                sideBar.setVisibility(View.GONE);
            } else if (response.getDataBaseFlag() == 5) {
                if (lvAdapter.getCount() == 0) {
                    networkErrorView.setVisibility(View.VISIBLE);
                    sideBar.setVisibility(View.GONE);
                }
                ToastUtil.toast(getActivity(), R.string.network_error);
            }
        } else if (response.getResultCode() == 2
                || response.getResultCode() == 4) {

            // On a server error with an empty list, the side bar is hidden along with showing the
            // error view; the server's message is toasted in every case.
            if (lvAdapter.getCount() == 0) {
                networkErrorView.setVisibility(View.VISIBLE);
                sideBar.setVisibility(View.GONE);
                exceptionIsg.setImageResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.server_error));
            }
            ToastUtil.toast(getActivity(), response.getBody().getApiMessage()); // 提示服务器返回的信息
        }
    }

}
