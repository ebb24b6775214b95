/*
 * Adds article fields to the entity descriptor: access state, content and manifest hrefs, size,
 * and display and format flags.
 */
package com.dormebex.torgranate.model.vo;

import com.dormebex.torgranate.model.enums.AccessState;

public class ArticleDescriptor extends EntityDescriptor
{
	public AccessState accessState;

	public String contentHref;

	public String manifestHref;

	public int width;

	public int height;

	public boolean hideFromBrowsePage;

	public boolean isMigrated;

	public boolean isLegacyFolioFormat;
}
