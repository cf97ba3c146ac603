/*
 * Gathers string keys, message and source codes, H5 page paths and request codes into static
 * constants, and adds one lazily created shared instance. String and int fields set to literals
 * are compile-time constants, which Java copies into the code that reads them, so reading them
 * does not initialize this class; getInstance and the two File fields do. Many String values are
 * keys, several marked for SharedPreferences, that must match between the code that writes an
 * entry and the code that reads it, so changing a value changes which entry is found. getInstance
 * uses double-checked locking over a volatile field.
 */
package com.android.medicine.utils;

import android.os.Environment;

import com.android.medicineCommon.utils.FinalDataBase;

import java.io.File;

/**
 * Holds only static constants and the singleton; static members declared in FinalDataBase, if any,
 * can also be named through FinalData.
 */
public class FinalData extends FinalDataBase {

	/**
	 * Volatile makes the write of a fully constructed object visible to threads that read the
	 * field without taking the lock in getInstance; without it, a thread could see a non-null
	 * reference before construction finishes.
	 */
	private static volatile FinalData instance;

	/**
	 * Private, so getInstance is the only place an instance is created.
	 */
	private FinalData() {

	}

	/**
	 * Creates the instance on the first call and stores it in the static field. Later calls return
	 * the stored object. The null check is repeated under the lock before creating the instance.
	 */
	public static FinalData getInstance() {
		// This unlocked check lets every call after the first return at once without taking the
		// lock.
		if (instance == null) {
			// Locks on the class object, the same monitor that any static synchronized method of
			// this class would use.
			synchronized (FinalData.class) {
				// Two threads can both pass the outer check while the field is null; the one that
				// takes the lock second finds it set here and does not build a second object.
				if (instance == null) {
					instance = new FinalData();
				}
			}
		}
		// Every call after the first creation returns the same object.
		return instance;
	}

	/**
	 * The source types 7, 8 and 9 have the same numbers as the text message codes "7", "8" and "9"
	 * with the same Chinese labels, but one is an int and the other a String, so moving between
	 * them needs Integer.parseInt or String.valueOf.
	 */
	public static final int OFFICIAL_SOURCE_TYPE_0 = 0;// 其他
	public static final int OFFICIAL_SOURCE_TYPE_7 = 7;// 自动订阅
	public static final int OFFICIAL_SOURCE_TYPE_8 = 8;// 用药指导
	public static final int OFFICIAL_SOURCE_TYPE_9 = 9;// 购买记录

	/**
	 * APP_INFO 存放该应用的版本号信息
	 * 
	 */
	public static final String APP_INFO = "qzspInfo";

	/**
	 * APP_COMMON SP
	 * 
	 */
	public final static String APP_COMMON_SP = "APP_COMMON";
	
	/**
	 * APP_COMMON SP key
	 * 
	 */
	public final static String APP_COMMON_CHANNEL_NAME = "APP_COMMON_CHANNEL_NAME";

	/**
	 * 获取验证码-语音--发送标识
	 */

	public final static String  VERIFY_LOGIN_MOBILE_VOICE = "VERIFY_LOGIN_MOBILE_VOICE";

	/**
	 * 获取验证码-语音--时间标志
	 */

	public final static String  VERIFY_LOGIN_MOBILE_VOICE_DATE = "VERIFY_LOGIN_MOBILE_VOICE_DATE";

	/**
	 *  获取验证码--语音--次数标志
	 */
	public final static String  VERIFY_LOGIN_MOBILE_VOICE_COUNT = "VERIFY_LOGIN_MOBILE_VOICE_COUNT";

	/**
	 * 获取验证码--语音---电话号码
	 */
	public final static String  VERIFY_LOGIN_MOBILE_VOICE_PHONE = "VERIFY_LOGIN_MOBILE_VOICE_PHONE";
	/**
	 * Each verification-code flow uses five keys: a base key and the same key with _DATE, _COUNT,
	 * _PHONE and _START added. Each value equals its constant's name, so the keys of different
	 * flows cannot collide.
	 */
	public  final static String  VERIFY_LOGIN_MOBILE_VOICE_START = "VERIFY_LOGIN_MOBILE_VOICE_START";
	
