/*
 * Maps the integer type carried by order items to one of three constants. getOrderType checks
 * values() in order and returns null for any number that matches none of them, e.g. 4.
 */
package com.android.medicine.activity.my.mycouponorder;

public enum EU_OrderType {
    ONE(1), TWO(2), THREE(3);

    private int name;

    private EU_OrderType(int name) {
        this.name = name;
    }

    public int getName() {
        return name;
    }

    /**
     * 根据value返回枚举类型
     *
     * @param value
     * @return 匹配的类型，没有则为null
     */
    public static EU_OrderType getOrderType(int value) {
        for (EU_OrderType type : EU_OrderType.values()) {
            if (type.getName() == value) {
                return type;
            }
        }
        return null;
    }

}
