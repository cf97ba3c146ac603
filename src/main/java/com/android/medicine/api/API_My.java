/*
 * Wraps member-account endpoints (invites and sharing, profile and QR code, registration,
 * verification codes, login, password reset, message badge, account binding, service phone and
 * gift) as static calls that build a request and hand it to the shared HttpFactory. There are two
 * dispatch routes. Older methods call getHttpInfc().doHttpTask with a fresh response bean, a flag
 * and an HttpType. Newer ones fill an HM_HttpTask with context, HttpType, full URL, params and
 * response event, then pass it to getHttpTaskInfc().doTask. No method returns a value or keeps
 * state, so the outcome travels in the bean or event object given to the factory.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.BN_CommonBody;
import com.android.medicine.bean.HM_Token;
import com.android.medicine.bean.eventtypes.ET_CodeSendVerifyCode;
import com.android.medicine.bean.eventtypes.ET_CornerMark;
import com.android.medicine.bean.eventtypes.ET_GetServiceTel;
import com.android.medicine.bean.eventtypes.ET_Login;
import com.android.medicine.bean.eventtypes.ET_NoPicCode;
import com.android.medicine.bean.eventtypes.ET_QueryMemeberInfoDB;
import com.android.medicine.bean.eventtypes.ET_SaveMemberInfo;
import com.android.medicine.bean.eventtypes.ET_TPALogin;
import com.android.medicine.bean.my.about.BN_CornerMarkBody;
import com.android.medicine.bean.my.about.httpParams.HM_CornerMark;
import com.android.medicine.bean.my.commend.BN_MyCommend;
import com.android.medicine.bean.my.commend.BN_QueryMyCommend;
import com.android.medicine.bean.my.commend.httpparams.HM_IsShareSucess;
import com.android.medicine.bean.my.commend.httpparams.HM_MyCommend;
import com.android.medicine.bean.my.commend.httpparams.HM_QueryMyCommend;
import com.android.medicine.bean.my.inviter.BN_InviteFriendResponse;
import com.android.medicine.bean.my.inviter.BN_IsShareSuccessResponse;
import com.android.medicine.bean.my.login.BN_Login;
import com.android.medicine.bean.my.login.BN_LoginBody;
import com.android.medicine.bean.my.login.BN_NoPicCode;
import com.android.medicine.bean.my.login.httpparams.HM_CheckPicInfirmation;
import com.android.medicine.bean.my.login.httpparams.HM_Login;
import com.android.medicine.bean.my.login.httpparams.HM_ThirdLogin;
import com.android.medicine.bean.my.login.httpparams.HM_ValidCodeLogin;
import com.android.medicine.bean.my.login.httpparams.HM_ValidVerifyCodeOnlycheck;
import com.android.medicine.bean.my.personinfo.BN_ChangeMobile;
import com.android.medicine.bean.my.personinfo.BN_ChangeMobileBody;
import com.android.medicine.bean.my.personinfo.BN_PresentGiftVO;
import com.android.medicine.bean.my.personinfo.BN_QueryMemberCodeInfoBody;
import com.android.medicine.bean.my.personinfo.BN_Register;
import com.android.medicine.bean.my.personinfo.BN_RegisterValid;
import com.android.medicine.bean.my.personinfo.BN_ResetPassword;
import com.android.medicine.bean.my.personinfo.BN_SaveMemberInfoBody;
import com.android.medicine.bean.my.personinfo.BN_SendVerifyCode;
import com.android.medicine.bean.my.personinfo.BN_SendVerifyCodeBody;
import com.android.medicine.bean.my.personinfo.HM_ChangeMobile;
import com.android.medicine.bean.my.personinfo.HM_CheckMobile;
import com.android.medicine.bean.my.personinfo.HM_GetGiftBag;
import com.android.medicine.bean.my.personinfo.HM_QueryMemberDetail;
import com.android.medicine.bean.my.personinfo.HM_Register;
import com.android.medicine.bean.my.personinfo.HM_RegisterValid;
import com.android.medicine.bean.my.personinfo.HM_ResetPassword;
import com.android.medicine.bean.my.personinfo.HM_SaveMemberInfo;
import com.android.medicine.bean.my.personinfo.HM_SendVerifyCode;
import com.android.medicine.bean.my.servicetel.BN_GetServiceTelBody;
import com.android.medicine.bean.my.set.HM_BindQQ;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * HTTPJson处理类(接收服务器返回参数)
 */
