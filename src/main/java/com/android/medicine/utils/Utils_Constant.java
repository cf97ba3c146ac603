/*
 * Holds constants and small static helpers shared across the app. The constants are string keys
 * for intents, broadcasts and preferences, integer request and handler codes, and analytics event
 * names. Three mutable static fields hold the last search, coupon and collected-promotion results
 * for other screens to read, and they are the only shared state here. Timestamp formatters turn an
 * epoch-millisecond string into short list or chat labels, and the setChatTime methods decide
 * whether such a label is shown. Other helpers read flags from the "qzspInfo" preferences, start
 * PostService with a numeric type, and handle bitmaps, vibration, notification sound, process
 * state and copying the bundled database.
 */
package com.android.medicine.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.bean.home.promotion.BN_PromotionCollectsBodyList;
import com.android.medicine.bean.my.coupon.BN_CouponBodyList;
import com.android.medicine.bean.quickCheck.search.BN_DrugQueryProductByKwIdBodyData;
import com.android.medicine.service.PostService;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Every member is static, so the class is used only through its name; it declares no constructor
 * and keeps the default one.
 */
public class Utils_Constant {

    /**
     * Starts null, so readers must handle null until some code assigns a result; any caller can
     * replace it at any time.
     */
    public static BN_CouponBodyList bn_CouponBodyList=null;

    // 按关键字查询商品的返回数据
    public static BN_DrugQueryProductByKwIdBodyData bn_DrugQueryProductByKwIdBodyData = null;

    // 收藏的促销活动
    public static BN_PromotionCollectsBodyList bn_PromotionCollectsBodyList = new BN_PromotionCollectsBodyList();

    // 头像保存到本地的路径
    public static final File PATH_FOLDER_HEADPORTRAIT = new File(Environment.getExternalStorageDirectory(), "WenYao/images/screenshots");

    /**
     * Distinct string keys used as extra or result names; a sender and receiver must use the same
     * constant for a value to be found.
     */
    public static final String IM_SEARCH_DRUG_RESULT = "im_search_drug_result";
    public static final String IM_COUPON_RESULT = "im_coupon_result";
    public static final String IM_COLLECTS_PROMOTION_RESULT = "im_collects_promotion_result";

    /**
     * User type codes held as strings, so compare with equals rather than ==; "0", "1" and "2" are
     * the full set declared here.
     */
    public static final String USER = "1";
    public static final String PHARMACY = "2";
    public static final String OFFICIAL = "0";
    /**
     * OFFICIAL_ID and OFFICIAL_ICON are plain string keys, separate from the numeric-text OFFICIAL
     * type code above.
     */
    public static final String OFFICIAL_ID = "official";
    public static final String OFFICIAL_ICON = "official_icon";

    /**
     * Page identifiers passed as string values; matching is by exact text, so callers must use
     * these constants rather than retyping the spellings.
     */
    public static final String CHAT_PAGE = "chatPage";
    public static final String CHAT_OFFICIAL_PAGE = "chatOfficialPage";
    public static final String OTHER_PAGE = "otherPage";

    // 会话界面
    public static final String Server = "server";
    /**
     * Key text for the account JID; RES, PORT, PRIORITY and RESSOURCE below share its account_
     * prefix, while Server does not.
     */
    public static final String JID = "account_jabberID";

    public static final String LOCATION_ADDRESS = "locationAddress";

    // 选择电话
    public static final int REQ_FLAG_CHOOSE_PHONE = 1016;
    // 打开相册标识
    public static final int REQ_FLAG_CHOOSE_IMG = 1017;

    // 刷新图片列表
    public static final int REFRESH_PHOTO_GRIDVIEW = 50;

    public static final String SMART_DRUG_PAGE = "smartDrugPage";


    // 消息内容类型
    // 文本
    public static final String MSG_TYPE_TEXT = "1";
    // 图片
    public static final String MSG_TYPE_PHOTO = "2";
    // 该类型是发表药师点评
    public static final String MSG_TYPE_SEND_RATING = "3";
    // 该类型是用户退出
    public static final String MSG_TYPE_LOGOUT = "4";
    // 该类型是药房营销活动
    public static final String MSG_TYPE_MARKETING = "5";

    // 该类型是收到药师点评
    public static final String MSG_TYPE_RECEIVE_RATING = "6";
    // 自动订阅
    public static final String MSG_TYPE_AUTO_SUBSCRIPTION = "7";

    // 用药指导
    public static final String MSG_TYPE_DRUG_GUIDE = "8";

    // 购药历史
    public static final String MSG_TYPE_BUY_HISTROY = "9";

    // 定位
    public static final String MSG_TYPE_LOCATION = "10";

    /**
     * Broadcast action strings; intent filters compare action text exactly, so sender and receiver
     * must both use the same constant.
     */
    public static final String CHECK_HEALTH_NEW_MESSAGE = "com.qz.android.check.health_new_message";

    public static final String FORWARD_HEALTH_NEW_MESSAGE = "com.qz.android.health_new_message_forward";

    public static final String UPDATE_HEALTH_INFO = "com.qz.android.health.update";

    // 新消息到达
    public static final String CHAT_MESSAGE_COMING = "com.qz.android.chat.message.coming";
    /**
     * Separate action for official-account messages, so a receiver can register for this kind
     * without also getting CHAT_MESSAGE_COMING.
     */
    public static final String CHAT_IFFICIAL_MESSAGE_COMING = "com.qz.android.chat.official.message.coming";
    public static final String CHAT_OFFICIAL_MESSAGE_REFRESH = "com.qz.android.chat.official.refresh";


    // 刷新未读消息数
    public static final String CHAT_MESSAGE_TOTAL_UNREAD_COUNT = "com.qz.android.chat.message.total_unreadcount";

    // 设置未读消息状态
    public static final String CHAT_MESSAGE_UNREAD_STATUS = "com.qz.android.chat.message.unreadstatus";

    /**
     * MESSAGE_CARBONS is a short key rather than a dotted action; the lines after it return to
     * action strings.
     */
    public static final String MESSAGE_CARBONS = "carbons";
    public static final String CHAT_MESSAGE_LOGOUT = "com.qz.android.chat.logout";
    public static final String CHAT_MESSAGE_RESEND = "com.qz.android.chat.message.resend";
    public static final String CHECK_MESSAGE_SEND_STATUS = "com.qz.android.check.message_status";
    public static final String REFRESH_USER_TOKEN_STATUS = "com.qz.android.my.refresh";

    /**
     * Key names for account and connection settings; each constant is the key text, not a stored
     * value, so PASSWORD holds no credential itself.
     */
    public static final String ACCOUNT = "account";
    public static final String PASSWORD = "password";
    public static final String AUTO_START = "auto_start";
    public static final String AUTO_RECONNECT = "reconnect";
    public static final String SHOW_OFFLINE = "showOffline";
    public static final String SHOW_MY_HEAD = "show_my_head";
    /**
     * DEFAULT_RESSOURCE is a literal default value rather than a key, unlike the neighbors above
     * it.
     */
    public static final String DEFAULT_RESSOURCE = "AndroidpnClient";

    public static final String REMARK_CONTENT = "remark_content";
    public static final String REMARK_CONTENT_EXIST = "remark_content_exist";

