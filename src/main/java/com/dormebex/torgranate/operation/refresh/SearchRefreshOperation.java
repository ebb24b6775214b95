/*
 * Refreshes a search-result collection. An empty result is rejected, and the descriptor is marked
 * as a search carrying the keyword stored on the collection.
 */
package com.dormebex.torgranate.operation.refresh;

import com.dormebex.torgranate.ViewerExceptionCode;
import com.dormebex.torgranate.model.Collection;
import com.dormebex.torgranate.model.vo.CollectionDescriptor;
import com.dormebex.torgranate.model.vo.EntityDescriptor;
import com.dormebex.torgranate.operation.exceptions.ModelObjectException;

public class SearchRefreshOperation extends CollectionRefreshOperation {
	
	private final Collection _collection;
	
	public SearchRefreshOperation(Collection entity) {
		super(entity);
		
		_collection = entity;
	}
	
	@Override
	protected void processDependencies(EntityDescriptor newDesc) throws Throwable {
		
		// Collection dependencies are updated first, so they are updated even when the zero-result
		// check below throws.
		super.processDependencies(newDesc);
		
		CollectionDescriptor cd = (CollectionDescriptor)newDesc;
		
		// A total of zero or less, for example 0, throws before doWork updates the entity, so the
		// collection is not updated with an empty result.
		if (cd.elements.totalNumberOfItems <= 0) {
			throw new ModelObjectException(ViewerExceptionCode.SEARCH_COLLECTION_NO_RESULTS, "Elements list contain zero results", null);
		}
		
		cd.isSearch = true;
		cd.searchKeyword = _collection.getSearchKeyword();
	}

}
