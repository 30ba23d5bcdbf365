package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the StartApp SDK's StartAppSDK, which needs an ad network: init only logs the app
 * id, under the tag "StartAppSDK".
 */
public class StartAppSDK
{
	public static void init(Context context, String appId, boolean returnAds)
	{
		Log.i("StartAppSDK", "init " + appId + " returnAds=" + returnAds);
	}
}
