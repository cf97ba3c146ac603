/*
 * Collects the server endpoint addresses for activity, wallet, deposit, payment, pay-password,
 * cart, gift-package and member-card requests as string constants. Each one is the
 * FinalData.BASE_URL_NEW_H5 prefix followed by a relative path. The two are joined once, when the
 * class initializes, so a later change to that prefix does not reach these values. Extending
 * HttpBaseUrl lets callers reach the inherited members and these endpoints through one class name.
 */
package com.android.medicine.utils;

import com.android.medicineCommon.http.HttpBaseUrl;

public class HttpUrl extends HttpBaseUrl {
	/**
	 * Both activity lookups sit under h5/mmall/act/, as does the shopping-cart branch list further
	 * down, so moving that service path means editing all three constants.
	 */
	public static final String BRANCH_PRODUCT_ACTIVITY_URL = FinalData.BASE_URL_NEW_H5 + "h5/mmall/act/getActivityByBranchProId";

	public static final String BRANCH_PRODUCT_ACTIVITY_HG_URL = FinalData.BASE_URL_NEW_H5 + "h5/mmall/act/queryActivityRepd";
	//邀请码
	public static final String SHARE_REF_URL = FinalData.BASE_URL_NEW_H5 + "h5/rpt/ref/getRefCode";


	/**
	 * Wallet and balance queries share the h5/mbr/balance/ path, including the deposit rules and
	 * the two balance lists below.
	 */
	public static final String QUERY_WALLET_INFO = FinalData.BASE_URL_NEW_H5+"h5/mbr/balance/wallet";

	public static final String QUERY_DEPOSIT_RULE = FinalData.BASE_URL_NEW_H5+"h5/mbr/balance/getDepositRules";

	/**
	 * Deposit orders are submitted and read back under h5/platform/deposit/order/, which is a
	 * different prefix from the deposit rules above.
	 */
	public static final String QUERY_DEPOSIT_ORDER_SUBMIT = FinalData.BASE_URL_NEW_H5+"h5/platform/deposit/order/submit";

	public static final String QUERY_DEPOSIT_ORDER_DETAILE = FinalData.BASE_URL_NEW_H5+"h5/platform/deposit/order/detail";

	/**
	 * Each payment channel has its own endpoint for generating payment info, and both sit under
	 * h5/pay/.
	 */
	public static final String QUERY_GENERATE_ALIPAY = FinalData.BASE_URL_NEW_H5+"h5/pay/generateAliPayInfo";
	public static final String QUERY_GENERATE_WEIXINPAY = FinalData.BASE_URL_NEW_H5+"h5/pay/generateWXPayInfo";

	public static final String QUERY_UNENABLE_BALANCES =  FinalData.BASE_URL_NEW_H5+"h5/mbr/balance/queryUnEnableBalances";

	public static final String QUERY_ENABLE_BALANCES =  FinalData.BASE_URL_NEW_H5+"h5/mbr/balance/queryEnableBalances";
	/**
	 * Pay-password and real-name calls go to h5/mbr/member/. The disclaimer and authentication
	 * calls below use h5/mbr/user/ instead.
	 */
	public static final String SET_PAY_PASSWD =  FinalData.BASE_URL_NEW_H5+"h5/mbr/member/setPayPasswd";
	public static final String RESET_PAY_PASSWD =  FinalData.BASE_URL_NEW_H5+"h5/mbr/member/resetPayPasswd";
	public static final String CHECK_REAL_NAME =  FinalData.BASE_URL_NEW_H5+"h5/mbr/member/checkRealName";
	public static final String CHECK_PAY_PASSWD =  FinalData.BASE_URL_NEW_H5+"h5/mbr/member/checkPayPasswd";
	public static final String CHANGE_PAY_PASSWD =  FinalData.BASE_URL_NEW_H5+"h5/mbr/member/changePayPasswd";
	public static final String READ_DISCLAIMER =  FinalData.BASE_URL_NEW_H5+"h5/mbr/user/readDisclaimer";

	public static final String USER_ICAUTHENT =  FinalData.BASE_URL_NEW_H5+"h5/mbr/user/userICAuthent";

	/**
	 * Wallet payment shares the h5/pay/ prefix with the two payment-info endpoints above.
	 */
	public static final String BY_Wallet =  FinalData.BASE_URL_NEW_H5+"h5/pay/byWallet";


