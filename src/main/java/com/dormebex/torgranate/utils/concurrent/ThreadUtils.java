package com.dormebex.torgranate.utils.concurrent;

import android.os.Handler;
import android.os.Looper;

import com.dormebex.torgranate.utils.performance.DpsRunnable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadUtils
{
	private final Handler _uiHandler = new Handler(Looper.getMainLooper());

	@Inject
	public ThreadUtils()
	{
	}

	/**
	 * Threads made by the factory are named after the given prefix and a count, e.g.
	 * "ScheduledExecutor-3".
	 */
	public static ThreadFactory getNamedThreadFactory(final String name)
	{
		return new ThreadFactory()
		{
			private final AtomicInteger _count = new AtomicInteger(0);

			@Override
			public Thread newThread(Runnable runnable)
			{
				return new Thread(runnable, name + "-" + _count.incrementAndGet());
			}
		};
	}

	/**
	 * Runs the runnable on the main thread after delayMs. A tracked runnable is timed by
	 * DpsRunnable, which logs it when it holds the main thread too long.
	 */
	public void postOnUiThread(Runnable runnable, int delayMs, boolean track)
	{
		_uiHandler.postDelayed(track ? new DpsRunnable(runnable) : runnable, delayMs);
	}
}
