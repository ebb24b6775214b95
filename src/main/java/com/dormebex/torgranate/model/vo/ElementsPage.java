package com.dormebex.torgranate.model.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class ElementsPage implements Serializable
{
	public int totalNumberOfItems;

	/**
	 * Shell descriptors of the elements, in order. The card template of each is in cardTemplates at
	 * the same index (its entity id, or null).
	 */
	public ArrayList<EntityDescriptor> items = new ArrayList<EntityDescriptor>();

	public ArrayList<String> cardTemplates = new ArrayList<String>();
}
