/*
 * An article entity kept in its own ORMLite table; besides the columns of its superclasses it
 * stores the parsed manifest and an installed flag. getDao builds its DAO from the static helper
 * and cache that injection fills. Most getters read the descriptor, so one must have been set
 * first. isEntitled passes unprotected articles at once and asks the entitlement service about
 * protected ones.
 */
package com.dormebex.torgranate.model;

import com.dormebex.torgranate.articlemodel.Dimension;
import com.dormebex.torgranate.entitlement.Entitlement;
import com.dormebex.torgranate.entitlement.EntitlementService;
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
import com.dormebex.torgranate.signal.SignalFactory;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;

import javax.inject.Inject;

@DatabaseTable
public class Article extends ContentElement<ArticleDescriptor> implements Purgeable
{
	/**
	 * Static and shared by every article, so injection must fill them before getDao is called.
	 */
	@Inject static ApplicationOpenHelper _openHelper;
	@Inject static ModelObjectCache _objectCache;
	@Inject static EntitlementService _entitlementService;

	/**
	 * Its manifest.json as parsed; null until then.
	 */
	@DatabaseField(dataType = DataType.SERIALIZABLE)
	private ArticleManifestDescriptor _manifest;

	/**
	 * Every file of its manifest has been downloaded into its root.
	 */
	@DatabaseField
	private boolean _isInstalled;

	/**
	 * Not a database field, so it is never written to the table.
	 */
	private String _namedAnchor;
	private final SignalFactory.SignalImpl<ChangeSignalMessage<String>> _namedAnchorChangedSignal = new SignalFactory.SignalImpl<ChangeSignalMessage<String>>();

	public static Dao<Article,String> getDao() throws SQLException
	{
		return PersistenceManager.getDao(_openHelper, _objectCache, Article.class);
	}

	/**
	 * Hands the anchor out once: a second call returns null until it is set again.
	 */
	public String getAndResetNamedAnchor()
	{
		final String namedAnchor = _namedAnchor;
		_namedAnchor = null;
		return namedAnchor;
	}

	public Signal<ChangeSignalMessage<String>> getNamedAnchorChangedSignal()
	{
		return _namedAnchorChangedSignal;
	}

	/**
	 * Builds a new Dimension on each call from the descriptor's width and height.
	 */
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
		return _manifest;
	}

	/**
	 * Changes only the field; the table sees the manifest when the article is next persisted.
	 */
	public void setManifest(Object key, ArticleManifestDescriptor manifest)
	{
		_manifest = manifest;
	}

	public String getManifestHref()
	{
		return _descriptor.manifestHref;
	}

	public boolean isLegacyFolioFormat()
	{
		return _descriptor.isLegacyFolioFormat;
	}

	/**
	 * Its files have been downloaded into its root; with checkRoot, that root must also still be on
	 * disk.
	 */
	public boolean isInstalled(boolean checkRoot)
	{
		// With checkRoot, an article marked installed whose root folder was deleted reads as not
		// installed: true && (false || false) is false.
		return _isInstalled && (!checkRoot || getRoot().isDirectory());
	}

	public void setInstalled(Object key)
	{
		_isInstalled = true;
	}

	public boolean isParsed()
	{
		// Parsed means a manifest is held, whether or not its files are installed.
		return _manifest != null;
	}

	/**
	 * Free, or the entitlement service granted one of its product ids.
	 */
	public boolean isEntitled()
	{
		// A null access state also differs from PROTECTED, so it passes as entitled.
		if (getAccessState() != AccessState.PROTECTED)
		{
			return true;
		}
		// The service gets a copy of the product ids, or an empty list when there are none.
		final Entitlement entitlement = _entitlementService.getExistingEntitlement(getProductIds() == null ? new ArrayList<String>() : new ArrayList<String>(getProductIds()));
		// No entitlement held yet counts as not entitled.
		return entitlement != null && entitlement.isEntitlement();
	}

	/**
	 * The product ids come with the article's descriptor: refreshing the article reads them anew.
	 */
	public Operation<OperationProgress> refreshProductIds() throws Operation.DoubleStartException
	{
		// The operation returned has already been started by refresh.
		return refresh();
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
