/*
 * Loads the symptoms of one body part, groups them by their initial-letter field, and shows them
 * in a pinned-section list with a side index bar; tapping a symptom opens its detail web page. Its
 * arguments come from FG_Symptom_Human_Part_List, and sengHttpTask reads bodyCode, sex and
 * population from them on first display and on each retry from the error view. The answer arrives
 * in onEventMainThread. On success the grouping runs as a background task, and the finished
 * sections, rows and index letters are handed to the adapter and side bar back on the UI thread.
 * Failure codes switch to the error view or show a toast.
 */
package com.android.medicine.activity.quickCheck.symptom;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.devHttpUtil.HttpUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Spm;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.httpParamModels.HM_SymptomsInfoList;
import com.android.medicine.bean.quickCheck.disease.BN_WikiItem;
import com.android.medicine.bean.quickCheck.symptom.BN_SymptomsInfo;
import com.android.medicine.bean.quickCheck.symptom.BN_SymptomsInfoListBodyData;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.hb.views.PinnedSectionListView;
import com.hb.views.SideBar;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_symptom_human_part_wiki)
public class FG_Symptom_Human_Part_Wiki extends FG_MedicineBase {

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
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    /**
     * Created in onCreate and kept across retries; its item count tells the error handlers whether
     * earlier data is still on screen.
     */
    private AD_FG_Sympton_Human_Part lvAdapter;

    public static FG_Symptom_Human_Part_Wiki_ newInstance() {
        return new FG_Symptom_Human_Part_Wiki_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        lvAdapter = new AD_FG_Sympton_Human_Part(getActivity());
    }

