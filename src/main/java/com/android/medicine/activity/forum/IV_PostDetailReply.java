/*
 * Renders one reply in a post's detail list, plus a quoted nested reply when replyId is set. bind
 * labels the replier by type (3 and 4 are experts shown with a role and brand, others with a V
 * level). It wires praise and comment actions unless the reply is deleted (status 2), and caps
 * both texts at four lines with expand links. Actions are not handled here: they are posted on
 * EventBus as ET_PostsDetailSpecial events carrying a task id, the row position and the reply.
 * setUpStatus flips the praise state after a vote, and gotoUserDetail opens the replier's page.
 */
package com.android.medicine.activity.forum;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.home.forum.BN_PostsDetailReply;
import com.android.medicine.bean.home.forum.ET_PostsDetailSpecial;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.widget.PostDetailPopupWindow;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_reply)
public class IV_PostDetailReply extends LinearLayout{
    @ViewById(R.id.civ_user)
    SketchImageView civ_user;//用户头像

    @ViewById(R.id.tv_name)
    TextView tv_name;//用户名

    @ViewById(R.id.tv_lv)
    TextView tv_lv;//等级

    @ViewById(R.id.tv_pharmcy_name)
    TextView tv_pharmcy_name;//药师

    @ViewById(R.id.tv_floor)
    TextView tv_floor;//楼层

    @ViewById(R.id.iv_comment)
    ImageView iv_comment;//评论

    @ViewById(R.id.tv_praise_num)
    TextView tv_praise_num;//赞数量

    @ViewById(R.id.tv_commend)
    TextView tv_commend;//评论

    @ViewById(R.id.tv_expand)
    TextView tv_expand;//展开

    @ViewById(R.id.tv_branch_name)
    TextView tv_branch_name;//门店

    @ViewById(R.id.tv_commendtime)
    TextView tv_commendtime;//评论发表时间

    @ViewById(R.id.tv_comment_in_name)
    TextView tv_comment_in_name;//被评论人昵称

    @ViewById(R.id.tv_comment_in_content)
    TextView tv_comment_in_content;//被评论内容

    @ViewById(R.id.tv_expand_in)
    TextView tv_expand_in;//被评论内容展开

    @ViewById(R.id.ll_reply_in)
    LinearLayout ll_reply_in;//评论内容

    @ViewById(R.id.ll_reply)
    LinearLayout ll_reply;//评论内容

    /**
     * Used for strings and for starting activities, and cast to Activity for the popup, so it must
     * be an Activity context.
     */
    private Context context;

