/*
 * A fragment that hosts a rich-text editor for writing or editing a post in a circle (team).
 * afterViews reads the createBundle arguments into mPostInfo, which is either the stored post
 * passed for editing or a fresh one from newPostInfo, and shows or hides the share-to-circle and
 * notify-experts rows. The editor's change callbacks update mTitleNotNull, mContentNotNull and
 * mPostChange. Those flags decide whether the publish button is enabled and whether leaving asks
 * to save a draft. Images from the gallery (picked up in onResume) or the camera
 * (onActivityResult) are compressed on a worker thread and inserted through mHandler. Publishing
 * validates the text, fills mPostInfo and sends a check request, and the EventBus reply opens the
 * post detail screen or shows the error.
 */
package com.android.medicine.activity.forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devFileUtils.AppFileManager;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.forum.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.home.forum.ET_EditPostInfo;
import com.android.medicine.bean.home.forum.ET_PostsDetailSpecial;
import com.android.medicine.bean.home.forum.HM_PostCheck;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.photochooser.PhotoChooseActivity;
import com.android.medicineCommon.photochooser.PhotoChooseMgr;
import com.android.medicineCommon.photochooser.adapter.vo.ImageItem;
import com.android.medicineCommon.richeditor.PostContentData;
import com.android.medicineCommon.richeditor.PostInfo;
import com.android.medicineCommon.richeditor.Post_Util;
import com.android.medicineCommon.richeditor.RichTextEditor;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Image;
import com.android.medicineCommon.utils.Utils_Keyboard;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.widgetview.ActionSheet;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_Translucent;
import com.android.uiUtils.OnKeyDownListenerForWebView;
import com.google.gson.Gson;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Editor screen for one post; it receives editor change callbacks, save-draft action sheet clicks
 * and key presses from its host activity.
 */