	/**
	 *  获取验证码--登录--发送标识
	 */
	public final static String  VERIFY_LOGIN_MOBILE = "VERIFY_LOGIN_MOBILE";
	
	/**
	 * 获取验证码--登录--时间标志
	 */
	public final static String  VERIFY_LOGIN_MOBILE_DATE = "VERIFY_LOGIN_MOBILE_DATE";
    
	/**
	 * 获取验证码--登录--次数标志
	 */
	public final static String  VERIFY_LOGIN_MOBILE_COUNT = "VERIFY_LOGIN_MOBILE_COUNT";
	
	/**
	 * 获取验证码--登录--电话号码
	 */
	public final static String  VERIFY_LOGIN_MOBILE_PHONE = "VERIFY_LOGIN_MOBILE_PHONE";
	/**
	 * Completes the login flow's five keys; the voice flow above has its own set, so the two flows
	 * are stored separately.
	 */
	public  final static String  VERIFY_LOGIN_MOBILE_START = "VERIFY_LOGIN_MOBILE_START";
	/**
	 * 获取验证码---注册---发送标识
	 */
	public final static String  VERIFY_MOBILE = "VERIFY_MOBILE";
	
	/**
	 * 获取验证码---注册---时间标志
	 */
	public final static String  VERIFY_MOBILE_DATE = "VERIFY_MOBILE_DATE";
    
	/**
	 * 获取验证码---注册---次数标志
	 */
	public final static String  VERIFY_MOBILE_COUNT = "VERIFY_MOBILE_COUNT";
	
	/**
	 * 获取验证码---注册---电话号码
	 */
	public final static String  VERIFY_MOBILE_PHONE = "VERIFY_MOBILE_PHONE";
	/**
	 * Completes the registration flow's keys, which share no values with the login flows.
	 */
	public  final static String  VERIFY_MOBILE_START = "VERIFY_MOBILE_START";
	
	/**
	 * 获取验证码---忘记密码---发送标识
	 */
	public final static String  GET_PASSWORD = "GET_PASSWORD";
	
	/**
	 * 获取验证码---忘记密码---时间标志
	 */
	public final static String  GET_PASSWORD_DATE = "GET_PASSWORD_DATE";
    
	/**
	 * 获取验证码---忘记密码---次数标志
	 */
	public final static String  GET_PASSWORD_COUNT = "GET_PASSWORD_COUNT";
	
	/**
	 * 获取验证码---忘记密码---电话号码
	 */
	public final static String  GET_PASSWORD_PHONE = "GET_PASSWORD_PHONE";
	/**
	 * Completes the forgot-password flow's keys; this value is also identical to its constant's
	 * name.
	 */
	public  final static String  GET_PASSWORD_START = "GET_PASSWORD_START";
	
	/**
	 * 获取验证码发送标识（关闭挤号）
	 */
	public final static String  MODIFY_MOBILE = "MODIFY_MOBILE";
	
	/**
	 * 获取验证码时间标志
	 */
	public final static String  MODIFY_MOBILE_DATE = "MODIFY_MOBILE_DATE";
    
	/**
	 * 获取验证码次数标志
	 */
	public final static String  MODIFY_MOBILE_COUNT = "MODIFY_MOBILE_COUNT";
	
	/**
	 * 获取验证码电话号码
	 */
	public final static String  MODIFY_MOBILE_PHONE = "MODIFY_MOBILE_PHONE";
	/**
	 * Completes the modify-mobile flow's keys.
	 */
	public  final static String  MODIFY_MOBILE_START = "MODIFY_MOBILE_START";
	
	/**
	 * 获取验证码发送标识（绑定手机 前的验证）
	 */
	public final static String  MODIFY_BINDING_MOBILE = "MODIFY_BINDING_MOBILE";
	
	/**
	 * 获取验证码时间标志
	 */
	public final static String  MODIFY_BINDING_MOBILE_DATE = "MODIFY_BINDING_MOBILE_DATE";
    
	/**
	 * 获取验证码次数标志
	 */
	public final static String  MODIFY_BINDING_MOBILE_COUNT = "MODIFY_BINDING_MOBILE_COUNT";
	