    @Override
    public void onBackEvent() {
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_zz_3_fh, true);
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        headViewRelativeLayout.initUnreadCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    @AfterViews
    public void queryAllDisease() {
        if (getArguments() != null)
            headViewRelativeLayout.setTitle(getArguments().getString("bodyName"));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.setRed();// 设置成红色主题
        listview.setShadowVisible(true);
        listview.setAdapter(lvAdapter);
        // Linked before any data arrives; the index letters are supplied later through setFilters.
        sideBar.setListView(listview);
        sengHttpTask();

        // Tapping the error view repeats the same request with the same arguments.
        networkErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sengHttpTask();
            }
        });
    }

    private void sengHttpTask() {
        String population = getArguments().getString("population");
        String sex = getArguments().getString("sex");
        String bodyCode = getArguments().getString("bodyCode");
        // An empty event type is sent, and onEventMainThread checks no tag, so every
        // BN_SymptomsInfo it receives is handled.
        API_Spm.querySpmByBody(getActivity(), new HM_SymptomsInfoList(bodyCode, sex, population), true, "");
    }

    @ItemClick(R.id.PinnedSectionListView)
    void diseaseItemClick(BN_WikiItem itemData) {
        // Only rows that carry symptom data react to a tap; other rows do nothing.
        if (itemData.getSymptomHumanData() != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("点击内容", itemData.getSymptomHumanData().getName());
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_zz_2, map, true);
            HashMap<String, Object> map2 = new HashMap<>();
            map2.put("上级来源", "症状");
            // Two click events are reported: which symptom was tapped, and that the detail page
            // was reached from the symptom list.
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_zzxq, map2, true);
            BN_SymptomsInfoListBodyData data = itemData.getSymptomHumanData(); // 点击症状，查看详情
            H5_PageForward.h5ForwardToSymptomDetailPage(getActivity(), getString(R.string.detailTitle), data.getSpmCode(), TOKEN, false);

        }
    }

    public void onEventMainThread(final BN_SymptomsInfo response) {
        // 如果请求成功
        if (response.getResultCode() == 0) {

            // 拼音处理转成bean
            Runnable run = new Runnable() {
                @Override
                public void run() {
                    // A TreeMap keeps the group keys in natural string order, which sets the order
                    // of the letter sections.
                    TreeMap<String, List<BN_SymptomsInfoListBodyData>> maps = new TreeMap();

                    String[] filters;
                    List<BN_WikiItem> items;

                    List<BN_SymptomsInfoListBodyData> datas = response.getBody().getList();

                    BN_SymptomsInfoListBodyData data;
                    int len = datas.size();
                    for (int i = 0; i < len; i++) {
                        data = datas.get(i);
                        // 将常见症状单拎出来
                        if (data.getUsual() == 1) {
                            // Rewriting the liter moves a common symptom into the common-symptom
                            // group only, so it is not also listed under its letter. This changes
                            // the response bean itself.
                            data.setLiter(getString(R.string.usual_symptom));
                        }
                        // Creates each group's list the first time its key appears.
                        if (maps.get(data.getLiter()) == null) {
                            List<BN_SymptomsInfoListBodyData> values = new ArrayList<>();
                            maps.put(data.getLiter(), values);
                        }
                        maps.get(data.getLiter()).add(data);
                    }
                    // One index entry and one section per distinct key.
                    filters = new String[maps.size()];
                    // 1.先出拼音开头列表key, 变成bean传入adapter

                    items = new ArrayList<>();

                    int index = 0;

                    int sectionPosition = 0;

                    // Flat list index of the next header row: each group takes one header row plus
                    // one row per symptom.
                    int listPosition = 0;

                    AD_FG_Sympton_Human_Part.SectionItem[] sectionItems = new AD_FG_Sympton_Human_Part.SectionItem[maps.size()];

                    // The first pass places the common-symptom group at the top wherever its key
                    // sorts. If no symptom has usual == 1, this pass adds nothing and index stays
                    // 0.
                    Iterator<String> it = maps.keySet().iterator();
                    while (it.hasNext()) {

                        String paramKey = it.next();
                        if (paramKey.equals(getString(R.string.usual_symptom))) {
                            List<BN_SymptomsInfoListBodyData> paramsValue = maps.get(paramKey);
                            BN_WikiItem item;
                            item = new BN_WikiItem(paramKey);
                            items.add(item); // 拼音开头的
                            for (BN_SymptomsInfoListBodyData bd : paramsValue) {
                                items.add(new BN_WikiItem(paramKey, bd));
                            }
                            // The index bar shows the short usual label rather than the full group
                            // key.
                            filters[index] = getString(R.string.usual);
                            AD_FG_Sympton_Human_Part.SectionItem sectionItem = lvAdapter.new SectionItem(paramKey, sectionPosition, listPosition);
                            sectionItems[index] = sectionItem;
                            sectionPosition++;
                            index++;
                            // Example: a common group with 1 symptom, then A with 2 and B with 3,
                            // puts headers at rows 0, 2 and 5, with section positions 0, 1 and 2.
                            listPosition += paramsValue.size() + 1;
                            break; // 只提出常见症状开头
                        }
                    }

                    // The second pass adds the remaining groups in key order into the slots after
                    // the common group, so filters and sectionItems are filled without gaps.
                    Iterator<String> it2 = maps.keySet().iterator();
                    while (it2.hasNext()) {
                        String paramKey = it2.next();
                        if (!paramKey.equals(getString(R.string.usual_symptom))) {
                            List<BN_SymptomsInfoListBodyData> paramsValue = maps.get(paramKey);
                            BN_WikiItem item;
                            item = new BN_WikiItem(paramKey);
                            items.add(item); // 拼音开头的
                            for (BN_SymptomsInfoListBodyData bd : paramsValue) {
                                items.add(new BN_WikiItem(paramKey, bd));
                            }
                            filters[index] = paramKey;
                            AD_FG_Sympton_Human_Part.SectionItem sectionItem = lvAdapter.new SectionItem(paramKey, sectionPosition, listPosition);
                            sectionItems[index] = sectionItem;
                            sectionPosition++;
                            index++;
                            listPosition += paramsValue.size() + 1;
                        }
                    }


                    // Skips the update when the fragment is no longer attached to an activity.
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Sections and rows are swapped in together on the UI thread,
                                // since adapters and views must be changed there.
                                lvAdapter.setSections(sectionItems);
                                lvAdapter.setDatas(items);
                                sideBar.setFilters(filters);
                                sideBar.setVisibility(View.VISIBLE);
                                networkErrorView.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            };
            // The grouping runs off the main thread; the response is still read after this method
            // returns, which is why the parameter is final.
            HttpUtils.getInstance().exeBackgroundTask(run);

        } else if (response.getResultCode() == 3) {// 无网
            // With flag -1 the error view is shown and the side bar hidden at once. With flag 5
            // that happens only when the list is empty, and a network-error toast follows. Other
            // flags do nothing.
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

            // A server error keeps existing rows on screen and only toasts the server's message;
            // the error view gets the no-content image and server-error text only when the list is
            // empty.
            if (lvAdapter.getCount() == 0) {
                networkErrorView.setVisibility(View.VISIBLE);
                exceptionIsg.setImageResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.server_error));
            }
            ToastUtil.toast(getActivity(), response.getBody().getApiMessage()); // 提示服务器返回的信息

        }
    }

}
