package com.android.medicine.h5.plugin;

import java.util.UUID;

/**
 * Event posted when an H5 page that adds a slow-disease entry (page type 2006) closes; the
 * SkipApp plugin of the page below answers it by telling its page "3002" (refresh).
 */
public class BN_H5 {

	public static final int TASKID_ADD_SLOW_DISEASE = UUID.randomUUID().hashCode();

	public int taskId = TASKID_ADD_SLOW_DISEASE;

	public BN_H5() {
	}
}
