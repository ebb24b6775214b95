package com.dormebex.torgranate.model.vo;

public class CardTemplateDescriptor extends EntityDescriptor
{
	public int index;
}
