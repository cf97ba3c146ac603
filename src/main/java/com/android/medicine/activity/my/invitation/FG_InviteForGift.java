/*
 * Invite-for-gift screen. Each onResume shows a progress dialog and requests the activity info,
 * and the reply arrives as an ET_Invite event that fills the banner, the gift list and, for a
 * logged-in user, the invited-member list. Gift rows post ET_Invite events back, and the same
 * handler turns them into login, sharing, a confirm-then-unpack request or a package detail
 * screen. The field body holds the last info reply, and the clicks, the share and the exchange
 * read it, so they rely on that request having succeeded. Failures of the info and unpack requests
 * come back through the ET_HttpError handler.
 */
package com.android.medicine.activity.my.invitation;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.my.invitation.popwindow.PW_InviteActDes;
import com.android.medicine.activity.my.invitation.popwindow.PW_InviteCode;
import com.android.medicine.activity.my.mypackage.FG_MyPackage;
import com.android.medicine.activity.my.mypackage.FG_PackageDetaile;
import com.android.medicine.bean.HM_Token;
import com.android.medicine.bean.eventtypes.ET_Invite;
import com.android.medicine.bean.my.invitation.BN_InviteBody;
import com.android.medicine.bean.my.invitation.BN_PackgeInfoBody;
import com.android.medicine.bean.my.invitation.httpparam.HM_Unpack;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.ImageLoadUtils;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_invite)
public class FG_InviteForGift extends FG_MedicineBase {

    @ViewById
    SimpleDraweeView iv_bg;
    @ViewById
    LinearLayout ly_act_detaile,ly_invite_members;// * 标准说明
    @ViewById
    MyListView lv_gift;
    @ViewById
    MyListView lv_invite_member;
    @ViewById
    TextView tv_ljyq;//* 立即邀请
    @ViewById
    TextView tv_mdmyq;// 门店码邀请
    @ViewById
    TextView tv_member_count;
    @ViewById
    ScrollView sv;
    @ViewById
    TextView tv_nodata;
    @ViewById
    LinearLayout ly_no_member,ly_bottom;
    @ViewById(R.id.ly_title)
    HeadViewRelativeLayout mHeadViewRelativeLayout;
    @ViewById(R.id.view_line)
    View view_line;

    /**
     * The confirm dialog is kept in a field so that its own button listeners can dismiss it.
     */
    private NiftyDialogBuilder myDialog;
    private AD_InviteGift ad_inviteGift;
    private AD_InviteMember ad_inviteMember;
    /**
     * The popup fields double as an open flag: a click only builds a popup while its field is
     * null, and the popup's dismiss listener clears the field again.
     */
    private PW_InviteCode pw_inviteCode;
    private PW_InviteActDes pw_inviteActDes;
    /**
     * The last invite info reply; it stays null until the first GET_INVITEINFO event arrives.
     */
    private BN_InviteBody body;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks this fragment as needing event delivery; the onEventMainThread handlers below
        // depend on events reaching it.
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews(){
        mHeadViewRelativeLayout.setTitle("邀请有礼");
        mHeadViewRelativeLayout.setMoreBtnVisible(View.GONE);
        mHeadViewRelativeLayout.setHeadViewEvent(this);
        mHeadViewRelativeLayout.showCustomTextView("我的兑换");
    }

    @Override
    public void onResume() {
        super.onResume();
        Utils_Dialog.showProgressDialog(getActivity());
        HM_Token hm = new HM_Token(TOKEN);
        // The reply comes back as an ET_Invite with TASKID_GET_INVITEINFO in onEventMainThread; a
        // failure comes back as ET_HttpError with the same id.
        ET_Invite event = new ET_Invite(ET_Invite.TASKID_GET_INVITEINFO,new BN_InviteBody());
        API_Common.invokeServerInterface(
                API_Common.createHttpTask(null, HttpType.GET, HttpUrl.QUERY_INVITE_ACTINFO, hm, event));
    }

    @Override
    public void onCustomTextEvent() {
        // A logged-out user is sent to login instead of to the exchange list.
        if(ISLOGIN) {
            Intent intent = FG_MyPackage.createIntent(getActivity(), 1);
            startActivity(intent);
        }else{
            toLogin();
        }
    }

