/*
 * Stand-in for the analytics library's Visitor class (com.adobe.mobile), which is not served by any registry.
 */
package com.adobe.mobile;

public class Visitor
{
	public static String getMarketingCloudId()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
