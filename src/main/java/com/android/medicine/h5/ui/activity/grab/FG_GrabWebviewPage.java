package com.android.medicine.h5.ui.activity.grab;

import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;

/**
 * 抢购商品详情: the flash-sale product page (H5_PageForward.h5ForwardToGrabProductPage, page type
 * 2004). It is the plain web page with its bridge; the page itself shows the sale.
 */
public class FG_GrabWebviewPage extends FG_WebviewPage {
}