	/**
	 * All seven cart endpoints use the h5/mmall/cart/new/ path, so a change to that segment must
	 * be made in each of them.
	 */
	public static final String QUERY_PREVIEW = FinalData.BASE_URL_NEW_H5+"h5/mmall/cart/new/preview";
	public static final String COMPLETE_ORDER = FinalData.BASE_URL_NEW_H5+"h5/mmall/cart/new/submit";
	public static final String QUERY_SHOPPING_LIST =  FinalData.BASE_URL_NEW_H5+"h5/mmall/cart/new/getPlatFormCartInfo";
	public static final String SYNC_SHOPPING_CARD =  FinalData.BASE_URL_NEW_H5+"h5/mmall/cart/new/syncPlatform";
	public static final String SHOPPING_CALCULATE_ACCOUNT = FinalData.BASE_URL_NEW_H5+"h5/mmall/cart/new/getPayableAccounts";
	public static final String SHOPPING_GET_EFFICACYPRO = FinalData.BASE_URL_NEW_H5+"h5/mmall/cart/new/queryEfficacyProByOrder";
	public static final String CHECK_SHOPPING_CARD = FinalData.BASE_URL_NEW_H5+"h5/mmall/cart/new/check";

	public static final String ADVICE_OPEN =  FinalData.BASE_URL_NEW_H5+"h5/mmall/advice";

   //查询购物车分店列表
	public static final String QUERY_BRANCH_IN_SHOPPING_CARD =  FinalData.BASE_URL_NEW_H5+"h5/mmall/act/queryBranchs";

//	/h5/maicromall/order/getOrderResult 查询订单结果
	public static final String QUERY_ORDER_RESULT = FinalData.BASE_URL_NEW_H5+"h5/maicromall/order/getOrderResult";

  // 邀请送金环  h5/platform/invite/ing 查询邀请送金环活动是否在进行中
	public static final String QUERY_INVITE_ACTINFO = FinalData.BASE_URL_NEW_H5+"h5/platform/invite/ing";
	/**
	 * The invite, new-member and gift-package features each build their unpack request by
	 * appending unpack to their own feature path.
	 */
	public static final String QUERY_INVITE_UNPACK = FinalData.BASE_URL_NEW_H5+"h5/platform/invite/unpack";

	//新人礼
	//查询新人礼状态
	public static final String QUERY_NEWGM_ACT = FinalData.BASE_URL_NEW_H5+"h5/platform/newGM";
	public static final String QUERY_UNPACK = FinalData.BASE_URL_NEW_H5+"h5/platform/newGM/unpack";

	//我的礼包
	//查询礼包是否有数据
	public static final String QUERY_MYPACKAGE = FinalData.BASE_URL_NEW_H5+"h5/platform/giftPkg";
	/**
	 * The gift-package calls sit under h5/platform/giftPkg/, so their base path has to change
	 * together.
	 */
	public static final String MYPACKAGE_UNPACK = FinalData.BASE_URL_NEW_H5+"h5/platform/giftPkg/unpack";
	public static final String QUERY_MYPACKAGE_DEATLI = FinalData.BASE_URL_NEW_H5+"h5/platform/giftPkg/queryItems";
	public static final String ADD_PHONE_FORGIFT = FinalData.BASE_URL_NEW_H5+"h5/platform/giftPkg/fillMobile";
	/**
	 * Unpacking a gift from a share uses h5/act/share/, not the giftPkg path of the constants
	 * above.
	 */
	public static final String GET_GIFT_FRO_SHAREPRO = FinalData.BASE_URL_NEW_H5+"h5/act/share/unpackGiftPkg";

	//获取会员卡详情
	public static final String QUERY_MEMBERCARD_DETAILE = FinalData.BASE_URL_NEW_H5+"h5/mbr/member/myCard";

	//打开共享会员卡添加的会员卡详情
	public static final String QUERY_MEMBERCARD_DETAILEBYID = FinalData.BASE_URL_NEW_H5+"h5/customer/queryCardDetails";

	//获取会员卡列表
	public static final String QUERY_MEMBERCARD_LIST = FinalData.BASE_URL_NEW_H5+"h5/customer/queryPlatformCardList";

}
