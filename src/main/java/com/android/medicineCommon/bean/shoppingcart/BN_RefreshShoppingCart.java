package com.android.medicineCommon.bean.shoppingcart;

import java.io.Serializable;

/** Signal: the shopping cart changed, reload it. */
public class BN_RefreshShoppingCart implements Serializable {


}
