/*
 * Captures, at construction, a top-level collection element, a collection, a mode, a signal
 * factory and a flag for an open-to in progress. Every field is final, so these stay fixed for the
 * manager's life.
 */
package com.dormebex.torgranate.collectionview.controller;

import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.signal.SignalFactory;

/**
 * The position in a collection that its downloads are ordered around.
 */
public class CollectionScrollPositionManager {
    private final CollectionElement _topLevelCollectionElement;
    private final Collection _collection;
    private final ScrollPositionManagerMode _mode;
    private final SignalFactory _signalFactory;
    private final boolean _isExecutingOpenTo;

    public CollectionScrollPositionManager(CollectionElement topLevelCollectionElement, Collection collection, CollectionScrollPositionManager.ScrollPositionManagerMode mode, SignalFactory signalFactory, boolean isExecutingOpenTo) {
        _topLevelCollectionElement = topLevelCollectionElement;
        _collection = collection;
        _mode = mode;
        _signalFactory = signalFactory;
        _isExecutingOpenTo = isExecutingOpenTo;
    }

    /**
     * PINNING is the only mode defined.
     */
    public static enum ScrollPositionManagerMode {
        PINNING
    }
}
