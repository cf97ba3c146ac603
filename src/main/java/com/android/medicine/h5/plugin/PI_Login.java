/*
 * Handles login and logout requests from H5 pages. execute saves the callback id and registers
 * this plugin on the event bus if needed. For "login" it opens the login screen for result with
 * request code 200, unless the application flag says one is already open; for "logout" it sends a
 * logout request. The token reaches js either from onActivityResult or from an ET_LoginSpecial
 * event with the H5 register task id. A BN_Logout event ends the logout flow: it clears saved
 * preferences and reports a message.
 */
package com.android.medicine.h5.plugin;

import android.app.Activity;
import android.content.Intent;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.api.API_Set;
import com.android.medicine.bean.eventtypes.ET_LoginSpecial;
import com.android.medicine.bean.my.set.BN_Logout;
import com.android.medicine.bean.my.set.HM_Logout;
import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.droidpluginapi.PluginResult.Status;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_Login;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;

/**
 * 登录登出时调用h5 插件
 */
public class PI_Login extends Plugin {


	private String callbackId;
	PluginResult r = null;

	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		this.callbackId = callbackId;
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);	
		}

		if (action.equals("login")) {
			login();
		} else if (action.equals("logout")) {
			logout();
		}
		r = new PluginResult(Status.NO_RESULT);
		r.setKeepCallback(true);
		return r;
	}

	public void login() {
		// The flag is set right after the screen starts, so a second login call made while it is
		// set opens nothing.
		if(!MedicineApplication.getInstance().isLoginCreate()){
			Intent it = AC_Login.createAnotationIntent(ctx.getActivity(), FG_Login.class.getName(), ctx.getResources().getString(R.string.login), null);
			ctx.startActivityForResult(this,it,200);
			MedicineApplication.getInstance().setLoginCreate(true);
		}
	}
	public void logout() {
		HM_Logout hmLogout = new HM_Logout(FG_MedicineBase.TOKEN);
		API_Set.Logout(hmLogout);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Request 200 unregisters whatever the result, so a cancelled login also stops later
		// ET_LoginSpecial and BN_Logout delivery.
		if (requestCode == 200) {
			EventBus.getDefault().unregister(this);
		}
		if(resultCode == Activity.RESULT_OK){
			if (requestCode == 200) {
				// Only the token string goes to js, and the callback stays open for further
				// results.
				String token = intent.getStringExtra("token");
				String userName = intent.getStringExtra("username");
				PluginResult r = new PluginResult(Status.OK, token);
				r.setKeepCallback(true);
				success(r, callbackId);
			}
		}
	}

	// 注册登录后返回的token，
	public void onEventMainThread(ET_LoginSpecial registeResult) {
		// Events with other task ids are ignored.
		if (registeResult.taskId == ET_LoginSpecial.TASKID_REGISTERTOH5) {
			String token = registeResult.token;
			String userName = registeResult.userName;
			PluginResult r = new PluginResult(Status.OK, token);
			r.setKeepCallback(true);
			success(r, callbackId);
		}
	}

	//返回登出结果
	public void onEventMainThread(BN_Logout logout) {
		EventBus.getDefault().unregister(this);
		DebugLog.v(logout.toString()); 
		// A nonzero result code sends nothing, and the js callback stays pending. An apiStatus of
		// 0 sends fixed success text; otherwise the server's apiMessage is passed through.
		if(logout.getResultCode()==0)
		{
			Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(
					ctx.getActivity(),"qzspInfo");
			// The "qzspInfo" preferences are cleared before js is answered.
			sharedPreferences.clear();
			if(logout.getBody().apiStatus == 0){
				r = new PluginResult(Status.OK, "登出成功");
			}else{
				r = new PluginResult(Status.OK, logout.getBody().apiMessage);
			}
			r.setKeepCallback(false);
			success(r, callbackId);
		} 

	}
}
