/*
 * Main game activity. Its static block loads the native libraries. onCreate then initializes the
 * platform, patch, analytics, login and channel SDK helpers and checks device support and free
 * memory. Lifecycle, intent and back-key events are passed on to the channel SDK helper. The
 * running instance sits in a static field, so static code such as showGLView can reach its views
 * through a Handler. The memory-check result lives in hasPassMemoryCheck: onCreate sets it, the
 * low-memory dialog can later set it to true, and passMemoryCheck reads it.
 */
package com.lorrono.bszr.uc;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.nbnetwork.NBLoginInterface;
import com.qingge.upgrade.PatchSDK;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import game.helper.gameActivity;
import game.helper.gameLog;

import java.util.List;

public class NBGame extends gameActivity implements IWXAPIEventHandler
{
	/*
	 * 加载游戏so文件
	 */
	static{
		// These loads run once, when the class is first initialized, so the native code is in
		// place before onCreate runs.
		System.loadLibrary("fmodex");
		System.loadLibrary("fmodevent");
		System.loadLibrary("GameApp");
	}
	
	private static Activity sActivity; 
	private ImageView logoView;
	private Bundle mOnCreateState;

	/**
	 * Message code 0 hides the channel splash view. The view lookup goes through sActivity, so it
	 * relies on onCreate having set that field.
	 */
	private static Handler sDefaultMsgHandler = new Handler()
	{		
		public void handleMessage(Message msg)
		{
			if(msg.what==0)
			{
				sActivity.findViewById(R.id.channelSplash).setVisibility(View.INVISIBLE);
			}
			
			super.handleMessage(msg);
		}
	};
	
	public static Activity getMainActivity()
	{
		gameLog.d("game", "NBGame getMainActivity~~~!!");
	    return NBGame.sActivity;
	}

	// 隐藏渠道闪屏
	public static void showGLView()
	{
		// Callers only post a message here, and the view change happens later in handleMessage
		// rather than on the calling thread.
		Message msg = new Message();
		msg.what = 0;
		sDefaultMsgHandler.sendMessage(msg);
	}

	@SuppressWarnings("deprecation")
	public int getActivityNum() {
		// Gives 0 when the activity manager is unavailable; otherwise it gives the activity count
		// of the top task, since getRunningTasks(1) asks for at most one task.
		int num = 0;
		ActivityManager am = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
		if(am != null)
		{
			List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
			if(runningTaskInfos != null)
				num = runningTaskInfos.get(0).numActivities;
		}

		return num;
	}

    /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
		gameLog.d("game", "NBGame onCreate~~~!!");
		// The static reference is set before the helper Init calls, so they and getMainActivity
		// see this instance.
		sActivity = this; // 先把sActivity指向自己
		NBGame.sActivity = getMainActivity();
		GamePlatHelper.Init(this);
		PatchSDK.Init(this);
		mOnCreateState = savedInstanceState;
		super.onCreate(mOnCreateState);
		gameLog.d("game", "NBGame onCreate~~~");
		GameAnalysisHelper.Init(this);
		/* 登陆相关*/
        NBLoginInterface.Init(this);
        

