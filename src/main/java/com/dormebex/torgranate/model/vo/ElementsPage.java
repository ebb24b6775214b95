package com.dormebex.torgranate.model.vo;

public class ElementsPage
{
	public int totalNumberOfItems;
}
