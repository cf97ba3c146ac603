/*
 * Shows one forum post with its author header, its body and a paged list of replies, and handles
 * what a reader or the poster can do with it. onCreate reads the intent arguments and picks one of
 * two paths. With status -1 the post is fetched from the server. When a PostInfo is passed, a
 * local preview is built from it and the PostInfo is handed to PostService. Results come back
 * through the EventBus onEventMainThread handlers. These replace or change postsDetailBody, status
 * and page, then re-run initPostsInfo, initPostContent and initMoreBtn. status decides which taps
 * work and which header menu entries appear, and isVisibile keeps most handlers quiet while the
 * fragment is paused.
 */
package com.android.medicine.activity.forum;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.healthInfo.BN_RefreshPage;
import com.android.medicine.bean.home.forum.BN_EditPostInfoResult;
import com.android.medicine.bean.home.forum.BN_ForumScoreBody;
import com.android.medicine.bean.home.forum.BN_PostReplyBody;
import com.android.medicine.bean.home.forum.BN_PostsDetailBody;
import com.android.medicine.bean.home.forum.BN_PostsDetailItem;
import com.android.medicine.bean.home.forum.BN_PostsDetailReply;
import com.android.medicine.bean.home.forum.BN_QueryTopPostId;
import com.android.medicine.bean.home.forum.BN_ReplyUpVoteBody;
import com.android.medicine.bean.home.forum.ET_AttentionCircle;
import com.android.medicine.bean.home.forum.ET_DelPostInfo;
import com.android.medicine.bean.home.forum.ET_EditPostInfo;
import com.android.medicine.bean.home.forum.ET_PostsDetail;
import com.android.medicine.bean.home.forum.ET_PostsDetailSpecial;
import com.android.medicine.bean.home.forum.ET_ReportPostInfo;
import com.android.medicine.bean.home.forum.HM_AttentionTeam;
import com.android.medicine.bean.home.forum.HM_CancelCollection;
import com.android.medicine.bean.home.forum.HM_DelReply;
import com.android.medicine.bean.home.forum.HM_MbrCollection;
import com.android.medicine.bean.home.forum.HM_PostsDetail;
import com.android.medicine.bean.home.forum.HM_ReplyUpVote;
import com.android.medicine.bean.home.forum.HM_ReplyUpVoteRepeal;
import com.android.medicine.bean.home.forum.HM_Token;
import com.android.medicine.bean.home.forum.HM_TopPost;
import com.android.medicine.bean.home.forum.HM_UpVote;
import com.android.medicine.bean.home.forum.HM_UpVoteRepeal;
import com.android.medicine.bean.share.BN_DialogSaveLogBody;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.service.PostService;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicine.utils.Utils_Share;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.message.chat.CustomLinkMovementMethod;
import com.android.medicineCommon.message.chat.FaceConversionUtil;
import com.android.medicineCommon.richeditor.LinkTextTag;
import com.android.medicineCommon.richeditor.PostContentData;
import com.android.medicineCommon.richeditor.PostInfo;
import com.android.medicineCommon.richeditor.Post_Util;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.widgetview.ActionSheet;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * This fragment is the ActionSheet listener for report reasons and the XScrollView listener for
 * load-more paging. It is also the XScrollView callback, so every scroll re-runs onScrollChanged
 * and repositions the floating title indicator.
 */
@EFragment(R.layout.fg_postsdetail)
public class FG_PostsDetail extends FG_MedicineBase implements ActionSheet.ActionSheetListener, XScrollView.IXScrollViewListener, XScrollView.Callbacks {

