package com.dormebex.torgranate.utils.concurrent;

import java.util.concurrent.ThreadFactory;

public class ThreadUtils
{
	public static ThreadFactory getNamedThreadFactory(String p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void postOnUiThread(Runnable p0, int p1, boolean p2)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
