/*
 * execute saves the callback id on this instance and returns an open NO_RESULT. fontZoom later
 * sends a fixed OK string to that id and keeps the callback open, so it can be called repeatedly.
 */
package com.android.medicine.h5.plugin;

import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.droidpluginapi.PluginResult.Status;

import org.json.JSONArray;

/**
 * 实现了定义从android发送js的插件命令,然后callback到h5页面js中
 */
public class PI_CallbackManagerPicker extends Plugin {

	private String callbackId;

	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
     
		this.callbackId = callbackId;
		PluginResult r = new PluginResult(Status.NO_RESULT);
		//指定可以多次回调
		r.setKeepCallback(true);
		return r;
	}
	
    //激活js方法进行显示
	public void fontZoom(){
		
		// The payload is the same literal on every call, whatever the page state.
		PluginResult result = new PluginResult(Status.OK, "3333test");
		result.setKeepCallback(true);
		success(result, callbackId);
	}

}
