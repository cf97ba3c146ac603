/*
 * Holds the numeric and string codes that native screens and H5 pages use to tell each other which
 * page to open or which callback to run; it has static constants only and no behaviour. Codes fall
 * into bands by value: 1 and 2 choose a native or H5 target, 10xx names native screens, 20xx names
 * H5 pages, the negative PAGE_ codes name mostly share and list pages, and the 30xx strings name
 * JS callbacks invoked from Android. Int codes also cross the bridge as text; for example,
 * String.valueOf(2017) gives "2017" in the shipping-address plugin.
 */
package com.android.medicine.h5.plugin;

import android.os.Environment;

import com.android.medicineCommon.h5.PluginParent;

/**
 * 页面跳转及回调的请求号
 */
public final class PluginParams extends PluginParent {

    /**
     * These two choose only the kind of target, and they sit far below the 1000 band, so they
     * never clash with the page codes.
     */
    public static final int PAGE_JUMP_ORGINAL_ANDROID = 1;//跳转到原生
    public static final int PAGE_JUMP_H5 = 2;//跳转到H5

    /**
     * This is the same text as the literal passed to getPlugin in the shipping-address plugin,
     * which does not read this constant, so a rename must change both.
     */
    public static final String PLUGIN_COMMON_NAME = "PluginCommon";
    /**
     * Built once when the class loads by joining the external storage File, whose toString is its
     * path, with this suffix. The trailing slash lets a file name be appended directly, as in
     * LOCAL_BASE_URL + "a.js".
     */
    public static final String LOCAL_BASE_URL = Environment.getExternalStorageDirectory() + "/data/com.qw.android/js/";


    /**
     * Native codes run from 1001 upward but are listed by topic, not in numeric order (1035 is
     * declared before 1024 below), so scan the whole class for an unused number before adding one.
     */
    public static final int ANDROID_DISEASEDETAIL = 1001;//处理android端跳转页面的开关
    public static final int ANDROID_SYMPTOMDETAIL = 1002;


    //处理h5端跳转页面的开关
    public static final int H5_SYMPTOM_DETAIL = 2001;//症状详情
    public static final int H5_DISEASE_DETAIL = 2002;//原生跳疾病h5的地址
    public static final int H5_HEALTHINFO = 2003;//保健知识在h5
    public static final int H5_PRODUCR_INFO = 2004;//处理PRODUCR_INFO跳转页面的开关
    public static final int H5_FORUM_DETAIL = 2005;//社区详情
    public static final int H5_ADD_SLOW_DISEASE = 2006;//慢病新增
    public static final int H5_SLOW_DISEASE_GUIDE = 2007;//慢病导购
    public static final int H5_SLOW_DISEASE_COUPON_LIST = 2008;//慢病优惠券列表
    public static final int H5_SLOW_DISEASE_DETAIL = 2009;//慢病详情
    public static final int H5_SLOW_DISEASE_PRODUCT_LIST = 2010;//慢病详情的商品购买
    public static final int H5_SPECIAL_FORUM_DETAIL = 2013;//专题详情
    public static final int H5_PRODUCRT_DESCRIPTION = 2014;//产品描述的H5
    public static final int H5_SCOREMAILT_EXCHANGERECORDS = 2015;//积分商城兑换明细
    public static final int H5_SCOREMAILT_DETAIL = 2016;//积分产品详情
    /**
     * Sent to the page as "2017" when the address screen opened by the shipping-address plugin is
     * cancelled.
     */
    public static final int H5_SCOREMAILT_DETAIL_EXCHANGE_ADDRESS = 2017;//积分产品详情兑换地址
    public static final int H5_SCOREMAILT_DETAIL_EXCHANGE_SUCCESS = 2018;//积分产品详情兑换成功
    public static final int H5_SCOREMAILT_DETAIL_EXCHANGE_DETAIL = 2019;//积分产品详情兑换失败
    public static final int H5_SCOREMAILT_DETAIL_EXCHANGE_BACK = 2020;//兑换返回H5
    public static final int H5_SCOREMAILT_HOME = 2021;//积分商城首页
    public static final int PAGE_OUTER_LINLK = 2023;//调第三方
    public static final int H5_HEALTHY_DETAIL_HOT_COMMENT = 2024;
    public static final int H5_WEB_OR_APP_COMMON = 2040;


    //疾病详情中
    public static final int ANDROID_COU_FACTORY = 1011;//领券
    public static final int ANDROID_GET_COUPON = 1009;//申请优惠券时新跳转过来的
    public static final int ANDROID_IM_PAGE = 1005;//聊天
    public static final int ANDROID_RELATE_PRODUCT = 1004;//关联商品
    public static final int ANDROID_ALL_ASK = 1003;//问大家


    //症状详情中
    public static final int ANDROID_FAMILY_SLOW_DRUG = 1012;//常用慢病药
    public static final int ANDROID_MY_COUPON_PRODUCT = 1013;//我的优惠券和商品
    public static final int ANDROID_NO_COU_FACTORY_LIST = 1014;//当前没有优惠券的品牌列表
    public static final int ANDROID_NOT_SLOW_USER = 1015;//其他慢病用户
    public static final int ANDROID_COUPON_DETAIL = 1016;//领券详情
    public static final int ANDROID_COUPON_LIST = 1017;//领券列表


    //症状详情
    public static final int ANDROID_FAMILY_DRUG = 1006;//常用药
    public static final int ANDROID_TOPIC_COMMON = 1007;//话题
    public static final int ANDROID_SLOW_DISEASE_DETAIL = 1008;//慢病详情
    public static final int ANDROID_COU_FACTORY_DETAIL = 1010;//领券详情(品牌)


