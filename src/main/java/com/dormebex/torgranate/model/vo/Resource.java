package com.dormebex.torgranate.model.vo;

public class Resource
{
	public int length;

	public String href;

	public String md5;
}
