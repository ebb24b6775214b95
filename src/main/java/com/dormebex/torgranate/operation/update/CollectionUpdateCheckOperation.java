/*
 * Brings a stored, non-search collection up to its newest server version and decides which of its
 * restricted content is visible. doWork fetches the latest descriptor through the inherited
 * getLatestVersion. It then either asks the helper for a fresh visibility response or copies the
 * visibility map and hash from the previous data. Dependencies are resolved only when no filtered
 * collection exists yet for that descriptor. Finally it persists the new entity, points the
 * reference at it, marks the update complete and persists the reference, in that order.
 */
package com.dormebex.torgranate.operation.update;

import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.entitlement.ContentVisibilityResponse;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.FilteredCollectionData;
import com.dormebex.torgranate.model.joins.UnversionedReference;
import com.dormebex.torgranate.model.vo.CollectionDescriptor;
import com.dormebex.torgranate.model.vo.EntityDescriptor;
import com.dormebex.torgranate.operation.helpers.CollectionDependencyHelper;

import javax.inject.Inject;

public class CollectionUpdateCheckOperation extends EntityUpdateCheckOperation {

    @Inject
    CollectionDependencyHelper _helper;

    private UnversionedReference<FilteredCollection> _collection;
    /**
     * Not read here; it is only passed on to the helper when dependencies are updated.
     */
    private boolean _isTopLevelCollection;
    /**
     * When true, visibility is rechecked even if the version and the expiry are unchanged.
     */
    private boolean _forceVisibilityCheck;

    public CollectionUpdateCheckOperation(UnversionedReference<FilteredCollection> collection, boolean isTopLevelCollection, boolean forceVisibilityCheck) {
        super(collection);

        _collection = collection;
        _isTopLevelCollection = isTopLevelCollection;
        _forceVisibilityCheck = forceVisibilityCheck;
    }

    @Override
    protected void doWork() throws Throwable {
        // Search collections are not updated here.

        if (!_collection.getCurrent().isSearch()) {
            DpsLog.i(DpsLogCategory.PERFORMANCE, "Update Requested: %s", DpsLog.getName(_collection.getCurrent()));
            CollectionDescriptor desc = (CollectionDescriptor) getLatestVersion();
            DpsLog.i(DpsLogCategory.PERFORMANCE, "Update Response: %s", DpsLog.getName(_collection.getCurrent()));

            // A missing descriptor is an error here, whereas the base doWork simply keeps the
            // current version.
            if (desc == null) {
                throw new Throwable("Get latest version did not produce a new descriptor.");
            }

            // Any single condition triggers a fresh check. Expiry counts as reached when the
            // stored time equals now: an expiry of 1000 checked at 1000 is expired.
            if (_forceVisibilityCheck ||
                !_collection.getLatest().getEdsCollection().isSame(desc) ||
                _collection.getVisibilityExpireTimestamp() <= System.currentTimeMillis() ||
                _collection.shouldForceAutoUpdate() ||
                _collection.shouldTryAutoUpdate()) {

                // The helper may return null. The expiry is then left unchanged, and
                // processDependencies sees an unknown visibility.
                desc.contentVisibilityResponse = _helper.checkRestrictedContentVisibility(desc);
                if (desc.contentVisibilityResponse != null) {
                    // The expiry is the response timestamp plus its duration, in the same units as
                    // currentTimeMillis: 5000 + 600 expires at 5600.
                    _collection.setVisibilityExpireTimestamp(desc.contentVisibilityResponse.timestamp + desc.contentVisibilityResponse.duration);
                }
            }
            else {
                // This reuses the last known visibility without asking the server. If there is no
                // previous data, the descriptor keeps whatever response it was parsed with.
                FilteredCollectionData previousData = _collection.getLatest().getFilteredCollectionData();
                if (previousData != null) {
                    desc.contentVisibilityResponse = new ContentVisibilityResponse();
                    desc.contentVisibilityResponse.contentVisibilityMap = previousData.getVisibilityMap();
                    desc.contentVisibilityResponse.hash = previousData.getVisibilityHash();
                }
            }

            // A descriptor that already has a filtered collection was processed before, so its
            // dependencies are not resolved again.
            if (!_entityFactory.hasFilteredCollection(desc)) {
                processDependencies(desc);
            }

            FilteredCollection latestEntity = _entityFactory.getOrCreateFilteredCollection(desc);
            // The new entity is persisted before the reference points to it, so the persisted
            // reference never names an unsaved entity.
            latestEntity.persist();
            _collection.setLatest(latestEntity);
            _collection.setUpdateCompleted();
            _collection.persist();
            DpsLog.i(DpsLogCategory.PERFORMANCE, "Update Done: %s", DpsLog.getName(_collection.getCurrent()));
        }
    }

    @Override
    protected void processDependencies(EntityDescriptor newDesc) throws Throwable {
        CollectionDescriptor cd = (CollectionDescriptor) newDesc;
        // The last argument is true when visibility is unknown, meaning either no response or a
        // response without a map.
        _helper.updateDependencies(cd, _isTopLevelCollection,
                (cd.contentVisibilityResponse == null) || (cd.contentVisibilityResponse.contentVisibilityMap == null));
    }

    @Override
    public String getThreadDescription() {
        return _collection.toString();
    }
}
