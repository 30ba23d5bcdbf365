package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AppLovin SDK's AppLovinSdk, which needs an ad network: initializeSdk only logs,
 * under the tag "AppLovinSdk".
 */
public class AppLovinSdk
{
	public static void initializeSdk(Context context)
	{
		Log.i("AppLovinSdk", "initializeSdk");
	}
}
