/*
 * Declares an interface with one method returning a list of CollectionElement.
 */
package com.dormebex.torgranate.signal.collection;

import com.dormebex.torgranate.model.joins.CollectionElement;

import java.util.List;

public interface ISignalingPagedChunk
{
	List<CollectionElement> getElementsClone();
}
