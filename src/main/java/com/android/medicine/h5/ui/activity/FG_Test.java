/*
 * Shows a local HTML page from the SD card in the inherited web view under a custom header, and
 * queues a zip download into an SD card folder at the same time. A handler registered with the
 * download manager in onCreateView unpacks the finished archive into a separate html folder.
 * onDestroy removes that handler. The header sends its back and text events to this fragment.
 */
package com.android.medicine.h5.ui.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.devDownload.DLFileInfo;
import com.android.devDownload.DL_Util;
import com.android.devDownload.DownloadHelper;
import com.android.devDownload.DownloadManager;
import com.android.devDownload.DownloadTask;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.h5.droidplugin.DroidGap;
import com.android.medicine.h5.plugin.PI_CallbackManagerPicker;
import com.android.medicine.utils.Utils_SDCard;
import com.android.medicineCommon.utils.Utils_Zip;
import com.android.uiUtils.AC_WebViewContainBase;
import com.qw.android.R;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

public class FG_Test extends DroidGap {

	private HeadViewRelativeLayout headViewRelativeLayout;
	
	private File jsRootFile;

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		// The activity is then cast to AC_WebViewContainBase to route key presses here, so any
		// other host type throws ClassCastException.
		hideActionBar();
		((AC_WebViewContainBase) getActivity()).setOnKeyDownListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {		
		// The view returned by the parent is not used: this fragment returns its own inflated
		// layout and places the inherited root view inside it.
		super.onCreateView(inflater, container, savedInstanceState);
		// The handler is registered before the task below is queued, so it is already listening
		// when download messages arrive.
		DownloadManager.getInstance(getActivity().getApplication()).addHandler(mhandler);
		Bundle bundle = getArguments();
		bundle.getString("url");
		String title = bundle.getString("title");
		View childView = inflater.inflate(R.layout.fg_webview,null);
		headViewRelativeLayout = (HeadViewRelativeLayout) childView.findViewById(R.id.custom_head_view);
		headViewRelativeLayout.setTitle(title);
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setMoreBtnVisible(View.VISIBLE);
		headViewRelativeLayout.setMoreItemVisible(View.VISIBLE);
		headViewRelativeLayout.setShowMessageItem(true);
		LinearLayout webviewContainLayout = (LinearLayout)childView.findViewById(R.id.webview_contain);
		webviewContainLayout.addView(root);
		
		String jsRoot = Utils_SDCard.getSDCardPath() + "data" + File.separator + "com.qw.android" + File.separator
				+ "js" + File.separator + "index.html";
		super.loadUrl(jsRoot);
		
		DebugLog.i("local url is " + jsRoot);
		
		jsRootFile = new File(Utils_SDCard.getSDCardPath() + File.separator + "jsRoot"); 
		
		if(!jsRootFile.exists()) {
			jsRootFile.mkdirs(); 
		}
		
		/**
		 * download file
		 */
		DL_Util.InitPath(getActivity());
		DLFileInfo dLFileInfo = new DLFileInfo();			
		dLFileInfo.setFilePath(jsRootFile.getAbsolutePath());			
		dLFileInfo.setFileUrl("http://203.0.113.10:8080/ScheduleConsole/homepage_20150820.zip");
		dLFileInfo.setFileType("zip");
		// The saved name is the hex form of the URL string's hashCode plus .zip, so one URL always
		// maps to one file name. For example, a hash of 255 gives ff.zip.
		dLFileInfo.setFileName(Integer.toHexString("http://203.0.113.10:8080/ScheduleConsole/homepage_20150820.zip".hashCode()) + ".zip");
		DebugLog.d("Add DL File() --> = " + dLFileInfo.getFilePath() + dLFileInfo.getFileName());
		DownloadHelper.addNewTask(getActivity(), dLFileInfo, null);
		
		return childView;
	}

	/**
	 * 测试进行调用了插件的方法，“－”,“＋”字体变化
	 */
	@Override
	public void onCustomTextEvent() {
		 super.onCustomTextEvent();
		 // Looks up the plugin registered as CallbackManagerPicker and asks it to zoom the font,
		 // then calls the page's magnify_ function through a javascript: URL.
		 PI_CallbackManagerPicker callbackManagerPicker = (PI_CallbackManagerPicker) pluginManager.getPlugin("CallbackManagerPicker");
		 callbackManagerPicker.fontZoom();
		 loadUrl("javascript:magnify_()");
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		// Back steps through the web view's history first and closes the activity only when there
		// is no page to return to.
		if(appView.canGoBack()) {
			appView.goBack();
		}else{
			getActivity().finish();
		}
		DebugLog.i("........................fg test js back.....................");
	}
	
	private Handler mhandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			DownloadTask task = null;
			if(msg.obj instanceof DownloadTask){
				task = (DownloadTask) msg.obj;
			}
			switch(msg.what){
				// download completed: unzip the downloaded file
				case 36865:
					DLFileInfo fileInfo = task.getDLFileInfo();
					String fileNameString = fileInfo.getFileName();
					
					// The archive path is rebuilt from the task's own file info, which holds the
					// directory and name set when the task was queued.
					String zipFilePath = fileInfo.getFilePath() + File.separator + fileNameString;
					
					String savezipRoot = Utils_SDCard.getSDCardPath() + "homepage_zip" + File.separator + "html" ;
					
					File savezipFile = new File(savezipRoot);
					
					if(!savezipFile.exists()) {
						savezipFile.mkdir();
					}
					
					File zipFile = new File(zipFilePath);					
					
					// Zip and IO errors are only printed, so the log line below still runs after a
					// failed unzip.
					try {
						Utils_Zip.upZipFile(zipFile, savezipRoot);
					} catch (ZipException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					DebugLog.i("file name is " + fileNameString);
					break;
				default:
					break;
			}
		}
	};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the registration from onCreateView, so download messages stop reaching this
		// fragment once it is destroyed.
		DownloadManager.getInstance(getActivity().getApplication()).clearHandler(mhandler);
	}

}
