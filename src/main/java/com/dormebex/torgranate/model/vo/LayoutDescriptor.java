/*
 * Extends the entity descriptor with a layout's named links, a background-image flag and a matrix
 * string.
 */
package com.dormebex.torgranate.model.vo;

import java.util.Map;

public class LayoutDescriptor extends EntityDescriptor
{
	public Map<String,LinkDescriptor> links;

	public boolean useBackgroundImage;

	public String matrix;
}
