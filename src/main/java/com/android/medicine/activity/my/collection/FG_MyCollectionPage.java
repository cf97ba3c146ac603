/*
 * Shows one category of the user's saved items in a load-more list, where the category is picked
 * by the "index" argument: 0 drug guidance, 1 symptoms, 2 diseases, 3 health info. Each onResume
 * empties that category's list, resets paging and shows a progress dialog. It then calls
 * queryMyColletionList with an event tag of the form "<index>_<TAG>_FIRST". The reply arrives on
 * the onEventMainThread overload for that category, which filters it by tag and passes successful
 * bodies to a handler that merges rows, recomputes currentPage and switches between the list,
 * empty and error views. A long press sends collectionAction tagged with the item's id, and the
 * matching reply reloads the page; a tap opens the item's detail screen.
 */
package com.android.medicine.activity.my.collection;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.preferential.FG_PreferentialDrugActivity;
import com.android.medicine.activity.quickCheck.disease.FG_DiseaseBrief;
import com.android.medicine.api.API_HealthInfo;
import com.android.medicine.api.API_MyCollection;
import com.android.medicine.bean.healthInfo.BN_ChannelContentList;
import com.android.medicine.bean.healthInfo.BN_ChannelContentListBody;
import com.android.medicine.bean.healthInfo.BN_ChannelContentListBodyData;
import com.android.medicine.bean.healthInfo.BN_HealthInfoCollect;
import com.android.medicine.bean.healthInfo.BN_HealthInfoCollectBody;
import com.android.medicine.bean.home.promotion.BN_PromotionQueryBodyList;
import com.android.medicine.bean.httpParamModels.HM_HealthInfoCollect;
import com.android.medicine.bean.httpParamModels.HM_MyCollectionList;
import com.android.medicine.bean.my.collection.BN_DiseaseCollection;
import com.android.medicine.bean.my.collection.BN_DiseaseCollectionBody;
import com.android.medicine.bean.my.collection.BN_DiseaseCollectionBodyData;
import com.android.medicine.bean.my.collection.BN_SymptomCollection;
import com.android.medicine.bean.my.collection.BN_SymptomCollectionBody;
import com.android.medicine.bean.my.collection.BN_SymptomCollectionBodyData;
import com.android.medicine.bean.quickCheck.healthScheme.BN_PreparedSimilarDrugList;
import com.android.medicine.bean.quickCheck.healthScheme.BN_PreparedSimilarDrugListBody;
import com.android.medicine.bean.quickCheck.healthScheme.BN_PreparedSimilarDrugListBodyData;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

/**
 * @Description: 我的页面我的收藏列表
 */
@EFragment(R.layout.ac_main_fg_healthinfo_tab)
public class FG_MyCollectionPage extends FG_MedicineBase implements XListView.IXListViewListener {
    /**
     * Besides logging, TAG is part of every event tag this fragment sends and accepts, so replies
     * are matched by the text "<index>_<TAG>".
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Read in setArguments with a default of 0. It selects the adapter, the backing list, the
     * event filter and the detail screen; a value outside 0–3 falls to the empty default branches
     * everywhere.
     */
    private int index;
    @ViewById(R.id.lv_healthinfo)
    XListView lv_myCollection;

    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @ViewById(R.id.no_data_tv)
    TextView noDataTv;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;