	/**
	 * 获取验证码电话号码
	 */
	public final static String  MODIFY_BINDING_MOBILE_PHONE = "MODIFY_BINDING_MOBILE_PHONE";
	/**
	 * Completes the bind-mobile flow's keys; its base name starts with MODIFY_ like the previous
	 * flow but adds BINDING_, so none of its five values match the previous flow's.
	 */
	public  final static String  MODIFY_BINDING_MOBILE_START = "MODIFY_BINDING_MOBILE_START";
	
	
	/**
	 * 状态
	 */
	public final static String  status = "status";
	/**
	 * remark
	 */
	public final static String  remark = "remark";
	/**
	 * 开通城市检测 version
	 */
	public final static String  opencityCheckNew = "opencityCheckNew";
	
	/**
	 * 城市编码
	 */
	public final static String  cityCode = "cityCode";
	/**
	 * login_qq
	 */
	public final static String  login_qq = "login_qq";
	
	/**
	 * login_weixin
	 */
	public final static String  login_weixin = "login_weixin";
	/**
	 * 密码
	 */
	public static final String login_password = "login_password";
	/**
	 * 号码有效标识
	 */
	public static final String login_valid = "login_valid";
	/**
	 * 用户身份
	 */
	public static final String LOGINTYPE = "loginType";
	/**
	 * Message types are decimal strings from "1" to "10" and should be compared with equals:
	 * "10".startsWith("1") is true, but "10".equals("1") is false.
	 */
	public final static String MSG_TYPE_TEXT = "1";//文本消息;
	public final static String MSG_TYPE_PHOTO = "2";// 图片消息;
	public final static String MSG_TYPE_SEND_RATING = "3";//评价消息
	public final static String MSG_TYPE_LOGOUT = "4";// 下班消息;
	public final static String MSG_TYPE_MARKETING = "5";// 营销消息;
	public final static String MSG_TYPE_RECEIVE_RATING = "6";// 收到评价;
	public final static String MSG_TYPE_AUTO_SUBSCRIPTION = "7";// 自动订阅;
	public final static String MSG_TYPE_DRUG_GUIDE = "8";// 用药指导;
	public final static String MSG_TYPE_BUY_HISTROY = "9";// 购买记录;
	/**
	 * The only two-character code in this set.
	 */
	public final static String MSG_TYPE_LOCATION = "10";// 地址;
	/**
	 * 聊天消息未读数量SharedPreferences key：com.qz.android.chat.message.total_unreadcount
	 */
	public final static String CHAT_MESSAGE_TOTAL_UNREAD_COUNT =
			"com.qz.android.chat.message.total_unreadcount";

	/**
	 * 聊天列表的系统通知置顶SharedPreferences key
	 */
	public final static String SYSTEM_NOTI_ON_TOP = "system_noti_on_top";
	/*--------------------------百度地图SP----------------------------*/

	/**
	 * 定位城市名（含“市”）
	 */
	public final static String LOCATION_CITYNAME = "location_cityName";
	/**
	 * 定位城市名拼音简写
	 */
	public final static String LOCATION_CITY_PREFIX = "location_city_prefix";
	/**
	 * 定位状态
	 */
	public final static String LOCATION_STATUS = "location_status";
	/**
	 * 定位城市区编码
	 */
	public final static String LOCATION_DISTRICT = "location_district";
	/**
	 * 定位城市编码
	 */
	public final static String LOCATION_CITYCODE = "location_cityCode";
	/**
	 * 定位经度
	 */
	public final static String LOCATION_LNG = "location_lng";
	/**
	 * 定位纬度
	 */
	public final static String LOCATION_LAT = "location_lat";
	/**
	 * 定位名称
	 */
	public final static String LOCATION_NAME = "location_name";
	/**
	 * 定位地址
	 */
	public final static String LOCATION_DESC = "location_desc";
	/**
	 * 定位省编码
	 */
	public final static String LOCATION_PROVINCE = "location_province";
	/**
	 * 定位城市
	 */
	public final static String PLATEFORM_LOCATION_HY = "PLATEFORM_LOCATION_HY";

	/**
	 * Sits next to the location keys, but its value follows the upper-case naming style rather
	 * than the location_ prefix.
	 */
	public final static String PLATEFORM_PHARMACY = "PLATEFORM_PHARMACY";
	/**
	 * 定位信息
	 */
	public final static String LOCATION = "location_info";


