package com.android.medicineCommon.bean;

/**
 * Signal: refresh the unread badges.
 */
public class BN_RefreshItemPoint {
}
