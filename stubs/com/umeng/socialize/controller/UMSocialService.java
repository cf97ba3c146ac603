// Stand-in for the older Umeng social SDK's service object (com.umeng.socialize.controller),
// which no registry serves: it only carries the SSO configuration.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeConfig;

public class UMSocialService {
	private final SocializeConfig config = new SocializeConfig();

	public SocializeConfig getConfig() {
		return config;
	}
}
