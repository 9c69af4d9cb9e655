package com.qingge.upgrade;

import android.app.Activity;

/** Stand-in for the patch and upgrade service, which is not here: it finds no patch. */
public class PatchSDK
{
	public static void Init(Activity activity) {}
}
