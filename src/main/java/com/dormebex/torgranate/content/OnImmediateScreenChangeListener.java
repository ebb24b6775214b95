/*
 * Declares a pair of callbacks, one for entering and one for leaving the immediate screen.
 */
package com.dormebex.torgranate.content;

public interface OnImmediateScreenChangeListener {

	void onImmediateScreenEnter();

	void onImmediateScreenExit();

}
