/*
 * Builds analytics data for collections and sends it through AnalyticsTracker. getCollectionData
 * turns a content element into a fresh map of its entity id and title, leaving out null values.
 * The four download methods send that map as actions named for how a pinned download ended.
 * trackOpen records the collection last opened under the object's lock and sends a CollectionOpen
 * state only when it changes. getStateData reads the same field under the same lock, so other
 * events can attach the open collection.
 */
package com.dormebex.torgranate.analytics;

import com.dormebex.torgranate.analytics.metrics.ContentMetrics;
import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.joins.CollectionElement;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tracks collections: which one is open (the state every article and banner event carries) and
 * how pinned downloads end.
 */
@Singleton
public class CollectionEvents {
    @Inject
    AnalyticsTracker _tracker;

    /**
     * Compared by identity in trackOpen, so an equal but distinct instance counts as a new
     * collection.
     */
    private ContentElement<?> _openCollection;

    @Inject
    public CollectionEvents() {
    }

    /**
     * The open collection; empty until one is opened.
     */
    public synchronized Map<String, Object> getStateData() {
        return getCollectionData(_openCollection);
    }

    public void trackDownloadCompleteByPinning(FilteredCollection collection) {
        _tracker.trackAction("DownloadCompleteByPinning", getCollectionData(collection));
    }

    public void trackDownloadTerminatedByNoStorage(FilteredCollection collection) {
        _tracker.trackAction("DownloadTerminatedByNoStorage", getCollectionData(collection));
    }

    public void trackDownloadTerminatedByError(FilteredCollection collection) {
        _tracker.trackAction("DownloadTerminatedByError", getCollectionData(collection));
    }

    public void trackDownloadTerminatedByUserCancellation(FilteredCollection collection) {
        _tracker.trackAction("DownloadTerminatedByUserCancellation", getCollectionData(collection));
    }

    /**
     * Called each time an article of the collection gets the focus; the state is sent only when
     * the open collection changes.
     */
    public void trackOpen(CollectionElement collectionElement, CollectionContext context) {
        final ContentElement<?> collection = collectionElement.getContentElement();
        // The check and the store happen under one lock, so two threads opening the same
        // collection send one state event, not two.
        synchronized (this) {
            if (collection == _openCollection) {
                return;
            }
            _openCollection = collection;
        }
        // Sent outside the lock. getStateData takes the lock again, so it reports whichever
        // collection is open by the time it runs.
        _tracker.trackState("CollectionOpen", collection.getTitle(), getStateData());
    }

    private static Map<String, Object> getCollectionData(ContentElement<?> collection) {
        final Map<String, Object> data = new HashMap<String, Object>();
        if (collection != null) {
            ContentMetrics.putValue(data, "dps.collection.id", collection.getEntityId());
            ContentMetrics.putValue(data, "dps.collection.title", collection.getTitle());
        }
        return data;
    }
}
