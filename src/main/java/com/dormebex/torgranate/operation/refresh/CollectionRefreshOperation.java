/*
 * Refreshes a collection through the shared EntityRefreshOperation flow, adding one step that
 * updates the collection's dependencies from the newly parsed descriptor.
 */
package com.dormebex.torgranate.operation.refresh;

import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.vo.CollectionDescriptor;
import com.dormebex.torgranate.model.vo.EntityDescriptor;
import com.dormebex.torgranate.operation.helpers.CollectionDependencyHelper;

import javax.inject.Inject;

public class CollectionRefreshOperation extends EntityRefreshOperation {

	@Inject CollectionDependencyHelper _helper;
	
	private final Collection _collection;
	
	public CollectionRefreshOperation(Collection entity) {
		super(entity);
		
		_collection = entity;
	}
	
	@Override
	protected void processDependencies(EntityDescriptor newDesc) throws Throwable {
		
		// The cast assumes that a Collection always parses into a CollectionDescriptor; any other
		// descriptor type would throw ClassCastException.
		CollectionDescriptor cd = (CollectionDescriptor)newDesc;
		// This runs before doWork chooses between updating and replacing the entity, so
		// dependencies are updated in either case.
		_helper.updateDependencies(
				cd,
					false,
					cd.contentVisibilityResponse == null || cd.contentVisibilityResponse.contentVisibilityMap == null); // update content visibilities if they aren't already present
	
		
	}
	
}
