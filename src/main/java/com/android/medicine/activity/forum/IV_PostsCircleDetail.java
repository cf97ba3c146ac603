/*
 * Fills one post row for circle lists (all, hot, latest, featured, followed), another user's
 * posts, the user's own posts and saved posts, from a BN_Posts. bind takes tagFrom, which picks
 * the tag icon, whether the author block shows and whether clicks open the author's page. It also
 * takes circleType, which adds a per-post flag check before the brand name is shown. Images,
 * counts and date are filled the same way for every source. Clicking the avatar or name goes
 * through gotoUserDetail, which opens an expert home page for types 3 and 4 and a user details
 * page otherwise.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
 * Function: 圈子内帖子展示、我的贴子列表、我的收藏 他的主帖
 */
@EViewGroup(R.layout.item_posts_about_circle)
public class IV_PostsCircleDetail extends LinearLayout {

    @ViewById(R.id.iv_anonymous)
    ImageView iv_anonymous;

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

    @ViewById(R.id.tv_lv)
    TextView tv_lv;

    @ViewById(R.id.tv_name)
    TextView tv_name;

    @ViewById(R.id.iv_picture1)
    SketchImageView iv_picture1;

    @ViewById(R.id.iv_picture2)
    SketchImageView iv_picture2;

    @ViewById(R.id.iv_picture3)
    SketchImageView iv_picture3;

    @ViewById(R.id.ll_picture)
    LinearLayout ll_picture;

    @ViewById(R.id.ll_post_author)
    LinearLayout ll_post_author;

    @ViewById(R.id.tv_pharmcy_name)
    TextView tv_pharmcy_name;

    @ViewById(R.id.tv_branch_name)
    TextView tv_branch_name;


    private Context mContext;

    private SketchImageView[] imageViews;

    private int tagFrom;

    /**
     * The values bind expects for tagFrom. TAGFROM_CIRCLE_CONSULT matches no tag branch, so for
     * that list the tag and the author block keep their current visibility.
     */
    public static final int TAGFROM_CIRCLE_HOT = 0;        //圈子热议帖子

    public static final int TAGFROM_CIRCLE_CONSULT = 1;    //圈子最新帖子

    public static final int TAGFROM_CIRCLE_SPECIAL = 2;    //圈子精华帖子

    public static final int TAGFROM_HIS_POSTS = 3;        //他的帖子

    public static final int TAGFROM_MY_POSTS = 4;       // 我的帖子

    public static final int TAGFROM_MY_COLLECTION = 5;  // 我的收藏

    public static final int TAGFROM_CIRCLE_ALL = 6;  // 圈子--全部(默认)

    public static final int TAGFROM_CIRCLE_FOLLOW = 7;  // 圈子--关注

    public IV_PostsCircleDetail(Context context) {
        super(context);
        this.mContext = context;
    }

