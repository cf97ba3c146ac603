/*
 * Adds no members to HttpParamsModel, so it carries only inherited parameters.
 */
package com.android.medicine.bean.version.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_Versions extends HttpParamsModel {

}
