package com.qw.android.activity;

import loader.PeopleLoader;

/** Loads what later screens share before they open: the body models of the symptom check (peoples.xml). */
public class ResourcePreloader {
	private final BaseActivity activity;

	public ResourcePreloader(BaseActivity activity) {
		this.activity = activity;
	}

	public void preload() {
		if (activity.application.getPeoples().size() == 0) {
			activity.application.setPeoples(new PeopleLoader(activity).load("peoples.xml"));
		}
	}
}
