package com.dormebex.torgranate.collectionview.pinning;

import android.content.Context;

import javax.inject.Inject;

public class PinNotificationService
{
	@Inject
	static Context _context;

	public static void updateNotificationDisplay()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static void updateNotificationProgress()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
