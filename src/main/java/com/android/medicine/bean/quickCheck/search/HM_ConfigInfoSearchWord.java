/*
 * Parameters holding a province and a city.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.devModel.HttpParamsModel;

public class HM_ConfigInfoSearchWord extends HttpParamsModel {
		public String  province;
		
		public String city; 
		
		public HM_ConfigInfoSearchWord(String province,String city){
			this.province = province;
			
			this.city =city;
		}

		/**
		 * Sets only city; province keeps its default of null.
		 */
		public HM_ConfigInfoSearchWord(String city){
			this.city =city;
		}
}
