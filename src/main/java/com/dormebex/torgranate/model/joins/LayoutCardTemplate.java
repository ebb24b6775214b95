/*
 * A join row linking a layout to one card template at a given position. Layout reads these rows
 * sorted by position, and deletes and recreates them as a group.
 */
package com.dormebex.torgranate.model.joins;

import com.dormebex.torgranate.model.CardTemplate;
import com.dormebex.torgranate.model.Layout;
import com.dormebex.torgranate.persistence.ApplicationOpenHelper;
import com.dormebex.torgranate.persistence.ModelObjectCache;
import com.dormebex.torgranate.persistence.PersistenceManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

/**
 * A card template of a layout, at its position in the layout.
 */
@DatabaseTable
public class LayoutCardTemplate
{
	public static final String LAYOUT = "layout";
	public static final String POSITION = "position";

	@Inject static ApplicationOpenHelper _openHelper;
	@Inject static ModelObjectCache _objectCache;

	@DatabaseField(generatedId = true)
	private int _id;

	/**
	 * Indexed because rows are queried and deleted by layout; not auto-refreshed, so only the
	 * layout's id may be loaded.
	 */
	@DatabaseField(foreign = true, columnName = LAYOUT, index = true)
	private Layout _layout;

	@DatabaseField(columnName = POSITION)
	private int _position;

	/**
	 * Auto-refreshed, so getCardTemplate returns a loaded template.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private CardTemplate _cardTemplate;

	/**
	 * The ORM uses this no-argument constructor when it reads rows.
	 */
	LayoutCardTemplate()
	{
	}

	public LayoutCardTemplate(Layout layout, int position, CardTemplate cardTemplate)
	{
		_layout = layout;
		_position = position;
		_cardTemplate = cardTemplate;
	}

	public static Dao<LayoutCardTemplate,Integer> getDao() throws SQLException
	{
		return PersistenceManager.getDao(_openHelper, _objectCache, LayoutCardTemplate.class);
	}

	public CardTemplate getCardTemplate()
	{
		return _cardTemplate;
	}
}
