package com.dormebex.torgranate.model;

import com.dormebex.torgranate.articlemodel.Dimension;
import com.dormebex.torgranate.model.enums.AccessState;
import com.dormebex.torgranate.model.vo.ArticleDescriptor;
import com.dormebex.torgranate.model.vo.ArticleManifestDescriptor;
import com.dormebex.torgranate.operation.Operation;
import com.dormebex.torgranate.operation.OperationProgress;
import com.dormebex.torgranate.persistence.ApplicationOpenHelper;
import com.dormebex.torgranate.persistence.ModelObjectCache;
import com.dormebex.torgranate.persistence.PersistenceManager;
import com.dormebex.torgranate.signal.ChangeSignalMessage;
import com.dormebex.torgranate.signal.Signal;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

@DatabaseTable
public class Article extends ContentElement<ArticleDescriptor> implements Purgeable
{
	@Inject static ApplicationOpenHelper _openHelper;
	@Inject static ModelObjectCache _objectCache;

	public static Dao<Article,String> getDao() throws SQLException
	{
		return PersistenceManager.getDao(_openHelper, _objectCache, Article.class);
	}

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
		Dimension dimension = new Dimension();
		dimension.width = _descriptor.width;
		dimension.height = _descriptor.height;
		return dimension;
	}

	public boolean isMigrated()
	{
		return _descriptor.isMigrated;
	}

	public ArticleManifestDescriptor getManifest()
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public String getManifestHref()
	{
		return _descriptor.manifestHref;
	}

	public boolean isLegacyFolioFormat()
	{
		return _descriptor.isLegacyFolioFormat;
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
		return _descriptor.contentHref;
	}

	public AccessState getAccessState()
	{
		return _descriptor.accessState;
	}

	public boolean hideFromBrowsePage()
	{
		return _descriptor.hideFromBrowsePage;
	}
}
