/*
 * Shows one category of circle messages in a list: comments, likes, mentions or system messages,
 * chosen by the "quanzi_msg_type" argument. loadData requests the list through API_Circle, and the
 * results arrive as events on the onEventMainThread overloads. Each overload acts only when the
 * task id matches the category this fragment shows, so results meant for other categories are
 * ignored. A long press offers to delete a message, and a comment-reply event opens an input
 * dialog for writing a reply. Both dialogs share one dialog field, and a new dialog opens only
 * when none is showing.
 */
package com.android.medicine.activity.forum;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.home.forum.ET_PostsDetail;
import com.android.medicine.bean.home.forum.HM_PostReply;
import com.android.medicine.bean.home.forum.HM_QuanziMsg;
import com.android.medicine.bean.home.forum.HM_QuanziMsgHandle;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgBody;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgInfo;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsg;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsgHandle;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_quanzi_msg_category)
public class FG_QZMsgCategory extends FG_MedicineBase
{
    @ViewById(R.id.x_listview)
    XListView xListview;

    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionTxt)
    TextView  exceptionMsg;
    @ViewById(R.id.exceptionImg)
    ImageView  exceptionIsg;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;

    AD_QZMsgCategory  adapter;

    /**
     * Chooses both the request's task id and the empty-state text. Values 1, 2, 3 and 99 are
     * handled. Any other value falls back to the comment task id in loadData and leaves the empty
     * text unchanged in haveNoData.
     */
    private int mQuanzMsgType = 1; //默认是评论类型

    /**
     * Holds either the delete confirmation or the reply input, whichever opened last. The reply
     * result and error handlers dismiss whatever it currently holds.
     */
    private NiftyDialogBuilder dialog;
    /**
     * Message waiting to be deleted. It is set when a delete is confirmed and cleared once the
     * single-clear result has removed it from the adapter.
     */
    BN_QZMsgInfo mHandleMsgInfo;


    @Override public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Enabled before any request is made, because every result of loadData and of the dialogs
        // comes back through the onEventMainThread handlers.
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews()
    {
        // The fragment must have arguments set before this runs. Only a missing key falls back to
        // type 1.
        mQuanzMsgType = getArguments().getInt("quanzi_msg_type",1);

        //隐藏父类的title
        headViewLayout.setVisibility(View.GONE);

        // The XListView's own pull-refresh and auto-load are switched off, so the outer
        // PullRefreshLayout is the only thing that triggers a reload. Each reload fetches the
        // whole list again.
        xListview.setPullRefreshEnable(false);  //设置xListview不能下拉刷新
        xListview.setPullLoadEnable(false);
        xListview.setAutoLoadEnable(false);

        //使用外层的PullRefreshLayout刷新
        xListview.setPullRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener()
        {
            @Override public void onRefresh()
            {
                loadData();
            }
        });

        // The adapter is created before the first loadData, so initData always has an adapter to
        // fill.
        adapter = new AD_QZMsgCategory(getActivity());
        xListview.setAdapter(adapter);

        //获取数据
        loadData();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();

        // Releases the header's event bus registration. The header was hidden in afterViews but
        // still exists.
        headViewLayout.unregisterEventBus();
    }

    public void loadData()
    {
        // The initial value is the fallback for unknown types. For example, type 2 gives
        // TASKID_GET_ZAN, while type 5 keeps the comment task id and still sends "5"; the result
        // handlers accept only 1, 2, 3 and 99, so nothing is shown for type 5.
        int  task_id = ET_QuanziMsg.TASKID_GET_COMMENT;
        switch (mQuanzMsgType)
        {
            case 1:
                task_id = ET_QuanziMsg.TASKID_GET_COMMENT;
                break;
            case 2:
                task_id = ET_QuanziMsg.TASKID_GET_ZAN;
                break;
            case 3:
                task_id = ET_QuanziMsg.TASKID_GET_MENTION_ME;
                break;
            case 99:
                task_id = ET_QuanziMsg.TASKID_GET_SYSTEM;
                break;
            default:
                break;
        }

        // The type goes to the server as a string, for example "99" for system messages. task_id
        // tags the result event so that handlers can tell the categories apart.
        API_Circle.getQuanziMsg(getActivity(), new HM_QuanziMsg(TOKEN, mQuanzMsgType + ""), task_id);
    }

    @ItemLongClick({ R.id.x_listview}) void itemLongClick(BN_QZMsgInfo msgInfo)
    {
        // msgInfo is the list item that was long-pressed.
        showDelDialog(getString(R.string.del_msg_hint),msgInfo);
    }

    @Override public void onCenterEvent()
    {
        super.onCenterEvent();
        // A centre event scrolls the list back to its first item.
        xListview.smoothScrollToPosition(0);
    }

    void showDelDialog(String dialogMsg, final BN_QZMsgInfo msgInfo)
    {
        // If either kind of dialog is already showing, the request is dropped instead of stacking
        // a second dialog.
        if (dialog == null || !dialog.isShowing())
        {
            // Remembered when delete is confirmed. The clear result removes whichever message was
            // stored here last.
            dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(getString(R.string.hint), Utils_CustomDialog.Dialog_Level.INFO, dialogMsg, getString(R.string.cancel),
                    getString(R.string.del), null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancelling only dismisses the dialog; mHandleMsgInfo is left
                            // unchanged.
                            dialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            //删除单条消息
                            mHandleMsgInfo = msgInfo;
                            // The request carries the message id. The row is removed from the
                            // adapter only when the clear result arrives, not here.
                            API_Circle.quanziMsgSingleClear(getActivity(),new HM_QuanziMsgHandle(TOKEN,"N",msgInfo.getId()));
                            dialog.dismiss();
                        }
                    });
            dialog.show();
        }
    }

    public void onEventMainThread(ET_QuanziMsg result)
    {
        // A list result is used only when its task id matches this fragment's type. For example, a
        // GET_ZAN result reaching a type-1 fragment falls through all four branches.
        if(result.taskId ==ET_QuanziMsg.TASKID_GET_COMMENT && mQuanzMsgType ==1)
        {
            BN_QZMsgBody body = (BN_QZMsgBody) result.httpResponse;
            initData(body);
        }
        else  if(result.taskId ==ET_QuanziMsg.TASKID_GET_ZAN && mQuanzMsgType ==2)
        {
            BN_QZMsgBody body = (BN_QZMsgBody) result.httpResponse;
            initData(body);
        }
        else if(result.taskId ==ET_QuanziMsg.TASKID_GET_MENTION_ME && mQuanzMsgType ==3)
        {
            BN_QZMsgBody body = (BN_QZMsgBody) result.httpResponse;
            initData(body);
        }
        else if(result.taskId ==ET_QuanziMsg.TASKID_GET_SYSTEM && mQuanzMsgType ==99)
        {
            BN_QZMsgBody body = (BN_QZMsgBody) result.httpResponse;
            initData(body);
        }

        //回复评论
        if(result.taskId == ET_QuanziMsg.TASKID_COMMENT_REPLY && mQuanzMsgType ==1)
        {
            Bundle  bundle = result.getBundle();
            String post_id = bundle.getString("post_id");
            String reply_id = bundle.getString("reply_id");

            showInputDialog("", post_id, reply_id);
        }
    }


    public void onEventMainThread(ET_QuanziMsgHandle result)
    {
        // Removes the remembered message, then clears the field, so a second clear result finds
        // null and removes nothing.
        if( result.taskId ==ET_QuanziMsgHandle.TASKID_MSG_SINGLE_CLEAR)
        {
            if(mHandleMsgInfo !=null)
            {
                adapter.delSingleMsg(mHandleMsgInfo);
                mHandleMsgInfo = null;
            }
        }
    }

    public void onEventMainThread(ET_PostsDetail result)
    {
        // A reply result closes the input dialog, but only in the comments category, where replies
        // are started.
        if( result.taskId ==ET_PostsDetail.TASKID_REPLY_POSTDETAIL && mQuanzMsgType ==1)
        {
            if(dialog !=null)
                dialog.dismiss();
        }
    }


    @Override
    public void onEventMainThread(ET_HttpError result) {

        // A failed list load only stops the refresh indicators. The current list and the
        // empty-state visibility stay as they were.
        if( result.taskId == ET_QuanziMsg.TASKID_GET_COMMENT && mQuanzMsgType ==1)
        {
            loadFinish();;
        }
        else  if( result.taskId == ET_QuanziMsg.TASKID_GET_ZAN && mQuanzMsgType ==2)
        {
            loadFinish();;
        }
        else  if( result.taskId == ET_QuanziMsg.TASKID_GET_MENTION_ME && mQuanzMsgType ==3)
        {
            loadFinish();;
        }
        else  if( result.taskId == ET_QuanziMsg.TASKID_GET_SYSTEM && mQuanzMsgType ==99)
        {
            loadFinish();;
        }
        else if( result.taskId ==ET_PostsDetail.TASKID_REPLY_POSTDETAIL && mQuanzMsgType ==1)
        {
            // A reply error closes the dialog unless the error code is 10 or 11. In those two
            // cases the dialog stays open with the typed text.
            if(dialog !=null  && result.errorCode != 10  && result.errorCode != 11)
            {
                dialog.dismiss();
            }
        }
    }


    private void initData(BN_QZMsgBody body)
    {
        // getMsglist must not be null. A non-empty list replaces the adapter's data and shows the
        // list; an empty one switches to the empty-state layout.
        if(body.getMsglist().size() >0)
        {
            mRefreshLayout.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);

            adapter.setDatas(body.getMsglist());
        }
        else {
            haveNoData();
        }

        // Reached in both branches, so the refresh spinner stops whether or not any data came
        // back.
        loadFinish();
    }


    private void haveNoData()
    {
        // Sets the text for the current category. Any other type keeps whatever text the layout
        // already had.
        switch (mQuanzMsgType)
        {
            case 1:
                exceptionMsg.setText(getResources().getString(R.string.msg_comment_no));
                break;
            case 2:
                exceptionMsg.setText(getResources().getString(R.string.msg_zan_no));
                break;
            case 3:
                exceptionMsg.setText(getResources().getString(R.string.msg_mention_no));
                break;
            case 99:
                exceptionMsg.setText(getResources().getString(R.string.msg_system_no));
                break;

            default:
                break;
        }

        mRefreshLayout.setVisibility(View.GONE);
        exceptionRl.setVisibility(View.VISIBLE);

        exceptionRl.setBackgroundColor(getResources()
                .getColor(R.color.color_11));
        //无内容的图标
        exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
    }

    private void loadFinish() {
        //结束下拉刷新
        xListview.loadFinish();
        // Both indicators are reset because a refresh may have started from the outer layout.
        mRefreshLayout.setRefreshing(false);
    }

    private void showInputDialog(String name, final String postId, final String replyId)
    {
        if (dialog == null || !dialog.isShowing())
        {
            // Inflated with no parent because the view becomes the dialog's content.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_input, null);
            final EditText editText = (EditText) view.findViewById(R.id.et_dialog);
            // name fills the post_reply_who placeholder. The only caller passes "".
            editText.setHint(getString(R.string.post_reply_who, name));

            TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    dialog.dismiss();
                }
            });

            TextView tv_send = (TextView) view.findViewById(R.id.tv_send);
            // Send posts the typed text, even if empty, together with postId and replyId. The
            // dialog stays open until the ET_PostsDetail reply result or an error dismisses it.
            tv_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    //帖子回复帖子的评论
                    API_Circle.postReply(getActivity(), new HM_PostReply(TOKEN, postId, editText.getText().toString(),replyId));
                }
            });

            // Stored in the shared dialog field so the cancel listener and the reply result and
            // error handlers dismiss this dialog.
            dialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoTitle(null, null, null,view,null,null);
            // Shown only after being stored in the field, so the send and cancel paths act on this
            // dialog.
            dialog.show();
        }
    }

}
