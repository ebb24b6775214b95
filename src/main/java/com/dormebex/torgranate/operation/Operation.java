package com.dormebex.torgranate.operation;

import com.dormebex.torgranate.operation.exceptions.OperationException;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.signal.SignalFactory;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;
import com.dormebex.torgranate.utils.performance.DpsUIThreadCatcher;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A unit of work run by doWork() on its own background thread. States: ACTIVE once started,
 * PAUSED while paused, then one of COMPLETED, FAILED (see getThrowable) or CANCELLED. The removed
 * signal is dispatched once, after the work has ended and the state is final.
 */
public abstract class Operation<T>
{
	private static final ExecutorService _executor = Executors.newCachedThreadPool(ThreadUtils.getNamedThreadFactory("Operation"));

	/**
	 * Token handed to the entities a state-changing operation changes, as proof of the operation
	 * changing them. Null for operations that change no state.
	 */
	protected Object _key;

	protected boolean _isCancelable;

	protected boolean _isPausable;

	private boolean _started = false;
	private volatile OperationState _state = null;
	private volatile Throwable _throwable = null;
	private volatile T _progress = null;
	private final CountDownLatch _doneLatch = new CountDownLatch(1);

	private final SignalFactory.SignalImpl<Operation<T>> _stateChangeSignal = new SignalFactory.SignalImpl<Operation<T>>();
	private final SignalFactory.SignalImpl<Operation<T>> _progressSignal = new SignalFactory.SignalImpl<Operation<T>>();
	private final SignalFactory.SignalImpl<Operation<T>> _removedSignal = new SignalFactory.SignalImpl<Operation<T>>();

	public Operation(boolean isStateChangingOperation)
	{
		_key = isStateChangingOperation ? new Object() : null;
	}

	protected abstract void doWork() throws Throwable;

	public String getThreadDescription()
	{
		return getClass().getSimpleName();
	}

	/**
	 * Blocks while the operation is paused; throws once it has been cancelled.
	 */
	protected void checkForInterruption() throws InterruptedException
	{
		synchronized (this)
		{
			while (_state == OperationState.PAUSED)
			{
				wait();
			}
		}
		if (_state == OperationState.CANCELLED)
		{
			throw new InterruptedException("Operation cancelled: " + getThreadDescription());
		}
	}

	protected void updateProgress(T progress)
	{
		_progress = progress;
		_progressSignal.dispatch(this);
	}

	public T getProgress()
	{
		return _progress;
	}

	/**
	 * A final state is kept: once COMPLETED, FAILED or CANCELLED, later calls change nothing.
	 */
	protected void setState(OperationState state, Throwable throwable)
	{
		synchronized (this)
		{
			if (isDone() || _state == state)
			{
				return;
			}
			_state = state;
			_throwable = throwable;
			notifyAll();
		}
		_stateChangeSignal.dispatch(this);
	}

	public OperationState getState()
	{
		return _state;
	}

	public Throwable getThrowable()
	{
		return _throwable;
	}

	public boolean cancel()
	{
		synchronized (this)
		{
			if (!_isCancelable || isDone())
			{
				return false;
			}
		}
		setState(OperationState.CANCELLED, null);
		// An operation cancelled before it ran is over at once.
		if (!_started)
		{
			finish();
		}
		return true;
	}

	public boolean pause()
	{
		synchronized (this)
		{
			if (!_isPausable || _state != OperationState.ACTIVE)
			{
				return false;
			}
		}
		setState(OperationState.PAUSED, null);
		return true;
	}

	public boolean resume()
	{
		synchronized (this)
		{
			if (_state != OperationState.PAUSED)
			{
				return false;
			}
		}
		setState(OperationState.ACTIVE, null);
		return true;
	}

	public boolean isDone()
	{
		final OperationState state = _state;
		return state == OperationState.COMPLETED || state == OperationState.FAILED || state == OperationState.CANCELLED;
	}

	public void start() throws Operation.DoubleStartException
	{
		synchronized (this)
		{
			if (_started)
			{
				throw new DoubleStartException();
			}
			_started = true;
		}
		setState(OperationState.ACTIVE, null);
		_executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				Thread.currentThread().setName("Operation: " + getThreadDescription());
				try
				{
					doWork();
					setState(OperationState.COMPLETED, null);
				}
				catch (Throwable throwable)
				{
					setState(OperationState.FAILED, throwable);
				}
				finish();
			}
		});
	}

	private void finish()
	{
		_removedSignal.dispatch(this);
		_doneLatch.countDown();
	}

	public Signal<Operation<T>> getRemovedSignal()
	{
		return _removedSignal;
	}

	public Signal<Operation<T>> getStateChangeSignal()
	{
		return _stateChangeSignal;
	}

	public Signal<Operation<T>> getProgressSignal()
	{
		return _progressSignal;
	}

	/**
	 * Returns once the operation is done, whatever its final state.
	 */
	public void waitForCompletion() throws InterruptedException
	{
		DpsUIThreadCatcher.catchMeIfYouCan();
		_doneLatch.await();
	}

	public static class DoubleStartException extends OperationException
	{
		public DoubleStartException()
		{
			super("Operation started twice");
		}
	}
}
