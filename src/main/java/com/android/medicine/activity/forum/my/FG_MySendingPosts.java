/*
 * Lists forum posts in one of two modes chosen by the "type" argument: the signed-in user's own
 * posts, fetched with TOKEN, or another user's posts, fetched by userId. loadData sends a paged
 * request through API_Circle. The matching onEventMainThread handler then replaces the rows on
 * page 1 or appends later pages, and uses pageSize to decide whether more can be loaded. Tapping a
 * post marks it read in the adapter, opens its detail screen and logs a statistics click with the
 * title. In own-posts mode a long press asks for confirmation and starts PostService, and the
 * ET_DelPostInfo result then removes the remembered row and shows a toast.
 */
package com.android.medicine.activity.forum.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.forum.AD_PostsCircleDetail;
import com.android.medicine.activity.forum.FG_PostsDetail;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.forum.BN_HisPostList;
import com.android.medicine.bean.home.forum.BN_Posts;
import com.android.medicine.bean.home.forum.ET_DelPostInfo;
import com.android.medicine.bean.home.forum.ET_HisPostList;
import com.android.medicine.bean.home.forum.ET_MyPosts;
import com.android.medicine.bean.home.forum.HM_HisPostList;
import com.android.medicine.bean.home.forum.HM_MyPostList;
import com.android.medicine.service.PostService;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.richeditor.PostInfo;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The fg_refresh_listview layout supplies the header, refresh layout, list and empty-state views
 * injected below; these fields are ready only from afterViews on.
 */
@EFragment(R.layout.fg_refresh_listview)
public class FG_MySendingPosts extends FG_MedicineBase implements XListView.IXListViewListener {
    /**
     * Values of "type": 0 lists the user's own posts, 1 lists another user's posts by userId.
     */
    public static final int TYPE_MYPOSTS = 0;
    public static final int TYPE_HISPOSTS = 1;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @ViewById(R.id.x_listview)
    XListView x_listview;
    AD_PostsCircleDetail adapter;

    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;

    private int type;
    private NiftyDialogBuilder dialog;
    private String userId;

    /**
     * Holds the last parsed post-list response, replaced by each list event.
     */
    BN_HisPostList body = new BN_HisPostList();

    /**
     * Holds the rows shown by the adapter. Page 1 replaces it, later pages append to it, and a
     * successful delete removes one entry.
     */
    List<BN_Posts> list = new ArrayList<>();

    /**
     * page is the 1-based number of the latest request. pageSize goes with each request and marks
     * a short page as the last.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Index into list of the post awaiting deletion, set on long press and used when
     * ET_DelPostInfo arrives.
     */
    private int delPosition;

