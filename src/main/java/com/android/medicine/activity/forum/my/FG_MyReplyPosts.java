/*
 * Lists forum replies in one of two modes set by the "type" argument: the signed-in user's own
 * replies, fetched with TOKEN, or another user's replies, fetched by userId. loadData sends a page
 * request through API_Circle. The matching onEventMainThread handler then replaces the list on
 * page 1 or appends later pages, and uses the page size to decide whether more can be loaded. page
 * is shared state: pull-to-refresh resets it to 1, load-more raises it, and an HTTP error for a
 * list request takes it back one step. In own-reply mode a long press offers deletion, and the
 * delete result removes the remembered row from list.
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
import com.android.medicine.activity.forum.AD_Reply;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.home.forum.BN_HisReplyList;
import com.android.medicine.bean.home.forum.BN_Reply;
import com.android.medicine.bean.home.forum.ET_HisReplyList;
import com.android.medicine.bean.home.forum.ET_MyReplyList;
import com.android.medicine.bean.home.forum.ET_PostsDetail;
import com.android.medicine.bean.home.forum.HM_DelReply;
import com.android.medicine.bean.home.forum.HM_HisReplyList;
import com.android.medicine.bean.home.forum.HM_MyReplyList;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * The fg_reply_post layout supplies the header, refresh layout, list and empty-state views
 * injected below; these fields are usable only from afterViews on.
 */
@EFragment(R.layout.fg_reply_post)
public class FG_MyReplyPosts extends FG_MedicineBase implements XListView.IXListViewListener {
    /**
     * Values of the "type" argument: 0 shows the user's own replies, 1 shows another user's
     * replies by userId.
     */
    public static final int TYPE_MYEPLYPOSTS = 0;
    public static final int TYPE_HIEREPLYPOSTS = 1;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @ViewById(R.id.x_listview)
    XListView x_listview;
    AD_Reply adapter;

    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;

    private NiftyDialogBuilder dialog;
    private int type;
    private String userId;

    /**
     * Holds the last parsed reply-list response; each list event overwrites it.
     */
    BN_HisReplyList body = new BN_HisReplyList();

    /**
     * Holds the rows handed to the adapter. Page 1 results replace it, later pages append to it,
     * and a successful delete removes one entry.
     */
    List<BN_Reply> list = new ArrayList<>();

    /**
     * page is the 1-based number of the latest request. pageSize is sent with each request and
     * also marks a short page as the final one.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * Index into list of the reply awaiting deletion, set on long press and read when the delete
     * result arrives.
     */
    private int delPosotion;

