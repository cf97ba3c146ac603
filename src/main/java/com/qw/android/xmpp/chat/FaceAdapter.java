/*
 * A grid adapter over one page of FaceItem that shows each face's drawable in a plain ImageView;
 * the position doubles as the item id.
 */
package com.qw.android.xmpp.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/** One page of faces in the chooser's grid. */
public class FaceAdapter extends BaseAdapter {
	private final Context context;
	private final List<FaceItem> faces;

	public FaceAdapter(Context context, List<FaceItem> faces) {
		this.context = context;
		this.faces = faces;
	}

	@Override
	public int getCount() {
		return faces.size();
	}

	@Override
	public Object getItem(int position) {
		return faces.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses convertView only when it is an ImageView and builds a new one otherwise, so a
		// recycled view of another class is never cast.
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		// The image is set on every bind, so a recycled view never keeps the previous face.
		view.setImageResource(faces.get(position).getResId());
		return view;
	}
}
