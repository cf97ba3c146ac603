/*
 * Renders one saved draft post. bind shows its formatted time, its title and the text of its first
 * content block of type 1. When the draft's status is 1, it also shows a resend button that starts
 * PostService with the post attached. The picture area and top tag are always hidden for drafts.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.service.PostService;
import com.android.medicineCommon.richeditor.PostContentData;
import com.android.medicineCommon.richeditor.PostInfo;
import com.android.medicineCommon.utils.Utils_Time;
import com.qw.android.R;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 草稿箱
 *
 */
@EViewGroup(R.layout.item_draft)
public class IV_Draft extends LinearLayout {

    @ViewById(R.id.tv_content)
    TextView tv_content;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.iv_tag)
    ImageView iv_tag;//置顶标签

    @ViewById(R.id.tv_time)
    TextView tv_time;//发表时间
    @ViewById(R.id.ll_picture)
    LinearLayout ll_picture;//图片
    @ViewById(R.id.tv_resend)
    TextView tv_resend;//重发

    private Context mContext;

    public IV_Draft(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(final PostInfo posts, String hearUrl, int posterType, String username,
                     int userLvl) {
        // Hidden on every bind, so a reused row never shows pictures for a draft.
        ll_picture.setVisibility(GONE);
        tv_time.setText(Utils_Time.formatPostDate(posts.getPostTime()));
        // 这里表示的是帖子置顶，草稿箱没有此需求
        iv_tag.setVisibility(GONE);

        tv_title.setText(posts.getPostTitle());

        List<PostContentData> postContentList = posts.getPostContentList();

        // 取第一段文字内容
        tv_content.setText("");
        for (PostContentData content : postContentList) {
            if (content.getContentType() == 1) {
                tv_content.setText(content.getPostContent());
                break;
            }
        }

        if (posts.getStatus() == 1) {//只针对未发出的草稿
            tv_resend.setVisibility(VISIBLE);
        } else {
            tv_resend.setVisibility(GONE);
        }

        // The listener is set whatever the status, but it can only be tapped when the button is
        // visible. The intent carries the whole PostInfo under post_info and the integer 4098
        // under type.
        tv_resend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PostService.class);
                // 意图过滤器
                intent.setAction("com.qw.android.services.IPostService");
                intent.putExtra("post_info", posts);
                intent.putExtra("type", 4098);
                mContext.startService(intent);
            }
        });
    }
}
