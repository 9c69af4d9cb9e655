/*
 * Holds the activity handed to Init so that Quit can finish it. Every other call, Init included,
 * only writes one debug line under the tag "ChannelSDK", and NewIntent adds the intent's string
 * form to that line.
 */
package com.lorrono.bszr.uc;

import android.app.Activity;
import android.content.Intent;

import game.helper.gameLog;

/**
 * Bridge to the channel's SDK, a sign-in and billing service that is not rebuilt here:
 * a plain stand-in that ends the game on quit and logs the lifecycle it would hand on.
 */
public class ChannelSDKHelper
{
	private static Activity sActivity;

	public static void Init(Activity activity)
	{
		sActivity = activity;
		gameLog.d("ChannelSDK", "Init");
	}

	public static void Quit()
	{
		// Init must have run first, since before it sActivity is null.
		sActivity.finish();
	}

	public static void Start() { gameLog.d("ChannelSDK", "Start"); }

	public static void Resume() { gameLog.d("ChannelSDK", "Resume"); }

	public static void Pause() { gameLog.d("ChannelSDK", "Pause"); }

	public static void Stop() { gameLog.d("ChannelSDK", "Stop"); }

	public static void Restart() { gameLog.d("ChannelSDK", "Restart"); }

	public static void Destroy() { gameLog.d("ChannelSDK", "Destroy"); }

	public static void NewIntent(Intent intent) { gameLog.d("ChannelSDK", "NewIntent " + intent); }
}
