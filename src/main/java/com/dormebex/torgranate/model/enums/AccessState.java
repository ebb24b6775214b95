/*
 * The two access states an article descriptor can carry: free or protected.
 */
package com.dormebex.torgranate.model.enums;

public enum AccessState
{
	FREE, PROTECTED
}
