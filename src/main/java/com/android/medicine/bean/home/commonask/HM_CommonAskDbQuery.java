/*
 * Local database query that selects common questions by module id.
 */
package com.android.medicine.bean.home.commonask;

import com.android.devModel.HM_DBquery;

/**常用问题数据库**/
public class HM_CommonAskDbQuery extends HM_DBquery {
	public HM_CommonAskDbQuery(String moduleId) {
		this.moduleId = moduleId;
	}

	/*** 模块ID* */
	public String moduleId;
}
