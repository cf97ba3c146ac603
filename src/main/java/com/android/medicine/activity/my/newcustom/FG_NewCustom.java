/*
 * Screen for new-customer offers. Each time it resumes, it shows a progress dialog and requests
 * the offer data, and the reply comes back as an ET_NewGM event handled on the main thread. A
 * successful reply fills the two banner images and the product grid. An ET_HttpError for the same
 * task shows either the empty layout or a toast. Tapping the top banner while logged in sends a
 * second request whose reply opens the gift package detail screen, and tapping a grid item opens
 * that product's detail. Both event handlers tell the two requests apart by taskId.
 */
package com.android.medicine.activity.my.newcustom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.my.mypackage.FG_PackageDetaile;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.bean.HM_Token;
import com.android.medicine.bean.eventtypes.ET_NewGM;
import com.android.medicine.bean.home.panicbuying.BN_PlateformPanicbuyingProduct;
import com.android.medicine.bean.my.invitation.BN_PackgeInfoBody;
import com.android.medicine.bean.my.newcustom.BN_NewGmBody;
import com.android.medicine.bean.my.newcustom.httpparam.HM_NewGM;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.MyGridView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 新人专享
 */
@EFragment(R.layout.fg_new_custom)
public class FG_NewCustom extends FG_MedicineBase {

    @ViewById
    SketchImageView iv_banner, iv_xrsdyl;
    @ViewById
    MyGridView gv_pros;
    @ViewById
    LinearLayout ly_no_new;
    @ViewById
    ScrollView sv_content;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout mHeadViewRelativeLayout;

    private BN_NewGmBody body;
    private AD_NewCustomPro ad_newCustomPro;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the base class for event bus use, which the onEventMainThread handlers below depend
        // on to receive the server replies.
        setNeedEventBus(true);
    }


    @AfterViews
    public void afterViews() {
        mHeadViewRelativeLayout.setTitle("新人专享");
        mHeadViewRelativeLayout.setMoreBtnVisible(View.GONE);
        // The fragment itself is passed to the header as its event target.
        mHeadViewRelativeLayout.setHeadViewEvent(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not just once, so coming back from either detail screen
        // reloads the data and rebuilds the adapter. Whichever handler gets the reply closes the
        // dialog.
        Utils_Dialog.showProgressDialog(getActivity());
        // The query sends the token together with a fixed city string.
        HM_NewGM hm_newGM = new HM_NewGM(TOKEN, "苏州");
        // The task id routes the reply to the first branch of onEventMainThread. That branch casts
        // httpResponse to BN_NewGmBody, the same type passed here.
        ET_NewGM et_newGM = new ET_NewGM(ET_NewGM.TASKID_GET_GMINFO, new BN_NewGmBody());
        API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET, HttpUrl.QUERY_NEWGM_ACT, hm_newGM, et_newGM));
    }


    @Click({R.id.iv_banner})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_banner:
                // Logged-out users are sent to login instead, and no request is made.
                if (ISLOGIN) {
                    Utils_Dialog.showProgressDialog(getActivity());
                    HM_Token hm_token = new HM_Token(TOKEN);
                    // TASKID_UNPACK is paired with BN_PackgeInfoBody, the type its success branch
                    // casts the response to.
                    ET_NewGM et_newGM = new ET_NewGM(ET_NewGM.TASKID_UNPACK, new BN_PackgeInfoBody());
                    API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET, HttpUrl.QUERY_UNPACK, hm_token, et_newGM));
                } else {
                    toLogin();
                }
                break;
        }
    }

    public void onEventMainThread(ET_NewGM et) {
        if (et.taskId == ET_NewGM.TASKID_GET_GMINFO) { //页面头部信息
            Utils_Dialog.dismissProgressDialog();
            body = (BN_NewGmBody) et.httpResponse;
            // A success reply means offers exist, so the empty layout is hidden and the scroll
            // content shown. This also undoes an earlier apiStatus 1 result.
            ly_no_new.setVisibility(View.GONE);
            sv_content.setVisibility(View.VISIBLE);
            // A null or empty URL falls back to a bundled drawable. Otherwise the image is loaded
            // from the URL in rectangular shape. The same rule applies to the second image below.
            if (TextUtils.isEmpty(body.getGiftPkgUrl())) {
                iv_banner.setBackgroundResource(R.drawable.bg_xrzx_banner);
            } else {
                ImageLoader.getInstance().displayImage(body.getGiftPkgUrl(), iv_banner, OptionsType.NORMAL_RECT, SketchImageView.ImageShape.RECT);
            }
            if (TextUtils.isEmpty(body.getFisrtOrderPkgUrl())) {
                iv_xrsdyl.setBackgroundResource(R.drawable.bg_xrsd);
            } else {
                ImageLoader.getInstance().displayImage(body.getFisrtOrderPkgUrl(), iv_xrsdyl, OptionsType.NORMAL_RECT, SketchImageView.ImageShape.RECT);
            }
            // A new adapter is built on every successful reply and replaces the previous one.
            // itemClick reads from this field, so taps refer to the latest list.
            ad_newCustomPro = new AD_NewCustomPro(getActivity());
            ad_newCustomPro.setDatas(body.getRush().getPromotionProducts());
            gv_pros.setAdapter(ad_newCustomPro);
        }
        if (et.taskId == ET_NewGM.TASKID_UNPACK) { //领取礼包，打开礼包详情
            Utils_Dialog.dismissProgressDialog();
            // This local body hides the field of the same name and is only handed on to the next
            // screen.
            BN_PackgeInfoBody body = (BN_PackgeInfoBody) et.httpResponse;
            Bundle bundle = new Bundle();
            bundle.putString("titlename", "我的礼包");
            // The detail screen receives its title under "titlename" and the package bean under
            // "obj".
            bundle.putSerializable("obj", body);
            Intent itWallet = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PackageDetaile.class.getName(), "", bundle);
            startActivity(itWallet);
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        // Only this screen's two task ids are handled here; errors for any other task pass through
        // untouched.
        if (et.taskId == ET_NewGM.TASKID_GET_GMINFO) {
            Utils_Dialog.dismissProgressDialog();
            // apiStatus 1 is treated as no new-customer offer, so the empty layout replaces the
            // content. Any other status hides the content without showing the empty layout and
            // shows the server message instead.
            if (et.httpResponse.apiStatus == 1) { //无新人页面！
                ly_no_new.setVisibility(View.VISIBLE);
                sv_content.setVisibility(View.GONE);
            } else {
                sv_content.setVisibility(View.GONE);
                ToastUtil.toast(getActivity(), et.httpResponse.apiMessage);
            }
        }
        if (et.taskId == ET_NewGM.TASKID_UNPACK) {
            Utils_Dialog.dismissProgressDialog();
            // A failed unpack leaves the screen as it is and only shows the server message.
            ToastUtil.toast(getActivity(), et.httpResponse.apiMessage);
        }
    }

    @ItemClick(R.id.gv_pros)
    void itemClick(int postion) {
        // The position indexes the adapter's current list. The grid has items only after a success
        // reply has set ad_newCustomPro.
        BN_PlateformPanicbuyingProduct product = ad_newCustomPro.getItem(postion);
        Bundle b = new Bundle();
        // The product id is sent as groupProId to the product detail screen, together with a fixed
        // source label.
        b.putString("groupProId", product.getProId());
        b.putString("source", "会员专享列表");
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                FG_Production_Detail.class.getName(), "",
                b);
        startActivity(intent);
    }
}
