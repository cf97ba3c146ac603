/*
 * Pairs one cart promotion activity with the cart products linked to it. It is Serializable, so
 * Java serialization succeeds only if both referenced types are serializable too.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.medicine.db.shoppingcart.BN_CartPromotionAct;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Product;

import java.io.Serializable;
import java.util.List;

public class BN_CartActWithPro implements Serializable{
    //活动对象
    private BN_CartPromotionAct cartPromotionAct;
    //活动关联的商品
    private List<BN_Shoppingcart_Product> pros;

    public BN_CartPromotionAct getCartPromotionAct() {
        return cartPromotionAct;
    }

    public void setCartPromotionAct(BN_CartPromotionAct cartPromotionAct) {
        this.cartPromotionAct = cartPromotionAct;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it also changes this
     * object.
     */
    public List<BN_Shoppingcart_Product> getPros() {
        return pros;
    }

    public void setPros(List<BN_Shoppingcart_Product> pros) {
        this.pros = pros;
    }
}
