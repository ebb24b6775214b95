package com.dormebex.torgranate.configuration;

import com.dormebex.torgranate.model.enums.Marketplace;

public class SettingsService
{
	public Marketplace getMarketplace()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Boolean getBoolean(String p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isPreview()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String createDeliveryUrl(String p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String createDeliveryUrl(String p0, String p1)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
