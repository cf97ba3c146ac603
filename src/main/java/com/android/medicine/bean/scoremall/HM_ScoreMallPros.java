/*
 * Request parameters for the score-mall product list; the constructor sets only token, so page and
 * pageSize stay 0 unless assigned afterward.
 */
package com.android.medicine.bean.scoremall;

import com.android.devModel.HttpParamsModel;

public class HM_ScoreMallPros extends HttpParamsModel {
 
public int page;
public int pageSize;
public String token;
public HM_ScoreMallPros(String token) {
	super();
	this.token = token;
}


}
