/*
 * Lets native code push values into the H5 page. execute stores the page's callback id in a static
 * field and returns an open NO_RESULT. invokeJsFromAndroid later sends an OK result with the given
 * string to that id and keeps the callback open.
 */
package com.android.medicine.h5.plugin;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.droidpluginapi.PluginResult.Status;

import org.json.JSONArray;

/**
 * 实现了定义从android发送js的插件命令,然后callback到h5页面js中
 */
public class PI_Android2JS extends Plugin {
	
	/**
	 * Static, so the id saved by the latest execute call from any instance is the one used; it is
	 * null until js has called execute once.
	 */
	public static String CALLBACK_ID = null; //保存当前的回调ID,供Android端js万能回调使用,ps:接收Android端在js中的调用

	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
     
		CALLBACK_ID = callbackId;
		PluginResult r = new PluginResult(Status.NO_RESULT);
		
		//固定写法
		r.setKeepCallback(true);
		return r;
	}
	
	//供native调用,ps:传缓缓状态值invokeType
	public void invokeJsFromAndroid(String invokeType){
		
		PluginResult result = new PluginResult(Status.OK, invokeType);
		result.setKeepCallback(true);
		success(result, CALLBACK_ID);
	}

}
