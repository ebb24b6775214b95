/*
 * Stores a layout entity and its ordered card templates. Reading them queries the join table by
 * this layout's id, sorted by position. Any descriptor update marks the templates as changed. The
 * next persist then deletes this layout's join rows and adds one per card template descriptor in
 * the "cardTemplates" link. Each template is got or created through the entity factory and stored
 * first.
 */
package com.dormebex.torgranate.model;

import com.dormebex.torgranate.model.factory.EntityFactory;
import com.dormebex.torgranate.model.joins.LayoutCardTemplate;
import com.dormebex.torgranate.model.vo.CardTemplateDescriptor;
import com.dormebex.torgranate.model.vo.EntityDescriptor;
import com.dormebex.torgranate.model.vo.LayoutDescriptor;
import com.dormebex.torgranate.model.vo.LinkDescriptor;
import com.dormebex.torgranate.operation.refresh.EntityRefreshOperation;
import com.dormebex.torgranate.persistence.ApplicationOpenHelper;
import com.dormebex.torgranate.persistence.ModelObjectCache;
import com.dormebex.torgranate.persistence.PersistenceManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.List;

import javax.inject.Inject;

/**
 * How a collection lays out its elements: the card templates they are shown with.
 */
@DatabaseTable
public class Layout extends Entity<LayoutDescriptor>
{
	@Inject static ApplicationOpenHelper _openHelper;
	@Inject static ModelObjectCache _objectCache;

	@Inject EntityFactory _entityFactory;

	/**
	 * Set by every updateWith and cleared once persist has rewritten the join rows; while false,
	 * persist leaves the stored templates untouched.
	 */
	private boolean _cardTemplatesChanged;

	public static Dao<Layout,String> getDao() throws SQLException
	{
		return PersistenceManager.getDao(_openHelper, _objectCache, Layout.class);
	}

	public boolean useBackgroundImage()
	{
		return _descriptor.useBackgroundImage;
	}

	/**
	 * Sorted ascending by position, so the first element is the template the descriptor listed
	 * first.
	 */
	public List<LayoutCardTemplate> getCardTemplates() throws SQLException
	{
		return LayoutCardTemplate.getDao().queryBuilder()
				.orderBy(LayoutCardTemplate.POSITION, true)
				.where().eq(LayoutCardTemplate.LAYOUT, new SelectArg(getId()))
				.query();
	}

	@Override
	public void updateWith(Object key, EntityRefreshOperation operation, EntityDescriptor desc, boolean isShell)
	{
		super.updateWith(key, operation, desc, isShell);
		_cardTemplatesChanged = true;
	}

	/**
	 * Also stores the layout's card templates, in the order its descriptor links them.
	 */
	@Override
	public void persist() throws SQLException
	{
		super.persist();
		LinkDescriptor link = _descriptor.links == null ? null : _descriptor.links.get("cardTemplates");
		if (!_cardTemplatesChanged || link == null)
		{
			return;
		}
		// The old rows go first so positions restart at 0 and templates dropped from the
		// descriptor leave no rows.
		DeleteBuilder<LayoutCardTemplate,Integer> delete = LayoutCardTemplate.getDao().deleteBuilder();
		delete.where().eq(LayoutCardTemplate.LAYOUT, new SelectArg(getId()));
		delete.delete();
		// The loop index becomes the stored position: with three descriptors, the rows get
		// positions 0, 1 and 2.
		List<CardTemplateDescriptor> templates = (List<CardTemplateDescriptor>) link.otherData.get("cardTemplates");
		for (int i = 0; i < templates.size(); i++)
		{
			CardTemplate template = _entityFactory.getOrCreateCardTemplate(templates.get(i));
			// The template is stored before the join row that refers to it through a foreign
			// field.
			template.persist();
			LayoutCardTemplate.getDao().create(new LayoutCardTemplate(this, i, template));
		}
		_cardTemplatesChanged = false;
	}
}
