/*
 * Reads this app's own versionCode and versionName from PackageManager. If the package lookup
 * throws NameNotFoundException, getVersionCode returns 0 and getVersion returns null, so callers
 * must allow for both.
 */
package com.bratavia.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**  
 * 获取版本信息
 */
public class VesionTools {
	public static int getVersionCode(Context context){
		int versionCode = 0;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionCode=packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionCode;
	}

	public static String getVersion(Context context){
		String version = null;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version=packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}
}
