package com.android.img;

import com.android.uiUtils.AC_ContainFGBase;

/**
 * Fragment host of the photo screens (take, pick, scan with coupon); the hosted fragment hands
 * its result back with setResult.
 */
public class AC_PhotoHandler extends AC_ContainFGBase {
}
