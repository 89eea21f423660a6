/*
 * Holds only the nested HeadlessFragment interface, whose single method is g_.
 */
package com.ss.union.common.utils;

/**
 * 功能描述：Fragment相关的约定
 */
public class FragmentHelper {
	/**
	 * 功能描述：没有界面的Fragment
	 */
	public interface HeadlessFragment {
		boolean g_();
	}
}
