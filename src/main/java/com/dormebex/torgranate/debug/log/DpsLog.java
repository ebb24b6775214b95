package com.dormebex.torgranate.debug.log;

import com.dormebex.torgranate.model.Entity;

public class DpsLog
{
	public static void v(DpsLogCategory category, String message, Object... args)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static void i(DpsLogCategory category, String message, Object... args)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static void w(DpsLogCategory category, String message, Object... args)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static String getName(Entity<?> entity)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static void e(DpsLogCategory category, String message, Object... args)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static void e(DpsLogCategory category, Throwable throwable, String message, Object... args)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static void wtf(DpsLogCategory category, String message, Object... args)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static void d(DpsLogCategory category, String message, Object... args)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static void d(DpsLogCategory category, Throwable throwable)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
