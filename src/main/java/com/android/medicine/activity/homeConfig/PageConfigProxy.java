/*
 * Chooses a page config by page type and forwards every IHomePageConfig call to it unchanged.
 */
package com.android.medicine.activity.homeConfig;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

public class PageConfigProxy implements IHomePageConfig {

	private IHomePageConfig pageConfig;


	/**
	 * @param pageType 当前要创建页面的类型
	 * */
	public PageConfigProxy(int pageType) {
		// Types 1 and 2 get NRPageConfig; any other value, including unknown ones, gets
		// YXPageConfig with that type.
		if (pageType == PageType.PAGE_NR || pageType == PageType.PAGE_ONLY_NR) {
			pageConfig = new NRPageConfig();
		} else {
			pageConfig = new YXPageConfig(pageType);
		}

	}

	@Override
	public Fragment[] createFragments() {
		return pageConfig.createFragments();
	}

	

	@Override
	public String[] fragmentTags() {
		return pageConfig.fragmentTags();
	}

	@Override
	public Drawable[] fragmentTabsBg() {
		return pageConfig.fragmentTabsBg();
	}

	@Override
	public String[] fragmentTagsTxt() {
		return pageConfig.fragmentTagsTxt();
	}


}
