package com.android.medicine.service;

/**
 * The lock that PostService's upload thread waits on while a post is being sent; using marks
 * that a send holds it.
 */
public class PostInfoSynObj {

	private static final PostInfoSynObj instance = new PostInfoSynObj();

	private boolean using;

	private PostInfoSynObj() {
	}

	public static PostInfoSynObj getInstance() {
		return instance;
	}

	public synchronized void setUsing(boolean using) {
		this.using = using;
	}
}
