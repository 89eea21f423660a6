/*
 * Holds a recording's code and output path; getMessage turns the code into user-facing Chinese
 * text, and any unlisted code, such as -2002, gets the generic failure text.
 */
package com.ss.union.sdk.videoshare.result;

/**
 * 功能描述：录屏结果
 */
public class ScreenRecordResult {
	/**
	 * Defaults to 0, so getMessage reports success until setCode is called.
	 */
	private int code;

	/**
	 * 录屏成功时的视频文件
	 */
	private String filePath;

	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getMessage() {
		switch (code) {
			case 0:
				return "录屏成功";
			case -1004:
				return "录屏授权被拒绝";
			case -2001:
				return "无法申请录屏授权";
			case -2003:
				return "存储权限被拒绝";
			case -2006:
				return "存储空间不足";
			default:
				return "录屏失败";
		}
	}
}
