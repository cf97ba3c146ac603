/*
 * Shows one expert's posts as a paged list inside a parent FG_SpecialistHomePage. It reloads from
 * page 1 each time the fragment resumes, and sizes a container view supplied by the parent to the
 * list's measured height. Requests go through API_Circle, and results return on the event bus as
 * ET_HisPostList or ET_HttpError, matched by task id; each clears the loading flag and notifies
 * the parent. A reload asked for while a request is in flight is deferred through reloadPending
 * and started once that request finishes, so pages from two loads are not mixed.
 */
package com.android.medicine.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.forum.BN_HisPostList;
import com.android.medicine.bean.home.forum.BN_Posts;
import com.android.medicine.bean.home.forum.ET_HisPostList;
import com.android.medicine.bean.home.forum.HM_HisPostList;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FG_HisPost extends FG_MedicineBase{
    private MyListView mListView;
    private AD_Posts mListAdapter;
    private List<BN_Posts> postsList = new ArrayList<>();
    private RelativeLayout rl_no_data;
    private TextView tv_no_data;
    private int totalHeight = 0;
    public int currPage = 1;
    public int pageSize = 10;
    private boolean isLoading = false;
    private boolean noMoreData = false;
    private boolean noData = false;
    /**
     * Set when loadData is called during a request. The finishing handler then discards that
     * response and starts over from page 1.
     */
    private boolean reloadPending = false;
    private String expertId = "";
    private View container;
    private Fragment mParentFragment;
    /**
     * The default 0 equals HIS_POST. It is compared with the parent's current tab, so only the
     * visible tab resizes the container or loads more.
     */
    private int mCurrentType = 0;
    public interface PostComment {
        int HIS_POST = 0;

        int HIS_COMMENT = 1;
    }

    public FG_HisPost() {
    }

    /**
     * The only way to set the container, parent and expert id. With the no-arg constructor,
     * expertId stays empty and loadData requests nothing.
     */
    public FG_HisPost(View container, int type, Fragment parentFragment,String expertId) {
        this.container = container;
        this.mCurrentType = type;
        this.mParentFragment = parentFragment;
        this.expertId = expertId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fg_his_post_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mListView = (MyListView) (getView().findViewById(R.id.my_list_view));
        rl_no_data = (RelativeLayout) getView().findViewById(R.id.rl_no_data);
        tv_no_data = (TextView) getView().findViewById(R.id.tv_no_data);
        tv_no_data.setText(getString(R.string.circle_no_his_posts));

        mListView.setVisibility(View.VISIBLE);
        mListView.setFocusable(false);
        mListView.setFocusableInTouchMode(false);
        // Opens the detail screen for the tapped post's id, then sends three analytics events, two
        // of which carry a category attribute.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = FG_PostsDetail.createIntent(getActivity(), ((BN_Posts) parent.getAdapter().getItem(position)).getPostId());
                startActivity(intent);

                HashMap<String,Object> map = new HashMap<>();
                map.put("分类","发帖");
                Utils_Data.clickDataByAttributes(getActivity(),ZhuGeIOStatistics.x_yyszl_dj,map,true);
                Utils_Data.clickDataByAttributes(getActivity(),ZhuGeIOStatistics.x_yszl_dj,map,true);
                Utils_Data.clickData(getActivity(),ZhuGeIOStatistics.x_zl_tz,true);
            }
        });
        mListAdapter= new AD_Posts(getActivity(), 1);
        mListView.setAdapter(mListAdapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing noMoreData and reloading here means every return to the screen rebuilds the
        // list from page 1.
        noMoreData =false;
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before onResume starts the first load, so that load's response can
        // be delivered.
        EventType.registerEventBus(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * If a request is still running, the reload waits. For example, when a LoadMore for page 3 is
     * in flight and onResume calls this, reloadPending is set; when page 3 arrives it is dropped
     * and page 1 is requested instead. Otherwise the list is cleared and page 1 is requested at
     * once.
     */
    public void loadData(){
        if(!TextUtils.isEmpty(expertId)){
            if(isLoading){
                reloadPending = true;
                return;
            }
            currPage=1;
            postsList.clear();
            queryListHttp();
        }
    }

    public void onEventMainThread(ET_HisPostList result){

        if (result.taskId == ET_HisPostList.TASKID_HISPOSTLIST) {
            loadFinish();
            // loadFinish has already cleared isLoading, so this loadData sends a new request
            // instead of deferring again.
            if(reloadPending){
                reloadPending = false;
                loadData();
                return;
            }
            BN_HisPostList hisPostList = (BN_HisPostList) result.httpResponse;
            refreshData(hisPostList.getPostInfoList());
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError error) {

        if(error.taskId == ET_HisPostList.TASKID_HISPOSTLIST){
            loadFinish();
            ToastUtil.toast(getActivity(), error.errorDescription);
            // The error toast is still shown before the deferred reload begins.
            if(reloadPending){
                reloadPending = false;
                loadData();
            }
        }
    }

    /**
     * A first page of 10 posts makes currPage 2 and shows the list. An empty later page only sets
     * noMoreData, while an empty first page sets noData and shows the placeholder instead of the
     * list.
     */
    void refreshData(List<BN_Posts> list) {
        if(list.size() > 0){
            currPage++;
            noData = false;
            postsList.addAll(list);
            mListView.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
            mListAdapter.setDatas(postsList);
            mListAdapter.notifyDataSetChanged();
        } else {
            if(currPage == 1){
                noData =true;
                mListView.setVisibility(View.GONE);
                rl_no_data.setVisibility(View.VISIBLE);
            } else {
                noMoreData =true;
            }
        }

        // wait for the list to lay out before measuring its height
        mListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                resiezeParentViewPageHeight();

            }
        },100);
    }

    /**
     * Always forwards noMoreData to the parent's scroll view, but resizes only while this
     * fragment's type is the parent's current tab. For example, a 600 px list plus 20 px top
     * padding gives a height of 620. The cast requires the container to sit in a LinearLayout.
     */
    public void resiezeParentViewPageHeight(){
        ((FG_SpecialistHomePage)mParentFragment).getScrollView().setNoMoreData(noMoreData);
        int currentPos = ((FG_SpecialistHomePage) mParentFragment).getCurrentPos();
        if(currentPos == mCurrentType && container != null){
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();

            lp.height = getFGHeight()+container.getPaddingTop();
            DebugLog.w("lp.height = " + lp.height);
            container.setLayoutParams(lp);
        }
    }

    /**
     * Uses the placeholder's height when noData is set, otherwise the list's. If the list is null,
     * it returns the previous value, starting at 0.
     */
    public int getFGHeight() {

        if(noData){
            totalHeight = rl_no_data.getHeight();
        } else {
            if(mListView != null){
                totalHeight = mListView.getHeight();
            }
        }
        DebugLog.w("totalHeight = " + totalHeight);
        return totalHeight;
    }

    /**
     * Requests currPage, already advanced by refreshData. Skipped while loading or while another
     * tab is visible.
     */
    public void LoadMore() {
        int currentPos = ((FG_SpecialistHomePage) mParentFragment).getCurrentPos();
        if (currentPos == mCurrentType && !isLoading){
            queryListHttp();
        }
    }

    public void loadFinish() {
        isLoading = false;
        ((FG_SpecialistHomePage) mParentFragment).loadFinish();
    }

    /**
     * isLoading stays true until the matching success or error event reaches loadFinish. That flag
     * is what makes loadData defer and LoadMore skip.
     */
    private void queryListHttp(){
        isLoading = true;
        API_Circle.hisPostList(getActivity(),new HM_HisPostList(expertId,currPage,pageSize));
    }
}
