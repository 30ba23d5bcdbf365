/*
 * Shows four units with their lessons in an expandable list and, when a lesson is tapped, opens
 * Storyread with the path and name of a PDF picked from the tapped group and child positions.
 * prepareListData builds the header list and the header-to-lessons map, and onCreate passes both
 * to the adapter. Ads run alongside: StartApp ads follow this activity's resume and pause, and are
 * loaded with the last known location when one exists. On back press the code chooses an AppLovin
 * interstitial, a StartApp rewarded video or StartApp's own back handling, and then goes back.
 */
package com.quaveVo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.model.AdPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends Activity
{
	/**
	 * Built in the field initializer, so it exists before onCreate runs; onResume and onPause
	 * forward to it so the ad object follows this activity's lifecycle.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
	private LocationManager locationManager = null;
	/**
	 * Set again in each onResume; null when the passive provider has no fix, and then no
	 * location-based ad is loaded.
	 */
	private Location mLocation = null;
	private ConnectivityManager connManager = null;
	private NetworkInfo mWifi = null;

	ExpandableListView expListView;
	ExpandableListAdapter listAdapter;
	/**
	 * Group titles in display order; each title is also the key into listDataChild, so this order
	 * decides which lesson list each group shows.
	 */
	List<String> listDataHeader;
	/**
	 * Maps each group title to its lesson titles; the size of each list limits the childPosition
	 * values the click handler can receive for that group.
	 */
	HashMap<String, List<String>> listDataChild;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// AppLovin is set up here so that onBackPressed can later ask whether an interstitial is
		// ready to show.
		AppLovinSdk.initializeSdk(this);

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Read at creation, and read again on each back press, so that a later change in Wi-Fi
		// state is seen.
		mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		expListView = (ExpandableListView) findViewById(R.id.lvExp);

		// Must run before the adapter is built, because listDataHeader and listDataChild are still
		// null until this call fills them.
		prepareListData();

		listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

		expListView.setAdapter(listAdapter);

		// Returning false leaves ExpandableListView to expand or collapse the tapped group as it
		// normally does.
		expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
		{
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
			{
				return false;
			}
		});

		expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener()
		{
			@Override
			public void onGroupExpand(int groupPosition)
			{
			}
		});

		expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener()
		{
			@Override
			public void onGroupCollapse(int groupPosition)
			{
			}
		});

		expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener()
		{
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
			{
				// Both positions are zero-based, so the third lesson of the second unit arrives as
				// group 1, child 2.
				SwitchToNextActivity(groupPosition, childPosition);
				return false;
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		startAppAd.onResume();
		// Only the passive provider is read, so this asks for no new fix and gets one only if some
		// other request has already produced it.
		if (locationManager != null)
		{
			mLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
		}
		if (mLocation != null)
		{
			// The ad request carries the device's last known coordinates; with no fix this step is
			// skipped and nothing is loaded here.
			startAppAd.loadAd(new AdPreferences().setLatitude(mLocation.getLatitude()).setLongitude(mLocation.getLongitude()));
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		startAppAd.onPause();
	}

	@Override
	public void onBackPressed() {
		mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Readiness is checked first, so isAppOpenEven runs and flips its stored flag only when an
		// interstitial is ready. Example: the flag is false, so the first ready press shows
		// nothing from AppLovin and stores true; the next ready press returns true, shows the
		// interstitial and stores false.
		if (AppLovinInterstitialAd.isAdReadyToDisplay(this) && isAppOpenEven(this)) {
			AppLovinInterstitialAd.show(this);
		} else if (mWifi != null && mWifi.isConnected()) {
			// Used only when no interstitial was shown and Wi-Fi, read just above, is connected;
			// the rewarded video is requested and then shown at once.
			startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
			startAppAd.showAd();
		} else {
			// With no interstitial and no Wi-Fi connection, StartApp's own back-press handling
			// runs instead.
			startAppAd.onBackPressed();
		}
		// Runs after whichever branch was taken, so the default back behaviour of the activity
		// happens on every press.
		super.onBackPressed();
	}

	/**
	 * Builds four headers and one lesson list for each of them, holding 14, 16, 9 and 7 items.
	 */
	private void prepareListData()
	{
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();

		listDataHeader.add("Unit 1");
		listDataHeader.add("Unit 2");
		listDataHeader.add("Unit 3");
		listDataHeader.add("Unit 4");

		List<String> unit_1 = new ArrayList<String>();
		unit_1.add("Lession 1");
		unit_1.add("Lession 2");
		unit_1.add("Lession 3");
		unit_1.add("Lession 4");
		unit_1.add("Lession 5");
		unit_1.add("Lession 6");
		unit_1.add("Lession 7");
		unit_1.add("Lession 8");
		unit_1.add("Lession 9");
		unit_1.add("Lession 10");
		unit_1.add("Lession 11");
		unit_1.add("Lession 12");
		unit_1.add("Lession 13");
		unit_1.add("Lession 14");

		List<String> unit_2 = new ArrayList<String>();
		unit_2.add("Lession 1");
		unit_2.add("Lession 2");
		unit_2.add("Lession 3");
		unit_2.add("Lession 4");
		unit_2.add("Lession 5");
		unit_2.add("Lession 6");
		unit_2.add("Lession 7");
		unit_2.add("Lession 8");
		unit_2.add("Lession 9");
		unit_2.add("Lession 10");
		unit_2.add("Lession 11");
		unit_2.add("Lession 12");
		unit_2.add("Lession 13");
		unit_2.add("Lession 14");
		unit_2.add("Lession 15");
		unit_2.add("Lession 16");

		List<String> unit_3 = new ArrayList<String>();
		unit_3.add("Lession 1");
		unit_3.add("Lession 2");
		unit_3.add("Lession 3");
		unit_3.add("Lession 4");
		unit_3.add("Lession 5");
		unit_3.add("Lession 6");
		unit_3.add("Lession 7");
		unit_3.add("Lession 8");
		unit_3.add("Lession 9");

		List<String> unit_4 = new ArrayList<String>();
		unit_4.add("Lession 1");
		unit_4.add("Lession 2");
		unit_4.add("Lession 3");
		unit_4.add("Lession 4");
		unit_4.add("Lession 5");
		unit_4.add("Lession 6");
		unit_4.add("Lession 7");

		List<String> unit_5 = new ArrayList<String>();
		unit_5.add("Lession 1");
		unit_5.add("Lession 2");
		unit_5.add("Lession 3");
		unit_5.add("Lession 4");
		unit_5.add("Lession 5");
		unit_5.add("Lession 6");
		unit_5.add("Lession 7");

		// The keys are read back from listDataHeader, so a header's text and its map key stay the
		// same string.
		listDataChild.put(listDataHeader.get(0), unit_1);
		listDataChild.put(listDataHeader.get(1), unit_2);
		listDataChild.put(listDataHeader.get(2), unit_3);
		listDataChild.put(listDataHeader.get(3), unit_4);
	}

	/**
	 * The outer switch picks the unit and the inner one picks the lesson. Each matching case puts
	 * a "pdf path" extra and a "pdf name" extra on the intent for Storyread. For most cases the
	 * file number is the position plus one: group 1, child 2 gives /sdcard/ps/lecture_2_3.PDF and
	 * lecture_2_3.PDF.
	 */
	private void SwitchToNextActivity(int groupPosition, int childPosition)
	{
		Intent intent = new Intent(this, Storyread.class);

		switch (groupPosition)
		{
		case 0:
			switch (childPosition)
			{
			case 0:
				// Paths for groups 0 to 3 are under /sdcard/ps and follow the pattern
				// lecture_<group+1>_<child+1>.PDF.
				intent.putExtra("pdf path", "/sdcard/ps/lecture_1_1.PDF");
				intent.putExtra("pdf name", "lecture_1_1.PDF");
				break;
			case 1:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_1_2.PDF");
				intent.putExtra("pdf name", "lecture_1_2.PDF");
				break;
			case 2:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_1_3.PDF");
				intent.putExtra("pdf name", "lecture_1_3.PDF");
				break;
			case 3:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_1_4.PDF");
				intent.putExtra("pdf name", "lecture_1_4.PDF");
				break;
			case 4:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_1_5.PDF");
				intent.putExtra("pdf name", "lecture_1_5.PDF");
				break;
			case 5:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_1_6.PDF");
				intent.putExtra("pdf name", "lecture_1_6.PDF");
				break;
			case 6:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_1_7.PDF");
				intent.putExtra("pdf name", "lecture_1_7.pdf");
				break;
			case 7:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_1_8.PDF");
				intent.putExtra("pdf name", "lecture_1_8.PDF");
				break;
			case 8:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_1_9.PDF");
				intent.putExtra("pdf name", "lecture_1_9.PDF");
				break;
			case 9:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_1_10.PDF");
				intent.putExtra("pdf name", "lecture_1_10.PDF");
				break;
			case 10:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_1_11.PDF");
				intent.putExtra("pdf name", "lecture_1_11.PDF");
				break;
			case 11:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_1_12.PDF");
				intent.putExtra("pdf name", "lecture_1_12.PDF");
				break;
			case 12:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_1_13.PDF");
				intent.putExtra("pdf name", "lecture_1_13.PDF");
				break;
			case 13:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_1_14.PDF");
				intent.putExtra("pdf name", "lecture_1_14.PDF");
				break;

			default:
				break;
			}
			break;
		case 1:
			switch (childPosition)
			{
			case 0:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_2_1.PDF");
				intent.putExtra("pdf name", "lecture_2_1.PDF");
				break;
			case 1:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_2_2.PDF");
				intent.putExtra("pdf name", "lecture_2_2.PDF");
				break;
			case 2:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_2_3.PDF");
				intent.putExtra("pdf name", "lecture_2_3.PDF");
				break;
			case 3:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_2_4.PDF");
				intent.putExtra("pdf name", "lecture_2_4.PDF");
				break;
			case 4:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_2_5.PDF");
				intent.putExtra("pdf name", "lecture_2_5.PDF");
				break;
			case 5:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_2_6.PDF");
				intent.putExtra("pdf name", "lecture_2_6.PDF");
				break;
			case 6:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_2_7.PDF");
				intent.putExtra("pdf name", "lecture_2_7.PDF");
				break;
			case 7:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_2_8.PDF");
				intent.putExtra("pdf name", "lecture_2_8.PDF");
				break;
			case 8:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_2_9.PDF");
				intent.putExtra("pdf name", "lecture_2_9.PDF");
				break;
			case 9:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_2_10.PDF");
				intent.putExtra("pdf name", "lecture_2_10.PDF");
				break;
			case 10:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_2_11.PDF");
				intent.putExtra("pdf name", "lecture_2_11.PDF");
				break;
			case 11:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_2_12.PDF");
				intent.putExtra("pdf name", "lecture_2_12.PDF");
				break;
			case 12:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_2_13.PDF");
				intent.putExtra("pdf name", "lecture_2_13.PDF");
				break;
			case 13:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_2_14.PDF");
				intent.putExtra("pdf name", "lecture_2_14.PDF");
				break;
			case 14:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_2_15.PDF");
				intent.putExtra("pdf name", "lecture_2_15.PDF");
				break;
			case 15:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_2_16.PDF");
				intent.putExtra("pdf name", "lecture_2_16.PDF");
				break;
			case 16:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_2_12.PDF");
				intent.putExtra("pdf name", "lecture_2_12.PDF");
				break;
			default:
				break;
			}
			break;
		case 2:
			switch (childPosition)
			{
			case 0:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_3_1.PDF");
				intent.putExtra("pdf name", "lecture_3_1.PDF");
				break;
			case 1:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_3_2.PDF");
				intent.putExtra("pdf name", "lecture_3_2.PDF");
				break;
			case 2:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_3_3.PDF");
				intent.putExtra("pdf name", "lecture_3_3.PDF");
				break;
			case 3:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_3_4.PDF");
				intent.putExtra("pdf name", "lecture_3_4.PDF");
				break;
			case 4:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_3_5.PDF");
				intent.putExtra("pdf name", "lecture_3_5.PDF");
				break;
			case 5:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_3_6.PDF");
				intent.putExtra("pdf name", "lecture_3_6.PDF");
				break;
			case 6:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_3_7.PDF");
				intent.putExtra("pdf name", "lecture_3_7.PDF");
				break;
			case 7:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_3_8.PDF");
				intent.putExtra("pdf name", "lecture_3_8.PDF");
				break;
			case 8:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_3_9.PDF");
				intent.putExtra("pdf name", "lecture_3_9.PDF");
				break;
			case 9:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_3_7.PDF");
				intent.putExtra("pdf name", "lecture_3_7.PDF");
				break;
			default:
				break;
			}
			break;
		case 3:
			switch (childPosition)
			{
			case 0:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_4_1.PDF");
				intent.putExtra("pdf name", "lecture_4_1.PDF");
				break;
			case 1:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_4_2.PDF");
				intent.putExtra("pdf name", "lecture_4_2.PDF");
				break;
			case 2:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_4_3.PDF");
				intent.putExtra("pdf name", "lecture_4_3.PDF");
				break;
			case 3:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_4_4.PDF");
				intent.putExtra("pdf name", "lecture_4_4.PDF");
				break;
			case 4:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_4_5.PDF");
				intent.putExtra("pdf name", "lecture_4_5.PDF");
				break;
			case 5:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_4_6.PDF");
				intent.putExtra("pdf name", "lecture_4_6.PDF");
				break;
			case 6:
				intent.putExtra("pdf path", "/sdcard/ps/lecture_4_7.PDF");
				intent.putExtra("pdf name", "lecture_4_7.PDF");
				break;
			default:
				break;
			}
			break;

		case 4:
			switch (childPosition)
			{
			case 0:
				// This group reads from /sdcard/network and uses the names
				// LECTURE_5_<child+1>.pdf.
				intent.putExtra("pdf path", "/sdcard/network/LECTURE_5_1.pdf");
				intent.putExtra("pdf name", "LECTURE_5_1.pdf");
				break;
			case 1:
				intent.putExtra("pdf path", "/sdcard/network/LECTURE_5_2.pdf");
				intent.putExtra("pdf name", "LECTURE_5_2.pdf");
				break;
			case 2:
				intent.putExtra("pdf path", "/sdcard/network/LECTURE_5_3.pdf");
				intent.putExtra("pdf name", "LECTURE_5_3.pdf");
				break;
			case 3:
				intent.putExtra("pdf path", "/sdcard/network/LECTURE_5_4.pdf");
				intent.putExtra("pdf name", "LECTURE_5_4.pdf");
				break;
			case 4:
				intent.putExtra("pdf path", "/sdcard/network/LECTURE_5_5.pdf");
				intent.putExtra("pdf name", "LECTURE_5_5.pdf");
				break;
			case 5:
				intent.putExtra("pdf path", "/sdcard/network/LECTURE_5_6.pdf");
				intent.putExtra("pdf name", "LECTURE_5_6.pdf");
				break;
			case 6:
				intent.putExtra("pdf path", "/sdcard/network/LECTURE_5_7.pdf");
				intent.putExtra("pdf name", "LECTURE_5_7.pdf");
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
		// Reached for every pair of positions, including those that hit a default branch and put
		// no extras on the intent.
		startActivity(intent);
	}
	/**
	 * Reads the stored "isEven" boolean, which is false when it has never been written. The method
	 * stores the opposite value and returns the old one, so successive calls return false, true,
	 * false and so on. The returned value is shared by every caller that uses the same default
	 * preferences.
	 */
	public boolean isAppOpenEven(Context ctx){
		boolean isEven = PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("isEven", false);
		boolean isFlip = !isEven;
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(ctx).edit();
		editor.putBoolean("isEven", isFlip);
		// commit writes the new value before the method returns, so the next call reads the
		// flipped flag.
		editor.commit();
		Log.i("Tag------isAppOpenEven ", ""+isEven);
		Log.i("Tag------bool ", ""+isFlip);
		return isEven;
	}

}
