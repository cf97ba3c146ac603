/*
 * Event carrying circle message answers, with the kind of request named by the taskId. It is built
 * either from an HTTP response or from a Bundle. The Bundle form carries row data such as a
 * reply-to-comment request, and the response form leaves the bundle null.
 */
package com.android.medicineCommon.bean.quanzi;

import android.os.Bundle;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/** Circle message answers by kind, and the "reply to a comment" request of a message row. */
public class ET_QuanziMsg extends ET_Base {

	/**
	 * Each id is the hashCode of a random UUID made at class load, so it differs on every run and
	 * must be compared only against these constants.
	 */
	public static final int TASKID_GET_ALL = UUID.randomUUID().hashCode();
	public static final int TASKID_GET_COMMENT = UUID.randomUUID().hashCode();
	public static final int TASKID_GET_ZAN = UUID.randomUUID().hashCode();
	public static final int TASKID_GET_MENTION_ME = UUID.randomUUID().hashCode();
	public static final int TASKID_GET_SYSTEM = UUID.randomUUID().hashCode();
	public static final int TASKID_COMMENT_REPLY = UUID.randomUUID().hashCode();

	/**
	 * Set only by the Bundle constructor and null for events built from an HTTP response.
	 */
	private Bundle bundle;

	public ET_QuanziMsg(int taskId, MedicineBaseModelBody httpResponse) {
		super(taskId, httpResponse);
	}

	/**
	 * Sets taskId directly and does not call the response constructor, so the ET_Base response
	 * part stays at its defaults.
	 */
	public ET_QuanziMsg(int taskId, Bundle bundle) {
		this.taskId = taskId;
		this.bundle = bundle;
	}

	/**
	 * Returns the Bundle as given, so changes a receiver makes to it are seen by anyone else
	 * holding it.
	 */
	public Bundle getBundle() {
		return bundle;
	}
}
