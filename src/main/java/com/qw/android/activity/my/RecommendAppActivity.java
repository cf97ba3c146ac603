package com.qw.android.activity.my;

/** The recommended-apps screen the personal centre opens: the goodApp list. */
public class RecommendAppActivity extends RecommendAppListActivity {
}
