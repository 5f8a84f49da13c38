/*
 * Both flags are static, so every engine instance shares them, and any thread can clear them, such
 * as a UI click stopping a loop on a worker thread. initialize must succeed before a capture
 * touches the microphone, and prepare before a playback touches the player. release frees
 * whichever of the two was created.
 */
package com.dorvitec.fancyvoicerecorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;

/**
 * The sound engine: captures the microphone into a clip and plays clips back, as mono 16-bit PCM
 * at the sample rate. Every capture or playback runs while the playing flag stays set, and a
 * capture also while the recording flag does, so clearing either ends it early.
 */
class AudioRecorder
{
	/**
	 * Volatile so that the worker loop in run sees a clear made by another thread on its next
	 * pass.
	 */
	private static volatile boolean recording = false;
	private static volatile boolean playing = false;

	private final int sampleRate;
	private Context context = null;
	private AudioRecord microphone = null;
	private AudioTrack player = null;
	/** Samples moved per read or write, 100 ms: the flags are seen between two of them. */
	private final int chunkSize;

	AudioRecorder(int sampleRate, Context context)
	{
		this.sampleRate = sampleRate;
		// At 44100 Hz a chunk is 4410 samples, which is 8820 bytes of 16-bit PCM.
		this.chunkSize = sampleRate / 10;
		this.context = context;
	}

	static void setRecording(boolean value)
	{
		recording = value;
	}

	static void setPlaying(boolean value)
	{
		playing = value;
	}

	/**
	 * Sets up the microphone; true when it is ready.
	 */
	final boolean initialize()
	{
		int bytes = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT);

		if (bytes <= 0)
		{
			return false;
		}

		microphone = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(bytes, chunkSize << 1));

		return microphone.getState() == AudioRecord.STATE_INITIALIZED;
	}

	/**
	 * Sets up the streaming player; true when it is ready.
	 */
	final boolean prepare()
	{
		int bytes = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT);

		if (bytes <= 0)
		{
			return false;
		}

		player = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
				AudioFormat.ENCODING_PCM_16BIT, bytes, AudioTrack.MODE_STREAM);

		return player.getState() == AudioTrack.STATE_INITIALIZED;
	}

	final void attach(Context context)
	{
		this.context = context;
	}

	final void release()
	{
		if (microphone != null)
		{
			microphone.release();
		}

		if (player != null)
		{
			player.release();
		}
	}

	/**
	 * With play false, captures up to size samples from the microphone into samples. With play
	 * true, plays the first size samples at the given rate: 2 plays them in half the time, 0.5 in
	 * twice the time.
	 */
	final void record(short[] samples, int size, boolean play, double rate)
	{
		if (play)
		{
			// Nearest-lower sampling keeps the index below size, because i < size / rate. For
			// example, size 10 at rate 2 gives 5 samples taken from 0, 2, 4, 6 and 8. At rate 0.5
			// it gives 20 samples, each repeated twice.
			short[] resampled = new short[(int) (size / rate)];

			for (int i = 0; i < resampled.length; ++i)
			{
				resampled[i] = samples[(int) (i * rate)];
			}

			run(resampled, null, null, resampled.length);
		}
		else
		{
			run(null, null, samples, size);
		}
	}

	/**
	 * Plays source (summed with mix where that is given, clipped to 16 bits) and captures the
	 * microphone into target, each where given, for size samples or until a flag is cleared.
	 */
	final void run(short[] source, short[] mix, short[] target, int size)
	{
		byte[] bytes = new byte[chunkSize << 1];
		int done = 0;

		// Setting playing here means a clear left over from an earlier stop cannot end this run at
		// once. A clear made before this line is lost.
		playing = true;
		recording = (target != null);

		if (target != null)
		{
			microphone.startRecording();
		}

		if (source != null)
		{
			player.play();
		}

		// With no target, the recording flag is ignored, so only playing, or reaching size, ends a
		// pure playback.
		while (playing && (recording || target == null) && done < size)
		{
			int count = Math.min(chunkSize, size - done);

			if (target != null)
			{
				// The read may return fewer samples than asked. Playback below uses the same count
				// and done advances by it, so source and target stay index-aligned.
				count = microphone.read(target, done, count);

				// Zero or a negative error code ends the loop. The microphone and player are still
				// stopped after it.
				if (count <= 0)
				{
					break;
				}
			}

			if (source != null)
			{
				// PCM16 for the player is little-endian.
				for (int i = 0; i < count; ++i)
				{
					int sample = source[done + i] + ((mix != null) ? mix[done + i] : 0);

					// Clamping keeps the sum in 16 bits. For example, 30000 + 10000 = 40000
					// becomes 32767, and -40000 becomes -32768.
					sample = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, sample));
					// The low byte is written first and the high byte second; the cast to byte
					// keeps only the low eight bits of each shift.
					bytes[i << 1] = (byte) sample;
					bytes[(i << 1) + 1] = (byte) (sample >> 8);
				}

				if (player.write(bytes, 0, count << 1) < 0)
				{
					break;
				}
			}

			done += count;
		}

		if (target != null)
		{
			microphone.stop();
		}

		if (source != null)
		{
			player.stop();
		}
	}
}
