// Stand-in for the skeleton-screen library (com.ethanhua.skeleton), which no registry serves:
// show() puts the placeholder layout in the view's place in its parent (same index and layout
// params); hide() puts the view back. The placeholder pulses over the duration (no shimmer
// gradient, so the shimmer colour and angle are only kept).
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class ViewSkeletonScreen implements SkeletonScreen {
	private final View actualView;
	private final int layoutResId;
	private final int duration;
	private final int colorResId;
	private final boolean shimmer;
	private View skeletonView;
	private boolean showing;

	private ViewSkeletonScreen(Builder b) {
		this.actualView = b.view;
		this.layoutResId = b.layoutResId;
		this.duration = b.duration;
		this.colorResId = b.colorResId;
		this.shimmer = b.shimmer;
	}

	@Override
	public void show() {
		if (showing || layoutResId == 0) {
			return;
		}
		ViewGroup parent = actualView.getParent() instanceof ViewGroup ? (ViewGroup) actualView.getParent() : null;
		if (parent == null) {
			return;
		}
		int index = parent.indexOfChild(actualView);
		ViewGroup.LayoutParams lp = actualView.getLayoutParams();
		skeletonView = LayoutInflater.from(actualView.getContext()).inflate(layoutResId, parent, false);
		skeletonView.setId(View.NO_ID);
		parent.removeViewAt(index);
		parent.addView(skeletonView, index, lp);
		if (shimmer && duration > 0) {
			AlphaAnimation pulse = new AlphaAnimation(1f, 0.5f);
			pulse.setDuration(duration);
			pulse.setRepeatMode(Animation.REVERSE);
			pulse.setRepeatCount(Animation.INFINITE);
			skeletonView.startAnimation(pulse);
		}
		showing = true;
	}

	@Override
	public void hide() {
		if (!showing) {
			return;
		}
		ViewGroup parent = skeletonView.getParent() instanceof ViewGroup ? (ViewGroup) skeletonView.getParent() : null;
		skeletonView.clearAnimation();
		if (parent != null) {
			int index = parent.indexOfChild(skeletonView);
			ViewGroup.LayoutParams lp = skeletonView.getLayoutParams();
			parent.removeViewAt(index);
			parent.addView(actualView, index, lp);
		}
		skeletonView = null;
		showing = false;
	}

	/** True between show() and hide(). */
	public boolean isShowing() {
		return showing;
	}

	public static class Builder {
		private final View view;
		private int layoutResId;
		private int duration = 1000;
		private int colorResId;
		private int angle = 20;
		private boolean shimmer = true;

		public Builder(View view) {
			this.view = view;
		}

		/** The placeholder layout. */
		public Builder load(int layoutResId) {
			this.layoutResId = layoutResId;
			return this;
		}

		public Builder duration(int duration) {
			this.duration = duration;
			return this;
		}

		/** Colour resource of the shimmer; kept only. */
		public Builder color(int colorResId) {
			this.colorResId = colorResId;
			return this;
		}

		/** Shimmer angle; the stand-in's pulse has no angle, so it is only kept. */
		public Builder angle(int angle) {
			this.angle = angle;
			return this;
		}

		public ViewSkeletonScreen show() {
			ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
			screen.show();
			return screen;
		}
	}
}
