package com.dormebex.torgranate.signal;

import android.net.NetworkInfo;

public class PropertyChange<T>
{
	public NetworkInfo getOldValue()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public NetworkInfo getNewValue()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getPropertyName()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
