package com.android.medicineCommon.eventtype;

import de.greenrobot.event.EventBus;

/**
 * EventBus helpers and a few shared events.
 */
public class EventType {

	/** Registers the subscriber unless it is already registered. */
	public static void registerEventBus(Object subscriber) {
		if (subscriber != null && !EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().register(subscriber);
		}
	}

	/** Unregisters the subscriber if it is registered. */
	public static void unRegisterEventBus(Object subscriber) {
		if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().unregister(subscriber);
		}
	}

	/** A picture chosen for a post was deleted from the preview. */
	public static class ET_ChoosedPicDeleted {
		public String deletePicPath;

		public ET_ChoosedPicDeleted() {
		}

		public ET_ChoosedPicDeleted(String deletePicPath) {
			this.deletePicPath = deletePicPath;
		}
	}
}
