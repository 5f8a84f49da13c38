/*
 * Robolectric tests of SimpleMode. Before each test the fed microphone is installed and a 5-second
 * screen has its clip created and recorded once, starting at fed(0). The tests then check
 * creating, recording, playing at another rate, stopping early, saving as big-endian PCM,
 * replacing a file, reopening saved clips of either length, and that destroying the screen
 * releases its engine.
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
import android.widget.ListView;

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
public class SimpleModeTest
{
	private SimpleMode mode;

	@Before
	public void openWithAClip() throws Exception
	{
		Screens.feedMicrophone();
		mode = open(5);
	}

	private static SimpleMode open(int seconds) throws Exception
	{
		SimpleMode screen = Screens.open(SimpleMode.class, R.id.first_button, seconds);
		// Creating the clip enables record, which the next step needs.
		screen.toggleButton.performClick();
		// Waits for the recording thread, so samples hold the first bufferSize fed values.
		clickAndWait(screen.recordButton);
		return screen;
	}

	private void save(String name)
	{
		// Opens the file name dialog through the menu, as a user would.
		shadowOf(mode).clickMenuItem(R.id.save_button);
		((EditText) mode.fileNameDialog.findViewById(R.id.file_name_field)).setText(name);
		mode.fileNameDialog.findViewById(R.id.save_as_button).performClick();
	}

	private static void answer(int button)
	{
		// Idles the main looper afterwards so the dialog's answer has been handled before the test
		// reads the file.
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void toggleCreatesTheClipAndEnablesRecord()
	{
		SimpleMode fresh = Screens.open(SimpleMode.class, R.id.first_button, 5);
		assertFalse(fresh.recordButton.isEnabled());
		assertTrue(fresh.toggleButton.isEnabled());

		fresh.toggleButton.performClick();
		assertTrue(fresh.hasRecording);
		assertTrue(fresh.recordButton.isEnabled() && fresh.playButton.isEnabled());
		assertEquals(fresh.getString(R.string.ready_button), fresh.toggleButton.getText());

		fresh.toggleButton.performClick();
		assertFalse(fresh.recordButton.isEnabled());
		assertEquals(fresh.getString(R.string.create_button), fresh.toggleButton.getText());
	}

	@Test
	public void recordFillsTheClipFromTheMicrophone()
	{
		// Matches from fed(0) because feedMicrophone reset the counter just before the recording
		// in openWithAClip.
		for (int i = 0; i < mode.bufferSize; ++i)
		{
			assertEquals(fed(i), mode.samples[i]);
		}
		assertEquals(3, mode.getState());
		assertTrue(mode.recordButton.isEnabled());
		assertFalse(mode.stopButton.isEnabled());
	}

	@Test
	public void playWritesTheClipResampledByTheRate() throws Exception
	{
		ByteArrayOutputStream played = Screens.player();
		// At this progress the test expects every second sample, so a clip of bufferSize samples
		// plays as bufferSize / 2.
		mode.volumeSeekBar.setProgress(200);
		clickAndWait(mode.playButton);

		// The player takes little-endian bytes, while saved files are big-endian.
		short[] samples = Screens.samples(played.toByteArray(), ByteOrder.LITTLE_ENDIAN);
		assertEquals(mode.bufferSize / 2, samples.length);
		for (int i = 0; i < samples.length; ++i)
		{
			assertEquals(mode.samples[2 * i], samples[i]);
		}
		assertTrue(mode.playButton.isEnabled());
	}

	@Test
	public void stopEndsAPlaybackAndACaptureEarly() throws Exception
	{
		ByteArrayOutputStream played = Screens.player();
		clickAndWait(mode.playButton, mode.stopButton);
		// One chunk before stop: 44100 / 10 = 4410 samples, two bytes each, gives 8820 bytes.
		assertEquals(44100 / 10 * 2, played.size());

		int before = Screens.fedCount;
		clickAndWait(mode.recordButton, mode.stopButton);
		// Again exactly one chunk of 4410 samples was read before stop.
		assertEquals(44100 / 10, Screens.fedCount - before);
		// The new capture starts at index 0 with the counter where the last recording left it.
		assertEquals(fed(before), mode.samples[0]);
		// Past the first chunk the clip still holds the first recording, which began at fed(0).
		assertEquals(fed(44100 / 10), mode.samples[44100 / 10]);
	}

	@Test
	public void saveWritesTheClipAsBigEndianBytes() throws Exception
	{
		shadowOf(mode).clickMenuItem(R.id.save_button);
		EditText field = (EditText) mode.fileNameDialog.findViewById(R.id.file_name_field);
		field.setText("take1");
		// The done action on the keyboard saves without the save button.
		field.onEditorAction(EditorInfo.IME_ACTION_DONE);

		byte[] bytes = Files.readAllBytes(Screens.saved("take1.pcm").toPath());
		// Two bytes per sample.
		assertEquals(mode.bufferSize * 2, bytes.length);
		assertArrayEquals(mode.samples, Screens.samples(bytes, ByteOrder.BIG_ENDIAN));
	}

	@Test
	public void savingOverAFileAsksFirstAndNoKeepsIt() throws Exception
	{
		save("take1");
		byte[] first = Files.readAllBytes(Screens.saved("take1.pcm").toPath());
		// The counter runs on, so the new recording differs from the saved file.
		clickAndWait(mode.recordButton);

		save("take1");
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(mode.getString(R.string.replace_question), shadowOf(question).getMessage());
		// No leaves the saved file as it was.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertArrayEquals(first, Files.readAllBytes(Screens.saved("take1.pcm").toPath()));

		save("take1");
		answer(DialogInterface.BUTTON_POSITIVE);
		assertArrayEquals(mode.samples, Screens.samples(
				Files.readAllBytes(Screens.saved("take1.pcm").toPath()), ByteOrder.BIG_ENDIAN));
	}

	@Test
	public void openListsAndLoadsClipsSavedUnderEitherDuration() throws Exception
	{
		save("five");
		SimpleMode longer = open(10);
		// Sets the name and saves directly, without the dialog.
		longer.fileName = "ten";
		longer.saveRecording();

		SimpleMode reader = Screens.open(SimpleMode.class, R.id.first_button, 5);
		for (SimpleMode saved : new SimpleMode[] { mode, longer })
		{
			shadowOf(reader).clickMenuItem(R.id.open_button);
			ListView list = reader.fileListView;
			// Both saves, whatever their lengths, appear in one list.
			assertEquals(2, list.getCount());
			for (int i = 0; i < list.getCount(); ++i)
			{
				if ((saved.fileName + ".pcm").equals(list.getItemAtPosition(i)))
				{
					list.performItemClick(null, i, i);
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
			// copyOf cuts the 10-second clip to the reader's 5-second buffer, so only its first
			// part is compared.
			assertArrayEquals(Arrays.copyOf(saved.samples, reader.bufferSize), reader.samples);
			assertTrue(reader.playButton.isEnabled());
		}
	}

	@Test
	public void aScreenTheSystemDestroysReleasesItsEngine()
	{
		Screens.opened.destroy();
		// Once destroyed, the engine refuses to record.
		assertThrows(IllegalStateException.class, () -> mode.recorder.record(new short[1], 1, false, 1.0));
	}
}
