/*
 * Event carrying post-detail responses for upvotes, collections, replies, reply deletes, shares
 * and top posts; the task id passed in is the only thing that tells a receiver which request the
 * response answers.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/*帖子详情--卡片*/
public class ET_PostsDetail extends ET_Base {


    /**
     * Each id is a random UUID hash computed once at class load, so the values change every
     * launch; compare them with == in if chains, since they cannot be switch labels.
     */
    public static final int TASKID_UPVOTE_POSTDETAIL  = UUID.randomUUID().hashCode();
    public static final int TASKID_CANCEL_UPVOTE_POSTDETAIL  = UUID.randomUUID().hashCode();
    public static final int TASKID_UPVOTE_POSTDETAIL_REPLY  = UUID.randomUUID().hashCode();
    public static final int TASKID_CANCEL_UPVOTE_POSTDETAIL_REPLY  = UUID.randomUUID().hashCode();
    public static final int TASKID_COLLECTION_POSTDETAIL  = UUID.randomUUID().hashCode();//收藏
    public static final int TASKID_CANCELCOLLECTION_POSTDETAIL  = UUID.randomUUID().hashCode();//取消收藏
    public static final int TASKID_REPLY_POSTDETAIL  = UUID.randomUUID().hashCode();
    public static final int TASKID_DEL_REPLY  = UUID.randomUUID().hashCode();
    public static final int TASKID_SHARE_POSTS= UUID.randomUUID().hashCode();
    public static final int TASKID_QUERY_TOP_POSTS= UUID.randomUUID().hashCode();
    public static final int TASKID_TOP_POSTS= UUID.randomUUID().hashCode();
    public ET_PostsDetail(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }


}
