/*
 * Tracks connectivity for owners that ask for it. monitorNetworkState and
 * stopMonitoringNetworkState count distinct owners. The broadcast receiver is registered when the
 * first owner arrives and unregistered when the last one leaves. While it is registered, each
 * connectivity broadcast refreshes the cached NetworkInfo and dispatches a change on the signal.
 * isOnline ignores the cache and asks ConnectivityManager directly.
 */
package com.dormebex.torgranate.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dormebex.torgranate.signal.PropertyChange;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.signal.SignalFactory;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Network state. While at least one owner monitors it, every connectivity change dispatches the
 * network-changed signal with the NetworkInfo before and after ("networkInfo"; null when there is
 * no network).
 */
@Singleton
public class NetworkUtils
{
	private final Context _context;
	private final ConnectivityManager _connectivityManager;
	private final SignalFactory.SignalImpl<PropertyChange<NetworkUtils>> _networkChangedSignal;
	/**
	 * Owners are counted by equality, so the same owner added twice counts once.
	 */
	private final Set<Object> _monitoringOwners = new HashSet<Object>();
	/**
	 * Last info seen by the receiver, used as the old value of the next change. It is not cleared
	 * when monitoring stops; monitorNetworkState refreshes it on restart.
	 */
	private NetworkInfo _networkInfo;

	private final BroadcastReceiver _connectivityReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Captured before the refresh so the change carries both the previous and the current
			// info.
			final NetworkInfo oldValue = _networkInfo;
			// The broadcast's extras are ignored; the current state is read fresh from
			// ConnectivityManager.
			_networkInfo = _connectivityManager.getActiveNetworkInfo();
			_networkChangedSignal.dispatch(new PropertyChange<NetworkUtils>(NetworkUtils.this, "networkInfo", oldValue, _networkInfo));
		}
	};

	@Inject
	public NetworkUtils(Context context, ConnectivityManager connectivityManager, SignalFactory signalFactory)
	{
		_context = context;
		_connectivityManager = connectivityManager;
		_networkChangedSignal = signalFactory.createSignal();
	}

	/**
	 * Works whether or not anyone is monitoring, since it reads the live state rather than
	 * _networkInfo.
	 */
	public boolean isOnline()
	{
		final NetworkInfo networkInfo = _connectivityManager.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnected();
	}

	public Signal<PropertyChange<NetworkUtils>> getNetworkChangedSignal()
	{
		return _networkChangedSignal;
	}

	public synchronized void monitorNetworkState(Object owner)
	{
		// Only the first distinct owner registers. The info is cached first so the first change
		// has a correct old value.
		if (_monitoringOwners.add(owner) && _monitoringOwners.size() == 1)
		{
			_networkInfo = _connectivityManager.getActiveNetworkInfo();
			_context.registerReceiver(_connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	public synchronized void stopMonitoringNetworkState(Object owner)
	{
		// Unregisters only when the last owner leaves; removing an unknown owner does nothing.
		if (_monitoringOwners.remove(owner) && _monitoringOwners.isEmpty())
		{
			_context.unregisterReceiver(_connectivityReceiver);
		}
	}
}
