package com.android.medicine.h5.plugin;

/**
 * app插件类型
 */
public enum AppEnum {
	Title(1), // 设置标题大标头
	CallPhone(2), // 点击电话
	Share(3), // 跳转分享
	Toast(4), // 显示提示
	HideShare(5), // 隐藏分享按钮
	ShowProgressDialog(6), // 显示旋转框
	HideProgressDialog(7), // 关闭旋转框
	FinshActivity(8), // 关闭activity
	ShowShareItem(9), // 显示分享按钮
	Alipay(10), // 支付宝支付
	WeixinPay(11), // 微信支付
	PayLoad(12),//网络请求提交载入提示框
	RefreshWinningRecord(13), //填写完中奖记录后刷新列表提示语
	SetTitle(14), //带辅助标题
	ShowPayDialog(15),//显示支付框
	ShowLargePic(16),//显示列表大图
	ChangePharmacy(18) //切换药店
	;

	private int value = 0;

	private AppEnum(int value) {
		this.value = value;
	}

	public int value() {
		return this.value;
	}
}
