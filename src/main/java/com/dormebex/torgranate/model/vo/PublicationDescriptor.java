/*
 * Describes a publication, adding the collection that holds its top-level content.
 */
package com.dormebex.torgranate.model.vo;

public class PublicationDescriptor extends EntityDescriptor
{
	public CollectionDescriptor topLevelContent;
}
