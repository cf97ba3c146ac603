/*
 * Subclasses the social SDK's Weibo share callback activity without adding behavior.
 */
package com.qw.android;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
