package com.dormebex.torgranate.model;

import com.dormebex.torgranate.entitlement.ContentVisibilityResponse;
import com.dormebex.torgranate.entitlement.Entitlement;
import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.model.joins.CollectionElement;
import com.dormebex.torgranate.model.vo.ElementsPage;
import com.dormebex.torgranate.model.vo.EntityDescriptor;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.refresh.EntityRefreshOperation;
import com.dormebex.torgranate.persistence.PersistenceManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * A collection with the content visibility of its elements applied: the collection the app shows.
 * Its elements are stored as CollectionElements when it is persisted after an update; their
 * content entities are stored before (CollectionDependencyHelper).
 */
@DatabaseTable
public class FilteredCollection extends Collection implements Purgeable
{
	public static final String PIN_STATE = "pinState";
	public static final String LAST_ACCESSED_TIME = "lastAccessedTime";

	@DatabaseField(columnName = PIN_STATE)
	private PinState _pinState = PinState.NONE;

	@DatabaseField(columnName = LAST_ACCESSED_TIME)
	private long _lastAccessedTime;

	/**
	 * How far the download of its pinned copy got; null when it has none.
	 */
	@DatabaseField
	private DownloadPart _downloaded;

	@Inject EntityFactory _entityFactory;
	@Inject EntitlementService _entitlementService;

	private boolean _elementsChanged;
	private CollectionChunks _chunks;
	private Operation _unpinOperation;

	public static Dao<FilteredCollection,String> getDao() throws SQLException
	{
		return PersistenceManager.getDao(_openHelper, _objectCache, FilteredCollection.class);
	}

	@Override
	public void updateWith(Object key, EntityRefreshOperation operation, EntityDescriptor desc, boolean isShell)
	{
		super.updateWith(key, operation, desc, isShell);
		_elementsChanged = true;
	}

	@Override
	public void persist() throws SQLException
	{
		super.persist();
		if (!_elementsChanged)
		{
			return;
		}
		synchronized (CollectionElement.DATABASE_LOCK)
		{
			Dao<CollectionElement,Integer> dao = CollectionElement.getDao();
			DeleteBuilder<CollectionElement,Integer> delete = dao.deleteBuilder();
			delete.where().eq(CollectionElement.COLLECTION, new SelectArg(getId()));
			delete.delete();
			ElementsPage page = _descriptor.elements;
			for (int i = 0; page != null && i < page.items.size(); i++)
			{
				EntityDescriptor item = page.items.get(i);
				ContentElement<?> content = (ContentElement<?>) _entityFactory.getOrCreateEntity(item);
				dao.create(new CollectionElement(this, i, content, _entityFactory.getLatestCardTemplate(page.cardTemplates.get(i)), isViewable(item.entityId)));
			}
		}
		_elementsChanged = false;
		_chunks = null;
	}

	private boolean isViewable(String entityId)
	{
		if (_descriptor.restrictedContent == null || !_descriptor.restrictedContent.containsKey(entityId))
		{
			return true;
		}
		ContentVisibilityResponse visibility = _descriptor.contentVisibilityResponse;
		return visibility != null && visibility.contentVisibilityMap != null && Boolean.TRUE.equals(visibility.contentVisibilityMap.get(entityId));
	}

	/**
	 * Free (no product ids), or the entitlement service granted one of its product ids; with no
	 * answer held on them, unknownIsEntitled decides.
	 */
	public boolean isEntitled(boolean unknownIsEntitled)
	{
		final List<String> productIds = getProductIds();
		if (productIds == null || productIds.isEmpty())
		{
			return true;
		}
		final Entitlement entitlement = _entitlementService.getExistingEntitlement(new ArrayList<String>(productIds));
		return entitlement == null ? unknownIsEntitled : entitlement.isEntitlement();
	}

	/**
	 * The started operation that clears its pin state and purges its pinned files; the one still
	 * running when there is one.
	 */
	public synchronized Operation getOrCreateUnpinOperation()
	{
		if (_unpinOperation == null || _unpinOperation.isDone())
		{
			_unpinOperation = _operationFactory.createUnpinCollectionOperation(this);
			try
			{
				_unpinOperation.start();
			}
			catch (Operation.DoubleStartException e)
			{
				throw new IllegalStateException(e);
			}
		}
		return _unpinOperation;
	}

	public CollectionChunks getChunks() throws SQLException
	{
		if (_chunks == null)
		{
			synchronized (CollectionElement.DATABASE_LOCK)
			{
				_chunks = new CollectionChunks(CollectionElement.getDao().queryBuilder()
						.orderBy(CollectionElement.POSITION, true)
						.where().eq(CollectionElement.COLLECTION, new SelectArg(getId()))
						.query());
			}
		}
		return _chunks;
	}

	public Layout getLayout() throws SQLException
	{
		return _descriptor.layout == null ? null : (Layout) _entityFactory.getOrCreateEntity(_descriptor.layout);
	}

	public String getBackgroundHref()
	{
		return _descriptor.backgroundHref;
	}

	/**
	 * The card matrix of the collection's layout; null without one.
	 */
	public CardMatrix getMatrix() throws SQLException
	{
		Layout layout = getLayout();
		return layout == null || layout.getDescriptor().matrix == null ? null : new CardMatrix(layout.getDescriptor().matrix);
	}

	/**
	 * The delivery-service collection this filters: its identity, version and hrefs are this
	 * collection's own.
	 */
	public Collection getEdsCollection()
	{
		return this;
	}

	public boolean isPinStateSet(FilteredCollection.PinState pinState)
	{
		return _pinState == pinState;
	}

	public boolean isEntitled()
	{
		return isEntitled(false);
	}

	/**
	 * Back to NONE, it has no pinned copy any more.
	 */
	public void setPinState(Object key, Operation<?> operation, FilteredCollection.PinState pinState)
	{
		_pinState = pinState;
		if (pinState == PinState.NONE)
		{
			_downloaded = null;
		}
	}

	public void setDownloaded(Object key, FilteredCollection.DownloadPart part)
	{
		_downloaded = part;
	}

	public FilteredCollectionData getFilteredCollectionData()
	{
		ContentVisibilityResponse visibility = _descriptor.contentVisibilityResponse;
		return visibility == null ? null : new FilteredCollectionData(visibility.contentVisibilityMap, visibility.hash);
	}

	public HashMap<String,String> getRestrictedContentMetadataMap()
	{
		return _descriptor.restrictedContent;
	}

	public static enum DownloadPart
	{
		DOWNLOAD_INITIATED, BROWSE_PAGE
	}

	public static enum PinState
	{
		NONE, PIN_IN_PROGRESS, PINNED_WITH_ERROR, PINNED
	}
}
