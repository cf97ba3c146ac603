/*
 * Shows the user's member cards in a list. afterViews sets up the header and sends a GET for the
 * list. The reply comes back on the main thread as an ET_MemberCenter, or as an ET_HttpError, with
 * the same task id. A non-empty list fills an AD_MemberCard adapter; an empty list or an error
 * shows ll_no_data instead. Tapping a card opens FG_MemberCardDeatile with that card's cardId, and
 * the header image opens a popup whose search entry leads to search.
 */
package com.android.medicine.activity.membercenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.bean.eventtypes.ET_MemberCenter;
import com.android.medicine.bean.membercenter.BN_CardListBody;
import com.android.medicine.bean.membercenter.BN_MemberCard;
import com.android.medicine.bean.membercenter.httpparam.HM_MemberCardList;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.MyListView;
import com.android.medicine.widget.ViewFlowPopupWindow;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.LinkedHashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * * 会员卡 列表
 *
 */
@EFragment(R.layout.fg_membercard_list)
public class FG_MemberCardList extends FG_MedicineBase implements ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout mHeadViewRelativeLayout;
    @ViewById(R.id.lv_cards)
    MyListView lv_cards;
    /**
     * Null until a successful response; a new adapter is created on each one.
     */
    private AD_MemberCard ad_memberCard;
    @ViewById(R.id.ll_no_data)
    LinearLayout ll_no_data;

    @AfterViews
    public void afterViews() {
        mHeadViewRelativeLayout.setTitle("会员卡");
        mHeadViewRelativeLayout.setMoreBtnVisible(View.GONE);
        mHeadViewRelativeLayout.setHeadViewEvent(this);
        mHeadViewRelativeLayout.showImageItem(R.drawable.icon_more_slide_details);
        //获取会员卡列表
        Utils_Dialog.showProgressDialog(getActivity());
        // The event carries an empty BN_CardListBody. The success handler casts
        // eventType.httpResponse to that same type, so the two must match.
        HM_MemberCardList hm_memberCardList = new HM_MemberCardList(TOKEN,"N");
        ET_MemberCenter eventType = new ET_MemberCenter(ET_MemberCenter.TASKID_GET_MEMBERCARDLIAST,new BN_CardListBody());
        API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET, HttpUrl.QUERY_MEMBERCARD_LIST,
                hm_memberCardList, eventType));
        // afterViews and the onEventMainThread handlers all run on the main thread, so a response
        // cannot be handled before this listener is set.
        lv_cards.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on the adapter holding BN_MemberCard items. Only cardId is
                // passed on, and the detail screen opens inside a container activity under the
                // title 会员卡.
                BN_MemberCard bn_memberCard = (BN_MemberCard) parent.getItemAtPosition(position);
                Bundle b = new Bundle();
                b.putString("cardId", bn_memberCard.getCardId());
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                        FG_MemberCardDeatile.class.getName(), "会员卡", b);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Set in onCreate, before afterViews sends the request whose events the handlers below
        // expect.
        setNeedEventBus(true);
    }

    public void onEventMainThread(ET_MemberCenter eventType) {
        // ET_MemberCenter events with any other task id are ignored.
        if (eventType.taskId == ET_MemberCenter.TASKID_GET_MEMBERCARDLIAST) {
            Utils_Dialog.dismissProgressDialog();
            BN_CardListBody bn_cardListBody = (BN_CardListBody) eventType.httpResponse;
            // For example, zero cards hides lv_cards and shows ll_no_data. The progress dialog is
            // dismissed in both branches.
            if (bn_cardListBody.getCardList().size() > 0) {
                ad_memberCard = new AD_MemberCard(getActivity());
                lv_cards.setAdapter(ad_memberCard);
                ad_memberCard.addDatas(bn_cardListBody.getCardList());
            } else {
                ll_no_data.setVisibility(View.VISIBLE);
                lv_cards.setVisibility(View.GONE);
            }
        }
    }

    public void onEventMainThread(ET_HttpError eventType) {
        // Handles only failures of the card-list request. It shows the same empty state as a
        // zero-card result and adds a toast with the response's apiMessage.
        if (eventType.taskId == ET_MemberCenter.TASKID_GET_MEMBERCARDLIAST) {
            Utils_Dialog.dismissProgressDialog();
            ll_no_data.setVisibility(View.VISIBLE);
            lv_cards.setVisibility(View.GONE);
            ToastUtil.toast(getActivity(), eventType.httpResponse.apiMessage);
        }
    }

    /**
     * 头部更多弹出
     */
    @Override
    public void onImageEvent() {
        super.onImageEvent();
        // LinkedHashMap keeps insertion order. The key is the string resource id written as
        // decimal text, and its value is the icon to show with it.
        LinkedHashMap<String, Integer> otherItemList = new LinkedHashMap();
        otherItemList.put(String.valueOf(R.string.item_viewflow_search), R.drawable.icon_pop_search);
        showPopwindowItem(mHeadViewRelativeLayout, this, true, otherItemList);
    }

    /**
     * 头部弹出项的点击事件
     */
    @Override
    public void onItemClick(int imageTextId, int imageSrcId) {
        // imageTextId is compared with the same string resource id that onImageEvent used as the
        // map key. Every other item falls to default and does nothing.
        switch (imageTextId) {

            case R.string.item_viewflow_search:
                skipToSearch();
                break;

            default:
                break;
        }
    }
}
