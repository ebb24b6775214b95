/*
 * Builds what a collection view needs from stored entities: the reference of the configured
 * publication, the viewable elements of a filtered collection, and the LoadAt target for an
 * element's content. Before returning, the loaders refresh any entity that is still a shell
 * through refreshShells. refreshShells starts every refresh first and only then waits on each one,
 * so the refreshes overlap. getViewableElements only reads what is stored and refreshes nothing.
 */
package com.dormebex.torgranate.collectionview.controller;

import android.content.Context;

import com.dormebex.torgranate.configuration.SettingsService;
import com.dormebex.torgranate.model.Article;
import com.dormebex.torgranate.model.ContentElement;
import com.dormebex.torgranate.model.Entity;
import com.dormebex.torgranate.model.FilteredCollection;
import com.dormebex.torgranate.model.Publication;
import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.model.joins.UnversionedReference;
import com.dormebex.torgranate.model.vo.PublicationDescriptor;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.exceptions.OperationException;
import com.dormebex.torgranate.signal.collection.ISignalingPagedChunk;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Loads what a collection view shows: the stored entities, refreshed from the delivery service
 * while they are still shells. A refresh that fails leaves its entity a shell.
 */
@Singleton
public class CollectionViewUtils {
    @Inject
    static Context _context;

    @Inject SettingsService _settingsService;
    /**
     * Returns the entity stored for a descriptor, or builds one from it. loadPublication casts the
     * result to Publication for the "publication" type.
     */
    @Inject EntityFactory _entityFactory;

    @Inject
    public CollectionViewUtils() {
    }

    /**
     * The reference of the publication the setting "Publication/Id" names.
     */
    public UnversionedReference<Publication> loadPublication() throws SQLException, OperationException, InterruptedException {
        // The descriptor marks the publication as a shell whose self link is its id, so the entity
        // built from it is refreshed right after it is stored.
        PublicationDescriptor descriptor = new PublicationDescriptor();
        descriptor.entityType = "publication";
        descriptor.entityId = _settingsService.getString("Publication/Id");
        descriptor.selfHref = descriptor.entityId;
        descriptor.isShell = true;
        Publication publication = (Publication) _entityFactory.getOrCreateEntity(descriptor);
        // The entity is persisted before its refresh starts, so it is stored even when the refresh
        // throws.
        publication.persist();
        refreshShells(Collections.singletonList(publication));
        // The reference is keyed by the publication id, the same value used as the descriptor's
        // self link.
        return _entityFactory.getOrCreateUnversionedReference(descriptor.entityId, publication);
    }

    /**
     * The collection's viewable elements, with the collection and the elements' content refreshed.
     */
    public static List<CollectionElement> loadViewableElements(FilteredCollection collection) throws SQLException, OperationException, InterruptedException {
        // The collection is refreshed before its chunks are read, so the listed elements come from
        // the refreshed collection.
        refreshShells(Collections.singletonList(collection));
        List<CollectionElement> elements = getViewableElements(collection);
        // The contents of all elements go into one list, so their refreshes run side by side in a
        // single refreshShells call.
        List<Entity<?>> contents = new ArrayList<Entity<?>>();
        for (CollectionElement element : elements) {
            contents.add(element.getContentElement());
        }
        refreshShells(contents);
        return elements;
    }

    /**
     * Walks the chunks in order and keeps only the viewable elements, so the result keeps the
     * chunks' order. An empty collection, or one with no viewable element, gives an empty list.
     */
    public static List<CollectionElement> getViewableElements(FilteredCollection collection) throws SQLException {
        List<CollectionElement> elements = new ArrayList<CollectionElement>();
        for (ISignalingPagedChunk chunk : collection.getChunks().getChunks()) {
            for (CollectionElement element : chunk.getElementsClone()) {
                if (element.isViewable()) {
                    elements.add(element);
                }
            }
        }
        return elements;
    }

    /**
     * The LoadAt target of an element's content: an article, or else a collection's view.
     */
    public static LoadAt.Target createTarget(ContentElement<?> content) {
        // Any content that is not an Article gets a CollectionTarget. Both kinds of target take
        // the content's entity id and null.
        return content instanceof Article ? new LoadAt.ArticleTarget(content.getEntityId(), null) : new LoadAt.CollectionTarget(content.getEntityId(), null);
    }

    /**
     * Refreshes the shells together and waits for them all.
     */
    private static void refreshShells(List<? extends Entity<?>> entities) throws OperationException, InterruptedException {
        List<Operation<?>> operations = new ArrayList<Operation<?>>();
        for (Entity<?> entity : entities) {
            // An entity that is not a shell starts no operation, so a list with no shells returns
            // at once.
            if (entity.isShell()) {
                operations.add(entity.refresh());
            }
        }
        // Waiting begins only after every refresh has started. It stops at the first operation
        // that throws.
        for (Operation<?> operation : operations) {
            operation.waitForCompletion();
        }
    }
}