    /**
     * Dispatches on taskId. et is final because the exchange dialog's confirm listener reads
     * et.giftId later.
     */
    public void onEventMainThread(final ET_Invite et){
        if(et.taskId == ET_Invite.TASKID_GET_INVITEINFO){
            Utils_Dialog.dismissProgressDialog();
            // Undoes the error state that an earlier failed request may have set: the content and
            // bottom bar are shown and the message is hidden.
            sv.setVisibility(View.VISIBLE);
            ly_bottom.setVisibility(View.VISIBLE);
            tv_nodata.setVisibility(View.GONE);
            body = (BN_InviteBody) et.httpResponse;
            ImageLoadUtils.loadImage(iv_bg,body.getBannerUrl());
            //礼品
            ad_inviteGift = new AD_InviteGift(getActivity(),ISLOGIN,body.getStatus(),body.isUnpack(),body.getMembers() == null?0:body.getMembers().size());
            // A new adapter is built for each reply because status, unpack and member count are
            // fixed in its constructor; a null member list counts as 0.
            lv_gift.setAdapter(ad_inviteGift);
            ad_inviteGift.setDatas(body.getItems());
            //邀请成员
            if(ISLOGIN) {
                // The member section is shown only to logged-in users.
                ly_invite_members.setVisibility(View.VISIBLE);
                tv_member_count.setText(String.valueOf(body.getMembers()==null?0:body.getMembers().size()));
                // A null member list and an empty one both show ly_no_member; the member adapter
                // is only created when there is at least one member.
                if(body.getMembers() != null && body.getMembers().size() > 0) {
                    lv_invite_member.setVisibility(View.VISIBLE);
                    ly_no_member.setVisibility(View.GONE);
                    ad_inviteMember = new AD_InviteMember(getActivity());
                    lv_invite_member.setAdapter(ad_inviteMember);
                    ad_inviteMember.setDatas(body.getMembers());
                }else{
                    lv_invite_member.setVisibility(View.GONE);
                    ly_no_member.setVisibility(View.VISIBLE);
                }
            }else{
                ly_invite_members.setVisibility(View.GONE);
            }
        }else if(et.taskId == ET_Invite.TASKID_TOEXCHANGE){
            // Exchange takes two steps: this dialog asks for confirmation, warning that only one
            // exchange is allowed, and only its OK button sends the unpack request.
            myDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, "本活动只有一次兑换机会哦，确认兑换？",
                    getActivity().getString(R.string.cancel),
                    getActivity().getString(R.string.ok),null,
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            myDialog.dismiss();
                        }

                    }, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                            Utils_Dialog.showProgressDialog(getActivity());
                            String itemId = et.giftId;
                            // The unpack request carries the token, the activity id from the last
                            // info reply and the gift id posted with the event.
                            HM_Unpack hm = new HM_Unpack(TOKEN,body.getActId(),itemId);
                            // The reply comes back as TASKID_EXCHANGE below, or as an ET_HttpError
                            // with that id.
                            ET_Invite event = new ET_Invite(ET_Invite.TASKID_EXCHANGE,new BN_PackgeInfoBody());
                            API_Common.invokeServerInterface(
                                    API_Common.createHttpTask(null, HttpType.GET, HttpUrl.QUERY_INVITE_UNPACK, hm, event));
                        }
                    });
            myDialog.show();
        }else if(et.taskId == ET_Invite.TASKID_EXCHANGE) {
            Utils_Dialog.dismissProgressDialog();
            // This local body shadows the field, so the field keeps the invite info while the
            // exchange result is passed on.
            BN_PackgeInfoBody body = (BN_PackgeInfoBody) et.httpResponse;
            Bundle bundle = new Bundle();
            bundle.putString("titlename", "兑换成功");
            // The detail screen gets the whole exchange result under "obj", while the my-gift
            // branch below passes only "giftId".
            bundle.putSerializable("obj", body);
            Intent itWallet = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PackageDetaile.class.getName(),"", bundle);
            startActivity(itWallet);
        }else if(et.taskId == ET_Invite.TASKID_TOLOGIN){
            toLogin();
        }else if(et.taskId == ET_Invite.TASKID_TOINVITE){
            // An invite started from a row shares refId and shareDesc with the QR code image,
            // unlike the invite button, which shares the title and the share image.
            Utils_Share.getInstance().startShare(new Utils_Share.Builder(
                    getActivity(), Utils_Share.ShareType.INVITEFORACT, body.getRefId(), body.getShareDesc())
                    .setImageUrl(body.getQrCodeUrl()));
        }else if(et.taskId == ET_Invite.TASKID_TOMYGIFT){
            Bundle bundle = new Bundle();
            bundle.putString("titlename", "我的礼包");
            bundle.putString("giftId", et.giftId);
            Intent itWallet = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PackageDetaile.class.getName(),"", bundle);
            startActivity(itWallet);
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        // Only unpack and info failures are handled. A failed unpack just shows the server message
        // in a toast and leaves the page as it is.
        if(et.taskId == ET_Invite.TASKID_EXCHANGE) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(),et.httpResponse.apiMessage);
        }else if(et.taskId == ET_Invite.TASKID_GET_INVITEINFO){
            Utils_Dialog.dismissProgressDialog();
            // A failed info request hides the content and bottom bar and shows the server message
            // in tv_nodata instead.
            sv.setVisibility(View.GONE);
            ly_bottom.setVisibility(View.GONE);
            tv_nodata.setVisibility(View.VISIBLE);
            tv_nodata.setText(et.httpResponse.apiMessage);
        }
    }

    /**
     * Routes the three clickable views. Every branch reads body, so each assumes the info reply
     * has arrived.
     */
    @Click({R.id.ly_act_detaile,R.id.tv_ljyq,R.id.tv_mdmyq})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ly_act_detaile:
                if(pw_inviteActDes == null){
                    pw_inviteActDes = new PW_InviteActDes(getActivity(),body.getActRule());
                    pw_inviteActDes.showAtLocation(view_line,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                    pw_inviteActDes.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            pw_inviteActDes = null;
                        }
                    });
                }
                break;
            case R.id.tv_ljyq:
                // Status 3 is treated as ended: the toast says the activity is over and no share
                // starts; the same check guards the code invite below.
                if(body.getStatus() == 3){
                    ToastUtil.toast(getActivity(), "该活动已结束啦~");
                }else {
                    if (ISLOGIN) {
                        // The invite button shares refId with the activity title and the share
                        // image.
                        Utils_Share.getInstance().startShare(new Utils_Share.Builder(
                                getActivity(), Utils_Share.ShareType.INVITEFORACT, body.getRefId(), body.getActTitle())
                                .setImageUrl(body.getShareImgUrl()));
                    } else {
                        toLogin();
                    }
                }
                break;
            case R.id.tv_mdmyq:
                if(body.getStatus() == 3){
                    ToastUtil.toast(getActivity(), "该活动已结束啦~");
                }else {
                    if (ISLOGIN) {
                        if(pw_inviteCode == null){
                            // The code popup gets the whole info body, plus the cached avatar url
                            // and nickname, each of which defaults to an empty string.
                            pw_inviteCode = new PW_InviteCode(getActivity(),body,sharedPreferences.getString("headImageUrl",""),sharedPreferences.getString("nickName",""));
                            pw_inviteCode.showAtLocation(view_line,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
                            pw_inviteCode.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    pw_inviteCode = null;
                                    // Closing the code popup sends the same info request as
                                    // onResume, so the page reloads with the latest gifts and
                                    // members.
                                    Utils_Dialog.showProgressDialog(getActivity());
                                    HM_Token hm = new HM_Token(TOKEN);
                                    ET_Invite event = new ET_Invite(ET_Invite.TASKID_GET_INVITEINFO,new BN_InviteBody());
                                    API_Common.invokeServerInterface(
                                            API_Common.createHttpTask(null, HttpType.GET, HttpUrl.QUERY_INVITE_ACTINFO, hm, event));
                                }
                            });
                        }
                    } else {
                        toLogin();
                    }
                }
                break;
        }
    }
}
