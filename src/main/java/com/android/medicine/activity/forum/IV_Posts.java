/*
 * Fills one post row for three lists (hot talk, another user's posts, post search) from a
 * BN_Posts, with tagFrom choosing what shows. bind sets the author avatar and name, plus a
 * click-through to the author's page, and picks a role badge by poster type. It also sets a top or
 * hot tag, a title with an optional keyword highlight, the content, up to three images, the read
 * and reply counts and the date. Clicking the avatar or name goes through gotoUserDetail, which
 * opens an expert home page for poster types 3 and 4 and a user details page for every other type.
 * showHightKey colours the search keyword only when tagFrom is the search value.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.home.forum.BN_Posts;
import com.android.medicine.utils.Utils_Constant;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Function:  帖子展示  热议、他的帖子、搜索
 */
@EViewGroup(R.layout.item_posts_hot_talk)
public class IV_Posts extends LinearLayout {

    @ViewById(R.id.civ_user)
    SketchImageView civ_user;

    @ViewById(R.id.iv_tag)
    ImageView iv_tag;

    @ViewById(R.id.tv_title)
    TextView tv_title;

    @ViewById(R.id.tv_content)
    TextView tv_content;

    @ViewById(R.id.tv_readers)
    TextView tv_readers;

    @ViewById(R.id.tv_comment)
    TextView tv_comment;

    @ViewById(R.id.tv_time)
    TextView tv_time;

    @ViewById(R.id.tv_name)
    TextView tv_name;

    @ViewById(R.id.tv_lv)
    TextView tv_lv;

    @ViewById(R.id.iv_picture1)
    SketchImageView iv_picture1;

    @ViewById(R.id.iv_picture2)
    SketchImageView iv_picture2;

    @ViewById(R.id.iv_picture3)
    SketchImageView iv_picture3;

    @ViewById(R.id.ll_picture)
    LinearLayout ll_picture;

    @ViewById(R.id.divider_item)
    View divider_item;

    @ViewById(R.id.tv_pharmcy_name)
    TextView tv_pharmcy_name;

    @ViewById(R.id.tv_branch_name)
    TextView tv_branch_name;

    @ViewById(R.id.ll_user_msg)
    LinearLayout ll_user_msg;

    private Context mContext;

    private SketchImageView[] imageViews;

    /**
     * The values bind expects for tagFrom. Any other value still sets the name, badge, title,
     * content, images, counts and date, and leaves the tag unchanged.
     */
    public static final int TAGFROM_HOTTALK = 0; // 热议

    public static final int TAGFROM_SPECIAL_HISPOST = 1; // 他的贴子

    public static final int TAGFROM_POST_SEARCH = 2; // 帖子搜索

    public IV_Posts(Context context) {
        super(context);
        this.mContext = context;
    }

