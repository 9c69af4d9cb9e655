/*
 * Each entry point writes one debug line under the tag "Analysis"; Init ignores the activity it
 * receives and nothing is kept between calls.
 */
package com.lorrono.bszr.uc;

import android.app.Activity;

import game.helper.gameLog;

/**
 * Bridge to the analytics service, which is not rebuilt here: a plain stand-in that logs.
 */
public class GameAnalysisHelper
{
	public static void Init(Activity activity) { gameLog.d("Analysis", "Init"); }

	public static void OnResume() { gameLog.d("Analysis", "OnResume"); }

	public static void OnPause() { gameLog.d("Analysis", "OnPause"); }
}
