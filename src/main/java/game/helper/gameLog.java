/*
 * Forwards each message unchanged to android.util.Log at debug level.
 */
package game.helper;

import android.util.Log;

public class gameLog
{
	public static void d(String tag, String msg)
	{
		Log.d(tag, msg);
	}
}
