package com.android.medicine.h5.ui.activity.home;

/**
 * A web page shown from the cart (the online-payment warrant page). It opens with an empty title,
 * which the page's own title then fills (FG_WebviewPage.getPageInfo / setTitle).
 */
public class FG_PopPage extends FG_WebviewPage {
}