    public IV_PostDetailReply(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * passportId is compared with equals, so it must be non-null. When it matches the replier,
     * profile navigation, the comment icon and the praise popup are all skipped.
     */
    public void bind(final BN_PostsDetailReply reply, final int posotion, final String passportId) {
     ImageLoader.getInstance().displayImage(reply.getHeadUrl() ,civ_user,OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);//头像

        tv_name.setText(reply.getNickName());//昵称

        // Types 3 and 4 differ only in the role label; the brand row shows when brandName is
        // non-empty.
        if (reply.getReplierType() == 3){
            tv_lv.setVisibility(View.GONE);
            tv_pharmcy_name.setVisibility(View.VISIBLE);
            tv_pharmcy_name.setText(context.getString(R.string.pharmacist));
            if (TextUtils.isEmpty(reply.getBrandName())){
                tv_branch_name.setVisibility(View.GONE);
            }else {
                tv_branch_name.setVisibility(View.VISIBLE);
                tv_branch_name.setText(reply.getBrandName());//门店名字
            }
        }else if (reply.getReplierType() == 4){
            tv_pharmcy_name.setVisibility(View.VISIBLE);
            tv_pharmcy_name.setText(context.getString(R.string.dietician));
            tv_lv.setVisibility(View.GONE);
            if (TextUtils.isEmpty(reply.getBrandName())){
                tv_branch_name.setVisibility(View.GONE);
            }else {
                tv_branch_name.setVisibility(View.VISIBLE);
                tv_branch_name.setText(reply.getBrandName());//门店名字
            }
        }else {
            tv_lv.setVisibility(View.VISIBLE);
            tv_lv.setText("V" + reply.getMbrLvl());//等级
            tv_pharmcy_name.setVisibility(View.GONE);
            tv_branch_name.setVisibility(View.GONE);
        }

        civ_user.setOnClickListener(new OnClickListener() {//跳转个人主页
            @Override
            public void onClick(View view) {
                // Tapping one's own avatar does nothing; the name listener below applies the same
                // rule.
                if (!passportId.equals(reply.getReplier())){
                    gotoUserDetail(reply);
                }
            }
        });

        tv_name.setOnClickListener(new OnClickListener() {//跳转个人主页
            @Override
            public void onClick(View view) {
                if (!passportId.equals(reply.getReplier())){
                    gotoUserDetail(reply);
                }
            }
        });

        //已删除状态
        if (reply.getStatus() == 2){
            // A deleted reply hides praise and comment, and no click listeners are attached on
            // this path.
            tv_praise_num.setVisibility(View.GONE);
            iv_comment.setVisibility(View.GONE);
        }else {
            if (reply.getReplierType() == 3 || reply.getReplierType() == 4){
                // For experts the praise count shows only on top-level replies (empty replyId) and
                // the comment icon only on nested ones. Ordinary users get the comment icon but no
                // praise count.
                tv_praise_num.setVisibility(TextUtils.isEmpty(reply.getReplyId()) ? View.VISIBLE : View.GONE);
                tv_praise_num.setText(reply.getUpVoteCount() + "");//点赞

                // flagZan true pairs with commentflowe and false with commentflowepressed;
                // setUpStatus must keep the same pairing.
                if (reply.isFlagZan()) {
                    tv_praise_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.post_img_commentflowe, 0);
                }else {
                    tv_praise_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.post_img_commentflowepressed, 0);
                }

                if (!TextUtils.isEmpty(reply.getReplyId())){
                    iv_comment.setVisibility(View.VISIBLE);
                }else {
                    iv_comment.setVisibility(View.GONE);
                }

            }else {
                tv_praise_num.setVisibility(View.GONE);
                iv_comment.setVisibility(View.VISIBLE);

            }
            tv_praise_num.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Own reply posts the upvote event at once; anyone else's opens the popup
                    // offering flower and reply.
                    if (passportId.equals(reply.getReplier())){//自己的评论直接点赞
                        EventBus.getDefault().post(new ET_PostsDetailSpecial(ET_PostsDetailSpecial.TASKID_UPVOTE, posotion, reply));
                    }else {
                        showZanComment(view,posotion ,reply);
                    }
                }
            });

            iv_comment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A silenced viewer is sent to the appeal check instead of posting a reply
                    // event.
                    if (Utils_Constant.isSilenced(context)) {
                        Utils_Constant.checkAppealStatus(context);
                    } else {
                        EventBus.getDefault().post(new ET_PostsDetailSpecial(ET_PostsDetailSpecial.TASKID_REPLY, posotion, reply));

                    }
                }
            });
        }
        // The floor label shows for experts only on nested replies and for others always, e.g.
        // floor 3 shows "3楼".
        if (reply.getReplierType() == 3 || reply.getReplierType() == 4){
            if (TextUtils.isEmpty(reply.getReplyId())){
                tv_floor.setVisibility(View.GONE);
            }else {
                tv_floor.setVisibility(View.VISIBLE);
                tv_floor.setText(reply.getFloor() + "楼");//楼层
            }
        }else {
            tv_floor.setVisibility(View.VISIBLE);
            tv_floor.setText(reply.getFloor() + "楼");//楼层

        }

        // Text precedence is silenced author, then deleted, then the real content. The first two
        // also hide the comment icon, overriding the choice made above.
        if (reply.isSilencedFlag()){
            tv_commend.setText(R.string.circle_user_block);
            iv_comment.setVisibility(View.GONE);
        }else if (reply.getStatus() == 2){//已删除状态
            tv_commend.setText(R.string.post_reply_has_del);
            iv_comment.setVisibility(View.GONE);
        }else {
            tv_commend.setText(reply.getContent());//评论
        }
        // Last override: one's own reply never shows the comment icon, whatever was set before.
        if (passportId.equals(reply.getReplier())){//不能回复自己
            iv_comment.setVisibility(View.GONE);
        }
        //评论是否超出最大行数（最大4行）
        tv_commend.setMaxLines(4);
        // The line count and layout exist only after the text is laid out, so the check is posted
        // to run later. The expand link shows when more than 4 lines are reported or the last line
        // is ellipsized. A count of 0 leaves the link as it was.
        tv_commend.post(new Runnable()
        {
            @Override
            public void run()
            {
                Layout l = tv_commend.getLayout();
                int line= tv_commend.getLineCount();

                if (line > 0)
                {
                    if (line > 4)
                    {
                        tv_expand.setVisibility(View.VISIBLE);
                    } else if (l.getEllipsisCount(line - 1) > 0)
                    {
                        tv_expand.setVisibility(View.VISIBLE);
                    }else
                        tv_expand.setVisibility(View.GONE);
                }
            }
        });
        tv_expand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // 100 lines serves as the expanded limit, and the link hides itself once used.
                tv_commend.setMaxLines(100);
                tv_expand.setVisibility(View.GONE);
            }
        });
        tv_commendtime.setText(reply.getCreateDate());//评论时间
        //判断是否有被评论人（楼中楼）
        if (TextUtils.isEmpty(reply.getReplyId())){
            ll_reply_in.setVisibility(View.GONE);
        }else {
            // The quoted user's name gets a full-width colon suffix. A silenced quoted user shows
            // the block text instead of the quoted content.
            ll_reply_in.setVisibility(View.VISIBLE);
            tv_comment_in_name.setText(reply.getReplyUserName() + "：");//评论人
            if (reply.isReplySilencedFlag()){
                tv_comment_in_content.setText(R.string.circle_user_block);//被评论评论内容
            }else {
                tv_comment_in_content.setText(reply.getReplyContent());//被评论评论内容
            }
        }
        //被评论评论是否超出最大行数（最大4行）
        tv_comment_in_content.setMaxLines(4);
        // Same four-line check as for the main text, applied to the quoted content and its own
        // expand link.
        tv_comment_in_content.post(new Runnable()
        {
            @Override
            public void run()
            {
                Layout l = tv_comment_in_content.getLayout();
                int line= tv_comment_in_content.getLineCount();

                if (line > 0)
                {
                    if (line > 4)
                    {
                        tv_expand_in.setVisibility(View.VISIBLE);
                    } else if (l.getEllipsisCount(line - 1) > 0)
                    {
                        tv_expand_in.setVisibility(View.VISIBLE);
                    }else
                        tv_expand_in.setVisibility(View.GONE);
                }
            }
        });
        tv_expand_in.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_comment_in_content.setMaxLines(100);
                tv_expand_in.setVisibility(View.GONE);
            }
        });

        ll_reply.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Long press posts a delete-request event for this row; returning false leaves the
                // long click unconsumed.
                EventBus.getDefault().post(new ET_PostsDetailSpecial(ET_PostsDetailSpecial.TASKID_DEL_REPLY, posotion,reply));
                return false;
            }
        });
    }

    /**
     * 评论点赞、回复弹窗
     */
    private void showZanComment(View view, final int position, final BN_PostsDetailReply reply) {
        // The cast throws ClassCastException if the view was created with a non-Activity context.
        PostDetailPopupWindow popupWindow = new PostDetailPopupWindow((Activity) context);
        popupWindow.showPopupWindow(view );
        popupWindow.setClickCallBack(new PostDetailPopupWindow.ClickCallBack() {
            @Override
            public void clickFlower() {
                EventBus.getDefault().post(new ET_PostsDetailSpecial(ET_PostsDetailSpecial.TASKID_UPVOTE,  position, reply));
            }

            @Override
            public void clickTalk() {
                if (Utils_Constant.isSilenced(context)) {
                    Utils_Constant.checkAppealStatus(context);
                } else {
                    EventBus.getDefault().post(new ET_PostsDetailSpecial(ET_PostsDetailSpecial.TASKID_REPLY,  position, reply));

                }
            }
        });
    }
    /**
     * Toggles praise on the passed bean itself, so list data stays in step with the view. Example:
     * count 7 with the flag set becomes 6 unflagged, and an unflagged 7 becomes 8 flagged.
     */
    public void setUpStatus(BN_PostsDetailReply oldReply){
        if (oldReply.isFlagZan()) {
            oldReply.setFlagZan(false);
            oldReply.setUpVoteCount(oldReply.getUpVoteCount() - 1);
            tv_praise_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.post_img_commentflowepressed, 0);
            tv_praise_num.setText(oldReply.getUpVoteCount() + "");
        }else {
            oldReply.setFlagZan(true);
            oldReply.setUpVoteCount(oldReply.getUpVoteCount() + 1);
            tv_praise_num.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.post_img_commentflowe, 0);
            tv_praise_num.setText(oldReply.getUpVoteCount() + "");

        }
    }

    private void gotoUserDetail(BN_PostsDetailReply reply){
        // Experts open FG_SpecialistHomePage through AC_ContainFGBase with id, nickname and type
        // extras. Everyone else opens FG_UserDetails by replier id.
        if (reply.getReplierType() == 3 || reply.getReplierType() == 4){//专家
            Bundle b = new Bundle();
            b.putString("expert_id", reply.getReplier());
            b.putString("NickName", reply.getNickName());
            b.putInt("UserType", reply.getReplierType());
            Intent intent = AC_ContainFGBase.createAnotationIntent(context,
                    FG_SpecialistHomePage.class.getName(), "");
            intent.putExtras(b);
            context.startActivity(intent);
        }else {//普通用户
            Intent intent = FG_UserDetails.createIntent(context, reply.getReplier());

            context.startActivity(intent);

        }
    }
}
