/*
 * Declares the checked exception the entity parser throws on malformed JSON.
 */
package com.dormebex.torgranate.utils;

public class EntityDeliveryServiceParserException extends Exception
{
	public EntityDeliveryServiceParserException(String message)
	{
		super(message);
	}
}