    //tagFrom 0----- 热议  1-----他人主贴  2---帖子的搜索
    public void bind(final BN_Posts posts, final int tagFrom, String highLightKey) {

        // Rebuilt on each bind so that slot i always holds image i of the post.
        imageViews = new SketchImageView[]{iv_picture1, iv_picture2, iv_picture3};
        //匿名发帖
        if (posts.isFlagAnon()) {
            // For anonymous posts both click listeners are cleared, so a listener from an earlier
            // bind of this view cannot open a profile.
            civ_user.displayResourceImage(R.drawable.quanzi_ic_people);
            civ_user.setOnClickListener(null);
            tv_name.setOnClickListener(null);
            tv_name.setText(getResources().getString(
                    R.string.circle_annon_name));
        } else {
            ImageLoader.getInstance().displayImage(posts.getHeadUrl(), civ_user,
                    OptionsType.QUANZI_USER_AVATAR_CIRCULAR,
                    SketchImageView.ImageShape.CIRCLE);

            civ_user.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Opens the author's page only in the hot-talk list, and only when the poster
                    // is not the logged-in user, that is, when the passport differs from posterId.
                    if (tagFrom == TAGFROM_HOTTALK && !Utils_Constant.getPassport(mContext).equals(posts.getPosterId())) {
                        gotoUserDetail(posts);
                    }
                }
            });
            tv_name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (tagFrom == TAGFROM_HOTTALK && !Utils_Constant.getPassport(mContext).equals(posts.getPosterId())) {
                        gotoUserDetail(posts);
                    }
                }
            });
            tv_name.setText(posts.getNickname());
        }

        // Poster type 3 shows the pharmacist label and type 4 the dietician label, both with the
        // brand if it is non-empty. Any other type shows "V" plus the member level, so level 2
        // gives "V2", and hides both label views.
        if (posts.getPosterType() == 3) {
            // 药师
            tv_lv.setVisibility(GONE);
            tv_pharmcy_name.setVisibility(VISIBLE);
            tv_pharmcy_name.setText(mContext
                    .getString(R.string.pharmacist));
            if (!TextUtils.isEmpty(posts.getBrandName())) {
                tv_branch_name.setVisibility(VISIBLE);
                tv_branch_name.setText(posts.getBrandName());
            } else {
                tv_branch_name.setVisibility(GONE);
            }
        } else if (posts.getPosterType() == 4) {
            // 营养师
            if(tagFrom == TAGFROM_SPECIAL_HISPOST){
                // In another user's post list a dietician gets an empty label, but the label view
                // is still made visible below.
                tv_pharmcy_name.setText("");
            }else {
                tv_pharmcy_name.setText(mContext
                        .getString(R.string.dietician));
            }
            tv_pharmcy_name.setVisibility(VISIBLE);
            tv_lv.setVisibility(GONE);
            if (!TextUtils.isEmpty(posts.getBrandName())) {
                tv_branch_name.setVisibility(VISIBLE);
                tv_branch_name.setText(posts.getBrandName());
            } else {
                tv_branch_name.setVisibility(GONE);
            }
        } else {
            tv_lv.setVisibility(VISIBLE);
            tv_lv.setText("V" + posts.getMbrLvl());
            tv_pharmcy_name.setVisibility(GONE);
            tv_branch_name.setVisibility(GONE);
        }

        // In search the tag is always hidden. Hot talk shows the top icon only for top-hot posts.
        // Another user's posts prefer top-expert over hot, so a post with both flags gets the top
        // icon.
        if (tagFrom == TAGFROM_POST_SEARCH) {
            iv_tag.setVisibility(View.GONE);
        }
        if (tagFrom == TAGFROM_HOTTALK) {

            if (posts.isFlagTopHot()) {
                iv_tag.setVisibility(VISIBLE);
                iv_tag.setImageResource(R.drawable.reyi_ic_top);
            } else {
                iv_tag.setVisibility(GONE);
            }
        } else if(tagFrom == TAGFROM_SPECIAL_HISPOST){
            if (posts.isFlagTopExpert()) {
                iv_tag.setVisibility(VISIBLE);
                iv_tag.setImageResource(R.drawable.reyi_ic_top);
            }else if (posts.isHot()) {
                iv_tag.setVisibility(VISIBLE);
                iv_tag.setImageResource(R.drawable.ic_hot);
            } else {
                iv_tag.setVisibility(GONE);
            }
        }


        // Only the search list gets a highlight; showHightKey falls back to plain text for the
        // other lists.
        showHightKey(tagFrom, tv_title, posts.getPostTitle(), highLightKey);

        // The divider appears only in search results.
        if (TAGFROM_POST_SEARCH == tagFrom) {
            divider_item.setVisibility(View.VISIBLE);
        } else {
            divider_item.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(posts.getPostContent())) {

            tv_content.setVisibility(View.GONE);

        } else {

            tv_content.setVisibility(View.VISIBLE);

            tv_content.setText(posts.getPostContent());
        }

        // All three slots are first set INVISIBLE, which keeps their space, and then the first
        // pictureNum are shown. With two images, slots 0 and 1 load pictures and slot 2 stays an
        // empty gap.
        int pictureNum = posts.getPostImgList().size();

        if (pictureNum > 0) {

            ll_picture.setVisibility(View.VISIBLE);
            for (SketchImageView imageView : imageViews) {

                imageView.setVisibility(View.INVISIBLE);
            }

            for (int i = 0; i < pictureNum; i++) {

                imageViews[i].setVisibility(View.VISIBLE);

                ImageLoader.getInstance().displayImage(
                        posts.getPostImgList().get(i), imageViews[i],
                        OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);

            }

        } else {

            ll_picture.setVisibility(View.GONE);
        }

        // Appending "" turns the counts into strings, because setText with a bare int would be
        // read as a string resource id.
        tv_readers.setText(posts.getReadCount() + "");

        tv_comment.setText(posts.getReplyCount() + "");

        tv_time.setText(posts.getPostStrDate());

        // The value 1 is TAGFROM_SPECIAL_HISPOST; that list hides the author block because every
        // row has the same author.
        if (1 == tagFrom) { // 他的帖子
            ll_user_msg.setVisibility(View.GONE);
        } else {
            ll_user_msg.setVisibility(View.VISIBLE);
        }
    }

    private void gotoUserDetail(BN_Posts posts) {
        // Checks the anonymous flag again, so the method never opens a profile for an anonymous
        // post even if called directly.
        if (!posts.isFlagAnon()) {
            if (posts.getPosterType() == 3 || posts.getPosterType() == 4) {
                // 跳转去专家主页
                Bundle bundle = new Bundle();
                bundle.putString("expert_id", posts.getPosterId());
                bundle.putString("NickName", posts.getNickname());
                bundle.putInt("UserType", posts.getPosterType());
                // The expert page is opened through the container activity, which receives the
                // poster id, nickname and type under the keys "expert_id", "NickName" and
                // "UserType".
                Intent intent = AC_ContainFGBase.createAnotationIntent(
                        mContext, FG_SpecialistHomePage.class.getName(),
                        "");
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            } else {
                Intent intent = FG_UserDetails.createIntent(
                        mContext, posts.getPosterId());
                mContext.startActivity(intent);
            }
        }
    }


    /**
     * 显示帖子内容里高量的关键字（仅帖子搜索）
     */
    private void showHightKey(int tagFrom, TextView contentView,
                              String content, String highLightKey) {
        // An empty key or empty content gives plain text. Otherwise only the first match is
        // coloured, because indexOf finds only one position: with content "cold tea cold" and key
        // "cold", only characters 0 to 4 get the span.
        if (TextUtils.isEmpty(highLightKey)) {
            contentView.setText(content);
        } else {
            if (TextUtils.isEmpty(content)) {
                contentView.setText(content);
                return;
            }
            // For any list other than search, the title is shown without colour even when a key is
            // passed.
            if (TAGFROM_POST_SEARCH == tagFrom) {
                if (content.contains(highLightKey)) {
                    SpannableStringBuilder mSpannableStr = new SpannableStringBuilder(
                            content);
                    ForegroundColorSpan greenSpan = new ForegroundColorSpan(
                            mContext.getResources().getColor(
                                    R.color.color_02));
                    int startPos = content.indexOf(highLightKey);
                    mSpannableStr.setSpan(greenSpan, startPos, startPos
                            + highLightKey.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    contentView.setText(mSpannableStr);
                } else {
                    contentView.setText(content);
                }
            } else {
                contentView.setText(content);
            }
        }
    }

}