	/**
	 * 用户定位次数，每次成功或者失败都算做一次
	 */
	public final static String LOCATION_FAIL_FIRST_COUNT = "location_fail_first_count";

	/**
	 * 定位首次失败的时间点
	 */
	public final static String LOCATION_FAIL_FIRST = "location_fail_first";

	/**
	 *用户定位成功次数
	 */
	public final static String LOCATION_SUCCESS_FIRST_COUNT = "location_success_first_count";

	/**
	 *定位成功的第一次的时间点
	 */
	public final static String LOCATION_SUCCESS_FIRST = "location_success_first";

	/**
	 *定位成功的日期
	 */
	public final static String LOCATION_SUCCESS_DATE = "location_success_date";


	/**
	 * 定位城市
	 */
	public final static String SELECT_LOCATION_CITYNAME = "select_location_cityName";
	/**
	 * 定位城市
	 */
	public final static String SELECT_LOCATION_CHECKCITY = "select_location_checkcity";
	/**
	 * 定位城市名拼音简写
	 */
	public final static String SELECT_LOCATION_CITY_PREFIX = "select_location_city_prefix";
	/**
	 * 定位状态
	 */
	public final static String SELECT_LOCATION_STATUS = "select_location_status";
	/**
	 * 定位城市区编码
	 */
	public final static String SELECT_LOCATION_CITYCODE = "select_location_cityCode";
	/**
	 * 定位经度
	 */
	public final static String SELECT_LOCATION_LNG = "select_location_lng";
	/**
	 * 定位纬度
	 */
	public final static String SELECT_LOCATION_LAT = "select_location_lat";
	/**
	 * 选择定位地址定位地址
	 */
	public final static String SELECT_LOCATION_DESC = "select_location_desc";
	/**
	 * 定位省编码
	 */
	public final static String SELECT_LOCATION_PROVINCE = "select_location_province";
	/**
	 * 选择定位地址id
	 */
	public final static String SELECT_LOCATION_ADDRESS_ID = "select_location_address_id";

	/*----------------------------百度 end---------------------------*/
	/**
	 * 色值区别
	 */
	public static final String FULL = "full";
	/**
	 * Differs from FULL only by case; "full".equals("FULL") is false, while equalsIgnoreCase
	 * treats the two as equal.
	 */
	public static final String FULL2 = "FULL";
	/**
	 * An int flag, unlike the String keys around it.
	 */
	public static final int MAIN_GUIDE = 1;
	public static final String ISSHOWGUIDE = "ISSHOWGUIDE";

	/**
	 * These values mix lower-case and upper-case text, so each must be used exactly as written.
	 */
	public static final String SIMPLE = "simple";
	public static final String INVITE = "INVITE";
	public static final String SCORERULE = "scorerule";
	public static final String TRADE = "TRADE";
	public static final String GIFTBAG = "giftbag";

	/**
	 * H5调用url前缀地址
	 */
	public static final String USER_HEALTH_INFO_URL = "";
	// 用药指导服务中心url地址
	public static final String USER_MEDICINE_HELP_URL = "html/help/yongyao_help.html";

	// 用药指导服务中心url地址
	public static final String USER_MEDICINE_ANALYST_URL = "app/html/help/analystByMember.html";

	/**
	 * 忘记密码
	 */
	public static final String SETPWD = "setPwd";

	/**
	 * User profile keys; most values are camel-case versions of the constant names.
	 */
	public static final String WELCOME = "welcome";
	public static final String UUID = "uuid";
	public static final String INVITECODE = "inviteCode";
	public static final String ISLOGIN = "isLogin";
	public static final String SEX = "sex";
	public static final String WECHAT = "weChat";
	public static final String MAILBOX = "mailbox";
	public static final String MOBILE = "mobile";
	public static final String QZAPP_APP_INFO="QzAppInfo";

	public static final String QQ = "qq";
	public static final String ICNO = "icNo";
	public static final String LOGIN_NAME = "loginName";
	public static final String USERNAME = "userName";
	public static final String VERSIONCODE = "versionCode";
	/**
	 * PASSPORTID and TOKEN use values with an S_USER_ prefix that do not match their constant
	 * names, so a text search for the stored key must use the value.
	 */
	public static final String PASSPORTID = "S_USER_PASSPORTID";
	public static final String TOKEN = "S_USER_TOKEN";
	public static final String REALNAME = "realName";
	public static final String PERSON_CERT = "person_cert";

