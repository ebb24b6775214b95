/*
 * A class with no members except a no-argument constructor marked for injection.
 */
package com.dormebex.torgranate.placeholder.peekaboo;

import javax.inject.Inject;

public class PeekabooManager
{
	@Inject
	public PeekabooManager()
	{
	}
}
