/*
 * Shows the current platform group's certificate images in a grid. The screen requests the image
 * list once its views are injected. It waits for the matching event-bus reply, then fills the grid
 * through AD_MyCertifications. A tap on a cell opens that cell's image in a full-screen preview.
 * An HTTP error for the same task id closes the progress dialog and shows the error text as a
 * toast.
 */
package com.android.medicine.activity.home.certifications;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_HomePage;
import com.android.medicine.bean.home.groupcertify.BN_GroupCertifiesInfo;
import com.android.medicine.bean.home.groupcertify.BN_GroupCertifiesListBody;
import com.android.medicine.bean.home.groupcertify.ET_GroupCertiy;
import com.android.medicine.bean.home.groupcertify.HM_GroupCertiy;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_certifys)
public class FG_Certifies extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout mHeadViewRelativeLayout;

    @ViewById(R.id.gv_certify)
    GridView gv_certify;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the onEventMainThread handlers below receive the request's success and error
        // events.
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterView() {
        mHeadViewRelativeLayout.setTitle("相关资质证书");
        // The header sends its events back to this fragment.
        mHeadViewRelativeLayout.setHeadViewEvent(this);
        mHeadViewRelativeLayout.setMoreItemVisible(View.GONE);
        Utils_Dialog.showProgressDialog(getActivity());
        // Runs after the @ViewById fields are set, so the reply handler can safely use gv_certify.
        loadData();
    }

    private void loadData(){
        Utils_Dialog.showProgressDialog(getActivity());
        // The request is keyed by currentPlatformGroupId, which comes from the base fragment.
        HM_GroupCertiy hm_groupCertiy = new HM_GroupCertiy(currentPlatformGroupId);
        // The reply is not returned here. It comes back later as an ET_GroupCertiy event carrying
        // this task id and a BN_GroupCertifiesListBody.
        API_HomePage.queryGroupCertifyImgUrls(getActivity(),hm_groupCertiy,new ET_GroupCertiy(ET_GroupCertiy.TASKID_MAIN_GET_GROUPCERTIY,new BN_GroupCertifiesListBody()));
    }

    /**
     * AndroidAnnotations passes the adapter item at the tapped position, which is the
     * BN_GroupCertifiesInfo that getItem returns.
     */
    @ItemClick(R.id.gv_certify)void ciclk(BN_GroupCertifiesInfo bn_groupCertifiesInfo){
        List<String> urlList = new ArrayList<>();
        urlList.add(bn_groupCertifiesInfo.getImgUrl());
        // The preview gets a single-URL list, so index 0 is the only valid start position.
        Dialog preview = new PhotoPreview(getActivity(), urlList, 0);

        preview.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
        preview.show();
    }

    public void onEventMainThread(ET_GroupCertiy et) {
        // Events with any other task id are ignored.
        if (et.taskId == ET_GroupCertiy.TASKID_MAIN_GET_GROUPCERTIY) {
            Utils_Dialog.dismissProgressDialog();
            BN_GroupCertifiesListBody bn_groupCertifiesListBody = (BN_GroupCertifiesListBody) et.httpResponse;
            // If the list is null or empty, no adapter is set and the grid stays blank. The
            // progress dialog has already been closed either way.
            if(bn_groupCertifiesListBody.getCertifies() != null && bn_groupCertifiesListBody.getCertifies().size() > 0){
                AD_MyCertifications ad_groupCertity = new AD_MyCertifications(getActivity());
                ad_groupCertity.setDatas(bn_groupCertifiesListBody.getCertifies());
                gv_certify.setAdapter(ad_groupCertity);
            }
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        // Only errors from this screen's request are handled. Errors from other requests are left
        // to other listeners.
        if(et.taskId == ET_GroupCertiy.TASKID_MAIN_GET_GROUPCERTIY) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), et.errorDescription);
        }
    }
}