    // 自定义行为
    public static final String ACTION_REQUEST_XMPP_LOGIN = "com.qw.android.ACTION_REQUEST_XMPP_LOGIN";
    /**
     * Mode names for the medicine screens, passed as plain string values for add, edit and
     * complete.
     */
    public static final String AddMedicine = "AddMedicine";
    public static final String EditMedicine = "EditMedicine";
    public static final String CompleteMedicine = "CompleteMedicine";

    public static final String USER_LOGOUT = "com.qz.android.logout";

    /** 数据库表:老慢病表名 */
    public static final String slow_Disease = "slow_Disease";
    /** 数据库名  */
    public static final String DATABASE_NAME = "qw.db";
    /** 共用检查人 */
    public static final String COMMON_CHECK_PEOPLE = "check_people";
    /** 新增页面和编辑页面刷新 */
    public static final String add_refresh = "add|refresh";
    /** 编辑页面和进行中页面刷新 */
    public static final String complete_refresh = "complete|refresh";
    /** 添加家庭成员刷新 */
    public static final String AddFamilyMember_refresh = "AddFamilyMember|refresh";
    /** 更新家庭成员信息刷新 */
    public static final String UpdateFamilyMember_refresh = "UpdateFamilyMember|refresh";
    /** 家庭用药完成的刷新 */
    public static final String FG_MemberMedicineDetail_refresh = "FG_MemberMedicineDetail|refresh";



    public static final String MEDICAL_NAME = "medical_name";
    public static final String MEDICAL_NAME_TAG= "medical_name_tag";
    public static final String EDITABLE = "editable";
    public static final String HEALTH_CASE_ICON = "health_case_icon";

    /**
     * Key names for account connection fields; renaming one leaves any value stored under the old
     * text unreachable.
     */
    public static final String RES = "account_res";
    // 端口号
    public static final String PORT = "account_port";
    // 优先级
    public static final String PRIORITY = "account_prio";
    // 客户端身份
    public static final String RESSOURCE = "account_resource";

    /**
     * Carries its own leading and trailing slashes, so any concatenation with it must not add
     * separators.
     */
    public static final String REDIRECT_PAGE = "/redirectContent/";

    // 定位失败
    public static final int LOCATION_FAIL = 2012;

    /** code值表示,请求一段时间的服药记录 */
    public static final int QUERY_DOSE_TIME_AND_COUNT = 600;

    /** code值表示,请求历史数据 */
    public static final int QUERY_HISTORY_RECORD = 650;

    /** code值表示,查看历史记录 */
    public static final int HISTORY_RECORD_REVIEW = 810;

    /** code值表示,按天请求记录详情 */
    public static final int QUERY_RECRD_DETAIL_BY_DAY = 620;

    /** code值表示,根据ID请求记录 */
    public static final int QUERY_RECORD_BY_ID = 660;

    /** code值表示,删除上传到服务器的图片 */
    public static final int DELETE_PHOTO_FROM_DB = 710;

    /** code值表示,从选择当前联系人界面选择添加用户,绑定一个Code值  */
    public static final int COMMON_PEOPLE = 30;

    /** 上传图片文件 */
    public static final int UPLOAD_IMAGE_FILE = 630;

    // 上传图片文件失败
    public static final int UPLOAD_IMAGE_FILE_ERR = 640;

    public static final int UPLOAD_IMG_LIST = 111;

    // 往数据库插入数据失败的code值
    public static final int RECORD_ERR = 551;
    /**
     * User-facing Chinese error text for a server-side insert failure;
     * RECORD_DELETE_ERR_FROM_SERVER further down is the delete counterpart.
     */
    public static final String RECORD_ERR_FROM_SERVER = "服务器内部错误，插入失败！";

    public static final int RECORD_CONTACT_HISTORY = 555;

    /**
     * Activity request and result codes; startActivityForResult from a support FragmentActivity
     * only accepts request codes in the lower 16 bits, which these small values fit.
     */
    public static final int COMMON_PEOPLE_RESULT_CODE = 10;
    public static final int KEY_WORD_REQUEST_CODE = 20;
    public static final int INSERT_RECORD = 550;

    public static final int RECORD_MAIN_PAGE_ERROR = 610;

    /**
     * Common-people operation codes 32 to 35 sit between COMMON_PEOPLE (30) and PEOPLE_SELECT
     * (36).
     */
    public static final int COMMON_PEOPLE_ERR = 35;
    public static final int DELETE_COMMON_PEOPLE = 33;
    public static final int DELETE_COMMON_PEOPLE_FROM_DB = 34;
    public static final int QUERY_COMMON_PEOPLE_LIST= 32;
    // 刷新复诊人列表
    public static final int COMMON_PEOPLE_INSERT = 1112;
    /**
     * Key text as written, including its spelling; stored or passed values are found only with
     * this exact string.
     */
    public static final String COMMON_PEOPLE_SELECTED = "common_peolpe_selected";

    // 选择联系人
    public static final int PEOPLE_SELECT = 36;

    /**
     * Chinese category labels for check and medication used as values; any match against them is
     * by exact text.
     */
    public static final String CHECK_TYPE = "检查";
    public static final String MEDICAL_TYPE = "用药";

    //成功码 int 状态码
    public static final int RESULT_OK = 100;

    // UM统计点

    // 闪屏
    public static final String UM_WELCOME = "shanping";
    // 引导页：用户引导页面
    public static final String UM_GUIDE_PAGE = "yindaoye";
    // 首页
    public static final String UM_MAIN_PAGE = "shouye";
    /**
     * 首页扫一扫
     */
    public static final String UM_MAIN_SEARCH = "S-saoyisao";
    /**
     * 首页-周边
     */
    public static final String UM_NEAR_BY = "zhoubian";
    /**
     * 首页健康资讯
     */
    public static final String UM_NEWS_INFO = "S-jiankangzixun";
    /**
     * 首页药品管理
     */
    public static final String UM_DRUG_MANANGER = "S-yaopinguanli";
    /**
     * 首页查病问药
     */
    public static final String UM_DRUG_PRODUCT = "S-chabingwenyao";
    /**
     * 首页用药闹钟
     */
    public static final String UM_DRUG_ALARM_CLOCK = "S-yongyaonaozhong";
    // 购买历史
    public static final String UM_BUY_DRUG_HISTORY = "SY-gouyaolishi";
    // 记录
    public static final String UM_RECORD = "jilu";
    // 写记忆笔
    public static final String UM_WRITE_RECORD = "J-jiyibi";
    // 历史
    public static final String UM_HISTORY = "J-lishi";
    // 我的
    public static final String UM_ME = "wode";
    // 家庭药箱
    public static final String UM_FAMILY_DRUG = "SY-jiatingyaoxiang";
    // 药品收藏
    public static final String UM_DRUG_COLLECT = "SC-yaopinshoucang";
    // 个人资料
    public static final String UM_PERSON_INFO = "W-gerenziliao";
    // 特约会员卡
    public static final String UM_SPECIAL_LEAGUE = "W-teyuehuiyuanka";
    // 更多
    public static final String UM_MORE = "W-gengduo";
    // 启动页
    public static final String UM_LANUCH = "kaiqi";
    // 修改手势
    public static final String UM_CHANGE_GESTURE = "W-xiugaishoushi";
    // 修改手机号
    public static final String UM_CHANGE_PHONE = "W-xiugaishoujihao";
    // 修改密码
    public static final String UM_CHANGE_PWD = "W-xiugaimima";

