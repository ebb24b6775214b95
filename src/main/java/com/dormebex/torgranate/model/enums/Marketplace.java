/*
 * A single marketplace value; no other marketplace is listed.
 */
package com.dormebex.torgranate.model.enums;

public enum Marketplace
{
	GOOGLE
}
