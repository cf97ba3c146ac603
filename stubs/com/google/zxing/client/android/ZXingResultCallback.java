// Stand-in for the barcode-capture screen (com.google.zxing.client.android) that the program's
// scan screens embed; no registry serves it: the callback that gets a decoded code.
package com.google.zxing.client.android;

import com.google.zxing.Result;

public interface ZXingResultCallback {
	void ScanResult(Result result);
}
