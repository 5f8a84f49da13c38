/*
 * Adds nothing to FunStateRunnable, whose constructor captures the current state.
 */
package com.dorvitec.fancyvoicerecorder;

/** Posted for state 10 and 11. */
final class FunBusyRunnable extends FunStateRunnable {

	FunBusyRunnable(FunMode funMode) {
		super(funMode);
	}
}
