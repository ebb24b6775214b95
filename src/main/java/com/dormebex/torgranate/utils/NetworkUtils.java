package com.dormebex.torgranate.utils;

import com.dormebex.torgranate.collectionview.pinning.PinManager;
import com.dormebex.torgranate.signal.PropertyChange;
import com.dormebex.torgranate.signal.Signal;

public class NetworkUtils
{
	public boolean isOnline()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Signal<PropertyChange<NetworkUtils>> getNetworkChangedSignal()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void monitorNetworkState(PinManager p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public void stopMonitoringNetworkState(PinManager p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