	/**
	 * Action codes whose values differ from their names in several places (LIKE is "SNS_ZAN",
	 * COMMENT is "APPRAISE", REPLIE is "SNS_REPLY").
	 */
	public static final String LIKE = "SNS_ZAN";// 点赞
	public static final String SHARE = "SHARE";// 分享
	public static final String REPLIE = "SNS_REPLY";// 回复
	public static final String POST = "SNS_POST";// 发帖
	public static final String SIGN = "SIGN";// 签到
	public static final String APP_VERSION = "VERSION";// 版本
	public static final String COMMENT = "APPRAISE";// 评论
	public static final String BIND = "BIND";// 绑定
	public static final String LOGIN = "LOGIN";// 登陆
	/**
	 * The existing comment describes this as a key for a path held globally while taking a photo.
	 */
	public static final String S_IMG_PATH_BY_PHOTO = "S_IMG_PATH_BY_PHOTO";// 本地图片的路径，在拍照的时候给路径放在全局变量里
	/*--------------------------*/
	public static final  String PAYPWDFLAG = "paypwdflag";
	/**
	 * Value equals its name, like PAYPWDFLAG above but in upper case.
	 */
	public static final String PAY_FILE = "PAY_FILE";

	/*------------品牌团Intent------------------*/
	// 分类ID
	public static final String PRO_DET_CLASSID = "classId";
	// 品牌团Id
	public static final String PRO_DET_TEAMID = "teamId";

	/* 用户绑定手机号码 */
	public static final String BIND_MOBILE = "bind_mobile";

	/**
	 * Profile and account keys; the values use camel case or all lower case, with no shared
	 * prefix.
	 */
	public static final String FIRSTTPAL = "firstTPAL";
	public static final String NICKNAME = "nickName";
	public static final String BIRTHDAY = "birthday";
	public static final String HEAD_IMG_URL = "headImageUrl";
	public static final String ISAUTHFLAG = "isAuthFlag";
	public static final String AUTHFLAG = "authflag";
	public static final String AUTHSTATUS = "authStatus";
	public static final String ISCHECKUSERAGREEMENT = "ischeckuseragreement";
	public static final String READDISCLAIMERFLAG = "readdisclaimerflag";
	public static final String TP_ACTTIME = "tp_actTime";
	public static final String TP_ACTID = "tp_actId";
	public static final String USEDCOUPONNUMBER = "usedcouponnumber";
	public static final String MYPROVINCE = "myprovince";
	public static final String MYCITYNAME = "mycityname";
	public static final String MYADDRESS = "myaddress";
	public static final String MYLAT = "mylat";

	/**
	 * Branch keys. BRANCH_SHOPKEEPER, BRANCH_EXPERT and BRANCH_LOGO have "has..." values, which do
	 * not follow the constant names.
	 */
	public static final String BRANCH_NAME = "branchName";
	public static final String BRANCH_CITYNAME = "branchCityName";
	public static final String BRANCH_ID = "branchId";
	public static final String BRANCH_SHOPKEEPER = "hasShopkeeper";
	public static final String BRANCH_EXPERT = "hasExpert";
	public static final String BRANCH_TEAM_ID = "branchTeamId";
	public static final String BRANCH_LOGO = "hasLogo";
	public static final String BRANCH_CATEGORYID = "branchCategoryId";
	public static final String BRANCH_GROUP_ID = "branchGroupId";
	public static final String BRANCH_LAT = "branchlat";
	public static final String BRANCH_LNG = "branchlng";
	public static final String GROUP_NAME = "groupName";

	/**
	 * CURRENT_BRANCHNAME, CURRENT_BRANCHID, CURRENT_LOCATION_CITYCODE and CURRENT_GROUPID end in a
	 * space inside the quotes, so a literal typed without that space names a different entry; read
	 * them through the constants.
	 */
	public static final String CURRENT_BRANCHNAME = "current_branchName ";
	public static final String CURRENT_LOCATION_CITYNAME = "current_location_cityName";
	public static final String CURRENT_BRANCHID = "current_branchId ";
	public static final String CURRENT_LOCATION_CITYCODE = "current_location_cityCode ";
	public static final String CURRENT_GROUPID = "current_groupId ";

