package com.dormebex.torgranate.configuration;

import android.content.Context;

import com.dormebex.torgranate.R;
import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.model.enums.Marketplace;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's settings, read once from res/raw/settings.properties. A Java system property of the
 * same name overrides a setting.
 */
@Singleton
public class SettingsService
{
	private final Properties _settings = new Properties();

	@Inject
	public SettingsService(Context context)
	{
		try (InputStream stream = context.getResources().openRawResource(R.raw.settings))
		{
			_settings.load(stream);
		}
		catch (IOException e)
		{
			throw new IllegalStateException("The settings file cannot be read", e);
		}
	}

	/**
	 * Null when the setting is absent.
	 */
	public String getString(String key)
	{
		return System.getProperty(key, _settings.getProperty(key));
	}

	/**
	 * Null when the setting is absent.
	 */
	public Boolean getBoolean(String key)
	{
		final String value = getString(key);
		return value == null ? null : Boolean.valueOf(value);
	}

	public boolean isPreview()
	{
		return Boolean.TRUE.equals(getBoolean("Preview"));
	}

	public Marketplace getMarketplace()
	{
		return Marketplace.valueOf(getString("Marketplace"));
	}

	/**
	 * The URL of an href of the delivery service: a relative href is taken from the delivery base
	 * URL, an absolute one is kept. Null for a null href.
	 */
	public String createDeliveryUrl(String href)
	{
		if (href == null)
		{
			return null;
		}
		if (href.contains("://"))
		{
			return href;
		}
		final String baseUrl = getString("Delivery/BaseUrl");
		return baseUrl + (href.startsWith("/") ? href.substring(1) : href);
	}

	/**
	 * As createDeliveryUrl(href), for an href of the entity with the given id.
	 */
	public String createDeliveryUrl(String entityId, String href)
	{
		if (href == null)
		{
			DpsLog.w(DpsLogCategory.MODEL, "No delivery href for entity %s", entityId);
		}
		return createDeliveryUrl(href);
	}
}
