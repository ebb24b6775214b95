package com.dormebex.torgranate.auth;

import com.dormebex.torgranate.signal.PropertyChange;
import com.dormebex.torgranate.signal.Signal;

import java.util.List;

public class AuthenticationModel
{
	public boolean isSignedIn()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Signal<List<PropertyChange<AuthenticationModel>>> getChangedSignal()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
