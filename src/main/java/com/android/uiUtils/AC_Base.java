package com.android.uiUtils;

import android.support.v7.app.ActionBarActivity;

/**
 * Base of the program's activities (appcompat ActionBarActivity).
 */
public class AC_Base extends ActionBarActivity {
}
