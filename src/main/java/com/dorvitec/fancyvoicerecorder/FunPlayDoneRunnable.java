/*
 * Adds nothing to FunStateRunnable; the state comes from the constructor.
 */
package com.dorvitec.fancyvoicerecorder;

/** Posted for state 9. */
final class FunPlayDoneRunnable extends FunStateRunnable {

	FunPlayDoneRunnable(FunMode funMode) {
		super(funMode);
	}
}
