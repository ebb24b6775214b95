package com.dormebex.torgranate.auth;

public class AuthenticationHandler
{
	public void handleAuthentication()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
