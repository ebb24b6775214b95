/*
 * Builds AuthenticationHandlers for web-view sign-in fragments, handing each one the injected
 * operation factory and thread utilities.
 */
package com.dormebex.torgranate.auth;

import com.dormebex.torgranate.operation.OperationFactory;
import com.dormebex.torgranate.utils.concurrent.ThreadUtils;

import javax.inject.Inject;

public class AuthenticationHandlerFactory
{
	/**
	 * These fields are filled by injection after construction, so createAuthenticationHandler
	 * relies on an injected instance.
	 */
	@Inject OperationFactory _operationFactory;
	@Inject ThreadUtils _threadUtils;

	@Inject
	public AuthenticationHandlerFactory()
	{
	}

	public AuthenticationHandler createAuthenticationHandler(WebViewAuthenticationFragment fragment)
	{
		return new AuthenticationHandler(fragment, _operationFactory, _threadUtils);
	}
}
