/*
 * Static entry points that send health-information requests: content channels, articles and
 * banners, slow-disease guides and their push messages, likes, praise, favourites, read and share
 * counts, and message-board channels. Two ways of dispatching are used. The older one passes the
 * URL, a parameter model, a response bean, a flag and the HTTP method straight to doHttpTask. The
 * newer one fills an HM_HttpTask object and hands it to doTask. No method returns a value: each
 * reply goes back through the bean or event object built for that call. The class holds no state,
 * so calls are independent and can come in any order.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.circle.BN_HealthCheckBody;
import com.android.medicine.bean.circle.BN_HealthInfoBody;
import com.android.medicine.bean.eventtypes.ET_HealthCheck;
import com.android.medicine.bean.eventtypes.ET_HealthInfo;
import com.android.medicine.bean.eventtypes.ET_Preferture;
import com.android.medicine.bean.eventtypes.ET_ZX;
import com.android.medicine.bean.healthInfo.BN_AdviceCount;
import com.android.medicine.bean.healthInfo.BN_AdvicePraise;
import com.android.medicine.bean.healthInfo.BN_AdviceSubjectBody;
import com.android.medicine.bean.healthInfo.BN_ChannelContentBanner;
import com.android.medicine.bean.healthInfo.BN_ChannelContentDetail;
import com.android.medicine.bean.healthInfo.BN_ChannelContentList;
import com.android.medicine.bean.healthInfo.BN_ChannelList;
import com.android.medicine.bean.healthInfo.BN_HealthInfoCollect;
import com.android.medicine.bean.healthInfo.BN_HealthInfoPraiseAndCollectionStatus;
import com.android.medicine.bean.healthInfo.BN_IncreaseReadNumber;
import com.android.medicine.bean.healthInfo.httpparams.HM_AdviceCount;
import com.android.medicine.bean.healthInfo.slowdisease.BN_AddSlowDisease;
import com.android.medicine.bean.healthInfo.slowdisease.BN_CancelSlowDisease;
import com.android.medicine.bean.healthInfo.slowdisease.BN_HealthGuide;
import com.android.medicine.bean.healthInfo.slowdisease.BN_LikeCountDecrease;
import com.android.medicine.bean.healthInfo.slowdisease.BN_LikeCountPlus;
import com.android.medicine.bean.healthInfo.slowdisease.BN_NewSlowDisease;
import com.android.medicine.bean.healthInfo.slowdisease.BN_SlowDiseaseDetail;
import com.android.medicine.bean.healthInfo.slowdisease.BN_SlowDiseaseItem;
import com.android.medicine.bean.healthInfo.slowdisease.BN_SlowDiseasePush;
import com.android.medicine.bean.healthInfo.slowdisease.httpparams.HM_AddSlowDisease;
import com.android.medicine.bean.healthInfo.slowdisease.httpparams.HM_CancelSlowDisease;
import com.android.medicine.bean.healthInfo.slowdisease.httpparams.HM_LikeCount;
import com.android.medicine.bean.healthInfo.slowdisease.httpparams.HM_QueryAddSlowDisease;
import com.android.medicine.bean.healthInfo.slowdisease.httpparams.HM_SlowDieaseList;
import com.android.medicine.bean.healthInfo.slowdisease.httpparams.HM_SlowDiseaseDetail;
import com.android.medicine.bean.healthInfo.zx.BN_MsgChannelBody;
import com.android.medicine.bean.healthInfo.zx.BN_MsgListBody;
import com.android.medicine.bean.healthInfo.zx.HM_GetZXList;
import com.android.medicine.bean.healthInfo.zx.HM_QueryUserChannel;
import com.android.medicine.bean.healthInfo.zx.HM_UpdateUserChannel;
import com.android.medicine.bean.httpParamModels.HM_ChannelBanner;
import com.android.medicine.bean.httpParamModels.HM_ChannelContentList;
import com.android.medicine.bean.httpParamModels.HM_ChannelContentListBodyData;
import com.android.medicine.bean.httpParamModels.HM_HealthInfoCollect;
import com.android.medicine.bean.httpParamModels.HM_HealthInfoPraiseAndCollectionStatus;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.SpecialLogicEventType;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * API：健康管家信息获取
 * 
 */
public class API_HealthInfo {
	/**
	 * 增加控销内容阅读数量
	 * @param context
	 * @param adviceId
	 * @param position
	 */
	public static void adviceCount(Context context, String adviceId, String position) {
		// The endpoint path is appended to FinalData.BASE_URL_NEW, and the bean records which list
		// position to update. Because position goes through string concatenation, a null position
		// becomes the text "null" rather than a null reference. The last argument is a literal
		// true, so this call does not take a caller-chosen flag like its neighbours.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "advice/count", new HM_AdviceCount(adviceId), new BN_AdviceCount(position + ""), true, HttpType.GET);
	}

