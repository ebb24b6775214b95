/*
 * Declares a class whose only member is an injectable static SignalFactory field.
 */
package com.dormebex.torgranate.signal.collection;

import com.dormebex.torgranate.signal.SignalFactory;

import javax.inject.Inject;

public class SignalingHashMap
{
	@Inject
	static SignalFactory _signalFactory;
}
