package com.dormebex.torgranate.model;

import com.dormebex.torgranate.persistence.ModelObjectCache;

import javax.inject.Inject;

/**
 * The grid a layout shows its cards in, named by the layout; card templates are distilled for it.
 */
public class CardMatrix
{
	@Inject
	static ModelObjectCache _objectCache;

	private final String _name;

	public CardMatrix(String name)
	{
		_name = name;
	}

	public String getName()
	{
		return _name;
	}
}
