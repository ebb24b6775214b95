/*
 * Marker interface with no methods; it only tags the types that implement it.
 */
package com.dormebex.torgranate.model;

public interface Purgeable
{

}
