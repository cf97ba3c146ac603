/*
 * Runs forum post work for other screens, chosen by an integer type extra on a start intent.
 * Deleting, reporting and status checks call API_Circle at once, and editing opens the post editor
 * activity. Publishing goes to a background HandlerThread so that addNewPost can block while
 * images upload. That thread and the upload callback coordinate through the shared PostInfoSynObj
 * monitor. Event-bus callbacks, registered in onCreate, clear the stored post after a successful
 * edit request and save the silence and appeal flags into shared preferences.
 */
package com.android.medicine.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.android.medicine.activity.forum.FG_AlertDialog;
import com.android.medicine.activity.forum.FG_AppealDialog;
import com.android.medicine.activity.forum.FG_Post;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.home.forum.BN_EditPostInfoResult;
import com.android.medicine.bean.home.forum.BN_QueryAppealStatus;
import com.android.medicine.bean.home.forum.ET_EditPostInfo;
import com.android.medicine.bean.home.forum.ET_PostAppeal;
import com.android.medicine.bean.home.forum.HM_DelPostInfo;
import com.android.medicine.bean.home.forum.HM_EditPostInfo;
import com.android.medicine.bean.home.forum.HM_Token;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_MbrComplaintComplaint;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_App;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.richeditor.PostContentData;
import com.android.medicineCommon.richeditor.PostInfo;
import com.android.medicineCommon.richeditor.Post_Util;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_Translucent;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class PostService extends Service {

    /**
     * Bound to the looper of the thread started in onCreate; only the publish type 4098 is routed
     * through it.
     */
    private ServiceHandler mServiceHandler;
    public static final int PUBLISH_POST = 256;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // Registering with the event bus comes before any request is sent, so responses from this
        // service's calls can reach the callbacks below.
        super.onCreate();
        EventType.registerEventBus(this);
        HandlerThread thread = new HandlerThread("PostHandlerThread",
                0);
        thread.start();
        mServiceHandler = new ServiceHandler(thread.getLooper());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventType.unRegisterEventBus(this);
        // Quitting the looper ends the handler thread, and messages still queued there are
        // dropped.
        mServiceHandler.getLooper().quit();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null
                && intent.getAction().equals("com.qw.android.services.IPostService")) {
            DebugLog.i("onStartCommand() --> ");
            int type = intent.getIntExtra(
                    "type",
                    -1);
            PostInfo mPostInfo = (PostInfo) intent
                    .getSerializableExtra("post_info");
            // Cases are 4097 delete, 4098 publish in the background, 4099 edit, 4100 report, 4101
            // show the silence dialogs and refresh status, and 4102 refresh status only.
            switch (type) {
                case 4097:
                    if (mPostInfo != null) {
                        delPost(mPostInfo);
                    } else {
                        ToastUtil.toast(getApplicationContext(),
                                "PostInfo is Null!!");
                    }
                    break;
                case 4098:
                    if (mPostInfo != null) {
                        // Publishing is queued rather than run here because addNewPost waits for
                        // each image upload, and this method runs on the main thread.
                        Message msg = mServiceHandler.obtainMessage();
                        msg.arg1 = startId;
                        msg.obj = mPostInfo;
                        msg.what = 4098;
                        mServiceHandler.sendMessage(msg);
                    } else {
                        ToastUtil.toast(getApplicationContext(),
                                "PostInfo is Null!!");
                    }
                    break;
                case 4099:
                    if (mPostInfo != null) {
                        editPost(mPostInfo);
                    } else {
                        ToastUtil.toast(getApplicationContext(),
                                "PostInfo is Null!!");
                    }
                    break;
                case 4100:
                    String reason = intent
                            .getStringExtra("report_reason");
                    String reasonRemark = intent
                            .getStringExtra("report_reason_remark");
                    // Either reason extra may be null; reportPost replaces a missing one with an
                    // empty string.
                    reportPost(mPostInfo, reason, reasonRemark);
                    break;
                case 4101:
                    checkSilentStatus();
                    break;
                case 4102:
                    checkSilentAppeal();
            }
        }
        // START_NOT_STICKY keeps the system from restarting the service just to redeliver a null
        // intent after it is killed.
        return START_NOT_STICKY;
    }

    /**
     * Puts the post itself into the editor fragment's bundle, with empty strings for a missing
     * team id or name, and opens it in a container activity; the new-task flag is needed because a
     * Service context has no task of its own.
     */
    private void editPost(PostInfo mPostInfo) {
        String teamId = TextUtils.isEmpty(mPostInfo.getTeamId()) ? ""
                : mPostInfo.getTeamId();
        Bundle b = FG_Post.createBundle(
                "\u7f16\u8f91\u5e16\u5b50", teamId,
                TextUtils.isEmpty(mPostInfo.getTeamName()) ? "" : mPostInfo
                        .getTeamName(), false, mPostInfo);
        Intent in = AC_ContainFGBase.createAnotationIntent(getApplication(),
                FG_Post.class.getName(),
                "\u53d1\u5e16", b);
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(in);

    }

    /**
     * Sends the delete request with the current token; only the poster is replaced by an empty
     * string when missing, while post id, team id and title go through as stored.
     */
    private void delPost(PostInfo mPostInfo) {
        String poster = TextUtils.isEmpty(mPostInfo.getPoster()) ? ""
                : mPostInfo.getPoster();
        API_Circle.delPostInfo(
                getApplication(),
                new HM_DelPostInfo(getToken(), poster, mPostInfo.getPostId(),
                        mPostInfo.getTeamId(), mPostInfo.getPostTitle()));

    }

    /**
     * Builds a complaint with the literal kind 4, the post id and title, the token and the two
     * reason texts.
     */
    private void reportPost(PostInfo mPostInfo, String reason,
            String reasonRemark) {
        String reasonText = TextUtils.isEmpty(reason) ? "" : reason;
        String remarkText = TextUtils.isEmpty(reasonRemark) ? ""
                : reasonRemark;
        HM_MbrComplaintComplaint hm = new HM_MbrComplaintComplaint(4,
                mPostInfo.getPostId(), getToken(), reasonText, remarkText,
                mPostInfo.getPostTitle());

        API_Circle.reportInfo(getApplication(), hm);
    }

    /**
     * Runs on the HandlerThread from onCreate, handling one message at a time, so publishes never
     * overlap and blocking here leaves the main thread free.
     */
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4098:
                    addNewPost((PostInfo) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * For each content item of type 2 that still has a local image path, up to three uploads are
     * tried, and the thread waits on the shared monitor after each one. For example, if two
     * uploads fail, each callback wakes the thread with the content still empty, so a third
     * attempt runs. If that one also fails, the loop ends and the post is sent with that image's
     * content empty.
     */
    private void addNewPost(PostInfo mPostInfo) {
        List<PostContentData> mPostContentList = mPostInfo
                .getPostContentList();
        int size = mPostContentList.size();
        for (int i = 0; i < size; i++) {
            final PostContentData postContent = mPostContentList.get(i);
            if (postContent.getContentType() == 2
                    && !TextUtils.isEmpty(postContent.getImgLocalPath())) {
                // The monitor must be held here because the wait() in suspendPostInfoSynObj
                // requires the calling thread to own it.
                synchronized (PostInfoSynObj.getInstance()) {
                    int time = 0;
                    while (TextUtils.isEmpty(postContent.getPostContent())
                            && time < 3) {
                        time++;
                        uploadPic(postContent);

                        suspendPostInfoSynObj();
                    }

                }
            }
        }
        // The stored copy is replaced with one marked status 1 before sending. The in-memory post
        // is then set to 2, so the JSON sent carries status 2. The success event later clears the
        // stored copy by the returned post id.
        Post_Util.clearPost(getApplication(), getPwdId(), mPostInfo.getPostId());
        mPostInfo.setStatus(1);
        Post_Util.storePost(getApplication(), getPwdId(), mPostInfo);
        mPostInfo.setStatus(2);
        API_Circle.editPostInfo(getApplication(), new HM_EditPostInfo(
                getToken(), new Gson().toJson(mPostInfo), 0, mPostInfo
                .getExpertIds(), mPostInfo.getAnonFlag(),
                mPostInfo.getSyncTeamId()));

    }

    /**
     * Sends the local file with type 4, the app version and the token to the upload URL. When the
     * response parses with a body, the returned URL becomes the item's content and the local file
     * is deleted. The path is cleared only if that deletion succeeded, so a kept file keeps its
     * path. Both the error branch and the response branch call notifyPostInfoSynObj.
     */
    private void uploadPic(final PostContentData postContent) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("type", "4");
        params.put("version", Utils_App.getVersionName(getApplicationContext()));
        params.put("token", getToken());
        params.put("file", new File(postContent.getImgLocalPath()));
        HttpFactory.getInstance().getUploadFileInfc()
                .uploadFile(FinalData.baseUrl_new_upload_file, params, new HttpProgressCallBack() {

                    @Override
                    public void onComplete(Exception e, String strResponse) {
                        if (e != null) {
                            notifyPostInfoSynObj();
                        } else {

                            DebugLog.v(strResponse);
                            Gson gson = new Gson();
                            BN_ImgUpload uploadBean = gson.fromJson(strResponse,
                                    BN_ImgUpload.class);
                            if (uploadBean != null && uploadBean.getBody() != null) {
                                String picUrl = uploadBean.getBody().getUrl();
                                postContent.setPostContent(picUrl);
                                boolean delResult = new File(
                                        postContent.getImgLocalPath()).delete();
                                if (delResult) {
                                    postContent.setImgLocalPath("");
                                }
                            }
                            notifyPostInfoSynObj();
                        }
                    }

                    @Override
                    public void onLoading(int loadProgress) {
                    }

                });
    }

    // 暂停当前线程
    private void suspendPostInfoSynObj() {
        // Called from addNewPost while it holds the monitor; wait() releases the monitor so the
        // notifying thread can enter. An interrupt is only logged, and the caller's loop then
        // checks the content again.
        try {
            PostInfoSynObj.getInstance().setUsing(true);
            PostInfoSynObj.getInstance().wait();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    // 唤醒等待中的线程
    private void notifyPostInfoSynObj() {
        // A new thread is used because it has to acquire the monitor first, and it can only do so
        // once the handler thread has released it inside wait().
        new Thread() {
            public void run() {
                synchronized (PostInfoSynObj.getInstance()) {
                    PostInfoSynObj.getInstance().notifyAll();
                    PostInfoSynObj.getInstance().setUsing(false);
                }
            }

        }.start();

    }

    /**
     * Read again from preferences on each call and empty when no user token is saved, which
     * callers treat as not logged in.
     */
    private String getToken() {
        Utils_SharedPreferences utilsSharedPreferences = new Utils_SharedPreferences(
                getApplicationContext(), "qzspInfo");
        String token = utilsSharedPreferences.getString(
                "S_USER_TOKEN", "");
        return token;
    }

    /**
     * Returns the saved passport id, or an empty string; Post_Util receives it along with the post
     * id when it stores or clears a post.
     */
    private String getPwdId() {
        Utils_SharedPreferences utilsSharedPreferences = new Utils_SharedPreferences(
                getApplicationContext(), "qzspInfo");
        String PASSPORTID = utilsSharedPreferences.getString(
                "S_USER_PASSPORTID", "");
        return PASSPORTID;
    }

    /**
     * After the edit request from addNewPost succeeds, removes the locally stored copy of the post
     * whose id the server returned.
     */
    public void onEventMainThread(ET_EditPostInfo result) {
        switch (result.taskId) {
            case ET_EditPostInfo.TASKID_EDITPOSTINFO:
                BN_EditPostInfoResult editPostInfo = (BN_EditPostInfoResult) result.httpResponse;
                Post_Util.clearPost(getApplication(), getPwdId(),
                        editPostInfo.getPostId());
                break;
        }
    }

    /**
     * Only errors tagged with the edit task id are shown, as a toast with the error description.
     */
    public void onEventMainThread(ET_HttpError result) {
        switch (result.taskId) {
            case ET_EditPostInfo.TASKID_EDITPOSTINFO:
                ToastUtil.toast(getApplication(), result.errorDescription);
                break;
        }
    }

    /**
     * Saves the silenced and appealed flags from the status query under the keys circle_silenced
     * and circle_appealed.
     */
    public void onEventMainThread(ET_PostAppeal result) {
        switch (result.taskId) {
            case ET_PostAppeal.TASKID_QUERY_APPEAL_STATUS:
                BN_QueryAppealStatus statusResult = (BN_QueryAppealStatus) result.httpResponse;
                Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(
                        getApplicationContext(),
                        "qzspInfo");
                sharedPreferences.put("circle_silenced",
                        statusResult.isSilencedFlag());
                sharedPreferences.put("circle_appealed",
                        statusResult.isAppealFlag());
                break;
        }
    }

    /**
     * Refreshes status only when a token exists; the result arrives through the ET_PostAppeal
     * callback.
     */
    private void checkSilentAppeal() {
        if (!TextUtils.isEmpty(getToken())) {
            API_Circle.querySilenceStatus(getApplication(),
                    new HM_Token(getToken()));
        }
    }

    /**
     * Decides from the current state before refreshing: silenced and appealed shows the
     * ongoing-appeal dialog, silenced without an appeal shows the appeal dialog, and not silenced
     * shows nothing. Because the query answers later, its result can only affect a later call.
     */
    private void checkSilentStatus() {
        if (Utils_Constant.isSilenced(getApplication())
                && Utils_Constant.isAppealed(getApplication())) {
            showAppealOnGoing();
        } else if (Utils_Constant.isSilenced(getApplication())
                && !Utils_Constant.isAppealed(getApplication())) {
            showAppealDialog();
        }
        if (!TextUtils.isEmpty(getToken())) {
            API_Circle.querySilenceStatus(getApplication(),
                    new HM_Token(getToken()));
        }
    }

    private void showAppealDialog() {
        // Hosts the dialog fragment in a translucent activity, with the new-task flag needed to
        // start an activity from a Service.
        Intent intent = AC_Translucent.createAnotationIntent(getApplicationContext(), FG_AppealDialog.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void showAppealOnGoing() {
        Intent intent = AC_Translucent.createAnotationIntent(getApplicationContext(), FG_AlertDialog.class.getName());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


}
