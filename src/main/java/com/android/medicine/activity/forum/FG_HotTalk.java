/*
 * Shows the hot-talk feed: a rotating notice bar, two recommended circle cards and a paged list of
 * posts. Requests go out through API_Circle.getTeamHotInfo with the token and the current page,
 * and results come back on the event bus as a network event (ET_GetTeamHotInfo) or a cached event
 * (ET_GetTeamHotInfoDb); each rebuilds the circle cards, restarts the notice ticker and fills the
 * post adapter. Pull-down refresh resets the page to 1, load-more increments it, and an error
 * steps it back. The notice ticker is a Handler message that reschedules itself every 3000 ms and
 * shares the index sCount with the notice click listener. Clicks record statistics through
 * Utils_Data and then open post detail, circle detail, a web page, the all-circles screen or
 * search.
 */
package com.android.medicine.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.forum.BN_GetTeamHotInfo;
import com.android.medicine.bean.home.forum.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.home.forum.BN_GetTeamHotInfo_Notice;
import com.android.medicine.bean.home.forum.BN_Posts;
import com.android.medicine.bean.home.forum.ET_GetTeamHotInfo;
import com.android.medicine.bean.home.forum.ET_GetTeamHotInfoDb;
import com.android.medicine.bean.home.forum.HM_GetTeamHotInfo;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.utils.FinalData;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.AC_WebViewContainBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 热聊
 * 
 * @ClassName FG_HotTalk
 */
@EFragment(R.layout.fg_hot_talk)
public class FG_HotTalk extends FG_MedicineBase implements ViewSwitcher.ViewFactory, XScrollView.IXScrollViewListener {
    /**
     * Its two child views come from makeView, and it shows the title of the notice at index
     * sCount.
     */
    @ViewById(R.id.ts_notice)
    TextSwitcher ts_notice;
    @ViewById(R.id.ll_notice)
    LinearLayout ll_notice;
    @ViewById(R.id.ll_recommend_circle1)
    LinearLayout ll_recommend_circle1;
    @ViewById(R.id.ll_recommend_circle2)
    LinearLayout ll_recommend_circle2;
    @ViewById(R.id.tv_all_circle)
    TextView tv_all_circle;
    @ViewById(R.id.list_view)
    MyListView list_view;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;// 下拉刷新控件
    /**
     * The scroll view handles only load-more; pull-to-refresh is handed to mRefreshLayout in
     * afterViews.
     */
    @ViewById(R.id.x_scrollveiw)
    XScrollView x_scrollveiw;
    @ViewById(R.id.search_rl)
    RelativeLayout search_rl;

    /**
     * A page-1 result replaces the adapter's data, and a later page is appended to it.
     */
    AD_Posts adapter_posts;

    /**
     * Holds the latest response from either the network or the cache, which showRecommandCircle
     * and showNotice read.
     */
    BN_GetTeamHotInfo getTeamHotInfo= new BN_GetTeamHotInfo();

    /**
     * Each response replaces these lists, and the click listeners read them when clicked, so a
     * click uses the newest data.
     */
    List<BN_GetTeamHotInfo_Circle> recommendList= new ArrayList<>();
    List<BN_GetTeamHotInfo_Notice> noticeList= new ArrayList<>();

