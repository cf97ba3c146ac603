/*
 * Forum ("circle") request launchers. Every public static method builds one HM_HttpTask from the
 * given Context, an HttpType and a URL, then hands it to the task interface from
 * HttpFactory.getInstance(). The URL is an endpoint path appended to FinalData.BASE_URL_NEW or
 * FinalData.BASE_URL_NEW_H5, and the caller's parameter model is attached as httpParams. Nothing
 * is returned. Instead each method sets etHttpResponse to an ET_ event object that pairs a task id
 * with a freshly constructed body object of the type expected back. Several endpoints share one
 * ET_ class and differ only in task id, so the id, not the class, identifies which request a reply
 * belongs to. The class keeps no state, and its methods need no particular call order.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.home.forum.BN_AllTeamList;
import com.android.medicine.bean.home.forum.BN_CircleDetailPosts;
import com.android.medicine.bean.home.forum.BN_DelPostInfoResult;
import com.android.medicine.bean.home.forum.BN_EditPostInfoResult;
import com.android.medicine.bean.home.forum.BN_ExpertInfo;
import com.android.medicine.bean.home.forum.BN_ExpertListVo;
import com.android.medicine.bean.home.forum.BN_ForumScoreBody;
import com.android.medicine.bean.home.forum.BN_GetAllExport;
import com.android.medicine.bean.home.forum.BN_GetExpertInfoBody;
import com.android.medicine.bean.home.forum.BN_GetMbrInfoListByTeamIdBody;
import com.android.medicine.bean.home.forum.BN_GetTeamHotInfo;
import com.android.medicine.bean.home.forum.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.home.forum.BN_HisAttnTeamListBody;
import com.android.medicine.bean.home.forum.BN_HisPostList;
import com.android.medicine.bean.home.forum.BN_HisReplyList;
import com.android.medicine.bean.home.forum.BN_MyAttnExpertListBody;
import com.android.medicine.bean.home.forum.BN_MyAttnTeamListBody;
import com.android.medicine.bean.home.forum.BN_MyInfoBody;
import com.android.medicine.bean.home.forum.BN_PostReplyBody;
import com.android.medicine.bean.home.forum.BN_PostSearchListVo;
import com.android.medicine.bean.home.forum.BN_PostsDetailBody;
import com.android.medicine.bean.home.forum.BN_QueryAppealStatus;
import com.android.medicine.bean.home.forum.BN_QueryTopPostId;
import com.android.medicine.bean.home.forum.BN_ReplyUpVoteBody;
import com.android.medicine.bean.home.forum.BN_TeamSquareVo;
import com.android.medicine.bean.home.forum.BN_UserHomepageVo;
import com.android.medicine.bean.home.forum.BN_ZanMbrBody;
import com.android.medicine.bean.home.forum.ET_AllTeamList;
import com.android.medicine.bean.home.forum.ET_AttentionCircle;
import com.android.medicine.bean.home.forum.ET_AttentionUser;
import com.android.medicine.bean.home.forum.ET_Circle;
import com.android.medicine.bean.home.forum.ET_CircleDetail;
import com.android.medicine.bean.home.forum.ET_CircleDetailPage;
import com.android.medicine.bean.home.forum.ET_DelPostInfo;
import com.android.medicine.bean.home.forum.ET_EditPostInfo;
import com.android.medicine.bean.home.forum.ET_GetAllExport;
import com.android.medicine.bean.home.forum.ET_GetExportInfo;
import com.android.medicine.bean.home.forum.ET_GetTeamHotInfo;
import com.android.medicine.bean.home.forum.ET_GetTeamHotInfoDb;
import com.android.medicine.bean.home.forum.ET_HisPostList;
import com.android.medicine.bean.home.forum.ET_HisReplyList;
import com.android.medicine.bean.home.forum.ET_LookMaster;
import com.android.medicine.bean.home.forum.ET_MyAttenCircle;
import com.android.medicine.bean.home.forum.ET_MyAttnSpecialist;
import com.android.medicine.bean.home.forum.ET_MyPosts;
import com.android.medicine.bean.home.forum.ET_MyReplyList;
import com.android.medicine.bean.home.forum.ET_PostAppeal;
import com.android.medicine.bean.home.forum.ET_PostsDetail;
import com.android.medicine.bean.home.forum.ET_ReportPostInfo;
import com.android.medicine.bean.home.forum.ET_Specialist;
import com.android.medicine.bean.home.forum.ET_UserInfo;
import com.android.medicine.bean.home.forum.ET_ZanMbr;
import com.android.medicine.bean.home.forum.HM_AllTeamList;
import com.android.medicine.bean.home.forum.HM_ApplyMasterInfo;
import com.android.medicine.bean.home.forum.HM_AttentionMbr;
import com.android.medicine.bean.home.forum.HM_AttentionTeam;
import com.android.medicine.bean.home.forum.HM_CancelCollection;
import com.android.medicine.bean.home.forum.HM_CircleDetail_Info;
import com.android.medicine.bean.home.forum.HM_CircleDetail_Posts;
import com.android.medicine.bean.home.forum.HM_CircleSquare;
import com.android.medicine.bean.home.forum.HM_DelPostInfo;
import com.android.medicine.bean.home.forum.HM_DelReply;
import com.android.medicine.bean.home.forum.HM_EditPostInfo;
import com.android.medicine.bean.home.forum.HM_GetAllExport;
import com.android.medicine.bean.home.forum.HM_GetExpertListInfo;
import com.android.medicine.bean.home.forum.HM_GetExportInfo;
import com.android.medicine.bean.home.forum.HM_GetMbrInfoListByTeamId;
import com.android.medicine.bean.home.forum.HM_GetTeamHotInfo;
import com.android.medicine.bean.home.forum.HM_HisAttnExpertList;
import com.android.medicine.bean.home.forum.HM_HisAttnTeamList;
import com.android.medicine.bean.home.forum.HM_HisPostList;
import com.android.medicine.bean.home.forum.HM_HisReplyList;
import com.android.medicine.bean.home.forum.HM_MbrCollection;
import com.android.medicine.bean.home.forum.HM_MyAttnExpertList;
import com.android.medicine.bean.home.forum.HM_MyAttnTeamList;
import com.android.medicine.bean.home.forum.HM_MyInfo;
import com.android.medicine.bean.home.forum.HM_MyPostList;
import com.android.medicine.bean.home.forum.HM_MyReplyList;
import com.android.medicine.bean.home.forum.HM_PostCheck;
import com.android.medicine.bean.home.forum.HM_PostReply;
import com.android.medicine.bean.home.forum.HM_PostSearch;
import com.android.medicine.bean.home.forum.HM_PostShare;
import com.android.medicine.bean.home.forum.HM_PostsDetail;
import com.android.medicine.bean.home.forum.HM_QuanziMsg;
import com.android.medicine.bean.home.forum.HM_QuanziMsgHandle;
import com.android.medicine.bean.home.forum.HM_ReplyUpVote;
import com.android.medicine.bean.home.forum.HM_ReplyUpVoteRepeal;
import com.android.medicine.bean.home.forum.HM_SilentAppeal;
import com.android.medicine.bean.home.forum.HM_Token;
import com.android.medicine.bean.home.forum.HM_TopPost;
import com.android.medicine.bean.home.forum.HM_UpVote;
import com.android.medicine.bean.home.forum.HM_UpVoteRepeal;
import com.android.medicine.bean.home.forum.HM_V4SpecialList;
import com.android.medicine.bean.home.forum.HM_ZanList;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_MbrComplaintComplaint;
import com.android.medicine.bean.share.BN_DialogSaveLogBody;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgBody;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsg;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsgHandle;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * Has no fields and only static methods. URLs are built at call time by plain string
 * concatenation, and every path here starts without a slash, so the base constants must supply any
 * separator the server needs.
 */
