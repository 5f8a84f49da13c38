/*
 * Stand-in for the Facebook SDK's app event logger. The sign-in and sharing service is not
 * rebuilt: nothing is logged.
 */
package com.facebook;

import android.content.Context;

public class AppEventsLogger
{
	/**
	 * Logs nothing here, unlike the SDK, which records an app activation.
	 */
	public static void activateApp(Context context)
	{
	}
	
	public static void deactivateApp(Context context)
	{
	}
}
