/*
 * Handles a long press on a guidance message row by showing a confirm dialog titled with the
 * message's title. Confirming posts the delete request on a new thread and reports to the
 * activity's handler, with the row's position in arg1 on success.
 */
package com.qw.android.activity.guide;

import android.content.DialogInterface;
import android.view.View;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.util.DialogUtil;

import org.json.JSONObject;

import bo.DrugGuideInfo;

/** A long press on a message asks whether to delete it (/dguide/deleteMsgDrugGuide): GuideHandler 22, or 23. */
public class CategoryPopupClickListener implements View.OnLongClickListener {
	private final HealthGuideActivity.GuideListAdapter adapter;
	private final int position;

	public CategoryPopupClickListener(HealthGuideActivity.GuideListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onLongClick(View v) {
		final HealthGuideActivity activity = (HealthGuideActivity) v.getContext();
		final DrugGuideInfo guide = (DrugGuideInfo) adapter.getItem(position);
		// The dialog is built on the parent activity when this screen has one, otherwise on the
		// activity itself.
		DialogUtil.createAlertDialog(activity.getParent() != null ? activity.getParent() : activity).setTitle(guide.getTitle())
				.setMessage("确定删除吗？").setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						new Thread() {
							@Override
							public void run() {
								JSONObject answer = ApiRequest.post(activity.deleteGuideUrl,
										ApiRequest.json("token", BaseActivity.passportId, "id", guide.getId()));
								if (ApiRequest.isOk(answer)) {
									// position was fixed when the listener was made, so it names
									// the row as it stood at binding time.
									activity.handler.obtainMessage(GuideHandler.MESSAGE_DELETED, position, 0).sendToTarget();
								} else {
									activity.handler.obtainMessage(GuideHandler.ERROR, ApiRequest.message(answer)).sendToTarget();
								}
							}
						}.start();
					}
				}).show();
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}
}
