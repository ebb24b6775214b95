/*
 * Holds the signed-in flag in a volatile field and reports changes through a signal. setSignedIn
 * stores the new value, compares it with the old one, and posts a dispatch to the UI thread only
 * when they differ.
 */
package com.dormebex.torgranate.auth;

import com.dormebex.torgranate.signal.PropertyChange;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Whether a user is signed in. A change dispatches the changed signal with an "isSignedIn"
 * PropertyChange on the UI thread, where its listeners (drawer, paywall) live.
 */
@Singleton
public class AuthenticationModel
{
	private final SignalFactory.SignalImpl<List<PropertyChange<AuthenticationModel>>> _changedSignal;
	private final ThreadUtils _threadUtils;
	private volatile boolean _isSignedIn = false;

	@Inject
	public AuthenticationModel(SignalFactory signalFactory, ThreadUtils threadUtils)
	{
		_changedSignal = signalFactory.createSignal();
		_threadUtils = threadUtils;
	}

	public boolean isSignedIn()
	{
		return _isSignedIn;
	}

	public Signal<List<PropertyChange<AuthenticationModel>>> getChangedSignal()
	{
		return _changedSignal;
	}

	public void setSignedIn(final boolean isSignedIn)
	{
		final boolean wasSignedIn = _isSignedIn;
		_isSignedIn = isSignedIn;
		// Setting the same value again posts nothing. For example, a call with false while already
		// signed out sends no change.
		if (wasSignedIn != isSignedIn)
		{
			_threadUtils.postOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// The old and new values were captured when setSignedIn was called. Each
					// listener therefore sees this change as it happened, even if the flag has
					// changed again before the task runs.
					_changedSignal.dispatch(Collections.singletonList(new PropertyChange<AuthenticationModel>(AuthenticationModel.this, "isSignedIn", wasSignedIn, isSignedIn)));
				}
			}, 0, false);
		}
	}
}
