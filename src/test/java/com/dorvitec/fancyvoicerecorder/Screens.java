/*
 * Test helpers for driving the app's screens under Robolectric. feedMicrophone makes every
 * AudioRecord read return the ramp from fed, player collects what is written to any AudioTrack,
 * and open starts a mode screen through Main's button. clickAndWait clicks, joins the threads the
 * click started, then idles the main looper. Given a stop view, it uses the latches moved and
 * stopped to hold the microphone or player after its first chunk until stop has been clicked. All
 * state here is static and shared by every test.
 */
package com.dorvitec.fancyvoicerecorder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.AudioTrack;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowEnvironment;

/** Test helpers: screens opened from Main, a fed microphone, the player's output. */
final class Screens
{
	/** The n-th sample the fed microphone gives: a ramp whose low bytes run through 0x00 to 0xff. */
	static short fed(int n)
	{
		// Steps by 7 and wraps at 30000, so each value fits in a short: n = 4286 gives 30002 %
		// 30000 = 2.
		return (short) ((n * 7) % 30000);
	}

	/**
	 * Samples given so far, counting on across reads and recordings, so a test can subtract two
	 * readings to learn how many one capture took.
	 */
	static int fedCount = 0;

	/**
	 * Set only while clickAndWait waits for a first chunk; volatile because a worker thread reads
	 * what the test thread writes.
	 */
	private static volatile CountDownLatch moved = null;
	private static volatile CountDownLatch stopped = null;

	/** Called for each chunk the engine moves: holds the engine while clickAndWait clicks stop. */
	private static void chunkMoved()
	{
		// Read once into a local, since clickAndWait clears the field after stop has been clicked.
		CountDownLatch hold = moved;
		if (hold != null)
		{
			hold.countDown();
			try
			{
				// Holds the worker until stop has been clicked, so exactly one chunk has moved by
				// then.
				stopped.await(10, TimeUnit.SECONDS);
			}
			catch (InterruptedException e)
			{
				throw new AssertionError(e);
			}
		}
	}

	static void feedMicrophone()
	{
		fedCount = 0;
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource()
		{
			@Override
			public int readInShortArray(short[] audioData, int offset, int size, boolean isBlocking)
			{
				for (int i = 0; i < size; ++i)
				{
					audioData[offset + i] = fed(fedCount++);
				}
				chunkMoved();
				return size;
			}
		});
	}

	/** The screen opened last, for a test to destroy it the way the system does. */
	static ActivityController<? extends Activity> opened = null;

	/** Opens a mode screen the way Main does, through its button, for a clip of the given length. */
	static <T extends Activity> T open(Class<T> screen, int buttonId, int seconds)
	{
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.voiceDuration = seconds;
		main.findViewById(buttonId).performClick();
		opened = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup();
		return screen.cast(opened.get());
	}

	/** Clicks, waits for the worker threads the click started, then runs what they posted. */
	static void clickAndWait(View button) throws InterruptedException
	{
		clickAndWait(button, null);
	}

	/** The same, and clicks stop once the engine has moved its first chunk. */
	static void clickAndWait(View button, View stop) throws InterruptedException
	{
		// Threads alive before the click; any others found afterwards were started by it and are
		// joined below.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		if (stop != null)
		{
			// Both latches exist before the click, and stopped before moved, so a worker that sees
			// moved also finds stopped.
			stopped = new CountDownLatch(1);
			moved = new CountDownLatch(1);
		}
		button.performClick();
		if (stop != null)
		{
			moved.await(10, TimeUnit.SECONDS);
			stop.performClick();
			// Cleared before stopped is released, so later chunks pass through chunkMoved without
			// waiting.
			moved = null;
			stopped.countDown();
		}
		for (Thread thread : Thread.getAllStackTraces().keySet())
		{
			if (!before.contains(thread))
			{
				// Waits at most 10 seconds per thread and does not fail if one is still running.
				thread.join(10000);
			}
		}
		// Runs what the workers posted to the main thread, so their results show in the views
		// before the test checks them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Collects the bytes written to the player from now on. */
	static ByteArrayOutputStream player()
	{
		ByteArrayOutputStream played = new ByteArrayOutputStream();
		ShadowAudioTrack.addAudioDataListener(
				(AudioTrack track, byte[] bytes, android.media.AudioFormat format) ->
				{
					played.write(bytes, 0, bytes.length);
					chunkMoved();
				});
		return played;
	}

	/** The samples in PCM16 bytes of the given order. */
	static short[] samples(byte[] bytes, ByteOrder order)
	{
		// An odd last byte is dropped by the integer division.
		short[] samples = new short[bytes.length / 2];
		ByteBuffer.wrap(bytes).order(order).asShortBuffer().get(samples);
		return samples;
	}

	static File saved(String name)
	{
		return new File(Environment.getExternalStorageDirectory(), "fancyvr/" + name);
	}
}
