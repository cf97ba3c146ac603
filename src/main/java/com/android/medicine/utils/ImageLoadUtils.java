/*
 * Parses a URL string into a Uri and shows it in a Drawee view.
 */
package com.android.medicine.utils;

import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;

public class ImageLoadUtils {
	
	public static void loadImage(SimpleDraweeView drawee,String url){
		Uri uri = Uri.parse(url);
		drawee.setImageURI(uri);
		
	}

}
