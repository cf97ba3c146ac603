/*
 * Score mall home screen: sets up the header, embeds FG_ScoreMallBanner in rl_banner, and requests
 * the member score (only when logged in) and the product lists. Results and errors come back as
 * ET_ScoreMall and ET_HttpError events on the main thread and are dispatched by taskId. The banner
 * fragment posts its own ET_ScoreMall events, which switch between the banner container and the
 * iv_banner fallback. Pull-to-refresh posts a refresh event to the banner fragment and reloads the
 * data; the progress dialog shown in afterViews is closed by the product result or its error.
 */
package com.android.medicine.activity.scoremall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.my.mygradescore.FG_MyScore;
import com.android.medicine.api.API_My;
import com.android.medicine.api.API_ScoreMall;
import com.android.medicine.bean.eventtypes.ET_BannerSpecialLogic;
import com.android.medicine.bean.eventtypes.ET_ScoreMall;
import com.android.medicine.bean.my.personinfo.BN_QueryMemberDetailBody;
import com.android.medicine.bean.my.personinfo.HM_QueryMemberDetail;
import com.android.medicine.bean.scoremall.BN_ScoreMallProsBody;
import com.android.medicine.bean.scoremall.HM_ScoreMallPros;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.MyGridView;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/*
*   积分商城
*
* */

@EFragment(R.layout.fg_scoremall)
public class FG_ScoreMall extends FG_MedicineBase implements XScrollView.IXScrollViewListener {


    @ViewById
    PullRefreshLayout swipe_container;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout mHeadViewRelativeLayout;
    @ViewById
    XScrollView x_scrollveiw;
    @ViewById
    TextView tv_jifen;
    @ViewById
    LinearLayout ly_tojf;
    @ViewById
    MyGridView gv_kdh;
    @ViewById
    LinearLayout ly_kdh;

    @ViewById
    LinearLayout ly_dhjl;
    @ViewById
    MyListView lv_cards;

    @ViewById
    RelativeLayout rl_banner;

