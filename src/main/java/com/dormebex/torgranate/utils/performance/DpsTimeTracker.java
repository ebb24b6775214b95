/*
 * Measures the time a piece of code takes between start and end, and logs it under the PERFORMANCE
 * category when it reaches the threshold in milliseconds. Timing uses uptimeMillis, and nothing is
 * recorded or logged while that category is disabled.
 */
package com.dormebex.torgranate.utils.performance;

import android.os.Looper;
import android.os.SystemClock;

import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;

public class DpsTimeTracker
{
	private final String _description;
	private final boolean _uiThreadOnly;
	private final int _durThreshold;
	
	private long _startTime = 0;
		
	public DpsTimeTracker(final String description, final boolean uiThreadOnly, final int durThreshold)
	{
		_description = description;
		_uiThreadOnly = uiThreadOnly;
		_durThreshold = durThreshold;
	}

	public void start()
	{
		if (DpsLogCategory.PERFORMANCE.isEnabled())
		{
			_startTime = SystemClock.uptimeMillis();
		}
	}

	public void end()
	{
		if (DpsLogCategory.PERFORMANCE.isEnabled())
		{
			boolean logIt = true;
			// With _uiThreadOnly set, calls made off the main thread are dropped even when they
			// are slow.
			if (_uiThreadOnly == true)
			{
				if (Looper.getMainLooper() != Looper.myLooper())
				{
					logIt = false;
				}
			}
			
			if (logIt == true)
			{
				long dur = SystemClock.uptimeMillis() - _startTime;
				
				// The comparison is inclusive, so with a threshold of 17 a 16 ms run stays silent
				// and a 17 ms run is logged.
				if (dur >= _durThreshold)
				{
					DpsLog.v(DpsLogCategory.PERFORMANCE, "DpsTimeTracker: %s = %d ms", _description, dur);
				}
			}
		}
	}

}
