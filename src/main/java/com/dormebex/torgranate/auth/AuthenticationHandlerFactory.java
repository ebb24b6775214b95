package com.dormebex.torgranate.auth;

public class AuthenticationHandlerFactory
{
	public AuthenticationHandler createAuthenticationHandler(WebViewAuthenticationFragment p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
