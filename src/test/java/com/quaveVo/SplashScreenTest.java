/*
 * Checks that the splash screen calls StartAppAd.showSplash first and starts nothing right away.
 * Within ten seconds of real time, it must start MainActivity and finish.
 */
package com.quaveVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest
{
	@Test
	public void showsStartAppSplashThenStartsMainActivityAndFinishes() throws InterruptedException
	{
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertEquals("showSplash", ShadowLog.getLogsForTag("StartAppAd").get(0).msg);
		assertTrue(shadowOf(splash).peekNextStartedActivity() == null);

		// Polls wall-clock time, not looper time, because the next screen is requested from
		// another thread after a wait; the loop ends once the splash is finishing or the deadline
		// passes.
		long deadline = System.currentTimeMillis() + 10000;
		while (!splash.isFinishing() && System.currentTimeMillis() < deadline)
		{
			Thread.sleep(100);
		}
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
