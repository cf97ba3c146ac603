/*
 * Local signal for the shopping cart: refresh, sync, page or list reload, swap-item refresh, or
 * total recalculation, with optional flags and a data string.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_ShoppingCartSpecialLogic extends ET_SpecialLogic {
    public static final int TASKID_REFRESH= UUID.randomUUID().hashCode();
    public static final int TASKID_SYNC= UUID.randomUUID().hashCode();
    public static final int TASKID_REFRESH_PAGE=UUID.randomUUID().hashCode();
    public static final int TASKID_HUANGOU_REFERSH=UUID.randomUUID().hashCode();
    public static final int TASKID_REFRESH_LSITVIEW = UUID.randomUUID().hashCode();
    public static final int TASKID_CALCULATE_ACCOUNT = UUID.randomUUID().hashCode();
    /**
     * Defaults to true; only the boolean-then-int-order constructor taking taskId first can set it
     * false.
     */
    public boolean refreshShoppingcart  =true;
    /**
     * Defaults to false and is set only by the constructor whose boolean comes first.
     */
    public boolean reserve = false;
    /**
     * Stays null unless the string constructor is used.
     */
    public String dataStr;
    public ET_ShoppingCartSpecialLogic(int taskId) {
        this.taskId=taskId;
    }
    public ET_ShoppingCartSpecialLogic(int taskId,String dataStr) {
        this.taskId=taskId;
        this.dataStr=dataStr;
    }
    /**
     * Differs from the next constructor only in argument order, which decides whether the boolean
     * sets refreshShoppingcart or reserve.
     */
    public ET_ShoppingCartSpecialLogic(int taskId,boolean refreshShoppingcart) {
        this.taskId=taskId;
        this.refreshShoppingcart=refreshShoppingcart;
    }
    public ET_ShoppingCartSpecialLogic(boolean reserve,int taskId) {
        this.taskId=taskId;
        this.reserve=reserve;
    }
}
