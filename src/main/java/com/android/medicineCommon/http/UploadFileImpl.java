/*
 * Uploads a parameter map as a multipart form. uploadFile builds the form and sends it inside a
 * Runnable handed to factory.execute, wrapping the body in ProgressBody so the bytes written while
 * sending are counted. Each change of the whole percent goes to callBack.onLoading, and the answer
 * or the caught exception goes to onComplete through deliver; both callbacks run through Handlers
 * on the main looper.
 */
package com.android.medicineCommon.http;

import android.os.Handler;
import android.os.Looper;

import com.android.debugLogUtils.DebugLog;
import com.android.devHttpUtil.HttpProgressCallBack;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Multipart upload: File values become file parts, other values text parts. Progress and the
 * result are delivered on the main thread.
 */
class UploadFileImpl implements UploadFileInfc {

	/**
	 * Every File part is sent with this generic binary type, whatever the file holds.
	 */
	private static final MediaType OCTET = MediaType.parse("application/octet-stream");

	private final HttpFactory factory;

	UploadFileImpl(HttpFactory factory) {
		this.factory = factory;
	}

	@Override
	public void uploadFile(final String url, final HashMap<String, Object> params, final HttpProgressCallBack callBack) {
		factory.execute(new Runnable() {
			@Override
			public void run() {
				try {
					MultipartBuilder mb = new MultipartBuilder().type(MultipartBuilder.FORM);
					boolean hasPart = false;
					if (params != null) {
						for (Map.Entry<String, Object> e : params.entrySet()) {
							Object v = e.getValue();
							// Entries with a null key or null value are skipped and do not count
							// as a part.
							if (e.getKey() == null || v == null) {
								continue;
							}
							if (v instanceof File) {
								File f = (File) v;
								mb.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(OCTET, f));
							} else {
								mb.addFormDataPart(e.getKey(), String.valueOf(v));
							}
							hasPart = true;
						}
					}
					// A null or empty map, or one whose entries were all skipped, gets a single
					// empty "file" text part, because building a multipart body needs at least one
					// part.
					if (!hasPart) {
						mb.addFormDataPart("file", "");
					}
					RequestBody body = new ProgressBody(mb.build(), callBack);
					Request request = new Request.Builder().url(url).post(body).build();
					final String answer = factory.send(request);
					deliver(callBack, null, answer);
				} catch (Exception e) {
					DebugLog.e("UploadFileImpl", "upload failed: " + url + " " + e);
					deliver(callBack, e, null);
				}
			}
		});
	}

	private static Handler mainHandler() {
		return new Handler(Looper.getMainLooper());
	}

	private void deliver(final HttpProgressCallBack callBack, final Exception error, final String answer) {
		// With no callback the upload still runs; only its result is dropped.
		if (callBack == null) {
			return;
		}
		mainHandler().post(new Runnable() {
			@Override
			public void run() {
				callBack.onComplete(error, answer);
			}
		});
	}

	/** Wraps a body and reports the written share in percent. */
	private class ProgressBody extends RequestBody {
		private final RequestBody delegate;
		private final HttpProgressCallBack callBack;

		ProgressBody(RequestBody delegate, HttpProgressCallBack callBack) {
			this.delegate = delegate;
			this.callBack = callBack;
		}

		@Override
		public MediaType contentType() {
			return delegate.contentType();
		}

		@Override
		public long contentLength() throws IOException {
			return delegate.contentLength();
		}

		@Override
		public void writeTo(BufferedSink sink) throws IOException {
			// When total is zero or negative, every report is 0 percent.
			final long total = contentLength();
			Sink counting = new ForwardingSink(sink) {
				long written;
				int lastPercent = -1;

				@Override
				public void write(Buffer source, long byteCount) throws IOException {
					super.write(source, byteCount);
					written += byteCount;
					// For example, total 2000 and 500 bytes written give 500 * 100 / 2000 = 25;
					// multiplying first keeps the integer division from dropping to 0.
					final int percent = total > 0 ? (int) (written * 100 / total) : 0;
					// Only changes are posted; lastPercent starts at -1, so the first write always
					// reports.
					if (percent != lastPercent && callBack != null) {
						lastPercent = percent;
						mainHandler().post(new Runnable() {
							@Override
							public void run() {
								callBack.onLoading(percent);
							}
						});
					}
				}
			};
			BufferedSink buffered = Okio.buffer(counting);
			delegate.writeTo(buffered);
			// The flush pushes what Okio.buffer still holds through the counting sink into the
			// real sink; without it the last bytes would not be written and progress would stop
			// short of 100.
			buffered.flush();
		}
	}
}
