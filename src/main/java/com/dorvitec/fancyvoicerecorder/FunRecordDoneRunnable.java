/*
 * Adds nothing to FunStateRunnable; the state comes from the constructor.
 */
package com.dorvitec.fancyvoicerecorder;

/** Posted for state 8. */
final class FunRecordDoneRunnable extends FunStateRunnable {

	FunRecordDoneRunnable(FunMode funMode) {
		super(funMode);
	}
}
