/*
 * Runs a camera barcode scanner. onResume either reuses the preview surface or waits for it, and
 * initCamera then opens the camera through CameraManager and creates a CaptureActivityHandler.
 * handleDecodeResult takes a decoded result and routes its text by the caller's "flg" intent
 * extra: either to a background product lookup, or to ScanDrugActivity, whose DrugInfo reply is
 * passed back to this activity's caller. Pictures can also be decoded from a file path using a
 * downsampled bitmap and the ZXing hybrid binarizer. hasSurface, captureHandler and lastResult are
 * shared by the lifecycle callbacks and decide whether the camera is started, restarted or left
 * alone.
 */
package com.qw.android.barcodescanner;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import bo.DrugInfo;
import model.Promotion;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.Logger;
import com.qw.android.activity.BackClickListener;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;

/**
 * This activity opens the camera and scans barcodes. It draws a viewfinder to
 * help the user place the barcode correctly.
 */
public final class CaptureActivity extends BaseActivity implements
		SurfaceHolder.Callback {
	private static final int SCAN_CODE_A = 3035;
	private static final int SCAN_CODE_B = 3036;

	enum DecodeMode {
		ZXING_LINK, NONE
	}

	/**
	 * Created by initCamera only while null, and set back to null in onResume and onPause;
	 * bindAppService hands it out, so callers can get null while paused or before the camera
	 * starts.
	 */
	private CaptureActivityHandler captureHandler;

	private ViewfinderView viewfinderView;
	/**
	 * True between surfaceCreated and surfaceDestroyed; onResume uses it to start the camera at
	 * once or wait for the surface callback.
	 */
	private boolean hasSurface;
	Promotion productInfo;
	ProgressDialog progressDialog;
	private Collection<com.google.zxing.BarcodeFormat> decodeFormats;
	/**
	 * Non-null from a decode until resetViewfinder clears it; while set, the Back key restarts
	 * scanning instead of leaving.
	 */
	com.google.zxing.Result lastResult;
	private InactivityTimer inactivityTimer;
	DecodeMode scanMode;
	CameraManager cameraManager;
	String sourceFlag;
	boolean isDecoding = false;
	private final int REQUEST_PICK_IMAGE = 8;
	private final int REQUEST_SCAN_DRUG = 9;
	String picturePath;
	private Button backButton;
	ArrayList<DrugInfo> drugList = new ArrayList<DrugInfo>();

	private final int modeA = 2;
	private final int modeB = 3;
	String queryProductUrl = apiServerUrl + "drug/queryProductByBarCode";
	String scanPromotionUrl = apiServerUrl + "promotion/scan";
	private String characterSet;
	private ImageButton lightButton;
	Handler messageHandler = new MessageHandler(this);
	Handler scanMessageHandler = new ScanMessageHandler(this);

	ViewfinderView requireLogin() {
		return viewfinderView;
	}

	public Handler bindAppService() {
		return captureHandler;
	}

	CameraManager getCameraManager() {
		return cameraManager;
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.capture);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		cameraManager = new CameraManager(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		// The viewfinder takes its frame from cameraManager, so the manager must exist before this
		// call.
		viewfinderView.setFrameProvider(cameraManager);
		backButton = (Button) findViewById(R.id.back);
		lightButton = (ImageButton) findViewById(R.id.light);
		// Must run after both findViewById calls, since it sets listeners on backButton and
		// lightButton.
		stopLocationUpdates();
	}

	public void dialPhone(String phoneNumber) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// "http" also matches "https" links, which get an open-page prompt; any other text is just
		// shown with an OK button.
		if (phoneNumber.startsWith("http")) {
			new AlertDialog.Builder(this).setTitle("提示")
					.setMessage("扫描结果：" + phoneNumber + "\t是否打开网页？")
					.setPositiveButton("确定",new OpenLinkListener(this, phoneNumber))
					.setNegativeButton("取消",new DismissListener(this)).show();
		} else {
			new AlertDialog.Builder(this).setTitle("提示").setMessage(phoneNumber)
					.setPositiveButton("确定",new OkListener(this)).show();
		}
	}

	/**
	 * Sets the listeners of the back and light buttons.
	 */
	public void stopLocationUpdates() {
		backButton.setOnClickListener(new BackClickListener(this));
		lightButton.setOnClickListener(new LightClickListener(this));
	}

	public String decodeTextFromPath(String filePath) {
		Hashtable<com.google.zxing.DecodeHintType, Object> hints = new Hashtable<com.google.zxing.DecodeHintType, Object>();
		hints.put(com.google.zxing.DecodeHintType.CHARACTER_SET, "UTF8"); // 设置二维码内容的编码
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first pass reads only the image size, without allocating pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, opts);

		opts.inJustDecodeBounds = false;
		int h = opts.outHeight;

		int ww = 200;
		// Sample size is height divided by 200, truncated: a 1000-pixel-high image gives 5, while
		// anything under 200 gives 0 and is raised to 1 so the image is read at full size.
		// BitmapFactory may round it down to a power of two.
		int scale = (int) (h / (float) ww);
		if (scale <= 0) {
			scale = 1;
		}
		opts.inSampleSize = scale;// 设置采样率

		Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
		RGBLuminanceSource source = new RGBLuminanceSource(bitmap);
		com.google.zxing.BinaryBitmap bitmap1 = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
		String drugCode=null;
		PreviewHandler reader = new PreviewHandler();
		try {
			com.google.zxing.Result result = reader.decode(bitmap1,hints);
			drugCode = result.getText();
		} catch (com.google.zxing.NotFoundException e) {
		} catch (com.google.zxing.ChecksumException e) {
		} catch (com.google.zxing.FormatException e) {
		}
		// Stays null when decoding throws any of the three ZXing exceptions, so null means no
		// readable code.
		return drugCode;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any reply with data shows the scanning dialog, including the drug-scan reply that
		// finishes this activity; onDestroy dismisses it in that case.
		if (data != null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("正在扫描...");
			progressDialog.setCancelable(false);
			progressDialog.show();
			switch (requestCode) {
			case REQUEST_PICK_IMAGE:
				if (resultCode == RESULT_OK) {
					Uri uri = data.getData();
					ContentResolver cr = this.getContentResolver();
					Cursor cursor = cr.query(uri, null, null, null, null);
					if (cursor != null) {
						// The file path comes from the "_data" column; if the row or column is
						// missing, picturePath keeps its earlier value.
						if (cursor.moveToFirst() && cursor.getColumnIndex("_data") >= 0) {
							picturePath = cursor.getString(cursor
									.getColumnIndex("_data"));
						}
						cursor.close();
					}
					// Decoding runs on a background thread so the bitmap work does not block the
					// UI.
					new Thread(new DecodePictureRunnable(this)).start();
				} else {
					progressDialog.dismiss();
				}
				break;
			case REQUEST_SCAN_DRUG:
				Intent intent = new Intent();
				// Passes the DrugInfo from ScanDrugActivity back to this activity's own caller
				// whatever resultCode was, then falls through to default, which only breaks.
				DrugInfo info = (DrugInfo)data.getSerializableExtra("DrugInfo");
				intent.putExtra("DrugInfo", info);
				setResult(RESULT_OK, intent);
				finish();
			default:
				break;
			}
		}
	}

	/**
	 * 解码二维码图片
	 * 
	 * @param filePath
	 * @return
	 */
	public com.google.zxing.Result decodeResultFromPath(String filePath) {
		com.google.zxing.Result result = null;
		if (!TextUtils.isEmpty(filePath)) {
			Hashtable<com.google.zxing.DecodeHintType, Object> hints = new Hashtable<com.google.zxing.DecodeHintType, Object>();
			hints.put(com.google.zxing.DecodeHintType.CHARACTER_SET, "UTF8"); // 设置二维码内容的编码
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, opts);

			opts.inJustDecodeBounds = false;
			int h = opts.outHeight;

			int ww = 200;
			int scale = (int) (h / (float) ww);
			if (scale <= 0) {
				scale = 1;
			}
			opts.inSampleSize = scale;// 设置采样率

			Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
			RGBLuminanceSource source = new RGBLuminanceSource(bitmap);
			com.google.zxing.BinaryBitmap bitmap1 = new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(source));
			PreviewHandler reader = new PreviewHandler();
			try {
				result = reader.decode(bitmap1, hints);
			} catch (com.google.zxing.NotFoundException e) {
				e.printStackTrace();
			} catch (com.google.zxing.ChecksumException e) {
				e.printStackTrace();
			} catch (com.google.zxing.FormatException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Dropping the handler here makes initCamera build a fresh one for this resume.
		captureHandler = null;
		lastResult = null;
		resetViewfinder();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			// Older Android versions need push buffers for a camera preview surface; newer ones
			// ignore this setting.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		inactivityTimer.onResume();
		scanMode = DecodeMode.NONE;
		decodeFormats = null;
		MobclickAgent.onEvent(this, "S-saoyisao");
	}

	@Override
	protected void onPause() {
		// The handler is stopped before the camera driver is closed, the reverse of initCamera,
		// which opens the driver first.
		if (captureHandler != null) {
			captureHandler.quit();
			captureHandler = null;
		}
		inactivityTimer.onPause();
		cameraManager.closeDriver();
		// The callback is removed only when no surface exists; if the surface is still alive the
		// callback stays, so surfaceDestroyed can still reset hasSurface.
		if (!hasSurface) {
			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			surfaceHolder.removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Both enum values pass this test, so the choice rests on lastResult: with a result,
			// Back restarts the preview at once and is consumed; otherwise it goes to the base
			// class.
			if (scanMode == DecodeMode.NONE
					|| scanMode == DecodeMode.ZXING_LINK) {
				if (lastResult != null) {
					restartPreviewAfterDelay(0L);
					return true;
				}
			}
			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			// Volume keys turn the torch on or off and are consumed, so the volume does not
			// change.
			cameraManager.setTorch(true);
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			cameraManager.setTorch(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard keeps a repeated callback from initialising the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/**
	 * Parses the decoded result.
	 */
	private static com.google.zxing.client.result.ParsedResult createLuminanceSource(com.google.zxing.Result rawResult) {
		// ResultParser turns the raw text into a typed result, such as a URL or plain text.
		com.google.zxing.client.result.ParsedResult source = com.google.zxing.client.result.ResultParser
				.parseResult(rawResult);
		return source;
	}

	String scannedResult;

	/**
	 * A valid barcode has been found; handles the result according to the
	 * calling page.
	 * 
	 * @param rawResult
	 *            The contents of the barcode.
	 * @param barcode
	 *            A greyscale bitmap of the camera data which was decoded.
	 */
	public void handleDecodeResult(com.google.zxing.Result rawResult, Bitmap barcode) {
		inactivityTimer.onActivity();
		// Recording the result makes Back restart scanning rather than leave.
		lastResult = rawResult;
		com.google.zxing.client.result.ParsedResult lss = createLuminanceSource(rawResult);
		FaceAdapter binaryBitmap = new FaceAdapter(lss);
		// With no barcode bitmap, the result is recorded but not routed.
		if (barcode != null) {
			scannedResult = binaryBitmap.getDisplayContents().toString();
			Logger.info("www", "*****************:" + scannedResult);
			Intent intentt = getIntent();
			// Callers must put a "flg" extra; a value that matches none of the branches leaves the
			// result unrouted.
			sourceFlag = intentt.getStringExtra("flg");
			if (sourceFlag.equals("MainPageActivity")) {
				queryProductByCode(scannedResult);//扫描主页的
			} else if (sourceFlag.equals("BoxDrugAddOrlChangeActivity")) {
				// These callers get ScanDrugActivity for a result, which comes back through the
				// REQUEST_SCAN_DRUG branch of onActivityResult.
				Intent intent = new Intent(CaptureActivity.this,
						ScanDrugActivity.class);
				intent.putExtra("flg", sourceFlag);
				intent.putExtra("flg2", scannedResult);
				startActivityForResult(intent, REQUEST_SCAN_DRUG);
			} else if (sourceFlag.equals("AddDrugGuideItemActivity")) {
				startActivityWithFlags(CaptureActivity.this, ScanDrugActivity.class,
						true, "in", sourceFlag, scannedResult);
			} else if(sourceFlag.equals("HealthRecordProductListActivity")){
				Intent intent = new Intent(CaptureActivity.this,
						ScanDrugActivity.class);
				intent.putExtra("flg", sourceFlag);
				intent.putExtra("flg2", scannedResult);
				startActivityForResult(intent, REQUEST_SCAN_DRUG);
			} else if (sourceFlag.equals("AddOrEditDrugActivity")) {
				queryProductByCode(scannedResult);
			}
		}
	}

	/**
	 * Initializes the camera and starts the handler to begin previewing.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			// A null holder is a caller error and throws; an already open camera returns early, so
			// a second call from surfaceCreated or onResume does nothing.
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		if (cameraManager.isOpen()) {
			return;
		}
		// If opening the driver or creating the handler throws an IOException or RuntimeException,
		// the camera error dialog is shown instead.
		try {
			cameraManager.openDriver(surfaceHolder);
			// Creating the handler starts the preview, which can also throw a
			// RuntimeException.
			if (captureHandler == null) {
				captureHandler = new CaptureActivityHandler(this, decodeFormats,
						characterSet, cameraManager);
			}
		} catch (IOException ioe) {
			showCameraError();
		} catch (RuntimeException e) {
			showCameraError();
		}
	}

	private void showCameraError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage("抱歉，Android相机出现问题。您可能需要重启设备");
		// The same listener handles both the OK button and cancelling, so both ways out behave
		// alike.
		builder.setPositiveButton("确定", new CameraErrorListener(this));
		builder.setOnCancelListener(new CameraErrorListener(this));
		builder.show();
	}

	/**
	 * Restarts the camera, for example after a barcode scan.
	 * 
	 * @param delayMS
	 */
	public void restartPreviewAfterDelay(long delayMS) {
		if (captureHandler != null) {
			// Without a handler nothing is restarted, but the viewfinder is still reset and
			// lastResult cleared.
			captureHandler.sendEmptyMessageDelayed(R.id.restart_preview,
					delayMS);
		}
		resetViewfinder();
	}

	/**
	 * Shows the viewfinder and clears the last result.
	 */
	private void resetViewfinder() {
		viewfinderView.setVisibility(View.VISIBLE);
		lastResult = null;
	}

	/**
	 * Requests the viewfinder to redraw its content.
	 */
	public void drawViewfinder() {
		viewfinderView.clearResultBitmap();
	}

	private void queryProductByCode(String drugCode) {
		// Offline, the lookup is skipped and the preview restarts at once so another code can be
		// scanned; online, the query runs on its own thread.
		if (checkNetworkConnected()) {
			new Thread(new QueryProductRunnable(this,drugCode)).start();
		} else {
			restartPreviewAfterDelay(0L);
		}
	}

	/**
	 * 扫码后从服务器获取相关标志
	 */
	final void requestPromotionScan(String location) {
		// Unlike queryProductByCode, nothing happens when offline.
		if (checkNetworkConnected()) {
			new Thread(new PromotionScanRunnable(this,location)).start();
		}
	}

}
