package com.dormebex.torgranate.model;

public class DistilledCardTemplate
{
	public ImageSize image;
}
