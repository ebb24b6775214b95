package com.dormebex.torgranate.utils.concurrent;

public class BackgroundExecutor
{
	public void execute(Runnable p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
