package com.dormebex.torgranate.operation.helpers;

import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.entitlement.ContentVisibilityResponse;
import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.model.Entity;
import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.model.vo.CollectionDescriptor;
import com.dormebex.torgranate.model.vo.EntityDescriptor;
import com.dormebex.torgranate.operation.OperationState;
import com.dormebex.torgranate.operation.refresh.EntityRefreshOperation;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Stores what a collection descriptor depends on before the collection itself is created or
 * updated.
 */
@Singleton
public class CollectionDependencyHelper
{
	private final EntityFactory _entityFactory;
	private final EntitlementService _entitlementService;

	@Inject
	public CollectionDependencyHelper(EntityFactory entityFactory, EntitlementService entitlementService)
	{
		_entityFactory = entityFactory;
		_entitlementService = entitlementService;
	}

	public ContentVisibilityResponse checkRestrictedContentVisibility(CollectionDescriptor desc) throws IOException
	{
		return _entitlementService.getContentVisibility(desc.restrictedContent);
	}

	/**
	 * Fetches the content visibility when asked, stores the layout (refreshed while a shell, so
	 * that its card templates are there) and the elements' entities (shells until refreshed; those
	 * of the top-level collection are refreshed here, a failure only logged).
	 */
	public void updateDependencies(CollectionDescriptor desc, boolean isTopLevelCollection, boolean updateVisibility) throws Throwable
	{
		if (updateVisibility)
		{
			desc.contentVisibilityResponse = checkRestrictedContentVisibility(desc);
		}
		if (desc.layout != null)
		{
			Entity<?> layout = _entityFactory.getOrCreateEntity(desc.layout);
			layout.persist();
			if (layout.isShell())
			{
				EntityRefreshOperation operation = refreshAndWait(layout);
				if (operation.getState() != OperationState.COMPLETED)
				{
					throw new Exception("Failed to refresh " + layout, operation.getThrowable());
				}
			}
		}
		if (desc.elements != null)
		{
			for (EntityDescriptor item : desc.elements.items)
			{
				Entity<?> element = _entityFactory.getOrCreateEntity(item);
				element.persist();
				if (isTopLevelCollection && element.isShell() && refreshAndWait(element).getState() != OperationState.COMPLETED)
				{
					DpsLog.w(DpsLogCategory.MODEL, "Failed to refresh %s of the top-level collection", element);
				}
			}
		}
	}

	private EntityRefreshOperation refreshAndWait(Entity<?> entity) throws Exception
	{
		EntityRefreshOperation operation = entity.refresh();
		operation.waitForCompletion();
		return operation;
	}
}