    // 搜索
    public static final String UM_SEARCH = "SC-sousuo";
    // 症状
    public static final String UM_SYMPTOM = "SC-zhengzhuang";
    // 我的收藏
    public static final String UM_MY_COLLECT = "W-wodeshoucang";
    // 健康指标
    public static final String UM_HEALTH_INDEX = "SC-jiankangzhibiao";
    // 疾病
    public static final String UM_DISEASE = "SC-jibing";
    // 药品
    public static final String UM_DRUG = "SC-yaopin";
    // 常备药品
    public static final String UM_NORMAL_DRUG = "SC-changbeiyaoping";
    // 厂家展示
    public static final String UM_FACTORY = "SC-changjiazhanshi";

    // 指导
    public static final String UM_GUIDE = "zhidao";

    // 指导点击添加
    public static final String UM_GUIDE_ADD = "Z-tianj";

    // 慢病指导：
    public static final String UM_DISEASE_GUIDE = "Z-manbingzhidao";

    // 用药指导：
    public static final String UM_DRUG_GUIDE = "Z-yongyaozhidao";


    /**
     * Reads the "isLogin" flag from the "qzspInfo" preferences through a new
     * Utils_SharedPreferences on each call, passing false as the default, so a missing flag reads
     * as not logged in.
     */
    public static boolean isLogined(Context mContext) {
        Utils_SharedPreferences utils_sharedPreferences = new Utils_SharedPreferences(
                mContext, "qzspInfo");
        return utils_sharedPreferences.getBoolean("isLogin", false);
    }

    // 是否需要显示首次引导界面 true要显示,false不需要显示
    public static final boolean ISFIRST = true;

    /**
     * MAIN_GUIDE is a numeric code, while HAVE_READ_HELP_GUIDE and GUIDSH are string keys, the
     * latter shaped like an action name.
     */
    public static final int MAIN_GUIDE = 1;
    public static final String HAVE_READ_HELP_GUIDE = "haveReadHelpGuide";
    public static final String GUIDSH = "com.qw.guidsh";

    /**
     * Paired success and error codes where the error value is the success value plus one (1005 and
     * 1006).
     */
    public static final int QUERY_DRUG_HISTORY = 1005;
    public static final int QUERY_DRUG_HISTORY_ERROR = 1006;

    /**
     * Code for second-level body parts; the related CHILD_BODY_PART, BODY_PART_LIST and
     * BODY_PART_ERROR below use 11 to 13.
     */
    public static final int LEVEL_TWO_BODY = 55;

    // 子部位
    public static final int CHILD_BODY_PART = 11;

    // 部位列表
    public static final int BODY_PART_LIST = 12;

    // 表示当前部位错误
    public static final int BODY_PART_ERROR = 13;

    // 部位此表缓存本地的版本监测
    public static final String SAVEVERSIONCODE = "saveVersionCode";

    public static final int REMARK_ADD = 40;


    // 应用设置
    public static final String APP_SETTING = "QzAppSet";

    // -------以下是服务器的key值---------
    // 定义服务器
    public static final String APP_API_SERVER_KEY = "app_api_server_url";
    // APP的图片路径
    public static final String APP_IMG_KEY = "app_img_url";

    // 上传图片的路径
    public static final String APP_UPLOAD_IMG_KEY = "app_upload_img_url";
    // app的及时通信主机
    public static final String APP_IM_SERVER_KEY = "app_im_server_url";
    // 端口号
    public static final String APP_IM_PORT_KEY = "app_im_port";

    // 保存App的信息
    public static final String QZAPP_APP_INFO = "QzAppInfo";

    /**
     * Broadcast action announcing login; MSG_LOGIN_SUCCESS and MSG_LOGIN_FAIL below are handler
     * codes on a separate channel.
     */
    public static final String APP_LOGIN_SUCCESS = "com.qz.android.login_success";

    // 登录成功
    public static final int MSG_LOGIN_SUCCESS = 600;

    // 登录失败
    public static final int MSG_LOGIN_FAIL = 601;

    // 消息重发
    public static final int MSG_RESEND = 321;

    // 下拉刷新完成
    public static final int REFRESH_COMPLETE = 300;
    // 正在刷新
    public static final int REFRESHING = 301;

    // 系统药房经营状态
    public static final String PHARMACY_STATUS_NORMAL = "0";
    /**
     * Operating status uses "0" for normal and "1" for deleted, and the certification pair below
     * reuses "0" and "1" with other meanings, so a bare value only means something with the field
     * it came from.
     */
    public static final String PHARMACY_STATUS_DELETE = "1";

    // 系统药房的认证状态
    public static final String PHARMACY_CERT_FAIL = "0";
    public static final String PHARMACY_CERT_SUCCESS = "1";
    // 药房对象
    public static final String PHARMACY_OBJ = "pharmacy";

    // 查询药房信息
    public static final int QUERY_PHARMACY_INFO_SUCCESS = 404;
    /**
     * Failure is success plus one here, a pattern several pairs below follow and others do not, so
     * map codes by name rather than by arithmetic.
     */
    public static final int QUERY_PHARMACY_INFO_FAIL = 405;


    // 更新药房图标和名称
    public static final int UPDATE_PHARMACY_ICON_NAME_SUCCESS = 300;
    public static final int UPDATE_PHARMACY_ICON_NAME_FAIL = 301;
    // 刷新药房列表
    public static final int REFRESH_PHARMACY_LIST = 123;

    public static final int MSG_PRODUCTS = 11;
    public static final int QUERY_PRODUCT_BY_PAGE = 12;

    /**
     * 显示详细文本信息
     */
    public static final int FETCH_PRODUCT_DETAIL_INFO = 101;

    /**
     * 指南显示详细文本信息
     */
    public static final int FETCH_GUIDE_DETAIL_INFO = 102;
    /***
     * 保存药历信息
     */
    public static final int ADD_DRUG_LAYOUT = 112;

    public static final int QUERY_DRUG_LAYOUT = 110;
    public static final int MY_DRUG_LAYOUT = 111;

    // 获取城市ID的配置
    public static final int FETCH_AREACODE = 2011;
    /**
     * Here the error code is one below its success code, the reverse of the pairs above.
     */
    public static final int FETCH_AREACODE_ERROR = 2010;
    // 保存历史消息
    public static final int ADD_MESSAGE_SUCCESS = 302;
    /**
     * Save and delete message codes run 302 to 305, with success on the even values and failure on
     * the odd ones.
     */
    public static final int ADD_MESSAGE_FAIL = 303;

    public static final int DELETE_MESSAGE_SUCCESS = 304;
    public static final int DELETE_MESSAGE_FAIL = 305;

    /***
     * 会话界面长按点击
     */
    public static final int MESSAGE_LONG_CLICK = 306;

    /***
     * 邀请评价点击
     */
    public static final int MESSAGE_INVITE_RATING_CLICK = 308;
    /***
     * 营销活动跳转链接
     */
    public static final int MESSAGE_MARKETING_ACTION_CLICK = 309;
    /***
     * 位置点击
     */
    public static final int MESSAGE_LOCATION_ACTION_CLICK = 310;

    /***
     * 图片跳转显示
     */
    public static final int MESSAGE_PHOTO_ACTION_CLICK = 311;
    // 提交成功
    public static final int APPRAISE_MESSAGE_SUCCESS = 802;
    // 提交错误
    public static final int APPRAISE_MESSAGE_FAIL = 803;

    // 点击banner
    public static final int BANNER_CLICK = 321;

