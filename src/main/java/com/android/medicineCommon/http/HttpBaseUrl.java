package com.android.medicineCommon.http;

/**
 * Base of the program's URL constant holder (utils.HttpUrl). The URLs themselves derive from the
 * settings in FinalDataBase.
 */
public class HttpBaseUrl {
}
