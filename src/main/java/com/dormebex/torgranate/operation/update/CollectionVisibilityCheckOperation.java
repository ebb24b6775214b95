/*
 * Rechecks which restricted content of a collection is visible, without fetching a new version.
 * doWork builds a minimal descriptor from the current entity's id and self link. It asks the
 * entitlement service for visibility based on the current restricted-content metadata and records
 * the new expiry. The resulting filtered collection becomes the reference's latest. Unlike the
 * other update paths, the reference is not marked update-completed here.
 */
package com.dormebex.torgranate.operation.update;

import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.joins.UnversionedReference;
import com.dormebex.torgranate.model.vo.CollectionDescriptor;

import javax.inject.Inject;

public class CollectionVisibilityCheckOperation extends EntityUpdateCheckOperation {

    @Inject
    EntitlementService _entitlementService;

    private UnversionedReference<FilteredCollection> _collection;

    public CollectionVisibilityCheckOperation(UnversionedReference<FilteredCollection> collection) {
        super(collection);
        _collection = collection;
    }

    @Override
    protected void doWork() throws Throwable {
        FilteredCollection currentEntity = _collection.getCurrent();

        CollectionDescriptor desc = new CollectionDescriptor();

        desc.entityId = currentEntity.getEntityId();
        desc.selfHref = currentEntity.getEdsCollection().getSelfHref();
        desc.isSideloaded = false;
        // Visibility is computed only from the metadata the current entity already holds.
        desc.contentVisibilityResponse = _entitlementService.getContentVisibility(_collection.getCurrent().getRestrictedContentMetadataMap());

        if (desc.contentVisibilityResponse != null) {
            // The expiry is the timestamp plus the duration, so 5000 + 600 gives 5600. A null
            // response keeps the old expiry.
            _collection.setVisibilityExpireTimestamp(desc.contentVisibilityResponse.timestamp + desc.contentVisibilityResponse.duration);
        }

        // The entity is persisted before the reference points at it and the reference is
        // persisted.
        FilteredCollection latestEntity = _entityFactory.getOrCreateFilteredCollection(desc);
        latestEntity.persist();
        _collection.setLatest(latestEntity);
        _collection.persist();
    }

    @Override
    public String getThreadDescription() {
        return _collection.toString();
    }
}
