/*
 * Base view contract; presenters call showProgress to show loading.
 */
package com.android.medicine.mvp;

/**
 * 视图接口的基类，presenter 通过它显示加载中
 */
public interface IBaseView {
	void showProgress();
}
