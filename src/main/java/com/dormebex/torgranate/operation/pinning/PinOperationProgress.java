package com.dormebex.torgranate.operation.pinning;

import com.dormebex.torgranate.operation.OperationProgress;

public class PinOperationProgress extends OperationProgress
{
	public PinOperationProgress(int p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public long getMaxProgress()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setCurrentProgress(long progress)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
