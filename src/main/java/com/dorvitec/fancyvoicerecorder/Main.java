/*
 * Start screen that reads the saved recording length from private preferences, wires two buttons
 * to listeners that get this activity, and offers a menu for sharing an app link through the
 * Facebook share dialog or picking the recording length. The Facebook UI helper and app-event
 * logging follow onCreate, onResume, onPause and onActivityResult. An AdHost receiver listens for
 * Wi-Fi network state changes between onResume and onPause. Back presses go through a yes/no
 * dialog whose positive listener reaches the default behaviour via callSuperBackPressed.
 */
package com.dorvitec.fancyvoicerecorder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.facebook.AppEventsLogger;
import com.facebook.FacebookException;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Main extends Activity
{
	/**
	 * Preferences file "fancyvr"; VOICE_DURATION holds the recording length that the options
	 * dialog matches against 5, 10 and 15.
	 */
	SharedPreferences prefs;
	
	InterstitialAd interstitialAd = null;
	AdView adView = null;
	AdRequest adRequest = null;
	
	private Context appContext = null;
	
	private Button firstButton = null;
	private Button secondButton = null;
	
	/**
	 * Public fields, readable by any code holding this activity; onCreate sets sampleRate to 44100
	 * and voiceDuration from preferences, default 5.
	 */
	public int sampleRate = 0;
	public int voiceDuration = 0;
	
	/**
	 * Built in onCreate before the first onResume, registered for network state broadcasts on each
	 * resume and unregistered on each pause.
	 */
	private AdHost wifiStateReceiver = null;
	
	boolean adLoaded = false;
	boolean receiverRegistered = false;
	
	private UiLifecycleHelper facebookHelper = null;
	
	/**
	 * Field initializers run before onCreate, so these listeners receive this activity before its
	 * views exist.
	 */
	private View.OnClickListener firstClickListener = new FirstButtonListener(this);
	
	private View.OnClickListener secondClickListener = new SecondButtonListener(this);
	
	// Lets the exit confirmation listener reach the default back behaviour.
	static void callSuperBackPressed(Main main)
	{
		main.superOnBackPressed();
	}
	
	final boolean isOnline()
	{
		boolean online = false;
		ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = manager.getActiveNetworkInfo();
		
		// With no active network getActiveNetworkInfo returns null, so the result stays false; a
		// network that exists but is not connected also gives false.
		if (netInfo != null && netInfo.isConnected())
		{
			online = true;
		}

		return online;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Lets the helper finish a pending share dialog that returned its result here, with
		// ShareCallback as the callback.
		facebookHelper.onActivityResult(requestCode, resultCode, data, 
				                        new ShareCallback(this));
	}

	@Override
    public void onBackPressed()
    {
		// No has a null listener and only closes the dialog; Yes runs ExitConfirmListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		
		builder.setTitle(R.string.exit_app_title);
		
		builder.setMessage(R.string.exit_app_message);
		builder.setNegativeButton(R.string.no, null);
		builder.setPositiveButton(R.string.yes, new ExitConfirmListener(this));
    	
        builder.show();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
		
		wifiStateReceiver = new AdHost(this);
		
		adLoaded = false;
		receiverRegistered = false;
		
		// The helper gets onCreate with the saved state before the resume and pause calls that
		// follow in the lifecycle; no session callback is given.
		facebookHelper = new UiLifecycleHelper(this, null);
		facebookHelper.onCreate(savedInstanceState);
		
		interstitialAd = new InterstitialAd(appContext);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.setAdListener(new InterstitialListener(this));
		
        try
        {
            // onCreate runs on the UI thread, so runOnUiThread executes DeferredInitTask at once,
            // before the preferences and layout below are set up.
            runOnUiThread(new DeferredInitTask(this));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        prefs = getSharedPreferences("fancyvr", MODE_PRIVATE);
        
        sampleRate = 44100;
        
        // getInt throws ClassCastException when the value stored under the key is not an int; the
        // catch then falls back to 5.
        try
        {
            voiceDuration = prefs.getInt("VOICE_DURATION", 5);
            prefs.getInt("VOICE_ADS", 0);
        }
        catch(ClassCastException e)
        {
        	sampleRate = 44100;
        	voiceDuration = 5;
        }		
		
		setContentView(R.layout.activity_main);
		
		// Views are looked up after setContentView; a layout without one of these ids leaves that
		// button null and without a listener.
		firstButton = (Button) findViewById(R.id.first_button);
		secondButton = (Button) findViewById(R.id.second_button);
		
		if (firstButton != null)
		{
			firstButton.setEnabled(true);
			firstButton.setOnClickListener(firstClickListener);
		}
		
		if (secondButton != null)
		{
			secondButton.setEnabled(true);
			secondButton.setOnClickListener(secondClickListener);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		
		inflater.inflate(R.menu.main, menu);
		
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{		
		switch (item.getItemId())
		{
			case R.id.share_app:
				
				// Sharing needs a connected network; otherwise a long toast reports it.
				if (isOnline())
				{
					try
					{
						FacebookDialog.ShareDialogBuilder builder = new FacebookDialog.ShareDialogBuilder(this);
						
						// Assembled piece by piece into one app-details URL.
						String link = "";
						link += "https" + "://";
						link += "play.google.com" + "/";
						link += "store/apps/details?id" + "=com.example.fancyvoicerecorder";
						
						builder = builder.setLink(link);
						
						String text = getApplication().getResources().getString(R.string.app_description);
						
						FacebookDialog dialog = builder.setDescription(text).build();
						// present() opens the dialog and returns a pending call; tracking it lets
						// onActivityResult route the result back through the helper.
						FacebookDialog.PendingCall pendingCall = dialog.present();
						
						facebookHelper.trackPendingDialogCall(pendingCall);
					}
					catch (FacebookException e)
					{
						e.printStackTrace();
						
						Toast.makeText(
								getApplicationContext(), 
								getApplicationContext().getResources().getString(R.string.fb_error), 
								Toast.LENGTH_LONG).show();
					}
					catch (NullPointerException npe)
					{
						npe.printStackTrace();
						
						Toast.makeText(
								getApplicationContext(), 
								getApplicationContext().getResources().getString(R.string.app_error), 
								Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					Toast.makeText(
							getApplicationContext(), 
							getApplicationContext().getResources().getString(R.string.no_network_permission), 
							Toast.LENGTH_LONG).show();
				}
				
				break;
				
			case R.id.options:
				
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
				dialogBuilder.setTitle(getApplicationContext().getString(R.string.options_title));
		
				Resources resources = getResources();
				String arr[] = resources.getStringArray(R.array.record_duration);
		
				int index = 0;
				
				// Maps the saved length to the preselected row of the duration array: 5 gives row
				// 0, 10 gives row 1, 15 gives row 2, and any other value, e.g. 7, preselects row
				// 0.
				switch (voiceDuration)
				{
					case 5:
						index = 0;
						break;
						
					case 10:
						index = 1;
						break;

					case 15:
						index = 2;
						break;
						
					default:
						index = 0;
				}
		
				// Row taps go to DurationChoiceListener and the save button to
				// DurationConfirmListener, both given this activity.
				dialogBuilder.setSingleChoiceItems(arr, index, new DurationChoiceListener(this));
				dialogBuilder.setPositiveButton(getApplicationContext().getString(R.string.confirm_save_button), new DurationConfirmListener(this));
		
				dialogBuilder.setCancelable(true);
		
				AlertDialog optionsDialog = dialogBuilder.create();
				optionsDialog.show();
		
				break;
		}
		
		// Handled items still return the superclass result rather than true.
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		AppEventsLogger.deactivateApp(getApplicationContext());
		facebookHelper.onPause();
		
		// Pairs with registerReceiver in onResume, so each resume and pause registers and
		// unregisters the receiver once.
		unregisterReceiver(wifiStateReceiver);
		
		// The helper is destroyed here when the activity is finishing, since this class has no
		// onDestroy.
		if (isFinishing())
		{
			facebookHelper.onDestroy();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		
		AppEventsLogger.activateApp(getApplicationContext());
		facebookHelper.onResume();
		
		final IntentFilter intentFilter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		registerReceiver(wifiStateReceiver, intentFilter);
	}

	/**
	 * Private bridge to Activity.onBackPressed, which this class overrides with the exit dialog.
	 */
	private void superOnBackPressed()
	{
		super.onBackPressed();
	}
}
