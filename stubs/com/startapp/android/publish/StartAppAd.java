package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.startapp.android.publish.model.AdPreferences;

/**
 * Stand-in for the StartApp SDK's StartAppAd, which needs an ad network: each call only logs what
 * was asked, under the tag "StartAppAd".
 */
public class StartAppAd
{
	private static final String TAG = "StartAppAd";

	public enum AdMode
	{
		REWARDED_VIDEO
	}

	public StartAppAd(Context context)
	{
	}

	public static void showSplash(Activity activity, Bundle savedInstanceState)
	{
		Log.i(TAG, "showSplash");
	}

	public void onResume()
	{
		Log.i(TAG, "onResume");
	}

	public void onPause()
	{
		Log.i(TAG, "onPause");
	}

	public void loadAd(AdPreferences adPreferences)
	{
		Log.i(TAG, "loadAd latitude=" + adPreferences.getLatitude() + " longitude=" + adPreferences.getLongitude());
	}

	public void loadAd(AdMode adMode)
	{
		Log.i(TAG, "loadAd " + adMode);
	}

	public void showAd()
	{
		Log.i(TAG, "showAd");
	}

	public void onBackPressed()
	{
		Log.i(TAG, "onBackPressed");
	}
}