    /**
     * A 1-based page number sent with every request.
     */
    private int page = 1;
    /**
     * Also the threshold for deciding that there is no more data.
     */
    private int pageSize = 10;
    /**
     * Because the field is static, its value carries over to any later instance of this fragment
     * in the same process; showNotice pulls it back to 0 when it is out of range.
     */
    private static int sCount = 0;// 当前显示的通告下标
    /**
     * The message code for the notice ticker.
     */
    private static final int NOTI_QUANZI = 0X100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.x_qz_rycx,true);
    }

    @AfterViews
    void afterViews() {
        // Sends the first request with page 1; the result is handled in the onEventMainThread
        // methods.
        loadData();
        initSwitcher();
        // Keeps the list from taking focus inside the scroll view.
        list_view.setFocusable(false);
        list_view.setFocusableInTouchMode(false);
        adapter_posts = new AD_Posts(getActivity(), 0);
        list_view.setAdapter(adapter_posts);

        // Pull-to-refresh is disabled here because mRefreshLayout provides it; load-more is
        // triggered by the user, not automatically.
        x_scrollveiw.setPullRefreshEnable(false);
        x_scrollveiw.setPullLoadEnable(true);
        x_scrollveiw.setAutoLoadEnable(false);
        x_scrollveiw.setIXScrollViewListener(this);
        x_scrollveiw.setPullRefreshLayout(mRefreshLayout);
        // Resetting page to 1 makes the response replace the list instead of being appended to it.
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page=1;
                loadData();
            }
        });


    }

    /**
     * The post is the adapter item at the clicked row. Its title, circle name, login state and the
     * level (with a "v" prefix) are recorded, then post detail opens by post id.
     */
    @ItemClick(R.id.list_view)
    void itemClick(BN_Posts post){
        // ZhuGeIO统计 帖子点击量
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("帖子名",post.getPostTitle());
        map.put("圈子名",post.getTeamName());
        map.put("是否登录", ISLOGIN);
        sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
        map.put("用户等级","v"+FG_MedicineBase.mbrlv);
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_qz_dj, map,true);

        Intent intent = FG_PostsDetail.createIntent(getActivity(), post.getPostId());
        startActivity(intent);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 数据请求
     */
    void loadData() {
        // The same request serves the first load, refresh and load-more; only page changes between
        // them.
        API_Circle.getTeamHotInfo(getActivity(), new HM_GetTeamHotInfo(TOKEN, page,pageSize));
    }


    /**
     * 通告视图切换显示
     */
    private void initSwitcher() {
        // Must be set before text is shown so that the switcher has views to alternate between.
        ts_notice.setFactory(this);
        // The new title slides in from below while the old one slides out upward.
        Animation in = AnimationUtils.loadAnimation(getActivity(), R.anim.in_from_down);
        Animation out = AnimationUtils.loadAnimation(getActivity(), R.anim.out_to_up);
        ts_notice.setInAnimation(in);
        ts_notice.setOutAnimation(out);
        // When clicked, the listener reads the notice at sCount, so it follows whatever the ticker
        // currently shows. Column type 10 treats the notice content as a post id and opens post
        // detail; any other type treats the content as a link and resolves it through getH5Url.
        ts_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ZhuGeIO统计 通告点击量
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("通告名",noticeList.get(sCount).getNoticeTitle() );
                map.put("通告类型",noticeList.get(sCount).getColumnType()==10?"其他":"外链" );
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_qz_tg, map,true);
                if (noticeList.get(sCount).getColumnType()==10){
                    // 跳转到通告详情
                    Intent intent = FG_PostsDetail.createIntent(getActivity(), noticeList.get(sCount).getNoticeContent());
                    startActivity(intent);
                }else {
                    // 跳转到外链页面
                    Intent couponintent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), noticeList.get(sCount).getNoticeTitle(),
                            FG_WebviewPage.createWithTitleBundle(noticeList.get(sCount).getNoticeTitle(), getH5Url(noticeList.get(sCount).getNoticeContent()), false, 2023,""));
                    startActivity(couponintent);
                }
            }
        });
    }

    /**
     * Only tv_all_circle and search_rl have cases in the switch; a click on any other listed view
     * does nothing.
     */
    @Click({2131690861, 2131690302, 2131690713})
    void click(View view){
        switch (view.getId()){
            case R.id.tv_all_circle:
                // ZhuGeIO统计
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("是否登录", ISLOGIN);
                sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
                // The level comes from the "qzspInfo" preferences under "circle_mbrlv", defaulting
                // to 0, and is recorded here without the "v" prefix.
                mbrlv = sharedPreferences.getInt("circle_mbrlv", 0);
                map.put("用户等级",mbrlv);
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_qz_qbqz,map,true);
                // 跳转到全部圈子页面
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_AllCircle.class.getName(), getString(R.string.circle_all));
                startActivity(intent);
                break;
            case R.id.search_rl:
                // 跳转到搜索帖子页面
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_PostSearch.class.getName());
                startActivity(it);
                break;
        }
    }



    @Override
    public View makeView() {
        TextView t = new TextView(getActivity());
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setTextSize(14);
        t.setTextColor(getResources().getColor(R.color.color_08));
        t.setPadding(15, 0, 0, 0);
        t.setLines(1);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        t.setLayoutParams(params);
        return t;
    }

    /**
     * Each NOTI_QUANZI message advances sCount, wraps it to 0 past the end and shows that title;
     * for example, with 3 notices, index 2 moves to 3 and wraps to 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NOTI_QUANZI:
                    sCount++;
                    if (sCount >= noticeList.size()){
                        sCount = 0;
                    }
                    ts_notice.setText(noticeList.get(sCount).getNoticeTitle());
                    // Clearing pending messages before scheduling the next keeps exactly one tick
                    // queued.
                    removeMessages(NOTI_QUANZI);
                    sendEmptyMessageDelayed(NOTI_QUANZI, 3000);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * The scroll view's own refresh is turned off in afterViews, but this callback resets the page
     * and reloads just like the mRefreshLayout listener does.
     */
    @Override
    public void onRefresh() {
        page=1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; the error handler steps it back if the request
        // fails.
        page++;
        loadData();
    }

    /**
     * Public so that other code can send the feed back to the top.
     */
    public void scrollToTop() {
        x_scrollveiw.smoothScrollTo(0, 0);
    }

    @Override
    public void onDestroy() {
        // Cancelling the queued tick stops the handler from updating ts_notice after the fragment
        // is destroyed.
        handler.removeMessages(NOTI_QUANZI);
        super.onDestroy();
    }


    public void onEventMainThread(ET_GetTeamHotInfo result) {
        // Other results of this event type are ignored; only the hot-info task is handled.
        if (result.taskId == ET_GetTeamHotInfo.TASKID_GETTEAMHOTINFO) {
            // Both the refresh spinner and the load-more footer are stopped, whichever one started
            // the request.
            mRefreshLayout.setRefreshing(false);
            x_scrollveiw.loadFinish();
            getTeamHotInfo= (BN_GetTeamHotInfo) result.httpResponse;

            // 推荐圈子
            showRecommandCircle();
            // 顶部滚动通告
            showNotice();

            // getTs returns the adapter's backing list, so appending to it and notifying shows the
            // next page below the current one.
            if (page==1){
                adapter_posts.setDatas(getTeamHotInfo.getPostInfoList());
            }else {
                adapter_posts.getTs().addAll(getTeamHotInfo.getPostInfoList());
                adapter_posts.notifyDataSetChanged();
            }
            // 判断有无更多
            if ((page > 1) && (getTeamHotInfo.getPostInfoList().size() < pageSize)) {
                x_scrollveiw.setNoMoreData(true);
            } else {
                x_scrollveiw.setNoMoreData(false);
            }
        }
    }

    public void onEventMainThread(ET_GetTeamHotInfoDb result) {
        // A cached result is used only when it carries a response.
        if (result.taskId == ET_GetTeamHotInfo.TASKID_GETTEAMHOTINFO && result.httpResponse != null) {
            getTeamHotInfo= (BN_GetTeamHotInfo) result.httpResponse;
            // 推荐圈子
            showRecommandCircle();
            // 顶部滚动通告
            showNotice();
            // Cached data always replaces the list, and load-more is turned off after it.
            adapter_posts.setDatas(getTeamHotInfo.getPostInfoList());
            x_scrollveiw.setNoMoreData(true);
            mRefreshLayout.setRefreshing(false);
            x_scrollveiw.loadFinish();
        }
    }

    /**
     *
     * 取得推荐圈子信息
     * */

    private void showRecommandCircle(){
        // Uses the first two entries, one per card. A non-zero master count is formatted into
        // circle_num_master; zero shows circle_no_master instead.
        recommendList=getTeamHotInfo.getTeamList();
        IV_RecommendCircle iv_recommend_circle1 = IV_RecommendCircle_.build(getActivity());
        if (recommendList.get(0).getMaster()!=0){
            iv_recommend_circle1.setInfo(recommendList.get(0).getTeamLogo(), recommendList.get(0).getTeamName(),getString(R.string.circle_num_master,recommendList.get(0).getMaster()));
        }else {
            iv_recommend_circle1.setInfo(recommendList.get(0).getTeamLogo(), recommendList.get(0).getTeamName(),getString(R.string.circle_no_master));
        }
        // The listener sits on the container, and recommendList is read when it is clicked, so the
        // card opens the circle from the latest response.
        ll_recommend_circle1.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ZhuGeIO统计
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("圈子名", recommendList.get(0).getTeamName());
                map.put("是否登录", ISLOGIN);
                sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
                mbrlv = sharedPreferences.getInt("circle_mbrlv", 0);
                map.put("用户等级", "v" + mbrlv);
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_qz_dyg, map, true);


                // Circle detail receives 0, the team id and the team name through its bundle.
                Bundle b = FG_V4CircleDetail.createBundle(0, recommendList.get(0).getTeamId(), recommendList.get(0).getTeamName());
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_V4CircleDetail.class.getName(), "", b);
                startActivity(intent);
            }
        });
        // Removing the old card first stops repeated responses from stacking cards in the
        // container.
        ll_recommend_circle1.removeAllViews();
        ll_recommend_circle1.addView(iv_recommend_circle1);

        IV_RecommendCircle iv_recommend_circle2 = IV_RecommendCircle_.build(getActivity());
        if (recommendList.get(1).getMaster()!=0){
            iv_recommend_circle2.setInfo(recommendList.get(1).getTeamLogo(), recommendList.get(1).getTeamName(), getString(R.string.circle_num_master, recommendList.get(1).getMaster()));
        }else {
            iv_recommend_circle2.setInfo(recommendList.get(1).getTeamLogo(), recommendList.get(1).getTeamName(), getString(R.string.circle_no_master));
        }
        ll_recommend_circle2.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ZhuGeIO统计
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("圈子名", recommendList.get(1).getTeamName());
                map.put("是否登录", ISLOGIN);
                sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
                mbrlv = sharedPreferences.getInt("circle_mbrlv", 0);
                map.put("用户等级", "v" + mbrlv);

                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_qz_deg, map, true);

                Bundle b = FG_V4CircleDetail.createBundle(0, recommendList.get(1).getTeamId(), recommendList.get(1).getTeamName());
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_V4CircleDetail.class.getName(), "", b);
                startActivity(intent);
            }
        });
        ll_recommend_circle2.removeAllViews();
        ll_recommend_circle2.addView(iv_recommend_circle2);


    }


    /**
     * 通告信息
     */
    private void showNotice() {
        // Replaces the list that the ticker and the click listener read.
        noticeList=getTeamHotInfo.getNoticePushList();
        if (noticeList.size() > 0) {
            // 通告条数减少时下标回到开头
            if (sCount >= noticeList.size()) {
                sCount = 0;
            }
            ll_notice.setVisibility(View.VISIBLE);
            ts_notice.setText(noticeList.get(sCount).getNoticeTitle());
            // Restarting here means the cached and network results together still leave a single
            // pending tick, and the first rotation comes 3000 ms after the update.
            handler.removeMessages(NOTI_QUANZI);
            handler.sendEmptyMessageDelayed(NOTI_QUANZI, 3000);
        } else {
            // With no notices the ticker stops and the bar is hidden, so nothing reads the empty
            // list.
            handler.removeMessages(NOTI_QUANZI);
            ll_notice.setVisibility(View.GONE);// 通告条数为零
        }
    }


    @Override
    public void onEventMainThread(ET_HttpError result) {
        // Only errors from the hot-info task are handled here.
        if (result.taskId == ET_GetTeamHotInfo.TASKID_GETTEAMHOTINFO) {
            // On failure, the refresh and load-more indicators are stopped and a later page number
            // is stepped back. The data on screen is left as it is.
            if (page > 1) {
                page--;
            }
            x_scrollveiw.loadFinish();
            mRefreshLayout.setRefreshing(false);
        }
    }


    public String getH5Url(String h5url){
        // Content containing "http" anywhere is returned unchanged; anything else is appended to
        // BASE_URL_SHARE_NEW. For example, "a.html" becomes that base followed by "a.html".
        return !h5url.contains("http")? FinalData.BASE_URL_SHARE_NEW+h5url:h5url;
    }


}
