/*
 * Runs NBGame under Robolectric on faked devices. start sets the GL ES version and free memory on
 * the ActivityManager shadow and then sets the activity up. The tests check which dialog appears,
 * what its buttons and the keys do, and which intents the activity starts.
 */
package com.lorrono.bszr.uc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NBGameTest
{
	/** Starts the game as Android does on a device with the given GL ES version and free memory in MB. */
	private static NBGame start(int glEsVersion, long availMb)
	{
		ActivityController<NBGame> controller = Robolectric.buildActivity(NBGame.class);
		// The shadow values must be in place before setup, since creating the activity is what
		// reads them.
		ActivityManager am = (ActivityManager)controller.get().getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo config = new ConfigurationInfo();
		config.reqGlEsVersion = glEsVersion;
		shadowOf(am).setDeviceConfigurationInfo(config);
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		// Converts MB to bytes, so 100 gives 104,857,600.
		memory.availMem = availMb * 1024 * 1024;
		shadowOf(am).setMemoryInfo(memory);
		return controller.setup().get();
	}

	private static AlertDialog shownDialog()
	{
		AlertDialog dialog = (AlertDialog)ShadowAlertDialog.getLatestDialog();
		// Every dialog the game shows must be showing and not cancelable, so it can't be dismissed
		// without a choice.
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		return dialog;
	}

	private static void click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		// A button click reaches its handler through the main looper, and idling runs it before
		// the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsGame()
	{
		// A GL ES 2.0 device with 1024 MB free gets no dialog, shows the splash view and passes
		// the memory check.
		NBGame game = start(0x20000, 1024);
		assertNotNull(game.findViewById(R.id.gamesurfaceview));
		assertEquals(View.VISIBLE, game.findViewById(R.id.channelSplash).getVisibility());
		assertNull(ShadowAlertDialog.getLatestDialog());
		assertTrue(game.passMemoryCheck());
	}

	@Test
	public void deviceWithoutGlEs2CannotRunAndBackQuits()
	{
		NBGame game = start(0x10000, 1024);
		AlertDialog dialog = shownDialog();
		assertEquals(game.getString(R.string.can_not_run), shadowOf(dialog).getMessage().toString());
		// Only the back key is consumed, and only it finishes the activity; the second start gives
		// a fresh activity because this one is already finishing.
		assertFalse(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, null));
		assertFalse(game.isFinishing());
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertTrue(game.isFinishing());

		game = start(0x10000, 1024);
		click(shownDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void lowMemoryAsksToGoOn()
	{
		// GL ES 3.0 passes the version check, so only the 100 MB of free memory raises the dialog
		// titled no_memory.
		NBGame game = start(0x30000, 100);
		AlertDialog dialog = shownDialog();
		assertEquals(game.getString(R.string.no_memory), shadowOf(dialog).getTitle().toString());
		assertFalse(game.passMemoryCheck());
		// The positive button lets play go on and marks the memory check as passed, while the
		// negative one below finishes the activity.
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.passMemoryCheck());
		assertFalse(game.isFinishing());

		game = start(0x30000, 100);
		click(shownDialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(game.isFinishing());
	}

	@Test
	public void engineHidesSplash()
	{
		NBGame game = start(0x20000, 1024);
		NBGame.showGLView();
		// Idling the main looper before checking lets any work that showGLView posts to the UI
		// thread take effect.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, game.findViewById(R.id.channelSplash).getVisibility());
	}

	@Test
	public void openWebViewAddsMissingScheme()
	{
		NBGame game = start(0x20000, 1024);
		game.openWebView("example.com/news");
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://example.com/news", intent.getDataString());
		game.openWebView("https://example.com");
		assertEquals("https://example.com", shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void jumpToSettingFallsBackToSettings()
	{
		NBGame game = start(0x20000, 1024);
		game.jumpToSetting();
		Intent intent = shadowOf(game).getNextStartedActivity();
		// By default Robolectric starts intents that no activity resolves, so the location
		// settings screen opens in a new task.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, intent.getAction());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());

		// With checkActivities on, an intent that nothing resolves makes startActivity throw. Only
		// the general settings screen is registered, so the call must fall back to it.
		shadowOf(game.getApplication()).checkActivities(true);
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_SETTINGS), new ResolveInfo());
		game.jumpToSetting();
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
	}

	@Test
	public void countsActivitiesOfTask()
	{
		ActivityController<NBGame> controller = Robolectric.buildActivity(NBGame.class).setup();
		NBGame game = controller.get();
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.numActivities = 2;
		shadowOf((ActivityManager)game.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
		// getActivityNum must report numActivities of the task the shadow returns.
		assertEquals(2, game.getActivityNum());
		assertSame(game, NBGame.getMainActivity());
		// commitNow adds the fragment at once, so the state saved next already holds it, and an
		// activity set up from that state must restore it by tag.
		game.getFragmentManager().beginTransaction().add(new Fragment(), "sdk").commitNow();
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		assertNotNull(Robolectric.buildActivity(NBGame.class).setup(state).get().getFragmentManager().findFragmentByTag("sdk"));
		// Runs the remaining lifecycle callbacks with no assertions, so the test fails only if one
		// of them throws.
		controller.newIntent(new Intent()).pause().stop().restart().resume().pause().stop().destroy();
	}
}
