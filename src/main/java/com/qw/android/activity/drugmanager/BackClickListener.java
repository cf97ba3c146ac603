/*
 * Handler for the box form's family list request. Once FamilyRequest.answered accepts the message,
 * the members are kept on the activity and their names fill the name picker. AdviceClickListener
 * later reads that list by position.
 */
package com.qw.android.activity.drugmanager;

import android.os.Handler;
import android.os.Message;

import com.qw.android.activity.ApiRequest;

import java.util.ArrayList;

import org.json.JSONObject;

import bo.FamilyMember;

/** 1: the family is listed in the name picker; 2: the message. */
public class BackClickListener extends Handler {
	private final FamilyMedicalBoxInfoChangeActivity activity;

	public BackClickListener(FamilyMedicalBoxInfoChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!FamilyRequest.answered(activity, msg)) {
			return;
		}
		activity.memberList = ApiRequest.list((JSONObject) msg.obj, FamilyMember.class);
		// An empty family shows the no-data toast and never opens the picker.
		if (activity.memberList.isEmpty()) {
			activity.showNoDataToast();
			return;
		}
		ArrayList<String> names = new ArrayList<String>();
		for (FamilyMember member : activity.memberList) {
			names.add(member.getName());
		}
		activity.nameDialog.setNames(names);
		activity.nameDialog.show();
	}
}
