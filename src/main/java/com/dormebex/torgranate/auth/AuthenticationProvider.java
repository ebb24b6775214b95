/*
 * Sign-out and sign-in operations, each of which may throw IOException.
 */
package com.dormebex.torgranate.auth;

import java.io.IOException;

public interface AuthenticationProvider
{
	void logout() throws IOException;

	void authenticate(String authId, String password, String authToken) throws IOException;
}
