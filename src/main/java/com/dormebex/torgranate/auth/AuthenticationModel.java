package com.dormebex.torgranate.auth;

import com.dormebex.torgranate.signal.PropertyChange;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.signal.SignalFactory;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Whether the user is signed in; a change is signalled as the property "isSignedIn".
 */
@Singleton
public class AuthenticationModel
{
	private final SignalFactory.SignalImpl<List<PropertyChange<AuthenticationModel>>> _changedSignal;
	private boolean _isSignedIn;

	@Inject
	public AuthenticationModel(SignalFactory signalFactory)
	{
		_changedSignal = signalFactory.createSignal();
	}

	public boolean isSignedIn()
	{
		return _isSignedIn;
	}

	public void setSignedIn(boolean isSignedIn)
	{
		if (isSignedIn != _isSignedIn)
		{
			_isSignedIn = isSignedIn;
			_changedSignal.dispatch(Collections.singletonList(new PropertyChange<AuthenticationModel>(this, "isSignedIn", !isSignedIn, isSignedIn)));
		}
	}

	public Signal<List<PropertyChange<AuthenticationModel>>> getChangedSignal()
	{
		return _changedSignal;
	}
}
