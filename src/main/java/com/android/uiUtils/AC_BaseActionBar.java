package com.android.uiUtils;

/**
 * Plain activity base that keeps the action bar of its theme.
 */
public class AC_BaseActionBar extends AC_Base {
}
