/*
 * Shows image files in a grid, forcing each cell to a cellWidth square and decoding each file at a
 * reduced power-of-two scale so the bitmap stays close to the cell size.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import com.qw.android.R;
import java.util.List;

/** A record's photos (file paths) in square cells of the given width. */
public class PhotoGridAdapter extends ItemAdapter<String> {
	private final int cellWidth;

	public PhotoGridAdapter(Context context, List<String> photoPaths, int cellWidth) {
		super(context, photoPaths, R.layout.activity_image_cell);
		this.cellWidth = cellWidth;
	}

	public List<String> getNames() {
		return items;
	}

	public void setNames(List<String> photoPaths) {
		setData(photoPaths);
	}

	@Override
	protected void bind(View row, String path, int position) {
		row.setLayoutParams(new AbsListView.LayoutParams(cellWidth, cellWidth));
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first pass reads only the image size, without loading pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		// Doubles the sample while the halved width still covers the cell: a 1000-pixel-wide image
		// in a 200-pixel cell gives 2, then 4 (250 pixels), and stops before 8 (125). A cell width
		// of 0 keeps 1.
		while (cellWidth > 0 && options.outWidth / (sample * 2) >= cellWidth) {
			sample *= 2;
		}
		// Fresh options, so the second decode loads pixels at the chosen scale.
		options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		((ImageView) row.findViewById(R.id.image_cell)).setImageBitmap(BitmapFactory.decodeFile(path, options));
	}
}
