/*
 * Static flags and codes written and read across the login, registration and phone-verification
 * screens; no method guards them, so each keeps whatever value was last assigned, starting from
 * the values below when the process starts.
 */
package com.qw.android.util;

/**
 * 进程内共享的登录/跳转状态（登录、注册、验证手机号流程之间传递来源和目标页面的代号）。
 */
public class AppState {

	/** entryMode：从关联会员卡进入 */
	public static final int MODE_BIND_CARD = 1;

	public static boolean isLogin = false;
	public static boolean loggedOut = false;
	public static boolean isInLoginFlow = false;
	public static boolean registering = false;
	public static boolean verifyingMobile = false;
	public static boolean needLogin = false;
	public static boolean loginPending = false;
	public static boolean needRefreshAccount = false;
	public static boolean needRefreshUserInfo = false;
	public static boolean exitFlag = false;

	/** 登录状态代号 */
	public static int loginState = 0;
	/** 注册/验证手机号流程：0 注册，1 找回密码 */
	public static int flowMode = 0;
	public static int entryFlag = 0;
	public static int entryMode = 0;
	public static int loginEntryFlag = 0;
	/** 登录成功后要打开的页面代号，-1 为无 */
	public static int targetCode = -1;
	/** 以下为发起登录的页面代号 */
	public static int fromPage = 0;
	public static int loginFrom = 0;
	public static int loginSource = 0;
	public static int loginRequestCode = 0;
	public static int pendingCode = 0;
	public static int requestCode = 0;
	public static int requestType = 0;
	public static int productDetailLoginCode = 0;
}
