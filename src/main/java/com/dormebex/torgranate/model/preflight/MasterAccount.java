/*
 * Holds a preflight master account's id, title, permission names and publications. All are set
 * once by the constructor in final fields, and the getters return the lists as passed in, so
 * outside changes to those lists show through.
 */
package com.dormebex.torgranate.model.preflight;

import com.dormebex.torgranate.persistence.ModelObjectCache;

import java.util.List;

import javax.inject.Inject;

/**
 * A preflight master account: the publications the signed-in user may check before publishing,
 * with the account's permissions.
 */
public class MasterAccount
{
	@Inject
	static ModelObjectCache _objectCache;

	private final String _id;
	private final String _title;
	private final List<String> _permissions;
	private final List<PreflightPublication> _publications;

	public MasterAccount(String id, String title, List<String> permissions, List<PreflightPublication> publications)
	{
		_id = id;
		_title = title;
		_permissions = permissions;
		_publications = publications;
	}

	public String getId()
	{
		return _id;
	}

	public String getTitle()
	{
		return _title;
	}

	public List<String> getPermissions()
	{
		return _permissions;
	}

	public List<PreflightPublication> getPublications()
	{
		return _publications;
	}
}