    public static Intent createIntent(Context context, int type, String userId) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putString("userId", userId);
        return AC_ContainFGBase.createAnotationIntent(context, FG_MySendingPosts.class.getName(), "", b);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Results reach this fragment only through the onEventMainThread handlers, so event
        // delivery is enabled before the first request.
        setNeedEventBus(true);
        // With no arguments, type stays 0 (own posts) and userId stays null.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            userId = getArguments().getString("userId");
        }
    }

    @AfterViews
    void afterViews() {

        // The switch below sets this title again for both known types.
        headViewRelativeLayout.setTitle(type == TYPE_HISPOSTS ? getString(R.string.quanzi_his_post_title) : getString(R.string.circle_my_posts));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.setRed();

        // The list's own pull-down is disabled in favour of mRefreshLayout. Load-more stays on,
        // started by the user rather than automatically.
        x_listview.setPullRefreshEnable(false);
        x_listview.setPullLoadEnable(true);
        x_listview.setAutoLoadEnable(false);
        x_listview.setXListViewListener(this);
        x_listview.setPullRefreshLayout(mRefreshLayout);
        x_listview.setDividerHeight(0);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the next response replace the rows.
                page = 1;
                loadData();
            }
        });
        // The number passed to the adapter depends on the mode: 4 for own posts, 3 for another
        // user's posts.
        switch (type) {
            case TYPE_MYPOSTS:
                headViewRelativeLayout.setTitle(getString(R.string.circle_my_posts));
                adapter = new AD_PostsCircleDetail(getActivity(), 4);
                break;
            case TYPE_HISPOSTS:
                headViewRelativeLayout.setTitle(getString(R.string.quanzi_his_post_title));
                adapter = new AD_PostsCircleDetail(getActivity(), 3);
                break;
        }

        x_listview.setAdapter(adapter);
        x_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // setReadCount gets i - 1, the data index one below the view position, while the
                // post is read through the view's adapter at i. Tapping position 2 therefore marks
                // entry 1 and opens that post's id.
                adapter.setReadCount(i - 1);
                Intent intent = FG_PostsDetail.createIntent(getActivity(), ((BN_Posts) adapterView.getAdapter().getItem(i)).getPostId());
                startActivity(intent);

                // The statistics event carries the post title under a single attribute key.
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("帖子名", ((BN_Posts) adapterView.getAdapter().getItem(i)).getPostTitle());
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wdft_dj, map, true);
            }
        });
        x_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Deletion is offered only for own posts; the press is consumed either way by
                // returning true.
                if (type == TYPE_MYPOSTS) {
                    // For example, a long press on position 4 stores 3, the entry that
                    // ET_DelPostInfo later removes.
                    delPosition = i - 1;
                    showDelDialog((BN_Posts) adapterView.getAdapter().getItem(i));
                }
                return true;
            }
        });

        loadData();
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        // Tapping the header centre scrolls back to the first post.
        x_listview.smoothScrollToPosition(0);
    }

    void loadData() {
        // Any type other than 1 sends the own-posts request with TOKEN.
        if (type == TYPE_HISPOSTS) {
            API_Circle.hisPostList(getActivity(), new HM_HisPostList(userId, page, pageSize));
        } else {
            API_Circle.myPostList(getActivity(), new HM_MyPostList(TOKEN, page, pageSize));
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();

    }

    @Override
    public void onLoadMore() {
        // page is raised before the request is sent; a failure lowers it again in the error
        // handler.
        page++;
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    /**
     * 显示删除确认对话框
     */
    void showDelDialog(final BN_Posts posts) {
        // Cancel only closes the dialog. Confirm puts the post's poster, id, title and team id
        // into a PostInfo, hands the delete to PostService and closes the dialog at once. The list
        // changes only when ET_DelPostInfo arrives.
        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(getString(R.string.hint),
                Utils_CustomDialog.Dialog_Level.INFO, getString(R.string.del_posts_hint), getString(R.string.cancel),
                getString(R.string.del), null, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        PostInfo mPostInfo = new PostInfo();
                        mPostInfo.setPoster(posts.getPosterId());
                        mPostInfo.setPostId(posts.getPostId());
                        mPostInfo.setPostTitle(posts.getPostTitle());
                        mPostInfo.setTeamId(posts.getTeamId());
                        Intent postDel = new Intent(getActivity(), PostService.class);
                        postDel.setAction("com.qw.android.services.IPostService");
                        postDel.putExtra("post_info", mPostInfo);
                        postDel.putExtra("type", 4097);
                        getActivity().startService(postDel);
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    public void onEventMainThread(ET_MyPosts result) {
        if (result.taskId == ET_MyPosts.TASKID_MYPOSTS) {
            // The own-posts response is also cast to BN_HisPostList. The spinner and load-more
            // state stop before the body is inspected.
            body = (BN_HisPostList) result.httpResponse;
            mRefreshLayout.setRefreshing(false);
            x_listview.loadFinish();
            if (body.getPostInfoList().size() > 0) {
                mRefreshLayout.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                if (page == 1) {
                    // Page 1 adopts the response's list object, so appends and deletes then act on
                    // it.
                    list = body.getPostInfoList();
                } else {
                    list.addAll(body.getPostInfoList());
                }
                // A short page marks the end. With pageSize 10, 7 posts stop further loading,
                // while exactly 10 keeps load-more enabled until an empty page.
                if (body.getPostInfoList().size() < pageSize) {
                    x_listview.setNoMoreData(true);
                } else {
                    x_listview.setNoMoreData(false);
                }
                adapter.setDatas(list);
            } else {
                // An empty first page swaps the list for the no-content placeholder. An empty
                // later page leaves the rows as they were and marks the end.
                if (page > 1) {
                    x_listview.setNoMoreData(true);
                }
                if (page == 1) {
                    mRefreshLayout.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
                    exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                    exceptionMsg.setText(getResources().getString(R.string.circle_no_my_posts));
                }
            }
        }
    }


    /**
     * Follows the same steps as the own-posts handler for another user's posts; only the task id
     * and the empty-state message differ.
     */
    public void onEventMainThread(ET_HisPostList result) {
        if (result.taskId == ET_HisPostList.TASKID_HISPOSTLIST) {
            mRefreshLayout.setRefreshing(false);
            x_listview.loadFinish();
            body = (BN_HisPostList) result.httpResponse;
            if (body.getPostInfoList().size() > 0) {
                if (page == 1) {
                    list = body.getPostInfoList();
                } else {
                    list.addAll(body.getPostInfoList());
                }
                mRefreshLayout.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                if (body.getPostInfoList().size() < pageSize) {
                    x_listview.setNoMoreData(true);
                } else {
                    x_listview.setNoMoreData(false);
                }
                adapter.setDatas(list);
            } else {
                if (page > 1) {
                    x_listview.setNoMoreData(true);
                }
                if (page == 1) {
                    mRefreshLayout.setVisibility(View.GONE);
                    exceptionRl.setVisibility(View.VISIBLE);
                    exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
                    exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                    exceptionMsg.setText(getResources().getString(R.string.circle_no_his_posts));
                }
            }
        }
    }

    public void onEventMainThread(ET_DelPostInfo result) {
        if (result.taskId == ET_DelPostInfo.TASKID_DELPOSTINFO) {
            // The toast and the row removal happen as soon as the matching task id arrives.
            // delPosition must still be the index from the long press that opened the dialog.
            ToastUtil.toast(getActivity(), getString(R.string.del_success));
            list.remove(delPosition);
            adapter.setDatas(list);
        }
    }
    @Override
    public void onEventMainThread(ET_HttpError result) {
    // Only an error for a post-list request stops the loading indicators; other task ids are
    // ignored here.
    if (result.taskId == ET_MyPosts.TASKID_MYPOSTS || result.taskId == ET_HisPostList.TASKID_HISPOSTLIST) {
    mRefreshLayout.setRefreshing(false) ;
    x_listview.loadFinish() ;
    // After a failed load-more, page steps back so the next onLoadMore repeats it. For example,
    // failing on page 3 leaves page at 2, and the retry asks for 3 again. A failed page 1 stays at
    // 1.
    if (page > 1) {
        page--;
    }
    }
    }

}
