/*
 * One link of a layout: its href plus any further data, keyed by name.
 */
package com.dormebex.torgranate.model.vo;

import java.io.Serializable;
import java.util.Map;

public class LinkDescriptor implements Serializable
{
	public String href;

	public Map<String,Object> otherData;
}
