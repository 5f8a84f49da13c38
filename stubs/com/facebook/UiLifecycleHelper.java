/*
 * Stand-in for the Facebook SDK's lifecycle helper. The sign-in and sharing service is not
 * rebuilt: the helper only keeps the tracked share call and reports its outcome.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper
{
	private FacebookDialog.PendingCall pendingCall = null;
	
	/**
	 * Both arguments are dropped here, unlike the SDK's helper, which keeps the activity.
	 */
	public UiLifecycleHelper(Activity activity, FacebookDialog.Callback callback)
	{
	}
	
	/**
	 * Saved state is ignored, so a tracked call does not survive recreation.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
	}
	
	public void onResume()
	{
	}
	
	public void onPause()
	{
	}
	
	public void onDestroy()
	{
		pendingCall = null;
	}
	
	public void trackPendingDialogCall(FacebookDialog.PendingCall call)
	{
		pendingCall = call;
	}
	
	/**
	 * Reports the outcome of the tracked call to the callback: completed where the share sheet
	 * answered RESULT_OK, an error otherwise. Results for other requests are passed over.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback callback)
	{
		if (pendingCall == null || pendingCall.requestCode != requestCode)
		{
			return;
		}
		
		FacebookDialog.PendingCall call = pendingCall;
		Bundle results = (data == null || data.getExtras() == null) ? new Bundle() : data.getExtras();
		
		pendingCall = null;
		
		if (resultCode == Activity.RESULT_OK)
		{
			callback.onComplete(call, results);
		}
		else
		{
			callback.onError(call, new FacebookException("The share was not completed"), results);
		}
	}
}
