package com.dormebex.torgranate.model.vo;

import java.util.HashMap;

public class CardTemplateDescriptor extends EntityDescriptor
{
	public int index;

	/**
	 * The card's image size, width and height, keyed by card matrix name and orientation
	 * ("grid/portrait").
	 */
	public HashMap<String,int[]> distilledImageSizes;
}
