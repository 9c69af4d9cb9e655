package com.nbnetwork;

import android.app.Activity;

/** Stand-in for the login service, which is not here: nobody signs in. */
public class NBLoginInterface
{
	public static void Init(Activity activity) {}
}
