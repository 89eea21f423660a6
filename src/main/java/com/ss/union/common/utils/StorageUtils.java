/*
 * Reports available external-storage space in whole mebibytes, truncated: 3,145,727 bytes gives 2.
 */
package com.ss.union.common.utils;

import android.os.Environment;
import android.os.StatFs;

/**
 * 功能描述：存储空间
 */
public class StorageUtils {
	/**
	 * 功能描述：外部存储的可用空间，单位MB
	 */
	public static long getAvailableSpace() {
		StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return statFs.getAvailableBytes() / (1024 * 1024);
	}
}