    public static Intent createIntent(Context context, int type, String userId) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putString("userId", userId);
        return AC_ContainFGBase.createAnotationIntent(context, FG_MyReplyPosts.class.getName(), "", b);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API results arrive only through the onEventMainThread handlers, so event delivery is
        // turned on before any request is sent.
        setNeedEventBus(true);
        // With no arguments, type stays 0 (own-replies mode) and userId stays null.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            userId = getArguments().getString("userId");
        }
    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle(type == TYPE_HIEREPLYPOSTS ? getString(R.string.quanzi_his_comment) : getString(R.string.circle_my_reply_posts));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setRed();
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);

        // The list's own pull-down is off because pull-to-refresh is handled by mRefreshLayout.
        // The list keeps load-more, started by the user rather than automatically.
        x_listview.setPullRefreshEnable(false);
        x_listview.setPullLoadEnable(true);
        x_listview.setAutoLoadEnable(false);
        x_listview.setXListViewListener(this);
        x_listview.setPullRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting from the first page makes the response replace the rows instead of
                // appending to them.
                page = 1;
                loadData();
            }
        });
        adapter = new AD_Reply(getActivity(), type, 0);
        x_listview.setAdapter(adapter);
        x_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Deletion is offered only in own-replies mode; in the other mode a long press is
                // still consumed by returning true, with no action.
                if (type == TYPE_MYEPLYPOSTS) {
                    // The data index is one less than the view position, so a long press on
                    // position 3 later removes list entry 2. The reply itself is read through the
                    // view's adapter at position i.
                    delPosotion = i - 1;
                    showDelDialog((BN_Reply) adapterView.getAdapter().getItem(i));
                }
                return true;
            }
        });

        loadData();
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        // Tapping the header centre scrolls the reply list back to its first row.
        x_listview.smoothScrollToPosition(0);
    }

    void loadData() {
        // Any type other than 1 falls through to the own-replies request, which uses TOKEN instead
        // of userId.
        if (type == TYPE_HIEREPLYPOSTS) {
            API_Circle.hisReplyList(getActivity(), new HM_HisReplyList(userId, page, pageSize));
        } else {
            API_Circle.myReplyList(getActivity(), new HM_MyReplyList(TOKEN, page, pageSize));
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadData();

    }

    @Override
    public void onLoadMore() {
        // page is raised before the request is sent; if the request fails, the error handler
        // lowers it again.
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
    void showDelDialog(final BN_Reply reply) {
        // The first listener only closes the dialog. The second sends the delete request and
        // closes the dialog without waiting; the outcome arrives later as an ET_PostsDetail event.
        dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(getString(R.string.hint),
                Utils_CustomDialog.Dialog_Level.INFO, getString(R.string.del_my_reply_hint), getString(R.string.cancel),
                getString(R.string.del), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        API_Circle.delReply(getActivity(), new HM_DelReply(TOKEN, reply.getId(), reply.getReplier(), ""));
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }


    //删除回复结果
    public void onEventMainThread(ET_PostsDetail result) {
        // Removal relies on delPosotion still holding the index set by the long press that opened
        // the dialog.
        if (result.taskId == ET_PostsDetail.TASKID_DEL_REPLY) {
            list.remove(delPosotion);
            adapter.setDatas(list);
        }
    }

    public void onEventMainThread(ET_MyReplyList result) {
        // Whatever the result, the handler first stops the refresh spinner and the load-more
        // state.
        if (result.taskId == ET_MyReplyList.TASKID_MYREPLYLIST) {
            mRefreshLayout.setRefreshing(false);
            x_listview.loadFinish();
            // The response body is read as a BN_HisReplyList in both reply-list handlers.
            body = (BN_HisReplyList) result.httpResponse;
            if (body.getPostReplyList().size() > 0) {
                if (page == 1) {
                    // Page 1 adopts the response's own list object, so later appends and deletes
                    // act on it directly.
                    list = body.getPostReplyList();
                } else {
                    list.addAll(body.getPostReplyList());
                }
                mRefreshLayout.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
                // A short page marks the end. With pageSize 10, a page of 7 items stops further
                // loading, while exactly 10 keeps load-more enabled until an empty page.
                if (body.getPostReplyList().size() < pageSize) {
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
                    exceptionMsg.setText(getResources().getString(R.string.circle_no_my_reply));
                }
            }
        }
    }


    /**
     * Follows the same steps as the own-replies handler for another user's replies; only the task
     * id and the empty-state message differ.
     */
    public void onEventMainThread(ET_HisReplyList result) {
        if (result.taskId == ET_HisReplyList.TASKID_HISREPLYLIST) {
            mRefreshLayout.setRefreshing(false);
            x_listview.loadFinish();
            body = (BN_HisReplyList) result.httpResponse;
            if (body.getPostReplyList().size() > 0) {
                if (page == 1) {
                    list = body.getPostReplyList();
                } else {
                    list.addAll(body.getPostReplyList());
                }
                if (body.getPostReplyList().size() < pageSize) {
                    x_listview.setNoMoreData(true);
                } else {
                    x_listview.setNoMoreData(false);
                }
                mRefreshLayout.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);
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
                    exceptionMsg.setText(getResources().getString(R.string.circle_no_his_reply));
                }
            }
        }
    }


    @Override
    public void onEventMainThread(ET_HttpError result) {
        // Only an error for a reply-list request stops the loading indicators and steps back the
        // page that failed; other task ids are ignored here.
        if (result.taskId == ET_MyReplyList.TASKID_MYREPLYLIST
                || result.taskId == ET_HisReplyList.TASKID_HISREPLYLIST) {
            mRefreshLayout.setRefreshing(false);
            x_listview.loadFinish();
            // After a failed load-more, page goes back so the next onLoadMore asks for the same
            // page again. For example, a failure on page 3 leaves page at 2, and the retry
            // requests 3. A failed first page leaves page at 1.
            if (page > 1) {
                page--;
            }
        }
    }

}
