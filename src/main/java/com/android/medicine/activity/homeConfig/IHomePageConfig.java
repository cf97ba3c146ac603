/*
 * Describes a home page tab set as parallel arrays of fragments, tags, tab backgrounds and tab
 * labels; PageType holds the page type codes that implementations receive.
 */
package com.android.medicine.activity.homeConfig;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

public interface IHomePageConfig {
	
	
	public interface PageType{
		public int PAGE_NR = 1;
		public int PAGE_ONLY_NR = 2;
		public int PAGE_YX_WEISHANG = 3;
		public int PAGE_YX_SERVER = 4;
	}
	
	
	public Fragment[] createFragments();
	
	public String[] fragmentTags();
	
	public Drawable[] fragmentTabsBg();

	
	/** tab的文字**/
	public String[] fragmentTagsTxt();
	
}
