/*
 * A card template entity stored in its own ORMLite table, with an index and the sizes of its
 * distilled images read from its descriptor. hasDistilled and getDistilled both look up the same
 * size through getDistilledImageSize. A template has a distilled form only where its descriptor
 * holds a size for that matrix and orientation.
 */
package com.dormebex.torgranate.model;

import com.dormebex.torgranate.model.enums.Orientation;
import com.dormebex.torgranate.model.vo.CardTemplateDescriptor;
import com.dormebex.torgranate.persistence.ApplicationOpenHelper;
import com.dormebex.torgranate.persistence.ModelObjectCache;
import com.dormebex.torgranate.persistence.PersistenceManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.Locale;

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

	public boolean hasDistilled(CardMatrix matrix, Orientation orientation)
	{
		return getDistilledImageSize(matrix, orientation) != null;
	}

	/**
	 * Null when the template has no distilled form for the matrix and orientation.
	 */
	public DistilledCardTemplate getDistilled(CardMatrix matrix, Orientation orientation)
	{
		// A size {300, 200} gives an image 300 wide and 200 high: index 0 is width, index 1 is
		// height.
		int[] size = getDistilledImageSize(matrix, orientation);
		if (size == null)
		{
			return null;
		}
		DistilledCardTemplate distilled = new DistilledCardTemplate();
		distilled.image = new ImageSize();
		distilled.image.width = size[0];
		distilled.image.height = size[1];
		return distilled;
	}

	private int[] getDistilledImageSize(CardMatrix matrix, Orientation orientation)
	{
		// The key joins the matrix name and the lowercased orientation name: matrix "a" with
		// orientation named "X_Y" gives "a/x_y". Locale.US keeps the lowercasing the same on every
		// device locale.
		return matrix == null || _descriptor.distilledImageSizes == null ? null
				: _descriptor.distilledImageSizes.get(matrix.getName() + "/" + orientation.name().toLowerCase(Locale.US));
	}
}
