package com.quaveVo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the phone's launcher would, with Robolectric as its host: run it with
 * mvn -q test -Dtest=Launcher. It prints the texts of the screen that the app ends on.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	@Test
	public void launch() throws Exception
	{
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.quaveVo");
		Activity activity = start(intent);
		// The splash asks for the next screen from its own thread once its wait is over.
		Intent next = null;
		for (int waited = 0; next == null && waited < 10000; waited += 100)
		{
			Thread.sleep(100);
			next = shadowOf(activity).getNextStartedActivity();
		}
		if (next != null)
		{
			activity = start(next);
		}
		shadowOf(Looper.getMainLooper()).idle();
		print(activity.getWindow().getDecorView());
	}

	private static Activity start(Intent intent) throws ClassNotFoundException
	{
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void print(View view)
	{
		if (view instanceof TextView)
		{
			System.out.println(((TextView) view).getText());
		}
		else if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