public class API_Circle {

	/**
	 * 获取圈子热门信息
	 * 
	 * @param context
	 * @param httpModel
	 */
	public static void getTeamHotInfo(Context context, HM_GetTeamHotInfo httpModel) {
		// GET request. It is one of two requests in this class that also set etDataBase and
		// needSaveDB, so the task carries an ET_GetTeamHotInfoDb object next to the
		// ET_GetTeamHotInfo response event.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW+"team/getTeamHotInfo");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_GetTeamHotInfo(ET_GetTeamHotInfo.TASKID_GETTEAMHOTINFO, new BN_GetTeamHotInfo());
		httpTaskParams.etDataBase = new ET_GetTeamHotInfoDb();
		httpTaskParams.needSaveDB = true;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 帖子编辑ｉｎｆо
	 * @param context
	 * @param httpModel
	 */
	public static void editPostInfo(Context context, HM_EditPostInfo httpModel) {
		// Sent as POST_KEY_VALUE, and the reply is parsed into BN_EditPostInfoResult under
		// TASKID_EDITPOSTINFO. postCheck below reuses the ET_EditPostInfo class, so a handler must
		// read the task id to tell a save from a check.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW+"team/editPostInfo");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_EditPostInfo(ET_EditPostInfo.TASKID_EDITPOSTINFO, new BN_EditPostInfoResult());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}	
	
	/**
	 * 帖子编辑检查
	 * @param context
	 * @param httpModel
	 */
	public static void postCheck(Context context, HM_PostCheck httpModel) {
		// Calls team/editPostCheck and expects only the base MedicineBaseModelBody. It shares
		// ET_EditPostInfo with editPostInfo, and the TASKID_POST_CHECK id is the only thing that
		// marks the reply as a check result.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW+"team/editPostCheck");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_EditPostInfo(ET_EditPostInfo.TASKID_POST_CHECK, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}	
	
	/**
	 * 删除帖子
	 * @param context
	 * @param httpModel
	 */
	public static void delPostInfo(Context context, HM_DelPostInfo httpModel) {
		// Deletion goes through POST_KEY_VALUE like the other changing calls. The post to remove
		// is identified only by the fields of httpModel, because the method adds nothing itself.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW+"team/delPostInfo");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_DelPostInfo(ET_DelPostInfo.TASKID_DELPOSTINFO, new BN_DelPostInfoResult());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 举报帖子
	 * @param context
	 * @param httpModel
	 */
	public static void reportInfo(Context context, HM_MbrComplaintComplaint httpModel) {
		// Targets complaint/complaint rather than a team/ path, and takes its parameter model from
		// the nearby-pharmacy package. The reply is parsed only as the base body, so no complaint
		// details come back through this event.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW+"complaint/complaint");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_ReportPostInfo(ET_ReportPostInfo.TASKID_REPORTPOSTINFO, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}	
	/**
	 * 得到专家信息
	 * @param context
	 * @param httpModel
	 */
	public static void getExpertInfo(Context context, HM_GetExportInfo httpModel) {
		// Single expert lookup by GET. The reply is parsed into BN_ExpertInfo and tagged with the
		// fixed TASKID_GETEXPORTINFO.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW+"team/expertInfo");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_GetExportInfo(ET_GetExportInfo.TASKID_GETEXPORTINFO, new BN_ExpertInfo());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	 /**
     *	我或者他人的发帖列表
     * @param context
     * @param httpModel
     */
	public static void hisPostList(Context context, HM_HisPostList httpModel) {
		// The reply uses the same BN_HisPostList body type as myPostList. The two calls differ in
		// endpoint and in event class, ET_HisPostList here and ET_MyPosts there, so a shared list
		// adapter can consume either.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW+"team/hisPostList");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_HisPostList(ET_HisPostList.TASKID_HISPOSTLIST, new BN_HisPostList());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	 /**
     * 我或者他人的回帖列表
     * @param context
     * @param httpModel
     */
	public static void hisReplyList(Context context, HM_HisReplyList httpModel) {
		// Paired with myReplyList, which also parses into BN_HisReplyList but announces the result
		// through ET_MyReplyList instead of ET_HisReplyList.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW+"team/hisReplyList");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_HisReplyList(ET_HisReplyList.TASKID_HISREPLYLIST, new BN_HisReplyList());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	 /**
     * 获取专家列表
     * @param context
     * @param httpModel
     */
	public static void getAllExpertInfo(Context context, HM_GetAllExport httpModel) {
		// Full expert list by GET, parsed into BN_GetAllExport under TASKID_GETALLEXPORT.
		// getExpertListInfo and getMbrInfoListByTeamId reach other expert endpoints with different
		// body types.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW+"team/getAllExpertInfo");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_GetAllExport(ET_GetAllExport.TASKID_GETALLEXPORT, new BN_GetAllExport());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**
	 * 获取圈子消息列表
	 * @param context
	 * @param httpModel
	 * @param taskId
	 */
	public static void getQuanziMsg(Context context, HM_QuanziMsg httpModel, int taskId) {
		// The task id comes from the caller, so the same team/message request can serve several
		// screens, and each reply carries the id it was started with. A caller passing
		// ET_QuanziMsg.TASKID_GET_ALL would get replies that look identical to getAllQuanziMsg's.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/message");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_QuanziMsg(taskId, new BN_QZMsgBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * Same parameter model, event class and body type as getQuanziMsg, but calls team/teamMessage
	 * with the fixed id ET_QuanziMsg.TASKID_GET_ALL instead of a caller-chosen one.
	 */
	public static void getAllQuanziMsg(Context context, HM_QuanziMsg httpModel) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/teamMessage");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_QuanziMsg(ET_QuanziMsg.TASKID_GET_ALL, new BN_QZMsgBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	    
    /**
     * 查询帖子点赞列表
     * @param context
     * @param httpModel
     */
	public static void queryZanMbrList(Context context, HM_ZanList httpModel) {
		// GET on team/queryZanListByObjId. Which post's likes are listed depends only on
		// httpModel, and the result is parsed into BN_ZanMbrBody.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/queryZanListByObjId");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_ZanMbr(ET_ZanMbr.TASKID_ZANMBRLIST, new BN_ZanMbrBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
    /**
     *	圈子列表
     * @param context
     * @param httpModel
     */
	public static void allTeamList(Context context, HM_AllTeamList httpModel, int taskId) {
		// The caller picks the task id. syncTeamList sends the same HM_AllTeamList model and
		// expects the same BN_AllTeamList through ET_AllTeamList, so only the id separates a list
		// reply from a sync reply.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/allTeamList");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_AllTeamList(taskId, new BN_AllTeamList());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**
     *	同步圈子列表
     * @param context
     * @param httpModel
     */
	public static void syncTeamList(Context context, HM_AllTeamList httpModel, int taskId) {
		// Uses BASE_URL_NEW_H5 with an h5/ path prefix instead of BASE_URL_NEW. It keeps the
		// request model, event class and body type of allTeamList.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/team/syncTeamList");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_AllTeamList(taskId, new BN_AllTeamList());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
    /**
     * 得到圈子详细信息
     * @param context
     * @param httpModel
     */
	public static void circleDetailInfo(Context context, HM_CircleDetail_Info httpModel) {
		// Team detail header by GET. The reply is parsed into BN_GetTeamHotInfo_Circle under the
		// fixed TASKID_GETCIRCLEINFO of ET_CircleDetail.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/getTeamDetailsInfo");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_CircleDetail(ET_CircleDetail.TASKID_GETCIRCLEINFO, new BN_GetTeamHotInfo_Circle());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
    /**
     * 得到圈子详细帖子信息
     * @param context
     * @param httpModel
     */
	public static void circleDetailPosts(Context context, HM_CircleDetail_Posts httpModel, int taskId) {
		// The posts of a team go through a different event class, ET_CircleDetailPage, than
		// circleDetailInfo's ET_CircleDetail. The caller-supplied id lets several page loads of
		// the same list be told apart.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "team/getPostListInfoByTeamId");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_CircleDetailPage(taskId, new BN_CircleDetailPosts());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 全部消息标记已读
	 * @param context
	 * @param httpModel
	 */
	public static void quanziMsgAllRead(Context context, HM_QuanziMsgHandle httpModel) {
		// This and the three handle calls below post the same HM_QuanziMsgHandle model, expect
		// only the base body and share ET_QuanziMsgHandle. Only the endpoint and the task id
		// differ: ALLREAD, ALLCLEAR, SINGLE_CLEAR and CATEGORY_ALLREAD.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/changeAllMessageReadFlag");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_QuanziMsgHandle(ET_QuanziMsgHandle.TASKID_MSG_ALLREAD, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 全部消息清除
	 * @param context
	 * @param httpModel
	 */
	public static void quanziMsgAllClear(Context context, HM_QuanziMsgHandle httpModel) {
		// Calls changeAllMessageShowFlag, the show-flag counterpart of the read-flag endpoint used
		// by quanziMsgAllRead, under TASKID_MSG_ALLCLEAR.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/changeAllMessageShowFlag");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_QuanziMsgHandle(ET_QuanziMsgHandle.TASKID_MSG_ALLCLEAR, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	public static void quanziMsgSingleClear(Context context, HM_QuanziMsgHandle httpModel) {
		// Which message gets cleared is carried entirely by httpModel. The method itself adds no
		// identifier, and the reply is tagged TASKID_MSG_SINGLE_CLEAR.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/changeMessageShowFlag");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_QuanziMsgHandle(ET_QuanziMsgHandle.TASKID_MSG_SINGLE_CLEAR, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	// 按消息分类标记全部已读
	public static void quanziCategoryMsgAllRead(Context context, HM_QuanziMsgHandle httpModel) {
		// Calls changeMsgReadFlagByMsgClass. The message class to mark is taken from the same
		// HM_QuanziMsgHandle model type the other handle calls use.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/changeMsgReadFlagByMsgClass");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_QuanziMsgHandle(ET_QuanziMsgHandle.TASKID_MSG_CATEGORY_ALLREAD, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**
	 * 得到专家列表
	 * @param context
	 * @param httpModel
	 */
	public static void getMbrInfoListByTeamId(Context context, HM_GetMbrInfoListByTeamId httpModel) {
		// GET on team/getMbrInfoListByTeamId, parsed into BN_GetMbrInfoListByTeamIdBody.
		// applyMasterInfo also uses ET_LookMaster, so its handler must check for TASKID_LOOKMASTER
		// before reading this body type.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW+"team/getMbrInfoListByTeamId");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_LookMaster(ET_LookMaster.TASKID_LOOKMASTER, new BN_GetMbrInfoListByTeamIdBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 申请专家信息
	 * @param context
	 * @param httpModel
	 */
	public static void applyMasterInfo(Context context, HM_ApplyMasterInfo httpModel) {
		// Posts the application and expects only the base body, tagged TASKID_APPLYMASTER on the
		// ET_LookMaster event it shares with getMbrInfoListByTeamId.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW+"team/applyMasterInfo");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_LookMaster(ET_LookMaster.TASKID_APPLYMASTER, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
     *  关注/取消圈子
     * @param context
     * @param httpModel
     */
	public static void attentionTeam(Context context, HM_AttentionTeam httpModel, int taskID) {
		// Follow and unfollow both go to team/attentionTeam. The method does not tell them apart:
		// the direction is left to httpModel, and the caller's taskID marks the reply. The reply
		// is parsed as BN_ForumScoreBody, the same type attentionMbr and upVote use.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/attentionTeam");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_AttentionCircle(taskID, new BN_ForumScoreBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
     *  关注／取消关注专家
     * @param context
     * @param httpModel
     */
	public static void attentionMbr(Context context, HM_AttentionMbr httpModel, int taskID) {
		// Mirrors attentionTeam for members. It uses the same endpoint for both directions, a
		// caller-chosen taskID and a BN_ForumScoreBody reply, announced through ET_AttentionUser.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "team/attentionMbr");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_AttentionUser(taskID, new BN_ForumScoreBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 获取专家列表信息
	 * @param context
	 * @param httpModel
	 */
	public static void getExpertListInfo(Context context, HM_GetExpertListInfo httpModel) {
		// Expert list by GET, parsed into BN_GetExpertInfoBody under the fixed TASKID_SPECIALIST
		// of ET_Specialist.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW+"team/getExpertListInfo");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_Specialist(ET_Specialist.TASKID_SPECIALIST, new BN_GetExpertInfoBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 	我关注的圈子列表
	 * @param context
	 * @param httpModel
	 */
	public static void myAttnTeamList(Context context, HM_MyAttnTeamList httpModel) {
		// The reply is announced through ET_MyAttenCircle with TASKID_MYATTENCIRCLE.
		// hisAttnTeamList uses the same event class with a different id and a different body type,
		// BN_HisAttnTeamListBody, so the handler must pick the body type by task id.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW+"team/myAttnTeamList");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_MyAttenCircle(ET_MyAttenCircle.TASKID_MYATTENCIRCLE, new BN_MyAttnTeamListBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 	我关注的专家列表
	 * @param context
	 * @param httpModel
	 */
	public static void myAttnExpertList(Context context, HM_MyAttnExpertList httpModel) {
		// ET_MyAttnSpecialist with TASKID_MYATTENSPECIALIST. hisAttnExpertList shares both this
		// event class and the BN_MyAttnExpertListBody type, so there the task id alone marks whose
		// list arrived.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW+"team/myAttnExpertList");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_MyAttnSpecialist(ET_MyAttnSpecialist.TASKID_MYATTENSPECIALIST, new BN_MyAttnExpertListBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
     *	 我的发帖列表
     * @param context
     * @param httpModel
     */
	public static void myPostList(Context context, HM_MyPostList httpModel) {
		// Parses into BN_HisPostList, the body type hisPostList also uses, but announces it
		// through ET_MyPosts with TASKID_MYPOSTS.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW+"team/myPostList");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_MyPosts(ET_MyPosts.TASKID_MYPOSTS, new BN_HisPostList());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	 /**
     * 我的回帖列表
     * @param context
     * @param httpModel
     */
	public static void myReplyList(Context context, HM_MyReplyList httpModel) {
		// Parses into BN_HisReplyList, shared with hisReplyList, and announces it through
		// ET_MyReplyList with TASKID_MYREPLYLIST.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW+"team/myReplyList");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_MyReplyList(ET_MyReplyList.TASKID_MYREPLYLIST, new BN_HisReplyList());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 帖子详情
	 * @param context
	 * @param httpModel
	 */
	public static void postDetails(Context context, HM_PostsDetail httpModel, int taskId) {
		// Fetched from the H5 base with a caller-chosen id. ET_PostsDetail is also the event class
		// for the up-vote, collection, reply, delete-reply, share and top-post calls below. Each
		// of those has its own fixed TASKID_ constant and body type, so post-detail handlers must
		// route on the id before reading the body.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/team/postDetails");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_PostsDetail(taskId, new BN_PostsDetailBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 点赞
	 * @param context
	 * @param httpModel
	 */
	public static void upVote(Context context, HM_UpVote httpModel) {
		// Liking a post returns a BN_ForumScoreBody, the same type the follow calls return, tagged
		// TASKID_UPVOTE_POSTDETAIL.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW+"team/upVote");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_UPVOTE_POSTDETAIL, new BN_ForumScoreBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}	
	
	/**
	 * 取消点赞
	 * @param context
	 * @param httpModel
	 */
	public static void upVoteRepeal(Context context, HM_UpVoteRepeal httpModel) {
		// Undoing a like is parsed only as the base body, so unlike upVote no score data comes
		// back. Tagged TASKID_CANCEL_UPVOTE_POSTDETAIL.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW+"team/upVoteRepeal");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_CANCEL_UPVOTE_POSTDETAIL, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}	
	
	/**
	 * 收藏帖子
	 * @param context
	 * @param httpModel
	 */
	public static void mbrCollection(Context context, HM_MbrCollection httpModel) {
		// Collection goes to the H5 base under h5/collection, not the team/ paths the other post
		// actions use. The reply is still announced on ET_PostsDetail with
		// TASKID_COLLECTION_POSTDETAIL.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5+"h5/collection/mbrCollection");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_COLLECTION_POSTDETAIL, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}	
	
	/**
	 * 取消收藏帖子
	 * @param context
	 * @param httpModel
	 */
	public static void cancelCollection(Context context, HM_CancelCollection httpModel) {
		// Counterpart of mbrCollection on the same H5 collection path. It expects only the base
		// body under TASKID_CANCELCOLLECTION_POSTDETAIL.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5+"h5/collection/cancelCollection");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_CANCELCOLLECTION_POSTDETAIL, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}	
	
	/**
	 * 回帖
	 * @param context
	 * @param httpModel
	 */
	public static void postReply(Context context, HM_PostReply httpModel) {
		// Posting a reply returns a BN_PostReplyBody, tagged TASKID_REPLY_POSTDETAIL on the shared
		// post-detail event.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW+"team/postReply");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_REPLY_POSTDETAIL, new BN_PostReplyBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}	
	
	/**
	 * 我的信息
	 * @param context
	 * @param httpModel
	 */
	public static void myInfo(Context context, HM_MyInfo httpModel) {
		// Current member's forum profile by GET, parsed into BN_MyInfoBody under
		// ET_UserInfo.TASKID_USERINFO.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW+"team/myInfo");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_UserInfo(ET_UserInfo.TASKID_USERINFO, new BN_MyInfoBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}	

	/**
	 *	他人关注的圈子列表
	 * @param context
	 * @param httpModel
	 */
	public static void hisAttnTeamList(Context context, HM_HisAttnTeamList httpModel) {
		// Shares ET_MyAttenCircle with myAttnTeamList but uses TASKID_HISATTENCIRCLE and parses
		// into BN_HisAttnTeamListBody instead of BN_MyAttnTeamListBody.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW+"team/hisAttnTeamList");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_MyAttenCircle(ET_MyAttenCircle.TASKID_HISATTENCIRCLE, new BN_HisAttnTeamListBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 他人关注的专家列表
	 * @param context
	 * @param httpModel
	 */
	public static void hisAttnExpertList(Context context, HM_HisAttnExpertList httpModel) {
		// Same event class and body type as myAttnExpertList. Only the endpoint and
		// TASKID_HISATTENSPECIALIST set this reply apart.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW+"team/hisAttnExpertList");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_MyAttnSpecialist(ET_MyAttnSpecialist.TASKID_HISATTENSPECIALIST, new BN_MyAttnExpertListBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 评论点赞
	 * @param context
	 * @param httpModel
	 */
	public static void replyUpVote(Context context, HM_ReplyUpVote httpModel) {
		// Liking a reply returns BN_ReplyUpVoteBody rather than the BN_ForumScoreBody of a post
		// like, and uses the separate id TASKID_UPVOTE_POSTDETAIL_REPLY.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW+"team/replyUpVote");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_UPVOTE_POSTDETAIL_REPLY, new BN_ReplyUpVoteBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}	
	
	/**
	 * 评论取消点赞
	 * @param context
	 * @param httpModel
	 */
	public static void replyUpVoteRepeal(Context context, HM_ReplyUpVoteRepeal httpModel) {
		// Undoing a reply like expects only the base body, tagged
		// TASKID_CANCEL_UPVOTE_POSTDETAIL_REPLY.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW+"team/replyUpVoteRepeal");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_CANCEL_UPVOTE_POSTDETAIL_REPLY, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}	
	
	/**
	 * 删除回复
	 * @param context
	 * @param httpModel
	 */
	public static void delReply(Context context, HM_DelReply httpModel) {
		// Removes a reply. The target is taken from httpModel, and the base-body reply is tagged
		// TASKID_DEL_REPLY.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW+"team/delReply");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_PostsDetail(ET_PostsDetail.TASKID_DEL_REPLY, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 分享帖子
	 * @param context
	 * @param httpModel
	 */
	public static void postShare(Context context, HM_PostShare httpModel) {
		// The share reply is parsed into BN_DialogSaveLogBody from the share package, not into a
		// forum body type, under TASKID_SHARE_POSTS.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW+"team/postShare");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_PostsDetail((ET_PostsDetail.TASKID_SHARE_POSTS), new BN_DialogSaveLogBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 帖子置顶列表
	 * @param context
	 * @param httpModel
	 */
	public static void queryTopPostId(Context context, HM_Token httpModel) {
		// Needs only the token model, the same HM_Token type querySilenceStatus takes. The
		// top-post id list comes back as BN_QueryTopPostId.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW+"team/queryTopPostId");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_PostsDetail((ET_PostsDetail.TASKID_QUERY_TOP_POSTS), new BN_QueryTopPostId());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 帖子置顶
	 * @param context
	 * @param httpModel
	 */
	public static void topPost(Context context, HM_TopPost httpModel) {
		// Pinning posts an HM_TopPost and expects only the base body, tagged TASKID_TOP_POSTS.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW+"team/topPost");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_PostsDetail((ET_PostsDetail.TASKID_TOP_POSTS), new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**
	 * 圈子广场
	 * @param context
	 * @param httpModel
	 */
	public static void queryCircleSquare(Context context, HM_CircleSquare httpModel) {
		// ET_Circle is shared by four H5 calls: square, expert list, search and user homepage.
		// Each has its own TASKID_ and body type, so the id decides how to read the reply.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/team/teamSquare");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_Circle(ET_Circle.TASKID_CIRCLE_SQUARE, new BN_TeamSquareVo());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 关注专家
	 * @param context
	 * @param httpModel
	 */
	public static void querySpecialList(Context context, HM_V4SpecialList httpModel) {
		// GET on h5/team/queryAttnTeamExpert, parsed into BN_ExpertListVo under
		// TASKID_SPECIAL_LIST.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/team/queryAttnTeamExpert");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_Circle(ET_Circle.TASKID_SPECIAL_LIST, new BN_ExpertListVo());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 搜索帖子
	 * @param context
	 * @param httpModel
	 */
	public static void searchPostByKey(Context context, HM_PostSearch httpModel) {
		// Search terms travel in HM_PostSearch. The results are parsed into BN_PostSearchListVo
		// and tagged TASKID_POST_SEARCH.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/team/search");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_Circle(ET_Circle.TASKID_POST_SEARCH, new BN_PostSearchListVo());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 用户中心
	 * @param context
	 * @param httpModel
	 */
	public static void queryUserHomepage(Context context, HM_CircleSquare httpModel) {
		// Takes HM_CircleSquare, the same parameter model as queryCircleSquare, and parses the
		// reply into BN_UserHomepageVo.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/team/userHomepage");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_Circle(ET_Circle.TASKID_USER_PAGE, new BN_UserHomepageVo());
		// Like getTeamHotInfo, this call attaches ET_GetTeamHotInfoDb and sets needSaveDB. It is
		// the only other request in this class that does either.
		httpTaskParams.etDataBase = new ET_GetTeamHotInfoDb();
		httpTaskParams.needSaveDB = true;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 禁言状态
	 * @param context
	 * @param httpModel
	 */
	public static void querySilenceStatus(Context context, HM_Token httpModel) {
		// GET under h5/mbr/user with just the token model. The reply is parsed into
		// BN_QueryAppealStatus on the ET_PostAppeal event.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/mbr/user/querySilenceStatus");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_PostAppeal(ET_PostAppeal.TASKID_QUERY_APPEAL_STATUS, new BN_QueryAppealStatus());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 禁言申诉
	 * @param context
	 * @param httpModel
	 */
	public static void silenceAppeal(Context context, HM_SilentAppeal httpModel) {
		// Posts the appeal on the same ET_PostAppeal event as querySilenceStatus, with its own id
		// TASKID_SILENT_APPEAL and only the base body expected.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW_H5+"h5/mbr/user/silenceAppeal");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_PostAppeal(ET_PostAppeal.TASKID_SILENT_APPEAL, new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
}
