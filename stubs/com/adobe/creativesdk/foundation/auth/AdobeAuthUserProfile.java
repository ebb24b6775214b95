/*
 * Stand-in for the sign-in SDK's user profile.
 */
package com.adobe.creativesdk.foundation.auth;

public class AdobeAuthUserProfile
{
	public String getAdobeID()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
