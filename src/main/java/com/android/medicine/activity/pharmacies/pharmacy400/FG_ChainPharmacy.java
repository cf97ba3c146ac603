/*
 * Shows a paged list of chain pharmacies for the current location and lets the user pick one as
 * the current pharmacy. Each resume resets paging, reads the location and requests page 1. Results
 * return as ET_ChaimPharmacyList or ET_HttpError events, which are filtered by this instance's
 * task id and fill mList, the list shared by the adapter and item clicks. Reaching the end of the
 * list calls onLoadMore, which requests the page stored in page. Picking a row stores it as the
 * current pharmacy, broadcasts refresh events and closes the activity.
 */
package com.android.medicine.activity.pharmacies.pharmacy400;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MedicineAskSpecailLogic;
import com.android.medicine.bean.eventtypes.ET_SearchPharmacy_SpecialLogic;
import com.android.medicine.bean.nearbypharmacy.BN_NearbyPharmacyNewBody;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyNew;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_NearbyPharmacyListNew;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 连锁药房列表
 */
@EFragment(R.layout.fg_chain_pharmacy)
public class FG_ChainPharmacy extends FG_MedicineBase implements XListView.IXListViewListener {
    /**
     * A random task id per instance, so the handlers below ignore responses that belong to other
     * requests or other instances of this fragment.
     */
    private final int QUERYCHAINPHARMACYLIST = UUID.randomUUID().hashCode();
    @ViewById(R.id.chainPharmacyListView)
    XListView xListView;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    AD_PharmacyList400 adapter;
    private List<BN_PharmacyNew> mList = new ArrayList<>();
    private String latitude, longitude, city;
    private int type = 0;
    /**
     * nearest and best are sent with every request, and nothing in this class changes them.
     */
    private boolean nearest = true;
    private boolean best = false;
    private boolean sale = false;
    private boolean eFee = false;
    private boolean sFee = false;
    /**
     * Holds the next page to request; it advances only after a non-empty response.
     */
    private int page = 1;
    private int pageSize = 10;

    public static FG_ChainPharmacy_ getInstance() {
        return new FG_ChainPharmacy_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Event delivery is needed because every list result arrives through the onEventMainThread
        // handlers below.
        this.setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume discards the loaded rows and restarts from page 1, and re-enables load-more
        // so that a list which reached its end earlier can page again.
        mList.clear();
        page = 1;
        xListView.setNoMoreData(false);
        loadLacationInfo();
        loadData();
    }

    @AfterViews
    public void afterViews() {
        // Only load-more is enabled, which is why onRefresh is empty.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);

        adapter = new AD_PharmacyList400(getActivity(), 0);
        xListView.setAdapter(adapter);
    }

    private void loadLacationInfo() {
        // The city and coordinates read here go into every request until the next resume.
        Util_LocationBean bean = Util_Location.getHttpReqLocation(getActivity());
        city = bean.getCityName();
        latitude = bean.getLat();
        longitude = bean.getLng();
    }

    /**
     * 网络请求
     */
    private void loadData() {
        // getCurrentPharmacyInfo runs before the request is built, and the request then carries
        // currentBranchId together with the city, the coordinates, the two sort flags and the
        // current page of 10 rows.
        getCurrentPharmacyInfo();
        HM_NearbyPharmacyListNew hm = new HM_NearbyPharmacyListNew(
                currentBranchId, city, longitude, latitude, nearest, best, page,
                pageSize);
        ET_ChaimPharmacyList et = new ET_ChaimPharmacyList(
                QUERYCHAINPHARMACYLIST, new BN_NearbyPharmacyNewBody());
        API_PharmacyNew.queryChainPharmacyList(getActivity(), hm, et);
    }

    @ItemClick(R.id.chainPharmacyListView)
    void itemClick(int postion) {
        // The click is recorded before the empty-list check, so it is logged even when nothing
        // gets selected.
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_qhyf_yflb,
                true);
        if (mList == null || mList.size() == 0)
            return;
        // Positions are one ahead of mList indexes, so clicking position 1 selects mList.get(0).
        BN_PharmacyNew pharmacyNew = mList.get(postion - 1);
        setCurrentPharmacyInfo(pharmacyNew.getBranchId(),
                pharmacyNew.getBranchName());
        // After the choice is saved, three events tell other screens to update, and then this
        // activity closes.
        EventBus.getDefault().post(
                new ET_AC_Main_SpecialLogic(
                        ET_AC_Main_SpecialLogic.TASKID_SHOW_WEI_SHANG));
        EventBus.getDefault().post(
                new ET_MedicineAskSpecailLogic(
                        ET_MedicineAskSpecailLogic.TASKID_REFRESH_PAGE));
        EventBus.getDefault()
                .post(new ET_SearchPharmacy_SpecialLogic(
                        ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
        finishActivity();
    }

    public void onEventMainThread(ET_ChaimPharmacyList myEventType) {
        // The dialog and the load indicator are cleared for every event of this type, including
        // events whose task id does not match.
        Utils_Dialog.dismissProgressDialog();
        xListView.loadFinish();
        if (myEventType.taskId == QUERYCHAINPHARMACYLIST) {
            xListView.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
            BN_NearbyPharmacyNewBody body = (BN_NearbyPharmacyNewBody) myEventType.httpResponse;
            if (body.getBranchs().size() > 0) {
                // For example, page 1 returns 10 branches, the list is replaced and page becomes
                // 2; the next load-more then asks for page 2 and appends its rows.
                if (page == 1) {
                    mList.clear();
                }
                mList.addAll(body.getBranchs());
                adapter.setDatas(mList);

                page++;
            } else {

                // An empty first page shows the no-results panel, while an empty later page only
                // stops further load-more.
                if (page == 1) {
                    displayException("没有查到你想要的结果",
                            R.drawable.icon_nopharmacy_default);
                }
                xListView.setNoMoreData(true);
            }
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        // As in the success handler, the dialog and the load indicator are cleared before the task
        // id is checked.
        Utils_Dialog.dismissProgressDialog();
        xListView.loadFinish();
        if (httpError.taskId == QUERYCHAINPHARMACYLIST) {
            // Later pages keep the loaded list; code 1 there just stops load-more.
            if (page > 1) {
                if (httpError.errorCode == 1) {
                    xListView.setNoMoreData(true);
                }
                return;
            }
            // On page 1, code 1 shows no results, 9001 network failure and 9002 server error.
            // Other codes leave the current view as it is.
            if (httpError.errorCode == 1) {
                displayException("没有查到你想要的结果",
                        R.drawable.image_no_content);
            } else if (httpError.errorCode == 9001) {
                displayException(getString(R.string.network_fail),
                        R.drawable.abnormal_network);
            } else if (httpError.errorCode == 9002) {
                displayException(getString(R.string.server_error),
                        R.drawable.image_no_content);
            }
        }
    }

    private void displayException(String message, int imgId) {
        // The list stays hidden until a matching success response makes it visible again.
        xListView.setVisibility(View.GONE);
        exceptionRl.setVisibility(View.VISIBLE);
        exceptionIsg.setImageResource(imgId);
        exceptionMsg.setText(message);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Requests the page already stored in page, because only the success handler moves that
        // counter.
        loadData();
    }

    /**
     * The event type both carries the response body and routes it to this fragment's handler,
     * while taskId tells instances apart.
     */
    public class ET_ChaimPharmacyList extends ET_Base {

        public ET_ChaimPharmacyList(int taskId,
                                    MedicineBaseModelBody httpResponse) {
            super(taskId, httpResponse);
        }

    }
}
