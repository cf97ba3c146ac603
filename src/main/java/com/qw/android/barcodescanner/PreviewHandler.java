/*
 * Wraps one MultiFormatReader behind the Reader interface and passes every decode and reset
 * straight through. Callers can decode still bitmaps with or without hints.
 */
package com.qw.android.barcodescanner;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;

import java.util.Map;

/** Decodes a still picture: any bar or QR code the decoder knows. */
public class PreviewHandler implements Reader {
	private final MultiFormatReader reader = new MultiFormatReader();

	@Override
	public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
		return reader.decode(image);
	}

	@Override
	public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints)
			throws NotFoundException, ChecksumException, FormatException {
		// Hints, such as the formats to try, are passed on unchanged. NotFoundException means no
		// code was found anywhere in the image.
		return reader.decode(image, hints);
	}

	@Override
	public void reset() {
		reader.reset();
	}
}
