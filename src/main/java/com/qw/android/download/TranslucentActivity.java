/*
 * Titleless activity that holds the user in place during an update that must be installed. It
 * registers a receiver for the "com.android.qiangzhi_update" broadcast and shows a progress dialog
 * that cannot be dismissed. The progress bar and percentage label are kept in fields, so the
 * handler and receiver, which are built with this activity, can reach them. The receiver and
 * dialog created in onCreate are both released in onDestroy.
 */
package com.qw.android.download;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.widget.CustomDialog;

public class TranslucentActivity extends BaseActivity {

    private static final int RETRY_COUNT = 3;
    CustomDialog progressDialog;
    TextView percentText;
    ProgressBar progressBar;
    Handler handler64 = new ProgressHandler(this);
    BroadcastReceiver updateReceiver = new UpdateReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this call precedes the
        // dialog setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityUtils.addActivity(this);
        IntentFilter updateFilter = new IntentFilter();
        updateFilter.addAction("com.android.qiangzhi_update");
        registerReceiver(updateReceiver, updateFilter);

        requireLogin();
    }

    private void requireLogin() {
        // Dismisses any earlier dialog, so calling this again replaces the dialog instead of
        // stacking a second one.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_download, null);
        progressBar = (ProgressBar) view.findViewById(R.id.n_progress);
        percentText = (TextView) view.findViewById(R.id.n_process_per);
        progressDialog = new CustomDialog(this, R.style.family_dialog_theme, view, Gravity.CENTER, 4);
        // Touching outside the dialog and pressing back are both disabled, so the dialog closes
        // only when the activity is destroyed.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        progressDialog.dismiss();

        // Pairs with the registration in onCreate. Leaving the receiver registered would leak it
        // past the activity's lifetime.
        unregisterReceiver(updateReceiver);
    }

} // end of class
