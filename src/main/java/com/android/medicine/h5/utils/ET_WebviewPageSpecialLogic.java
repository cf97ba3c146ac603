/*
 * Event object for webview page logic, built from one of the task id constants below and an
 * optional page title. Each constant is the hash code of a random UUID, computed once when the
 * class loads, so the values change with every process start and only work for comparisons within
 * one run.
 */
package com.android.medicine.h5.utils;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * Webview页面业务逻辑
 */
public class ET_WebviewPageSpecialLogic extends ET_SpecialLogic {
    //关闭优惠券商品列表页面
    public static final int TASKID_FINISH_PAGE_FROM_COU_PRODUCT_LIST = UUID.randomUUID().hashCode();
    //刷新优惠券数量
    public static final int TASKID_REFRESH_PRO_COUPON_COUNT = UUID.randomUUID().hashCode();
    //慢病管理：刷新详情页
    public static final int TASKID_REFRESH_SLOW_DISEASE_DETAIL = UUID.randomUUID().hashCode();
    //慢病管理：刷新引导页
    public static final int TASKID_REFRESH_SLOW_DISEASE_GUIDE = UUID.randomUUID().hashCode();
    //刷新我的收藏
    public static final int TASKID_REFRESH_MY_COLLECTION = UUID.randomUUID().hashCode();
    //加载webview页面完成
    public static final int TASKID_WEBVIEW_LOAD_FINISH = UUID.randomUUID().hashCode();
    //获取webview页面标题
    public static final int TASKID_WEBVIEW_GET_PAGE_TITLE = UUID.randomUUID().hashCode();
    /**
     * 积分商城兑换成功返回
     */
    public static final int TASKID_SCOREMAIL_SUCCESS_BACK = UUID.randomUUID().hashCode();
    /**
     * 绑定手机后进入商品详情页面
     */
    public static final int TASKID_BINDMOBILE_TO_GOODSDETAIL = UUID.randomUUID().hashCode();
    /**
     * 积分商城商品详情兑换后返回
     */
    public static final int TASKID_SCOREMAILT_DETAIL_EXCHANGE_BACK = UUID.randomUUID().hashCode();
    /**
     * 积分商城实物商品详情
     */
    public static final int TASKID_SCOREMAILT_SHIPPINGGOODS_DETAIL = UUID.randomUUID().hashCode();
    /**
     * 加载webview页面错误
     */
    public static final int TASKID_LOADING_WEBVIEWPAGE_ERROE = UUID.randomUUID().hashCode();

    /**
     * Stays null when the single-argument constructor is used, until setTitle is called.
     */
    private String title;

    /**
     * Sets the taskId field inherited from ET_SpecialLogic along with the title, for events that
     * carry page text.
     */
    public ET_WebviewPageSpecialLogic(int taskId, String title) {
        this.taskId = taskId;
        this.title = title;
    }

    /**
     * For events that need only the task id.
     */
    public ET_WebviewPageSpecialLogic(int taskId) {
        this.taskId = taskId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
