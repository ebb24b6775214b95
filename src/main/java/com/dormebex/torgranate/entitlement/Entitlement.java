package com.dormebex.torgranate.entitlement;

import android.content.Context;

import javax.inject.Inject;

/**
 * The entitlement service's answer on one product id. A granted entitlement carries the signature,
 * signing key id and access ticket that protected content is fetched with.
 */
public class Entitlement
{
	@Inject
	static Context _context;

	private final boolean _isEntitlement;
	private final String _signature;
	private final String _signingKeyId;
	private final String _accessTicket;

	public Entitlement(boolean isEntitlement, String signature, String signingKeyId, String accessTicket)
	{
		_isEntitlement = isEntitlement;
		_signature = signature;
		_signingKeyId = signingKeyId;
		_accessTicket = accessTicket;
	}

	/**
	 * The product is granted; false for a refusal.
	 */
	public boolean isEntitlement()
	{
		return _isEntitlement;
	}

	public String getSignature()
	{
		return _signature;
	}

	public String getSigningKeyId()
	{
		return _signingKeyId;
	}

	public String getAccessTicket()
	{
		return _accessTicket;
	}
}
