/*
 * Declares a paywall type built from a collection context and a scroll position manager; it
 * exposes no members and holds no state.
 */
package com.dormebex.torgranate.collectionview.paywall;

import com.dormebex.torgranate.collectionview.CollectionContext;
import com.dormebex.torgranate.collectionview.controller.CollectionScrollPositionManager;

public class MeteringDwellManager {
    public MeteringDwellManager(CollectionContext collectionContext, CollectionScrollPositionManager collectionScrollPositionManager) {
    }
}
