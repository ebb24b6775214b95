package com.dormebex.torgranate.entitlement;

import com.dormebex.torgranate.auth.AuthenticationProvider;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.signal.Signal;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class EntitlementService implements AuthenticationProvider
{
	public Set<String> getWebAuthenticationParams()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getBundleId()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getWebAuthenticationBaseURL()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Signal<List<String>> getEntitlementsChangedSignal()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Entitlement getExistingEntitlement(ArrayList<String> p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void logout()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void refreshOffers(ContentElement<?> element)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void authenticate(String p0, String p1, String p2)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public ContentVisibilityResponse getContentVisibility(Object restrictedContentMetadataMap)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