    /**
     * Health query codes, with failure as success plus one.
     */
    public static final int QUERY_HEALTH_SUCCESS = 445;
    public static final int QUERY_HEALTH_FAIL = 446;

    // 查询该阶段是否有消息记录
    public static final int QUERY_MESSAGE_EXIST_SUCCESS = 5003;
    // 查询该阶段是否有消息记录
    public static final int QUERY_MESSAGE_EXIST_FAIL = 5002;

    // 全国药房
    public static final int FETCH_NATION_WIDE_PHARMACY = 2000;
    /**
     * The error values in this group are five-digit numbers (20001, 20002) unrelated to their
     * four-digit success codes.
     */
    public static final int FETCH_NATION_WIDE_PHARMACY_ERROR = 20001;
    // 查询开通城市JSON串
    public static final int QUERY_OPEN_CITY = 2003;
    public static final int QUERY_OPEN_CITY_ERROR = 20002;

    // 特约药房
    public static final int FETCH_REGION_PHARMACY = 20003;
    /**
     * The pattern flips here: the regional success code is five digits (20003) while its error
     * code is four (2002).
     */
    public static final int FETCH_REGION_PHARMACY_ERROR = 2002;
    // 推荐药房列表页面
    public static final int FETCH_RECOMMEND_PHARMACY = 1010;
    /**
     * The recommend-pharmacy error code 1080 is not adjacent to its success code 1010.
     */
    public static final int FETCH_RECOMMEND_PHARMACY_ERROR = 1080;
    // 推荐药房列表更多
    public static final int FETCH_RECOMMEND_PHARMACY_MORE = 1020;
    // 默认药房
    public static final int FETCH_DEFAULT_PHARMACY = 1011;
    // 推荐药房详细
    public static final int FETCH_PHARMACY_DETAIL = 1030;
    // 畅销商品
    public static final int FETCH_SELL_WELL_PRODUCTS = 1040;


    // 更多商品
    public static final int FETCH_PRODCUT_MORE = 1050;
    /**
     * Pharmacy search codes follow success-plus-one; the suggestion pair below does not (1070 and
     * 1090).
     */
    public static final int SEARCH_PHARMACY = 1060;
    public static final int SEARCH_PHARMACY_ERROR = 1061;
    // 药房搜索提示
    public static final int SUGGESTION_SUCCESS = 1070;
    public static final int SUGGESTION_ERROR = 1090;

    /**
     * 删除一条根据ID删除具体数据
     */
    public static final int DELETE_RECORD = 910;
    /**
     * 删除一条根据ID删除具体数据,错误
     */
    public static final int DELETE_RECORD_ERROR = 920;
    /**
     * Chinese error text shown when a server-side delete fails.
     */
    public static final String RECORD_DELETE_ERR_FROM_SERVER = "服务器内部错误，删除失败！";
    // 首页定位
    public static final int GET_DEFAULT_LATLNG_POSITION = 1090;
    public static final int GET_DEFAULT_LATLNG_POSITION_ERROR = 1091;

    /**
     * 编辑一条数据
     */
    public static final int EDIT_RECORD = 558;
    /**
     * Promotion query codes come as pairs whose error value is one below the success value.
     */
    public static final int QUERY_PROMOTION_ORDER = 2031;
    public static final int QUERY_PROMOTION_ORDER_ERROR = 2030;
    public static final int QUERY_PHARMACY_PROMOTION = 2031;
    public static final int QUERY_PHARMACY_PROMOTION_ERROR = 2030;
    public static final int QUERY_PRODUCT_PROMOTION = 2021;
    public static final int QUERY_PRODUCT_PROMOTION_ERROR = 2020;

    /**
     * Navigation target codes, consecutive 900 and 901.
     */
    public static final int FORWARD_TO_DRUG_STORE = 900;

    public static final int FORWARD_TO_MY_SELF = 901;

    public static final int DEVICE_SDK_VERSION = 13;
    // 检查城市是否开通服务
    public static final int CHECK_CITY_IS_OPEN_SERVICE_SUCCESS = 400;
    /**
     * City service check results: 400 success, 401 general failure and 402 network failure, so
     * callers can tell a rejected city from a lost connection.
     */
    public static final int CHECK_CITY_IS_OPEN_SERVICE_FAIL = 401;
    public static final int CHECK_CITY_IS_OPEN_SERVICE_NETWORK_FAIL = 402;

    /**
     * Search-kind strings; DISEASE_SEARCH and DISEASE_CATALOG below share the text "disease", so
     * code comparing values cannot tell which constant produced one.
     */
    public static final String DRUG_CATALOG = "drug";

    // 商品检索
    public static final String PRODUCT_SEARCH = "product";
    // 疾病检索
    public static final String DISEASE_SEARCH = "disease";
    // 表示症状检索
    public static final String SYMPTOM_SEARCH = "symptom";
    public static final int FORWARD_TO_SLOW_DISEASE_LIST = 3001;

    // 可能的疾病
    public static final String POSSIBLE_DISEASE_CATALOG = "possible_disease";

    // 疾病
    public static final String DISEASE_CATALOG = "disease";

    // 基础的需要调查的
    public static final String BASICINFO_CATALOG = "basic_info";

    // 分页获取健康资讯
    public static final int FETCH_HEALTH_INFO_BY_PAGE_SUCCESS = 500;
    public static final int FETCH_HEALTH_INFO_BY_PAGE_FAIL = 501;
    // 药品指导根具药品ID,获取标签
    public static final int FETCH_CATALOG_DRUG_TAG_SUCCESS = 503;
    public static final int FETCH_CATALOG_DRUG_TAG_FAIL = 504;
    /**
     * Promotion-list success 2436 sits among banner and common-question codes in the 2433 to 2441
     * range; its failure code 2435 is declared further down.
     */
    public static final int QUERY_PROMOTIONLIST_SUCCESS = 2436;
    /** banner图 查询失败 */
    public static final int QUERY_BANNER_FAIL = 2441;
    /** banner图  查询成功 */
    public static final int QUERY_BANNER_SUCCESS = 2437;
    /** 审核是否成功 验证处方单成功 */
    public static final int CERT_CHECK_SUCCESS = 2102;
    /** 审核是否成功 验证处方单失败 */
    public static final int CERT_CHECK_FAIL = 2103;
    /** 促销列表 查询失败 */
    public static final int QUERY_PROMOTIONLIST_FAIL = 2435;


    /** 查询常见问题成功 */
    public static final int QUERY_COMMONQUESTION_SUCCESS = 2434;
    /** 查询常见问题失败 */
    public static final int QUERY_COMMONQUESTION_FAIL = 2433;

    /** 查询心跳验证是否成功 */
    public static final int QUERY_HEART_BEAT_SUCCESS = 1102;
    /** 查询心跳验证是否失败 */
    public static final int QUERY_HEART_BEAT_FAIL = 1103;


    // 活动状态及来源
    public static final int ACTIVITY_STATUS_VALID = 0;
    /**
     * The valid/deleted and unexpired/expired pairs both use 0 and 1, and source types run 1 to 3,
     * so a bare 0 or 1 only means something with the field it came from.
     */
    public static final int ACTIVITY_STATUS_DELETED = 1;
    public static final int ACTIVITY_STATUS_UNEXPIRED = 0;
    public static final int ACTIVITY_STATUS_EXPIRED = 1;
    public static final int ACTIVITY_SOURCE_TYPE_QUANWEI = 1;
    public static final int ACTIVITY_SOURCE_TYPE_BUSINESS = 2;
    public static final int ACTIVITY_SOURCE_TYPE_STORE = 3;
    /**
     * 查询收藏和点赞状态成功
     */
    public static final int QUERY_COLLECTION_AND_GOOD_STATUS_SUCCESS = 366;

