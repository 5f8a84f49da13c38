/*
 * Adds nothing to FunStateRunnable, whose constructor captures the current state.
 */
package com.dorvitec.fancyvoicerecorder;

/** Posted for state 12. */
final class FunClearingRunnable extends FunStateRunnable {

	FunClearingRunnable(FunMode funMode) {
		super(funMode);
	}
}