public class API_My {
	
	/**
	 * 分享推荐(邀请好友)
	 * 
	 * @param httpModel
	 */
	public static void mbrInviter(HM_MyCommend httpModel) {
		// Old route: no context, the answer is parsed into a new BN_MyCommend, and the params go
		// to BASE_URL_NEW plus the path using PUT.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null,
				FinalData.BASE_URL_NEW + "mbr/inviter",
				httpModel, new BN_MyCommend(), true,
				HttpType.PUT);
	}

	/**
	 * 查询推荐信息
	 * 
	 * @param queryMyCommend
	 */
	public static void mbrInviterCheck(HM_QueryMyCommend queryMyCommend) {
		// Same route with GET. The query model is sent as-is and the result lands in a fresh
		// BN_QueryMyCommend.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "mbr/inviter/check", queryMyCommend,
				new BN_QueryMyCommend(), true, HttpType.GET);
	}

	/**
	 * 获取分享和推荐二维码
	 * @param context
	 * @param queryMyCommend
	 */
	public static void getShareAnd2dimenCodeUrl(Context context,HM_QueryMyCommend queryMyCommend){
		// This is the only doHttpTask call in this class that passes the caller's context instead
		// of null and false instead of true for the flag. Keep both values if its behavior should
		// stay as it is.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context,
                FinalData.BASE_URL_NEW + "mbr/recommend/getRecommendUrl",
                queryMyCommend, new BN_InviteFriendResponse(), false,
                HttpType.GET);
	}
	
	/**
	 * 分享成功调用
	 * @param pharmModel
	 */
	public static void isShareSuccess(HM_IsShareSucess pharmModel){
		// Sent with GET even though it reports an event. The answer goes into
		// BN_IsShareSuccessResponse.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "mbr/recommend/share", pharmModel,
				new BN_IsShareSuccessResponse(), true, HttpType.GET);
	}
	
	/**
	 * 查询MemberDetail
	 * 
	 * @param httpModel
	 * @param etBase 
	 */
	public static void queryMemberDetail(Context context, HM_QueryMemberDetail httpModel, ET_Base etBase) {
		// Task route: POST_KEY_VALUE to the BASE_URL_NEW_H5 host, whose paths here start with
		// "h5/" and no leading slash.
		HM_HttpTask httpTaskParams = new HM_HttpTask(
				context,
				HttpType.POST_KEY_VALUE,
				FinalData.BASE_URL_NEW_H5 +
						"h5/mbr/member/queryMemberDetail");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etDataBase = new ET_QueryMemeberInfoDB();
		// Only this method sets etDataBase. With needSaveDB true the task carries two events:
		// ET_QueryMemeberInfoDB for the database side and the caller's etBase as the HTTP response
		// event.
		httpTaskParams.needSaveDB = true;
		httpTaskParams.etHttpResponse = etBase;
		HttpFactory.getInstance().getHttpTaskInfc()
				.doTask(httpTaskParams);

	}
	
	/**
	 * 更新会员资料
	 * 
	 * @param httpModel
	 */
	public static void saveMemberInfo(Context context, HM_SaveMemberInfo httpModel) {
		// Profile updates use PUT on the H5 host, while the detail query above uses
		// POST_KEY_VALUE.
		HM_HttpTask httpTaskParams = new HM_HttpTask(
				context,
				HttpType.PUT,
				FinalData.BASE_URL_NEW_H5 +
						"h5/mbr/member/saveMemberInfo");
		httpTaskParams.httpParams = httpModel;
		// The task id TASKID_GETSAVEMEMBERINFO marks this result, because the same event class is
		// reused by queryUserCodeInfo.
		httpTaskParams.etHttpResponse = new ET_SaveMemberInfo(ET_SaveMemberInfo.TASKID_GETSAVEMEMBERINFO,
				new BN_SaveMemberInfoBody());
		HttpFactory.getInstance().getHttpTaskInfc()
				.doTask(httpTaskParams);
	}
	
	/**
	 * 查询会员二维码
	 *
	 * @param httpModel
	 */
	public static void queryUserCodeInfo(Context context, HM_QueryMemberDetail httpModel) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(
				context,
				HttpType.GET,
				FinalData.BASE_URL_NEW_H5 +
						"h5/mbr/user/userQRcode");
		httpTaskParams.httpParams = httpModel;
		// Same event class as saveMemberInfo but with TASKID_QUERY_USER_CODE_INFO and a different
		// body type. A listener for ET_SaveMemberInfo has to check the task id before treating the
		// body as BN_QueryMemberCodeInfoBody.
		httpTaskParams.etHttpResponse = new ET_SaveMemberInfo(ET_SaveMemberInfo.TASKID_QUERY_USER_CODE_INFO,
				new BN_QueryMemberCodeInfoBody());
		HttpFactory.getInstance().getHttpTaskInfc()
				.doTask(httpTaskParams);
	}
	
	/**
	 * 验证手机号码
	 * 
	 * @param httpModel
	 */
	public static void registerValid(HM_RegisterValid httpModel) {
		// Plain variant: the bean keeps whatever event type BN_RegisterValid sets by itself.
		HttpFactory.getInstance().getHttpInfc()
				.doHttpTask(null, FinalData.BASE_URL_NEW + "mbr/user/registerValid",
						httpModel, new BN_RegisterValid(),
						true, HttpType.GET);

	}
	
	/**
	 * 验证手机号码
	 * @param httpModel
	 * @param eventType
	 */
	public static void registerValid(HM_RegisterValid httpModel,String eventType) {
		BN_RegisterValid bn_reg = new BN_RegisterValid();
		// The only difference from the one-argument overload is the eventType stamped on the bean
		// before sending. URL, method and flag are identical.
		bn_reg.setEventType(eventType);
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "mbr/user/registerValid", httpModel,
				bn_reg, true, HttpType.GET);

	}

	/**
	 * 发送验证码
	 * 
	 * @param httpModel
	 */
	public static void sendVerifyCode(HM_SendVerifyCode httpModel) {
		// All three sendVerifyCode overloads hit mbr/code/sendVerifyCode with POST_KEY_VALUE. This
		// one uses the old route and a bare BN_SendVerifyCode.
		HttpFactory.getInstance().getHttpInfc()
				.doHttpTask(null, FinalData.BASE_URL_NEW + "mbr/code/sendVerifyCode",
						httpModel, new BN_SendVerifyCode(),
						true, HttpType.POST_KEY_VALUE);

	}

	/**
	 * 发送验证码
	 *
	 * @param httpModel
	 */
	public static void sendVerifyCode(Context context, HM_SendVerifyCode httpModel) {
		// Context overload: it goes through the task route, and the reply is read into
		// BN_SendVerifyCodeBody wrapped in ET_CodeSendVerifyCode, not into BN_SendVerifyCode.
		HM_HttpTask httpTaskParams = new HM_HttpTask(
				context,
				HttpType.POST_KEY_VALUE,
				FinalData.BASE_URL_NEW +
						"mbr/code/sendVerifyCode");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_CodeSendVerifyCode(ET_CodeSendVerifyCode.TASKID_CODESENDVERIFYCODE,
				new BN_SendVerifyCodeBody());
		HttpFactory.getInstance().getHttpTaskInfc()
				.doTask(httpTaskParams);
	}
	
	/**
	 * 发送验证码
	 * @param httpModel
	 * @param eventType
	 */
	public static void sendVerifyCode(HM_SendVerifyCode httpModel,String eventType) {
		BN_SendVerifyCode bn_code = new BN_SendVerifyCode();
		// Like the registerValid overload, the caller's eventType is stamped on the bean so its
		// result can be told apart from the plain variant's.
		bn_code.setEventType(eventType);
		HttpFactory.getInstance().getHttpInfc()
				.doHttpTask(null, FinalData.BASE_URL_NEW + "mbr/code/sendVerifyCode",
						httpModel, bn_code,
						true, HttpType.POST_KEY_VALUE);

	}
	
	
	/**
	 * 发送语音验证码
	 *
	 * @param httpModel
	 */
	public static void sendVoiceVerifyCode(Context context, HM_SendVerifyCode httpModel) {
		// Voice variant: it mirrors the context overload of sendVerifyCode except for the path and
		// task id.
		HM_HttpTask httpTaskParams = new HM_HttpTask(
				context,
				HttpType.POST_KEY_VALUE,
				FinalData.BASE_URL_NEW +
						"mbr/code/sendVoiceVerifyCode");
		httpTaskParams.httpParams = httpModel;
		// Text and voice codes share ET_CodeSendVerifyCode and BN_SendVerifyCodeBody.
		// TASKID_CODESENDVOICEVERIFYCODE versus TASKID_CODESENDVERIFYCODE is the only thing that
		// separates the two replies.
		httpTaskParams.etHttpResponse = new ET_CodeSendVerifyCode(ET_CodeSendVerifyCode.TASKID_CODESENDVOICEVERIFYCODE,
				new BN_SendVerifyCodeBody());
		HttpFactory.getInstance().getHttpTaskInfc()
				.doTask(httpTaskParams);
	}

	/**
	 * 更换手机
	 * 
	 * @param httpModel
	 */
	public static void changeMobile(HM_ChangeMobile httpModel) {
		// Old route, form-encoded POST. The result comes back as BN_ChangeMobile, while
		// checkMobile below uses BN_ChangeMobileBody on the task route.
		HttpFactory.getInstance().getHttpInfc()
				.doHttpTask(null, FinalData.BASE_URL_NEW + "mbr/member/changeMobile",
						httpModel, new BN_ChangeMobile(),
						true, HttpType.POST_KEY_VALUE);

	}

	/**
	 * Sends the registration form as a POST_KEY_VALUE request on the old route and parses the
	 * answer into a new BN_Register.
	 */
	public static void register(HM_Register httpModel) {
		HttpFactory.getInstance().getHttpInfc()
				.doHttpTask(null, FinalData.BASE_URL_NEW + "mbr/user/register",
						httpModel, new BN_Register(),
						true, HttpType.POST_KEY_VALUE);

	}
	
	/**
	 * Password login on the old route. The caller's eventType is set on BN_Login before sending,
	 * so screens sharing this call can tell their results apart.
	 */
	public static void login(HM_Login httpModel,String eventType) {
		BN_Login bn_Login = new BN_Login();
		bn_Login.setEventType(eventType);
		HttpFactory.getInstance().getHttpInfc()
				.doHttpTask(null, FinalData.BASE_URL_NEW + "mbr/user/login",
						httpModel, bn_Login,
						true, HttpType.POST_KEY_VALUE);

	}

	/**
	 * 重置密码
	 * 
	 * @param httpModel
	 */
	public static void resetPassword(HM_ResetPassword httpModel) {
		// Uses PUT like mbrInviter. The answer is read into BN_ResetPassword.
		HttpFactory.getInstance().getHttpInfc()
				.doHttpTask(null, FinalData.BASE_URL_NEW + "mbr/user/resetPassword",
						httpModel, new BN_ResetPassword(),
						true, HttpType.PUT);
	}
	
	/**
	 * 查询消息角标
	 *
	 * @param httpModel
	 */
	public static void cornerMark(Context context, HM_CornerMark httpModel) {
		// The path is message/cornerMark, outside the mbr/ prefix used by the other BASE_URL_NEW
		// calls.
		HM_HttpTask httpTaskParams = new HM_HttpTask(
				context,
				HttpType.GET,
				FinalData.BASE_URL_NEW +
						"message/cornerMark");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_CornerMark(ET_CornerMark.TASKID_GETCORNERMARK,
				new BN_CornerMarkBody());
		HttpFactory.getInstance().getHttpTaskInfc()
				.doTask(httpTaskParams);
	}
	
	/**
	 * Third-party login. The reply is parsed into BN_LoginBody and tagged with TASKID_TPALOGIN
	 * inside ET_TPALogin.
	 */
	public static void thirdLogin(Context context, HM_ThirdLogin httpParams) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(
				context,
				HttpType.POST_KEY_VALUE,
				FinalData.BASE_URL_NEW +
						"mbr/user/TPALogin");
		httpTaskParams.httpParams = httpParams;
		httpTaskParams.etHttpResponse = new ET_TPALogin(ET_TPALogin.TASKID_TPALOGIN,
				new BN_LoginBody());
		HttpFactory.getInstance().getHttpTaskInfc()
				.doTask(httpTaskParams);
	}
	
	/**
	 * Shares ET_TPALogin and BN_LoginBody with thirdLogin. Only the path and TASKID_VALIDCODELOGIN
	 * differ, so listeners must switch on the task id.
	 */
	public static void validCodeLogin(Context context, HM_ValidCodeLogin httpParams) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(
				context,
				HttpType.POST_KEY_VALUE,
				FinalData.BASE_URL_NEW +
						"mbr/user/validCodeLogin");
		httpTaskParams.httpParams = httpParams;
		httpTaskParams.etHttpResponse = new ET_TPALogin(ET_TPALogin.TASKID_VALIDCODELOGIN,
				new BN_LoginBody());
		HttpFactory.getInstance().getHttpTaskInfc()
				.doTask(httpTaskParams);
	}

	/**
	 * Also reuses ET_TPALogin, but its body is BN_ChangeMobileBody, not a login body. Reading it
	 * as BN_LoginBody under TASKID_CHECKMOBILE would use the wrong type.
	 */
	public static void checkMobile(Context context, HM_CheckMobile httpParams) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(
				context,
				HttpType.POST_KEY_VALUE,
				FinalData.BASE_URL_NEW +
						"mbr/member/checkMobile");
		httpTaskParams.httpParams = httpParams;
		httpTaskParams.etHttpResponse = new ET_TPALogin(ET_TPALogin.TASKID_CHECKMOBILE,
				new BN_ChangeMobileBody());
		HttpFactory.getInstance().getHttpTaskInfc()
				.doTask(httpTaskParams);
	}
	
	/**
	 * No httpParams are set, so the GET carries no query model. The caller's etBase is the only
	 * response event.
	 */
	public static void inviterGetinviteinfo(Context context, ET_Base etBase) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(
				context,
				HttpType.GET,
				FinalData.BASE_URL_NEW +
						"mbr/inviter/getInviteInfo");
		httpTaskParams.etHttpResponse = etBase;
		HttpFactory.getInstance().getHttpTaskInfc()
				.doTask(httpTaskParams);
	}
	
	/**
	 * Reuses HM_QueryMyCommend as the parameter model for the score sign-in POST on the H5 host.
	 * The response event comes from the caller.
	 */
	public static void scoreSign(Context context, HM_QueryMyCommend queryMyCommend, ET_Base etBase) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(
				context,
				HttpType.POST_KEY_VALUE,
				FinalData.BASE_URL_NEW_H5 +
						"h5/mbr/score/sign");
		httpTaskParams.httpParams = queryMyCommend;
		httpTaskParams.etHttpResponse = etBase;
		HttpFactory.getInstance().getHttpTaskInfc()
				.doTask(httpTaskParams);
	}
	
	/**
	 * Posts the HM_Token model. The reply is a generic BN_CommonBody tagged TASKID_TOKENVALID
	 * inside ET_Login.
	 */
	public static void tokenValid(Context context, HM_Token hm_Token) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(
				context,
				HttpType.POST_KEY_VALUE,
				FinalData.BASE_URL_NEW +
						"mbr/user/tokenValid");
		httpTaskParams.httpParams = hm_Token;
		httpTaskParams.etHttpResponse = new ET_Login(ET_Login.TASKID_TOKENVALID,
				new BN_CommonBody());
		
		HttpFactory.getInstance().getHttpTaskInfc()
				.doTask(httpTaskParams);
	}

	/**
	 * Accepts any HttpParamsModel and any response event, so the caller decides both what is sent
	 * and how the answer is typed.
	 */
	public static void getBaseInfo(Context context, HttpParamsModel hm, ET_Base etHttpResponse) {

		HM_HttpTask httpTaskParams = new HM_HttpTask(
				context,
				HttpType.GET,
				FinalData.BASE_URL_NEW +
						"mbr/user/getBaseInfo");
		httpTaskParams.httpParams = hm;
		httpTaskParams.etHttpResponse = etHttpResponse;
		// needSaveDB is written as false here, while queryMemberDetail sets it to true together
		// with an etDataBase event.
		httpTaskParams.needSaveDB = false;
		
		HttpFactory.getInstance().getHttpTaskInfc()
				.doTask(httpTaskParams);
	}
	
	/**
	 * Binds a qq account by posting HM_BindQQ. The result is a BN_CommonBody under ET_Login with
	 * TASKID_BINDQQ.
	 */
	public static void bindqq(Context context, HM_BindQQ hm_BindQQ) {

		HM_HttpTask httpTaskParams = new HM_HttpTask(
				context,
				HttpType.POST_KEY_VALUE,
				FinalData.BASE_URL_NEW +
						"mbr/user/bind/qq");
		httpTaskParams.httpParams = hm_BindQQ;
		httpTaskParams.etHttpResponse = new ET_Login(ET_Login.TASKID_BINDQQ,new BN_CommonBody());
		
		HttpFactory.getInstance().getHttpTaskInfc()
				.doTask(httpTaskParams);
	}
	
	/**
	 * Same parameter model, event class and body as bindqq. Only the path bind/wx and
	 * TASKID_BINDWX differ, so the task id is how a listener knows which binding finished.
	 */
	public static void bindwx(Context context, HM_BindQQ hm_BindQQ) {

		HM_HttpTask httpTaskParams = new HM_HttpTask(
				context,
				HttpType.POST_KEY_VALUE,
				FinalData.BASE_URL_NEW +
						"mbr/user/bind/wx");
		httpTaskParams.httpParams = hm_BindQQ;
		httpTaskParams.etHttpResponse = new ET_Login(ET_Login.TASKID_BINDWX,new BN_CommonBody());
		
		HttpFactory.getInstance().getHttpTaskInfc()
				.doTask(httpTaskParams);
	}

	/**
	 * Parameterless GET on the H5 host. The answer goes into BN_GetServiceTelBody under
	 * TASKID_GET_SERVICE_TEL.
	 */
	public static void getServiceTel(Context context) {

		HM_HttpTask httpTaskParams = new HM_HttpTask(
				context,
				HttpType.GET,
				FinalData.BASE_URL_NEW_H5 +
						"h5/system/getServiceTel");
		httpTaskParams.etHttpResponse =  new ET_GetServiceTel(ET_GetServiceTel.TASKID_GET_SERVICE_TEL,
				new BN_GetServiceTelBody());
		
		HttpFactory.getInstance().getHttpTaskInfc()
				.doTask(httpTaskParams);
	}

	/**
	 * Built on FinalData.domian_h5, not BASE_URL_NEW_H5. Its path begins with "/h5/", unlike the
	 * "h5/" paths joined to BASE_URL_NEW_H5 elsewhere, so the two bases cannot be swapped without
	 * changing the path.
	 */
	public static void checkPicInfirmation(Context context, HM_CheckPicInfirmation hm_checkPicInfirmation,ET_Base etHttpResponse) {

		HM_HttpTask httpTaskParams = new HM_HttpTask(
				context,
				HttpType.POST_KEY_VALUE,
				FinalData.domian_h5 +
						"/h5/mbr/code/sendCodeByImageVerify");
		httpTaskParams.httpParams = hm_checkPicInfirmation;
		httpTaskParams.etHttpResponse = etHttpResponse;

		HttpFactory.getInstance().getHttpTaskInfc()
				.doTask(httpTaskParams);
	}

	/**
	 * Same domian_h5 base and leading slash as checkPicInfirmation. The reply is a BN_CommonBody
	 * under ET_TPALogin with TASKID_VALIDVERIFYCODEONLYCHECK.
	 */
	public static void validVerifyCodeOnlycheck(Context context, HM_ValidVerifyCodeOnlycheck hm_validVerifyCodeOnlycheck) {

		HM_HttpTask httpTaskParams = new HM_HttpTask(
				context,
				HttpType.POST_KEY_VALUE,
				FinalData.domian_h5 +
						"/h5/mbr/code/validVerifyCodeOnly4check");
		httpTaskParams.httpParams = hm_validVerifyCodeOnlycheck;
		httpTaskParams.etHttpResponse = new ET_TPALogin(ET_TPALogin.TASKID_VALIDVERIFYCODEONLYCHECK,
				new BN_CommonBody());
		HttpFactory.getInstance().getHttpTaskInfc()
				.doTask(httpTaskParams);
	}

	/**
	 * GET with no params. The answer is read into BN_NoPicCode and tagged
	 * TASKID_GET_IS_SHOW_PIC_CODE inside ET_NoPicCode.
	 */
	public static void getCodeSwitch(Context context) {

		HM_HttpTask httpTaskParams = new HM_HttpTask(
				context,
				HttpType.GET,
				FinalData.domian_h5 +
						"/h5/mbr/code/switch");
		httpTaskParams.etHttpResponse = new ET_NoPicCode(ET_NoPicCode.TASKID_GET_IS_SHOW_PIC_CODE,new BN_NoPicCode());
		HttpFactory.getInstance().getHttpTaskInfc()
				.doTask(httpTaskParams);
	}

	/**
	 * Unlike the other task-route methods, the task id comes from the caller. Whatever int is
	 * passed is what ET_TPALogin listeners see, so it must not clash with ids like TASKID_TPALOGIN
	 * if both results reach the same listener.
	 */
	public static void getGiftBag(Context context, HM_GetGiftBag getGiftBagHM , int taskid) {

		HM_HttpTask httpTaskParams = new HM_HttpTask(
				context,
				HttpType.POST_KEY_VALUE,
				FinalData.BASE_URL_NEW_H5 +
						"h5/mbr/user/presentGift");
		httpTaskParams.httpParams = getGiftBagHM;
		// The body is BN_PresentGiftVO even though the event class is ET_TPALogin, so the caller's
		// task id is the only way to know the body type.
		httpTaskParams.etHttpResponse = new ET_TPALogin(taskid, new BN_PresentGiftVO());
		HttpFactory.getInstance().getHttpTaskInfc()
				.doTask(httpTaskParams);
	}
}