@SuppressWarnings("deprecation")
@EFragment(R.layout.fg_post)
public class FG_Post extends FG_MedicineBase implements RichTextEditor.RichTextEditChangeListener,
        ActionSheet.ActionSheetListener, OnKeyDownListenerForWebView {
    /**
     * Root layout passed to the keyboard-visibility listener in afterViews.
     */
    @ViewById(R.id.rl_root)
    RelativeLayout rl_root;
    /**
     * Bottom toolbar, shown only while the soft keyboard is hidden.
     */
    @ViewById(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    /**
     * Picture-choosing bar, shown only while the soft keyboard is visible, in place of rl_toolbar.
     */
    @ViewById(R.id.rl_choose_pic)
    RelativeLayout rl_choose_pic;

    @ViewById(R.id.rich_text_editor)
    RichTextEditor rich_text_editor;
    /**
     * Shows either a prompt or the number of experts currently in chooseExperts.
     */
    @ViewById(R.id.tv_noti_export)
    TextView tv_noti_export;
    /**
     * Its selected state is the anonymous flag, written into the post as "Y" when selected and "N"
     * otherwise.
     */
    @ViewById(R.id.iv_anonym)
    ImageView iv_anonym;
    /**
     * Publish button; afterViews disables it, and from then on only checkPublishBtnEnable changes
     * its enabled state and colour.
     */
    @ViewById(R.id.tv_right)
    TextView tv_right;
    @ViewById(R.id.tv_left)
    TextView tv_left;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    @ViewById(R.id.tv_share2public)
    TextView tv_share2public;

    /**
     * Message codes for mHandler; the worker thread in insertImage sends them so that editor and
     * dialog work happens on the handler's looper.
     */
    private final static int INSERT_IMAGE = 0x100;
    private final static int DISMISS_PROGRESS_DIALOG = 0x101;
    /**
     * True when a PostInfo was passed in the arguments; it sets the edit flag sent by postCheck (1
     * or 0) and stops unSave from deleting compressed images.
     */
    boolean isEdit = false;
    /**
     * Set by chooseImage before the picker opens and cleared on the next onResume, so selected
     * images are inserted once per trip to the picker.
     */
    private boolean isBackFromGallery = false;

    /**
     * A Handler with no arguments binds to the looper of the thread that builds the fragment, so
     * messages from the image thread are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case INSERT_IMAGE:
                    // The message object is the path of the compressed copy made in insertImage.
                    String pathCompress = (String) msg.obj;
                    rich_text_editor.insertImage(pathCompress);
                    break;
                case DISMISS_PROGRESS_DIALOG:
                    Utils_Dialog.dismissProgressDialog();
                    break;
            }
        };
    };

    /**
     * Expert ids joined by the "_#QZSP#_" separator; empty means no expert chosen. For example
     * "a_#QZSP#_b" splits into 2 ids, and the label shows 2.
     */
    String chooseExperts = "";
    /**
     * Whether the title, the body, and any editor change at all have been reported by the editor
     * callbacks; all three gate publishing and the leave prompt.
     */
    boolean mTitleNotNull = false;
    boolean mContentNotNull = false;
    boolean mPostChange = false;
    /**
     * Set while the save-draft sheet is open so that back and cancel do not open a second one;
     * onDismiss clears it.
     */
    boolean actionSheetShow = false;
    String teamName;

    /**
     * The keys written here are the ones afterViews reads back; isFBC becomes the branch-circle
     * flag that picks which option row is visible.
     */
    public static Bundle createBundle(String title, String teamId, String teamName, boolean isFBC) {
        Bundle b = new Bundle();
        b.putString("title", title);
        b.putString("team_id", teamId);
        b.putString("team_name", teamName);
        b.putBoolean("is_from_branch_circle", isFBC);
        return b;
    }

    /**
     * Same bundle plus the post to edit; passing it puts the screen in edit mode.
     */
    public static Bundle createBundle(String title, String teamId, String teamName, boolean isFBC, PostInfo mPostInfo) {
        Bundle b = createBundle(title, teamId, teamName, isFBC);
        b.putSerializable("post_info", mPostInfo);
        return b;
    }

    /**
     * Stays null until afterViews; newPostInfo is called before every use that needs a non-null
     * value.
     */
    PostInfo mPostInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    /**
     * Registers this fragment as the host's key-down listener so back presses reach onKeyDown; the
     * cast requires the host activity to be an AC_ContainFGBase.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Clears any leftover photo selection first, so images picked on an earlier screen are not
     * inserted here.
     */
    @AfterViews
    void afterViews() {
        PhotoChooseMgr.getInstance(getActivity()).clearSelect();
        String title = getArguments().getString("title");
        String teamId = getArguments().getString("team_id");
        teamName = getArguments().getString("team_name");
        boolean isFromBranchCircle = getArguments().getBoolean("is_from_branch_circle");

        mPostInfo = (PostInfo) getArguments().getSerializable("post_info");
        // Publish starts disabled; only the editor change callbacks can enable it.
        tv_right.setEnabled(false);
        tv_right.setTextColor(getResources().getColor(R.color.color_08));

        rich_text_editor.setRichTextEditChangeListener(this);
        rich_text_editor.setType(true);

        // 设置标题
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        // In edit mode the editor is filled from the stored post. Status 3 hides the share row.
        // The stored branch-circle flag replaces the one from the arguments.
        if (mPostInfo != null) {
            isEdit = true;
            rich_text_editor.initPost(mPostInfo);

            if (mPostInfo.getStatus() == 3) {
                tv_share2public.setVisibility(View.GONE);
            }
            isFromBranchCircle = mPostInfo.isFromBranchCircle();
            if (!TextUtils.isEmpty(mPostInfo.getSyncTeamName())) {
                tv_share2public.setText(getString(R.string.quanzi_share_to, mPostInfo.getSyncTeamName()));
            }

            chooseExperts = mPostInfo.getExpertIds();
            if (!TextUtils.isEmpty(chooseExperts)) {
                // Only the number of ids is shown, for example 3 for a string holding two
                // separators.
                String[] exportIds = chooseExperts.split("_#QZSP#_");
                tv_noti_export.setText(getString(R.string.notied_export_num, exportIds.length));
            } else {
                tv_noti_export.setText(getString(R.string.noti_export_review));
            }
            iv_anonym.setSelected(!mPostInfo.getAnonFlag().equals("N"));
        }

        // Cleared after initPost so a freshly loaded post counts as unchanged; publish and the
        // leave prompt stay off until the user edits.
        mPostChange = false;
        newPostInfo();
        // The team from the arguments is always written into the post, even when editing. Without
        // a team id the screen shows a toast and finishes.
        if (!TextUtils.isEmpty(teamId)) {
            mPostInfo.setTeamId(teamId);
            mPostInfo.setTeamName(teamName);
            mPostInfo.setIsFromBranchCircle(isFromBranchCircle);
        } else {
            ToastUtil.toast(getActivity(), "必须传入圈子ID");
            finishActivity();
        }
        // Branch circles offer sharing to another circle, unless this is an edit of a status-3
        // post; other circles offer expert notification instead.
        if (isFromBranchCircle) {
            if (!(isEdit && mPostInfo.getStatus() == 3)) {
                tv_share2public.setVisibility(View.VISIBLE);
            }
            tv_noti_export.setVisibility(View.GONE);
        } else {
            tv_share2public.setVisibility(View.GONE);
            tv_noti_export.setVisibility(View.VISIBLE);
        }

        Utils_Keyboard.setKeyboardListener(rl_root, new Utils_Keyboard.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (visible) {
                    rl_toolbar.setVisibility(View.GONE);
                    rl_choose_pic.setVisibility(View.VISIBLE);
                } else {
                    rl_toolbar.setVisibility(View.VISIBLE);
                    rl_choose_pic.setVisibility(View.GONE);
                }
            }
        });
        // When editing a post whose status is neither 0 nor 1, the toolbar starts hidden.
        if (isEdit && mPostInfo != null && mPostInfo.getStatus() != 0 && mPostInfo.getStatus() != 1) {
            rl_toolbar.setVisibility(View.GONE);
        }

        // 延迟隐藏软键盘
        rich_text_editor.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideKeyboard();
            }
        }, 100);
        // Runs after the views are set up, so the guide screen opens on top of the editor.
        checkQuanziGuide();
    }

    /**
     * Shows FG_PostGuide once: the flag in the "VERSION" preferences is set to true right after
     * the guide starts, so later visits skip it.
     */
    private void checkQuanziGuide() {
        Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "VERSION");
        boolean post_guide = sp.getBoolean("post_guide", false);
        if (!post_guide) {
            Intent in = AC_Translucent.createAnotationIntent(getActivity(), FG_PostGuide.class.getName());
            startActivity(in);
            sp.put("post_guide", true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from the picker started by chooseImage; the flag is cleared before inserting
        // so a later resume does not insert the same images again.
        if (isBackFromGallery) {
            isBackFromGallery = false;
            insertImage();
        }
    }

    /**
     * Compresses each selected image on a new thread and posts one INSERT_IMAGE per success.
     * DISMISS_PROGRESS_DIALOG follows the last item, so it arrives after all insert messages.
     */
    private void insertImage() {
        // 选中的个数不等于0，才去处理
        if (PhotoChooseMgr.getInstance(getActivity()).getSelectCount() > 0) {
            Utils_Dialog.showProgressNoCanceledDialog(getActivity());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    List<ImageItem> selectedImageItems = PhotoChooseMgr.getInstance(getActivity())
                            .getSeletectList();
                    int size = selectedImageItems.size();
                    for (int j = 0; j < size; j++) {
                        // The original file is only read; compression writes to a new file named
                        // after the image in the "photo" area of AppFileManager.
                        String localPath = selectedImageItems.get(j).realPath;
                        String name = selectedImageItems.get(j).name;
                        String pathCompress = AppFileManager.getInstance(getActivity()).createFile("photo", name)
                                .getAbsolutePath();
                        File localFile = new File(localPath);
                        // Missing files and failed compressions are skipped without notice. With 3
                        // images where the second is missing, 2 are inserted and the dialog is
                        // still dismissed after the third.
                        if (localFile.exists() && Utils_Image.compressImage(localPath, pathCompress)) {
                            // The rotation is read from the original file and applied to the
                            // compressed copy, which is the file that gets inserted.
                            int degree = Utils_Bitmap.getPictureDegree(localPath);
                            if (degree > 0) {
                                Utils_Bitmap.rotateImage(pathCompress, degree);
                            }
                            mHandler.sendMessage(Message.obtain(mHandler, INSERT_IMAGE, pathCompress));
                        }
                        // The dismiss message goes out inside the loop on the last index, whatever
                        // happened to that item.
                        if (j + 1 == size) {
                            mHandler.sendEmptyMessage(DISMISS_PROGRESS_DIALOG);
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * 从图库中选择图片
     */
    private void chooseImage() {
        // The flag must be set before the picker starts so onResume knows to insert. The selection
        // limit comes from the editor's getMaxSize.
        isBackFromGallery = true;
        PhotoChooseMgr.getInstance(getActivity()).clearSelect();
        PhotoChooseMgr.getInstance(getActivity()).setMaxSelectSize(rich_text_editor.getMaxSize());
        Intent intent = new Intent(getActivity(), PhotoChooseActivity.class);
        intent.putExtra("change_title_color", true);
        startActivity(intent);
    }

    /**
     * Logs a different click event depending on whether experts are already chosen, then opens
     * FG_NotiExport with the current ids. The new choice comes back as a String event.
     */
    private void notiExport() {
        if (TextUtils.isEmpty(chooseExperts)) {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_ft_txwx, true);
        } else {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_ft_txyx, true);
        }
        Bundle b = new Bundle();
        b.putString("choose_experts", chooseExperts);
        b.putString("teamName", teamName);
        // mPostInfo is non-null here because afterViews always calls newPostInfo.
        b.putString("teamId", mPostInfo.getTeamId());
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_NotiExport.class.getName(), "", b);
        startActivity(intent);
    }

    /**
     * 保存草稿
     */
    private void saveDraft() {
        // Logs the save click with circle name, member level and date, then stores the post under
        // PASSPORTID and closes the activity.
        HashMap<String, Object> mapSave = new HashMap<String, Object>();
        mapSave.put("圈子名", teamName);
        Utils_SharedPreferences lastShared = new Utils_SharedPreferences(getActivity(),
                "qzspInfo");
        int mbrlvSave = lastShared.getInt("circle_mbrlv", 0);
        mapSave.put("用户等级", "v" + mbrlvSave);
        mapSave.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_ft_bc, mapSave, true);

        newPostInfo();
        String title = rich_text_editor.getTitle();
        // Status 3 is kept as it is; any other status becomes 0 when saved as a draft.
        if (mPostInfo.getStatus() != 3) {
            mPostInfo.setStatus(0);
        }
        mPostInfo.setPostTitle(title);
        mPostInfo.setExpertIds(chooseExperts);
        // Post time is the current epoch milliseconds as a string.
        mPostInfo.setPostTime(System.currentTimeMillis() + "");
        List<PostContentData> mPostContentList = rich_text_editor.buildPostContentData();
        mPostInfo.setPostContentList(mPostContentList);
        mPostInfo.setAnonFlag(iv_anonym.isSelected() ? "Y" : "N");
        Post_Util.storePost(getActivity(), PASSPORTID, mPostInfo);
        ToastUtil.toast(getActivity(), getString(R.string.save_draft));
        getActivity().finish();
    }

    /**
     * 检查发布条件
     */
    private void publish() {
        // Checks run in order: team id, title of at least 5 characters, then at least 10
        // characters of body text. The first failure shows a toast and stops.
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_ft_fb, true);
        newPostInfo();
        if (TextUtils.isEmpty(mPostInfo.getTeamId())) {
            ToastUtil.toast(getActivity(), getString(R.string.quanzi_id_isnull));
            return;
        }
        String title = rich_text_editor.getTitle();
        List<PostContentData> mPostContentList = rich_text_editor.buildPostContentData();

        // 标题字数限制
        if (title.length() < 5) {
            ToastUtil.toast(getActivity(), getString(R.string.quanzi_post_text_limit));
            return;
        }

        // 内容字数限制
        int textContentLength = 0;
        // Only entries of content type 1 count, so images add nothing. Texts "abc" and "defgh"
        // total 8 and are rejected.
        int size = mPostContentList.size();
        for (int i = 0; i < size; i++) {
            PostContentData mPostContent = mPostContentList.get(i);
            if (mPostContent.getContentType() == 1) {
                textContentLength += mPostContent.getPostContent().length();
            }
        }
        if (textContentLength < 10) {
            ToastUtil.toast(getActivity(), getString(R.string.quanzi_post_text_limit));
            return;
        }

        // The post is only changed after every check passes, so a rejected publish leaves
        // mPostInfo as it was.
        mPostInfo.setPostTitle(title);
        mPostInfo.setExpertIds(chooseExperts);
        mPostInfo.setPostContentList(mPostContentList);
        mPostInfo.setPostTime(System.currentTimeMillis() + "");
        mPostInfo.setAnonFlag(iv_anonym.isSelected() ? "Y" : "N");

        // The post is not sent yet; postCheck asks the server first, and postContent runs only
        // when that succeeds.
        postCheck();
    }

    /**
     * Called after a successful check. It tells listeners through ET_PostsDetailSpecial, opens
     * FG_PostsDetail with the prepared post, and closes this screen.
     */
    private void postContent() {

        Utils_Dialog.showProgressDialog(getActivity());
        EventBus.getDefault().post(new ET_PostsDetailSpecial(ET_PostsDetailSpecial.TASKID_EDIT_DEL));
        // 跳转到贴子详情页
        Intent intentDetail = FG_PostsDetail.createIntent(getActivity(), "", 2,
                mPostInfo, "");
        startActivity(intentDetail);
        getActivity().finish();

    }

    /**
     * The last circle chosen for sharing; it is passed back to the picker so that the picker can
     * show it.
     */
    BN_GetTeamHotInfo_Circle selectedCircle;

    /**
     * Opens FG_AllCircle in post-circle selection mode; the choice arrives as a
     * BN_GetTeamHotInfo_Circle event.
     */
    private void selectPostQuanzi() {
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_ft_xzftqz, true);
        Bundle b = new Bundle();
        b.putBoolean("is_select_post_circle", true);
        if (selectedCircle != null) {
            b.putSerializable("selected_circle", selectedCircle);
        }
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_AllCircle.class.getName(), "", b);
        startActivity(intent);
    }

    /**
     * Ignores events that are null or have an empty team name; otherwise records the sync circle
     * that postCheck sends.
     */
    public void onEventMainThread(BN_GetTeamHotInfo_Circle circle) {
        if (circle != null && !TextUtils.isEmpty(circle.getTeamName())) {
            selectedCircle = circle;
            tv_share2public.setText(getString(R.string.quanzi_share_to, circle.getTeamName()));
            newPostInfo();
            mPostInfo.setSyncTeamId(circle.getTeamId());
            mPostInfo.setSyncTeamName(circle.getTeamName());
        }
    }

    /**
     * Only the post-check task is handled; other ET_EditPostInfo tasks are ignored here.
     */
    public void onEventMainThread(ET_EditPostInfo result) {
        if (result.taskId == ET_EditPostInfo.TASKID_POST_CHECK) {
            Utils_Dialog.dismissProgressDialog();
            postContent();
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError result) {
        if (result.taskId == ET_EditPostInfo.TASKID_POST_CHECK) {
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), result.errorDescription);
        }
    }

    /**
     * Only strings containing the FG_NotiExport_ class name are handled; removing the name leaves
     * the ids. "FG_NotiExport_a_#QZSP#_b" gives "a_#QZSP#_b", so 2 experts.
     */
    public void onEventMainThread(String result) {
        if (result.contains(FG_NotiExport_.class.getSimpleName())) {
            chooseExperts = result.replace(FG_NotiExport_.class.getSimpleName(), "");
            if (!TextUtils.isEmpty(chooseExperts)) {
                String[] exportIds = chooseExperts.split("_#QZSP#_");
                tv_noti_export.setText(getString(R.string.notied_export_num, exportIds.length));
            } else {
                tv_noti_export.setText(getString(R.string.noti_export_review));
            }
        }
    }

    /**
     * Creates the post only once; its id is a random UUID with the dashes removed, which leaves 32
     * hex characters.
     */
    private void newPostInfo() {
        if (mPostInfo == null) {
            mPostInfo = new PostInfo();
            mPostInfo.setPostId(UUID.randomUUID().toString().replaceAll("-", ""));
        }
    }

    /**
     * Each button first logs its own analytics event, several with circle name, login state,
     * member level and date, and then acts.
     */
    @Click({ R.id.tv_left, R.id.tv_right, R.id.btn_choose_img, R.id.btn_take_photo, R.id.btn_hide_keyboard,
            R.id.lv_anonym, R.id.tv_share2public, R.id.tv_noti_export })
    void ViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                HashMap<String, Object> mapCancel = new HashMap<String, Object>();
                mapCancel.put("圈子名", teamName);
                mapCancel.put("是否登录", ISLOGIN);
                Utils_SharedPreferences lastShared = new Utils_SharedPreferences(getActivity(),
                        "qzspInfo");
                int mbrlvCancel = lastShared.getInt("circle_mbrlv", 0);
                mapCancel.put("用户等级", "v" + mbrlvCancel);
                mapCancel.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_ft_qx, mapCancel, true);

                // With something typed, at least one edit made and no sheet open, the save-draft
                // sheet is shown; otherwise the activity closes.
                if ((mTitleNotNull || mContentNotNull) && mPostChange && !actionSheetShow) {
                    showActionSheet();
                } else {
                    getActivity().finish();
                }
                break;
            case R.id.tv_right:
                HashMap<String, Object> mapPublish = new HashMap<String, Object>();
                mapPublish.put("圈子名", teamName);
                mapPublish.put("是否登录", ISLOGIN);
                Utils_SharedPreferences lastShared2 = null;
                lastShared2 = new Utils_SharedPreferences(getActivity(), "qzspInfo");
                int mbrlvPublish = lastShared2.getInt("circle_mbrlv", 0);
                mapPublish.put("用户等级", "v" + mbrlvPublish);
                mapPublish.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_ft_fb, mapPublish, true);

                // 判断贴子权限
                if (Utils_Constant.isSilenced(getActivity())) {
                    Utils_Constant.checkAppealStatus(getActivity());
                    return;
                }

                publish();
                break;
            case R.id.btn_choose_img:
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("圈子名", teamName);
                map.put("是否登录", ISLOGIN);
                Utils_SharedPreferences pref = null;
                pref = new Utils_SharedPreferences(getActivity(), "qzspInfo");
                int mbrlv = pref.getInt("circle_mbrlv", 0);
                map.put("用户等级", "v" + mbrlv);
                map.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_ft_tjtp, map, true);
                chooseImage();
                break;
            case R.id.btn_take_photo:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_ft_pz, true);
                // The selection is cleared so only the captured photo is inserted; the camera
                // result is handled in onActivityResult.
                PhotoChooseMgr.getInstance(getActivity()).clearSelect();
                PhotoChooseMgr.getInstance(getActivity()).takePhotoViaCP(this);
                break;
            case R.id.btn_hide_keyboard:
                rich_text_editor.hideKeyBoard();
                break;
            case R.id.lv_anonym:
                // Only the selected state changes here; it is read when the post is saved or
                // published.
                iv_anonym.setSelected(!iv_anonym.isSelected());
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_ft_nm, true);
                break;
            case R.id.tv_share2public:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_ft_fxwx, true);
                selectPostQuanzi();
                break;
            case R.id.tv_noti_export:
                HashMap<String, Object> mapNotice = new HashMap<String, Object>();
                mapNotice.put("圈子名", teamName);
                mapNotice.put("是否登录", ISLOGIN);
                Utils_SharedPreferences sPref = new Utils_SharedPreferences(getActivity(),
                        "qzspInfo");
                int mbrlvNotice = sPref.getInt("circle_mbrlv", 0);
                mapNotice.put("用户等级", "v" + mbrlvNotice);
                mapNotice.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_ft_txzj, mapNotice, true);
                notiExport();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 257 is the only one handled; cancelled captures do nothing.
            case 257:
                if (resultCode == Activity.RESULT_OK) {
                    getPhotoFromCameraDelay();
                }
                break;
        }
    }

    /**
     * Fetches the captured image and adds it to the cleared selection, so insertImage handles that
     * single photo. A null result shows a failure toast.
     */
    private void getPhotoFromCameraDelay() {
        ImageItem imageItem = PhotoChooseMgr.getInstance(getActivity()).getPhotoViaCP(getActivity(), null);
        if (imageItem != null) {
            PhotoChooseMgr.getInstance(getActivity()).addSelect(imageItem);
            insertImage();
        } else {
            ToastUtil.toast(getActivity(), getString(R.string.toast_take_photo_failed));
        }
    }

    /**
     * Any title change marks the post changed before the publish button is checked again.
     */
    @Override
    public void onTitleEditChange(boolean titleNotNull) {
        mPostChange = true;
        // 标题编辑框有没有内容
        mTitleNotNull = titleNotNull;
        checkPublishBtnEnable();
    }

    /**
     * The input event is logged only on the change from empty to non-empty body, not on every
     * keystroke.
     */
    @Override
    public void onContentEditChange(boolean contentNotNull) {
        if (contentNotNull && !mContentNotNull) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("圈子名", teamName);
            map.put("是否登录", ISLOGIN);
            Utils_SharedPreferences pref = null;
            pref = new Utils_SharedPreferences(getActivity(), "qzspInfo");
            int mbrlv = pref.getInt("circle_mbrlv", 0);
            map.put("用户等级", "v" + mbrlv);
            map.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_ft_srnr, map, true);
        }
        mPostChange = true;
        mContentNotNull = contentNotNull;
        checkPublishBtnEnable();
    }

    /**
     * Publish is enabled only when title, body and a change are all present. Loading a post for
     * editing therefore does not enable it until the user edits.
     */
    private void checkPublishBtnEnable() {
        // 内容和标题都不为空，显示发布按钮
        if (mTitleNotNull && mContentNotNull && mPostChange) {
            tv_right.setEnabled(true);
            tv_right.setTextColor(getResources().getColor(R.color.color_01));
        } else {
            tv_right.setEnabled(false);
            tv_right.setTextColor(getResources().getColor(R.color.color_08));
        }
        // 未发生变化
        if (!mPostChange) {
            tv_right.setEnabled(false);
            tv_right.setTextColor(getResources().getColor(R.color.color_08));
        }
    }

    /**
     * Discards the post; for a new post the compressed images are also deleted, while in edit mode
     * they are left in place.
     */
    private void unSave() {
        if (!isEdit) {
            rich_text_editor.delCompressImage();
        }
        getActivity().finish();
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        switch (index) {
            case 0: // 保存草稿
                saveDraft();
                break;
            case 1: // 不保存
                unSave();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((mTitleNotNull || mContentNotNull) && mPostChange && !actionSheetShow) {
                showActionSheet();
                return true;
            }
        }
        getActivity().finish();
        return false;
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancle) {
        actionSheetShow = false;
    }

    /**
     * Sets the flag before showing, so a quick second back press cannot stack another sheet.
     */
    public void showActionSheet() {
        actionSheetShow = true;
        String[] funcs = getResources().getStringArray(R.array.save_draft_tip);
        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel)).setOtherButtonTitles(funcs)
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    /**
     * Sends the whole post as JSON made by Gson, with the edit flag, expert ids and sync circle
     * id. The reply arrives as ET_EditPostInfo or ET_HttpError.
     */
    private void postCheck() {
        Utils_Dialog.showProgressDialog(getActivity());
        HM_PostCheck hm_postCheck = new HM_PostCheck(TOKEN, new Gson().toJson(mPostInfo), isEdit ? 1 : 0,
                mPostInfo.getExpertIds(), mPostInfo.getSyncTeamId());
        API_Circle.postCheck(getActivity(), hm_postCheck);
    }

}
