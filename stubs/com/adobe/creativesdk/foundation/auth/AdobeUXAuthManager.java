/*
 * Stand-in for the sign-in SDK's AdobeUXAuthManager (used by preflight); nobody signs in through
 * it, so it has no signed-in profile.
 */
package com.adobe.creativesdk.foundation.auth;

public class AdobeUXAuthManager
{
	private static final AdobeUXAuthManager _sharedAuthManager = new AdobeUXAuthManager();

	public static AdobeUXAuthManager getSharedAuthManager()
	{
		return _sharedAuthManager;
	}

	/**
	 * Null: no user is signed in.
	 */
	public AdobeAuthUserProfile getUserProfile()
	{
		return null;
	}
}
