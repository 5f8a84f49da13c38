/*
 * Adds nothing to FunStateRunnable; the state comes from the constructor.
 */
package com.dorvitec.fancyvoicerecorder;

/** Posted for state 1. */
final class FunReadyRunnable extends FunStateRunnable {

	FunReadyRunnable(FunMode funMode) {
		super(funMode);
	}
}
