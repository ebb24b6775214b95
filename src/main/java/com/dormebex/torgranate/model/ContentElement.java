package com.dormebex.torgranate.model;

import com.dormebex.torgranate.MainApplication;
import com.dormebex.torgranate.model.vo.EntityDescriptor;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.persistence.ModelObjectCache;

import javax.inject.Inject;

import java.io.File;
import java.util.List;

/**
 * An entity that can be an element of a collection: an article, a collection or a banner.
 */
public abstract class ContentElement<T extends EntityDescriptor> extends Entity<T>
{
	@Inject
	static ModelObjectCache _objectCache;

	public boolean isAd()
	{
		return _descriptor.isAd;
	}

	public String getShortTitle()
	{
		return _descriptor.shortTitle;
	}

	public String getTitle()
	{
		return _descriptor.title;
	}

	public List<String> getProductIds()
	{
		return _descriptor.productIds;
	}

	/**
	 * Starts and returns the refresh of the entitlements to this element's product ids.
	 */
	public Operation<OperationProgress> refreshEntitlements() throws Operation.DoubleStartException
	{
		final Operation<OperationProgress> operation = _operationFactory.createRefreshEntitlementsOperation(this);
		operation.start();
		return operation;
	}

	public DynamicThumbnailHref getDynamicThumbnailHref()
	{
		return new DynamicThumbnailHref(_descriptor.thumbnailHref);
	}

	/**
	 * The folder under the app's files dir that holds this element's downloaded files.
	 */
	public File getRoot()
	{
		return getFolder("content");
	}

	/**
	 * Downloads land here first and move into the root when complete.
	 */
	public File getTempRoot()
	{
		return getFolder("temp");
	}

	private File getFolder(String kind)
	{
		return new File(MainApplication.getAppContext().getFilesDir(), kind + "/" + getId().replaceAll("[^A-Za-z0-9._-]", "_"));
	}
}
