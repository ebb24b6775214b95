package com.dormebex.torgranate.model;

import com.dormebex.torgranate.model.enums.Orientation;
import com.dormebex.torgranate.model.vo.CardTemplateDescriptor;
import com.dormebex.torgranate.persistence.ApplicationOpenHelper;
import com.dormebex.torgranate.persistence.ModelObjectCache;
import com.dormebex.torgranate.persistence.PersistenceManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

@DatabaseTable
public class CardTemplate extends Entity<CardTemplateDescriptor>
{
	@Inject static ApplicationOpenHelper _openHelper;
	@Inject static ModelObjectCache _objectCache;

	public static Dao<CardTemplate,String> getDao() throws SQLException
	{
		return PersistenceManager.getDao(_openHelper, _objectCache, CardTemplate.class);
	}

	public int getIndex()
	{
		return _descriptor.index;
	}

	public boolean hasDistilled(CardMatrix p0, Orientation p1)
	{
		throw new UnsupportedOperationException("not written yet");
	}

	public DistilledCardTemplate getDistilled(CardMatrix p0, Orientation p1)
	{
		throw new UnsupportedOperationException("not written yet");
	}
}
