/*
 * A banner fragment that adds nothing to FG_Banner and inherits all its behavior.
 */
package com.android.medicine.activity.home;

public class FG_HomeBanner extends FG_Banner {
}
