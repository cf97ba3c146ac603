/*
 * Shows a shared product reached from a share-for-gift activity and drives its single action
 * button. Arguments supply actCode and groupProId. Each onResume shows a progress dialog and
 * requests the product detail, and the detail response sets the title, image and button label. The
 * button either opens the product detail page, starts a share for a gift, or sends the user to log
 * in. The same event handler also chains a gift request and opens the package detail page with its
 * result.
 */
package com.android.medicine.activity.proclassify;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.my.mypackage.FG_PackageDetaile;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.eventtypes.ET_PharmacyProductDetail;
import com.android.medicine.bean.my.invitation.BN_PackgeInfoBody;
import com.android.medicine.bean.my.mypackage.httpparam.HM_ProShareForGift;
import com.android.medicine.bean.pharmacies.BN_ShareActProDetail;
import com.android.medicine.bean.pharmacies.HM_ShareProductDetail;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Share;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 分享有礼跳转来的页面
 */
@EFragment(R.layout.fg_pro_share_detaile)
public class FG_ProShareDetaile extends FG_MedicineBase {
    @ViewById
    SketchImageView iv_pro;
    @ViewById
    Button bt_deal;
    @ViewById
    HeadViewRelativeLayout layout_title;

    /**
     * Read from the fragment arguments in onCreate and left null when there are no arguments.
     */
    private String actCode;
    private String groupProId;
    /**
     * Null until the first detail response; showUI, the gift branch and doDeal all read it.
     */
    private BN_ShareActProDetail body;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            actCode = bundle.getString("actCode");
            groupProId = bundle.getString("groupProId");
        }
    }

    @AfterViews
    void afterViews() {
        layout_title.setHeadViewEvent(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, so the participation flag and button label are
        // refreshed after returning from login or sharing.
        Utils_Dialog.showProgressDialog(getActivity());
        loadData();
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        finishActivity();
    }

    private void showUI() {
        layout_title.setTitle(body.getProName());
        ImageLoader.getInstance().displayImage(body.getImgUrl(), iv_pro, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
        // Only a logged-in user who has already participated sees the buy label; everyone else
        // sees the claim label.
        if (ISLOGIN) {
            if (body.isParticipate()) {
                bt_deal.setText("立即购买");
            } else {
                bt_deal.setText("立即领取");
            }
        } else {
            bt_deal.setText("立即领取");
        }
    }

    private void loadData() {
        HM_ShareProductDetail hm_shareProductDetail=new HM_ShareProductDetail(TOKEN,groupProId,actCode);
        // Passes an empty BN_ShareActProDetail as the response holder; the handler casts
        // httpResponse back to it.
        ET_PharmacyProductDetail et=new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_GET_SHARE_PRODETALE,new BN_ShareActProDetail());
        API_PharmacyNew.shareProductDetail(getActivity(),hm_shareProductDetail,et);
    }


    public void onEventMainThread(ET_PharmacyProductDetail et) {
        if (et.taskId == ET_PharmacyProductDetail.TASKID_GET_SHARE_PRODETALE) {
            // The progress dialog opened in onResume is closed only for the detail task id.
            Utils_Dialog.dismissProgressDialog();
            body = (BN_ShareActProDetail) et.httpResponse;
            showUI();
        } else  if(et.taskId == ET_PharmacyProductDetail.TASKID_GETSHAREGIT){
            // Requests the gift only if the last loaded detail says the user has not yet
            // participated.
            if(!body.isParticipate()) {
                HM_ProShareForGift hm = new HM_ProShareForGift(TOKEN, body.getActCode(), body.getGroupProId());
                ET_PharmacyProductDetail et_myPacakge = new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_GET_GIFT_FROSHARE, new BN_PackgeInfoBody());
                // Sends a GET to GET_GIFT_FRO_SHAREPRO with a null context; the result comes back
                // through this handler under TASKID_GET_GIFT_FROSHARE.
                API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET, HttpUrl.GET_GIFT_FRO_SHAREPRO, hm, et_myPacakge));
            }
        } else if(et.taskId==ET_PharmacyProductDetail.TASKID_GET_GIFT_FROSHARE){
            BN_PackgeInfoBody bnPackgeInfoBody= (BN_PackgeInfoBody) et.httpResponse;
            Bundle bundle = new Bundle();
            bundle.putString("titlename", "分享有礼");
            // Passes the gift body under "obj" and a fixed title, and opens FG_PackageDetaile
            // inside the generic container activity.
            bundle.putSerializable("obj", bnPackgeInfoBody);
            Intent itWallet = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PackageDetaile.class.getName(), "", bundle);
            startActivity(itWallet);
        }
    }

    @Click(R.id.bt_deal)
    void doDeal() {
        // Branches the same way as the labels in showUI, so each label matches its action.
        if (ISLOGIN) {
            if (body.isParticipate()) {
                Bundle b = new Bundle();
                b.putString("groupProId", body.getGroupProId());
                // Tags the product detail page with where the user came from.
                b.putString("source", "商品分享详情");
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(),
                        "", b);
                startActivity(intent);
            } else {
                //免费领取
                Utils_Share.getInstance().startShare(new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.SHAREFORGIFT,
                        body.getGroupProId(), body.getShareDesc()).setImageUrl(body.getCircleUrl()));
            }
        } else {
            toLogin();
        }
    }

}
