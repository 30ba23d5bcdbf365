package com.startapp.android.publish.model;

/**
 * Stand-in for the StartApp SDK's AdPreferences: keeps the latitude and longitude that an ad
 * request is tagged with.
 */
public class AdPreferences
{
	private double latitude;
	private double longitude;

	public AdPreferences setLatitude(double latitude)
	{
		this.latitude = latitude;
		return this;
	}

	public AdPreferences setLongitude(double longitude)
	{
		this.longitude = longitude;
		return this;
	}

	public double getLatitude()
	{
		return latitude;
	}

	public double getLongitude()
	{
		return longitude;
	}
}
