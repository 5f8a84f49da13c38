/*
 * JUnit makes a new instance for each test, so every test gets a freshly built Main. The tests
 * check the mode buttons' extras, the stored duration, the exit question, sharing and the Wi-Fi
 * banner request. Field initializers run in order, so network and wifi can be read from main once
 * it exists.
 */
package com.dorvitec.fancyvoicerecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest
{
	private final Main main = Robolectric.buildActivity(Main.class).setup().get();

	private String string(int id)
	{
		return main.getString(id);
	}

	private final ConnectivityManager network = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
	/**
	 * Kept from construction so that setOnline(true) can put the same network info back after a
	 * null.
	 */
	private final NetworkInfo wifi = network.getActiveNetworkInfo();

	private void setOnline(boolean online)
	{
		shadowOf(network).setActiveNetworkInfo(online ? wifi : null);
	}

	@Test
	public void modeButtonsOpenTheirScreensWithRateAndDuration()
	{
		main.findViewById(R.id.first_button).performClick();
		Intent simple = shadowOf(main).getNextStartedActivity();
		main.findViewById(R.id.second_button).performClick();
		Intent fun = shadowOf(main).getNextStartedActivity();

		assertEquals(SimpleMode.class.getName(), simple.getComponent().getClassName());
		assertEquals(FunMode.class.getName(), fun.getComponent().getClassName());
		for (Intent intent : new Intent[] { simple, fun })
		{
			// 44100 Hz and 5 seconds are what a Main with nothing stored passes on.
			assertEquals(44100, intent.getIntExtra("voicehz", 0));
			assertEquals(5, intent.getIntExtra("voiceduration", 0));
		}
	}

	@Test
	public void pickedDurationIsSavedAndReadBackByANewMain()
	{
		shadowOf(main).clickMenuItem(R.id.options);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// With nothing stored, entry 0 is checked, which matches the 5-second default.
		assertEquals(0, dialog.getListView().getCheckedItemPosition());
		// Entry 2 becomes (2 + 1) * 5 = 15 seconds, and the positive button stores it.
		shadowOf(dialog).clickOnItem(2);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted to the main looper, so the dialog's click handling has finished
		// before the next Main is built.
		shadowOf(Looper.getMainLooper()).idle();

		// A second Main reads the stored 15 back in onCreate and checks entry 2 in its dialog.
		Main next = Robolectric.buildActivity(Main.class).setup().get();
		assertEquals(15, next.voiceDuration);
		shadowOf(next).clickMenuItem(R.id.options);
		assertEquals(2, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
		next.findViewById(R.id.first_button).performClick();
		assertEquals(15, shadowOf(next).getNextStartedActivity().getIntExtra("voiceduration", 0));
	}

	@Test
	public void yesOnTheExitQuestionFinishesMain()
	{
		main.onBackPressed();
		// Back alone only asks the question; Main finishes only after yes.
		assertFalse(main.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void shareOfflineWarnsAndOnlineHandsOnToTheShareSheet()
	{
		setOnline(false);
		shadowOf(main).clickMenuItem(R.id.share_app);
		assertEquals(string(R.string.no_network_permission), ShadowToast.getTextOfLatestToast());
		// Offline, only the no_network_permission toast appears, and no activity is started for a
		// result.
		assertNull(shadowOf(main).getNextStartedActivityForResult());

		setOnline(true);
		shadowOf(main).clickMenuItem(R.id.share_app);
		ShadowActivity.IntentForResult share = shadowOf(main).getNextStartedActivityForResult();
		// Online, the share chooser wraps the send intent, whose text contains the app
		// description.
		Intent send = share.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(string(R.string.app_description)));

		shadowOf(main).receiveResult(share.intent, Activity.RESULT_CANCELED, new Intent());
		// A cancelled result is expected to end in the fb_error toast.
		assertEquals(string(R.string.fb_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wifiChangeWhileOnlineRequestsTheBannerOnce()
	{
		setOnline(false);
		main.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		// Offline, a broadcast requests no banner.
		assertNull(main.adView.getLoadedRequest());

		setOnline(true);
		main.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		AdRequest request = main.adView.getLoadedRequest();
		// Online, the banner is requested with these keywords.
		assertEquals(Arrays.asList("casual games", "mobile games", "puzzle", "games", "music"), request.getKeywords());

		main.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		// A third broadcast while online leaves the same request in place, in adView and in
		// Main.adRequest, so the banner is requested only once.
		assertSame(request, main.adView.getLoadedRequest());
		assertSame(request, main.adRequest);
	}
}
