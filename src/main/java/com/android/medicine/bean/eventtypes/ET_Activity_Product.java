/*
 * An ET_SpecialLogic event that carries a shopping-cart product instead of an HTTP response. The
 * constructor stores the product and sets the inherited taskId.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Product;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_Activity_Product extends ET_SpecialLogic {
    /**
     * Drawn at random when the class loads, so it matches only within the same process run and
     * must not be stored.
     */
    public static final int TASKID_ADD_TO_SHOPPINGCART_SYNC = UUID
	    .randomUUID().hashCode();// task定义唯一随机id

    public BN_Shoppingcart_Product mProduct;

    public ET_Activity_Product(int taskId, BN_Shoppingcart_Product mProduct) {
	super();
	this.taskId = taskId;
	this.mProduct = mProduct;
    }

}
