/*
 * Routes the Main screen to another page from the extras of the Intent that opened it, with one
 * entry point for onCreate and one for onNewIntent. The toPage and fromPage extras are checked
 * independently, so one Intent can start two activities. Each branch that starts an activity also
 * clears all notifications. The two methods differ only in the bundle given to the consultation
 * page.
 */
package com.android.medicine.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.medicine.activity.common.chat.FG_ChatNewCustom;
import com.android.medicine.activity.common.chat.FG_ChatNewCustomP2P;
import com.android.medicine.activity.healthInfo.FG_SlowDiseaseGuide;
import com.android.medicine.activity.home.message.FG_NotiEvaluate;
import com.android.medicineCommon.message.chat.FG_ChatNew;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;

/**
 * 获取从不同方式进入到Main界面的Intent信息
 */
public class Utils_ACMainJump {

	/**
	 * 获取从不同方式进入到Main界面的Intent信息，用于Main界面的onCreate方法。
	 * 
	 * @param ctx
	 *            上下文。
	 * @param bundle
	 *            当前Intent的Bundle。
	 * @param intent
	 *            当前Intent。
	 */
	public static void ACMainJumpOnCreate(Context ctx, Bundle bundle, Intent intent) {

		// The toPage value slowDisease opens the slow disease guide with the incoming bundle.
		String page = intent.getStringExtra("toPage");
		if ("slowDisease".equals(page)) {
			Intent slowDiseaseIntent = AC_ContainFGBase.createAnotationIntent(ctx,
					FG_SlowDiseaseGuide.class.getName(), "", bundle);
			ctx.startActivity(slowDiseaseIntent);
			// 清除所有消息
			Utils_Notification.getInstance(ctx).clearAll();
		}

		// 点击通知栏进入
		page = intent.getStringExtra("fromPage");
		// For a p2p push, the incoming bundle is passed through and its consultTitle becomes the
		// chat title.
		if ("p2p_im_from_push_notification".equals(page)) {
			String consultTitle = bundle.getString("consultTitle");
			String consultId = bundle.getString("consultId");
			String branchId = bundle.getString("branchId");

			Intent p2pIntent = AC_Chat.createIntent(ctx, FG_ChatNewCustomP2P.class.getName(), consultTitle, bundle, AC_Chat.class);
			ctx.startActivity(p2pIntent);
			// 清除所有消息
			Utils_Notification.getInstance(ctx).clearAll();
			
		} else if ("im_from_push_notification".equals(page)) {
			String consultTitle = intent.getStringExtra("consultTitle");
			long consultId = intent.getLongExtra("consultId", -1);
			// If consultStatus is missing, it defaults to -1, so the chat page opens rather than
			// the evaluation page.
			int type = intent.getIntExtra("type", -1);
			int consultStatus = intent.getIntExtra("consultStatus", -1);
			// 咨询状态为4时进入评价页
			Intent it;
			if(consultStatus == 4){
				// Here the received bundle is forwarded unchanged to either page.
				it = AC_ContainFGBase.createIntent(ctx, FG_NotiEvaluate.class.getName(), null, bundle);
			}else{
				it = AC_Chat.createIntent(ctx, FG_ChatNewCustom.class.getName(), consultTitle, bundle, AC_Chat.class);
			}			
			ctx.startActivity(it);
			// 清除所有消息
			Utils_Notification.getInstance(ctx).clearAll();
			
		}
	}

	/**
	 * 获取从不同方式进入到Main界面的Intent信息，用于Main界面的onNewIntent方法。
	 * 
	 * @param ctx
	 *            上下文。
	 * @param bundle
	 *            当前Intent的Bundle。
	 * @param intent
	 *            当前Intent。
	 */
	public static void ACMainJumpOnNewIntent(Context ctx, Bundle bundle, Intent intent) {
		// Same routing as ACMainJumpOnCreate, used when Main gets a new Intent.
		String page = intent.getStringExtra("toPage");
		if ("slowDisease".equals(page)) {
			Intent slowDiseaseIntent = AC_ContainFGBase.createAnotationIntent(ctx,
					FG_SlowDiseaseGuide.class.getName(), "", bundle);
			ctx.startActivity(slowDiseaseIntent);
			// 清除所有消息
			Utils_Notification.getInstance(ctx).clearAll();
		}

		// 点击通知栏进入
		page = intent.getStringExtra("fromPage");
		if ("p2p_im_from_push_notification".equals(page)) {
			String consultTitle = bundle.getString("consultTitle");
			String consultId = bundle.getString("consultId");
			String branchId = bundle.getString("branchId");

			Intent p2pIntent = AC_Chat.createIntent(ctx, FG_ChatNewCustomP2P.class.getName(), consultTitle, bundle, AC_Chat.class);
			ctx.startActivity(p2pIntent);
			// 清除所有消息
			Utils_Notification.getInstance(ctx).clearAll();
		} else if ("im_from_push_notification".equals(page)) {
			String consultTitle = intent.getStringExtra("consultTitle");
			long consultId = intent.getLongExtra("consultId", -1);
			int type = intent.getIntExtra("type", -1);
			// Unlike ACMainJumpOnCreate, this builds a new bundle from the title, the consultId
			// (-1 if missing), an empty string and the type, and gives it to whichever page opens.
			Bundle b = FG_ChatNew.createBundle(consultTitle, consultId, "", type);

			Intent it;
			int consultStatus = intent.getIntExtra("consultStatus", -1);
			// 咨询状态为4时进入评价页
			if(consultStatus == 4){
				it = AC_ContainFGBase.createIntent(ctx, FG_NotiEvaluate.class.getName(), null, b);
			}else{
				it = AC_Chat.createIntent(ctx, FG_ChatNewCustom.class.getName(), consultTitle, b, AC_Chat.class);
			}
			
			ctx.startActivity(it);
			// 清除所有消息
			Utils_Notification.getInstance(ctx).clearAll();
		}
	}
}
