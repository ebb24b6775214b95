package com.dormebex.torgranate.entitlement;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The entitlement service's answer on which restricted elements of a collection are visible, and
 * for how long (duration, in milliseconds from timestamp) the answer holds.
 */
public class ContentVisibilityResponse implements Serializable
{
	public HashMap<String,Boolean> contentVisibilityMap;

	public long timestamp;

	public long duration;

	public String hash;

	public ContentVisibilityResponse()
	{
	}
}
