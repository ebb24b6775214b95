package com.dormebex.torgranate.entitlement;

public class Entitlement
{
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
