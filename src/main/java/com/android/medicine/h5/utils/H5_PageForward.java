/*
 * Opens the app's H5 pages: each method builds a web address, packs it with a title, a progress
 * switch and a numeric page code into a Bundle from one of the fragment factories, and hands that
 * to AC_WebViewContainBase.createIntent with the class name of the fragment that hosts the page.
 * The h5Forward… methods and answerDetail start the Intent on the given Context at once. The
 * getIntent… methods and giftProduct only return it, so the caller chooses when and how to launch.
 * The product-page methods take their address from initProductUrlV3, and its type number also
 * picks the hosting fragment in the two main forwarding overloads. No mutable state is kept, so
 * calls are independent and may come in any order.
 */
package com.android.medicine.h5.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.medicine.h5.ui.activity.diseasesymptom.FG_Disease_Symptom_WebviewPage;
import com.android.medicine.h5.ui.activity.grab.FG_GrabWebviewPage;
import com.android.medicine.h5.ui.activity.grab.FG_ProductDetailWebviewPageNR;
import com.android.medicine.h5.ui.activity.health.FG_Health_WebviewPage;
import com.android.medicine.h5.ui.activity.healthcheck.FG_Answer_WebviewPage;
import com.android.medicine.h5.ui.activity.healthcheck.FG_HealthCheckWebviewPage;
import com.android.medicine.h5.ui.activity.home.FG_PopPage;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.h5.ui.activity.marketing.FG_MarketingWebviewPage;
import com.android.medicine.h5.ui.activity.pay.FG_PayWebviewPage;
import com.android.medicine.h5.ui.activity.product.FG_ProductDesc;
import com.android.medicine.h5.ui.activity.product.FG_ProductRichTextDetail;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.utils.Utils_Device;
import com.android.uiUtils.AC_WebViewContainBase;
import com.qw.android.R;

/**
 * Only static helpers and constants live here; every call builds a fresh Intent purely from its
 * arguments.
 */
public class H5_PageForward {

    public static final String PAY_FROM_ORDER_LIST = "orderList";
    public static final String PAY_FROM_ORDER_DETAIL = "orderDetail";
    public static final String PAY_FROM_ORDER_CONFIRM = "confirmOrder";

