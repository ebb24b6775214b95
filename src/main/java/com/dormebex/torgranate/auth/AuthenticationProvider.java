package com.dormebex.torgranate.auth;

public interface AuthenticationProvider
{
	void logout();

	void authenticate(String p0, String p1, String p2);
}
