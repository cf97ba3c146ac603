package com.android.medicine.mvp;

import android.os.Bundle;

import com.android.medicine.activity.FG_MedicineBase;

/**
 * 带 presenter 的 Fragment：onCreate 里创建 presenter 并绑定视图，onDestroy 里解绑
 *
 * @param <V> 视图接口
 * @param <T> presenter
 */
public abstract class FG_PresenterMedicineBase<V extends IBaseView, T extends BasePresenter<V>> extends FG_MedicineBase {

	protected T mPresenter;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPresenter = createPresenter();
		mPresenter.attachView((V) this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mPresenter != null) {
			mPresenter.detachView();
		}
	}

	protected abstract T createPresenter();
}
