/*
 * Holds a share's code and a public stayInDouyin flag; getMessage maps known codes to Chinese
 * text, and an unlisted code, such as -1, gets the generic failure text.
 */
package com.ss.union.sdk.videoshare.result;

/**
 * 功能描述：分享结果
 */
public class ShareResult {
	/**
	 * 分享后用户留在了抖音
	 */
	public boolean stayInDouyin;

	/**
	 * Starts at 0, which reads as success until setCode runs.
	 */
	private int code;

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		switch (code) {
			case 0:
				return "分享成功";
			case -2:
				return "分享已取消";
			case -202:
				return "抖音返回的结果无效";
			case -1001:
				return "未安装抖音";
			case -1002:
				return "当前抖音版本不支持分享";
			case -1003:
				return "没有可分享的内容";
			default:
				return "分享失败";
		}
	}
}
