/*
 * Holds a preflight publication's id, title, name, producer href and permission names. All are set
 * once by the constructor in final fields, and the permissions list is returned as passed in, so
 * outside changes to it show through.
 */
package com.dormebex.torgranate.model.preflight;

import com.dormebex.torgranate.persistence.ModelObjectCache;

import java.util.List;

import javax.inject.Inject;

/**
 * A publication of a preflight master account, with the href of its producer.
 */
public class PreflightPublication
{
	@Inject
	static ModelObjectCache _objectCache;

	private final String _id;
	private final String _title;
	private final String _name;
	private final String _producerHref;
	private final List<String> _permissions;

	public PreflightPublication(String id, String title, String name, String producerHref, List<String> permissions)
	{
		_id = id;
		_title = title;
		_name = name;
		_producerHref = producerHref;
		_permissions = permissions;
	}

	public String getId()
	{
		return _id;
	}

	public String getTitle()
	{
		return _title;
	}

	public String getName()
	{
		return _name;
	}

	public String getProducerHref()
	{
		return _producerHref;
	}

	public List<String> getPermissions()
	{
		return _permissions;
	}
}
