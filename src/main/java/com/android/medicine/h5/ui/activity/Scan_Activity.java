/*
 * Barcode scanner screen that hosts a ZXing CaptureActivity fragment, keeps the screen on and
 * returns the scanned text to the caller. onCreate makes the back button close the screen and the
 * more button toggle the torch, then initialises the fragment and attaches it. The fragment
 * reports through ScanResult, which sets RESULT_OK with a barcode extra and finishes.
 */
package com.android.medicine.h5.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.android.uiUtils.AC_ContainFGBase;
import com.google.zxing.Result;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.ZXingResultCallback;
import com.qw.android.R;

public class Scan_Activity extends AC_ContainFGBase implements ZXingResultCallback {

	@SuppressWarnings("unused")
	private FragmentManager mFragmentManager;
	@SuppressWarnings("unused")
	
	private CaptureActivity fragment = new CaptureActivity();
	/**
	 * Tracks the torch state so the more button can toggle it and onDestroy can switch it off.
	 */
	private boolean isOpenLight=false;
	String from;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fg_scan_h5);
        //screen hold on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Scan_Activity.this.finish();
			}
		});
		
		findViewById(R.id.more_btn).setOnClickListener(new View.OnClickListener() {			
			@Override public void onClick(View v) {
				if(isOpenLight){
					isOpenLight = false;
					fragment.setTorch(false);
				}else{
					isOpenLight = true;
					fragment.setTorch(true);
				}
			}
		});
		fragment.initData(this);
        
        replaceFragment();
	}
	 protected void replaceFragment() {
	        mFragmentManager = getSupportFragmentManager();
			FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();

	        // Adds the fragment on first use and reattaches it if it is already added, so the same
	        // instance is never added twice.
	        if (!fragment.isAdded()) {
                mFragmentTransaction.add(R.id.ll_fragment_scan, fragment);
            } else {
                mFragmentTransaction.attach(fragment);
            }
	        mFragmentTransaction.commitAllowingStateLoss();
	        // Running pending transactions at once makes the add take effect before the callback
	        // is set.
	        mFragmentManager.executePendingTransactions();
	        fragment.setCallback(this);
	    }
	 @Override
	 public void ScanResult(Result result) {
		 String barcodeStr = result.toString();
		 Log.i("","---扫描到数据----" + barcodeStr);
		 if(barcodeStr != null){
			 Intent data = new Intent();
			 data.putExtra("barcode", barcodeStr);
			 setResult(RESULT_OK, data );
			 finish();
		 }
	 }

	@Override
	public void onDestroy() {
		super.onDestroy();

		if(isOpenLight){
			fragment.setTorch(false);
		}
	}

}
