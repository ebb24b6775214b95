package com.dormebex.torgranate.model.vo;

import java.util.Map;

public class LinkDescriptor
{
	public Map<String,Object> otherData;
}
