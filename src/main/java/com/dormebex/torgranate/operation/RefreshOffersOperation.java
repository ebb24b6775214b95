/*
 * Operation that asks the injected EntitlementService to refresh offers for one content element,
 * logging a performance entry before and after the call.
 */
package com.dormebex.torgranate.operation;

import com.dormebex.torgranate.debug.log.DpsLog;
import com.dormebex.torgranate.debug.log.DpsLogCategory;
import com.dormebex.torgranate.entitlement.EntitlementService;
import com.dormebex.torgranate.model.ContentElement;

import javax.inject.Inject;

/**
 * An operation to refresh current offers data for an entity.
 * 
 */
public class RefreshOffersOperation extends Operation<OperationProgress>
{
    @Inject
    EntitlementService _entitlementService;
    
    private final ContentElement<?> _element;

    public RefreshOffersOperation(ContentElement<?> element)
    {
        super(false);
        _element = element;
    }

    @Override
    protected void doWork() throws Throwable
    {
        DpsLog.i(DpsLogCategory.PERFORMANCE, "Refresh Offers: %s", DpsLog.getName(_element));
        // _entitlementService is set only by member injection, so an instance made with this
        // constructor must be injected before doWork runs, or this call throws
        // NullPointerException.
        _entitlementService.refreshOffers(_element);
        DpsLog.i(DpsLogCategory.PERFORMANCE, "Refresh Offers Done: %s", DpsLog.getName(_element));
    }
}
