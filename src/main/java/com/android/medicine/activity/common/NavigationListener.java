package com.android.medicine.activity.common;

/**
 * What a screen sets on its navigation fragment.
 */
public interface NavigationListener {
	void setCenterTxt(String text);

	void setLeftTxt(String text);

	void setRightTxt(String text);

	void setRightImg(int drawableRes);

	void setNavLeftClickListener(NavLeftClickListener listener);

	void setNavRightClickListener(NavRightClickListener listener);
}
