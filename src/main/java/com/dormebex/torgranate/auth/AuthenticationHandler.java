/*
 * Runs one sign-in for a fragment. If the fragment is ready, it clears any shown error, shows
 * progress, and starts a sign-in operation built from the fragment's id, password and token. When
 * the operation signals its removal, a task posted to the UI thread hides the progress and then
 * acts on the operation's final state.
 */
package com.dormebex.torgranate.auth;

import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationFactory;
import com.dormebex.torgranate.operation.OperationState;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

/**
 * Signs in with what an authentication fragment collected and closes the fragment once signed in;
 * a failed sign-in is shown on the fragment, which stays open.
 */
public class AuthenticationHandler
{
	private final AuthenticationFragment _fragment;
	private final OperationFactory _operationFactory;
	private final ThreadUtils _threadUtils;

	public AuthenticationHandler(AuthenticationFragment fragment, OperationFactory operationFactory, ThreadUtils threadUtils)
	{
		_fragment = fragment;
		_operationFactory = operationFactory;
		_threadUtils = threadUtils;
	}

	public void handleAuthentication()
	{
		if (!_fragment.isReadyToStartAuthentication())
		{
			return;
		}
		_fragment.clearError();
		_fragment.showProgressDialog();
		final Operation<Void> operation = _operationFactory.createSignInOperation(_fragment.getAuthId(), _fragment.getPassword(), _fragment.getToken());
		// The handler is attached before start, so it is already in place whenever the removed
		// signal fires.
		operation.getRemovedSignal().add(new Signal.Handler<Operation<Void>>()
		{
			@Override
			public void onDispatch(Operation<Void> data)
			{
				// The removed signal may fire on another thread, and the fragment's dialogs are
				// touched only inside this posted task.
				_threadUtils.postOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						_fragment.dismissProgressDialog();
						if (operation.getState() == OperationState.COMPLETED)
						{
							_fragment.dismissDialogAllowingStateLoss();
						}
						else
						{
							// Any state other than COMPLETED counts as failure. String.valueOf
							// shows "null" when no throwable was set.
							_fragment.showTransientError(String.valueOf(operation.getThrowable()));
						}
					}
				}, 0, false);
			}
		});
		try
		{
			operation.start();
		}
		catch (Operation.DoubleStartException e)
		{
			// The operation was created just above, so a double start turns into an unchecked
			// exception instead of being handled.
			throw new IllegalStateException(e);
		}
	}
}
