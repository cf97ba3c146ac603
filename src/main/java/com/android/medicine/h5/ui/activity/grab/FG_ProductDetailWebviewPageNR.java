package com.android.medicine.h5.ui.activity.grab;

import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;

/**
 * 商品详情 (content mode): the H5 product page of type 2 (nDrugDetail.html) and the outer links that
 * the discover tab opens inside the product page frame. Title, share and back behave as in
 * FG_WebviewPage.
 */
public class FG_ProductDetailWebviewPageNR extends FG_WebviewPage {
}