		gameLog.d("game", "SDK Init FadeIn");
		// bIsSupport comes from the superclass. An unsupported device gets a non-cancelable dialog
		// whose only button finishes the activity, and the memory check is skipped, so
		// hasPassMemoryCheck stays false.
		if(!bIsSupport) //判断设备是否支持运行
		{
			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			adb.setCancelable(false);
			adb.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					finish();			
				}
			});
			adb.setMessage(R.string.can_not_run);
			adb.show();
		}
		else
		{
			// Available memory in MB, compared against the low_memory_warn resource.
			long availableMem = GamePlatHelper.getInstance().getAvailableMemory()/1024/1024;
			// Example: with low_memory_warn at 200 and 150 MB free, 150 < 200 shows the dialog,
			// and the check stays failed until the user accepts.
			int memLimit = this.getResources().getInteger(R.integer.low_memory_warn);
			if (availableMem < memLimit)
			{
				showLowMemoryDialog();
				this.hasPassMemoryCheck = false;
			}
			else 
			{
				this.hasPassMemoryCheck = true;
			}
		}

		//初始化 SDK
		gameLog.d("game", "SDK Init Begin");
        	// Channel SDK init runs on supported and unsupported devices alike, after the support
        	// and memory decisions.
        	ChannelSDKHelper.Init(this);
		gameLog.d("game", "SDK Init End");
    }


    private boolean hasPassMemoryCheck;
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	/*
	 * 复写Back按钮
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean ret = false;
		// Back is consumed and handed to the channel SDK quit flow. Other keys return false
		// without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			//退出游戏
			ChannelSDKHelper.Quit();
			ret = true;
		}
		return ret;
	}

	@Override
	public void onStart()
	{
		super.onStart();
		gameLog.d("game", "NBGame OnStart");
		// Each lifecycle hook here calls super first, then the matching ChannelSDKHelper method.
		ChannelSDKHelper.Start();
	}

	/*
	 * onResume生命周期函数
	 */
	@Override
	public void onResume()
	{
		super.onResume();
		gameLog.d("game", "NBGame OnResume");
		
		// Analytics is notified before the channel SDK, both on resume and on pause.
		GameAnalysisHelper.OnResume();
		ChannelSDKHelper.Resume();
	}

	@Override
	public void onPause() 
	{
		super.onPause();
		GameAnalysisHelper.OnPause();
		ChannelSDKHelper.Pause();
	}
	
	@Override
    protected void onDestroy()
    {        		
		super.onDestroy();
		ChannelSDKHelper.Destroy();
    }
	
	@Override
	public void onStop()
	{
		super.onStop();
		ChannelSDKHelper.Stop();
	}
	
	@Override
    public void onRestart()
	{
		super.onRestart();
		gameLog.d("game", "NBGame onRestart");
		ChannelSDKHelper.Restart();
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);    	
    	gameLog.d("game", "NBGame onNewIntent");
		ChannelSDKHelper.NewIntent(intent);
	}

	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data)
	{  
		super.onActivityResult(requestCode, resultCode, data);
	}

	private native void NBGameHelperInit(gameActivity act);

	@Override
	public void onReq(BaseReq req) {
		gameLog.d("ChannelSDK","WX Login NBGame onReq");
		
	}

	@Override
	public void onResp(BaseResp resp) {
		gameLog.d("ChannelSDK","WX Login NBGame OnResp");
		
	}
	
	public void setInitEndFlag() {

	}
	
	public void jumpToSetting()
	{
		Intent intent = new Intent();
		// Tries the location settings screen first and falls back to the general settings screen
		// if no activity handles it; a failure of the fallback is ignored.
		intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try 
		{	
			startActivity(intent);
		} 
		catch (ActivityNotFoundException e) 
		{
			intent.setAction(Settings.ACTION_SETTINGS);
			try 
			{
				startActivity(intent);
			}
			catch(Exception _e) {}
		}
	}
	
	public void openWebView(String Url)
	{
	    if(!(Url.startsWith("http://") || Url.startsWith("https://"))) {
            Url = "http://" + Url;
        }
        Uri content_url = Uri.parse(Url);
        Intent intent =new Intent(Intent.ACTION_VIEW, content_url);
        try {
            startActivity(intent);
        }
        catch (Exception e) {

        }
    }
	
	public void showLowMemoryDialog()
	{
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setCancelable(false);
		adb.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {	
			@Override
			public void onClick(DialogInterface dialog, int which) {	
			    // Accepting continues with the check marked passed; declining finishes the
			    // activity.
			    hasPassMemoryCheck = true;
			}	
		});
		adb.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {	
			@Override
			public void onClick(DialogInterface dialog, int which) {	
			    finish();
			}	
		});
		adb.setTitle(R.string.no_memory);
		adb.show();
	}
	
	/**
	 * False until onCreate finds enough memory or the user accepts the low-memory dialog, and it
	 * stays false on unsupported devices.
	 */
	public boolean passMemoryCheck()
	{
	    return hasPassMemoryCheck;
	}
}
