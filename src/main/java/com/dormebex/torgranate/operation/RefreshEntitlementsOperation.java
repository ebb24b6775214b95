/*
 * Runs one call on its background thread that asks the entitlement service to refresh the product
 * ids of a collection or article. It passes false to Operation, so it carries no key and changes
 * no entity.
 */
package com.dormebex.torgranate.operation;

import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.model.ContentElement;

import javax.inject.Inject;

/**
 * Asks the entitlement service about the product ids of a collection or article.
 */
public class RefreshEntitlementsOperation extends Operation<OperationProgress>
{
	@Inject EntitlementService _entitlementService;

	private final ContentElement<?> _element;

	public RefreshEntitlementsOperation(ContentElement<?> element)
	{
		super(false);
		_element = element;
	}

	@Override
	protected void doWork() throws Throwable
	{
		// An exception thrown here becomes the FAILED state with that throwable, through the catch
		// in Operation.start().
		_entitlementService.refreshEntitlements(_element.getProductIds());
	}

	@Override
	public String getThreadDescription()
	{
		// The element's id names the worker thread, as "Operation: <id>".
		return _element.getId();
	}
}
