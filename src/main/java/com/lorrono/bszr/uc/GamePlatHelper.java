/*
 * Keeps one shared instance holding the activity from Init, and through it callers ask the system
 * ActivityManager for the device's free memory. getInstance returns null until Init runs, and each
 * Init replaces the instance.
 */
package com.lorrono.bszr.uc;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

public class GamePlatHelper
{
	private static GamePlatHelper sInstance;
	private Activity mActivity;

	public static void Init(Activity activity)
	{
		sInstance = new GamePlatHelper();
		sInstance.mActivity = activity;
	}

	public static GamePlatHelper getInstance()
	{
		return sInstance;
	}

	// 设备可用内存(字节)
	public long getAvailableMemory()
	{
		ActivityManager am = (ActivityManager)mActivity.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		return info.availMem;
	}
}