    //积分商城的
    public static final int ANDROID_PROMOTIONSLIST = 1021;//活动列表
    public static final int ANDROID_SCOREMAIL_MYSCORE = 1020;//个人积分
    public static final int ANDROID_INDEX_SEARCH_DETAIL = 1023;//搜索产品详情的
    public static final int ANDROID_WS_PRODUCT_DETAIL_2 = 1035;//健康好物页面产品介绍
    public static final int ANDROID_WS_PRODUCT_DETAIL = 1024;//健康好物页面产品介绍
    public static final int ANDROID_SCREMALL_ADDRESS = 1022;//健康好物页面地址

    public static final int ANDROID_JUMP_PICKCOUPONDETAIL = 1029;//特惠专场的领券详情
    public static final int ANDROID_JUMP_BINDTELEPHONE = 1030;//绑定手机号

    public static final int ANDROID_JUMP_HOME_PAGE = 1031;//跳转的主页
    public static final int ANDROID_JUMP_SELECT_ADDRESS = 1032;//跳转的选择地址（h5想要得到）
    public static final int ANDROID_JUMP_PICK_COUPONCNTER = 1033;//跳转领券中心
    public static final int ANDROID_JUMP_PICK_MEMBERCENTER = 1034;//跳转会员中心
    public static final int ANDROID_JUMP_PROSHAREFORGIFT = 1036;//新注册的用户-》兑换分享礼品

    public static final int ANDROID_JUMP_SCOREMALL = 1037;//积分商城


    public static final int ANDROID_SLYDER_ADVENTURES = 1018;//H5调用历险计划


    public static final int ANDROID_JUMP_QUANZI = 1025;//跳转圈子列表

    public static final int ANDROID_JUMP_PHARMACIST_COLUMN = 1026;//跳转药师专栏

    public static final int ANDROID_JUMP_POST_DETAIL = 1027;//帖子详情
    public static final int ANDROID_JUMP_POST = 1028;//发帖

    /**
     * 自查
     */
    public static final int H5_HEALTH_CHECK_START = 2012;//跳转自查开始


    /**
     * These share and special-page codes are negative, from -15 down to -24, so they cannot clash
     * with any of the positive bands.
     */
    public static final int PAGE_SLOW_DISEASE = -15;//跳转慢病的领券和问题库
    public static final int PAGE_SPECIAL_COLLECTION = -16;//跳转积分商城的立即兑换
    public static final int PAGE_HEALTH_INFO = -17;//知识的分享
    public static final int PAGE_SPECIAL_SHARE = -18;//专题的分享
    public static final int PAGE_STATIC_COUPON_HELP = -19;//静态页的分享
    public static final int PAGE_HEALTH_CHECK_LIST = -21;//分享列表
    public static final int PAGE_TOPIC_LIST = -22;//分享列表
    public static final int PAGE_SPECIAL_TOPIC_LIST = -23;//专题列表

    public static final int PAGE_HDHD = -24;//活动活动分享
    /**
     * This code belongs to the positive H5 band even though it is declared among the negative
     * codes.
     */
    public static final int H5_ANSWER_DETAIL = 2031;//答案详情

    /**
     * This is the highest code in the 20xx H5 band.
     */
    public static final int PAGE_STATIC = 2999;//官网


    /** android调用js */
    public static final String INVOKE_FROM_ANDROID_TOPIC_COMMON = "3001";//话题
    /**
     * The callback codes from here on are Strings rather than ints, so they can go straight to
     * invokeJsFromAndroid without the String.valueOf step the int codes need; they run from "3001"
     * to "3018".
     */
    public static final String INVOKE_FROM_ANDROID_ADD_SLOW_DISEASE = "3002";//添加特殊疾病回调
    public static final String INVOKE_FROM_ANDROID_PRODUCT_SHARE = "3003";//产品分享
    public static final String INVOKE_FROM_ANDROID_REFRESH_PRODUCT_COUPON = "3004";//申请优惠券成功
    public static final String INVOKE_FROM_ANDROID_SLOW_DISEASE_GUIDE = "3005";//慢病导购
    public static final String INVOKE_FROM_ANDROID_SLOW_DISEASE_DETAIL = "3006";//慢病详情
    public static final String INVOKE_FROM_ANDROID_DISEASE_FONT_ZOOM = "3007";//疾病字体变大变小
    public static final String INVOKE_FROM_ANDROID_TOPIC_SHARE = "3008";//话题详情分享
    public static final String INVOKE_FROM_ANDROID_TOPIC_AREA_SHARE = "3009";//专场详情分享
    public static final String INVOKE_FROM_ANDROID_HEALTH_INFO_SHARE = "3010";//保健知识分享
    public static final String INVOKE_FROM_ANDROID_DISEASE_SHARE = "3011";//疾病分享
    public static final String INVOKE_FROM_ANDROID_SLOW_DISEASE_GUIDE_BACK = "3012";//慢病返回刷新
    public static final String INVOKE_FROM_ANDROID_SPECIAL_AREA_COLLECTION = "3013";//专题收藏
    public static final String INVOKE_FROM_ANDROID_COUPON_DETAIL_BACK = "3014";
    public static final String INVOKE_FROM_ANDROID_TALKING_DATA = "3015";//talkingData
    public static final String INVOKE_FROM_ANDROID_HEALTH_CHECK_LIST = "3016";
    public static final String INVOKE_FROM_ANDROID_HEALTH_CHECK_DETAIL = "3017";
    public static final String INVOKE_FROM_ANDROID_SLYDER_ADVENTURES = "3018";
}
