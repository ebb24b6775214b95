package com.dormebex.torgranate.operation.purge;

import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.Purgeable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the downloaded files of what pinned collections hold from being purged: each purgeable is
 * blocked by the collections that pinned it.
 */
@Singleton
public class PurgeManager
{
	private final Map<Purgeable,Set<FilteredCollection>> _blockers = new HashMap<Purgeable,Set<FilteredCollection>>();

	@Inject
	public PurgeManager()
	{
	}

	public synchronized void registerPurgeBlocker(Purgeable purgeable, FilteredCollection collection, boolean autoRemove)
	{
		Set<FilteredCollection> collections = _blockers.get(purgeable);
		if (collections == null)
		{
			collections = new HashSet<FilteredCollection>();
			_blockers.put(purgeable, collections);
		}
		collections.add(collection);
	}

	/**
	 * Drops the collection's block on the purgeable; true when no other collection blocks it, so
	 * that its files may be purged.
	 */
	public synchronized boolean removePurgeBlocker(Purgeable purgeable, FilteredCollection collection)
	{
		final Set<FilteredCollection> collections = _blockers.get(purgeable);
		if (collections != null && collections.remove(collection) && collections.isEmpty())
		{
			_blockers.remove(purgeable);
		}
		return !_blockers.containsKey(purgeable);
	}
}
