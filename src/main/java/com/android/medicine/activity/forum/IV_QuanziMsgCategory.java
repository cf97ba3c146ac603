package com.android.medicine.activity.forum;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicineCommon.bean.quanzi.BN_QZMsgInfo;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsg;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * One circle message row (FG_QZMsgCategory). The row has one block per message kind (msgClass):
 * 1 a comment on my post or reply (with a reply button), 2 a zan, 3 a mention of me, 99 a system
 * message. Tapping the post opens it; "reply" asks the list to open its reply box.
 */
@EViewGroup(R.layout.item_quanzi_msg_category)
public class IV_QuanziMsgCategory extends LinearLayout {

	@ViewById(R.id.ll_root_comment)
	LinearLayout ll_root_comment;
	@ViewById(R.id.tv_new_comment)
	TextView tv_new_comment;
	@ViewById(R.id.tv_time_comment)
	TextView tv_time_comment;
	@ViewById(R.id.tv_content_comment)
	TextView tv_content_comment;
	@ViewById(R.id.ll_content_comment_my)
	LinearLayout ll_content_comment_my;
	@ViewById(R.id.tv_content_comment_my)
	TextView tv_content_comment_my;
	@ViewById(R.id.ll_post_comment)
	LinearLayout ll_post_comment;
	@ViewById(R.id.tv_post_comment_title)
	TextView tv_post_comment_title;
	@ViewById(R.id.tv_reply_comment)
	TextView tv_reply_comment;

	@ViewById(R.id.ll_root_zan)
	LinearLayout ll_root_zan;
	@ViewById(R.id.tv_check_zan)
	TextView tv_check_zan;
	@ViewById(R.id.tv_time_zan)
	TextView tv_time_zan;
	@ViewById(R.id.tv_content_zan)
	TextView tv_content_zan;
	@ViewById(R.id.ll_post_zan)
	LinearLayout ll_post_zan;
	@ViewById(R.id.tv_post_zan_title)
	TextView tv_post_zan_title;

	@ViewById(R.id.ll_root_mention)
	LinearLayout ll_root_mention;
	@ViewById(R.id.tv_username_mention)
	TextView tv_username_mention;
	@ViewById(R.id.tv_time_mention)
	TextView tv_time_mention;
	@ViewById(R.id.tv_content_mention)
	TextView tv_content_mention;
	@ViewById(R.id.ll_post_mention)
	LinearLayout ll_post_mention;
	@ViewById(R.id.tv_post_mention_title)
	TextView tv_post_mention_title;

	@ViewById(R.id.ll_root_system)
	LinearLayout ll_root_system;
	@ViewById(R.id.tv_type_system)
	TextView tv_type_system;
	@ViewById(R.id.tv_time_system)
	TextView tv_time_system;
	@ViewById(R.id.tv_content_system)
	TextView tv_content_system;
	@ViewById(R.id.rl_further_system)
	RelativeLayout rl_further_system;
	@ViewById(R.id.tv_further_system_title)
	TextView tv_further_system_title;
	@ViewById(R.id.tv_system_upload)
	TextView tv_system_upload;

	private final Context context;

	public IV_QuanziMsgCategory(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(final BN_QZMsgInfo info) {
		int msgClass = info.getMsgClass();
		ll_root_comment.setVisibility(msgClass == 1 ? View.VISIBLE : View.GONE);
		ll_root_zan.setVisibility(msgClass == 2 ? View.VISIBLE : View.GONE);
		ll_root_mention.setVisibility(msgClass == 3 ? View.VISIBLE : View.GONE);
		ll_root_system.setVisibility(msgClass == 99 ? View.VISIBLE : View.GONE);

		OnClickListener openPost = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!TextUtils.isEmpty(info.getPostId())) {
					context.startActivity(FG_PostsDetail.createIntent(context, info.getPostId()));
				}
			}
		};

		if (msgClass == 1) {
			tv_new_comment.setText(info.getNickName());
			tv_time_comment.setText(info.getCreateDate());
			tv_content_comment.setText(info.getContent());
			if (TextUtils.isEmpty(info.getSourceContent())) {
				ll_content_comment_my.setVisibility(View.GONE);
			} else {
				ll_content_comment_my.setVisibility(View.VISIBLE);
				tv_content_comment_my.setText(info.getSourceContent());
			}
			tv_post_comment_title.setText(info.getPostTitle());
			ll_post_comment.setOnClickListener(openPost);
			tv_reply_comment.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					bundle.putString("post_id", info.getPostId());
					bundle.putString("reply_id", info.getReplyId());
					EventBus.getDefault().post(new ET_QuanziMsg(ET_QuanziMsg.TASKID_COMMENT_REPLY, bundle));
				}
			});
		} else if (msgClass == 2) {
			tv_check_zan.setText(info.getNickName());
			tv_time_zan.setText(info.getCreateDate());
			tv_content_zan.setText(info.getContent());
			tv_post_zan_title.setText(info.getPostTitle());
			ll_post_zan.setOnClickListener(openPost);
		} else if (msgClass == 3) {
			tv_username_mention.setText(info.getNickName());
			tv_time_mention.setText(info.getCreateDate());
			tv_content_mention.setText(info.getContent());
			tv_post_mention_title.setText(info.getPostTitle());
			ll_post_mention.setOnClickListener(openPost);
		} else if (msgClass == 99) {
			tv_type_system.setText(info.getTitle());
			tv_time_system.setText(info.getCreateDate());
			tv_content_system.setText(info.getContent());
			if (TextUtils.isEmpty(info.getPostId())) {
				rl_further_system.setVisibility(View.GONE);
			} else {
				rl_further_system.setVisibility(View.VISIBLE);
				tv_further_system_title.setText(info.getPostTitle());
				rl_further_system.setOnClickListener(openPost);
			}
		}
	}
}