	/**
	 * Address keys kept apart from MYADDRESS, MYLAT and the other my... keys above, but using the
	 * same lower-case style.
	 */
	public static final String MYADDR = "myaddr";
	public static final String MYADDRESSID = "myaddressid";
	public static final String MYLNG= "mylng";

	/**
	 * The values from ASK_SEARCH to PRODUCT_SEARCH are plain lower-case words, while
	 * APP_PAGE_CATALOG and APP_PHARMACY keep their mixed case.
	 */
	public static final String BRANCH_COLLECTION = "collectBranchFlag";
	public static final String CIRCLE_GROUPNAME = "circle_groupname";
	public static final String CIRCLE_MBRLV = "circle_mbrlv";
	public static final String CIRCLE_USERTYPE = "circle_usertype";
	public static final String ASK_SEARCH = "ask";
	public static final String DISEASE_SEARCH = "disease";
	public static final String SYMPTOM_SEARCH = "symptom";
	public static final String IM_PRODUCT_SEARCH = "improduct";
	public static final String PRODUCT_SEARCH = "product";
	public static final String APP_PAGE_CATALOG = "App_page_catalog";
	public static final String APP_PHARMACY = "App_pharmacy";
	/*Tp活动*/
	/** 每天获得TP值  key*/
	public static final String TP_ACTLIST = "tp_actList";

	/** 每天获得TP值活动  key*/
	public static final String TP_ACT = "main_tp_info";

	/*------------------弹窗------------------------*/
	public static final String ISFULLCLOSE = "isfullclose";
	/**
	 * Dialog flags, both lower-case keys.
	 */
	public static final String ISKNOW = "isknow";


	/* 优惠券 */
	public static final String OVERDUECOUPONNUMBER = "overduecouponnumber";// 优惠券已过期数量
	/**
	 * With OVERDUECOUPONNUMBER above and USEDCOUPONNUMBER earlier, these are three coupon count
	 * keys that differ only in their prefix.
	 */
	public static final String UNUSEDCOUPONNUMBER = "unusedcouponnumber";// 优惠券未使用数量

	/* 卡券 */
	public static final String CARD_ID = "card_id";
	/**
	 * Card keys share a card_ prefix in lower case.
	 */
	public static final String CARD_NAME = "card_name";
	public static final String CARD_BGURL = "card_bgurl";

	/** 订单详情*/
	public static final String ORDER_DETAIL = "orderDetail";

	/**
	 * OTHER_PAGE uses camel case but FROM_PAGE keeps upper case, so the two styles cannot be
	 * swapped.
	 */
	public static final String OTHER_PAGE = "otherPage";
	public static final String FROM_PAGE = "FROM_PAGE";

	/**
	 * 再按一次退出程序
	 */
	public static final String EXIT_NAME = "exit";

	//第一次进入问药, 显示转盘的flag
	public static final String WENYAOFIRSTPIC = "wenyaofirstpicture";
	/**
	 * A second key with the same prefix as WENYAOFIRSTPIC plus connurl, so a prefix match on the
	 * first would also match this one.
	 */
	public static final String WENYAOFIRSTPICCONNURL = "wenyaofirstpictureconnurl";

	/**
	 * 是否弹出页面的标识
	 */
	public static final String SHOWPICCODE = "SHOWPICCODE";

	/**
	 * Open-state keys written without spaces around the equals sign; the values are plain
	 * lower-case words.
	 */
	public static final String SAVEMMALLOPENSTATE="savemmallopenstate";
	public static final String SHOPPINGCAROPENSTATE="shoppingcaropenstate";


	/** 用户等级 passportId */
	public static final String LEVEL = "level";

	/** 贯币passportId */
	public static final String SCORE = "score";

	/**
	 * Has the same text "1" as MSG_TYPE_TEXT, so a bare "1" cannot tell the two meanings apart;
	 * compare only against the constant that fits the context.
	 */
	public static final String USER_IS_NOT_LOGIN = "1";

	/* 会员等级 */
	public static final String VIP1 = "VIP1";
	/**
	 * VIP1 to VIP6 end in single digits, so compareTo orders them by level:
	 * "VIP2".compareTo("VIP5") is negative.
	 */
	public static final String VIP2 = "VIP2";
	public static final String VIP3 = "VIP3";
	public static final String VIP4 = "VIP4";
	public static final String VIP5 = "VIP5";
	public static final String VIP6 = "VIP6";

