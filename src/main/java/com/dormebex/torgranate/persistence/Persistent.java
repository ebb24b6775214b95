/*
 * Interface for objects that report whether postConstruct should run, and run it.
 */
package com.dormebex.torgranate.persistence;

public interface Persistent
{
	boolean shouldPostConstruct();

	void postConstruct();
}