    /**
     * Event codes for the official icon and the own icon, consecutive 5004 and 5005.
     */
    public static final int OFFICIAL_ICON_EVENT = 5004;
    public static final int SELF_ICON_EVENT = 5005;

    /**
     * Official source type values 0, 7, 8 and 9, named only by their numbers.
     */
    public static final int OFFICIAL_SOURCE_TYPE_0 = 0;
    public static final int OFFICIAL_SOURCE_TYPE_9 = 9;
    public static final int OFFICIAL_SOURCE_TYPE_7 = 7;
    public static final int OFFICIAL_SOURCE_TYPE_8 = 8;
    /**
     * Notification preference keys; each constant is the key text, not the setting.
     */
    public static final String TICKER = "ticker";
    public static final String VIBRATIONNOTIFY = "vibration_list";
    public static final String CONN_STARTUP = "connstartup";
    public static final String LEDNOTIFY = "led";
    /**
     * 铃声
     */
    public static final String RINGTONENOTIFY = "ringtone";
    public static final String FOREGROUND = "foregroundService";
    /**添加疾病指导成功*/
    public static final int ADD_DISEASE_GUIDE = 140;
    /**添加疾病指导失败*/
    public static final int ADD_DISEASE_GUIDE_FAIL = 141;
    /**查询疾病指导*/
    public static final int QUERY_DISEASE_GUIDE = 150;

    /**添分享次数*/
    public static final int ADD_SHARE_COUNT = 235;

    /**Token 验证成功*/
    public static final int TOKEN_CHECK_SUCCESS = 3102;
    /**Token 验证失败*/
    public static final int TOKEN_CHECK_FAIL = 3103;

    /** 提问药房 */
    public static final int FETCH_REGION_ASK_PHARMACY = 2111;
    /**
     * Ask-pharmacy codes with the error value one below success; the by-name pair below follows
     * the same layout.
     */
    public static final int FETCH_REGION_ASK_PHARMACY_ERROR = 2110;

    /** 根据名称查询药房,分别有全国和城市 */
    public static final int FETCH_REGION_ASK_PHARMACY_BY_NAME = 2211;
    public static final int FETCH_REGION_ASK_PHARMACY_BY_NAME_ERROR = 2210;

    /** 查询我的关注成功 */
    public static final int QUERY_MY_ATTENTION = 2201;
    /** 查询我的关注失败 */
    public static final int QUERY_MY_ATTENTION_ERROR = 2202;

    /** 添加推荐成功 */
    public static final int ADD_MY_COMMEND = 2401;
    /** 添加推荐失败 */
    public static final int ADD_MY_COMMEND_ERROR = 2402;

    /** 查询我的推荐成功 */
    public static final int QUERY_MY_COMMEND = 2301;
    /** 查询我的推荐失败 */
    public static final int QUERY_MY_COMMEND_ERROR = 2302;


    /**  code值 查询官方信息成功 */
    public static final int QUERY_OFFICIAL_MESSAGE_SUCCESS = 902;
    /** code值 查询官方信息失败 */
    public static final int QUERY_OFFICIAL_MESSAGE_FAIL = 903;
    /** code值 获取未接收消息成功 */
    public static final int FETCH_UNRECEIVED_MESSAGE_SUCCESS = 6011;
    /** code值 获取未接收消息失败 */
    public static final int FETCH_UNRECEIVED_MESSAGE_FAIL = 6012;

    /**
     * Deleting all messages for a contact reports 6001 on success and 6002 on failure.
     */
    public static final int DELETE_CONTACT_ALL_MESSAGE_SUCCESS = 6001;

    public static final int DELETE_CONTACT_ALL_MESSAGE_FAIL = 6002;
    /** 点击聊天列表,跳转到药房 */
    public static final int GET_DRUG_STORE_ACCOUNT_ID = 600;


    /**
     * Store detail uses 7000, while the city-open-service pair uses 700 and 701, separate from the
     * 400 to 402 city check codes above.
     */
    public static final int GET_DRUG_STORE_DETAIL = 7000;
    public static final int CHECK_CITY_OPEN_SERVICE_SUCCESS =  700;
    public static final int CHECK_CITY_OPEN_SERVICE_FAIL =  701;



    /***
     * 生成圆角图片
     * @param bitmap 对应的图片
     * @param cornerType 为2时使用大圆角,否则使用小圆角
     * @return 返回圆角图片
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int cornerType) {
        // Allocates a new ARGB_8888 bitmap of the input's size so the corners can be fully
        // transparent; the input is only read, and a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // The mask color is opaque, so the later SRC_IN step copies source pixels at full alpha;
        // the red itself never appears in the result.
        final int color = 0xffff0000;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        float roundPx;
        // cornerType 2 gives a 10-pixel radius and any other value 5 pixels; the radius is in
        // bitmap pixels, not density-independent units.
        if (cornerType == 2) {
            roundPx = 10;
        } else {
            roundPx = 5;
        }
        paint.setAntiAlias(true);
        // Fills the canvas with fully transparent pixels, leaving everything outside the rounded
        // shape clear.
        canvas.drawARGB(0, 255, 255, 255);
        paint.setColor(color);
        // Draws the rounded shape that the next draw is clipped to; it must come before the
        // xfermode is set, since drawing it with SRC_IN onto the empty canvas would leave nothing.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // SRC_IN keeps source pixels only where the destination is already opaque, so the picture
        // shows inside the rounded shape and stays transparent at the corners.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Source and destination rects are both the full bitmap, so the image is copied at 1:1
        // scale with no stretching.
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }


    /**
     * 通过反射获取TextView的mMaximum值
     */
    public static int getMaximum(TextView contentTv) {
        // Stays 0 when the lookup fails, so callers cannot tell a failure from a real value of 0.
        int mMaximum = 0;
        try {
            // getDeclaredField searches only the exact runtime class, not its superclasses, so
            // passing a subclass of TextView throws NoSuchFieldException here and the method
            // returns 0.
            Field mMaximumField = contentTv.getClass().getDeclaredField("mMaximum");
            if (null != mMaximumField) {
                // The field is private, so the access check must be turned off before getInt can
                // read it.
                mMaximumField.setAccessible(true);
                mMaximum = mMaximumField.getInt(contentTv);
            }
        } catch (Exception e) {
            // Any exception is only logged, and the 0 default is returned.
            e.printStackTrace();
        }
        return mMaximum;
    }