    /**
     * The header bar is set up in AfterViews with this fragment as its event target. Its menu taps
     * come back through onMessageForward, its back tap through onBackEvent and its title tap
     * through onCenterEvent.
     */
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.x_scrollveiw)
    XScrollView x_scrollveiw;


    /**
     * Task ids are random per instance. A detail or edit result that another open copy of this
     * screen posts on the bus fails the taskId check here and is ignored.
     */
    public final int TASKID_POST_EDIT = UUID.randomUUID().hashCode();
    public final int TASKID_POSTDETAIL = UUID.randomUUID().hashCode();

    /**
     * The placeholder marks where the title indicator belongs in the content. onScrollChanged
     * compares its top with the scroll position to decide where title_indicator floats.
     */
    @ViewById(R.id.place_holder)
    View place_holder;
    @ViewById(R.id.title_indicator)
    LinearLayout title_indicator;
    @ViewById(R.id.ll_attention)
    LinearLayout ll_attention;
    @ViewById(R.id.civ_user)
    SketchImageView civ_user;
    @ViewById(R.id.iv_praise_icon)
    ImageView iv_praise_icon;
    @ViewById(R.id.tv_posts_title)
    TextView tv_posts_title;
    @ViewById(R.id.tv_lv)
    TextView tv_lv;
    @ViewById(R.id.tv_attention)
    TextView tv_attention;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_pharmcy_name)
    TextView tv_pharmcy_name;
    @ViewById(R.id.tv_branch_name)
    TextView tv_branch_name;

    @ViewById(R.id.iv_collect)
    ImageView iv_collect;

    /**
     * Container that initPostContent fills with text blocks and images in the post's own order.
     */
    @ViewById(R.id.post_content)
    LinearLayout mPostContent;
    /**
     * Holds one IV_PostDetailReply view per loaded reply, in the same order as listReply.
     */
    @ViewById(R.id.post_reply)
    LinearLayout post_reply;
    @ViewById(R.id.ll_post_del)
    LinearLayout ll_post_del;
    @ViewById(R.id.tv_time)
    TextView tv_time;
    @ViewById(R.id.tv_readers)
    TextView tv_readers;
    @ViewById(R.id.tv_comment)
    TextView tv_comment;
    @ViewById(R.id.tv_praise_num)
    TextView tv_praise_num;
    @ViewById(R.id.tv_praise_hint)
    TextView tv_praise_hint;
    @ViewById(R.id.tv_source)
    TextView tv_source;
    @ViewById(R.id.iv_share)
    ImageView shareImg;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.fl_post)
    FrameLayout fl_post;
    @ViewById(R.id.tv_louzhu)
    TextView tv_louzhu;
    @ViewById(R.id.tv_to_comment)
    TextView tv_to_comment;
    @ViewById(R.id.tv_del)
    TextView tv_del;

    /**
     * Notification id from the three-argument createIntent. When it is present, onCreate reports a
     * push click once.
     */
    private String nid;
    private Context context;
    private NiftyDialogBuilder dialog;
    /**
     * Report reasons loaded in showActionSheet. onOtherButtonClick indexes into this array with
     * the tapped position, so it must be filled before the sheet opens.
     */
    String[] funcs;
    /**
     * Position of the reply whose like was last toggled. The reply-like result handlers use it
     * both as a child index of post_reply and as an index into listReply.
     */
    private int replyPosotion;
    private String postId;
    /**
     * Set to -1 by createIntent for a server load and to 2 in onCreate for a local preview. It
     * becomes 1 or 7 after an edit-task error and 3 after edit success. click, onLoadMore,
     * initPostsInfo and initMoreBtn branch on these values.
     */
    private int status;
    private BN_PostsDetailReply tmpReply;
    /**
     * True between onResume and onPause. Most event handlers check it, so a paused copy of this
     * screen neither updates its views nor starts follow-up requests.
     */
    private boolean isVisibile;
    private boolean isShare = true;
    /**
     * The post handed in for a local preview. The resend branch in click sends this same object to
     * PostService again.
     */
    PostInfo sendPostInfo = new PostInfo();
    /**
     * The post currently shown. Each detail response replaces it, and like, collect and follow
     * results also change its flags and counts in place.
     */
    BN_PostsDetailBody postsDetailBody = new BN_PostsDetailBody();
    List<BN_PostsDetailItem> listPostsContent = new ArrayList<BN_PostsDetailItem>();
    /**
     * 1-based reply page. onLoadMore raises it, reply and delete results reset it to 1, and a
     * failed later page rolls it back by one.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Stored by loadData. When it is false, initPostContent leaves the body views alone, so paging
     * and reloads after a reply rebuild only the reply list.
     */
    private boolean isRefreshContent = true;
    /**
     * False for the local preview, which hides the follow button in initPostsInfo.
     */
    private boolean isNeedAttention = true;
    /**
     * Guard against double taps on the post like button. It is cleared on tap and set again by the
     * like or unlike result, or by its error.
     */
    private boolean isUpVote = true;
    /**
     * Set once any link item is rendered. From then on initMoreBtn leaves the edit entry out of
     * the poster's menu.
     */
    private boolean hasLinkText = false;
    /**
     * Buffer of consecutive text and link items waiting to become one text block. initPostLinkText
     * empties it after each flush.
     */
    List<BN_PostsDetailItem> mLinkTextItems = new ArrayList<>();
    /**
     * Tells showDelDialog whether confirming deletes the post or a reply.
     */
    private int DIALOGTYPE_POSTS = 0;
    private int DIALOGTYPE_REPLY = 1;
    /**
     * Kept in a field so onScrollChanged can remove the same listener instance and add it back
     * later.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;

    /**
     * Opens a server-loaded post (status -1, no PostInfo). isShare "Y" or an empty value shows the
     * share icon; any other value hides it.
     */
    public static Intent createIntent(String isShare,Context context, String postId) {
        return createIntent(context, postId, -1, null, isShare);
    }
    /**
     * Passes an empty isShare, which onCreate treats as showing the share icon.
     */
    public static Intent createIntent(Context context, String postId) {
        return createIntent(context, postId, -1, null,"");
    }

    /**
     * Variant for push notifications. It puts no isShare key, so onCreate's default "Y" applies.
     * It stores nid for the push-click report.
     */
    public static Intent createIntent(Context context, String postId, String nid) {
        Bundle b = new Bundle();
        b.putString("postId", postId);
        b.putInt("status", -1);
        b.putString("nid", nid);
        return AC_ContainFGBase.createAnotationIntent(context, FG_PostsDetail.class.getName(), "",b);
    }

    /**
     * General builder that the other overloads delegate to. A non-null postInfo makes onCreate
     * build a local preview and start sending it.
     */
    public static Intent createIntent(Context context, String postId, int status, PostInfo postInfo,String isShare) {
        Bundle b = new Bundle();
        b.putString("postId", postId);
        b.putInt("status", status);
        b.putSerializable("postInfo", postInfo);
        b.putString("isShare",isShare);
        return AC_ContainFGBase.createAnotationIntent(context, FG_PostsDetail.class.getName(), "",b);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        context = getActivity();
        setNeedEventBus(true);
        // Without arguments, postId stays null and status stays 0. AfterViews then takes the
        // preview path with an empty body.
        if (getArguments() != null) {
            postId = getArguments().getString("postId");
            status = getArguments().getInt("status");
            nid = getArguments().getString("nid");
            // The "Y" default applies only when the key is absent. An empty string from the
            // two-argument createIntent also counts as showing share.
            String beValue = getArguments().getString("isShare","Y");
            if(TextUtils.isEmpty(beValue) || "Y".equals(beValue)){
                isShare = true;
            }else{
                isShare = false;
            }
            if (!TextUtils.isEmpty(nid)) {
                statisticsInterface(nid, "", "push_click", TOKEN, true);
            }
            // A PostInfo means a post composed on this device. A body is assembled from it plus
            // the current user's profile fields, so the page can render before the server returns
            // anything.
            if (getArguments().getSerializable("postInfo") != null) {
                sendPostInfo = (PostInfo) getArguments().getSerializable("postInfo");
                BN_PostsDetailBody postsDetail = new BN_PostsDetailBody();
                postsDetail.setPostId(sendPostInfo.getPostId());
                // postId is taken from the PostInfo, overriding the postId argument.
                postId = postsDetail.getPostId();
                postsDetail.setPosterId(PASSPORTID);
                postsDetail.setPostTitle(sendPostInfo.getPostTitle());
                postsDetail.setTeamName(sendPostInfo.getTeamName());
                postsDetail.setHeadUrl(headImageUrl);
                postsDetail.setNickname(nickName);
                postsDetail.setPosterType(userType);
                postsDetail.setMbrLvl(mbrlv);
                postsDetail.setBrandName(groupName);
                List<BN_PostsDetailItem> postContentList = new ArrayList<BN_PostsDetailItem>();
                for (PostContentData detailItem : sendPostInfo.getPostContentList()) {
                    BN_PostsDetailItem contentData = new BN_PostsDetailItem();
                    contentData.setPostContentType(detailItem.getContentType());
                    contentData.setPostContentDesc(detailItem.getImgDesc());
                    // For image items a local file path wins over the remote content. A freshly
                    // picked picture can then show before any upload is finished.
                    if (detailItem.getContentType() == 2) {//有本地地址时优先用本地地址加载图片
                        String url ;
                        if(!TextUtils.isEmpty(detailItem.getImgLocalPath())){
                            url = detailItem.getImgLocalPath();
                        }else{
                            url = detailItem.getPostContent();
                        }
                        contentData.setPostContent(url);
                    } else {
                        contentData.setPostContent(detailItem.getPostContent());
                    }
                    contentData.setPostContentSort(detailItem.getSort());
                    postContentList.add(contentData);
                }
                postsDetail.setPostContentList(postContentList);
                // Status 2 hides the header menu, leaves only the resend and clear taps in click
                // and shows the sending text in place of the date.
                status = 2;
                isNeedAttention = false;
                // Hands the post to PostService with type 4098. The resend branch in click sends
                // the same type for a retry.
                Intent postIntent = new Intent(getActivity(), PostService.class);
                postIntent.setAction("com.qw.android.services.IPostService");
                postIntent.putExtra("post_info", sendPostInfo);
                postIntent.putExtra("type", 4098);
                getActivity().startService(postIntent);
                postsDetailBody = postsDetail;
            }
        }
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_tzxq_cx, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisibile = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisibile = false;
    }

    @AfterViews
    void AfterViews() {
        // INVISIBLE rather than GONE keeps the icon's space in the layout when sharing is off.
        shareImg.setVisibility(isShare ? View.VISIBLE : View.INVISIBLE);
        headViewRelativeLayout.setTitle(this
                .getString(R.string.posts_detail));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setCustomerOrder(true);
        // initMoreBtn repeats this check after each detail load, so the menu visibility follows
        // later status changes as well.
        if (status == 2)
            headViewRelativeLayout.setMoreItemVisible(View.GONE);
        else
            headViewRelativeLayout.setMoreItemVisible(View.VISIBLE);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setIsLogin(ISLOGIN);
        headViewRelativeLayout.setRed();
        headViewRelativeLayout.setFocusable(true);
        headViewRelativeLayout.setFocusableInTouchMode(true);

        // Only load-more paging is used. Pull-to-refresh stays off, onRefresh is empty and
        // auto-load is off, so onLoadMore runs only when the footer is triggered.
        x_scrollveiw.setPullRefreshEnable(false);
        x_scrollveiw.setPullLoadEnable(true);
        x_scrollveiw.setAutoLoadEnable(false);
        x_scrollveiw.setIXScrollViewListener(this);
        x_scrollveiw.setFooterAlwaysShow(true);
        x_scrollveiw.setCallbacks(this);
        // Re-runs onScrollChanged after every layout pass, so the indicator follows the
        // placeholder while images and replies change the content height. onScrollChanged removes
        // this listener once the offset stops changing.
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScrollChanged();
            }
        };
        x_scrollveiw.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

        // Status -1 asks the server for page 1 and rebuilds the body. Every other status renders
        // the body built in onCreate without a network call.
        if (status == -1) {
            loadData(true);
        } else {
            fl_post.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
            ll_post_del.setVisibility(View.GONE);
            initPostsInfo();
            listPostsContent = postsDetailBody.getPostContentList();
            initPostContent(listPostsContent);
            initMoreBtn();
        }
    }

    /**
     * 加载帖子内容
     *
     * @param contentList
     */
    private void initPostContent(List<BN_PostsDetailItem> contentList) {
        // Walks the items in order and groups runs of text (1), post-link (3) and page-link (4)
        // items into one text block. Before each image (2), the pending block is flushed so the
        // original order is kept. Example: [text, link, image, text] gives a block "text + link",
        // then the image, then a second block. Items of any other type produce no view.
        if (isRefreshContent) {
            mPostContent.removeAllViews();
            for (BN_PostsDetailItem content : contentList) {
                if (content.getPostContentType() == 2) {
                    initPostLinkText();
                    initPostImage(content);
                } else if (content.getPostContentType() == 1 || content.getPostContentType() == 3 || content.getPostContentType() == 4) {
                    mLinkTextItems.add(content);
                }
            }
            // Flushes the text that follows the last image, or the whole post when it has no
            // images.
            initPostLinkText();
        }
    }

    /**
     * 初始化帖子文字图
     */
    private void initPostLinkText() {
        // An empty buffer adds no view, so back-to-back images or a post that starts with an image
        // get no blank text block between them.
        if (mLinkTextItems.size() == 0) return;
        LinearLayout layout = (LinearLayout) LayoutInflater.from(
                getActivity()).inflate(R.layout.item_postsdetail, null);
        TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
        RelativeLayout ll_content_picture = (RelativeLayout) layout.findViewById(R.id.ll_content_picture);
        List<LinkTextTag> mLinkList = new ArrayList<LinkTextTag>();
        StringBuilder stringBuilder = new StringBuilder();
        // Text items append their content as-is. Link items append a space and their description,
        // and the span range covers both. Example: "Hi" followed by a link described "Guide" gives
        // "Hi Guide" with start 2 and end 8.
        for (BN_PostsDetailItem postItem : mLinkTextItems) {//初始化mLinkList集合与最终要输出的TXT。
            if (postItem.getPostContentType() == 1) {//正常文字
                stringBuilder.append(postItem.getPostContent());
            } else {//链接  除文字图片外
                hasLinkText = true;
                int start = stringBuilder.length();//链接的开头索引
                stringBuilder.append(" ").append(postItem.getPostContentDesc());
                int end = stringBuilder.length();//链接的结尾索引
                LinkTextTag linkTextTag = new LinkTextTag(postItem.getPostContentDesc(), start, end, postItem.getPostContentType(), postItem.getPostContent());
                mLinkList.add(linkTextTag);
            }
        }
        // Converts the assembled text to a SpannableString, with emoji rendering at size 12,
        // before the link spans are laid on top.
        SpannableString postTXT = FaceConversionUtil.getInstace().getExpressionString(12, 12,
                getActivity(), stringBuilder.toString());

        for (final LinkTextTag linkTextTag : mLinkList) {//给上面生成的富文本的指定索引添加Span。实现点击事件
            postTXT.setSpan(new ClickableSpan() { // Span to add
                @Override
                public void onClick(View arg0) {
                    // A type 3 link opens another detail screen, using the link content as the
                    // post id. A type 4 link opens a static H5 page from the link content and
                    // title.
                    if (linkTextTag.getType() == 3) {//帖子详情
                        Intent intent = FG_PostsDetail.createIntent(getActivity(), linkTextTag.getContent());
                        startActivity(intent);
                    } else if (linkTextTag.getType() == 4) {//静态页面
                        H5_PageForward.h5ForwardToStaticPage(getActivity(), linkTextTag.getContent(), linkTextTag.getTitle(), false, FG_PostsDetail.class.getName());
                    }
                    // Clears the selection highlight that the tap leaves on the text, so the link
                    // does not stay marked after returning.
                    Spannable spannable = (Spannable) ((TextView) arg0).getText();
                    Selection.removeSelection(spannable);
                    Utils_Data.clickData(context, ZhuGeIOStatistics.x_tz_clj, true);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);     // 去除超链接的下划线
                }
            }, linkTextTag.getStart(), linkTextTag.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // A blue text colour over the same range marks the link, since updateDrawState drops
            // the underline.
            postTXT.setSpan(new ForegroundColorSpan(Color.rgb(13, 123, 235)), linkTextTag.getStart(), linkTextTag.getEnd(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_content.setClickable(true);
        tv_content.setFocusable(true);
        tv_content.setFocusableInTouchMode(true);
        tv_content.setText(postTXT);
        // Without this movement method, taps on the text would not reach the ClickableSpans.
        tv_content.setMovementMethod(CustomLinkMovementMethod.getInstance());
        tv_content.setVisibility(View.VISIBLE);
        ll_content_picture.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each text block and each image gets the same top margin, derived from 36 by Utils_Pix,
        // so body pieces are spaced evenly.
        params.topMargin = Utils_Pix.px2dip(context,36);
        mPostContent.addView(layout, params);
        // Empties the buffer so the next run of text starts fresh. initPostContent depends on this
        // between images.
        mLinkTextItems.clear();
    }

    /**
     * @param content
     * @方法说明 加载帖子图片
     */
    private void initPostImage(BN_PostsDetailItem content) {
        // Inflates the same item layout as the text blocks but shows only the picture part. The
        // caption row appears only for a non-empty description. The image is loaded as a rectangle
        // limited to the view's maximum width.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(
                getActivity()).inflate(R.layout.item_postsdetail, null);
        TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
        RelativeLayout ll_content_picture = (RelativeLayout) layout.findViewById(R.id.ll_content_picture);
        SketchImageView iv_picture = (SketchImageView) layout.findViewById(R.id.iv_picture);
        TextView tv_picture_intro = (TextView) layout.findViewById(R.id.tv_picture_intro);

        if (content.getPostContentType() == 2) {
            tv_content.setVisibility(View.GONE);
            ll_content_picture.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(content.getPostContentDesc())) {
                tv_picture_intro.setVisibility(View.VISIBLE);
                tv_picture_intro.setText(content.getPostContentDesc());
            } else {
                tv_picture_intro.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().displayImage(content.getPostContent(), iv_picture,
                    OptionsType.DETAIL, SketchImageView.ImageShape.RECT, Utils_Bitmap.getViewMaxWidth(getActivity()));

        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = Utils_Pix.px2dip(context,36);
        mPostContent.addView(layout, params);
    }

    @Override
    public void onLoadMore() {
        // Status 1 or 7 is set after an edit-task error, and here paging only ends the footer's
        // loading state. Otherwise the next page is requested without rebuilding the body. The
        // result handler then appends replies, and an error rolls page back.
        if (status == 1 || status == 7) {
            x_scrollveiw.loadFinish();
        } else {
            page++;
            loadData(false);
        }
    }

    @Override
    public void onRefresh() {
    }


    /**
     * 加载帖子基本信息
     */
    void initPostsInfo() {
        //发帖人头像
        if (postsDetailBody.isFlagAnon()) {
            // Anonymous posts show a fixed avatar and the anonymous name in place of the poster's
            // picture and nickname.
            civ_user.setImageResource(R.drawable.quanzi_ic_people);
            tv_name.setText(getResources().getString(R.string.circle_annon_name));
        } else {
            ImageLoader.getInstance().displayImage(postsDetailBody.getHeadUrl(), civ_user,
                    OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
            //发帖人昵称
            tv_name.setText(postsDetailBody.getNickname());
        }
        //发帖人等级
        if (postsDetailBody.getPosterType() == 3) {
            // Poster types 3 and 4 hide the level badge and show a role label plus brand name.
            // Other types show "V" and the level; for example level 5 reads V5.
            tv_lv.setVisibility(View.GONE);
            tv_pharmcy_name.setVisibility(View.VISIBLE);
            tv_pharmcy_name.setText(getActivity().getString(R.string.pharmacist));
            String brandName = postsDetailBody.getBrandName();
            // A brand name longer than 10 characters is cut to its first 11 characters plus "...";
            // for example a 15-character name becomes 11 characters and "...".
            if (brandName != null && brandName.length() > 10) {
                brandName = brandName.substring(0, 11) + "...";
            }
            if (!TextUtils.isEmpty(brandName)) {
                tv_branch_name.setVisibility(View.VISIBLE);
                tv_branch_name.setText(brandName);
            } else {
                tv_branch_name.setVisibility(View.GONE);
            }
        } else if (postsDetailBody.getPosterType() == 4) {
            tv_lv.setVisibility(View.GONE);
            tv_pharmcy_name.setVisibility(View.VISIBLE);
            tv_pharmcy_name.setText(getString(R.string.dietician));
            String brandName = postsDetailBody.getBrandName();
            if (brandName != null && brandName.length() > 10) {
                brandName = brandName.substring(0, 11) + "...";
            }
            if (!TextUtils.isEmpty(brandName)) {
                tv_branch_name.setVisibility(View.VISIBLE);
                tv_branch_name.setText(brandName);
            } else {
                tv_branch_name.setVisibility(View.GONE);
            }
        } else {
            tv_lv.setVisibility(View.VISIBLE);
            tv_lv.setText("V" + postsDetailBody.getMbrLvl());
            tv_pharmcy_name.setVisibility(View.GONE);
        }

        tv_source.setText(postsDetailBody.getTeamName());

        //是否显示关注按钮
        if (isNeedAttention) {
            // A guest always sees the follow state. A logged-in circle master sees a master label
            // with no background. Other logged-in users see follow or unfollow according to
            // isFlagAttn.
            ll_attention.setVisibility(View.VISIBLE);
            if (ISLOGIN) {
                if (postsDetailBody.isFlagMaster()) {
                    tv_attention.setTextColor(context.getResources().getColor(R.color.color_08));
                    tv_attention.setText(R.string.circle_master);
                    ll_attention.setBackgroundResource(0);
                } else {
                    if (postsDetailBody.isFlagAttn()) {//true:已经关注
                        tv_attention.setTextColor(context.getResources().getColor(R.color.color_04));
                        tv_attention.setText(R.string.circle_cancel_attention);
                        ll_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
                    } else {
                        tv_attention.setTextColor(context.getResources().getColor(R.color.color_04));
                        tv_attention.setText(R.string.circle_attention);
                        ll_attention.setBackgroundResource(R.drawable.bg_solid_green_corner_5dp);
                    }
                }
            } else {
                tv_attention.setTextColor(context.getResources().getColor(R.color.color_04));
                tv_attention.setText(R.string.circle_attention);
                ll_attention.setBackgroundResource(R.drawable.bg_solid_green_corner_5dp);
            }
            // The tap is logged first. A guest is then sent to login, and the circle master sends
            // nothing. Anyone else sends attentionTeam with 1 when already following and 0 when
            // not, and the ET_AttentionCircle handler flips the button when the reply arrives.
            ll_attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_zjlb_gz, true);
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    map.put("帖子名", postsDetailBody.getPostTitle());
                    map.put("药师名", postsDetailBody.getNickname());
                    map.put("圈子名", postsDetailBody.getTeamName());
                    int mbrlv = new Utils_SharedPreferences(getActivity(), "qzspInfo").getInt("circle_mbrlv", 0);
                    map.put("用户等级", "v" + mbrlv);
                    map.put("关注、取消关注", postsDetailBody.isFlagAttn() ? "关注" : "取消关注");
                    map.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
                    Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_tzxq_gz, map, true);
                    if (!ISLOGIN) {
                        FG_Login.skipToLogin(context);
                    } else if(!postsDetailBody.isFlagMaster()){//圈主不作操作
                        API_Circle.attentionTeam(getActivity(), new HM_AttentionTeam(postsDetailBody.getTeamId(), postsDetailBody.isFlagAttn() ? 1 : 0, TOKEN), ET_AttentionCircle.TASKID_ATTENTION_POSTSDETAIL);
                    }
                }
            });
        } else {
            ll_attention.setVisibility(View.GONE);
        }

        tv_posts_title.setText(postsDetailBody.getPostTitle());
        // Only server-backed statuses (-1 and 3) show the post date. Other statuses show the
        // sending text in another colour, and the same view is the resend target in click.
        if (status == -1 || status == 3) {
            tv_time.setTextColor(getResources().getColor(R.color.color_07));
            tv_time.setText(postsDetailBody.getPostStrDate());
        } else {
            tv_time.setTextColor(getResources().getColor(R.color.color_02));
            tv_time.setText(getString(R.string.circle_posts_sending));
        }
        // Read and reply counts are set from the body on every call, so each detail load refreshes
        // them.
        tv_readers.setText(postsDetailBody.getReadCount() + "");
        tv_comment.setText(postsDetailBody.getReplyCount() + "");
        initUp(postsDetailBody.getPosterType(), postsDetailBody.isFlagZan(), postsDetailBody.getUpVoteCount());

        // The collect icon follows isFlagFavorite here, and the collection result handlers switch
        // it afterwards.
        iv_collect.setImageResource(postsDetailBody.isFlagFavorite() ? R.drawable.ic_collectionpressed : R.drawable.ic_collection);
    }

    /**
     * 加载点赞信息
     *
     * @param type
     * @param isFlagzan
     * @param upNum
     */
    void initUp(int type, boolean isFlagzan, int upNum) {
        // Types 3 and 4 use the flower icon pair and the specialist hint. Other types use the
        // other pair. upNum is drawn as given, and after a like result the callers pass the stored
        // count plus or minus one.
        if (type == 3 || type == 4) {
            tv_praise_hint.setText(getString(R.string.post_detail_praise_specialist));
            iv_praise_icon.setImageResource(isFlagzan ? R.drawable.post_img_flower_pressed : R.drawable.post_img_flower);
            tv_praise_num.setTextColor(getResources().getColor(R.color.color_03));
        } else {
            tv_praise_hint.setText(getString(R.string.post_detail_praise_user));
            iv_praise_icon.setImageResource(isFlagzan ? R.drawable.post_ic_zan_pressed : R.drawable.post_ic_zan);
            tv_praise_num.setTextColor(getResources().getColor(R.color.color_02));
        }
        tv_praise_num.setText(upNum + "");
    }

    /**
     * @方法说明 加载数据
     */
    void loadData(boolean isRefreshContent) {
        // Stores the rebuild choice for initPostContent, then requests the current page. The
        // answer arrives as ET_PostsDetail with TASKID_POSTDETAIL, or as ET_HttpError with the
        // same id.
        this.isRefreshContent = isRefreshContent;
        API_Circle.postDetails(context, new HM_PostsDetail(TOKEN, postId, super.getDeviceId(context), page, pageSize), TASKID_POSTDETAIL);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header view keeps its own bus registration, which is released here together with the
        // view.
        headViewRelativeLayout.unregisterEventBus();
    }

    @Click({R.id.tv_del, R.id.ll_poster, R.id.iv_share, R.id.ll_praise, R.id.tv_time, R.id.ll_circle, R.id.ll_bottom_name, R.id.iv_collect,R.id.title_indicator})
    void click(View view) {
        // For a post the server has not confirmed (status other than -1 or 3), only resend and
        // clear do anything. Every other tap is swallowed by the return.
        if (status != -1 && status != 3) {
            switch (view.getId()) {
                case R.id.tv_time://重新发送
                    // Resend works only after an edit-task error (status 1 or 7), and it sends the
                    // sendPostInfo captured in onCreate.
                    if (status == 1 || status == 7) {
                        Intent postIntent = new Intent(getActivity(), PostService.class);
                        postIntent.setAction("com.qw.android.services.IPostService");
                        postIntent.putExtra("post_info", sendPostInfo);
                        postIntent.putExtra("type", 4098);
                        getActivity().startService(postIntent);
                    }
                    break;
                case R.id.tv_del://清除
                    // Removes the locally stored post for this user and closes the screen.
                    Post_Util.clearPost(context, PASSPORTID, postsDetailBody.getPostId());
                    getActivity().finish();
                    break;
            }
            return;
        }
        switch (view.getId()) {
            case R.id.title_indicator:
                // firstTop stays -1 until the placeholder first scrolls above the top, so before
                // that a tap on the indicator does nothing.
                if(firstTop > 0)
                    x_scrollveiw.smoothScrollTo(0,firstTop);
                break;
            case R.id.iv_share://分享
                HashMap<String, Object> mapShare = new HashMap<String, Object>();
                mapShare.put("帖子名", postsDetailBody.getPostTitle());
                mapShare.put("圈子名", postsDetailBody.getTeamName());
                sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
                mapShare.put("用户等级", "v" + sharedPreferences.getInt("circle_mbrlv", 0));
                mapShare.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_tzxq_fx, mapShare, true);
                // A silenced user sharing their own post is sent to the appeal check instead of
                // the share sheet.
                if (Utils_Constant.isSilenced(context) && postsDetailBody.getPosterId().equals(PASSPORTID)) {
                    Utils_Constant.checkAppealStatus(getActivity());
                    return;
                }
                Utils_Share.Builder builder = new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.POSTS_DETAIL, postsDetailBody.getPostId(), postsDetailBody.getPostTitle());
                builder.setObjId(postsDetailBody.getPostId());
                builder.setImageUrl(postsDetailBody.getTeamLogo());
                // The share text falls back to the title when the post has no plain content.
                builder.setContent(TextUtils.isEmpty(postsDetailBody.getPostContent())?postsDetailBody.getPostTitle():postsDetailBody.getPostContent());
                Utils_Share.getInstance().startShare(builder);
                break;
            case R.id.ll_praise://点赞
                HashMap<String, Object> mapPraise = new HashMap<String, Object>();
                mapPraise.put("帖子名", postsDetailBody.getPostTitle());
                mapPraise.put("药师名", postsDetailBody.getNickname());
                mapPraise.put("圈子名", postsDetailBody.getTeamName());
                sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
                mapPraise.put("用户等级", "v" + sharedPreferences.getInt("circle_mbrlv", 0));
                // Likes on type 3 and 4 posts go to their own statistics event, without a click
                // time. Other posts log to a separate event with the time.
                if (postsDetailBody.getPosterType() == 3 || postsDetailBody.getPosterType() == 4) {
                    Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_tzxq_sxh, mapPraise, true);
                } else {
                    mapPraise.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
                    Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_tzxq_dz, mapPraise, true);
                }
                // While a like or unlike request is pending, further taps only log. The result or
                // error handler sets the flag back to true.
                if (isUpVote) {//此设置防止接口未返回（在加载中）继续点击接口问题
                    isUpVote = false;
                    // The current isFlagZan picks the request: a liked post is unliked. The
                    // ET_PostsDetail handler then adjusts the count by one.
                    if (postsDetailBody.isFlagZan()) {
                        API_Circle.upVoteRepeal(context, new HM_UpVoteRepeal(TOKEN, postsDetailBody.getPosterId(), postsDetailBody.getPostTitle(), super.getDeviceId(context), postsDetailBody.getPostId()));
                    } else {
                        API_Circle.upVote(context, new HM_UpVote(TOKEN, postsDetailBody.getPosterId(), postsDetailBody.getPostTitle(), super.getDeviceId(context), postsDetailBody.getPostId()));
                    }
                }
                break;
            case R.id.ll_circle://圈子
                Bundle b = FG_V4CircleDetail.createBundle(0, postsDetailBody.getTeamId(), postsDetailBody.getTeamName());
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_V4CircleDetail.class.getName(), b);
                startActivity(intent);
                break;
            case R.id.ll_poster://跳转到发帖人主页
                // No navigation for the user's own post or for an anonymous poster.
                if (!PASSPORTID.equals(postsDetailBody.getPosterId()) && !postsDetailBody.isFlagAnon()) {
                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_tzxq_ftr, true);
                    gotoUserDetail(postsDetailBody.getPosterId(), postsDetailBody.getPosterType(), postsDetailBody.getNickname());
                }
                break;
            case R.id.ll_bottom_name://发表回复
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_tzxq_fbpl, true);
                // Replying needs a login, and silenced users are sent to the appeal check.
                if (!ISLOGIN) {
                    toLogin();
                    return;
                }
                if (Utils_Constant.isSilenced(getActivity())) {
                    Utils_Constant.checkAppealStatus(getActivity());
                    return;
                }
                // An empty replyId addresses the post itself, with the floor-master label as the
                // hint name.
                showInputDialog(getString(R.string.floor_master), "");
                break;
            case R.id.iv_collect://收藏
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_tzxq_sc, true);
                if (!ISLOGIN) {
                    toLogin();
                    return;
                }
                // The same silenced-own-post rule as sharing applies. The request toggles
                // according to isFlagFavorite, and the result handlers update the icon and flag.
                if (Utils_Constant.isSilenced(context) && postsDetailBody.getPosterId().equals(PASSPORTID)) {
                    Utils_Constant.checkAppealStatus(getActivity());
                    return;
                }
                if (postsDetailBody.isFlagFavorite()) {
                    API_Circle.cancelCollection(context, new HM_CancelCollection(TOKEN, postsDetailBody.getPostId(), 10));
                } else {
                    API_Circle.mbrCollection(context, new HM_MbrCollection(TOKEN, postsDetailBody.getPostId(), 10));
                }
                break;
        }

    }

    /**
     * 根据用户类型跳转到相应的 用户信息页面
     *
     * @param userId   用户id
     * @param type     用户类型
     * @param NickName 昵称
     */
    private void gotoUserDetail(String userId, int type, String NickName) {
        //如果为药师或者营养师，跳转到专家个人主页
        if (type == 3 || type == 4) {
            // Types 3 and 4 open FG_SpecialistHomePage with the id, nickname and type. Every other
            // type opens FG_UserDetails by user id.
            Bundle b = new Bundle();
            b.putString("expert_id", userId);
            b.putString("NickName", NickName);
            b.putInt("UserType", type);
            Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_SpecialistHomePage.class.getName(), "");
            intent.putExtras(b);
            context.startActivity(intent);
        } else {
            Intent intent = FG_UserDetails.createIntent(context, userId);
            context.startActivity(intent);
        }
    }


    @Override
    public void onMessageForward(int itemTextId) {
        // itemTextId is one of the string resource ids that initMoreBtn puts in the header map.
        // Edit and pin are blocked for silenced users, delete asks for confirmation and report
        // opens the reason sheet.
        super.onMessageForward(itemTextId);
        if (itemTextId == R.string.edit_posts) {
            if (Utils_Constant.isSilenced(context)) {
                Utils_Constant.checkAppealStatus(getActivity());
                return;
            }
            editPost();
        } else if (itemTextId == R.string.del_posts) {
            showDelDialog(DIALOGTYPE_POSTS, getString(R.string.del_posts_hint), null);
        } else if (itemTextId == R.string.report_posts) {
            showActionSheet();
        } else if (itemTextId == R.string.top_posts) {
            if (Utils_Constant.isSilenced(context)) {
                Utils_Constant.checkAppealStatus(getActivity());
                return;
            }
            // Pinning first asks which post is pinned now. The TASKID_QUERY_TOP_POSTS branch then
            // pins directly, rejects a repeat or asks for confirmation.
            API_Circle.queryTopPostId(context, new HM_Token(TOKEN));
        }
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        // A tap on the header title scrolls back to the top of the post.
        x_scrollveiw.smoothScrollTo(0,0);
    }

    /**
     * 编辑帖子，并发送service
     */
    private void editPost() {
        // Copies the post shown back into a PostInfo with status 3, its anonymous flag as "Y"/"N"
        // and every content item with its sort order. PostService then submits it with type 4099.
        if (postsDetailBody != null) {
            PostInfo mPostInfo = new PostInfo();
            mPostInfo.setPostId(postsDetailBody.getPostId());
            mPostInfo.setPostTitle(postsDetailBody.getPostTitle());
            mPostInfo.setTeamId(postsDetailBody.getTeamId());
            mPostInfo.setTeamName(postsDetailBody.getTeamName());
            mPostInfo.setPoster(postsDetailBody.getPosterId());
            mPostInfo.setAnonFlag(postsDetailBody.isFlagAnon() ? "Y" : "N");
            mPostInfo.setStatus(3);

            List<PostContentData> postContentList = new ArrayList<PostContentData>();
            for (BN_PostsDetailItem detailItem : postsDetailBody.getPostContentList()) {
                PostContentData contentData = new PostContentData();
                contentData.setContentType(detailItem.getPostContentType());
                contentData.setImgDesc(detailItem.getPostContentDesc());
                contentData.setPostContent(detailItem.getPostContent());
                contentData.setSort(detailItem.getPostContentSort());
                postContentList.add(contentData);
            }
            mPostInfo.setPostContentList(postContentList);

            Intent postDel = new Intent(getActivity(), PostService.class);
            postDel.setAction("com.qw.android.services.IPostService");
            postDel.putExtra("post_info", mPostInfo);
            postDel.putExtra("type", 4099);
            getActivity().startService(postDel);
        }
    }

    /**
     * One confirm dialog serves both post and reply deletion. reply is null for posts and is read
     * only for DIALOGTYPE_REPLY. The dialog is stored in the shared dialog field, which both
     * button listeners dismiss.
     */
    void showDelDialog(final int dialogType, final String dialogMsg, final BN_PostsDetailReply reply) {
        dialog = Utils_CustomDialog.getInstance(context).createDialog(getString(R.string.hint), Utils_CustomDialog.Dialog_Level.INFO, dialogMsg, getString(R.string.cancel), getString(R.string.del), null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting the post goes through PostService with type 4097. Deleting a reply
                // calls delReply directly, and its TASKID_DEL_REPLY result reloads page 1.
                if (dialogType == DIALOGTYPE_POSTS) {
                    PostInfo mPostInfo = new PostInfo();
                    mPostInfo.setPoster(postsDetailBody.getPosterId());
                    mPostInfo.setPostId(postsDetailBody.getPostId());
                    mPostInfo.setPostTitle(postsDetailBody.getPostTitle());
                    mPostInfo.setTeamId(postsDetailBody.getTeamId());

                    Intent postDel = new Intent(getActivity(), PostService.class);
                    postDel.setAction("com.qw.android.services.IPostService");
                    postDel.putExtra("post_info", mPostInfo);
                    postDel.putExtra("type", 4097);
                    getActivity().startService(postDel);
                } else {
                    API_Circle.delReply(context, new HM_DelReply(TOKEN, reply.getId(), reply.getReplier(), postsDetailBody.getTeamId()));
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 提示置顶的dialog
     *
     * @param oldTopPostId
     */
    void showTopTintDialog(final String oldTopPostId) {
        // Asks before replacing a pinned post. Confirming sends topPost with this post's id and
        // the id of the one pinned now.
        dialog = Utils_CustomDialog.getInstance(context).createDialog(getString(R.string.hint), Utils_CustomDialog.Dialog_Level.INFO, getString(R.string.top_change_posts_hint), getString(R.string.cancel), getString(R.string.top_posts_continue), null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                API_Circle.topPost(context, new HM_TopPost(TOKEN,postsDetailBody.getPostId(),oldTopPostId));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 打开回复页面
     *
     * @param name
     * @param replyId
     */
    void showInputDialog(final String name, final String replyId) {
        // Logs the reply tap with post, circle and level attributes before opening the editor.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("帖子名", postsDetailBody.getPostTitle());
        map.put("药师名", postsDetailBody.getNickname());
        map.put("圈子名", postsDetailBody.getTeamName());
        sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
        map.put("用户等级", "v" + sharedPreferences.getInt("circle_mbrlv", 0));
        map.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_tzxq_hfpl, map, true);
        View mReplyView = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        EditText editText = ((EditText) mReplyView.findViewById(R.id.et_dialog));
        editText.setHint(getString(R.string.post_reply_who, name));

        // Opens FG_Post_Edit in its own activity with the post, the target name and replyId. It is
        // tagged with TASKID_POST_EDIT, and the ET_EditPostInfo handler reloads when it sees that
        // id.
        Bundle b = FG_Post_Edit.createBudle(postsDetailBody,name,replyId, TASKID_POST_EDIT);
        Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_Post_Edit.class.getName(), "", b);
        startActivity(intent);
    }

    /**
     * Offset from the previous onScrollChanged call. It starts at -1, so the first on-screen
     * offset still moves the indicator.
     */
    int preOffset = -1;

    /**
     * Counts calls whose offset equals the previous one since the layout listener was last added
     * back. At 100 the listener is removed.
     */
    int maxRepeatTimes = 0;

    /**
     * Records whether onScrollChanged has added the layout listener back. It is set there and
     * cleared when the listener is removed.
     */
    boolean ViewTreeObserverSeted = false;

    /**
     * Placeholder top captured the first time it scrolls above the visible area. A tap on the
     * indicator scrolls back to this position.
     */
    int firstTop = -1;

    @SuppressLint("NewApi")
    @Override
    public void onScrollChanged() {
        int holder_top = place_holder.getTop();
        int scroll_y = x_scrollveiw.getScrollY();
        // Distance of the placeholder below the visible top. For example, top 600 and scroll 200
        // give 400, while scroll 800 gives -200.
        int offset = holder_top - scroll_y;

        if(offset < 0 && firstTop < 0){
            firstTop = holder_top;
        }

        // The indicator follows the placeholder while it is on screen and pins at 0 once it passes
        // the top. When both this and the previous offset are negative, it is already at 0 and is
        // left alone.
        if((preOffset >= 0 || offset >= 0))
            title_indicator.setTranslationY(Math.max(0, offset));

        if(offset == preOffset)
            this.maxRepeatTimes ++;

        // When the offset moves while the flag is false, the listener is added back so layout
        // passes drive this method again, and the counter restarts at -1.
        if(offset != preOffset && !ViewTreeObserverSeted){
            x_scrollveiw.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            this.ViewTreeObserverSeted = true;
            this.maxRepeatTimes = -1;
        }

        // After 100 unchanged calls the listener is removed, so layout passes stop calling this
        // method until a scroll callback changes the offset again. Before Jelly Bean only the
        // removeGlobalOnLayoutListener spelling exists.
        if(maxRepeatTimes >= 100){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                x_scrollveiw.getViewTreeObserver().removeOnGlobalLayoutListener(this.mOnGlobalLayoutListener);
            } else {
                x_scrollveiw.getViewTreeObserver().removeGlobalOnLayoutListener(this.mOnGlobalLayoutListener);
            }
            this.ViewTreeObserverSeted = false;
        }

        // Saved for the next call's repeat count and pin check.
        preOffset = offset;
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        // Builds a report for this post from the tapped reason in funcs and an empty remark, and
        // sends it through PostService with type 4100.
        PostInfo mPostInfo = new PostInfo();
        mPostInfo.setPoster(postsDetailBody.getPosterId());
        mPostInfo.setPostId(postsDetailBody.getPostId());
        mPostInfo.setPostTitle(postsDetailBody.getPostTitle());
        Intent postReport = new Intent(getActivity(), PostService.class);
        postReport.setAction("com.qw.android.services.IPostService");
        postReport.putExtra("post_info", mPostInfo);
        postReport.putExtra("report_reason", funcs[index]);
        postReport.putExtra("report_reason_remark", "");
        postReport.putExtra("type", 4100);
        getActivity().startService(postReport);
    }


    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
    }

    @Override
    public void onBackEvent() {
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_tzxq_fh, true);
        getActivity().finish();
    }

    public void showActionSheet() {
        // The reasons are reloaded on every open, so funcs always matches the titles shown in the
        // sheet.
        funcs = getResources().getStringArray(R.array.arrays_posts_detail_report_reson);
        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setOtherButtonTitles(funcs)
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    /**
     * more数据加载
     */
    private void initMoreBtn() {
        // The header menu in insertion order, keyed by string resource id with value 0. Statuses 1
        // and 2 get an empty map.
        LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<String, Integer>();
        if (status != 1 && status != 2) {
            // The poster gets edit and delete, but edit is left out once the body has links. A
            // circle_usertype of 3 or 4 in preferences adds pin. A circle master who is not the
            // poster can only delete. Anyone else can only report.
            if (PASSPORTID.equals(postsDetailBody.getPosterId()) && !hasLinkText) {//发帖人自己
                otherItemMap.put(String.valueOf(R.string.edit_posts), 0);//编辑
                otherItemMap.put(String.valueOf(R.string.del_posts), 0);//删帖
                int userType = sharedPreferences.getInt("circle_usertype", 0);
                if ((userType == 3 || userType == 4)) {// 高端用户的可设置置顶
                    otherItemMap.put(String.valueOf(R.string.top_posts), 0);//设置置顶
                }
            } else if (PASSPORTID.equals(postsDetailBody.getPosterId()) && hasLinkText) {
                otherItemMap.put(String.valueOf(R.string.del_posts), 0);//删帖
                int userType = sharedPreferences.getInt("circle_usertype", 0);
                if ((userType == 3 || userType == 4)) {// 高端用户的可设置置顶,发带链接的帖子不能编辑
                    otherItemMap.put(String.valueOf(R.string.top_posts), 0);//设置置顶
                }
            } else if (postsDetailBody.isFlagMaster()) {
                otherItemMap.put(String.valueOf(R.string.del_posts), 0);
            } else {

                otherItemMap.put(String.valueOf(R.string.report_posts), 0);//举报
            }
        }
        // Repeats the AfterViews visibility rule, so later status changes, such as an edit error,
        // update the menu too.
        if (status == 2)
            headViewRelativeLayout.setMoreItemVisible(View.GONE);
        else
            headViewRelativeLayout.setMoreItemVisible(View.VISIBLE);
        headViewRelativeLayout.setOtherItemMap(otherItemMap);
    }

    /**
     * Replies loaded so far, in the same order as post_reply's children. Like results index both
     * with replyPosotion.
     */
    private List<BN_PostsDetailReply> listReply = new ArrayList<BN_PostsDetailReply>();

    public void onEventMainThread(ET_PostsDetail result) {
        if (result.taskId == TASKID_POSTDETAIL) {
            // The whole body is replaced, so flags changed locally by earlier like, collect or
            // follow results are re-read from the server.
            postsDetailBody = (BN_PostsDetailBody) result.httpResponse;

            fl_post.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
            ll_post_del.setVisibility(View.GONE);
            initPostsInfo();
            listPostsContent = postsDetailBody.getPostContentList();
            initPostContent(listPostsContent);
            initMoreBtn();
            // Page 1 clears and rebuilds the list, numbering replies from 0. Later pages append to
            // it.
            if (page == 1) {
                post_reply.removeAllViews();
                listReply.clear();
                for (int i = 0; i < postsDetailBody.getPostReplyList().size(); i++) {
                    IV_PostDetailReply postDetailReply = IV_PostDetailReply_.build(context);
                    postDetailReply.bind(postsDetailBody.getPostReplyList().get(i), i, PASSPORTID);
                    post_reply.addView(postDetailReply);
                }
                listReply = postsDetailBody.getPostReplyList();
                if (listReply.size() <= 0) {
                    x_scrollveiw.setPullLoadEnable(false);
                } else {
                    x_scrollveiw.setPullLoadEnable(true);
                }
            } else {
                for (int i = 0; i < postsDetailBody.getPostReplyList().size(); i++) {
                    IV_PostDetailReply postDetailReply = IV_PostDetailReply_.build(context);
                    // Numbering continues across pages. With pageSize 10, page 3 item 0 gets
                    // (3-1)*10+0 = 20.
                    postDetailReply.bind(postsDetailBody.getPostReplyList().get(i), (page - 1) * pageSize + i, PASSPORTID);
                    post_reply.addView(postDetailReply);

                }
                listReply.addAll(postsDetailBody.getPostReplyList());
            }
            // With no replies at all, the list is hidden and the prompt shown. Otherwise a short
            // page ends paging: 7 of 10, or an empty later page (0 < 10), sets no-more-data.
            if (listReply.size() <= 0) {
                post_reply.setVisibility(View.GONE);
                tv_to_comment.setVisibility(View.VISIBLE);
                x_scrollveiw.setPullLoadEnable(false);
            } else {
                post_reply.setVisibility(View.VISIBLE);
                tv_to_comment.setVisibility(View.GONE);
                x_scrollveiw.setPullLoadEnable(true);
                x_scrollveiw.loadFinish();
                if (postsDetailBody.getPostReplyList().size() < pageSize) {
                    x_scrollveiw.setNoMoreData(true);
                } else {
                    x_scrollveiw.setNoMoreData(false);
                }
            }
        } else if (result.taskId == ET_PostsDetail.TASKID_UPVOTE_POSTDETAIL) {
            // The guard is released even when paused. When visible, the view is drawn with the old
            // count plus one before the body's flag and count are stored. The reward toast wording
            // depends on whether the poster type is 1 or 2.
            isUpVote = true;
            if (isVisibile) {
                initUp(this.postsDetailBody.getPosterType(), true, this.postsDetailBody.getUpVoteCount() + 1);
                this.postsDetailBody.setFlagZan(true);
                this.postsDetailBody.setUpVoteCount(this.postsDetailBody.getUpVoteCount() + 1);

                BN_ForumScoreBody body = (BN_ForumScoreBody) result.httpResponse;
                if (body.getRewardScore() > 0) {
                    String s = postsDetailBody.getPosterType() == 1 || postsDetailBody.getPosterType() == 2 ? this.getString(R.string.up_vote) : this.getString(R.string.up_flower);
                    Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), s, "+"+body.getRewardScore());
                }
            }
        } else if (result.taskId == ET_PostsDetail.TASKID_CANCEL_UPVOTE_POSTDETAIL) {
            // Mirrors the like branch: the guard is released, and the view and body drop the count
            // by one.
            isUpVote = true;
            if (isVisibile) {
                initUp(postsDetailBody.getPosterType(), false, postsDetailBody.getUpVoteCount() - 1);
                this.postsDetailBody.setFlagZan(false);
                this.postsDetailBody.setUpVoteCount(this.postsDetailBody.getUpVoteCount() - 1);
            }
        } else if (result.taskId == ET_PostsDetail.TASKID_COLLECTION_POSTDETAIL) {
            // The collect icon and flag change only after the server confirms.
            if (isVisibile) {
                this.postsDetailBody.setFlagFavorite(true);
                iv_collect.setImageResource(R.drawable.ic_collectionpressed);
                ToastUtil.toast(context, getString(R.string.post_detail_collection_success));
            }
        } else if (result.taskId == ET_PostsDetail.TASKID_CANCELCOLLECTION_POSTDETAIL) {
            if (isVisibile) {
                this.postsDetailBody.setFlagFavorite(false);
                iv_collect.setImageResource(R.drawable.ic_collection);
                ToastUtil.toast(context, getString(R.string.post_detail_collection_cancel));
            }

        } else if (result.taskId == ET_PostsDetail.TASKID_REPLY_POSTDETAIL) {
            if (isVisibile) {
                BN_PostReplyBody postReplyBody = (BN_PostReplyBody) result.httpResponse;
                if (postReplyBody.getRewardScore() > 0) {
                    Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), "回帖", "+"+postReplyBody.getRewardScore());
                }
                // After a reply, page 1 is reloaded without rebuilding the body, so the reply list
                // restarts from the top.
                page = 1;
                loadData(false);
                ToastUtil.toast(getActivity(), getString(R.string.quanzi_reply_success));
            }
        } else if (result.taskId == ET_PostsDetail.TASKID_UPVOTE_POSTDETAIL_REPLY) {
            if (isVisibile) {
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_tzxq_tzdz, true);
                // The reply row at replyPosotion redraws its like state from the matching
                // listReply entry. A positive reward score adds a toast.
                IV_PostDetailReply postDetailReply = (IV_PostDetailReply) post_reply.getChildAt(replyPosotion);
                postDetailReply.setUpStatus(listReply.get(replyPosotion));
                BN_ReplyUpVoteBody body = (BN_ReplyUpVoteBody) result.httpResponse;
                if (body.getRewardScore() > 0) {
                    Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(),getString(R.string.up_flower), "+"+body.getRewardScore());
                }
            }
        } else if (result.taskId == ET_PostsDetail.TASKID_CANCEL_UPVOTE_POSTDETAIL_REPLY) {
            if (isVisibile) {
                IV_PostDetailReply postDetailReply = (IV_PostDetailReply) post_reply.getChildAt(replyPosotion);
                postDetailReply.setUpStatus(listReply.get(replyPosotion));
            }
        } else if (result.taskId == ET_PostsDetail.TASKID_DEL_REPLY) {
            if (isVisibile) {
                // After a reply is deleted, page 1 is reloaded the same way as after posting a
                // reply.
                page = 1;
                loadData(false);
                ToastUtil.toast(context, R.string.del_reply_toast);
            }
        } else if (result.taskId == ET_PostsDetail.TASKID_QUERY_TOP_POSTS) {
            BN_QueryTopPostId topPostId = (BN_QueryTopPostId) result.httpResponse;
            String oldTopPostId = topPostId.getPostId();
            // An empty current id means nothing is pinned, so this post is pinned with an empty
            // old id. The same id means a repeat and only a toast is shown. A different id asks
            // for confirmation first.
            if (TextUtils.isEmpty(oldTopPostId)) {
                API_Circle.topPost(context, new HM_TopPost(TOKEN, postsDetailBody.getPostId(), ""));
            } else {//有置顶的帖子
                if (oldTopPostId.equals(postsDetailBody.getPostId())) {//重复置顶
                    ToastUtil.toast(context, R.string.top_repeat_toast);
                } else
                    showTopTintDialog(oldTopPostId);
            }
        } else if (result.taskId == ET_PostsDetail.TASKID_TOP_POSTS) {
            ToastUtil.toast(context, R.string.top_success);
            // Tells other screens on the bus that a post was pinned.
            EventBus.getDefault().post(new ET_PostsDetailSpecial(ET_PostsDetailSpecial.TASKID_TOP));
        } else if (result.taskId == ET_PostsDetail.TASKID_SHARE_POSTS) {
            BN_DialogSaveLogBody body = (BN_DialogSaveLogBody) result.httpResponse;
            if (body.isTaskChanged()) {
                // The share reward amount comes from the stored score rule "SHARE", and it is
                // shown only when the response reports a task change.
                int score = sp_scoreRule.getInt("SHARE", 0);
                Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), "分享成功！", "+" + score);
            }
        }

    }

    public void onEventMainThread(ET_PostsDetailSpecial result) {
        // Reply-row actions arrive with the row position and its reply. Liking toggles according
        // to the reply's own isFlagZan, and the ET_PostsDetail reply-like branches redraw that
        // row.
        if (result.taskId == ET_PostsDetailSpecial.TASKID_UPVOTE) {
            if (isVisibile) {
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_tzxq_zjxh, true);
                replyPosotion = result.posotion;
                tmpReply = result.reply;
                if (tmpReply.isFlagZan()) {
                    API_Circle.replyUpVoteRepeal(context, new HM_ReplyUpVoteRepeal(TOKEN, tmpReply.getReplier(), tmpReply.getPostTitle(),
                            super.getDeviceId(context), tmpReply.getPostId(), tmpReply.getId()));
                } else {
                    API_Circle.replyUpVote(context, new HM_ReplyUpVote(TOKEN, tmpReply.getReplier(), tmpReply.getPostTitle(),
                            super.getDeviceId(context), tmpReply.getPostId(), tmpReply.getId()));
                }
            }
        } else if (result.taskId == ET_PostsDetailSpecial.TASKID_REPLY) {
            if (isVisibile) {
                replyPosotion = result.posotion;
                tmpReply = result.reply;
                // A reply to a reply passes that replier's nickname and reply id to the editor.
                showInputDialog(tmpReply.getNickName(), tmpReply.getId());
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_tzxq_hf, true);
            }
        } else if (result.taskId == ET_PostsDetailSpecial.TASKID_EDIT_DEL) {
            // Closes the screen whether or not it is visible, after dismissing any progress
            // dialog.
            Utils_Dialog.dismissProgressDialog();
            getActivity().finish();
        } else if (result.taskId == ET_PostsDetailSpecial.TASKID_DEL_REPLY) {
            if (isVisibile) {
                // Only the circle master, or the replier on their own reply whose status is 1,
                // gets the delete dialog.
                if (postsDetailBody.isFlagMaster() || (result.reply.getReplier().equals(PASSPORTID) && result.reply.getStatus() == 1)) {
                    showDelDialog(DIALOGTYPE_REPLY, getString(R.string.del_reply_hint), result.reply);
                }
            }
        }
    }

    /**
     * 登录更新
     *
     * @param result
     */
    public void onEventMainThread(BN_RefreshPage result) {
        // After a login change, the header's login state is refreshed and page 1 is reloaded with
        // the body rebuilt, so user-specific flags update.
        headViewRelativeLayout.setIsLogin(ISLOGIN);
        page = 1;
        loadData(true);
    }

    /**
     * 关注、取消关注
     *
     * @param result
     */
    public void onEventMainThread(ET_AttentionCircle result) {
        if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_POSTSDETAIL) {
            if (isVisibile) {
                // The branch follows the flag as it was before the request. A follow that earns a
                // reward shows the reward toast; otherwise the server message is shown.
                if (postsDetailBody.isFlagAttn()) {
                    tv_attention.setTextColor(context.getResources().getColor(R.color.color_04));
                    tv_attention.setText(R.string.circle_attention);
                    ll_attention.setBackgroundResource(R.drawable.bg_solid_green_corner_5dp);
                    postsDetailBody.setFlagAttn(false);
                    ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);
                } else {
                    tv_attention.setTextColor(context.getResources().getColor(R.color.color_04));
                    tv_attention.setText(R.string.circle_cancel_attention);
                    ll_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
                    postsDetailBody.setFlagAttn(true);
                    BN_ForumScoreBody body = (BN_ForumScoreBody) result.httpResponse;
                    if (body.getRewardScore() > 0) {
                        Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), getString(R.string.circle_attention_success), "+" + body.getRewardScore());
                    } else {
                        ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);
                    }
                }
            }
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError result) {
        // The progress dialog is dismissed for every error before the task id is checked.
        Utils_Dialog.dismissProgressDialog();
        if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_POSTSDETAIL) {
            ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);
        } else if (result.taskId == ET_PostsDetail.TASKID_UPVOTE_POSTDETAIL) {
            ToastUtil.toast(context, result.errorDescription);
            isUpVote = true;
        } else if (result.taskId == ET_PostsDetail.TASKID_CANCEL_UPVOTE_POSTDETAIL) {
            ToastUtil.toast(context, result.errorDescription);
            isUpVote = true;
        } else if (result.taskId == ET_PostsDetail.TASKID_COLLECTION_POSTDETAIL) {
            ToastUtil.toast(context, result.errorDescription);
        } else if (result.taskId == ET_PostsDetail.TASKID_CANCELCOLLECTION_POSTDETAIL) {
            ToastUtil.toast(context, result.errorDescription);
        } else if (result.taskId == ET_PostsDetail.TASKID_REPLY_POSTDETAIL) {
            ToastUtil.toast(context, result.errorDescription);
        } else if (result.taskId == ET_DelPostInfo.TASKID_DELPOSTINFO) {
            ToastUtil.toast(context, result.errorDescription);
        } else if (result.taskId == ET_PostsDetail.TASKID_DEL_REPLY) {
            ToastUtil.toast(context, result.errorDescription);
        } else if (result.taskId == ET_EditPostInfo.TASKID_EDITPOSTINFO) {
            // An edit-task error shows the failure text in the time row and reveals the clear
            // button. It sets status 7 for errorCode 7 and 1 for any other code, which enables
            // resend and leaves the menu empty.
            ToastUtil.toast(context, result.httpResponse.apiMessage);
            tv_time.setTextColor(getResources().getColor(R.color.color_02));
            tv_time.setText(R.string.send_error_title_txt);
            tv_del.setVisibility(View.VISIBLE);
            if (result.errorCode == 7) {
                status = 7;
            } else
                status = 1;
            initMoreBtn();
        } else if (result.taskId == ET_PostsDetail.TASKID_TOP_POSTS) {
            ToastUtil.toast(context, result.errorDescription);
        } else if (result.taskId == TASKID_POSTDETAIL) {
            // A failed later page only rolls back page, so the next load-more asks for the same
            // page again.
            x_scrollveiw.loadFinish();
            if (page > 1) {
                page--;
                return;
            }
            // errorCode 1 shows the deleted-post view. 2 shows the exception view with the
            // server's description. Any other code shows the generic server-error text.
            if (result.errorCode == 1) {//帖子已被删
                fl_post.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.GONE);
                ll_post_del.setVisibility(View.VISIBLE);
            } else if (result.errorCode == 2) {
                fl_post.setVisibility(View.GONE);
                ll_post_del.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(result.errorDescription);
            } else {
                fl_post.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                ll_post_del.setVisibility(View.GONE);
                exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
                exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
                exceptionMsg.setText(getResources().getString(R.string.server_error));
            }
        }
    }

    public void onEventMainThread(ET_DelPostInfo result) {
        if (result.taskId == ET_DelPostInfo.TASKID_DELPOSTINFO) {
            ToastUtil.toast(context, getString(R.string.del_success));
            // Tells other screens on the bus that the post was deleted, then closes this one.
            EventBus.getDefault().post(new ET_PostsDetailSpecial(ET_PostsDetailSpecial.TASKID_DEL));
            getActivity().finish();
        }
    }

    public void onEventMainThread(ET_ReportPostInfo result) {
        if (result.taskId == ET_ReportPostInfo.TASKID_REPORTPOSTINFO) {
            ToastUtil.toast(context, getString(R.string.report_success));
        }
    }

    public void onEventMainThread(ET_EditPostInfo result) {
        if (result.taskId == ET_EditPostInfo.TASKID_EDITPOSTINFO) {
            // Edit success makes the screen server-backed (status 3), reloads page 1 with the body
            // rebuilt and hides the clear button. The reward toast replaces the plain success
            // toast when points were earned.
            status = 3;
            page = 1;
            loadData(true);
            tv_del.setVisibility(View.GONE);
            BN_EditPostInfoResult editPostInfoResult = (BN_EditPostInfoResult) result.httpResponse;
            if (editPostInfoResult.getRewardScore() > 0) {
                Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(),"发帖","+"+editPostInfoResult.getRewardScore());
            } else {
                ToastUtil.toast(getActivity(), getString(R.string.msg_post_success));
            }
        } else if (result.taskId == TASKID_POST_EDIT) {
            // Result of the reply editor opened by showInputDialog. Page 1 is reloaded with the
            // body rebuilt.
            page = 1;
            loadData(true);
        }
    }
}
