package com.android.medicine.bean.my.set;

//注销
public class ET_Logout {
}
