/*
 * Stand-in for the sign-in SDK's user profile: the id of a signed-in user.
 */
package com.adobe.creativesdk.foundation.auth;

public class AdobeAuthUserProfile
{
	private final String _adobeId;

	public AdobeAuthUserProfile(String adobeId)
	{
		_adobeId = adobeId;
	}

	public String getAdobeID()
	{
		return _adobeId;
	}
}