	//优惠券URL
	public static final String COUPON_DETAIL_URL = "/QWWAP_LOCALS/index.html#/coupons/detail";

	//产品URL
	public static final String PRODUCT_URL = "/QWWAP_LOCALS/index.html#/product/detail";

	//推广计划产品URL
	public static final String PROMOTION_USER_PRODUCT_URL = "app/html/v223/p_drugDetail.html";

	//药房首页
	public static final String PHARMACY_SHARE_V320 = "/QWWAP_LOCALS/index.html#/pharmacyIndex";

	//DM出单 药房首页分享
	public static final String PHARMACY_DM_SHARE_V320 = "/QWWAP_LOCALS/index.html#/pharmacy/storePoster";

	//askH5
	public final static String H5_ANSWER_URL = "QWYH/web/discover/html/answers.html";

	//disease
	public static final String H5_DISEASE_URL = "app/html/disease.html";

	//symptom
	public static final String H5_SYMPTOM_URL = "app/html/symptom.html";

	//outPay
	public static final String H5_PAY_URL = "QWYH/web/pay/html/pay.html";

	/*---------------------健康工具-----------------------------*/
	public static final int REQUEST_CODE_HEALTH_DETAIL = 1000;

	/**
	 * The text "true", for code that compares stored or passed strings rather than booleans.
	 */
	public final static String TRUE="true";

	/**
	 * These tool paths already carry a query string, so extra parameters must be joined with &
	 * rather than a second ?.
	 */
	public static final String FOUND_HEALTH_TOOL_INDEX_URL = "QWYH/web/self_check/html/health.html?qwxzhide=1";//工具首页

	public static final String FOUND_HEALTH_TOOL_BP_URL = "QWYH/web/self_check/html/bp.html?qwxzhide=1";//血压检测

	/**
	 * Same query suffix as the other tool paths, and unlike them it has no trailing comment.
	 */
	public static final String FOUND_HEALTH_TOOL_EDC_URL = "QWYH/web/self_check/html/edc.html?qwxzhide=1";

	public static final String FOUND_HEALTH_TOOL_TEMPERATURE_URL = "QWYH/web/self_check/html/temperature.html?qwxzhide=1";//体温检测

	public static final String FOUND_HEALTH_TOOL_WEIGHT_URL = "QWYH/web/self_check/html/weight.html?qwxzhide=1";//体重检测


	/*------------------礼品详情URL----------------------*/
	public static final String H5_GIFT_PRODUCT_URL = "QWYH/web/drug/html/normal/giftDetail.html?giftId=";



	/*------------------钱包URL----------------------*/
	public static final String H5_WALLET_ENABLE_BALANCE_URL = "QWYH/web/incomeDetail/html/enableBalance.html";//可用余额

	/**
	 * Relative H5 paths with no host, meant to be joined to a base address elsewhere.
	 */
	public static final String H5_WALLET_UNABLE_BALANCE_URL = "QWYH/web/incomeDetail/html/unEnableBalance.html";//不可用余额

	/**
	 * Ends in "id=", so the caller appends the id: adding "42" gives "...systemDetail.html?id=42".
	 */
	public static final String H5_WALLET_PAY_SYSTEM_URL = "QWYH/web/incomeDetail/html/systemDetail.html?id=";//系统派笔

	public static final String H5_WALLET_PAY_BACK_URL = "QWYH/web/incomeDetail/html/payDeatail.html?type=2&id=";//返回货款

	/**
	 * The self-buy and share paths differ only in bizType=1 and bizType=2 and both expect an
	 * orderId value appended.
	 */
	public static final String H5_WALLET_PAY_SELF_URL = "QWYH/web/incomeDetail/html/selfBuying.html?bizType=1&orderId=";//自购返利

	public static final String H5_WALLET_PAY_SHARE_URL = "QWYH/web/incomeDetail/html/selfBuying.html?bizType=2&orderId=";//分享返利

	public static final String H5_WALLET_HELP_URL = "QWYH/web/ruleDes/html/helpCenter.html";//帮助中心