    /**
     * Main product entry with a share switch. A non-empty fromPageJPush swaps in the JPush bundle,
     * but only on the non-type-2 branch; type 2 always gets a plain bundle. The JPush bundle does
     * not receive isShare or FromPage, so those two are dropped whenever fromPageJPush is set.
     */
    public static void h5ForwardToProductPage(String isShare, Context mContext, String title, String proId, String promotionId, int flags, String fromPageJPush, boolean showProgress, String FromPage, int type) {
        // An unknown type yields an empty address here, and the page is still opened with it.
        String url = initProductUrlV3(type, proId, promotionId);
        Intent h5Intent;
        Bundle bundle = null;
        if (!TextUtils.isEmpty(fromPageJPush)) {
            bundle = FG_WebviewPage.createWithTitleBundleWithJPush(title, url, showProgress, 2004, fromPageJPush, "");
        }
        // Type 2 is hosted by FG_ProductDetailWebviewPageNR. Its bundle carries an empty from-page
        // value instead of FromPage.
        if(type==2){
            h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_ProductDetailWebviewPageNR.class.getName(), title, FG_WebviewPage.createWithTitleBundle(title, url, showProgress, isShare, 2004, ""), AC_WebViewContainBase.class);
        }else {
            h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title, bundle == null ? FG_WebviewPage.createWithTitleBundle(title, url, showProgress, isShare, 2004, FromPage) : bundle, AC_WebViewContainBase.class);
        }
        // Zero means "keep the Intent's existing flags". Any other value replaces them wholesale,
        // because setFlags overwrites instead of adding.
        if (flags != 0) {
            h5Intent.setFlags(flags);
        }
        mContext.startActivity(h5Intent);
    }

    /**
     * Same routing as the overload above, but it builds its bundles without a share argument and
     * can attach a notification id.
     */
    public static void h5ForwardToProductPage(Context mContext, String title, String proId, String promotionId, int flags, String fromPageJPush, boolean showProgress, String FromPage, int type, String nid) {
        String url = initProductUrlV3(type, proId, promotionId);
        Intent h5Intent;
        Bundle bundle = null;
        if (!TextUtils.isEmpty(fromPageJPush)) {
            bundle = FG_WebviewPage.createWithTitleBundleWithJPush(title, url, showProgress, 2004, fromPageJPush, "");
        }
        if(type==2){
            h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_ProductDetailWebviewPageNR.class.getName(), title, FG_WebviewPage.createWithTitleBundle(title, url, showProgress, 2004, ""), AC_WebViewContainBase.class);
        }else {
            h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title, bundle == null ? FG_WebviewPage.createWithTitleBundle(title, url, showProgress, 2004, FromPage) : bundle, AC_WebViewContainBase.class);
        }
        // nid is attached only inside this branch. A call with flags 0 launches without any "nid"
        // extra, even when nid is non-null.
        if (flags != 0) {
            h5Intent.setFlags(flags);
            h5Intent.putExtra("nid",nid);
        }
        mContext.startActivity(h5Intent);
    }

    /**
     * The grab page always uses FG_GrabWebviewPage whatever the type, so type only affects which
     * detail address initProductUrlV3 returns.
     */
    public static void h5ForwardToGrabProductPage(Context mContext, String title, String proId, String promotionId, boolean showProgress, int type) {
        String url = initProductUrlV3(type, proId, promotionId);
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_GrabWebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundle(title, url, showProgress, 2004, ""), AC_WebViewContainBase.class);
        mContext.startActivity(h5Intent);
    }


    /**
     * Older address builder that reads the device id from the Context. An empty promotionId picks
     * drugDetail.html, otherwise p_drugDetail.html with an optional actionId. Values are
     * concatenated without encoding, so a null promotionId or token appears in the query as the
     * text null, since Java string concatenation turns null into null.
     */
    public static String initProductUrl(Context mContext, String title, String proId, String promotionId, String token, int showDrug, boolean showProgress, String actionId) {
        String url;
        if (TextUtils.isEmpty(promotionId)) {
            url = FinalData.BASE_URL_SHARE_NEW + "app/html/v223/drugDetail.html?id=" + proId + "&promotionId=" + promotionId + "&token=" + token + "&showDrug=" + showDrug + "&device=" + Utils_Device.getDeviceId(mContext) + "&type=2";
        } else {
            url = FinalData.BASE_URL_SHARE_NEW + "app/html/v223/p_drugDetail.html" + "?id=" + proId + "&promotionId=" + promotionId + "&token=" + token + "&showDrug=" + showDrug + "&device=" + Utils_Device.getDeviceId(mContext) + "&type=2" + (TextUtils.isEmpty(actionId) ? "" : "&actionId=" + actionId);
        }
        return url;
    }

    /***
     * 根据商品类型（0~4）拼接商品详情页地址，其他类型返回空串
     */
    public static String initProductUrlV3(int type, String proId, String promotionId) {
        String url = "";
        if (type == 0) {
            // Type 0 sends promotionId as rushId. For example, proId "7" and promotionId "9" give
            // …quickBuy/yBizDrugDetail.html?id=7&rushId=9.
            url = FinalData.BASE_URL_H5_NEW + "QWYH/web/drug/html/quickBuy/yBizDrugDetail.html?id=" + proId + "&rushId=" + promotionId;
        } else if (type == 1) {
            // Type 1 alone is rooted at FinalData.domian_api rather than BASE_URL_H5_NEW, and it
            // adds a slash before app/ itself.
            url = FinalData.domian_api + "/app/html/v223/p_drugDetail.html?id=" + proId + "&promotionId=" + promotionId;
        } else if (type == 2) {
            // Types 2 to 4 ignore promotionId entirely. Only proId reaches the query, and each
            // type maps to a different detail page.
            url = FinalData.BASE_URL_H5_NEW + "QWYH/web/drug/html/normal/nDrugDetail.html?id=" + proId;
        } else if (type == 3) {
            url = FinalData.BASE_URL_H5_NEW + "QWYH/web/drug/html/normal/yBizDrugDetail.html?id=" + proId;
        } else if (type == 4) {
            url = FinalData.BASE_URL_H5_NEW + "QWYH/web/drug/html/normal/yDrugDetail.html?id=" + proId;
        }
        return url;
    }

    /**
     * Convenience form: flags 0 and an empty fromPageJPush mean the plain bundle is always used
     * and the current flags are kept. isShare is passed as an empty string.
     */
    public static void h5ForwardToProductPage(Context mContext, String title, String proId, String promotionId, boolean showProgress, String FromPage, int type) {
        h5ForwardToProductPage("", mContext, title, proId, promotionId, 0, "", showProgress, FromPage, type);
    }

    /**
     * Same as above, but it forwards the caller's isShare to the bundle.
     */
    public static void h5ForwardToProductPage(Context mContext, String title, String proId, String promotionId, boolean showProgress, String FromPage, int type, String isShare) {
        h5ForwardToProductPage(isShare, mContext, title, proId, promotionId, 0, "", showProgress, FromPage, type);
    }

    /**
     * Only reorders arguments into the nid overload. The flags-0 rule there also decides whether
     * nid is attached.
     */
    public static void h5ForwardToProductPageWithFlag(Context mContext, String title, String proId, String promotionId, boolean showProgress, int flags, String fromPageJPush, String FromPage, int type, String nid) {
        h5ForwardToProductPage(mContext, title, proId, promotionId, flags, fromPageJPush, showProgress, FromPage, type, nid);
    }

    /**
     * Returns without starting, for callers such as notification code that launch the Intent
     * themselves. It always uses FG_WebviewPage and the JPush bundle, even for type 2 or an empty
     * fromPageJPush, and "nid" is always set as an extra.
     */
    public static Intent getIntenth5ForwardToProductPage(Context mContext, String title, String proId, String promotionId, boolean showProgress, String fromPageJPush, int type, String nid) {
        String url = initProductUrlV3(type, proId, promotionId);

        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundleWithJPush(title, url, showProgress, 2004, fromPageJPush, ""), AC_WebViewContainBase.class);
        h5Intent.putExtra("nid", nid);
        return h5Intent;
    }

    /**
     * Identical to the overload above, plus messageId stored as a long extra under "messageId".
     */
    public static Intent getIntenth5ForwardToProductPage(Context mContext, String title, String proId, String promotionId, boolean showProgress, String fromPageJPush, int type, String nid, long messageId) {
        String url = initProductUrlV3(type, proId, promotionId);

        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundleWithJPush(title, url, showProgress, 2004, fromPageJPush, ""), AC_WebViewContainBase.class);
        h5Intent.putExtra("nid", nid);
        h5Intent.putExtra("messageId", messageId);
        return h5Intent;
    }

    /**
     * Generic page for a ready-made address. It passes the caller's pageFrom and page code 2999.
     */
    public static void h5ForwardToStaticPage(Context mContext, String url, String title, boolean showProgress, String pageFrom) {
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundle(title, url, showProgress, 2999, pageFrom), AC_WebViewContainBase.class);
        mContext.startActivity(h5Intent);
    }

    /**
     * Shown through FG_PopPage with an empty title and no progress indicator. The page code is
     * 2999, as for static pages.
     */
    public static void h5ForwardToPopPage(Context mContext, String url) {
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_PopPage.class.getName(), "", FG_WebviewPage.createWithTitleBundle("", url, false, 2999, ""), AC_WebViewContainBase.class);
        mContext.startActivity(h5Intent);
    }

    /**
     * Uses page code 2023, unlike h5ForwardToStaticPage. As in the product methods, flags 0 leaves
     * the Intent's flags untouched.
     */
    public static void h5ForwardToStaticPageWithFlag(Context mContext, String url, String title, boolean showProgress, int flags) {
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundle(title, url, showProgress, 2023, ""), AC_WebViewContainBase.class);
        if (flags != 0) {
            h5Intent.setFlags(flags);
        }
        mContext.startActivity(h5Intent);
    }
    /**
     * Here setFlags runs unconditionally, so flags 0 clears every flag the Intent had. nid is
     * always attached.
     */
    public static void h5ForwardToStaticPageWithFlagWL(Context mContext, String url, String title, boolean showProgress, int flags, String fromPageJPush,String nid) {
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundleWithJPush(title, url, showProgress, 2023, fromPageJPush, ""), AC_WebViewContainBase.class);
        h5Intent.setFlags(flags);
        h5Intent.putExtra("nid",nid);
        mContext.startActivity(h5Intent);
    }

    /**
     * Hosted by FG_MarketingWebviewPage. messageId and fromPageJPush go into that fragment's own
     * bundle, while nid is set as an Intent extra.
     */
    public static void h5ForwardToStaticPageWithFlagWLHHYX(Context mContext, String url, String title, boolean showProgress, int flags, long messageId, String fromPageJPush,String nid) {
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_MarketingWebviewPage.class.getName(), title, FG_MarketingWebviewPage.createWithTitleBundleWithJPushHHYXNd(title, url, showProgress, 2023, messageId, fromPageJPush), AC_WebViewContainBase.class);
        h5Intent.setFlags(flags);
        h5Intent.putExtra("nid",nid);
        mContext.startActivity(h5Intent);
    }
    /**
     * Marketing page without flags or JPush data. unreadCounts is carried inside the bundle
     * alongside messageId.
     */
    public static void h5ForwardToStaticPageWLHHYX(Context mContext, String url, String title, boolean showProgress,long messageId,int unreadCounts) {
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_MarketingWebviewPage.class.getName(), title, FG_MarketingWebviewPage.createWithTitleBundleHYYX(title, url, showProgress, 2023,messageId,unreadCounts), AC_WebViewContainBase.class);
        mContext.startActivity(h5Intent);
    }

    /**
     * Unlike getIntenth5ForwardToProductPage, nid is handed to the bundle factory rather than put
     * on the Intent as an extra. Code that reads it must look in the fragment arguments.
     */
    public static Intent getIntenth5ForwardToStaticPage(Context mContext, String url, String title, boolean showProgress, String fromPageJPush,String nid) {
        return AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundleWithJPush(title, url, showProgress, 2023, fromPageJPush, "",nid), AC_WebViewContainBase.class);
    }
    /**
     * The marketing variant likewise passes nid into its bundle, together with messageId and
     * fromPageJPush.
     */
    public static Intent getIntenth5ForwardToStaticPageHHYX(Context mContext, String url, String title, boolean showProgress,long messageId, String fromPageJPush,String nid) {
        return AC_WebViewContainBase.createIntent(mContext, FG_MarketingWebviewPage.class.getName(), title, FG_MarketingWebviewPage.createWithTitleBundleWithJPushHHYXNd(title, url, showProgress, 2023,messageId,fromPageJPush,nid), AC_WebViewContainBase.class);
    }

    public static void h5ForwardToStaticPageWithToken(Context mContext, String url, String title, String token, boolean showProgress) {
        // The token is appended with "?", so url must not already contain a query. For example,
        // "page.html" with token "t" becomes "page.html?token=t".
        url += "?token=" + token;
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundle(title, url, showProgress, 2999, ""), AC_WebViewContainBase.class);
        mContext.startActivity(h5Intent);
    }

    public static void h5ForwardToSymptomDetailPage(Context mContext, String title, String symptomId, String token, boolean showProgress) {
        // The symptom address uses page code 2001. That is the same code h5ForwardToH5Page routes
        // to FG_Disease_Symptom_WebviewPage.
        String url = FinalData.BASE_URL_SHARE_NEW + "app/html/symptom.html?id=" + symptomId + "&token=" + token;
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_Disease_Symptom_WebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundle(title, url, showProgress, 2001, ""), AC_WebViewContainBase.class);
        mContext.startActivity(h5Intent);
    }


    public static void h5ForwardToDiseaseDetailPage(Context mContext, String diseaseId, String diseaseName, String token, boolean showProgress) {
        String url = FinalData.BASE_URL_SHARE_NEW + "app/html/disease.html?id=" + diseaseId;
        Bundle b = new Bundle();
        b.putString("diseaseId", diseaseId);
        b.putString("diseaseName", diseaseName);
        // The title is the something_detail resource formatted with diseaseName. It is used both
        // for the container and inside the bundle, together with page code 2002.
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_Disease_Symptom_WebviewPage.class.getName(), mContext.getString(R.string.something_detail, diseaseName), FG_WebviewPage.createWithTitleBundle(mContext.getString(R.string.something_detail, diseaseName), url, showProgress, 2002, ""), AC_WebViewContainBase.class);
        mContext.startActivity(h5Intent);
    }

    public static void h5ForwardToPayPage(Context mContext, String orderId, String orderPrice, String orderCode, String branchName, String fromPage) {
        // Only orderId and orderPrice go into the address. orderCode, branchName and fromPage
        // travel in FG_PayWebviewPage's bundle instead.
        String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/pay/html/pay.html?orderId=" + orderId + "&orderPrice=" + orderPrice;
        // The progress indicator is always on here, and the title always comes from the fg_pay
        // resource.
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_PayWebviewPage.class.getName(), mContext.getString(R.string.fg_pay), FG_PayWebviewPage.createWithTitleBundle(mContext.getString(R.string.fg_pay), url, true, 2023, fromPage, orderId, orderCode, branchName), AC_WebViewContainBase.class);
        mContext.startActivity(h5Intent);
    }

    public static void h5ForwardToCouponHelpPage(Context mContext, String url, String title, String id, String type, boolean showProgress) {
        // Appends its own query with "?", so the given url must be query-free. For example, id "5"
        // and type "1" give url?id=5&type=1, opened with page code -19.
        url += "?id=" + id + "&type=" + type;
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundle(title, url, showProgress, -19, ""), AC_WebViewContainBase.class);
        mContext.startActivity(h5Intent);
    }


    /**
     * Routes by page code: 2001 and 2002 go to the disease/symptom fragment, 2012 to the
     * health-check fragment with its own bundle factory, and every other code to the generic web
     * page.
     */
    public static void h5ForwardToH5Page(Context mContext, String url, String title, int pageType, boolean showProgress) {
        if (pageType == 2001 || pageType == 2002) {
            Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_Disease_Symptom_WebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundle(title, url, showProgress, pageType, ""), AC_WebViewContainBase.class);
            mContext.startActivity(h5Intent);
        } else if (pageType == 2012) {
            Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_HealthCheckWebviewPage.class.getName(), title, FG_HealthCheckWebviewPage.createWithTitleBundle(title, url, showProgress, pageType, ""), AC_WebViewContainBase.class);
            mContext.startActivity(h5Intent);
        } else {
            Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundle(title, url, showProgress, pageType, ""), AC_WebViewContainBase.class);
            mContext.startActivity(h5Intent);
        }
    }


    /**
     * Reads "url", "title", "pageType" and "showProgress" from the bundle. A missing pageType
     * reads as 0 and a missing showProgress as false, so such a bundle opens the generic page
     * without a progress indicator.
     */
    public static void h5ForwardToH5Page(Context mContext, Bundle bundle) {
        String url = bundle.getString("url");
        String title = bundle.getString("title");
        int pageType = bundle.getInt("pageType");
        boolean showProgress = bundle.getBoolean("showProgress");
        bundle.getString("isBiz");

        if (pageType == 2001 || pageType == 2002) {
            Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_Disease_Symptom_WebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundle(title, url, showProgress, pageType, ""), AC_WebViewContainBase.class);
            mContext.startActivity(h5Intent);
        } else if (pageType == 2012) {
            Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_HealthCheckWebviewPage.class.getName(), title, FG_HealthCheckWebviewPage.createWithTitleBundle(title, url, showProgress, pageType, ""), AC_WebViewContainBase.class);
            mContext.startActivity(h5Intent);
        } else if (pageType == 2014) {
            Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_ProductDesc.class.getName(), title, FG_WebviewPage.createWithTitleBundle(title, url, showProgress, pageType, ""), AC_WebViewContainBase.class);
            mContext.startActivity(h5Intent);
        } else {
            Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundle(title, url, showProgress, pageType, ""), AC_WebViewContainBase.class);
            mContext.startActivity(h5Intent);
        }
    }

    /**
     * createWithTitleBundleWithFromPage takes pageFrom before pageType, the reverse of
     * createWithTitleBundle's order, so keep the argument order when editing.
     */
    public static void h5ForwardToH5Page(Context mContext, String url, String title, int pageType, boolean showProgress, String pageFrom) {
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundleWithFromPage(title, url, showProgress, pageFrom, pageType), AC_WebViewContainBase.class);
        mContext.startActivity(h5Intent);
    }

    /**
     * Health info from a ready address with page code 2003, using the generic page rather than
     * FG_Health_WebviewPage.
     */
    public static void h5ForwardToHealthInfoPage(Context mContext, String url, String title, boolean showProgress, String FromPage) {
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundle(title, url, showProgress, 2003, FromPage), AC_WebViewContainBase.class);
        mContext.startActivity(h5Intent);
    }


    /**
     * Same as above, but it forwards isShare to the bundle factory.
     */
    public static void h5ForwardToHealthInfoPage(Context mContext, String url, String title, boolean showProgress, String FromPage, String isShare) {
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_WebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundle(title, url, showProgress, isShare, 2003, FromPage), AC_WebViewContainBase.class);
        mContext.startActivity(h5Intent);
    }


    public static void h5ForwardToHealthInfoPage(Context mContext, String adviceId, String title, String token, boolean showProgress) {
        // Builds the older message.html address under BASE_URL_SHARE_NEW with from=0. The adviceId
        // is also set as an Intent extra below so the health fragment can read it without parsing
        // the address.
        String url = FinalData.BASE_URL_SHARE_NEW + "app/html/message.html?id=" + adviceId + "&token=" + token + "&from=0";
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_Health_WebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundle(title, url, showProgress, 2003, ""), AC_WebViewContainBase.class);
        h5Intent.putExtra("adviceId", adviceId);
        mContext.startActivity(h5Intent);
    }

    public static void h5ForwardToHealthInfoPageWithFlag(Context mContext, String adviceId, String contentType, String title, String token, boolean showProgress, int flags, String fromPageJPush, String nid) {
        // Uses the message_char page under BASE_URL_H5_NEW, adding contentType to the query.
        String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/message/html/message_char.html?id=" + adviceId + "&contentType=" + contentType + "&token=" + token + "&from=0";
        // The logged address has the "&token=…" segment removed by replace, so the token itself
        // never reaches the log.
        Log.e("fgh", "222 url= " + url.replace("&token=" + token, ""));
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_Health_WebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundleWithJPush(title, url, showProgress, 2003, fromPageJPush, ""), AC_WebViewContainBase.class);
        h5Intent.putExtra("adviceId", adviceId);
        // Flags are applied unconditionally, so 0 clears them, and nid is always attached.
        h5Intent.setFlags(flags);
        h5Intent.putExtra("nid", nid);
        mContext.startActivity(h5Intent);
    }

    public static Intent getIntenth5ForwardToHealthInfoPage(Context mContext, String adviceId, String contentType, String title, String token, boolean showProgress, String fromPageJPush, String nid) {
        // Same address as the flag variant. The Intent is returned without flags, leaving launch
        // settings to the caller.
        String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/message/html/message_char.html?id=" + adviceId + "&contentType=" + contentType + "&token=" + token + "&from=0";
        Log.e("fgh", "5555 url= " + url.replace("&token=" + token, ""));
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_Health_WebviewPage.class.getName(), title, FG_WebviewPage.createWithTitleBundleWithJPush(title, url, showProgress, 2003, fromPageJPush, ""), AC_WebViewContainBase.class);
        h5Intent.putExtra("adviceId", adviceId);
        h5Intent.putExtra("nid", nid);
        return h5Intent;
    }


    public static void answerDetail(Context mContext, String title, String content, boolean showProgress) {
        String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/discover/html/answers.html";
        // The container title and bundle title both come from the problem_desc_search resource,
        // with page code 2031. The title argument is not shown as the page title.
        Intent h5Intent = AC_WebViewContainBase.createIntent(mContext, FG_Answer_WebviewPage.class.getName(),
                mContext.getResources().getString(R.string.problem_desc_search),
                FG_WebviewPage.createWithTitleBundleWithFromPage(mContext.getResources().
                        getString(R.string.problem_desc_search), url, showProgress, "", 2031), AC_WebViewContainBase.class);
        // Question title and content travel as extras, since the answers address has no query
        // string.
        h5Intent.putExtra("answerTitle", title);
        h5Intent.putExtra("answerContent", content);
        mContext.startActivity(h5Intent);
    }

    /**
     * 礼品查看
     */
    public static Intent giftProduct(Context mContext, String title, boolean showProgress,String giftId) {

        // The address ends at "giftId=", so giftId is appended directly below, unencoded. The
        // Intent is returned, not started.
        String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/drug/html/normal/giftDetail.html?giftId=";

        return AC_WebViewContainBase.createIntent(mContext, FG_ProductRichTextDetail.class.getName(), title, FG_WebviewPage.createWithTitleBundle(title, url + giftId, showProgress, 2023, ""), AC_WebViewContainBase.class);
    }

}
