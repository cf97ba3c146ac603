/*
 * Lets the user crop an image passed in by path, then scales, saves, Base64-encodes and uploads
 * the crop on a background task while a loading dialog shows. A network check gates both the
 * upload and a second background save task, and without a connection only a toast appears.
 */
package com.qw.android.activity.my;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.BitmapUtil;
import com.qw.android.util.Logger;
import com.qw.android.widget.ClipImageLayout;

import java.io.ByteArrayOutputStream;

/**
 * 图片剪切Activity
 * 
 */
public class ClipActivity extends BaseActivity {
	private static final int MSG_UPLOAD_OK = 16;
    private static final int MSG_UPLOAD_FAIL = 17;
    private static final int MSG_SAVE_OK = 18;
    private static final int MSG_SAVE_FAIL = 19;
    
    String uploadUrl = apiServerUrl + "common/uploadFile";
    String saveInfoUrl = apiServerUrl + "mbr/saveMemberInfo";    

    Handler handler16 = new ClipHandler(this);
    
	private ClipImageLayout clipLayout;
	private Button backButton;
	private Bitmap clipBitmap;
	private TextView uploadText;
	private String filePath;
	String tempName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clip);

		backButton = (Button) findViewById(R.id.backBtn);
		backButton.setOnClickListener(this);
		uploadText = (TextView) findViewById(R.id.upLoadTv);
		uploadText.setOnClickListener(this);
		clipLayout = (ClipImageLayout) findViewById(R.id.id_clipImageLayout);

		// 从上一个页面传递过来的filePath
		filePath = getIntent().getStringExtra("path");
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		// 如果图片太大，则根据屏幕尺寸缩放之
		Bitmap bitmap = BitmapUtil.decodeFile(filePath, screenWidth, screenHeight);
		clipLayout.setImage(bitmap, filePath);
		clipLayout.invalidate();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.upLoadTv:
			// Upload path: the crop is scaled with scaleBitmap(…, 180), saved as passportId +
			// ".jpg", recompressed as JPEG at quality 100 and Base64-encoded. Both the encoded
			// string and the saved path then go to uploadImage.
			clipBitmap = clipLayout.getClippedBitmap();
			Bitmap scaled = BitmapUtil.scaleBitmap(clipBitmap, 180);
	        String out = BitmapUtil.saveBitmap(scaled, passportId + ".jpg");
	        ByteArrayOutputStream os = new ByteArrayOutputStream();
	        
	        scaled.compress(Bitmap.CompressFormat.JPEG, 100, os);
			// Integer division truncates the size, so a 46,500-byte image logs as 45K.
			Logger.e("", "compressImage after2:" + os.toByteArray().length / 1024 + "K");  
			
	        // Base64.DEFAULT wraps its output with line breaks every 76 characters, so the string
	        // sent is multi-line.
	        String base64 = new String(Base64.encode(os.toByteArray(), Base64.DEFAULT));
			
	        uploadImage(base64, out);		
			break;
		}
		// Runs after either case, including after finish() on the back button.
		super.onClick(v);
	}
	
	private void uploadImage(String b64String, String filePath) {
        if (checkNetworkConnected()) {
			loadingDialog.show();            
            
			Thread t = new Thread(new UploadTask(this, b64String, filePath));
			t.start();
        } else {
			showShortToast(this.getResources().getString(R.string.network_non_link));
        }                  
	}
	
	/**
	 * Same gating as uploadImage: with a connection the loading dialog shows and SaveInfoTask
	 * starts with the given number; without one a toast appears.
	 */
	final void dialPhone(String num) {
        if (checkNetworkConnected()) {
			loadingDialog.show();
                        
			Thread t = new Thread(new SaveInfoTask(this, num));
			t.start();
        } else {
			showShortToast(this.getResources().getString(R.string.network_non_link));
        }                  
	}

	public String encodeBitmap(Bitmap bitmap) {
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		// Quality 10 keeps the encoded string small at the cost of heavy JPEG artifacts, unlike
		// the quality 100 used for the upload.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 10, bao);
		// 字节转换字符串
		return Base64.encodeToString(bao.toByteArray(), Base64.DEFAULT);
	}

}
