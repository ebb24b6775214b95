/*
 * Holds one collection download manager per top-level collection for the whole application. Every
 * request for the same top-level element then reaches the same manager, with the same running
 * downloads and blockers. The manager is made by the view controller factory on the first request
 * and kept from then on.
 */
package com.dormebex.torgranate.operation.article;

import com.dormebex.torgranate.collectionview.controller.ViewControllerFactory;
import com.dormebex.torgranate.model.joins.CollectionElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ApplicationDownloadManager
{
	/**
	 * By the id of the top-level collection's element.
	 */
	private final Map<Integer,CollectionDownloadManager> _collectionDownloadManagers = new HashMap<Integer,CollectionDownloadManager>();

	@Inject
	public ApplicationDownloadManager()
	{
	}

	/**
	 * One download manager per top-level collection, made by the factory when first asked for.
	 */
	public synchronized CollectionDownloadManager getCollectionDownloadManager(CollectionElement topLevelCollectionElement, ViewControllerFactory controllerFactory)
	{
		CollectionDownloadManager downloadManager = _collectionDownloadManagers.get(topLevelCollectionElement.getId());
		// The method is synchronized, so two threads asking at once for a new element cannot make
		// two managers for it. Managers are never removed from the map.
		if (downloadManager == null)
		{
			downloadManager = controllerFactory.createCollectionDownloadManager(topLevelCollectionElement, null);
			_collectionDownloadManagers.put(topLevelCollectionElement.getId(), downloadManager);
		}
		return downloadManager;
	}
}
