package com.qw.android.util;

/**
 * 升级帐号页持有的用户信息（页面只声明了这个字段）。
 */
public class UserInfo {
}
