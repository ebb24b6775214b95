package com.dormebex.torgranate.operation;

import com.dormebex.torgranate.operation.exceptions.OperationException;
import com.dormebex.torgranate.signal.Signal;

public abstract class Operation<T>
{
	protected Object _key;

	protected boolean _isCancelable;

	protected boolean _isPausable;

	public Operation(boolean isStateChangingOperation)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	protected abstract void doWork() throws Throwable;

	public String getThreadDescription()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	protected void checkForInterruption() throws InterruptedException
	{
		throw new UnsupportedOperationException("not written yet");
	}

	protected void updateProgress(T progress)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	protected void setState(OperationState state, Throwable throwable)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public OperationState getState()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Throwable getThrowable()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean cancel()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean pause()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean resume()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isDone()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void start() throws Operation.DoubleStartException
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Signal<Operation<T>> getRemovedSignal()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Signal<Operation<T>> getStateChangeSignal()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Signal<Operation<T>> getProgressSignal()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void waitForCompletion() throws InterruptedException
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static class DoubleStartException extends OperationException
	{

	}
}
