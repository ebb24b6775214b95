/*
 * Wraps android.util.Log so each call takes a category for its tag. The message is run through
 * String.format only when arguments are given, so a message with no arguments, such as "at 100%",
 * is logged exactly as written.
 */
package com.dormebex.torgranate.debug.log;

import android.util.Log;

import com.dormebex.torgranate.model.Entity;

import java.util.Locale;

/**
 * Writes to the Android log under the category's tag; messages are String.format patterns.
 */
public class DpsLog
{
	public static void v(DpsLogCategory category, String message, Object... args)
	{
		Log.v(category.getTag(), format(message, args));
	}

	public static void d(DpsLogCategory category, String message, Object... args)
	{
		Log.d(category.getTag(), format(message, args));
	}

	/**
	 * String.valueOf turns a throwable with no message into the text "null", so a message is
	 * always passed along with the stack trace.
	 */
	public static void d(DpsLogCategory category, Throwable throwable)
	{
		Log.d(category.getTag(), String.valueOf(throwable.getMessage()), throwable);
	}

	public static void i(DpsLogCategory category, String message, Object... args)
	{
		Log.i(category.getTag(), format(message, args));
	}

	public static void w(DpsLogCategory category, String message, Object... args)
	{
		Log.w(category.getTag(), format(message, args));
	}

	public static void e(DpsLogCategory category, String message, Object... args)
	{
		Log.e(category.getTag(), format(message, args));
	}

	public static void e(DpsLogCategory category, Throwable throwable, String message, Object... args)
	{
		Log.e(category.getTag(), format(message, args), throwable);
	}

	public static void wtf(DpsLogCategory category, String message, Object... args)
	{
		Log.wtf(category.getTag(), format(message, args));
	}

	/**
	 * A name to log an entity by: its class and id.
	 */
	public static String getName(Entity<?> entity)
	{
		// For example, an entity of class Article with id abc is named "Article abc"; a null
		// entity is named "null" instead of throwing.
		return entity == null ? "null" : entity.getClass().getSimpleName() + " " + entity.getId();
	}

	private static String format(String message, Object... args)
	{
		// Locale.US keeps formatting the same on every device: format("%.1f ms", 2.5) gives "2.5
		// ms" even where the device's own locale would write 2,5. With arguments, a bad pattern
		// throws IllegalFormatException.
		return args.length == 0 ? message : String.format(Locale.US, message, args);
	}
}
