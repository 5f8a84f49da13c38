/*
 * Stand-in for the Facebook SDK's share dialog. The sign-in and sharing service is not rebuilt:
 * presenting hands the link and description to Android's own share sheet, started for a result.
 */
package com.facebook.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookDialog
{
	static final int SHARE_REQUEST = 1;
	
	public interface Callback
	{
		void onComplete(PendingCall pendingCall, Bundle data);
		
		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}
	
	public static class PendingCall
	{
		public final int requestCode;
		
		PendingCall(int requestCode)
		{
			this.requestCode = requestCode;
		}
	}
	
	public static class ShareDialogBuilder
	{
		private final Activity activity;
		private String link = "";
		private String description = "";
		
		public ShareDialogBuilder(Activity activity)
		{
			this.activity = activity;
		}
		
		public ShareDialogBuilder setLink(String link)
		{
			this.link = link;
			return this;
		}
		
		public ShareDialogBuilder setDescription(String description)
		{
			this.description = description;
			return this;
		}
		
		public FacebookDialog build()
		{
			return new FacebookDialog(activity, description + " " + link);
		}
	}
	
	private final Activity activity;
	private final String text;
	
	private FacebookDialog(Activity activity, String text)
	{
		this.activity = activity;
		this.text = text;
	}
	
	public PendingCall present()
	{
		Intent send = new Intent(Intent.ACTION_SEND);
		
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, text);
		// Android's chooser stands in for the SDK's Facebook share dialog, so any app may take the
		// text.
		activity.startActivityForResult(Intent.createChooser(send, null), SHARE_REQUEST);
		
		return new PendingCall(SHARE_REQUEST);
	}
}
