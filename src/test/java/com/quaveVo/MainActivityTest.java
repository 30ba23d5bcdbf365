/*
 * Drives MainActivity and Storyread under Robolectric and watches the ad SDK calls through the
 * messages StartAppAd and AppLovinInterstitialAd write to the log. It covers the location-tagged
 * ad load on resume, three outcomes of a back press, the unit list and opening a lesson. Helpers
 * read log messages by tag, tap a view with a down/up touch pair at its centre, and gather the
 * texts of the visible rows after draining the main looper.
 */
package com.quaveVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.applovin.adview.AppLovinInterstitialAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	/**
	 * adReady is static, so a value set by one test would otherwise carry into later tests in the
	 * same JVM.
	 */
	@After
	public void resetAppLovin()
	{
		AppLovinInterstitialAd.adReady = false;
	}

	/**
	 * Keeps only the message text, in log order, so tests can compare whole sequences such as
	 * "[onResume]".
	 */
	private static List<String> logs(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	private static void tap(View row)
	{
		int[] location = new int[2];
		row.getLocationInWindow(location);
		// Centre of the row in window coordinates; a row at (0,100) sized 480x60 gives (240,130).
		float x = location[0] + row.getWidth() / 2f;
		float y = location[1] + row.getHeight() / 2f;
		// Sent to the root so normal touch dispatch reaches whatever view is under the point; down
		// and up share coordinates, so it reads as a click, not a scroll.
		row.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		row.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
		// Advances one second of looper time so the work posted by the click, such as expanding or
		// starting an activity, runs before the assertions.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static List<String> rowTexts(ExpandableListView list)
	{
		// Idle first so a pending layout pass adds the rows; getChildCount counts only attached,
		// visible rows, not every adapter item.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < list.getChildCount(); i++)
		{
			// Assumes every header and lesson row is a TextView at its root.
			texts.add(((TextView) list.getChildAt(i)).getText().toString());
		}
		return texts;
	}

	@Test
	public void resumeLoadsStartAppAdTaggedWithLastKnownLocation()
	{
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(12.5);
		location.setLongitude(-7.25);
		LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// Set only for the passive provider; the ad request must carry these exact values, printed
		// as doubles.
		shadowOf(locationManager).setLastKnownLocation(LocationManager.PASSIVE_PROVIDER, location);

		Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(logs("StartAppAd").contains("loadAd latitude=12.5 longitude=-7.25"));
	}

	@Test
	public void resumeWithoutLocationLoadsNoAd()
	{
		Robolectric.buildActivity(MainActivity.class).setup();
		// With no known location, resume logs onResume and no loadAd at all.
		assertEquals("[onResume]", logs("StartAppAd").toString());
	}

	@Test
	public void backShowsAppLovinInterstitialOnEverySecondPressWhileReady()
	{
		AppLovinInterstitialAd.adReady = true;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// First press: the interstitial is ready but not shown, StartAppAd's onBackPressed is the
		// last call, and the activity is finishing.
		activity.onBackPressed();
		assertFalse(logs("AppLovinInterstitialAd").contains("show"));
		List<String> startApp = logs("StartAppAd");
		assertEquals("onBackPressed", startApp.get(startApp.size() - 1));
		assertTrue(activity.isFinishing());

		activity.onBackPressed();
		assertTrue(logs("AppLovinInterstitialAd").contains("show"));
		// The second press shows the interstitial and adds nothing to the StartAppAd log, checked
		// against the snapshot taken after the first press.
		assertEquals(startApp, logs("StartAppAd"));
	}

	@Test
	public void backOnWifiLoadsAndShowsRewardedVideo()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi entry makes back load and show a rewarded video instead of passing the
		// press to StartAppAd.
		shadowOf(connectivityManager).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onBackPressed();
		List<String> startApp = logs("StartAppAd");
		assertEquals("[loadAd REWARDED_VIDEO, showAd]", startApp.subList(startApp.size() - 2, startApp.size()).toString());
		assertFalse(startApp.contains("onBackPressed"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backWithoutAdsOrWifiHandsBackToStartApp()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onBackPressed();
		List<String> startApp = logs("StartAppAd");
		assertEquals("onBackPressed", startApp.get(startApp.size() - 1));
		assertFalse(startApp.contains("showAd"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void listShowsUnitsAndExpandsLessonsOnHeaderTap()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.lvExp);
		assertEquals("[Unit 1, Unit 2, Unit 3, Unit 4]", rowTexts(list).toString());
		// Expected number of lessons in units 1 to 4.
		int[] lessons = { 14, 16, 9, 7 };
		for (int group = 0; group < lessons.length; group++)
		{
			assertEquals(lessons[group], list.getExpandableListAdapter().getChildrenCount(group));
		}

		tap(list.getChildAt(1));
		assertTrue(list.isGroupExpanded(1));
		assertNull(shadowOf(activity).getNextStartedActivity());
		List<String> rows = rowTexts(list);
		// An expanded group's children follow its header, so after Unit 2 come its lessons, and
		// later headers move down.
		assertEquals("[Unit 1, Unit 2, Lession 1, Lession 2, Lession 3]", rows.subList(0, 5).toString());
	}

	@Test
	public void lessonTapOpensItsPdfInViewerThroughStoryread()
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ExpandableListView list = (ExpandableListView) activity.findViewById(R.id.lvExp);
		list.expandGroup(1);
		shadowOf(Looper.getMainLooper()).idle();
		int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 2));
		// getChildAt indexes visible rows only, so the flat position of group 1, child 2 is
		// shifted by the first visible position.
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		assertEquals("Lession 3", ((TextView) row).getText().toString());
		tap(row);

		Intent lesson = shadowOf(activity).getNextStartedActivity();
		assertEquals(Storyread.class.getName(), lesson.getComponent().getClassName());
		// Group 1, child 2 maps to lecture_2_3, so the path uses one-based unit and lesson
		// numbers.
		assertEquals("/sdcard/ps/lecture_2_3.PDF", lesson.getStringExtra("pdf path"));
		assertEquals("lecture_2_3.PDF", lesson.getStringExtra("pdf name"));

		// create() alone is enough because Storyread starts the chooser and finishes inside
		// onCreate.
		Storyread storyread = Robolectric.buildActivity(Storyread.class, lesson).create().get();
		Intent chooser = shadowOf(storyread).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("lecture_2_3.PDF", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
		Intent view = (Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("file:///sdcard/ps/lecture_2_3.PDF", view.getDataString());
		assertEquals("application/pdf", view.getType());
		assertTrue(storyread.isFinishing());
	}
}