    /**
     * createAdapter builds only the adapter for the current index, so the other three stay null.
     * Every use goes through a switch or an event handler tied to that index.
     */
    private AD_DrugList drugListAdapter;
    private AD_SymptomsList symptomsListAdapter;
    private AD_DiseaseList diseaseListAdapter;
    private AD_HealthInfoList healthInfoListAdapter;
    /**
     * Backing lists for the four categories. A handler appends each reply page here and then
     * passes the whole list to the adapter with setDatas.
     */
    private List<BN_ChannelContentListBodyData> listHealthInfo;
    private List<BN_DiseaseCollectionBodyData> listDisease;
    private List<BN_SymptomCollectionBodyData> listSymptoms;
    private List<BN_PreparedSimilarDrugListBodyData> listPreparedDrug;
    private List<BN_PromotionQueryBodyList> listPromotion;
    /**
     * Captured in onCreate and used as the Context for adapters, dialogs, toasts and network
     * checks.
     */
    private FragmentActivity context;
    /**
     * Not advanced by a counter: each successful reply recomputes it from the number of rows
     * loaded, and onResume sets it back to 1.
     */
    private int currentPage;
    private int pageSize;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private NiftyDialogBuilder dialog;
    /**
     * Id of the item most recently confirmed for removal. It is also the event tag of the removal
     * request, so onEventMainThread(BN_HealthInfoCollect) ignores replies whose tag differs from
     * it.
     */
    protected String id;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        DebugLog.i(TAG, "--> onCreate()");
        super.onCreate(savedInstanceState);
        context = getActivity();
        listPreparedDrug = new ArrayList<>();
        listSymptoms = new ArrayList<>();
        listDisease = new ArrayList<>();
        listHealthInfo = new ArrayList<>();
        listPromotion = new ArrayList<>();
        // Turns on event-bus delivery, which the onEventMainThread overloads below need in order
        // to receive API replies.
        setNeedEventBus(true);
    }

	@Override
	public void setArguments(Bundle bundle) {
        DebugLog.i(TAG, "--> setArguments()");
		super.setArguments(bundle);
		// Reads from the bundle just stored by super. A missing "index" key gives 0, the drug
		// category.
		index= getArguments().getInt("index", 0);
	}

    @AfterViews
    void afterViews() {
        DebugLog.i(TAG, "--> afterViews()");

        // The adapter must exist before onResume runs notifyDataChanged and before any reply
        // handler calls getTs() on it.
        createAdapter(index);
        // Only load-more is enabled: pull-to-refresh is off, and a full reload happens only
        // through onResume.
        lv_myCollection.setPullRefreshEnable(false);
        lv_myCollection.setPullLoadEnable(true);
        lv_myCollection.setAutoLoadEnable(true);
        lv_myCollection.setXListViewListener(this);

    }

    /**
     * Hides both the list and the empty view and shows the exception layout with the network image
     * and text. The server-error branches call this first and then replace the image and text.
     */
    private void showOfflineUI() {
        lv_myCollection.setVisibility(View.GONE);
        ll_no_data.setVisibility(View.GONE);
        exceptionRl.setVisibility(View.VISIBLE);
        exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
        exceptionMsg.setText(getResources().getString(R.string.network_error_notice));
    }

    @Click(R.id.exceptionRl)
    void onOfflineLayoutClicked() {
        // Tapping the error layout repeats the whole first-page load, including the list reset and
        // the progress dialog.
        onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        DebugLog.i("wwei", "--> onResume()");
        super.onResume();

        // Runs before the request, so a reply never appends to stale rows. It also reattaches the
        // category's adapter to the list.
        notifyDataChanged();
        // Page size 10 matches the hard-coded 10 that the reply handlers use to recompute
        // currentPage.
        currentPage = 1;
        pageSize = 10;

        // Clears the end-of-data state that a previous reply may have set, so loading more is
        // possible again after a reload.
        lv_myCollection.setNoMoreData(false);

        Utils_SharedPreferences spLocation = new Utils_SharedPreferences(getActivity(), "location_info");
        String cityName = spLocation.getString("location_cityName", "");
        String province = spLocation.getString("location_province", "");

        // Dismissed at the start of whichever category reply handler runs.
        Utils_Dialog.showProgressDialog(getActivity());
        // The "FIRST" suffix tells the handler to clear its list before adding rows. The
        // "<index>_<TAG>" part is what the handler's contains() check looks for.
        API_MyCollection.queryMyColletionList(context, true, new HM_MyCollectionList(TOKEN, currentPage, pageSize), index + "_"
                + TAG + "_FIRST", true, index);
    }

    /**
     * Empties the backing list of the current category and sets its adapter on the list view
     * again; index values outside 0–3 do nothing.
     */
    private void notifyDataChanged() {
        switch (index) {
            case 0://用药指导

                listPreparedDrug.clear();
                lv_myCollection.setAdapter(drugListAdapter);
                break;
            case 1:
                listSymptoms.clear();
                lv_myCollection.setAdapter(symptomsListAdapter);
                break;
            case 2:
                listDisease.clear();
                lv_myCollection.setAdapter(diseaseListAdapter);
                break;
            case 3:
                listHealthInfo.clear();
                lv_myCollection.setAdapter(healthInfoListAdapter);

                break;


            default:
                break;
        }
    }

    @ItemLongClick(R.id.lv_healthinfo)
    void onItemLongClicked(final int position) {
        // Position 0 is ignored and rows are read at position - 1, so the first row of the list
        // view is treated as a non-data row here and in onItemClicked.
        if (position > 0) {
            dialog = Utils_CustomDialog.getInstance(context).createDialogNoTitle(getString(R.string.prompt_confirm_discollect), getString(R.string.cancel),
                    getString(R.string.ok), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                            // Each category sends its own type code and takes its id from a
                            // different field. With an index outside 0–3, type stays 0 and id
                            // keeps its previous value.
                            int type = 0;
                            switch (index) {
                                case 0://用药指导
                                    type = 1;
                                    id = listPreparedDrug.get(position - 1).getProId();
                                    break;
                                case 1:
                                    type = 6;
                                    id = listSymptoms.get(position - 1).getSpmCode();
                                    break;
                                case 2:
                                    type = 3;
                                    id = listDisease.get(position - 1).getDiseaseId();
                                    break;
                                case 3:
                                    type = 5;
                                    id = listHealthInfo.get(position - 1).getAdviceId();
                                    break;


                                default:
                                    break;
                            }
                            // The id is passed as the event tag, and the removal reply handler
                            // compares the tag with the id field.
                            API_HealthInfo.collectionAction(new HM_HealthInfoCollect(TOKEN, id, type, "3"), id);

                        }
                    });
            dialog.show();
        }

    }

    public void onEventMainThread(BN_HealthInfoCollect healthInfoCollect) {

        String eventType = healthInfoCollect.getEventType();
        // Replies without a tag, or with a tag that differs from the id of the last confirmed
        // removal, are dropped.
        if (TextUtils.isEmpty(eventType)) {
            return;
        }

        // 是否是取消收藏操作-------------------------------------------------------
        if (!eventType.equals(id)) {
            return;
        }

        // Only resultCode 0 is handled; other codes are silently ignored for removals.
        if (healthInfoCollect.getResultCode() == 0) {
            DebugLog.i("获取到取消收藏操作");
            handleDisCollectResult(healthInfoCollect.getBody(), eventType);
        }
    }

    private void handleDisCollectResult(BN_HealthInfoCollectBody body, String eventType) {
        // Success reloads the first page through onResume, so the removed row disappears along
        // with the paging reset. Otherwise the server's message is shown as a toast.
        if (body.getApiStatus() == 0) {
            onResume();
        } else {
            ToastUtil.toast(context, body.getApiMessage());
        }

    }

    // ----------------------------------------用药指导 START-----------------------------------------------------
    public void onEventMainThread(BN_PreparedSimilarDrugList drugsCollectionList) {

        String eventType = drugsCollectionList.getEventType();

        // Dismissed before the tag check, so any reply of this type hides the progress dialog,
        // even one that is then ignored.
        Utils_Dialog.dismissProgressDialog();
        // 是否是用药指导操作-------------------------------------------------------

        if (TextUtils.isEmpty(eventType)) {
            return;
        }
        // Accepts both the "_FIRST" tag from onResume and any other tag that contains this index
        // and TAG.
        if (!eventType.contains(index + "_" + TAG)) {
            return;
        }

        // Code 0 parses the body. Code 3 shows the offline layout only when no rows are loaded and
        // the network is down. Codes 2 and 4 show the error layout with the server-error image and
        // text. Any other code only ends loading.
        if (drugsCollectionList.getResultCode() == 0) {
            DebugLog.i(TAG, "获取到药品收藏列表");
            handleQueryDrugListResult(drugsCollectionList.getBody(), eventType);
        } else if (drugsCollectionList.getResultCode() == 3) {
            if (drugListAdapter.getTs().size() == 0 && !Utils_Net.isNetWorkAvailable(context)) {
                showOfflineUI();
            }
        } else if (drugsCollectionList.getResultCode() == 2 || drugsCollectionList.getResultCode() == 4) {
            showOfflineUI();
            exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
            exceptionMsg.setText(getResources().getString(R.string.server_error));
        }
        // Reached for every reply that passes the tag checks, so the list's loading footer is
        // always released, whatever the result code.
        loadFinished();
    }

    /**
     * Ignores bodies with a nonzero apiStatus and leaves the current view as it is. Otherwise the
     * list is shown first and may be swapped for the empty or offline view below.
     */
    private void handleQueryDrugListResult(BN_PreparedSimilarDrugListBody body, String eventType) {
        if (body.getApiStatus() == 0) {
            showNoDataUI(false);

            List<BN_PreparedSimilarDrugListBodyData> data = body.getList();
            // A first-page reply replaces the rows; any other tag appends to them.
            if (eventType.contains("FIRST")) {
                listPreparedDrug.clear();
            }
            listPreparedDrug.addAll(data);
            drugListAdapter.setDatas(listPreparedDrug);

            // currentPage is the number of 10-row pages loaded, rounded up: 23 rows gives 23 / 10
            // = 2 with remainder 3, so 3. If pageSum is 3 or less, the list is marked as having no
            // more data.
            int temp = drugListAdapter.getTs().size() % 10;
            int tempPage = drugListAdapter.getTs().size() / 10;
            currentPage = tempPage + (temp > 0 ? 1 : 0);
            if (currentPage >= body.getPageSum()) {
                lv_myCollection.setNoMoreData(true);
            }


            // An empty result shows the offline layout when the network is down and the no-data
            // view otherwise.
            if (drugListAdapter.getTs().size() == 0) {
                if (!Utils_Net.isNetWorkAvailable(context)) {
                    showOfflineUI();
                } else {
                    showNoDataUI(true);
                }
            }
        }
    }

    /**
     * Always hides the error layout, then shows either the list or the empty view, never both.
     */
    private void showNoDataUI(boolean isNoData) {
        exceptionRl.setVisibility(View.GONE);
        lv_myCollection.setVisibility(isNoData ? View.GONE : View.VISIBLE);
        ll_no_data.setVisibility(isNoData ? View.VISIBLE : View.GONE);

    }

    // ----------------------------------------用药指导 END-----------------------------------------------------

    // --------------------------------------症状表 START---------------------------------------------------------
    public void onEventMainThread(BN_SymptomCollection symptomCollection) {

        String eventType = symptomCollection.getEventType();
        // The dismiss happens before filtering, as in the drug handler, and the same result-code
        // branches follow.
        Utils_Dialog.dismissProgressDialog();
        if (TextUtils.isEmpty(eventType)) {
            return;
        }
        if (!eventType.contains(index + "_" + TAG)) {
            return;
        }

        if (symptomCollection.getResultCode() == 0) {
            DebugLog.i("获取到症状收藏列表");
            handleQuerySymptomListResult(symptomCollection.getBody(), eventType);
        } else if (symptomCollection.getResultCode() == 3) {
            if (symptomsListAdapter.getTs().size() == 0 && !Utils_Net.isNetWorkAvailable(context)) {
                showOfflineUI();
            }
        } else if (symptomCollection.getResultCode() == 2 || symptomCollection.getResultCode() == 4) {
            showOfflineUI();
            exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
            exceptionMsg.setText(getResources().getString(R.string.server_error));
        }
        loadFinished();
    }

    /**
     * Same merge, paging and empty-state rules as the drug handler, applied to the symptom list
     * and adapter.
     */
    private void handleQuerySymptomListResult(BN_SymptomCollectionBody body, String eventType) {
        if (body.getApiStatus() == 0) {

            showNoDataUI(false);

            List<BN_SymptomCollectionBodyData> data = body.getList();
            if (eventType.contains("FIRST")) {
                listSymptoms.clear();
            }
            listSymptoms.addAll(data);
            symptomsListAdapter.setDatas(listSymptoms);

            // Example: 10 rows give 10 / 10 = 1 and remainder 0, so currentPage is 1.
            int temp = symptomsListAdapter.getTs().size() % 10;
            int tempPage = symptomsListAdapter.getTs().size() / 10;
            currentPage = tempPage + (temp > 0 ? 1 : 0);
            if (currentPage >= body.getPageSum()) {
                lv_myCollection.setNoMoreData(true);
            }

            if (symptomsListAdapter.getTs().size() == 0) {
                if (!Utils_Net.isNetWorkAvailable(context)) {
                    showOfflineUI();
                } else {
                    showNoDataUI(true);
                }
            }
        }
    }

    // --------------------------------------症状表 END---------------------------------------------------------

    // --------------------------------------疾病表 START--------------------------------------------------------
    public void onEventMainThread(BN_DiseaseCollection diseaseCollection) {

        String eventType = diseaseCollection.getEventType();
        // Same filtering and result-code branches as the other categories, routed to the disease
        // adapter.
        Utils_Dialog.dismissProgressDialog();

        if (TextUtils.isEmpty(eventType)) {
            return;
        }

        if (!eventType.contains(index + "_" + TAG)) {
            return;
        }

        if (diseaseCollection.getResultCode() == 0) {
            DebugLog.i("获取到疾病收藏列表");
            handleQueryDiseaseListResult(diseaseCollection.getBody(), eventType);
        } else if (diseaseCollection.getResultCode() == 3) {
            if (diseaseListAdapter.getTs().size() == 0 && !Utils_Net.isNetWorkAvailable(context)) {
                showOfflineUI();
            }
        } else if (diseaseCollection.getResultCode() == 2 || diseaseCollection.getResultCode() == 4) {
            showOfflineUI();
            exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
            exceptionMsg.setText(getResources().getString(R.string.server_error));
        }
        loadFinished();
    }

    /**
     * Same merge and paging steps, using the disease list and adapter.
     */
    private void handleQueryDiseaseListResult(BN_DiseaseCollectionBody body, String eventType) {
        if (body.getApiStatus() == 0) {

            showNoDataUI(false);

            List<BN_DiseaseCollectionBodyData> data = body.getList();
            if (eventType.contains("FIRST")) {
                listDisease.clear();
            }
            listDisease.addAll(data);
            diseaseListAdapter.setDatas(listDisease);


            // With 0 rows, currentPage becomes 0, so no more data is set when pageSum is 0 or
            // more. The empty-result branch below then chooses between the offline and no-data
            // views.
            int temp = diseaseListAdapter.getTs().size() % 10;
            int tempPage = diseaseListAdapter.getTs().size() / 10;
            currentPage = tempPage + (temp > 0 ? 1 : 0);
            if (currentPage >= body.getPageSum()) {
                lv_myCollection.setNoMoreData(true);
            }

            if (diseaseListAdapter.getTs().size() == 0) {
                if (!Utils_Net.isNetWorkAvailable(context)) {
                    showOfflineUI();
                } else {
                    showNoDataUI(true);
                }
            }
        }
    }

    // --------------------------------------疾病表 END--------------------------------------------------------


    // --------------------------------------资讯表 START--------------------------------------------------------
    public void onEventMainThread(BN_ChannelContentList channelContentList) {

        String eventType = channelContentList.getEventType();
        // Same filtering and result-code branches, routed to the health-info adapter.
        Utils_Dialog.dismissProgressDialog();

        if (TextUtils.isEmpty(eventType)) {
            return;
        }
        if (!eventType.contains(index + "_" + TAG)) {
            return;
        }

        if (channelContentList.getResultCode() == 0) {
            DebugLog.i("获取到资讯收藏列表");
            handleQueryHealthInfoListResult(channelContentList.getBody(), eventType);
        } else if (channelContentList.getResultCode() == 3) {
            if (healthInfoListAdapter.getTs().size() == 0 && !Utils_Net.isNetWorkAvailable(context)) {
                showOfflineUI();
            }
        } else if (channelContentList.getResultCode() == 2 || channelContentList.getResultCode() == 4) {
            showOfflineUI();
            exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
            exceptionMsg.setText(getResources().getString(R.string.server_error));
        }
        loadFinished();
    }

    /**
     * Same merge and paging steps, using the health-info list and adapter.
     */
    private void handleQueryHealthInfoListResult(BN_ChannelContentListBody body, String eventType) {
        if (body.getApiStatus() == 0) {

            showNoDataUI(false);

            List<BN_ChannelContentListBodyData> data = body.getList();
            if (eventType.contains("FIRST")) {
                listHealthInfo.clear();
            }
            listHealthInfo.addAll(data);
            healthInfoListAdapter.setDatas(listHealthInfo);

            // Example: 30 rows give 3 pages with remainder 0; with pageSum 4, load-more stays
            // enabled.
            int temp = healthInfoListAdapter.getTs().size() % 10;
            int tempPage = healthInfoListAdapter.getTs().size() / 10;
            currentPage = tempPage + (temp > 0 ? 1 : 0);
            if (currentPage >= body.getPageSum()) {
                lv_myCollection.setNoMoreData(true);
            }

            if (healthInfoListAdapter.getTs().size() == 0) {
                if (!Utils_Net.isNetWorkAvailable(context)) {
                    showOfflineUI();
                } else {
                    showNoDataUI(true);
                }
            }
        }
    }
    // --------------------------------------资讯表 END--------------------------------------------------------

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        Utils_SharedPreferences spLocation = new Utils_SharedPreferences(getActivity(), "location_info");
        String cityName = spLocation.getString("location_cityName", "");
        String province = spLocation.getString("location_province", "");
    }

    @ItemClick(R.id.lv_healthinfo)
    void onItemClicked(final int position) {
        // Computed before the guard, but only used once position is past the first row.
        int pos = position - 1;
        if (position > 0) {

            Intent it = null;
            Bundle mBundle;
            switch (index) {
                case 0:// 用药指导
                    String id = listPreparedDrug.get(pos).getProId();
                    String promotionId = listPreparedDrug.get(pos).getPromotionId();
                    // A drug without a product id shows a toast and does not navigate.
                    if (TextUtils.isEmpty(id)) {
                        ToastUtil.toast(context, getString(R.string.no_product));
                        return;
                    }
                    // An item with several promotions opens the native preferential-drug screen.
                    // Otherwise the H5 product page opens with this item's promotionId.
                    if (listPreparedDrug.get(pos).isMultiPromotion()) {
                        Intent itdetail = FG_PreferentialDrugActivity.createIntent(getActivity(), id);
                        startActivity(itdetail);

                    } else {
                        H5_PageForward.h5ForwardToProductPage(getActivity(), getString(R.string.prederential_drug_detail_title), id, promotionId, true, "", 2);
                    }

                    break;
                case 1:// 症状自查

                    H5_PageForward.h5ForwardToSymptomDetailPage(getActivity(), getString(R.string.detailTitle), listSymptoms.get(pos).getSpmCode(), TOKEN,
                            false);

                    break;

                case 2:// 跳到疾病详情
                    BN_DiseaseCollectionBodyData beanDisease = listDisease.get(pos);
                    mBundle = new Bundle();
                    mBundle.putString("diseaseId", beanDisease.getDiseaseId());
                    mBundle.putString("diseaseName", beanDisease.getCname());
                    // Type "A" builds an intent for the native FG_DiseaseBrief inside a container
                    // activity, which is started below. Any other type opens the H5 disease page
                    // at once.
                    if (beanDisease.getType().equals("A")) {
                        it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_DiseaseBrief.class.getName(), beanDisease.getCname(), mBundle);
                    } else {
                        H5_PageForward.h5ForwardToDiseaseDetailPage(getActivity(), beanDisease.getDiseaseId(), beanDisease.getCname(), TOKEN, false);

                    }
                    break;

                case 3:// 健康资讯

                    BN_ChannelContentListBodyData beanInfo = listHealthInfo.get(pos);
                    H5_PageForward.h5ForwardToHealthInfoPage(getActivity(), beanInfo.getAdviceId(), getString(R.string.tab_health_info), TOKEN, false);

                    break;

                default:
                    break;
            }
            // Only the type "A" disease branch sets it; every other branch navigates inside the
            // switch or returns.
            if (it != null) {
                startActivity(it);
            }
        }
    }

    /**
     * Creates only the adapter for the given index and attaches it, leaving the others null.
     */
    private void createAdapter(int index) {
        switch (index) {
            case 0: // 用药指导
                drugListAdapter = new AD_DrugList(context);
                lv_myCollection.setAdapter(drugListAdapter);
                break;
            case 1: // 症状自查
                symptomsListAdapter = new AD_SymptomsList(context);
                lv_myCollection.setAdapter(symptomsListAdapter);
                break;

            case 2: // 疾病速查
                diseaseListAdapter = new AD_DiseaseList(context);
                lv_myCollection.setAdapter(diseaseListAdapter);
                break;

            case 3: // 健康资讯
                healthInfoListAdapter = new AD_HealthInfoList(context);
                lv_myCollection.setAdapter(healthInfoListAdapter);
                break;

            default:
                break;
        }

    }

    /**
     * Each of the four cases releases the list's load state; an index outside 0–3 leaves it
     * untouched.
     */
    private void loadFinished() {
        switch (index) {
            case 0: // 用药指导
                lv_myCollection.loadFinish();
                break;
            case 1: // 症状自查
                lv_myCollection.loadFinish();
                break;

            case 2: // 疾病速查
                lv_myCollection.loadFinish();
                break;

            case 3: // 健康资讯
                lv_myCollection.loadFinish();
                break;

            default:
                break;
        }
    }

}