    public void bind(final BN_Posts posts, final int tagFrom, int circleType) {

        // Rebuilt on each bind so that slot i always holds image i of the post.
        imageViews = new SketchImageView[]{iv_picture1, iv_picture2,
                iv_picture3};

        // 是否匿名
        if (posts.isFlagAnon()) {

            // Anonymous posts get a placeholder avatar and no click listeners, so a listener from
            // an earlier bind cannot open a profile.
            civ_user.setImageResource(R.drawable.quanzi_ic_people);
            tv_name.setText(getResources().getString(
                    R.string.circle_annon_name));

            civ_user.setOnClickListener(null);
            tv_name.setOnClickListener(null);
        } else {
            ImageLoader.getInstance().displayImage(posts.getHeadUrl(),
                    civ_user, OptionsType.QUANZI_USER_AVATAR_CIRCULAR,
                    SketchImageView.ImageShape.CIRCLE);

            tv_name.setText(posts.getNickname());

            civ_user.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Opens the author's page only from the featured, all, hot, followed and saved
                    // lists, and never for the user's own posts (passport equal to posterId). The
                    // latest list, another user's posts and the user's own posts do nothing on
                    // click.
                    if ((tagFrom == TAGFROM_CIRCLE_SPECIAL || tagFrom == TAGFROM_CIRCLE_ALL || tagFrom == TAGFROM_CIRCLE_HOT || tagFrom == TAGFROM_MY_COLLECTION
                            || tagFrom == TAGFROM_CIRCLE_FOLLOW)
                            && !Utils_Constant.getPassport(mContext).equals(posts.getPosterId())) {
                        gotoUserDetail(posts);
                    }
                }
            });

            tv_name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if ((tagFrom == TAGFROM_CIRCLE_SPECIAL || tagFrom == TAGFROM_CIRCLE_ALL || tagFrom == TAGFROM_CIRCLE_HOT || tagFrom == TAGFROM_MY_COLLECTION
                            || tagFrom == TAGFROM_CIRCLE_FOLLOW)
                            && !Utils_Constant.getPassport(mContext).equals(posts.getPosterId())) {
                        gotoUserDetail(posts);
                    }
                }
            });
        }

        if (posts.getPosterType() == 3) {
            // 药师
            tv_lv.setVisibility(GONE);
            tv_pharmcy_name.setVisibility(VISIBLE);
            tv_pharmcy_name.setText(mContext
                    .getString(R.string.pharmacist));
            if (!TextUtils.isEmpty(posts.getBrandName())) {
                // When circleType is 1, the brand also needs isGroupShowFlag. For any other
                // circleType a non-empty brand is always shown.
                if (1 == circleType) {
                    if (posts.isGroupShowFlag()) {
                        tv_branch_name.setVisibility(VISIBLE);
                        tv_branch_name.setText(posts.getBrandName());
                    } else {
                        tv_branch_name.setVisibility(GONE);
                    }
                } else {
                    tv_branch_name.setVisibility(VISIBLE);
                    tv_branch_name.setText(posts.getBrandName());
                }
            } else {
                tv_branch_name.setVisibility(GONE);
            }
        } else if (posts.getPosterType() == 4) {
            // 营养师
            tv_pharmcy_name.setText(mContext
                    .getString(R.string.dietician));
            tv_pharmcy_name.setVisibility(VISIBLE);
            tv_lv.setVisibility(GONE);
            if (!TextUtils.isEmpty(posts.getBrandName())) {
                if (1 == circleType) {
                    if (posts.isGroupShowFlag()) {
                        tv_branch_name.setVisibility(VISIBLE);
                        tv_branch_name.setText(posts.getBrandName());
                    } else {
                        tv_branch_name.setVisibility(GONE);
                    }
                } else {
                    tv_branch_name.setVisibility(VISIBLE);
                    tv_branch_name.setText(posts.getBrandName());
                }
            } else {
                tv_branch_name.setVisibility(GONE);
            }
        } else {
            // Regular members show "V" plus their level, so level 5 gives "V5".
            tv_lv.setVisibility(VISIBLE);
            tv_lv.setText("V" + posts.getMbrLvl());
            tv_pharmcy_name.setVisibility(GONE);
            tv_branch_name.setVisibility(GONE);
        }

        // The all list shows the circle-top icon ahead of the hot icon, so a post that is both
        // gets the top icon. The followed and hot lists never show a tag.
        if (tagFrom == TAGFROM_CIRCLE_ALL) {
            ll_post_author.setVisibility(View.VISIBLE);
            if (posts.isFlagTopTeam()) { // 圈子置顶
                iv_tag.setVisibility(VISIBLE);
                iv_tag.setImageResource(R.drawable.reyi_ic_top);
            } else if (posts.isHot()) {
                iv_tag.setVisibility(VISIBLE);
                iv_tag.setImageResource(R.drawable.ic_hot);
            } else {
                iv_tag.setVisibility(GONE);
            }
        } else if (tagFrom == TAGFROM_CIRCLE_FOLLOW || tagFrom == TAGFROM_CIRCLE_HOT) {
            iv_tag.setVisibility(View.GONE);
            ll_post_author.setVisibility(View.VISIBLE);
        } else if (tagFrom == TAGFROM_CIRCLE_SPECIAL) {
            onlyShowHotTag(posts.isHot(), iv_tag);
            ll_post_author.setVisibility(View.VISIBLE);
        } else if (tagFrom == TAGFROM_HIS_POSTS || tagFrom == TAGFROM_MY_POSTS) {

            // In another user's posts and the user's own posts the author block is hidden, and a
            // small marker shows instead when the post was made anonymously.
            onlyShowHotTag(posts.isHot(), iv_tag);
            ll_post_author.setVisibility(View.GONE);
            // Only this branch sets iv_anonymous, so any other list leaves it in whatever state it
            // already has.
            iv_anonymous.setVisibility(posts.isFlagAnon() ? View.VISIBLE
                    : View.GONE);// 我的贴子是否匿名
        } else if (tagFrom == TAGFROM_MY_COLLECTION) {
            ll_post_author.setVisibility(View.VISIBLE);
            if (posts.isHot()) {
                iv_tag.setVisibility(VISIBLE);
                iv_tag.setImageResource(R.drawable.ic_hot);
            } else {
                iv_tag.setVisibility(GONE);
            }
        }

        // The title is set as plain text here; this row has no keyword highlighting.
        tv_title.setText(posts.getPostTitle());

        if (TextUtils.isEmpty(posts.getPostContent())) {

            tv_content.setVisibility(View.GONE);

        } else {

            tv_content.setVisibility(View.VISIBLE);

            tv_content.setText(posts.getPostContent());
        }

        if (posts.getPostImgList().size() > 0) {

            ll_picture.setVisibility(View.VISIBLE);

            // The slots are hidden with INVISIBLE so their space is kept. With one image only slot
            // 0 shows, and slots 1 and 2 remain as gaps.
            for (SketchImageView imageView : imageViews) {
                imageView.setVisibility(View.INVISIBLE);
            }

            for (int i = 0; i < posts.getPostImgList().size(); i++) {

                imageViews[i].setVisibility(View.VISIBLE);

                ImageLoader.getInstance().displayImage(
                        posts.getPostImgList().get(i), imageViews[i],
                        OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);

            }

        } else {

            ll_picture.setVisibility(View.GONE);
        }

        // Appending "" passes the counts as strings, because setText with an int is read as a
        // string resource id.
        tv_readers.setText(posts.getReadCount() + "");

        tv_comment.setText(posts.getReplyCount() + "");

        tv_time.setText(posts.getPostStrDate());
    }

    void onlyShowExpertTag(int type, ImageView iv_tag) {
        if (type == 3 || type == 4) {
            iv_tag.setVisibility(VISIBLE);
            iv_tag.setImageResource(R.drawable.ic_column);
        } else {
            iv_tag.setVisibility(GONE);
        }
    }

    /**
     * Shows the hot icon when isHot is true, and otherwise hides the tag completely.
     */
    void onlyShowHotTag(boolean isHot, final ImageView iv_tag) {
        if (isHot) {

            iv_tag.setVisibility(VISIBLE);

            iv_tag.setImageResource(R.drawable.ic_hot);

        } else {
            iv_tag.setVisibility(GONE);
        }
    }

    private void gotoUserDetail(BN_Posts posts) {
        // Checks the anonymous flag again, so the method never opens a profile for an anonymous
        // post.
        if (!posts.isFlagAnon()) {
            if (posts.getPosterType() == 3 || posts.getPosterType() == 4) {
                // 跳转去专家主页
                Bundle bundle = new Bundle();
                bundle.putString("expert_id", posts.getPosterId());
                bundle.putString("NickName", posts.getNickname());
                bundle.putInt("UserType", posts.getPosterType());
                // The expert's id, nickname and type go to the container intent as a bundle
                // argument under the keys "expert_id", "NickName" and "UserType".
                Intent intent = AC_ContainFGBase.createAnotationIntent(
                        mContext, FG_SpecialistHomePage.class.getName(),
                        "", bundle);
                mContext.startActivity(intent);
            } else {
                Intent intent = FG_UserDetails.createIntent(
                        mContext, posts.getPosterId());
                mContext.startActivity(intent);
            }
        }
    }

}
