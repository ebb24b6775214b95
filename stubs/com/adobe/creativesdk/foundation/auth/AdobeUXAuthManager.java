/*
 * Stand-in for the sign-in SDK's AdobeUXAuthManager (used by preflight); it has no signed-in profile.
 */
package com.adobe.creativesdk.foundation.auth;

public class AdobeUXAuthManager
{
	public static AdobeUXAuthManager getSharedAuthManager()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public AdobeAuthUserProfile getUserProfile()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
