package com.applovin.adview;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AppLovin SDK's AppLovinInterstitialAd, which needs an ad network. No ad is ever
 * loaded here, so no interstitial is ready unless a test sets adReady; each call logs under the tag
 * "AppLovinInterstitialAd".
 */
public class AppLovinInterstitialAd
{
	private static final String TAG = "AppLovinInterstitialAd";

	public static boolean adReady = false;

	public static boolean isAdReadyToDisplay(Context context)
	{
		Log.i(TAG, "isAdReadyToDisplay " + adReady);
		return adReady;
	}

	public static void show(Activity activity)
	{
		Log.i(TAG, "show");
	}
}
