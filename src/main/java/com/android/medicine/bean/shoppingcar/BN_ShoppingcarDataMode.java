/*
 * Wraps one shopping-cart row that holds a single product, a discount combo, a redemption item or
 * a promotion activity, and objType records which of these fields is in use. The reserve, select,
 * price, quantity and branch accessors check objType and forward to the matching wrapped object,
 * so callers can handle every row the same way. Set objType and its matching object before calling
 * these accessors, because a row whose matching object is null throws NullPointerException. For
 * PROACT or any unlisted type, the getters return false, 0 or null and the setters do nothing.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.medicine.bean.pharmacies.BN_DiscountPackage;
import com.android.medicine.db.shoppingcart.BN_CartPromotionAct;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Product;

/**
 * 购物车频道
 */
public class BN_ShoppingcarDataMode {
    /**
     * Ordering value that is only stored and returned here; no method in this class reads it.
     */
    private int sort;

    // 标记类型(用于适配器多种布局)
    private int objType;

    // 由于数据类型不同 所以分三种
    // 1、单商品
    private BN_Shoppingcart_Product product;
    // 2、组合商品
    private BN_DiscountPackage discountPackage;
    // 3、兑换商品
    private BN_CartRedemption redemption;
    //4、bn_cart_promotion_act
    private BN_CartPromotionAct cartPromotionAct;
    // 操作频道
    private int oprateType;

    // 1、传递单商品类型 2、组合商品 3、兑换干扰项
    public final static int PRODUCT = 1;
    public final static int COMBO = 2;
    public final static int REDEMPTION = 3;
    /**
     * The shared accessors below have no branch for PROACT, so a promotion row's data is reachable
     * only through getCartPromotionAct.
     */
    public final static int PROACT = 4;

    /**
     * Values meant for oprateType; nothing in this class compares oprateType against them, so
     * their meaning is set by the callers.
     */
    public final static int OPERATETYPE_1 = 101;
    public final static int OPERATETYPE_2 = 102;
    public final static int OPERATETYPE_3 = 103;
    public final static int OPERATETYPE_4 = 104;


    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getOprateType() {
        return oprateType;
    }

    public void setOprateType(int oprateType) {
        this.oprateType = oprateType;
    }


    // 获取当前频道
    public boolean getReserve() {
        // Starts as false, so a PROACT row or an unknown objType reports that it is not reserved.
        boolean reserve = false;
        if (objType == PRODUCT) {
            reserve = product.getReserve();
        } else if (objType == COMBO) {
            reserve = discountPackage.getReserve();
        } else if (objType == REDEMPTION) {
            reserve = redemption.getReserve();
        }
        return reserve;
    }


    /**
     * Writes only into the object that objType selects; for PROACT or unknown types the value is
     * dropped without error.
     */
    public void setReserve(boolean reserve) {
        if (objType == PRODUCT) {
            product.setReserve(reserve);
        } else if (objType == COMBO) {
            discountPackage.setReserve(reserve);
        } else if (objType == REDEMPTION) {
            redemption.setReserve(reserve);
        }
    }

    // 获取选中状态
    public boolean getSelect() {
        // A combo or redemption row reports its own isSelect flag, while a single product reports
        // proSelected.
        boolean isSelect = false;
        if (objType == PRODUCT) {
            isSelect = product.getProSelected();
        } else if (objType == COMBO) {
            isSelect = discountPackage.getIsSelect();
        } else if (objType == REDEMPTION) {
            isSelect = redemption.getIsSelect();
        }
        return isSelect;
    }

    // 更新选中状态
    public void setSelect(boolean isSelect) {
        if (objType == PRODUCT) {
            product.setProSelected(isSelect);
        } else if (objType == COMBO) {
            discountPackage.setIsSelect(isSelect);
        } else if (objType == REDEMPTION) {
            redemption.setIsSelect(isSelect);
        }
    }

    // 获取价格
    public double getPrice() {
        double price = 0;
        if (objType == PRODUCT) {
            // The product price is stored as a string and parsed here, so "12.50" gives 12.5. A
            // null string throws NullPointerException and a non-numeric string throws
            // NumberFormatException. A combo uses the package price and a redemption uses its sale
            // price.
            price = Double.parseDouble(product.getProPrice());
        } else if (objType == COMBO) {
            price = discountPackage.getPrice();
        } else if (objType == REDEMPTION) {
            price = redemption.getSalePrice();
        }
        return price;
    }

    // 获取数量
    public int getQuantity() {
        // Returns 0 for PROACT rows, so those rows add nothing when callers sum quantities.
        int quantity = 0;
        if (objType == PRODUCT) {
            quantity = product.getQuantity();
        } else if (objType == COMBO) {
            quantity = discountPackage.getQuantity();
        } else if (objType == REDEMPTION) {
            quantity = redemption.getQuantity();
        }
        return quantity;
    }

    // 更新数量
    public void setQuantity(int quantity) {
        // The new quantity goes only to the object that objType selects, so a PROACT row ignores
        // it.
        if (objType == PRODUCT) {
            product.setQuantity(quantity);
        } else if (objType == COMBO) {
            discountPackage.setQuantity(quantity);
        } else if (objType == REDEMPTION) {
            redemption.setQuantity(quantity);
        }
    }

    // 获取分店ID
    public String getBranchId() {
        // Null here means that objType matched none of the three branches, not that a product
        // lacks a branch.
        String branchId = null;
        if (objType == PRODUCT) {
            branchId = product.getBranchId();
        } else if (objType == COMBO) {
            branchId = discountPackage.getBranchId();
        } else if (objType == REDEMPTION) {
            branchId = redemption.getBranchId();
        }
        return branchId;
    }


    public int getObjType() {
        return objType;
    }

    /**
     * Changing objType does not clear the other object fields, and the accessors simply switch to
     * whichever field matches the new type.
     */
    public void setObjType(int objType) {
        this.objType = objType;
    }

    public BN_Shoppingcart_Product getProduct() {
        return product;
    }

    public void setProduct(BN_Shoppingcart_Product product) {
        this.product = product;
    }

    public BN_DiscountPackage getDiscountPackage() {
        return discountPackage;
    }

    public void setDiscountPackage(BN_DiscountPackage discountPackage) {
        this.discountPackage = discountPackage;
    }

    public BN_CartRedemption getRedemption() {
        return redemption;
    }

    public void setRedemption(BN_CartRedemption redemption) {
        this.redemption = redemption;
    }

    /**
     * This is the only way to reach a PROACT row's data.
     */
    public BN_CartPromotionAct getCartPromotionAct() {
        return cartPromotionAct;
    }

    public void setCartPromotionAct(BN_CartPromotionAct cartPromotionAct) {
        this.cartPromotionAct = cartPromotionAct;
    }
}