	/**
	 * Unlike the CURRENT_ keys that end in a space, these two have none.
	 */
	public static final String CURRENT_LOCATION_LAT = "current_location_lat";
	public static final String CURRENT_LOCATION_LNG = "current_location_lng";

	/**
	 * An int code, separate from the 101, 102 and 1000 request codes.
	 */
	public static final int DELETE_COMMON_PEOPLE = 33;// 删除常用联系人

	/**
	 * Both values equal their constant names.
	 */
	public final static String  SNS_ATTN_TEAM_FIRST="SNS_ATTN_TEAM_FIRST";//粉丝设置
	public final static String  SNS_ATTN_EXPERT_FIRST="SNS_ATTN_EXPERT_FIRST";//分享设置-轻寻医

	/**
	 * The name, id and sort value 10 together describe one entry; the name is Chinese display
	 * text, not a key.
	 */
	public final static String  SLOW_DISEASE_NAME="慢病订阅";
	public final static String  SLOW_DISEASE_ID="slow_disease";
	public final static int  SLOW_DISEASE_SORT=10;

	public final static String IS_SHOW_HELP_GUIDE_IMG = "is_show_help_guide_img";//显示主界面引导页
	public final static String IS_SHOW_MAIN_HELP_GUIDE = "is_show_main_help_guide";//显示主界面引导页
	public final static String IS_SHOW_SLOW_DISEASE_GUIDE = "is_show_slow_disease_guide";//显示慢病界面引导页
	/**
	 * The value is "is_show_my_alarm_guide", which does not match the constant name.
	 */
	public final static String MEDICATION_TO_REMIND = "is_show_my_alarm_guide";//显示用药提醒界面引导页

	/**
	 * Value equals its name.
	 */
	public final static String DISABLE_PRODUCT_OR_TAOCAN_PARENT_ID = "DISABLE_PRODUCT_OR_TAOCAN_PARENT_ID";



	/**
	 * A broadcast action string; receivers only get the broadcast if they register an IntentFilter
	 * with the same text.
	 */
	public static final String USER_LOGOUT = "com.qz.android.logout";//用户退出登录广播

	/**
	 * Keys for pinning entries on top, in the same style as SYSTEM_NOTI_ON_TOP.
	 */
	public final static String COUPON_NOTI_ON_TOP = "coupon_noti_on_top";
	public final static String CONSULT_PHARMACIST_NOTI_ON_TOP = "consult_pharmacist_noti_on_top";
	public final static String OFFICIAL_CHAT_ON_TOP = "official_chat_on_top";

	// 未读取记录
	public final static String HAVE_READ_HELP_GUIDE="haveReadHelpGuide";//是帮助否显示
	/**
	 * Unread-count keys in camel case, unlike CHAT_MESSAGE_TOTAL_UNREAD_COUNT, which uses a dotted
	 * value.
	 */
	public final static String COUSULTUNREADCOUNTS="cousultUnreadCounts";//轻寻医消息的未读数
	public final static String ATTENTIONUNREADCOUNTS="attentionUnreadCounts";//我收藏的专家/药店	消息的未读数

	//获取Activity返回结果
	public final static int FETCH_PRODUCT_DETAIL_INFO = 101;//商品详情返回信息
	/**
	 * Request codes for startActivityForResult; 101 and 102 must stay distinct so onActivityResult
	 * can tell the results apart.
	 */
	public final static int FETCH_GUIDE_DETAIL_INFO = 102;//导航详情返回信息

	//分享
	public final static String SHARE_REF_WEIXIN_ID = "SHARE_REF_WEIXIN_ID";
	/**
	 * Value equals its name.
	 */
	public final static String SHARE_REF_ID = "SHARE_REF_ID";

	// 截图存放目录
	public static final File PATH_FOLDER_HEADPORTRAIT = new File(Environment.getExternalStorageDirectory(),
			"WenYao/images/screenshots");
	/**
	 * Both File fields end up at the same path under external storage, built two ways. Being
	 * non-constant, they run Environment.getExternalStorageDirectory once, when the class is
	 * initialized. A File object does not create the folder, so callers must call mkdirs before
	 * writing.
	 */
	public static final File FILE_PIC_SCREENSHOT = new File(new File(Environment.getExternalStorageDirectory(),
			"WenYao"), "images/screenshots");

}
