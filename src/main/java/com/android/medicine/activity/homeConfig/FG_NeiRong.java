/*
 * Home page fragment variant that only sets page type 1 (PageType.PAGE_NR).
 */
package com.android.medicine.activity.homeConfig;

public class FG_NeiRong extends FG_MainPage {

	public FG_NeiRong(){
		pageType = 1;
	}

}
