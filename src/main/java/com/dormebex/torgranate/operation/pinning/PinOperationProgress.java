package com.dormebex.torgranate.operation.pinning;

import com.dormebex.torgranate.operation.OperationProgress;

/**
 * Progress of a pin: articles downloaded out of those requested.
 */
public class PinOperationProgress extends OperationProgress
{
	public PinOperationProgress(int articleCount)
	{
		super(articleCount);
	}
}
