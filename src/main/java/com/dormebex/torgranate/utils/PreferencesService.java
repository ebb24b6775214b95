package com.dormebex.torgranate.utils;

public class PreferencesService
{
	public Boolean getBoolean(int p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setBoolean(int p0, boolean p1)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getString(String p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void setString(String key, String value)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
