/*
 * Fills the box-change form from a fetch reply on the main thread and returns early when
 * FamilyRequest.answered rejects the message. The reply's body object is mapped by Gson to a
 * FamilyMember, which also becomes the activity's selected member.
 */
package com.qw.android.activity.drugmanager;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;

import org.json.JSONObject;

import bo.FamilyMember;

/** 1: the box owner's name, sex and birthday fill the form; 2: the message. */
public class MoreTextClickListener extends Handler {
	private final FamilyMedicalBoxInfoChangeActivity activity;

	public MoreTextClickListener(FamilyMedicalBoxInfoChangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (!FamilyRequest.answered(activity, msg)) {
			return;
		}
		JSONObject body = ((JSONObject) msg.obj).optJSONObject("body");
		// A missing body is parsed as "{}", so member is an empty FamilyMember rather than null,
		// and the setters below still run.
		FamilyMember member = new Gson().fromJson(body == null ? "{}" : body.toString(), FamilyMember.class);
		activity.selectedMember = member;
		activity.nameEt.setText(member.getName());
		String sex = member.getSex();
		// Sex code "2" shows 女 and "1" shows 男; any other value, null included, is shown as it
		// stands.
		activity.sexText.setText("2".equals(sex) ? "女" : "1".equals(sex) ? "男" : sex);
		activity.timeText.setText(member.getBirthday());
	}
}
