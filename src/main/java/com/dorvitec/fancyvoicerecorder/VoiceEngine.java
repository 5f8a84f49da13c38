/*
 * Both methods are thin wrappers over AudioRecorder.run that choose which of source, mix and
 * target are given. size bounds every array passed, so each must hold at least size samples. The
 * flags are the inherited static ones.
 */
package com.dorvitec.fancyvoicerecorder;

import android.content.Context;

/**
 * Fun mode's sound engine: Simple mode's engine, with two tracks played together and a track
 * played while the microphone fills another.
 */
final class VoiceEngine extends AudioRecorder {

	VoiceEngine(int sampleRate, Context context) {
		super(sampleRate, context);
	}

	/** Plays both tracks together, summed and clipped to 16 bits. */
	final void mix(short[] first, short[] second, int size) {
		run(first, second, null, size);
	}

	/** Plays source while the microphone fills target. */
	final void recordOver(short[] source, short[] target, int size) {
		run(source, null, target, size);
	}
}
