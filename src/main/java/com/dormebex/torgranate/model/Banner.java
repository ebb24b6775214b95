/*
 * A banner entity, a content element with a plain entity descriptor, stored in its own ORMLite
 * table; it adds only its DAO lookup.
 */
package com.dormebex.torgranate.model;

import com.dormebex.torgranate.model.vo.EntityDescriptor;
import com.dormebex.torgranate.persistence.ApplicationOpenHelper;
import com.dormebex.torgranate.persistence.ModelObjectCache;
import com.dormebex.torgranate.persistence.PersistenceManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

@DatabaseTable
public class Banner extends ContentElement<EntityDescriptor>
{
	/**
	 * Static, so injection must fill them before getDao is called.
	 */
	@Inject static ApplicationOpenHelper _openHelper;
	@Inject static ModelObjectCache _objectCache;

	public static Dao<Banner,String> getDao() throws SQLException
	{
		return PersistenceManager.getDao(_openHelper, _objectCache, Banner.class);
	}
}
