package com.dormebex.torgranate.model.vo;

import java.io.Serializable;

/**
 * One file of an article's manifest; md5 is the hex digest of its content, or null.
 */
public class Resource implements Serializable
{
	public int length;

	public String href;

	public String md5;
}
