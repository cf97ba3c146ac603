/*
 * Base for the app's screens: onCreate loads login fields from SharedPreferences into static
 * fields, reads server addresses and screen size, and builds a progress dialog. Subclasses use its
 * helpers to start screens with a chosen transition, show toasts, check connectivity, send
 * blocking OkHttp requests, dial numbers and read manifest meta-data. The static fields are shared
 * by every activity and rewritten whenever any subclass is created. A connectivity receiver is
 * registered on each resume and removed on stop.
 */
package com.qw.android.activity.home;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.qw.android.R;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.NetworkUtil;

import java.io.IOException;
import java.util.List;

import session.SessionConfig;

/**
 * 基础类
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Name of the preferences file loadLoginState reads; code that saves login state must use the
     * same name for it to be seen here.
     */
    protected static final String PREFS_NAME = "QzAppInfo";
    public SharedPreferences prefs;
    public static String passportId;
    public static String mobile;
    public static String serverUrl;
    public static Resources resources;
    public String url;
    public static int screenWidth;//屏幕宽度
    public static int screenHeight;//屏幕高度
    /**
     * loggedIn and isLogin are both set from the "isLogin" preference and hold the same value
     * after loadLoginState.
     */
    public static Boolean loggedIn=false;
    public static Boolean isLogin=false;
    /** The type of the JSON bodies that screens post through sendRequest. */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One static client serves every screen, so all requests share its connection pool.
     */
    private static final OkHttpClient httpClient = new OkHttpClient();
    public static String picUrl;
    public ProgressDialog progressDialog;
    /** The loading dialog that list screens show while they load: the same dialog as progressDialog. */
    public ProgressDialog loadingDialog;
    
    IntentFilter connectivityFilter = new IntentFilter(
            ConnectivityManager.CONNECTIVITY_ACTION);
    /**
     * Registered in onResume with connectivityFilter, so it hears network changes while the screen
     * is in front.
     */
    BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    
    private int resumeCount = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        this.loadLoginState();
        com.baidu.mobstat.f_2.a(true);
        this.loadConfig();
        
        WindowManager window = getWindowManager();
        // Raw pixel sizes of the default display, stored statically, so the most recently created
        // activity's values are the ones seen.
        screenWidth = window.getDefaultDisplay().getWidth();
        screenHeight = window.getDefaultDisplay().getHeight();
    }

    
    /**
     * 加载配置信息
     */
    public void loadConfig(){  
        SessionConfig.cachedValue="";
        resources = getResources();
        url=getResources().getString(R.string.url);
        
        // The null check lets loadConfig run again without building a second dialog.
        if(progressDialog==null){
            this.createProgressDialog();
        }
        
        serverUrl = getString(R.string.url);
        picUrl = getString(R.string.pic_url);
    }
    
    private void createProgressDialog() {
        // From Honeycomb on the dialog is built with theme id 3; earlier versions use the default
        // theme.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {  
            progressDialog = new ProgressDialog(this,3); 
        } else {  
            progressDialog = new ProgressDialog(this);
        }  

        String message = getResources().getString(R.string.loading);

        progressDialog.setMessage(message);
        loadingDialog = progressDialog;
    }
    
    
    /**
     * 加载登陆信息
     */
    public void loadLoginState(){
        
        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // Missing keys give false and empty strings, so a first launch reads as logged out.
        loggedIn = prefs.getBoolean("isLogin", false);
        isLogin = loggedIn;
        passportId = prefs.getString("passportId", "");
        mobile = prefs.getString("mobile", "");
    }
    
    /**
     * 激活新的Activity
     * 
     * @param context  当前Activity
     * @param newActForward 目标Activity
     * @param finishItself 是否结束原Activity
     * @param direction 转场方向，in或out
     */
    public void launchActivity(Context context, Class<?> newActForward,
            boolean finishItself, String direction) {
        Intent i = new Intent(context, newActForward);
        startActivity(i);
        
        // overridePendingTransition must follow startActivity directly to apply to this launch.
        overrideTransition(direction);
        if(finishItself){
            finish();
        }
    }

    /**
     * 激活新的Activity
     * 
     * @param context 当前Activity
     * @param newActForward 目标Activity
     * @param finishItself  是否结束原Activity
     * @param direction 转场方向，in或out
     * @param bundle 数据
     */
    public void launchActivityWithExtras(Context context, Class<?> newActForward,
            boolean finishItself, String direction, Bundle bundle) {
        Intent intent = new Intent(context, newActForward);
        intent.putExtras(bundle);
        startActivity(intent);
        overrideTransition(direction);
        
        if(finishItself){
            finish();
        }
    }
    
    /**
     * 激活新的Activity，并设置返回数据
     * 
     * @param context 当前Activity
     * @param newActForward 目标Activity
     * @param finishItself  是否结束原Activity
     * @param direction 转场方向，in或out
     * @param bundle 数据
     */
    public void launchActivityForResult(Context context, Class<?> newActForward,
            boolean finishItself, String direction, Bundle bundle) {
        Intent intent = new Intent(context, newActForward);
        intent.putExtras(bundle);
        // The started screen's result arrives in onActivityResult under request code 200.
        startActivityForResult(intent, 200);
        overrideTransition(direction);
        
        if(finishItself){
            finish();
        }
    }
    
    /**
     * 激活新的Activity,传递参数
     * 
     * @param context 当前Activity
     * @param newActForward 目标Activity
     * @param finishItself  是否结束原Activity
     * @param direction 转场方向，in或out
     * @param flg 传递页面区分
     */
    public void launchActivityWithFlag(Context context, Class<?> newActForward,
            boolean finishItself, String direction, String flg) {
        Intent i = new Intent(context, newActForward);
        // GuidePageActivity reads this value back with getStringExtra("flg").
        i.putExtra("flg", flg);
        startActivity(i);
        overrideTransition(direction);
        
        if(finishItself){
            finish();
        }
    }
    
    /**
     * 激活新的Activity,传递参数
     * 
     * @param context 当前Activity
     * @param newActForward 目标Activity
     * @param finishItself  是否结束原Activity
     * @param direction 转场方向，in或out
     * @param id 排序标识
     * @param index 条件标识
     */
    public void launchActivityWithFlags(Context context, Class<?> newActForward,
            boolean finishItself, String direction, String id, String index) {
        Intent i = new Intent(context, newActForward);
        i.putExtra("flg", id);
        i.putExtra("flg2", index);
        startActivity(i);
        overrideTransition(direction);
        
        if(finishItself){
            finish();
        }
    }
    
    /**
     * 页面转场动画设置
     * 
     * @param direction 转场方向，in或out
     */
    public void overrideTransition(String direction){
        // Constant-first equals accepts a null direction, which, like any value other than "in" or
        // "out", keeps the default animation.
        if ("in".equals(direction)) {
            overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
        } else if ("out".equals(direction)) {
            overridePendingTransition(R.anim.backin, R.anim.backout);
        }
    }
    
    
    /**
     * 输出Toast框
     * 
     * @param msg  显示内容
     * @param length 显示时间
     */
    public void showToast(String msg, int length) {
        // Toast errors are caught and logged, so a failed toast never ends the caller.
        try {
            Toast toast = Toast.makeText(this, msg, length);
            toast.show();
            
        } catch (Exception e) {

            e.printStackTrace();
        }
    
    }
    /**
     * 没有数据的提示
     */
    public void showNoDataToast(){
        Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
    }
    
    /**
     * 输出Toast框[短时间]
     * 
     * @param msg 显示内容
     */
    public void showShortToast(String msg) {
        Toast toast = Toast.makeText(this, msg,
                Toast.LENGTH_SHORT);
        toast.show();
    
    }
    
    /**
     * 输出Toast框[长时间]
     * 
     * @param msg  显示内容
     */
    public void showLongToast(String msg) {
        Toast toast = Toast.makeText(this, msg,
                Toast.LENGTH_LONG);
        toast.show();

    }

    /**
     * Empty default so subclasses can call super.onClick safely; a subclass that registers itself
     * as a listener must override this to react.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount = 0;
        registerReceiver(this.connectivityReceiver, this.connectivityFilter);
    }
    
    @Override
    protected void onStop() {
        super.onStop();
        
        // Registering again just before unregistering means the unregister call always finds a
        // registration to remove.
        registerReceiver(this.connectivityReceiver, this.connectivityFilter);
        unregisterReceiver(this.connectivityReceiver);
    }
    
    @Override
    protected void onPause() {
       super.onPause();
       
       resumeCount -= 1;
    }
    /**
     * 检查网络状态
     */
    public boolean checkNetwork(){
        boolean is_net_work = false;
        if(!NetworkUtil.isConnected(BaseActivity.this)){
            showToast("网络已中断！", Toast.LENGTH_SHORT);
        }else{
            is_net_work = true;
        }
        return is_net_work;
    }
    
    /**
     * Sends a request on the calling (background) thread: the answer's text, or null when the
     * server can't be reached or answers with an error status.
     */
    public String sendRequest(Request request) {
        try {
            // execute() blocks until the answer arrives; Android rejects network calls on the main
            // thread with NetworkOnMainThreadException.
            Response response = httpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                // string() reads the whole body into memory and closes it.
                return response.body().string();
            }
            // An unsuccessful response is closed explicitly so its connection is released to the
            // client.
            response.body().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /** Whether a page may be loaded: false, after the offline message, when no network is connected. */
    public boolean canLoad() {
        return checkNetwork();
    }

    /** Whether a network is connected, without a message. */
    public boolean isNetworkAvailable() {
        return NetworkUtil.isConnected(this);
    }

    public void applyTransition(String direction) {
        overrideTransition(direction);
    }

    public void showInputHint(String hintInfo) {
        // Prefixes the hint with 请输入 ("please enter"), e.g. 密码 shows 请输入密码.
        showToast("请输入" + hintInfo, 2000);
    }
    
    public void dismissProgress(){
        // Checks null and showing state so it can be called whether or not the dialog is up.
        if(progressDialog!=null&&progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
    
    /**
     * 拨打电话
     * @param phoneNo 电话号码
     */
    public void dialNumbers(String phoneNo) {
        String[] strArray = null;
        
        // Only the first separator kind found is used, checked as ASCII comma, full-width comma,
        // ASCII semicolon, full-width semicolon: "123,456;789" splits into "123" and "456;789".
        if (phoneNo.contains(",")) {
            strArray = phoneNo.split(",");
        } else if (phoneNo.contains("，")) {
            strArray = phoneNo.split("，");
        } else if (phoneNo.contains(";")) {
            strArray = phoneNo.split(";");
        } else if (phoneNo.contains("；")) {
            strArray = phoneNo.split("；");
        }
        
        if(strArray!=null){
            // The callback gets its own copy of the numbers while the dialog gets the original
            // array.
            String[] array = strArray.clone();
            
            DialNumberCallback dialNumCallback = new DialNumberCallback(this, array);
            DialogUtil.showNumberChoices(this, strArray, dialNumCallback);
        } else {
            // A single number is dialed unless it equals the no_mobile_msg string.
            if (!phoneNo.equals(getResources().getString(R.string.no_mobile_msg))) {
                dialNumber(phoneNo);
            }
        }
    }
    
    private void dialNumber(String number){
        // Trims, then removes ASCII hyphens or, only if none, em dashes: "010-1234-5678" becomes
        // "01012345678".
        String ph = number.trim();
        
        if (ph.contains("-")) {
            ph = ph.replace("-", "");
        } else if (ph.contains("—")) {
            ph = ph.replace("—", "");
        }
        
        try {
            Uri uri = Uri.parse("tel:" + ph);
            // ACTION_DIAL opens the dialer with the number filled in and needs no call permission;
            // the user still places the call.
            Intent it = new Intent(Intent.ACTION_DIAL, uri);
            startActivity(it);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }
    
    /**
     * 获取屏幕密度
     * 
     * @return
     */
    public float getDensity() {
        DisplayMetrics dm = new DisplayMetrics();

        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);

        float density = dm.density;
        // Dividing by 1 leaves the density unchanged, e.g. 3.0 on a 480 dpi screen.
        return density / 1;
    }

    
    /**
     * 返回应用配置的Meta信息
     *
     * @param context
     * @param name
     * @return
     */
    protected String readMetaData(Context context, String name) {
        String metaData = null;

        // Null results from a null context or name, an unknown package, absent meta-data, a
        // missing key, or a value that is not a string.
        if (context != null && name != null) {
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (appInfo != null) {
                    Bundle metaBundle = appInfo.metaData;
                    if (metaBundle != null) {
                        metaData = metaBundle.getString(name);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // If the application is not found under the supplied context, this method returns
                // null.
            }
        }

        return metaData;
    }

    /**
     * 查询进程是否在运行
     * 
     * @param context 
     * @param processName 
     * 
     * @return
     */
    public boolean isProcessRunning(Context context, String processName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> pids = manager.getRunningAppProcesses();

        // Matches the exact process name against each process ActivityManager reports as running.
        for (ActivityManager.RunningAppProcessInfo processInfo : pids) {
            if (processInfo.processName.equals(processName)) {
                return true;
            }
        }

        return false;
    }
    
    /**
     * 省略内容设置
     * 
     * @param tv 
     */
    public void applyEllipsize(TextView tv){
        // 指定机型上不设置末尾省略
        String excludedModel = this.getResources().getString(R.string.samsumg_sch_i629); 
        // Build.MODEL is compared exactly and case-sensitively; every other model gets an ending
        // ellipsis.
        if(!excludedModel.equals(Build.MODEL)){
            tv.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
