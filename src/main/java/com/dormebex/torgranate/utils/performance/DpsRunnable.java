/*
 * Wraps a Runnable so that each run is timed by a DpsTimeTracker, which logs main-thread runs
 * taking 17 ms or longer. The constructor injects itself from the application graph before
 * wrapping the task, so the application must already exist.
 */
package com.dormebex.torgranate.utils.performance;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import javax.inject.Inject;

public class DpsRunnable implements Runnable
{
	@Inject
	ThreadUtils _threadUtils;

	private final Runnable _runnable;
	private final int EXECUTION_THRESHOLD = 17;
	private final DpsTimeTracker _timeTracker;


	public DpsRunnable(final Runnable runnable)
	{
		MainApplication.getApplication().getApplicationGraph().inject(this);
		_runnable = runnable;
		_timeTracker = new DpsTimeTracker("DpsRunnable: " + _runnable.getClass().getName(), true, EXECUTION_THRESHOLD);
	}

	@Override
	public void run()
	{
		_timeTracker.start();
		_runnable.run();
		_timeTracker.end();
	}

}
