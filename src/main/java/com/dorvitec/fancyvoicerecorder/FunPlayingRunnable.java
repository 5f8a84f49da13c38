/*
 * Adds nothing to FunStateRunnable; the state comes from the constructor.
 */
package com.dorvitec.fancyvoicerecorder;

/** Posted for state 7. */
final class FunPlayingRunnable extends FunStateRunnable {

	FunPlayingRunnable(FunMode funMode) {
		super(funMode);
	}
}
