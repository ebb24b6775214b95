/*
 * Stand-in for the analytics library's Analytics class (com.adobe.mobile), which is not served by any registry.
 */
package com.adobe.mobile;

public class Analytics
{
	public static String getTrackingIdentifier()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
