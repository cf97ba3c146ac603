/*
 * Stand-in for the Android framework's internal interface com.android.internal.util.Predicate, which
 * Android 7 had and the host's Android 15 no longer holds; Fresco 0.14.1's image pipeline calls it.
 */
package com.android.internal.util;

public interface Predicate<T> {
	boolean apply(T t);
}