    @ViewById
    ImageView iv_banner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration on the event bus is needed for the onEventMainThread callbacks below to
        // receive results.
        setNeedEventBus(true);
    }

    @AfterViews
    public void afterViews() {
        mHeadViewRelativeLayout.setTitle("积分商城");
        mHeadViewRelativeLayout.setMoreBtnVisible(View.GONE);
        mHeadViewRelativeLayout.setHeadViewEvent(this);

        // XScrollView's own pull actions are turned off; refreshing is driven by swipe_container,
        // which is linked to it here.
        x_scrollveiw.setPullRefreshEnable(false);
        x_scrollveiw.setPullLoadEnable(false);
        x_scrollveiw.setIXScrollViewListener(this);
        x_scrollveiw.setPullRefreshLayout(swipe_container);
        FragmentManager fragmentManager = getChildFragmentManager() ;
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction() ;//创建数据变换类对象
        fragmentTransaction.replace(R.id.rl_banner, new FG_ScoreMallBanner()) ;
        // commitAllowingStateLoss avoids an IllegalStateException if this runs after the activity
        // has saved its state.
        fragmentTransaction.commitAllowingStateLoss() ;

        swipe_container.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                FG_ScoreMall.this.onRefresh();
            }
        });

        // Only the product result or its error dismisses this dialog; the member score response
        // does not.
        Utils_Dialog.showProgressDialog(getActivity());
        loadData();
    }


    /**
     * Both entries need a logged-in user; otherwise toLogin is called instead of opening the page.
     */
    @Click({R.id.ly_tojf, R.id.ly_dhjl})
    void onclick(View v) {
        Bundle bundle;
        Intent itlevel;
        switch (v.getId()) {
            case R.id.ly_tojf:
                if (ISLOGIN) {
                    bundle = new Bundle();
                    bundle.putString("pageFrom", "YX");
                    itlevel = AC_ContainFGBase.createAnotationIntent(getActivity(),
                            FG_MyScore.class.getName(), "我的积分", bundle);
                    startActivity(itlevel);

                } else {

                    toLogin();
                }
                break;
            case R.id.ly_dhjl:
                if (ISLOGIN) {
                    Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                            FG_ExchangeList.class.getName(), "");
                    startActivity(intent);
                } else {

                    toLogin();
                }

                break;
        }
    }

    private void loadData() {

        // The score request is sent only for logged-in users, while the product request is sent
        // every time; each response is matched back by the taskId carried in its ET_ScoreMall.
        if (ISLOGIN)
            API_My.queryMemberDetail(getActivity(), new HM_QueryMemberDetail(TOKEN), new ET_ScoreMall
                    (ET_ScoreMall.TASKID_QUERY_EMBERINFODETAIL,
                            new BN_QueryMemberDetailBody()));

        API_ScoreMall.queryMemberDetail(getActivity(), new HM_ScoreMallPros(TOKEN), new ET_ScoreMall
                (ET_ScoreMall.TASKID_QUERY_PROS,
                        new BN_ScoreMallProsBody()));


    }


    /**
     * TASKID_SHOWBANNER and TASKID_SHOWBANNER_DEFAULT are posted by FG_ScoreMallBanner after it
     * gets its banner list; the other task ids come from loadData's requests.
     */
    public void onEventMainThread(ET_ScoreMall et) {
        if (et.taskId == ET_ScoreMall.TASKID_QUERY_EMBERINFODETAIL) {
            BN_QueryMemberDetailBody memberDetailBody = (BN_QueryMemberDetailBody) et.httpResponse;

            // Concatenating with "" turns the numeric score into text, e.g. 120 becomes "120".
            tv_jifen.setText(memberDetailBody.getScore() + "");
            tv_jifen.setVisibility(View.VISIBLE);
        } else if (et.taskId == ET_ScoreMall.TASKID_QUERY_PROS) {
            Utils_Dialog.dismissProgressDialog();
            refreshComplete();
            BN_ScoreMallProsBody bn_scoreMallProsBody = (BN_ScoreMallProsBody) et.httpResponse;

            // A null or empty product list hides the whole ly_kdh section instead of showing an
            // empty grid.
            if (bn_scoreMallProsBody.getProducts() != null && bn_scoreMallProsBody.getProducts()
                    .size() > 0) {

                ly_kdh.setVisibility(View.VISIBLE);
                AD_JfProductGv ad_jfProductGv = new AD_JfProductGv(getActivity(), ISLOGIN);
                ad_jfProductGv.setDatas(bn_scoreMallProsBody.getProducts());
                gv_kdh.setAdapter(ad_jfProductGv);
            } else {
                ly_kdh.setVisibility(View.GONE);
            }


            // The card list gets a fresh adapter on every product response, replacing the previous
            // one, whether or not the card list has items.
            AD_CardProduct ad_cardProduct = new AD_CardProduct(getActivity(), ISLOGIN);
            ad_cardProduct.setDatas(bn_scoreMallProsBody.getCardProducts());
            lv_cards.setAdapter(ad_cardProduct);
        }else if (et.taskId == ET_ScoreMall.TASKID_SHOWBANNER){
            // The banner list had items, so the banner fragment's container is shown and the
            // fallback image is hidden.
            rl_banner.setVisibility(View.VISIBLE);
            iv_banner.setVisibility(View.GONE);

        }else if (et.taskId == ET_ScoreMall.TASKID_QUERY_PROS){
            rl_banner.setVisibility(View.GONE);
            iv_banner.setVisibility(View.VISIBLE);

        }else if (et.taskId == ET_ScoreMall.TASKID_SHOWBANNER_DEFAULT){
            rl_banner.setVisibility(View.GONE);
            iv_banner.setVisibility(View.VISIBLE);

        }
    }




    @Override
    public void onEventMainThread(ET_HttpError et) {

        // A failed score request hides the score; a failed product request ends the loading state
        // in the same way as a success does.
        if (et.taskId == ET_ScoreMall.TASKID_QUERY_EMBERINFODETAIL) {
            tv_jifen.setVisibility(View.GONE);
        } else if (et.taskId == ET_ScoreMall.TASKID_QUERY_PROS) {
            Utils_Dialog.dismissProgressDialog();
            refreshComplete();
        }

    }


    @Override
    public void onRefresh() {

        // FG_ScoreMallBanner listens for this event and requests its banners again, so one pull
        // refreshes both the banner and the lists.
        EventBus.getDefault().post(new ET_BannerSpecialLogic(ET_BannerSpecialLogic.TASKID_REFRESH_SCOREMALL));

        loadData();


    }


    @Override
    public void onLoadMore() {
        //无逻辑


    }
    private void refreshComplete() {

        // Posting to handler defers the reset until the current event has been handled; it stops
        // both the scroll view's loading state and the swipe indicator.
        handler.post(new Runnable() {
            @Override
            public void run() {

                x_scrollveiw.loadFinish();
                swipe_container.setRefreshing(false);
            }
        });

    }
}
