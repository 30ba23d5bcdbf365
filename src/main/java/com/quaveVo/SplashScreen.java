/*
 * Shows StartApp's splash and this layout. A background thread then waits about two seconds, opens
 * MainActivity and finishes this screen.
 */
package com.quaveVo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class SplashScreen extends Activity
{
	protected boolean _active = true;
	protected int _splashTime = 2000;
	public static int current = 0;

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		StartAppAd.showSplash(this, savedInstanceState);
		StartAppSDK.init( this, "YOUR_STARTAPP_APP_ID", true );
		setContentView( R.layout.activity_splash_screen );

		Thread splashThread = new Thread()
		{
			@Override
			public void run()
			{
				try
				{
					int waited = 0;
					// Each pass sleeps 100 ms, so 20 counted passes reach 2000.
					while (_active && (waited < _splashTime))
					{
						sleep( 100 );
						if (_active)
						{
							waited += 100;
						}
					}
				}
				catch (InterruptedException e)
				{
					return;
				}
				finally
				{
					// finally also runs after the interrupted return, so MainActivity opens in
					// either case.
					startActivity( new Intent( SplashScreen.this, MainActivity.class ) );
					finish();
				}
			}
		};

		splashThread.start();
	}

}