    /**
     * Removes every backslash from a String passed as Object and returns the result typed as
     * Object; a non-String argument throws ClassCastException at the cast, and null passes the
     * cast but throws NullPointerException on replace.
     */
    public static Object repaceSpecialChar(Object strObject) {
        // 需要替换的特殊字符
        String regEx = "\\";
        String str=(String)strObject;
        // String.replace matches literally rather than as a regex, and the Java literal "\\" is a
        // single backslash, so each occurrence is dropped: a\b becomes ab.
        return str.replace(regEx, "");
    }
    /**
     * Formats an epoch-millisecond string as month-day hour:minute without zero padding, in the
     * device's default time zone; text that does not parse is returned unchanged, and null comes
     * back as null.
     */
    public static  String getDate(String timesTamp){
        StringBuffer sbBuffer=new StringBuffer();
        try {
            // Long.parseLong throws NumberFormatException for null, empty or non-digit text, which
            // the catch below absorbs.
            Date date = new Date(Long.parseLong(timesTamp));

            Calendar c = Calendar.getInstance();
            c.setTime(date);

            String year = String.valueOf(c.get(Calendar.YEAR));
            // Calendar.MONTH counts from 0, hence the +1; HOUR_OF_DAY gives the 24-hour value.
            String month = String.valueOf(c.get(Calendar.MONTH) + 1);
            String day = String.valueOf(c.get(Calendar.DATE));
            String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
            String mins = String.valueOf(c.get(Calendar.MINUTE));

            // Example: month index 2, date 4, hour 9 and minute 5 produce "3-4 9:5", since no
            // field is padded.
            sbBuffer.append(month + "-" + day + " " + hour + ":"
                    + mins );
            // Reusing the parameter as the result is what makes the failure path hand back the
            // original input.
            timesTamp = sbBuffer.toString();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return timesTamp;
    }

    /**
     * 输入时间戳返回日期的显示规范：当天显示HH:mm，前一年及更早的日期显示yyyy-MM-dd，其他则显示MM-dd
     *
     * @param timesTamp
     *            输入的时间戳
     * @return 返回日期/时间字串
     */
    public static String getDateWithSpecialFormat(String timesTamp) {
        // This parse sits before the try, so a null or non-numeric timestamp throws
        // NumberFormatException to the caller. A timestamp in the future gives a negative
        // difference, which counts as under a day.
        long time = (new Date()).getTime()
                - Long.parseLong(timesTamp);
        // 24*60*60 is computed as int and then multiplied by the long literal, giving 86400000 ms
        // as a long.
        long oneDay = 24 * 60 * 60 * 1000l;
        StringBuffer sbBuffer = new StringBuffer();
        try {
            // 当天时间
            Calendar nowDate = Calendar.getInstance();
            // Today's calendar fields are taken from a Calendar separate from the message's, so
            // the two can be compared field by field.
            nowDate.setTime(new Date());
            String nowYear = String.valueOf(nowDate.get(Calendar.YEAR));
            String nowMonth = String.valueOf(nowDate.get(Calendar.MONTH) + 1);
            String nowDay = String.valueOf(nowDate.get(Calendar.DATE));


            // 构建发送字段的时间
            Date date = new Date(Long.parseLong(timesTamp));
            Calendar c = Calendar.getInstance();
            c.setTime(date);

            String year = String.valueOf(c.get(Calendar.YEAR));
            String month ;
            // Month is zero-padded to two digits: index 2 becomes "03", index 10 becomes "11".
            if(c.get(Calendar.MONTH) + 1< 10){
                month = "0"+String.valueOf(c.get(Calendar.MONTH) + 1);
            }else{
                month = String.valueOf(c.get(Calendar.MONTH) + 1);
            }

            String day = String.valueOf(c.get(Calendar.DATE));
            String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
            String mins = String.valueOf(c.get(Calendar.MINUTE));
            // Hour and minute are padded after being turned into strings: 7 becomes "07".
            if (Integer.parseInt(hour)<10) {
                hour = "0"+hour;
            }
            if (Integer.parseInt(mins)<10) {
                mins = "0"+mins;
            }
            // Time-only needs both under 24 hours and the same day-of-month number, because a
            // message 23 hours old may fall on yesterday's date. Example: a message 3 hours old
            // sent at 8:07 today prints "08:07".
            if (time < oneDay && nowDay.equals(day)) {
                sbBuffer.append(hour + ":" + mins);
            } else if (c.get(Calendar.YEAR) < nowDate.get(Calendar.YEAR)) {
                // Day is padded only in these two branches, since the time-only branch never
                // prints it.
                if(c.get(Calendar.DATE)<10){
                    day = "0"+String.valueOf(c.get(Calendar.DATE));
                }
                sbBuffer.append(year + "-" + month + "-" + day);
            } else {
                if(c.get(Calendar.DATE)<10){
                    day = "0"+String.valueOf(c.get(Calendar.DATE));
                }
                // Covers earlier days of the current year and later days such as future
                // timestamps: month index 0 with date 5 prints "01-05".
                sbBuffer.append(month + "-" + day);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return sbBuffer.toString();
    }

    /**
     * Reads the "circle_silenced" flag from the "qzspInfo" preferences, passing false as the
     * default.
     */
    public static boolean isSilenced(Context context) {
        Utils_SharedPreferences utils_sharedPreferences = new Utils_SharedPreferences(
                context, "qzspInfo");
        boolean isSilenced = utils_sharedPreferences.getBoolean(
                "circle_silenced", false);
        return isSilenced;
    }

    /**
     * Reads the "circle_appealed" flag from the "qzspInfo" preferences, passing false as the
     * default.
     */
    public static boolean isAppealed(Context context) {
        Utils_SharedPreferences utils_sharedPreferences = new Utils_SharedPreferences(
                context, "qzspInfo");
        boolean isAppealed = utils_sharedPreferences.getBoolean(
                "circle_appealed", false);
        return isAppealed;
    }

    /**
     * Starts PostService with an explicit component and this action text, with 4101 as the only
     * extra under "type"; startService returns at once, so any work the service does happens after
     * this call.
     */
    public static void checkAppealStatus(Context context) {
        Intent intent = new Intent(context, PostService.class);
        intent.setAction("com.qw.android.services.IPostService");
        intent.putExtra("type", 4101);
        context.startService(intent);
    }

    /**
     * Same as checkAppealStatus except for the type value 4102, the only difference between the
     * two.
     */
    public static void checkSilentAppeal(Context context) {
        Intent intent = new Intent(context, PostService.class);
        intent.setAction("com.qw.android.services.IPostService");
        intent.putExtra("type", 4102);
        context.startService(intent);
    }

    /**
     * Returns the stored "S_USER_PASSPORTID" string, passing "" as the default, so callers should
     * test for empty text rather than null.
     */
    public static String getPassport(Context context) {
        Utils_SharedPreferences utils_sharedPreferences = new Utils_SharedPreferences(
                context, "qzspInfo");
        String passport_id = utils_sharedPreferences.getString(
                "S_USER_PASSPORTID", "");
        return passport_id;
    }

    /**
     * Chat-screen label: today's messages show HH:mm, the previous calendar day shows the Chinese
     * word for yesterday before HH:mm, and older ones show MM-dd HH:mm, with the year prefixed
     * when it differs from the current one. As in getDateWithSpecialFormat, the parse before the
     * try lets bad input throw.
     */
    public static String getDateWithSpecialFormatChatActivity(String timesTamp) {
        long time = (new Date()).getTime()
                - Long.parseLong(timesTamp);
        long oneDay = 24 * 60 * 60 * 1000l;
        // Two days, 172800000 ms, bounds the window in which the yesterday label can still apply.
        long twoDay = oneDay * 2;
        StringBuffer sbBuffer = new StringBuffer();
        try {
            // 当天时间
            Calendar nowDate = Calendar.getInstance();
            nowDate.setTime(new Date());
            String nowYear = String.valueOf(nowDate.get(Calendar.YEAR));
            String nowMonth = String.valueOf(nowDate.get(Calendar.MONTH) + 1);
            String nowDay = String.valueOf(nowDate.get(Calendar.DATE));


            // 构建发送字段的时间
            Date date = new Date(Long.parseLong(timesTamp));
            Calendar c = Calendar.getInstance();
            c.setTime(date);

            String year = String.valueOf(c.get(Calendar.YEAR));
            String month ;
            if(c.get(Calendar.MONTH) + 1< 10){
                month = "0"+String.valueOf(c.get(Calendar.MONTH) + 1);
            }else{
                month = String.valueOf(c.get(Calendar.MONTH) + 1);
            }

            String day = String.valueOf(c.get(Calendar.DATE));
            String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
            if (Integer.parseInt(hour)<10) {
                hour = "0"+hour;
            }
            String mins = String.valueOf(c.get(Calendar.MINUTE));
            if (Integer.parseInt(mins)<10) {
                mins = "0"+mins;
            }
            // Under 24 hours old, a matching day-of-month means today and anything else means the
            // previous day. Example: at 9:00, a message 20 hours old sent at 13:00 prints
            // yesterday followed by "13:00".
            if (time < oneDay) {//一天之内
                if(nowDay.equals(day)){
                    sbBuffer.append(hour + ":" + mins);
                }else{
                    sbBuffer.append("昨天 " + hour + ":" + mins);
                }
            } else if(time > oneDay && time < twoDay){//一到两天之间
                // Yesterday applies only if today's date number is one more than the message's;
                // across a month boundary (today 1, message 30 or 31) this fails and the dated
                // label is used.
                if(nowDate.get(Calendar.DATE)== (c.get(Calendar.DATE)+1)){
                    sbBuffer.append("昨天 " + hour + ":" + mins);
                }else{
                    if(c.get(Calendar.DATE)<10){
                        day = "0"+String.valueOf(c.get(Calendar.DATE));
                    }
                    // Same year omits the year: month index 4, date 7 at 18:30 prints "05-07
                    // 18:30".
                    if(Integer.parseInt(year) == Integer.parseInt(nowYear)){
                        sbBuffer.append(month + "-" + day + " " + hour + ":" + mins);
                    }else{
                        sbBuffer.append(year + "-" + month + "-" + day + " " + hour + ":" + mins);
                    }

                }
            } else {//两天之前
                if(c.get(Calendar.DATE)<10){
                    day = "0"+String.valueOf(c.get(Calendar.DATE));
                }
                // Writes a line to standard output each time an older message is formatted.
                System.out.println("today 3........");
                if(Integer.parseInt(year) == Integer.parseInt(nowYear)){
                    sbBuffer.append( month + "-" + day + " " + hour + ":" + mins);
                }else{
                    sbBuffer.append(year + "-" + month + "-" + day + " " + hour + ":" + mins);
                }

            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return sbBuffer.toString();
    }

    /**
     * Applies the same rules and padding as getDateWithSpecialFormat: HH:mm for a message under a
     * day old on today's date number, yyyy-MM-dd for an earlier year, otherwise MM-dd; a change to
     * one should be checked against the other.
     */
    public static String getDateWithSpecialFormatForMessage(String timesTamp) {
        // As in the other formatters, this parse sits outside the try, so null or non-numeric
        // input throws.
        long time = (new Date()).getTime()
                - Long.parseLong(timesTamp);
        long oneDay = 24 * 60 * 60 * 1000l;
        StringBuffer sbBuffer = new StringBuffer();
        try {
            // 当天时间
            Calendar nowDate = Calendar.getInstance();
            nowDate.setTime(new Date());
            String nowYear = String.valueOf(nowDate.get(Calendar.YEAR));
            String nowMonth = String.valueOf(nowDate.get(Calendar.MONTH) + 1);
            String nowDay = String.valueOf(nowDate.get(Calendar.DATE));


            // 构建发送字段的时间
            Date date = new Date(Long.parseLong(timesTamp));
            Calendar c = Calendar.getInstance();
            c.setTime(date);

            String year = String.valueOf(c.get(Calendar.YEAR));
            String month ;
            if(c.get(Calendar.MONTH) + 1< 10){
                month = "0"+String.valueOf(c.get(Calendar.MONTH) + 1);
            }else{
                month = String.valueOf(c.get(Calendar.MONTH) + 1);
            }

            String day = String.valueOf(c.get(Calendar.DATE));
            String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
            String mins = String.valueOf(c.get(Calendar.MINUTE));
            if (Integer.parseInt(hour)<10) {
                hour = "0"+hour;
            }
            if (Integer.parseInt(mins)<10) {
                mins = "0"+mins;
            }
            // Example: a message from an earlier year with month index 11 and date 3 prints its
            // year followed by "-12-03".
            if (time < oneDay && nowDay.equals(day)) {
                sbBuffer.append(hour + ":" + mins);
            } else if (c.get(Calendar.YEAR) < nowDate.get(Calendar.YEAR)) {
                if(c.get(Calendar.DATE)<10){
                    day = "0"+String.valueOf(c.get(Calendar.DATE));
                }
                sbBuffer.append(year + "-" + month + "-" + day);
            } else {
                if(c.get(Calendar.DATE)<10){
                    day = "0"+String.valueOf(c.get(Calendar.DATE));
                }
                sbBuffer.append(month + "-" + day);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return sbBuffer.toString();
    }

    /**
     * 根据下标返回带点和空格的字母序号,如 "A. "
     * @param position 下标(0-9)
     * @return 对应的序号,超出范围返回空串
     */
    public static String returnNum(int position){
        String numStr= "";
        // Example: position 3 returns "D. ", while 10 or -1 falls to default and keeps the initial
        // empty string.
        switch (position) {
            case 0:
                numStr = "A. ";
                break;
            case 1:
                numStr = "B. ";
                break;
            case 2:
                numStr = "C. ";
                break;
            case 3:
                numStr = "D. ";
                break;
            case 4:
                numStr = "E. ";
                break;
            case 5:
                numStr = "F. ";
                break;
            case 6:
                numStr = "G. ";
                break;
            case 7:
                numStr = "H. ";
                break;
            case 8:
                numStr = "I. ";
                break;
            case 9:
                numStr = "J. ";
                break;
            default:
                break;
        }
        return numStr;
    }

    /**
     * 根据下标返回字母序号,如 "A"
     * @param position 下标(0-9)
     * @return 对应的序号,超出范围返回空串
     */
    public static String returnNum2(int position){
        String numStr= "";
        // Same mapping as returnNum without the dot and space: 0 gives "A" and 9 gives "J".
        switch (position) {
            case 0:
                numStr = "A";
                break;
            case 1:
                numStr = "B";
                break;
            case 2:
                numStr = "C";
                break;
            case 3:
                numStr = "D";
                break;
            case 4:
                numStr = "E";
                break;
            case 5:
                numStr = "F";
                break;
            case 6:
                numStr = "G";
                break;
            case 7:
                numStr = "H";
                break;
            case 8:
                numStr = "I";
                break;
            case 9:
                numStr = "J";
                break;
            default:
                break;
        }
        return numStr;
    }

    public static  void startVibrator(Context mContext){
        // 震动提醒：等待100毫秒,震动10毫秒,停止100毫秒,震动1秒,不重复
        Vibrator mVibrator = (Vibrator) mContext
                .getSystemService(Context.VIBRATOR_SERVICE);
        // Needs the VIBRATE permission; the pattern alternates off and on durations starting with
        // off, and the repeat index -1 plays it once.
        mVibrator.vibrate(new long[] { 100, 10, 100, 1000 }, -1);
    }

    /**
     * Plays the default notification sound by posting a notification whose only setting is
     * DEFAULT_SOUND, and returns its id so the caller can cancel it through NotificationManager.
     */
    public static int playSound(Context context) {
        NotificationManager mgr = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification nt = new Notification();
        nt.defaults = Notification.DEFAULT_SOUND;
        // The id is random in 0 to Integer.MAX_VALUE - 1, seeded from the clock; a repeated id
        // replaces the earlier notification instead of adding one.
        int soundId = new Random(System.currentTimeMillis())
                .nextInt(Integer.MAX_VALUE);
        mgr.notify(soundId, nt);
        return soundId;
    }

    /**
     * Copies the database from the assets folder to the app's databases
     * folder by transferring the byte stream.
     * */
    public static void copyDataBase(Context mContext) throws IOException {

        // Open your local db as the input stream
        InputStream myInput = mContext.getAssets().open(DATABASE_NAME);
        // Null until the target file opens, so the finally block knows whether there is an output
        // stream to close.
        OutputStream myOutput = null;
        // The target is the app's databases folder under a hand-built path; FileOutputStream
        // creates no missing parent folders, so that directory must already exist or this throws
        // FileNotFoundException, and an existing file is truncated and overwritten.
        try {
        // Path to the target db
        String outFileName = "/data/data/" + mContext.getPackageName()
                + "/databases/" + DATABASE_NAME;

        // Open the target db as the output stream
        myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, ending the loop, and each pass writes only the bytes
        // actually read, so the last partial buffer adds no padding.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        } finally {
            // Close the streams
            try {
                // The nested finally closes the asset stream even when closing the output throws;
                // the exception still propagates to the caller.
                if (myOutput != null) {
                    myOutput.close();
                }
            } finally {
                myInput.close();
            }
        }
    }

    /**
     * 实现判断数据库是否存在
     */
    public static boolean checkDataBase(Context mContext) {

        // Stays null when opening fails, which is how the method reports that no database is
        // present.
        SQLiteDatabase checkDB = null;

        try {
            // Same hand-built path that copyDataBase writes to, so a completed copy makes this
            // return true.
            String myPath = "/data/data/" + mContext.getPackageName() + "/databases/"
                    + DATABASE_NAME;
            // Opening read-only without the create flag makes no new file; a missing or unreadable
            // file raises SQLiteException, caught below.
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {

            // database does't exist yet.

        }

        // The handle is closed straight away, since only whether it opened matters.
        if (checkDB != null) {

            checkDB.close();

        }
        // Writes the result to standard output on every call.
        System.out.println("checkDB != null is " + (checkDB != null));
        return checkDB != null ? true : false;
    }

    /**
     * 判断应用是否在后台运行或处于锁屏状态
     */
    public static boolean isBackgroundRunning(Context mContext) {
        // The package name serves as a prefix match on process names, so extra processes named
        // with a colon suffix also match.
        String processName = mContext.getPackageName();
        ActivityManager activityManager = (ActivityManager)mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager)mContext
                .getSystemService(Context.KEYGUARD_SERVICE);
        // With no activity manager the app is treated as not in the background.
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processList = activityManager
                .getRunningAppProcesses();
        // The first matching process in the list decides the answer; later processes with the same
        // prefix are not checked.
        for (ActivityManager.RunningAppProcessInfo process : processList) {
            if (process.processName.startsWith(processName)) {
                // Background means any importance other than foreground or visible, so a process
                // holding only a foreground service, or a cached one, counts as background.
                boolean isBackground = process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
                // A locked screen makes the result true even while the app is in front.
                boolean isLockedState = keyguardManager.inKeyguardRestrictedInputMode();
                if (isBackground || isLockedState) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        // No process of this package in the list also gives false.
        return false;
    }
    /***
     * 设置时间显示格式（两个时间的时间差小于5分钟时不显示，反之显示）
     * @param previousTime 前一条消息的时间
     * @param currentTime 当前一条消息的时间
     * @param textView 显示消息的view
     */
    public static void setChatTimeFormat(Long previousTime,Long currentTime,TextView textView){


        // 300000 ms is 5 minutes; two messages at least this far apart, in either order, show the
        // label.
        long diff = 300000l;
        long oneDay = 24 * 60 * 60 * 1000l;
        // Unboxing both Long arguments throws NullPointerException if either is null.
        long diffTime = Math.abs(currentTime - previousTime);

        // Example: 240000 ms apart (4 minutes) hides the label, and 360000 ms (6 minutes) shows
        // it.
        if(diffTime >= oneDay || diffTime >= diff ){
            textView.setVisibility(View.VISIBLE);
        }else{
            textView.setVisibility(View.GONE);
        }
        // Text is set even while the view is hidden, so a later visibility change shows the right
        // time without another call.
        textView.setText( getDateWithSpecialFormat(currentTime+"") );
    }
    /***
     * 设置时间显示格式（只有一条消息时总是显示，否则时间差小于5分钟时不显示，反之显示）
     * @param previousTime 前一条消息的时间
     * @param currentTime 当前一条消息的时间
     * @param textView 显示消息的view
     * @param size 集合的个数
     */
    public static void setChatTimeFormatChatActivity(Long previousTime,Long currentTime,TextView textView,int size){


        long diff = 300000l;
        long oneDay = 24 * 60 * 60 * 1000l;
        long diffTime = Math.abs(currentTime - previousTime);
        // A list of one message always shows its time, since there is no earlier message to
        // compare against; previousTime must still be non-null because it is unboxed above.
        if(size ==1){
            textView.setVisibility(View.VISIBLE);
        }else{
            // Hidden only when under 5 minutes apart, matching the visible test of
            // setChatTimeFormat, but the text uses the chat-screen label format.
            if(diffTime < oneDay && diffTime < diff ){
                textView.setVisibility(View.GONE);
            }else{
                textView.setVisibility(View.VISIBLE);
            }
        }
        textView.setText( getDateWithSpecialFormatChatActivity(currentTime+"") );
    }
    /***
     * 设置时间显示格式（两个时间的时间差小于5分钟时不显示，反之显示）
     * @param previousTime 前一条消息的时间
     * @param currentTime 当前一条消息的时间
     * @param textView 显示消息的view
     */
    public static void setChatTimeFormatChatActivity(Long previousTime,Long currentTime,TextView textView){


        long diff = 300000l;
        long oneDay = 24 * 60 * 60 * 1000l;
        long diffTime = Math.abs(currentTime - previousTime);

        // Same behavior as the four-argument version for lists of more than one message.
        if(diffTime < oneDay && diffTime < diff ){
            textView.setVisibility(View.GONE);
        }else{
            textView.setVisibility(View.VISIBLE);
        }
        textView.setText( getDateWithSpecialFormatChatActivity(currentTime+"") );
    }

    /***
     * 移除父布局中的所有view
     * @param view 当前需要移除的View
     */
    public static void removeAllViewsInParentLayout(View view){
        ViewGroup mViewGroup = null;
        // The parent must be a ViewGroup or the cast throws ClassCastException; a detached view
        // has no parent and nothing is removed.
        mViewGroup = (ViewGroup) view.getParent();
        if(mViewGroup !=null){
            // Removes every child of the parent, the given view and its siblings alike; unlike
            // removeAllViews, this variant requests no layout or redraw itself, so the caller must
            // trigger one if needed.
            mViewGroup.removeAllViewsInLayout();
        }
    }

}
