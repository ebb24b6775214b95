package com.dormebex.torgranate.model;

import com.dormebex.torgranate.articlemodel.Dimension;
import com.dormebex.torgranate.model.enums.AccessState;
import com.dormebex.torgranate.model.vo.ArticleDescriptor;
import com.dormebex.torgranate.model.vo.ArticleManifestDescriptor;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.persistence.ModelObjectCache;
import com.dormebex.torgranate.signal.ChangeSignalMessage;
import com.dormebex.torgranate.signal.Signal;

import javax.inject.Inject;

import java.io.File;
import java.util.List;

public class Article extends ContentElement<ArticleDescriptor> implements Purgeable
{
	@Inject
	static ModelObjectCache _objectCache;

	public String getAndResetNamedAnchor()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Signal<ChangeSignalMessage<String>> getNamedAnchorChangedSignal()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Dimension getDimensions()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isMigrated()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public File getRoot()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public File getTempRoot()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public ArticleManifestDescriptor getManifest()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getManifestHref()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isLegacyFolioFormat()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isInstalled(boolean p0)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isParsed()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean isEntitled()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Operation<OperationProgress> refreshProductIds()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public Operation<OperationProgress> refreshEntitlements()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getContentHref()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public AccessState getAccessState()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public List<String> getProductIds()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public boolean hideFromBrowsePage()
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
