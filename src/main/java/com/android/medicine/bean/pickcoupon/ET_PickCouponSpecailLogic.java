/*
 * Carries no model body and signals coupon-center screen actions such as opening details, toggling
 * banners and product lists, or starting coupon use. Every action shares this one class and is
 * told apart by taskId, which is a random UUID hash fixed when the class loads. Each constructor
 * fills taskId plus only the payload fields that its action needs. The rest keep Java defaults: 0,
 * false or null.
 */
package com.android.medicine.bean.pickcoupon;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * 领券中心
 */
public class ET_PickCouponSpecailLogic extends ET_SpecialLogic {

    /**
     * 跳去详情
     */
    public static final int TASKID_COUPONDETAILBRANCHES = UUID.randomUUID().hashCode();
    /**
     * 检索门店完成
     */
    public static final int TASKID_COUPONDETAILBRANCHESFINISH = UUID.randomUUID().hashCode();
    /** 获取完商品数据后刷新 */
    public static final int TASKID_SUITABLE_PRODUCT_REFRESH_FINISH = UUID.randomUUID().hashCode();

    /**
     * 查询关联商品成功
     */
    public static final int TASKID_COUPONDETAILPRODUCT = UUID.randomUUID().hashCode();
    public static final int TASKID_COUPONDETAILBRANCHESHIDE = UUID.randomUUID().hashCode();
    public static final int TASKID_COUPONDETAILPRODUCTHIDE = UUID.randomUUID().hashCode();

    /**
     * 领券中心的广告位
     */
    public static final int TASKID_COUPONPICKBANNER = UUID.randomUUID().hashCode();

    /**
     * The hide and show banner ids are independent random values, so sending one implies nothing
     * about the other and a listener must test each.
     */
    public static final int TASKID_HIDECOUPONPICKBANNER = UUID.randomUUID().hashCode();
    public static final int TASKID_SHOWCOUPONPICKBANNER = UUID.randomUUID().hashCode();

    /**
     * 去使用优惠券
     */
    public static final int TASKID_GOTO_USED_COUPON = UUID.randomUUID().hashCode();

    public static final int TASKID_ISCHOIRC = UUID.randomUUID().hashCode();

    /**
     * 跳链接的
     */
    public static final int TASKID_LISTPICK = UUID.randomUUID().hashCode();

    /**
     * 我的优惠券点击事件
     */
    public static final int TASKID_CLICKMYCOUPONLIST = UUID.randomUUID().hashCode();

    /**
     * 线上券去使用
     */
    public static final int TASKID_OPENSERVICE_USE = UUID.randomUUID().hashCode();

    /**
     * 我的优惠券-线上券去使用
     */
    public static final int TASKID_MYCUPON_OPENSERVICE_USE = UUID.randomUUID().hashCode();
    /** 处理虚拟店铺 */
    public static final int TASKID_HANDLE_VIRTUAL_STORE = UUID.randomUUID().hashCode();

    /**
     * Leaves the other fields at their default values.
     */
    public ET_PickCouponSpecailLogic(int taskId) {
        // taskId is an inherited field, assigned after the parent's no-argument constructor has
        // run.
        super();
        this.taskId = taskId;
    }

    /**
     * Sets position and isTop for this instance only.
     */
    public ET_PickCouponSpecailLogic(int taskId, int position, boolean isTop) {
        super();
        this.taskId = taskId;
        this.position = position;
        this.isTop = isTop;
    }

    /**
     * Carries only the end-of-paging flag; position, page and both id strings stay at their
     * defaults.
     */
    public ET_PickCouponSpecailLogic(int taskId, boolean isNoMoreData) {
        super();
        this.taskId = taskId;
        this.isNoMoreData = isNoMoreData;
    }

    /**
     * Sets couponId and groupId owned by this event alone.
     */
    public ET_PickCouponSpecailLogic(int taskId, String couponID, String groupId) {
        // The parameter couponID fills the field couponId; either string may be null, since
        // nothing here checks.
        super();
        this.taskId = taskId;
        this.couponId = couponID;
        this.groupId = groupId;
    }

    /**
     * Sets page for this instance only.
     */
    public ET_PickCouponSpecailLogic(int taskId, int page) {
        // Mind the overloads: new ET_PickCouponSpecailLogic(id, 3) lands here and sets page to 3,
        // leaving position at 0. Setting position needs the three-argument form with isTop.
        super();
        this.taskId = taskId;
        this.page = page;
    }

    /**
     * These five belong to each event instance.
     */
    public int position;
    /**
     * Public and mutable, so any holder of the event can change them after construction.
     */
    public boolean isTop;
    public String groupId;
    public String couponId;
    public int page;
    /**
     * This flag also belongs to the single event instance.
     */
    public boolean isNoMoreData;
}
