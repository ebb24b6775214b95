package com.dormebex.torgranate.entitlement;

import android.content.Context;

import javax.inject.Inject;

public class Entitlement
{
	@Inject
	static Context _context;

	public boolean isEntitlement()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getSignature()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getSigningKeyId()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getAccessTicket()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
