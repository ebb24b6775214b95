/*
 * Stand-in for the analytics library's Visitor class (com.adobe.mobile), which is not served by
 * any registry. It gives one generated marketing cloud id for the process.
 */
package com.adobe.mobile;

import java.util.UUID;

public class Visitor
{
	private static String _marketingCloudId;

	public static synchronized String getMarketingCloudId()
	{
		if (_marketingCloudId == null)
		{
			_marketingCloudId = UUID.randomUUID().toString();
		}
		return _marketingCloudId;
	}
}
