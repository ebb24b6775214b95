/*
 * Holds a DeviceUtils reference that the graph writes into the field after it builds the single
 * shared instance.
 */
package com.dormebex.torgranate.socialshare;

import com.dormebex.torgranate.utils.DeviceUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SocialShareService
{
	@Inject public SocialShareService()
	{
	}
	
	@Inject DeviceUtils _deviceUtils;
}
