package com.dormebex.torgranate.utils;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's stored answers and state, kept in the app's SharedPreferences. Getters return null
 * for what was never set.
 */
@Singleton
public class PreferencesService
{
	private final Context _context;
	private final SharedPreferences _preferences;

	@Inject
	public PreferencesService(Context context)
	{
		_context = context;
		_preferences = context.getSharedPreferences(context.getPackageName() + ".preferences", Context.MODE_PRIVATE);
	}

	/**
	 * keyId is the string resource that holds the preference's key.
	 */
	public Boolean getBoolean(int keyId)
	{
		final String key = _context.getString(keyId);
		return _preferences.contains(key) ? _preferences.getBoolean(key, false) : null;
	}

	public void setBoolean(int keyId, boolean value)
	{
		_preferences.edit().putBoolean(_context.getString(keyId), value).apply();
	}

	public String getString(String key)
	{
		return _preferences.getString(key, null);
	}

	public void setString(String key, String value)
	{
		_preferences.edit().putString(key, value).apply();
	}
}
