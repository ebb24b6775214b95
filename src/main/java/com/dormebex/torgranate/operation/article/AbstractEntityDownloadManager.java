/*
 * Base for per-entity download managers that tracks whether downloads are pending and broadcasts
 * each change through a Boolean signal. Subclasses report state through setHasPendingDownloads and
 * supply blocker handling and the entity itself.
 */
package com.dormebex.torgranate.operation.article;

import com.dormebex.torgranate.model.Entity;
import com.dormebex.torgranate.signal.Signal;
import com.dormebex.torgranate.signal.SignalFactory;

/**
 * Base class for entity download manager.
 * 
 */
public abstract class AbstractEntityDownloadManager
{
	private boolean _hasPendingDownloads = false;
	private final SignalFactory.SignalImpl<Boolean> _hasDownloadsSignal;

	protected AbstractEntityDownloadManager(SignalFactory signalFactory)
	{
		_hasDownloadsSignal = signalFactory.createSignal();
	}

    public Signal<Boolean> getHasDownloadsSignal()
    {
    	return _hasDownloadsSignal;
    }

	protected synchronized void setHasPendingDownloads(boolean hasPendingDownloads)
	{
		// Dispatching only on an actual change means listeners see each transition once, and
		// setting the same value twice sends nothing; dispatch runs while this object's lock is
		// held.
		if (_hasPendingDownloads != hasPendingDownloads)
		{
			_hasPendingDownloads = hasPendingDownloads;
			_hasDownloadsSignal.dispatch(_hasPendingDownloads);
		}
	}

	synchronized boolean hasPendingDownloads()
	{
		return _hasPendingDownloads;
	}

    abstract void addDownloadBlocker(Object blocker, boolean autoRemoveBlockerOnEntityDeletion);

    abstract void removeDownloadBlocker(Object blocker);

    abstract Entity getEntity();
}
