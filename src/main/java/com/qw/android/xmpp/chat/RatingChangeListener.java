package com.qw.android.xmpp.chat;

import android.widget.RatingBar;

/** Ratings are whole stars, at least one once the member touched the bar. */
public class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

	public RatingChangeListener(RatingBarActivity activity) {
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
		if (fromUser) {
			float whole = Math.max(1, (float) Math.ceil(rating));
			if (whole != rating) {
				ratingBar.setRating(whole);
			}
		}
	}
}
