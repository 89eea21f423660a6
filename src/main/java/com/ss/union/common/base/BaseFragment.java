/*
 * Bridges the platform Fragment to short-named hooks. Each lifecycle override calls super first
 * and then forwards the same arguments to e, c or one of the a overloads; here those hooks do
 * nothing or return null, so subclasses override them instead of the framework callbacks. In the
 * other direction, b, a(String[], int) and a(Intent, int) pass straight to getActivity,
 * requestPermissions and startActivityForResult. Their answers come back through
 * onRequestPermissionsResult and onActivityResult, and from there into the matching hooks.
 */
package com.ss.union.common.base;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 功能描述：Fragment基类，把子类使用的简写方法接到系统Fragment上
 */
public class BaseFragment extends Fragment {
	/**
	 * 功能描述：宿主Activity
	 */
	public Activity b() {
		return getActivity();
	}

	/**
	 * 功能描述：申请权限
	 */
	public void a(String[] permissions, int requestCode) {
		requestPermissions(permissions, requestCode);
	}

	/**
	 * 功能描述：启动Activity并等待结果
	 */
	public void a(Intent intent, int requestCode) {
		startActivityForResult(intent, requestCode);
	}

	public void e(Bundle savedInstanceState) {
	}

	public void a(int requestCode, int resultCode, Intent data) {
	}

	public void a(int requestCode, String[] permissions, int[] grantResults) {
	}

	public void c(Bundle outState) {
	}

	/**
	 * Returning null makes onCreateView give no view, so a subclass that does not override this
	 * has no UI.
	 */
	public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return null;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		e(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		a(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		a(requestCode, permissions, grantResults);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		c(outState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return a(inflater, container, savedInstanceState);
	}
}
