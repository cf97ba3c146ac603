package com.android.medicine.activity.my.wallet;

/**
 * 钱包类型枚举
 */
public enum WalletType {

    /**
     * 预支付、产品服务...
     */
    PRE_PAY(1),
    /**
     * 全部
     */
    ALL(2);

    /**
     * The ints are fixed at 1 for PRE_PAY and 2 for ALL. These are the numbers passed in the
     * "type" argument.
     */
    private int value = 0;

    private WalletType(int value) {
        this.value = value;
    }
    /**
     * Converts an int to a WalletType, returns null if the type is unknown
     */
    public static WalletType valueOf(int value) {
        // Any int other than 1 or 2 gives null.
        switch (value){
            case 1:
                return PRE_PAY;
            case 2:
                return ALL;
        }

        return null;
    }
    public int value() {
        return this.value;
    }
}
