/*
 * Drives FunMode through its buttons under Robolectric, with a fed microphone and captured player
 * output. It checks track contents, which buttons are enabled and the state numbers. Every test
 * starts from the same setup: a screen opened with duration 5 whose source track is already
 * recorded, which leaves it in state 8. Saved files are read big-endian, while player output is
 * read little-endian, matching the byte order run writes.
 */
package com.dorvitec.fancyvoicerecorder;

import static com.dorvitec.fancyvoicerecorder.Screens.clickAndWait;
import static com.dorvitec.fancyvoicerecorder.Screens.fed;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FunModeTest
{
	private FunMode mode;

	@Before
	public void openAndRecordTheSource() throws Exception
	{
		Screens.feedMicrophone();
		mode = Screens.open(FunMode.class, R.id.second_button, 5);
		clickAndWait(mode.recordButton);
	}

	private static void recordBothTracks(FunMode screen) throws Exception
	{
		clickAndWait(screen.recordButton);
		clickAndWait(screen.stopButton);
	}

	private short[] track(String name) throws Exception
	{
		// Saved tracks are decoded as big-endian samples, unlike the little-endian bytes the
		// player receives.
		return Screens.samples(Files.readAllBytes(Screens.saved(name).toPath()), ByteOrder.BIG_ENDIAN);
	}

	private void save(String name)
	{
		shadowOf(mode).clickMenuItem(R.id.menu_save);
		EditText field = (EditText) mode.renameDialog.findViewById(R.id.nameText);
		field.setText(name);
		// The done action goes through NameEditorActionListener and then RenameClickListener, as a
		// keyboard would.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);
	}

	@Test
	public void recordFillsTheSourceTrack()
	{
		for (int i = 0; i < mode.primaryLength; ++i)
		{
			// Source sample i must equal fed(i), the value the microphone supplied at that
			// position.
			assertEquals(fed(i), mode.primarySamples[i]);
		}
		assertTrue(mode.hasPrimaryTrack);
		assertTrue(mode.stopButton.isEnabled() && mode.eraseButton.isEnabled());
		assertFalse(mode.playButton.isEnabled() || mode.mixButton.isEnabled());
		assertEquals(mode.getString(R.string.rec), mode.recordButton.getText());
	}

	@Test
	public void stopButtonPlaysTheSourceWhileRecordingTheResult() throws Exception
	{
		ByteArrayOutputStream played = Screens.player();
		clickAndWait(mode.stopButton);

		// The player received exactly the source track, in order, while the result was captured.
		assertArrayEquals(mode.primarySamples, Screens.samples(played.toByteArray(), ByteOrder.LITTLE_ENDIAN));
		for (int i = 0; i < mode.secondaryLength; ++i)
		{
			// The microphone keeps counting across takes, so result sample i is fed(primaryLength
			// + i).
			assertEquals(fed(mode.primaryLength + i), mode.secondarySamples[i]);
		}
		assertTrue(mode.hasSecondaryTrack);
		assertTrue(mode.playButton.isEnabled() && mode.mixButton.isEnabled() && mode.recordButton.isEnabled());
		assertEquals(mode.getString(R.string.rec), mode.stopButton.getText());
	}

	@Test
	public void pressedAgainRecordAndStopEndEarly() throws Exception
	{
		int before = Screens.fedCount;
		// The second click stops capture after one chunk: 44100 / 10 = 4410 samples consumed.
		clickAndWait(mode.recordButton, mode.recordButton);
		assertEquals(44100 / 10, Screens.fedCount - before);
		assertEquals(8, mode.getState());

		ByteArrayOutputStream played = Screens.player();
		clickAndWait(mode.stopButton, mode.stopButton);
		// One chunk of 4410 samples at two bytes each is 8820 bytes written to the player.
		assertEquals(44100 / 10 * 2, played.size());
		assertEquals(9, mode.getState());
		assertTrue(mode.hasSecondaryTrack);
	}

	@Test
	public void playAndMixWriteTheResultAndTheClippedSum() throws Exception
	{
		clickAndWait(mode.stopButton);
		ByteArrayOutputStream played = Screens.player();
		clickAndWait(mode.playButton);
		assertArrayEquals(mode.secondarySamples, Screens.samples(played.toByteArray(), ByteOrder.LITTLE_ENDIAN));
		assertEquals(1, mode.getState());

		played.reset();
		clickAndWait(mode.mixButton);
		short[] mixed = Screens.samples(played.toByteArray(), ByteOrder.LITTLE_ENDIAN);
		// Mix plays primaryLength samples, the length of the source track.
		assertEquals(mode.primaryLength, mixed.length);
		for (int i = 0; i < mixed.length; ++i)
		{
			int sum = mode.primarySamples[i] + mode.secondarySamples[i];
			// The expected value clamps only at the top, matching run's clipping for sums above
			// Short.MAX_VALUE.
			assertEquals(Math.min(Short.MAX_VALUE, sum), mixed[i]);
		}
		assertTrue(mode.mixButton.isEnabled());
	}

	@Test
	public void eraseEmptiesBothTracks() throws Exception
	{
		clickAndWait(mode.stopButton);
		clickAndWait(mode.eraseButton);

		// Erase fills every slot with -1, so the expected empty track is all -1.
		short[] empty = new short[mode.primaryLength];
		Arrays.fill(empty, (short) -1);
		assertArrayEquals(empty, mode.primarySamples);
		assertArrayEquals(empty, mode.secondarySamples);
		assertFalse(mode.hasPrimaryTrack || mode.hasSecondaryTrack);
		assertTrue(mode.recordButton.isEnabled());
		assertFalse(mode.eraseButton.isEnabled() || mode.stopButton.isEnabled());
	}

	@Test
	public void saveWritesBothTracksAndAsksBeforeReplacingThem() throws Exception
	{
		clickAndWait(mode.stopButton);
		save("duet");
		assertArrayEquals(mode.primarySamples, track("duet.fvn"));
		assertArrayEquals(mode.secondarySamples, track("duet.fvr"));
		short[] first = mode.primarySamples.clone();

		clickAndWait(mode.recordButton);
		save("duet");
		// A second save under the same name finds saved files and asks before replacing them.
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(mode.getString(R.string.replace_question), shadowOf(question).getMessage());
		question.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Choosing no leaves the first source file as it was.
		assertArrayEquals(first, track("duet.fvn"));

		save("duet");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Choosing yes replaces it with the new source track.
		assertArrayEquals(mode.primarySamples, track("duet.fvn"));
	}

	@Test
	public void viewListsAndLoadsBothTracksOfALongerRecording() throws Exception
	{
		// A 10-second screen records and saves under long, and then the 5-second screen loads it.
		FunMode longer = Screens.open(FunMode.class, R.id.second_button, 10);
		recordBothTracks(longer);
		longer.baseFileName = "long";
		longer.saveRecording();

		shadowOf(mode).clickMenuItem(R.id.menu_view);
		assertEquals(1, mode.fileListView.getCount());
		assertEquals("long.fvn", mode.fileListView.getItemAtPosition(0));
		mode.fileListView.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();

		// Only the first primaryLength samples of the longer recording are expected, so loading
		// keeps the shorter screen's track length.
		assertArrayEquals(Arrays.copyOf(longer.primarySamples, mode.primaryLength), mode.primarySamples);
		assertArrayEquals(Arrays.copyOf(longer.secondarySamples, mode.secondaryLength), mode.secondarySamples);
		assertTrue(mode.playButton.isEnabled() && mode.mixButton.isEnabled());
	}

	@Test
	public void aScreenTheSystemDestroysReleasesItsEngine()
	{
		Screens.opened.destroy();
		// After destroy releases the engine, startRecording on the released AudioRecord throws
		// IllegalStateException.
		assertThrows(IllegalStateException.class, () -> mode.recorder.record(new short[1], 1, false, 1.0));
	}
}