	/**
	 * 频道列表查询
	 * 
	 * @param context
	 * @param needHttp
	 */
	public static void queryChannelList(Context context, boolean needHttp) {
		// This is the only call here with no parameter model (null), so the channel list request
		// carries no query fields. The needHttp value from the caller is passed through unchanged.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "advice/channels", null, new BN_ChannelList(), needHttp, HttpType.GET);
	}

	/**
	 * 频道内容列表查询
	 * 
	 * @param context
	 * @param needHttp
	 * @param httpParamModel
	 * @param eventType
	 */
	public static void queryChannelContentList(Context context, boolean needHttp, HM_ChannelContentList httpParamModel, String eventType) {
		// The eventType string goes into BN_ChannelContentList, so the reply can be told apart
		// from other channel-list replies. That matters when several channels load at once and
		// share one response bean type.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "advice/list", httpParamModel, new BN_ChannelContentList(eventType), needHttp, HttpType.GET);
	}
	
	/**
	 * 当前页面需要加载更多---》参数：频道内容列表查询（这里传入eventType参数）---》这里不存数据库，总是发起请求
	 * @param needHttp
	 * @param httpParamModel
	 * @param eventType
	 */
	public static void queryChannelContentListWithoutDatabaseOperation(boolean needHttp, HM_ChannelContentList httpParamModel, String eventType) {
		// Both arguments are fixed here: the context is null and the flag is true. This applies
		// whatever needHttp the caller passes, since the parameter is never read.
		queryChannelContentList(null, true, httpParamModel, eventType);
	}

	/*
	 * 频道内容轮播图查询
	 */
	public static void queryChannelContentBanner(Context context, boolean needHttp, HM_ChannelBanner httpParamModel, String eventType) {
		// Banners use the same pattern as the content list: the parameter model plus an eventType
		// carried in the response bean.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "advice/banners", httpParamModel, new BN_ChannelContentBanner(eventType), needHttp, HttpType.GET);
	}

	/*
	 * 具体健康资讯信息内容查询
	 */
	public static void queryChannelContentListBodyData(HM_ChannelContentListBodyData httpParamModel, String eventType) {
		// Unlike the list queries, this has no Context or needHttp parameter: it always passes a
		// null context and true.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "advice/detail", httpParamModel, new BN_ChannelContentDetail(eventType), true, HttpType.GET);
	}

	/*
	 * 查询小慢病列表
	 */
	public static void healthinfoGetDrugGuideList(Context context, boolean needHttp, HM_SlowDieaseList httpParamModel) {
		// This overload builds BN_HealthGuide with no event type. The overload below sends the
		// same request to the same endpoint but tags the bean with eventType.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "drugGuide/drugGuides", httpParamModel, new BN_HealthGuide(), needHttp, HttpType.GET);
	}
	public static void healthinfoGetDrugGuideList(Context context, boolean needHttp, HM_SlowDieaseList httpParamModel, String eventType) {
		// Choose this overload when more than one screen may be waiting for the guide list and the
		// reply must be routed by eventType.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "drugGuide/drugGuides", httpParamModel, new BN_HealthGuide(eventType), needHttp, HttpType.GET);
	}

