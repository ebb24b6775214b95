package com.dormebex.torgranate.collectionview.pinning;

public class PinNotificationService
{
	public static void updateNotificationDisplay()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public static void updateNotificationProgress()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
