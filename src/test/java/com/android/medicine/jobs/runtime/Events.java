package com.android.medicine.jobs.runtime;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.medicine.start.PhoneHost;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import de.greenrobot.event.EventBus;

/**
 * Catches what the program posts on its EventBus (the HTTP runtime posts from the main thread,
 * which next() runs) and waits for an event of a class that matches.
 */
public class Events {

	private final List<Object> seen = new ArrayList<Object>();
	public Events() {
		EventBus.getDefault().register(this);
	}

	public void onEvent(Object event) {
		synchronized (seen) {
			seen.add(event);
			seen.notifyAll();
		}
	}

	/** The events of this class caught so far. */
	@SuppressWarnings("unchecked")
	public <T> List<T> all(Class<T> type) {
		List<T> out = new ArrayList<T>();
		synchronized (seen) {
			for (Object o : seen) {
				if (type.isInstance(o)) {
					out.add((T) o);
				}
			}
		}
		return out;
	}

	/** Waits (the main looper running) for the first event of this class that is not yet taken; fails after the bound. */
	public <T> T next(Class<T> type) {
		return next(type, e -> true);
	}

	/** Waits for the first event of this class that the filter takes (other posts, e.g. of the start, are left). */
	public <T> T next(Class<T> type, Predicate<T> which) {
		long end = System.currentTimeMillis() + PhoneHost.WAIT_MS;
		while (true) {
			synchronized (seen) {
				for (int i = 0; i < seen.size(); i++) {
					if (type.isInstance(seen.get(i)) && which.test(type.cast(seen.get(i)))) {
						return type.cast(seen.remove(i));
					}
				}
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no " + type.getSimpleName() + " arrived; seen: " + seen);
			}
			// the main looper runs (main-thread handlers), without taking the activities the program starts
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public void clear() {
		synchronized (seen) {
			seen.clear();
		}
	}

	public void stop() {
		EventBus.getDefault().unregister(this);
	}
}
