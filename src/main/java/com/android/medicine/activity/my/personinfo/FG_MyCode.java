/*
 * Shows the signed-in member's QR code page. Once the views are bound, it sets up the header,
 * shows a progress dialog, gives the card its background and requests the code info with the
 * session token. The reply comes back over the event bus as ET_SaveMemberInfo or ET_HttpError
 * tagged with the query task id. Either reply dismisses the dialog. A successful reply fills in
 * the nickname, a circular avatar and a rectangular QR image.
 */
package com.android.medicine.activity.my.personinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.eventtypes.ET_SaveMemberInfo;
import com.android.medicine.bean.my.personinfo.BN_QueryMemberCodeInfoBody;
import com.android.medicine.bean.my.personinfo.HM_QueryMemberDetail;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.utilsView.Utils_Shape;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 我的二维码
 */
@EFragment(R.layout.fg_my_code)
public class FG_MyCode extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;//自定义头
    @ViewById(R.id.my_code_ll)
    LinearLayout myCodeLl;
    @ViewById(R.id.user_logo_img)
    SketchImageView logoImg;//头像
    @ViewById ( R.id.my_code_img )
    SketchImageView myCodeImg;
    @ViewById(R.id.user_nickname)
    TextView nickNameTv;//昵称

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Event bus delivery has to be on before the request is sent, or neither onEventMainThread
        // handler below would get the reply.
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        headViewRelativeLayout.setTitle(getString(R.string.my_code_txt));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        // The dialog stays up until a handler matching TASKID_QUERY_USER_CODE_INFO dismisses it,
        // on success or on failure.
        Utils_Dialog.showProgressDialog(getActivity());
        // Rounded rectangle with color_04 and color_08 from resources, passing 0.5 and 5 as the
        // shape's stroke width and corner radius.
        myCodeLl.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_04), getResources().getColor(R.color.color_08), 0.5f, 5));
        // The request is asynchronous: the result arrives later as ET_SaveMemberInfo with
        // TASKID_QUERY_USER_CODE_INFO, and a failure arrives as ET_HttpError with the same id.
        API_My.queryUserCodeInfo(getActivity(), new HM_QueryMemberDetail(TOKEN));
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        finishActivity();
    }

    public void onEventMainThread(ET_SaveMemberInfo event) {
        // ET_SaveMemberInfo also carries other task ids, so events with those ids are ignored
        // here.
        if (event.taskId == ET_SaveMemberInfo.TASKID_QUERY_USER_CODE_INFO) {
            Utils_Dialog.dismissProgressDialog();
            // The cast relies on this task's response body being a BN_QueryMemberCodeInfoBody.
            BN_QueryMemberCodeInfoBody info = (BN_QueryMemberCodeInfoBody) event.httpResponse;
            nickNameTv.setText(info.getNickName());
            ImageLoader.getInstance().displayImage(info.getHeadImageUrl(), logoImg, OptionsType.ABOUTME, SketchImageView.ImageShape.CIRCLE);
            ImageLoader.getInstance().displayImage(info.getQrCodeImgUrl(), myCodeImg, OptionsType.NORMAL_RECT, SketchImageView.ImageShape.RECT);
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError event) {
        // Matching the task id keeps errors from other requests from closing this page's dialog or
        // showing their message here.
        if (event.taskId == ET_SaveMemberInfo.TASKID_QUERY_USER_CODE_INFO) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), event.errorDescription);
        }
    }

}
