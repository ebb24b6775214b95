/*
 * Logs a warning with a short stack trace when its caller runs on the main thread while
 * PERFORMANCE logging is enabled.
 */
package com.dormebex.torgranate.utils.performance;

import android.os.Looper;

import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;

public class DpsUIThreadCatcher
{
	private static int STACK_DEPTH = 4;
	private static int STACK_BEGIN_INDEX = 3; // This is the caller of the "catchMeIfYouCan" API
	
	public static void catchMeIfYouCan()
	{
		if (DpsLogCategory.PERFORMANCE.isEnabled())
		{
			if (Looper.myLooper() == Looper.getMainLooper())
			{
				int startIndex = STACK_BEGIN_INDEX;
				// With a begin index of 3 and a depth of 4, the caller at index 3 is named in the
				// warning, and the loop then logs frames 4 through 7.
				int endIndex = STACK_BEGIN_INDEX + STACK_DEPTH;
				StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
				StackTraceElement frame = stackTrace[startIndex++];
				String methodName = frame.getMethodName();
				String className = frame.getClassName();
				DpsLog.w(DpsLogCategory.PERFORMANCE, "DpsUIThreadCatcher.catchMeIfYouCan: %s.%s is called on UI thread", className, methodName);
				
				while(startIndex < endIndex)
				{
					frame = stackTrace[startIndex++];
					DpsLog.w(DpsLogCategory.PERFORMANCE, frame.toString());
				}					
			}
		}
	}
}
