/*
 * bIsSupport is set in onCreate before the layout is shown, so subclasses can read it once
 * super.onCreate returns.
 */
package game.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;

/*
 * 引擎的基础Activity: 判断设备是否支持OpenGL ES 2.0, 显示引擎布局
 */
public class gameActivity extends Activity
{
	protected boolean bIsSupport;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ActivityManager am = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
		// reqGlEsVersion keeps the major version in the upper 16 bits, so 2.0 is 0x20000 and 3.0
		// is 0x30000.
		bIsSupport = am.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
		setContentView(game.nbengine.R.layout.main);
	}
}
