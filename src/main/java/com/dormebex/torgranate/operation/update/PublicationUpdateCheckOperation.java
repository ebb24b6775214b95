/*
 * Extends the publication update check so that, before a newer publication entity is created, its
 * top-level collection is present and current. processDependencies takes the top-level collection
 * descriptor from the new publication descriptor. It gets or creates the filtered collection and
 * its unversioned reference. When that collection differs from the one the current publication
 * points to, it blocks until the collection is refreshed or checked for updates. A descriptor
 * without top-level content aborts the update with an exception.
 */
package com.dormebex.torgranate.operation.update;

import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.Publication;
import com.dormebex.torgranate.model.joins.UnversionedReference;
import com.dormebex.torgranate.model.vo.CollectionDescriptor;
import com.dormebex.torgranate.model.vo.EntityDescriptor;
import com.dormebex.torgranate.model.vo.PublicationDescriptor;

public class PublicationUpdateCheckOperation extends EntityUpdateCheckOperation {

    private UnversionedReference<Publication> _publication;

    public PublicationUpdateCheckOperation(UnversionedReference<Publication> publication) {
        super(publication);
        _publication = publication;
    }

    @Override
    protected void processDependencies(EntityDescriptor newDesc) throws Throwable {
        PublicationDescriptor desc = (PublicationDescriptor) newDesc;

        CollectionDescriptor topLevelContentDescriptor = Publication.getTopLevelContentDescriptor(desc);
        if (topLevelContentDescriptor == null) {
            throw new Exception("No top level collection in the publication descriptor");
        }

        Collection topLevelCollection = _entityFactory.getOrCreateFilteredCollection(topLevelContentDescriptor);
        UnversionedReference<Collection> reference = _entityFactory.getOrCreateUnversionedReference(topLevelContentDescriptor.entityId, topLevelCollection);

        // When the publication still uses the same top-level collection, nothing is awaited here.
        if (!_publication.getCurrent().getTopLevelContent().getContentElement().getEntityId().equals(topLevelCollection.getEntityId())) {
            // A shell collection gets a full refresh, and an existing one gets an update check.
            // Either way this thread waits for the result.
            if (reference.getCurrent().isShell()) {
                reference.getCurrent().refresh().waitForCompletion();
            }
            else {
                reference.checkForUpdate(true, false).waitForCompletion();
            }
        }
    }
}
