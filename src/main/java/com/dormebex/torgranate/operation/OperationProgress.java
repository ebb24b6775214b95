package com.dormebex.torgranate.operation;

/**
 * How far an operation has come: current out of max units.
 */
public class OperationProgress
{
	private final long _maxProgress;
	private volatile long _currentProgress = 0;

	public OperationProgress(long maxProgress)
	{
		_maxProgress = maxProgress;
	}

	public long getMaxProgress()
	{
		return _maxProgress;
	}

	public long getCurrentProgress()
	{
		return _currentProgress;
	}

	public void setCurrentProgress(long progress)
	{
		_currentProgress = progress;
	}
}
