// Stand-in for the skeleton-screen library (com.ethanhua.skeleton), which no registry serves:
// the entry point: Skeleton.bind(view) starts a builder for a placeholder over that view.
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {
	private Skeleton() {
	}

	public static ViewSkeletonScreen.Builder bind(View view) {
		return new ViewSkeletonScreen.Builder(view);
	}
}
