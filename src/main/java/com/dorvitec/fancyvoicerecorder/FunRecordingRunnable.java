/*
 * Adds nothing to FunStateRunnable; the state comes from the constructor.
 */
package com.dorvitec.fancyvoicerecorder;

/** Posted for state 6. */
final class FunRecordingRunnable extends FunStateRunnable {

	FunRecordingRunnable(FunMode funMode) {
		super(funMode);
	}
}
