// Stand-in for the Umeng social SDK (com.umeng.socialize), which no registry serves:
// the platforms a share or a third-party sign-in can go to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN,
	WEIXIN_CIRCLE,
	SINA,
	QQ,
	QZONE
}
