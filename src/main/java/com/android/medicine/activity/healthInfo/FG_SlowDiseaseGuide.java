/*
 * Fragment that lists a guide's messages page by page in an expandable list and lets the user like
 * or unlike each one. onResume reads the arguments, requests the next page and registers for
 * EventBus. The page response arrives in onEventMainThread(BN_SlowDiseaseDetail), which fills the
 * inner adapter and rolls currPage back on failure. Scrolling to the end calls onLoadMore for more
 * pages. A like tap records the row in itemPosition and itemView and sets isDealingLikeOpration,
 * so only one like request runs at a time. The matching like or unlike event then updates that row
 * and clears the flag.
 */
package com.android.medicine.activity.healthInfo;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_HealthInfo;
import com.android.medicine.bean.healthInfo.slowdisease.BN_LikeCountDecrease;
import com.android.medicine.bean.healthInfo.slowdisease.BN_LikeCountPlus;
import com.android.medicine.bean.healthInfo.slowdisease.BN_SlowDiseaseDetail;
import com.android.medicine.bean.healthInfo.slowdisease.BN_SlowDiseaseDetailInfo;
import com.android.medicine.bean.healthInfo.slowdisease.httpparams.HM_LikeCount;
import com.android.medicine.bean.healthInfo.slowdisease.httpparams.HM_SlowDiseaseDetail;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.google.gson.Gson;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.healthguide_detaillist)
public class FG_SlowDiseaseGuide extends FG_MedicineBase implements XListView.IXListViewListener{

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.listView)
    XListView xListView;
    @ViewById(R.id.layout_offline)
    LinearLayout offlineLayout;

    /**
     * Last requested 1-based page. 0 means none has been requested yet, so the next query asks for
     * page 1.
     */
    private int currPage = 0;
    private int pageSize =15;
    private String guideId;
    private String attentionId;
    private String guideTitle;
    private boolean fromPush;

    private AD_SlowDiseaseGuide slowDiseaseGuide;
    private boolean isFirst;//是否是第一次进入页面,默认第一条展开

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        hideActionBar();
        // Set once per fragment instance, so only the first non-empty page after creation
        // auto-expands an item.
        isFirst = true;
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Arguments are re-read on every resume, before the query that uses attentionId and
        // guideId.
        if (getArguments() != null)
        {
            guideId = getArguments().getString("guideId");//慢病指南动态ID
            attentionId = getArguments().getString("attentionId");//慢病指南表ID
            guideTitle = getArguments().getString("guideTitle");
            fromPush =  getArguments().getBoolean("push",false);
            if(fromPush)
            {
                Utils_Notification.getInstance(getActivity()).clearAll();
            }
        }
        headViewRelativeLayout.setTitle(guideTitle);
        // With an empty token no page is requested. currPage is not reset here, so a later resume
        // asks for the page after the last one loaded.
        if(!TextUtils.isEmpty(TOKEN)){
            querySlowDiseaseDetail();
        }

        headViewRelativeLayout.initUnreadCount();
        // Registers once while resumed. onPause unregisters, so responses that arrive while paused
        // are not delivered here.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that a like request still running when the page is left does not block likes
        // after returning; its response is not delivered while unregistered.
        isDealingLikeOpration = false;
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    @Click(R.id.tv_reload)
    public void onClick()
    {
        // Starting again from page 0 makes the next request ask for page 1, whose success clears
        // the list before adding items.
        currPage = 0 ;
        querySlowDiseaseDetail();

    }

    @AfterViews
    public void afterViews()
    {
        // Visibility here reflects connectivity only. A later successful page response shows the
        // list again.
        if(Utils_Net.isConnected(getActivity())){
            offlineLayout.setVisibility(View.GONE);
            xListView.setVisibility(View.VISIBLE);
        }else{
            offlineLayout.setVisibility(View.VISIBLE);
            xListView.setVisibility(View.GONE);
        }
        headViewRelativeLayout.setTitle(guideTitle);
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(true);

        initXListView();
        // The adapter exists before onResume sends the first query, because afterViews runs during
        // view creation.
        slowDiseaseGuide = new AD_SlowDiseaseGuide(getActivity());
        xListView.setAdapter(slowDiseaseGuide);

    }

    public void initXListView() {
        // Pull-to-refresh is off, so onRefresh stays empty. Reaching the end of the list triggers
        // onLoadMore automatically.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        xListView.setAutoLoadEnable(true);
        xListView.setXListViewListener(this);
    }

    /**
     * 查询慢病指南的详细信息
     */
    public void querySlowDiseaseDetail()
    {
        // Advances before the request; a failed page steps it back.
        currPage ++;
        // Example: with currPage at 0, this asks for page 1 with 15 items. The
        // BN_SlowDiseaseDetail result is handled by the matching onEventMainThread.
        HM_SlowDiseaseDetail diseaseDetail = new HM_SlowDiseaseDetail(attentionId,TOKEN,guideId,currPage,pageSize);
        API_HealthInfo.healthinfoQueryMsgLogList(null,true,diseaseDetail);
    }



    public void onEventMainThread(BN_SlowDiseaseDetail slowDiseaseDetail)
    {
        DebugLog.e("onEventMainThread:"+new Gson().toJson(slowDiseaseDetail));
        if(slowDiseaseDetail.getResultCode() == 0)
        {
            if(slowDiseaseDetail.getBody().getApiStatus() == 0)
            {
                List<BN_SlowDiseaseDetailInfo> slowDiseaseItemInfos = slowDiseaseDetail.getBody().getList();
                if(slowDiseaseItemInfos.size() > 0)
                {
                    // Page 1 replaces the current items, so a reload does not duplicate them.
                    // Later pages append.
                    if(currPage == 1)
                    {
                        slowDiseaseGuide.getSlowDiseaseDetailInfos().clear();
                    }
                    slowDiseaseGuide.getSlowDiseaseDetailInfos().addAll(slowDiseaseItemInfos);

                    // Only the first non-empty page after creation expands its first item. Later
                    // pages and reloads keep the expand flags stored on the items.
                    if(isFirst)
                    {
                        slowDiseaseGuide.getSlowDiseaseDetailInfos().get(0).setExpand(true);
                        isFirst=false;

                    }

                    slowDiseaseGuide.notifyDataSetChanged();
                }else
                {
                    // An empty successful page marks the list as having no more data.
                    if(slowDiseaseItemInfos.size() == 0)
                    {
                            xListView.setNoMoreData(true);
                    }
                }
                // Any successful response hides the offline panel, which brings the list back
                // after a reload from the offline state.
                offlineLayout.setVisibility(View.GONE);
                xListView.setVisibility(View.VISIBLE);

            }else
            {
                ToastUtil.toast(getActivity(),slowDiseaseDetail.getBody().getApiMessage());
            }
        }else if(slowDiseaseDetail.getResultCode() == 3)
        {
            // Result code 3 shows the generic network message. Codes other than 0, 2, 3 and 4 show
            // no toast at all.
            ToastUtil.toast(getActivity(),R.string.network_error);
        }else if(slowDiseaseDetail.getResultCode() == 4 || slowDiseaseDetail.getResultCode() == 2)
        {
            ToastUtil.toast(getActivity(),slowDiseaseDetail.getBody().getApiMessage());
        }
        // Short-circuit evaluation reads the body's status only when the result code is 0.
        // Example: a failure on page 3 sets currPage back to 2, so the next load asks for page 3
        // again.
        if(slowDiseaseDetail.getResultCode() != 0 || slowDiseaseDetail.getBody().getApiStatus() != 0)
        {
            currPage--;
        }
        // Ends the loading footer in every case, success or failure.
        xListView.loadFinish();

    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

        // Without a network the footer is closed at once and currPage is left unchanged.
        if(Utils_Net.isNetWorkAvailable(getActivity())){
            querySlowDiseaseDetail();
        }else{
            xListView.loadFinish();
        }

    }

    class AD_SlowDiseaseGuide extends BaseAdapter{

        private Context mContext;
        /**
         * Backing list shared with the fragment, which clears and appends to it directly before
         * calling notifyDataSetChanged.
         */
        private List<BN_SlowDiseaseDetailInfo> slowDiseaseDetailInfos = new ArrayList<>();

        public AD_SlowDiseaseGuide(Context context) {
            this.mContext = context;
        }

        public List<BN_SlowDiseaseDetailInfo> getSlowDiseaseDetailInfos()
        {
            return slowDiseaseDetailInfos;
        }

        public  void setSlowDiseaseDetailInfos(List<BN_SlowDiseaseDetailInfo> slowDiseaseDetailInfos){

            this.slowDiseaseDetailInfos = slowDiseaseDetailInfos;
        }

        @Override
        public int getCount() {
            return slowDiseaseDetailInfos.size();
        }

        @Override
        public Object getItem(int i) {
            return slowDiseaseDetailInfos.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id.
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            ViewHolder holder;

            // Each row is inflated once and then reused. The holder stored in the tag avoids
            // repeated view lookups.
            if(view ==null)
            {
                holder = new ViewHolder();
                LayoutInflater mInflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = mInflater.inflate(R.layout.item_guidedetail, null);
                holder.titleLayout = (LinearLayout) view.findViewById(R.id.guide_title_layout);
                holder.contentLayout = (LinearLayout) view.findViewById(R.id.guide_content_layout);
                holder.nameTv = (TextView) view.findViewById(R.id.titleTv);
                holder.contentTv = (TextView) view.findViewById(R.id.contentTv);
                holder.timeTv = (TextView) view.findViewById(R.id.dateTv);
                holder.likeLl = (LinearLayout)view.findViewById(R.id.likeLl);
                holder.likeImage = (ImageView)view.findViewById(R.id.likeImage);
                holder.likeTv  = (TextView)view.findViewById(R.id.likeTv);
                view.setTag(holder);
            }else {
                holder = (ViewHolder)view.getTag();
            }

            final BN_SlowDiseaseDetailInfo info = slowDiseaseDetailInfos.get(position);
            // Expand state lives on the item, not on the row, so a recycled row shows the right
            // state for its new item.
            if(info.isExpand())
            {
                holder.contentLayout.setVisibility(View.VISIBLE);
            }else

            {
                holder.contentLayout.setVisibility(View.GONE);
            }

            final ViewHolder holder2 = holder;
            // A new listener is set on each bind so that it captures this position and this item.
            // Expanding a row also scrolls the list to it.
            holder.titleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(holder2.contentLayout.getVisibility() == View.GONE)
                    {

                        holder2.contentLayout.setVisibility(View.VISIBLE);
                        xListView.setSelection(position);
                        info.setExpand(true);
                    }else
                    {
                        holder2.contentLayout.setVisibility(View.GONE);
                        info.setExpand(false);

                    }
                }
            });

            holder.nameTv.setText(info.getTitle().toString());
            holder.contentTv.setText(Html.fromHtml(info.getContent().toString()));
            holder.timeTv.setText(Utils_DateFormat.getHaveTime(info.getSendTime().toString(),"yyyy-MM-dd","yyyy-MM-dd HH:mm"));
            int likeNumber = info.getLikeNumber();
            // Counts of zero or below are displayed as 0.
            if(likeNumber > 0)
            {
                holder.likeTv.setText(info.getLikeNumber()+"");
            }else
            {
                holder.likeTv.setText("0");
            }
            // Like status 0 shows the unliked icon; any other value shows the liked icon.
            if(info.getLikeStatus()==0)
            {//未点赞
                holder.likeImage.setImageResource(R.drawable.like);
            }else{//已点赞

                holder.likeImage.setImageResource(R.drawable.like_selected);
            }

            holder.likeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Taps made while a like request is pending are ignored. The flag is cleared
                    // by either response handler or by onPause.
                    if(!isDealingLikeOpration)
                    {
                        itemPosition = position;
                        // The tapped like view is kept so that the response handler can look up
                        // likeTv and likeImage inside it and update the row without rebinding.
                        itemView = view;
                        isDealingLikeOpration = true;
                        // The current status picks the call: 0 sends a like, and any other value
                        // removes it.
                        if(info.getLikeStatus() == 0)
                        {//未点赞
                            API_HealthInfo.favoriteLikeCountsPlus(getActivity(),true,new HM_LikeCount(TOKEN,info.getMsgId(),"2"));

                        }else
                        {//已点赞
                            API_HealthInfo.favoriteLikeCountsDecrease(getActivity(),true,new HM_LikeCount(TOKEN,info.getMsgId(),"2"));
                        }
                    }

                }
            });


            return view;
        }
    }

    /**
     * Caches one row's child views and is stored as that row's tag.
     */
    static class ViewHolder {

        LinearLayout titleLayout;
        LinearLayout contentLayout;
        TextView nameTv;
        TextView timeTv;
        TextView contentTv;
        LinearLayout likeLl;
        ImageView likeImage;
        TextView likeTv;

    }
    /**
     * itemPosition and itemView carry the tapped row from the click listener to the like response
     * handlers.
     */
    private  int itemPosition;
    private View itemView;
    private  boolean isDealingLikeOpration;//是否是因为点击了喜欢按钮而导致的调用 点赞接口

    /**
     * 点赞接口回调方法
     * @param likeCountPlus
     */
    public  void onEventMainThread(BN_LikeCountPlus likeCountPlus)
    {

        // Example: a row with 4 likes becomes 5 with status 1, updated both in the item and in the
        // visible row.
        if(likeCountPlus.getResultCode() == 0)
        {
            if(likeCountPlus.getBody().getApiStatus() ==0)
            {
                // A success that was not started by a tap here leaves the rows untouched.
                if(isDealingLikeOpration)
                {
                    List<BN_SlowDiseaseDetailInfo> oldLists =   slowDiseaseGuide.getSlowDiseaseDetailInfos();
                    ToastUtil.toast(getActivity(),"喜欢了这篇文章");
                    TextView likeTv = (TextView)itemView.findViewById(R.id.likeTv);
                    ImageView likeImage = (ImageView)itemView.findViewById(R.id.likeImage);
                    int likeCount = oldLists.get(itemPosition).getLikeNumber()+1;
                    oldLists.get(itemPosition).setLikeNumber(likeCount);
                    oldLists.get(itemPosition).setLikeStatus(1);
                    likeTv.setText(likeCount+"");
                    likeImage.setImageResource(R.drawable.like_selected);
                }


            }else
            {
                ToastUtil.toast(getActivity(),likeCountPlus.getMsg());
            }

        }else
        {
            // Any non-zero result code shows a generic server error.
            ToastUtil.toast(getActivity(),R.string.server_exception);
        }
        // Cleared on every outcome so that the next tap is accepted.
        isDealingLikeOpration = false;
    }

    /**
     * 取消喜欢接口回调
     * @param likeCountDecrease
     */
    public void onEventMainThread(BN_LikeCountDecrease likeCountDecrease){
        if(likeCountDecrease.getResultCode() == 0)
        {
            if(likeCountDecrease.getBody().getApiStatus() ==0)
            {
                if(isDealingLikeOpration)
                {
                    List<BN_SlowDiseaseDetailInfo> oldLists =   slowDiseaseGuide.getSlowDiseaseDetailInfos();
                    ToastUtil.toast(getActivity(),"已取消喜欢");
                    TextView likeTv = (TextView)itemView.findViewById(R.id.likeTv);
                    ImageView likeImage = (ImageView)itemView.findViewById(R.id.likeImage);
                    int likeCount = oldLists.get(itemPosition).getLikeNumber()-1;
                    oldLists.get(itemPosition).setLikeNumber(likeCount);
                    oldLists.get(itemPosition).setLikeStatus(0);
                    // Counts of zero or below show as 0. Example: 3 becomes 2 and shows 2.
                    if(likeCount <= 0 )
                    {
                        likeTv.setText("0");
                    }else
                    {
                        likeTv.setText(likeCount+"");
                    }
                    likeImage.setImageResource(R.drawable.like);
                }


            }else
            {
                ToastUtil.toast(getActivity(),likeCountDecrease.getMsg());
            }

        }else
        {
            ToastUtil.toast(getActivity(),R.string.server_exception);
        }
        // Cleared on every outcome, as in the like handler.
        isDealingLikeOpration = false;
    }

}