	/*
	 * 查询我关注的小慢病列表
	 */
	public static void healthinfoQueryChildAttentionList(Context context, boolean needHttp, HM_QueryAddSlowDisease httpParamModel) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "drugGuide/attentions", httpParamModel, new BN_SlowDiseaseItem(), needHttp, HttpType.GET);
	}

	/*
	 * 对某个小慢病关注\取消关注
	 */
	public static void healthinfoSaveDrugGuideItem(Context context, boolean needHttp, HM_AddSlowDisease httpParamModel) {
		// Following and unfollowing share this one endpoint; which action happens depends on the
		// fields of HM_AddSlowDisease, sent as key-value POST data.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "drugGuide/save", httpParamModel, new BN_AddSlowDisease(), needHttp, HttpType.POST_KEY_VALUE);
	}

	/*
	 * 删除小慢病的推送消息
	 */
	public static void healthinfoDeleteMsgDrugGuide(Context context, boolean needHttp, HM_CancelSlowDisease httpParamModel) {
		// Deletion is sent as PUT, not as DELETE or POST.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "drugGuide/delete", httpParamModel, new BN_CancelSlowDisease(), needHttp, HttpType.PUT);
	}

	/*
	 * 查询单个小慢病的推送消息列表
	 */
	public static void healthinfoQueryMsgLogList(Context context, boolean needHttp, HM_SlowDiseaseDetail slowDiseaseDetail) {
		// The parameter model names the slow disease whose push-message log is fetched.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "drugGuide/msgLogs", slowDiseaseDetail, new BN_SlowDiseaseDetail(), needHttp, HttpType.GET);
	}
	
	/*
	 * 点赞数量加
	 */
	public static void favoriteLikeCountsPlus(Context context, boolean needHttp,HM_LikeCount likeCountPlus) {
		// The context and needHttp arguments are not used: the call passes null and true. By
		// contrast, favoriteLikeCountsDecrease below forwards both of its arguments.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "favorite/likeCountsPlus",likeCountPlus, new BN_LikeCountPlus(),true, HttpType.POST_KEY_VALUE);
	}
	
	/*
	 * 点赞数量减
	 */
	public static void favoriteLikeCountsDecrease(Context context, boolean needHttp,HM_LikeCount likeCountDecrease) {
		// This is the counterpart of favoriteLikeCountsPlus: same HM_LikeCount type, a different
		// path and a different response bean.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "favorite/likeCountsDecrease",likeCountDecrease, new BN_LikeCountDecrease() , needHttp, HttpType.POST_KEY_VALUE);
	}
	
	
	/**
	 * 判断是否点赞收藏
	 * @param httpParamModel
	 * @param adviceId
	 */
	public static void queryPraiseAndCollectionStatus(HM_HealthInfoPraiseAndCollectionStatus httpParamModel,String adviceId) {
	    // The adviceId is stored in the bean so the status reply can be matched to the article it
	    // belongs to.
	    BN_HealthInfoPraiseAndCollectionStatus bn=new BN_HealthInfoPraiseAndCollectionStatus(adviceId);
	    // The special-logic flag is set on the bean before it is handed to doHttpTask. Setting it
	    // after dispatch would not be guaranteed to affect how this request is handled.
	    bn.setSpecialLogicEventType(new SpecialLogicEventType(true));
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "advice/check", httpParamModel,bn, true,HttpType.GET);
	}
	/**
	 * 点赞
	 * @param httpParamModel
	 * @param adviceId_increase
	 */
	public static void increasePraiseNum(HM_HealthInfoPraiseAndCollectionStatus httpParamModel,String adviceId_increase) {
		// Praise and cancel-praise differ only in path. Both use PUT, the same parameter type and
		// BN_AdvicePraise, with the article id kept in the bean for matching.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "advice/praise", httpParamModel, new BN_AdvicePraise(adviceId_increase), true,HttpType.PUT);
	}
	/**
	 * 取消点赞
	 * @param httpParamModel
	 * @param adviceId_decrease
	 */
	public static void decreasePraiseNum(HM_HealthInfoPraiseAndCollectionStatus httpParamModel,String adviceId_decrease) {
		// The same as increasePraiseNum but sent to the cancel path. The reply bean type is
		// identical, so the receiver cannot tell the two apart by type alone.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "advice/cancel/praise", httpParamModel, new BN_AdvicePraise(adviceId_decrease), true,HttpType.PUT);
	}
	
	/**
	 * 收藏
	 * @param httpParamModel
	 * @param adviceId_action
	 */
	public static void collectionAction(HM_HealthInfoCollect httpParamModel,String adviceId_action){
		// Collecting is a key-value POST, and the bean carries the article id for matching the
		// reply.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "favorite/collect", httpParamModel,new BN_HealthInfoCollect(adviceId_action), true, HttpType.POST_KEY_VALUE);
	}
	
	/**
	 * 增加阅读数量
	 * @param httpParamModel
	 * @param eventType
	 */
	public static void increaseReadNumber(HttpParamsModel httpParamModel, String eventType) {
	    // The eventType given here is stored in the bean and identifies this reply.
	    BN_IncreaseReadNumber bn=new BN_IncreaseReadNumber(eventType);
	    // The flag is set before dispatch, as in queryPraiseAndCollectionStatus. The share method
	    // below builds the same bean type without setting it.
	    bn.setSpecialLogicEventType(new SpecialLogicEventType(true));
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "advice/read", httpParamModel, bn, true, HttpType.POST_KEY_VALUE);
	}
	/**
	 * 增加分享数量
	 * 
	 * @param httpParamModel
	 * @param eventType
	 */
	public static void share(HttpParamsModel httpParamModel, String eventType) {
		// This reuses BN_IncreaseReadNumber for share-count replies, so only eventType separates
		// them from read-count replies.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "advice/share/plus", httpParamModel, new BN_IncreaseReadNumber(eventType), true, HttpType.POST_KEY_VALUE);
	}
	/**
	 * 是否有新消息红点
	 * @param httpParamModel
	 */
	public static void drugGuideNewMsg(HttpParamsModel httpParamModel){
		// The red-dot check takes a plain HttpParamsModel; the reply comes back in
		// BN_NewSlowDisease.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "drugGuide/newmsg", httpParamModel, new BN_NewSlowDisease() , true, HttpType.GET);
	}
	/**
	 * 查询消息推送列表
	 * @param httpParamModel
	 */
	public static void drugGuidePushMsg(HttpParamsModel httpParamModel){
		// The pushed-message list and the read-dot call below both reply through
		// BN_SlowDiseasePush.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "drugGuide/pushMsg", httpParamModel, new BN_SlowDiseasePush() , true, HttpType.GET);
	}
	/**
	 * 推送点击后，减掉一个红点
	 * @param httpParamModel
	 */
	public static void drugGuideReadDot(HttpParamsModel httpParamModel){
		// Marking a dot as read is sent as a GET request.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "drugGuide/readDot", httpParamModel, new BN_SlowDiseasePush() , true, HttpType.GET);
	}
	/**
	 * 资讯板块城区数据
	 */
	public static void adviceSubject(Context context) {
		// From here on, requests are built as an HM_HttpTask holding the context, method and full
		// URL, and then passed to doTask.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "division/queryAreas");
		// The task id TASKID_GETGETADVICESUBJECT, wrapped in ET_Preferture, is what receivers use
		// to recognise this reply.
		httpTaskParams.etHttpResponse = new ET_Preferture(ET_Preferture.TASKID_GETGETADVICESUBJECT, new BN_AdviceSubjectBody());
		// Among the HM_HttpTask-based methods, only this one sets needSaveDB. It also sets no
		// httpParams, so the area query goes out without parameters.
		httpTaskParams.needSaveDB = true;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 消息板块-获取频道列表
	 * @param context
	 * @param httpModel
	 */
	public static void queryUserChannel(Context context, HM_QueryUserChannel httpModel) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "message/queryUserChannel");
		// httpParams must be assigned before doTask is called, or the request goes out without the
		// user-channel fields.
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_ZX(ET_ZX.TASKID_QUERY_USER_CHANNEL, new BN_MsgChannelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 用户未添加栏目频道列表
	 * 
	 * @param context
	 * @param httpModel
	 */
	public static void queryuserNotAddChannel(Context context, HM_QueryUserChannel httpModel) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "message/userNotAddChannel");
		httpTaskParams.httpParams = httpModel;
		// This shares BN_MsgChannelBody with the other two channel methods; only the ET_ZX task id
		// separates the replies.
		httpTaskParams.etHttpResponse = new ET_ZX(ET_ZX.TASKID_QUERY_USER_NOT_ADD_CHANNEL, new BN_MsgChannelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 修改用户栏目列表
	 * @param context
	 * @param httpModel
	 */
	public static void updateUserChannel(Context context, HM_UpdateUserChannel httpModel) {
		// Updating the channel list is the only HM_HttpTask-based call here that uses key-value
		// POST.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.POST_KEY_VALUE, FinalData.BASE_URL_NEW + "message/updateUserChannel");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_ZX(ET_ZX.TASKID_UPDATE_USER_CHANNEL, new BN_MsgChannelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 查询资讯栏目列表
	 * @param context
	 * @param httpModel
	 */
	public static void getZXList(Context context,HM_GetZXList httpModel) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "message/msgList");
		httpTaskParams.httpParams = httpModel;
		// The task id is derived from channelID.hashCode(), so each channel's list reply carries
		// its own id. A null channelID throws NullPointerException before any request is sent.
		httpTaskParams.etHttpResponse = new ET_ZX(httpModel.channelID.hashCode(), new BN_MsgListBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * 查询必备体检广告列表
	 * @param context
	 */
	public static void getHealthCheck(Context context) {
		// This request goes to FinalData.BASE_URL_NEW_H5 instead of BASE_URL_NEW, and it sends no
		// parameters.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context,HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/healthCheck/list");
		httpTaskParams.etHttpResponse=new ET_HealthCheck(ET_HealthCheck.TASKID_QUERY_HEALTH_LIST, new BN_HealthCheckBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * 查询热门资讯
	 * @param context
	 */
	public static void queryHotMessages(Context context) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context,HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/message/queryHotMessages");
		// The constant TASKID_QUERY_HEALTH_LIST here belongs to ET_HealthInfo, not to
		// ET_HealthCheck, even though the name matches the one above.
		httpTaskParams.etHttpResponse=new ET_HealthInfo(ET_HealthInfo.TASKID_QUERY_HEALTH_LIST, new BN_HealthInfoBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
}
