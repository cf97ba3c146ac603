package com.qw.android.util;

/**
 * 主页（HomeActivity）标签与登录后去向的共享状态。
 */
public class LoginState {

	/** HomeActivity 当前标签下标 */
	public static int currentTab = 0;
	/** 登录后要切到的标签下标 */
	public static int tabIndex = 0;
	/** 手势密码设置后的去向模式 */
	public static int mode = 0;
	/** 登录状态代号 */
	public static int state = 0;
	/** 登录状态变化后首页需要刷新 */
	public static boolean changed = false;
}
